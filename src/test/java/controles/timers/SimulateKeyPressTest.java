/*
 * Drives the program through command files written into controle_mobile and checks both the main
 * screen and the JSON status file it writes there. The tests run in name order on one started
 * program, so the second relies on the first leaving BANDA 02 selected.
 */
package controles.timers;

import static apoio.Maquina.*;
import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import funcoes.VolumeMidias;
import telas.TelaPrincipal;

/**
 * The mobile control folder. The commands are real key presses (java.awt.Robot) into the
 * focused main window, so this runs under a window manager.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class SimulateKeyPressTest {

    static final File PASTA = new File("controle_mobile");

    static String json() {
        try {
            // A missing or unreadable status file reads as empty, so contains checks fail and ate
            // keeps polling.
            return new String(Files.readAllBytes(new File(PASTA, "dados_tkmusic.json").toPath()), "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

    static void comando(String texto) throws Exception {
        // Overwrites the command file each time; the program deletes it once the command is taken.
        Files.write(new File(PASTA, "controle.properties").toPath(), texto.getBytes());
    }

    @Test
    public void comandoViraTeclaEStatusEGravado() throws Exception {
        preparar();
        albuns(12);
        config("config", "ativarControleMobile", "true");
        config("creditos", "numCreditos", "2");
        iniciar();
        assertTrue(ate(5, () -> json().contains("\"nome_album_atual\":\"BANDA 01\"")
                && new File(PASTA, "imgs").list().length > 0));
        // The status lists the current album's media names, each followed by |m/.
        assertTrue(json().contains("\"midias_atual\":\"Musica A01|m/Musica B01|m/\""));

        comando("comando=direita");
        assertTrue(ate(5, () -> "BANDA 02".equals(TelaPrincipal.LblAlbum.getText())));
        assertFalse(new File(PASTA, "controle.properties").exists());

        // Properties lines are separated by a newline, so index is read as its own key.
        comando("comando=lista\nindex=1");
        assertTrue(ate(5, () -> TelaPrincipal.ListMidias.getSelectedIndex() == 1
                && json().contains("\"pos_list_midias_atual\":\"1\"")));

        comando("comando=vol_menos");
        assertTrue(ate(5, () -> new VolumeMidias().getVolumePrincipal() == 95
                && json().contains("\"volume_principal\":\"95\"")));

        // escolher: a mídia toca e o status diz o que toca, com a cópia da capa
        comando("comando=escolher");
        assertTrue(ate(8, () -> json().contains("\"midia_tocando_agora\":\"Musica B02\"")));
        assertTrue(json().contains("\"album_tocando_agora\":\"Banda 02\""));
        assertTrue(new File(PASTA, "imgs").list((d, n) -> n.startsWith("tocando_")).length > 0);
    }

    @Test
    public void indiceInvalidoNaoRepeteOComando() throws Exception {
        // An index that is not a number must not block the command: the file is removed and the
        // album moves exactly once, from BANDA 02 to BANDA 03.
        comando("comando=direita\nindex=x");
        assertTrue(ate(5, () -> !new File(PASTA, "controle.properties").exists()));
        // The extra second shows that the command was not repeated afterwards.
        esperar(1);
        assertEquals("BANDA 03", TelaPrincipal.LblAlbum.getText());
    }
}
