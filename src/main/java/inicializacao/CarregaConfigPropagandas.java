package inicializacao;

import java.io.File;
import java.util.ArrayList;
import java.util.Properties;

import javafx.scene.media.Media;
import javafx.scene.media.MediaPlayer;

import javax.swing.SwingUtilities;

import ralrevia.ControleMidias;
import ralrevia.TocarMidia;

/**
 * Propaganda do estabelecimento e vinheta (./config/propagandas.properties). Estado static: toda
 * instância o compartilha.
 */
public class CarregaConfigPropagandas {

    private static String seuTexto = "";
    private static String seuContato = "";
    // Toca a vinheta antes de cada mídia da lista de espera
    private static boolean reproduzirCadaMusica = false;
    private static String vinheta = "./audio/vinheta.wav";

    // Static, para o player não ser recolhido enquanto toca
    private static MediaPlayer player;

    public void carregar() {
        Properties props = CarregaConfig.lerPropriedades("./config/propagandas.properties");

        seuTexto = props.getProperty("seuTexto", seuTexto);
        seuContato = props.getProperty("seuContato", seuContato);
        reproduzirCadaMusica = Boolean.parseBoolean(props.getProperty("reproduzirCadaMusica", "" + reproduzirCadaMusica));
        vinheta = props.getProperty("vinheta", vinheta);
    }

    // Toca a vinheta e, ao fim dela (ou já, sem o arquivo), a primeira mídia da lista de espera
    public void tocarVinheta() {
        File f = new File(vinheta);
        if (f.exists()) {
            Runnable fim = () -> SwingUtilities.invokeLater(() -> tocarProximaDaLista());
            // Ninguém inicia outra mídia enquanto a vinheta toca
            new TocarMidia().setCarregandoMidia(true);
            player = new MediaPlayer(new Media(f.toURI().toString()));
            player.setVolume(new ControleMidias().getVolumeMidias() / 100.0);
            player.setOnEndOfMedia(fim);
            player.setOnError(fim);
            player.play();
        } else {
            tocarProximaDaLista();
        }
    }

    private void tocarProximaDaLista() {
        ArrayList<String> lista = new CarregaListaDeEspera().getListPathMidiasEmEspera();
        TocarMidia tocarMidia = new TocarMidia();
        tocarMidia.setCarregandoMidia(false);
        if (!lista.isEmpty()) {
            tocarMidia.tocarMidia(lista.get(0), 0);
        }
    }

    public String getSeuTexto() {
        return seuTexto;
    }

    public String getSeuContato() {
        return seuContato;
    }

    public boolean isReproduzirCadaMusica() {
        return reproduzirCadaMusica;
    }
}
