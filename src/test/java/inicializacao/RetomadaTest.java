package inicializacao;

import static apoio.Maquina.*;
import static org.junit.Assert.*;

import java.io.File;
import java.util.Properties;

import org.junit.Test;

import ralrevia.ControleMidias;

/** Job 8: after a restart the media of midia_tocando.properties resumes; the waiting list stays. */
public class RetomadaTest {

    @Test
    public void karaokeRetomadoNaoTiraAMidiaEmEsperaQueTocaDepois() throws Exception {
        preparar();
        albuns(12);
        File kar = album("karaoke_tk/Kar", "Cantar.mp4");
        catalogo();
        config("karaoke", "fecharAutomaticamenteTelaEsperaCantor", "true");
        config("karaoke", "exibirPontuacao", "false");
        Properties tocando = new Properties();
        tocando.setProperty("midia", new File(kar, "Cantar.mp4").getAbsolutePath());
        tocando.setProperty("posicao", "1");
        gravar(new File("midia_tocando.properties").getAbsoluteFile(), tocando);
        Properties espera = new Properties();
        espera.setProperty("midia", "Musica A03");
        espera.setProperty("pasta", new File(MIDIAS, "Banda 03/Musica A03.wav").getAbsolutePath());
        gravar(new File("listadeespera/midia_0007.properties"), espera);

        iniciar();
        ControleMidias cm = new ControleMidias();
        assertTrue(ate(10, () -> cm.isMidiaTocando() && cm.isTocandoKaraoke()));
        assertEquals("CANTAR", cm.getNomeMusica());
        assertTrue(new File("listadeespera/midia_0007.properties").exists());
        assertTrue(ate(10, () -> cm.isMidiaTocando() && "MUSICA A03".equals(cm.getNomeMusica())));
        assertFalse(new File("listadeespera/midia_0007.properties").exists());
    }
}
