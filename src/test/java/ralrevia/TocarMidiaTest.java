/*
 * Exercises playing, the now-playing screen, advertising and MAIS TOCADAS on one program started
 * once for every test. The machine has twelve two-song albums and a video album. It also has an
 * album with an empty .mp3 before a good WAV, an album with a 6 s and a 2 s WAV, and an album with
 * an empty .mp4. Settings are 30 credits, 1 s for the now-playing and full-screen timers, and ads
 * after each song. Each test first waits for an idle player and walks to its album with irPara.
 */
package ralrevia;

import static apoio.Maquina.*;
import static org.junit.Assert.*;

import java.awt.event.KeyEvent;
import java.io.File;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.Test;

import controles.timers.TimerSuaPropaganda;
import funcoes.FuncoesGlobais;
import telas.TelaPrincipal;
import telas.TocandoAgora;

/** Play, the now-playing screen, advertising (jingle) and most played. */
public class TocarMidiaTest {

    static ControleMidias cm = new ControleMidias();
    static FuncoesGlobais fg = new FuncoesGlobais();

    @BeforeClass
    public static void iniciarMaquina() throws Exception {
        preparar();
        albuns(12);
        album("Clipes", "Clipe.mp4");
        // A Ruim sorts before B Boa, so the first song of this album is the defective one.
        File defeito = album("Defeito", "B Boa.wav");
        // Empty: VLC at times hangs parsing junk bytes (seen with text and random bytes)
        Files.write(new File(defeito, "A Ruim.mp3").toPath(), new byte[0]);
        File longa = album("Longa", "Outra.wav");
        wav(new File(longa, "Longa.wav"), 6);
        // album with no names makes an empty folder, which then gets a zero-byte video.
        Files.write(new File(album("Quebrado"), "Clipe Ruim.mp4").toPath(), new byte[0]);
        catalogo();
        config("creditos", "numCreditos", "30");
        config("config", "tempoTelaTocandoAgora", "1");
        config("config", "tempoVideoTelaCheia", "1");
        config("propagandas", "reproduzirCadaMusica", "true");
        config("propagandas", "seuTexto", "BAR DO ZE");
        config("propagandas", "seuContato", "5555-1234");
        iniciar();
    }

    static String tocando() {
        // An empty string when nothing plays, so comparing it with any song name is false.
        return cm.isMidiaTocando() ? cm.getNomeMusica() : "";
    }

    static int esperando() {
        // Each waiting item is one file in listadeespera.
        return new File("listadeespera").list().length;
    }

    static void irPara(String album) throws Exception {
        // The wait result is not checked; irPara only tries to start from an idle player.
        ate(10, () -> !cm.isMidiaTocando() && !new TocarMidia().isCarregandoMidia());
        // Up to 20 right presses, more than the 16 albums made here; the assertion fails if the
        // album never shows.
        for (int i = 0; i < 20 && !album.equals(TelaPrincipal.LblAlbum.getText()); i++) {
            tecla(KeyEvent.VK_RIGHT);
        }
        assertEquals(album, TelaPrincipal.LblAlbum.getText());
    }

    @Test
    public void escolhaTocaEAoFimTocaAProximaDepoisDaVinheta() throws Exception {
        irPara("BANDA 01");
        // Enter, Down, Enter chooses the first song and then the second: A01 plays at once and B01
        // waits.
        tecla(KeyEvent.VK_ENTER);
        tecla(KeyEvent.VK_DOWN);
        tecla(KeyEvent.VK_ENTER);
        assertTrue(ate(5, () -> "MUSICA A01".equals(tocando())));
        assertEquals(1, esperando());
        assertTrue(ate(3, () -> new File("midia_tocando.properties").exists()));
        assertTrue(ler(new File("midia_tocando.properties")).getProperty("midia").endsWith("Musica A01.wav"));
        // Eight seconds covers the 2 s of A01 plus the jingle before B01.
        assertTrue(ate(8, () -> "MUSICA B01".equals(tocando())));
        assertEquals(0, esperando());
        assertTrue(ate(6, () -> !cm.isMidiaTocando()));
        assertFalse(new File("midia_tocando.properties").exists());
        // The album played is in the genre MAIS TOCADAS
        assertTrue(new File("generos/MAIS TOCADAS/BANDA 01.properties").exists());
    }

    @Test
    public void fecharParaETocarTocaAPrimeiraDaLista() throws Exception {
        irPara("BANDA 02");
        tecla(KeyEvent.VK_ENTER);
        tecla(KeyEvent.VK_DOWN);
        tecla(KeyEvent.VK_ENTER);
        assertTrue(ate(5, () -> "MUSICA A02".equals(tocando())));
        // Escape stops the media and removes its resume file. The two-second wait shows nothing
        // starts by itself, and the waiting item stays until Space.
        tecla(KeyEvent.VK_ESCAPE);
        assertFalse(cm.isMidiaTocando());
        assertFalse(new File("midia_tocando.properties").exists());
        esperar(2);
        assertFalse(cm.isMidiaTocando());
        assertEquals(1, esperando());
        tecla(KeyEvent.VK_SPACE);
        assertTrue(ate(5, () -> "MUSICA B02".equals(tocando())));
        assertEquals(0, esperando());
    }

    @Test
    public void midiaComDefeitoDevolveOCreditoETocaAProxima() throws Exception {
        irPara("DEFEITO");
        int creditos = Integer.parseInt(TelaPrincipal.LblCreditos.getText());
        tecla(KeyEvent.VK_ENTER);
        tecla(KeyEvent.VK_DOWN);
        tecla(KeyEvent.VK_ENTER);
        assertTrue(ate(8, () -> "B BOA".equals(tocando())));
        // The empty A Ruim is logged once as a defect and B Boa plays. The net charge of the two
        // choices is a single credit because the defective media's credit comes back, on screen
        // and in creditos.properties.
        assertEquals(1, defeitos());
        assertEquals(creditos - 1, Integer.parseInt(TelaPrincipal.LblCreditos.getText()));
        assertEquals("" + (creditos - 1), ler(new File("config/creditos.properties")).getProperty("numCreditos"));

        // With nothing waiting after it, the next choice still plays
        assertTrue(ate(5, () -> !cm.isMidiaTocando()));
        // Up returns to A Ruim. With nothing waiting, its defect is logged at once, and choosing B
        // Boa afterwards still plays.
        tecla(KeyEvent.VK_UP);
        tecla(KeyEvent.VK_ENTER);
        assertTrue(ate(5, () -> defeitos() == 2));
        tecla(KeyEvent.VK_DOWN);
        tecla(KeyEvent.VK_ENTER);
        assertTrue(ate(5, () -> "B BOA".equals(tocando())));
    }

    static int defeitos() {
        try {
            // The count of pieces minus one is the count of the marker in log.txt; a missing log
            // counts as zero.
            return new String(Files.readAllBytes(new File("log.txt").toPath())).split("MÍDIA COM DEFEITO").length - 1;
        } catch (java.io.IOException e) {
            return 0;
        }
    }

    @Test
    public void videoPequenoDepoisTelaCheiaEPreviaComListaVazia() throws Exception {
        irPara("CLIPES");
        // Space with an empty list plays a preview in the video panel that does not count as a
        // media playing; Up stops it and hides the panel.
        tecla(KeyEvent.VK_SPACE);
        assertTrue(ate(5, () -> cm.isTocandoPreviaMidia() && TelaPrincipal.PnlVideo.isVisible()));
        assertFalse(cm.isMidiaTocando());
        tecla(KeyEvent.VK_UP);
        assertFalse(cm.isTocandoPreviaMidia());
        assertFalse(TelaPrincipal.PnlVideo.isVisible());

        tecla(KeyEvent.VK_ENTER);
        int largura = fg.getLARGURA_TELA();
        // The chosen video first plays in the smaller panel, then after tempoVideoTelaCheia goes
        // full width, and at its end the panel hides.
        assertTrue(ate(5, () -> cm.isVideoTocando() && TelaPrincipal.PnlVideo.getWidth() < largura));
        assertTrue(ate(4, () -> cm.isVideoTelaCheia() && TelaPrincipal.PnlVideo.getWidth() == largura));
        assertTrue(ate(5, () -> !cm.isMidiaTocando() && !TelaPrincipal.PnlVideo.isVisible()));
    }

    @Test
    public void telaTocandoAgoraAbreSozinhaEFechaComUmaTecla() throws Exception {
        irPara("LONGA");
        tecla(KeyEvent.VK_ENTER);
        tecla(KeyEvent.VK_DOWN);
        tecla(KeyEvent.VK_ENTER);
        assertTrue(ate(8, () -> fg.isTocandoAgoraAberto()));
        assertEquals("LONGA", TocandoAgora.LblAlbum.getText());
        assertEquals("LONGA", TocandoAgora.LblMusica.getText());
        assertEquals("OUTRA", TocandoAgora.LblMusicaProxima.getText());
        // Outra waits as the one item in the queue, shown as 01.
        assertEquals("01", TocandoAgora.LblNaFila.getText());
        assertEquals(TelaPrincipal.LblCreditos.getText(), TocandoAgora.LblCreditos.getText());
        assertEquals("BAR DO ZE", TocandoAgora.LblSeuTexto.getText());
        // The total time ends in 00:00:06, the length of the 6 s WAV.
        assertTrue(ate(2, () -> TocandoAgora.LblTempoMidia.getText().endsWith("/00:00:06")));
        assertTrue(TocandoAgora.LblHoras.getText().matches("\\d\\d:\\d\\d:\\d\\d"));
        // Only a key release is sent, straight into TocandoAgora's field. It closes that screen,
        // while the media keeps playing and the waiting one follows.
        javax.swing.SwingUtilities.invokeAndWait(() -> TocandoAgora.EdtGetKey.dispatchEvent(new KeyEvent(TocandoAgora.EdtGetKey,
                KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0, KeyEvent.VK_LEFT, KeyEvent.CHAR_UNDEFINED)));
        assertTrue(ate(2, () -> !fg.isTocandoAgoraAberto()));
        assertTrue(cm.isMidiaTocando());
        assertTrue(ate(10, () -> "OUTRA".equals(tocando())));
    }

    // Runs after midiaComDefeito... (JUnit's order), which counts the defects in the log from zero
    @Test
    public void videoComDefeitoNaoTravaATela() throws Exception {
        irPara("QUEBRADO");
        int antes = defeitos();
        tecla(KeyEvent.VK_ENTER);
        // Gives the broken video time to start loading before the next key.
        Thread.sleep(1500);
        // VLC gives no length for it, and the player waits up to 10 s for one: keys still go through
        long inicio = System.currentTimeMillis();
        tecla(KeyEvent.VK_DOWN);
        // The key must be handled within a second while the player is still waiting for a length.
        assertTrue(System.currentTimeMillis() - inicio < 1000);
        assertTrue(ate(15, () -> defeitos() == antes + 1));

        // A prévia do mesmo vídeo, com a lista vazia, não cobrou crédito e não devolve nenhum
        String creditos = TelaPrincipal.LblCreditos.getText();
        // Space plays a preview of the same broken video, which logs a second defect and leaves
        // credits unchanged.
        tecla(KeyEvent.VK_SPACE);
        assertTrue(ate(15, () -> defeitos() == antes + 2));
        assertEquals(creditos, TelaPrincipal.LblCreditos.getText());
    }

    @Test
    public void painelDaPropagandaACada600sPor10s() throws Exception {
        assertEquals("BAR DO ZE", TelaPrincipal.LblSeuTexto.getText());
        assertEquals("5555-1234", TelaPrincipal.LblSeuContato.getText());
        // Sets the private static counter of TimerSuaPropaganda by reflection. 599 is one below
        // the 600 s in the test's name, so the panel shows within a few ticks instead of ten
        // minutes. 9 does the same for the 10 s it stays.
        java.lang.reflect.Field conta = TimerSuaPropaganda.class.getDeclaredField("contaTempo");
        conta.setAccessible(true);
        conta.set(null, 599);
        assertTrue(ate(3, () -> TelaPrincipal.PnlSuaPropaganda.isVisible()));
        conta.set(null, 9);
        assertTrue(ate(3, () -> !TelaPrincipal.PnlSuaPropaganda.isVisible()));
    }
}
