/*
 * Tests the free demo media on a machine of twelve one-song albums whose media last 6 s each. The
 * machine has 5 credits, demo after 2 of idle time, a demo length setting of 1, and no
 * interruption by any key. The tests run in name order and share one started program, so each
 * first waits for a demo to begin.
 */
package controles;

import static apoio.Maquina.*;
import static org.junit.Assert.*;

import java.awt.event.KeyEvent;
import java.io.File;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import ralrevia.ControleMidias;
import telas.TelaPrincipal;

/** The free demo media (a key stops it only per interromperMidiaGratisQQTecla). */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MidiaGratisTest {

    static ControleMidias cm = new ControleMidias();

    @BeforeClass
    public static void iniciarMaquina() throws Exception {
        preparar();
        for (int i = 1; i <= 12; i++) {
            // album makes an empty folder and wav fills it with a 6-second media, longer than the
            // demo lasts.
            wav(new File(album("Banda " + i), "Musica " + i + ".wav"), 6);
        }
        catalogo();
        // Settings are written before iniciar, since the program reads them when it starts.
        config("creditos", "numCreditos", "5");
        config("midias", "tocarMidiaGratis", "true");
        config("midias", "tempoMidiaGratis", "2");
        config("midias", "tempoDaMidiaGratis", "1");
        config("midias", "interromperMidiaGratisQQTecla", "false");
        iniciar();
    }

    static boolean demo() {
        // Both flags are required: the demo flag alone, with nothing playing, does not count.
        return cm.isTocandoDemo() && cm.isMidiaTocando();
    }

    @Test
    public void demoTocaSozinhaPeloTempoConfiguradoSemContarNasMaisTocadas() throws Exception {
        assertTrue(ate(12, () -> demo()));
        // tempoDaMidiaGratis 1 ends it at 3 s, before the end of the 6 s media
        assertTrue(ate(4, () -> !cm.isMidiaTocando()));
        assertFalse(new File("generos/MAIS TOCADAS").exists());
        assertFalse(new File("midia_tocando.properties").exists());
    }

    @Test
    public void escolhaDuranteADemoTocaQuandoElaTermina() throws Exception {
        assertTrue(ate(12, () -> demo()));
        // With interromperMidiaGratisQQTecla false, browsing and choosing leave the demo running
        // while the choice waits as one file in listadeespera.
        tecla(KeyEvent.VK_RIGHT);
        assertTrue(demo());
        String album = TelaPrincipal.LblAlbum.getText();
        tecla(KeyEvent.VK_ENTER);
        assertTrue(demo());
        assertEquals(1, new File("listadeespera").list().length);
        assertTrue(ate(6, () -> cm.isMidiaTocando() && !cm.isTocandoDemo()));
        assertEquals(album, cm.getNomeAlbum());
        assertEquals(0, new File("listadeespera").list().length);
        // Unlike the demo in the first test, a chosen media puts its album in MAIS TOCADAS.
        assertTrue(new File("generos/MAIS TOCADAS/" + album + ".properties").exists());
        assertTrue(ate(8, () -> !cm.isMidiaTocando()));
    }

    @Test
    public void teclaTocarParaADemoEOutraVemDepoisDoTempoOcioso() throws Exception {
        assertTrue(ate(12, () -> demo()));
        // Space stops the demo even though other keys do not, and idle time then brings a new one.
        tecla(KeyEvent.VK_SPACE);
        assertFalse(cm.isMidiaTocando());
        assertFalse(cm.isTocandoDemo());
        assertTrue(ate(8, () -> demo()));
    }

    @Test(timeout = 60000)
    public void umAlbumSoNaListaTambemTemDemo() throws Exception {
        // A genre holding only BANDA 5, set as the karaoke genre. After K, the main screen shows
        // 1/1 and the next demo comes from that single album.
        new File("generos/UM").mkdirs();
        java.nio.file.Files.copy(new File("albuns/BANDA 5.properties").toPath(), new File("generos/UM/BANDA 5.properties").toPath());
        new inicializacao.CarregaConfigKaraoke().setGeneroKaraoke("UM");
        tecla(KeyEvent.VK_K);
        assertTrue(ate(5, () -> "1/1".equals(TelaPrincipal.LblNumCds.getText())));
        assertTrue(ate(6, () -> !cm.isMidiaTocando()));
        assertTrue(ate(12, () -> demo()));
        assertEquals("BANDA 5", cm.getNomeAlbum());
    }
}
