/*
 * Tests the karaoke flow after one start, in name order. a toggles between the karaoke genre and
 * all albums. b leaves a played karaoke and a score screen behind. x and y first wait until the
 * machine is idle, then open the score screen under odd conditions. fg and cm are shared by every
 * test.
 */
package telas;

import static apoio.Maquina.*;
import static org.junit.Assert.*;

import java.awt.event.KeyEvent;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;

import javax.swing.SwingUtilities;
import javax.swing.Timer;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import funcoes.FuncoesGlobais;
import inicializacao.CarregaConfigKaraoke;
import ralrevia.ControleMidias;
import ralrevia.ListaEmEspera;

/** Karaoke (singer screen, full-screen video, score, next) and the karaoke / jukebox switch. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class KaraokeTest {

    static FuncoesGlobais fg = new FuncoesGlobais();
    static ControleMidias cm = new ControleMidias();

    @BeforeClass
    public static void iniciarMaquina() throws Exception {
        preparar();
        // The karaoke album is left out of the 12-album main list. Copying its properties into
        // generos/KARAOKE gives the genre exactly one album, which shows as 1/1.
        album("karaoke_tk/Sertanejo", "Cancao Um.mp4", "Cancao Dois.mp4");
        albuns(12);
        new File("generos/KARAOKE").mkdirs();
        Files.copy(Paths.get("albuns/SERTANEJO.properties"), Paths.get("generos/KARAOKE/SERTANEJO.properties"));
        config("karaoke", "generoKaraoke", "KARAOKE");
        config("karaoke", "arquivoGeneroKaraoke", "KARAOKE");
        // Four credits are loaded. The first karaoke takes 2, leaving "2".
        config("creditos", "numCreditos", "4");
        // The section named after the file "Cancao Um" supplies the singer and song names used on
        // the singer screen.
        Files.write(Paths.get("bd_karaoke.ini"), "[Cancao Um]\nartista=Dupla Teste\nmusica=Moda Boa\n".getBytes());
        iniciar();
    }

    @Test
    public void a_alternaEntreGeneroKaraokeETodosOsAlbuns() throws Exception {
        assertTrue(ate(5, () -> "1/12".equals(TelaPrincipal.LblNumCds.getText())));
        // K switches between the karaoke genre and all albums. The genre name panel shows only in
        // genre mode.
        tecla(KeyEvent.VK_K);
        assertTrue(ate(5, () -> "1/1".equals(TelaPrincipal.LblNumCds.getText())));
        assertTrue(TelaPrincipal.LblAlbum.getText().startsWith("SERTANEJO"));
        assertTrue(TelaPrincipal.PnlNomeGenero.isVisible());
        assertEquals("KARAOKE", TelaPrincipal.LblGeneroSelecionado.getText());
        tecla(KeyEvent.VK_K);
        assertTrue(ate(5, () -> "1/12".equals(TelaPrincipal.LblNumCds.getText())));
        assertEquals("BANDA 01", TelaPrincipal.LblAlbum.getText());
        assertFalse(TelaPrincipal.PnlNomeGenero.isVisible());
    }

    @Test
    public void b_karaokeChamaCantorTocaEmTelaCheiaDaNotaETocaOProximo() throws Exception {
        tecla(KeyEvent.VK_K);
        assertTrue(ate(5, () -> "1/1".equals(TelaPrincipal.LblNumCds.getText())));
        tecla(KeyEvent.VK_DOWN);
        tecla(KeyEvent.VK_ENTER);
        // the singer screen waits, with the names of bd_karaoke.ini; the karaoke costs 2 credits
        assertTrue(ate(5, () -> fg.isEsperaCantorVisivel() && !fg.getFramePrincipal().isVisible()));
        assertEquals("Moda Boa", new CarregaConfigKaraoke().getNomeMusicaKaraokeNumerico());
        assertEquals("2", ler(new File("config/creditos.properties")).getProperty("numCreditos"));
        assertFalse(cm.isMidiaTocando());

        // Enter on the singer screen starts the karaoke in full screen and shows the main frame
        // again.
        tecla(fg.getFrameEsperaCantor(), KeyEvent.VK_ENTER, '\n');
        assertTrue(ate(10, () -> cm.isMidiaTocando() && cm.isTocandoKaraoke() && cm.isVideoTelaCheia()));
        assertEquals("MODA BOA", cm.getNomeMusica());
        assertTrue(fg.getFramePrincipal().isVisible());

        // the next one waits; its singer screen closes by itself
        new CarregaConfigKaraoke().setFecharAutomaticamenteTelaEsperaCantor(true);
        // Chosen while the first karaoke plays, this song waits in the list.
        tecla(KeyEvent.VK_UP);
        tecla(KeyEvent.VK_ENTER);
        assertEquals(1, new ListaEmEspera().getNumMidiasEmEspera());

        // After the first karaoke ends, the score screen appears. The waiting song then plays and
        // leaves the list.
        assertTrue(ate(15, () -> fg.getFrameNotaKaraoke() instanceof NotaKaraoke));
        assertTrue(ate(15, () -> cm.isMidiaTocando() && "CANCAO DOIS".equals(cm.getNomeMusica())));
        assertTrue(cm.isTocandoKaraoke());
        assertEquals(0, new ListaEmEspera().getNumMidiasEmEspera());
        // closed by itself, the singer screen does not close again (nor switch the microphone)
        Field t = EsperaCantorKaraoke.TimerFecharTela.class.getDeclaredField("timer");
        t.setAccessible(true);
        // The timer is reached through reflection because it is a field of the nested
        // TimerFecharTela.
        assertFalse(((Timer) t.get(((EsperaCantorKaraoke) fg.getFrameEsperaCantor()).timerFecharTela)).isRunning());
    }

    /** Nothing plays and no score screen is open (the one of the karaoke before closed). */
    static void ocioso() throws Exception {
        // Checks for idle twice, with a pause between, so that something starting late is still
        // caught.
        assertTrue(ate(30, () -> !cm.isMidiaTocando() && !fg.isNotaKaraokeAberto()));
        esperar(2);
        assertTrue(ate(10, () -> !cm.isMidiaTocando() && !fg.isNotaKaraokeAberto()));
    }

    @Test
    public void x_semOSomDeAberturaANotaSaiEATelaFecha() throws Exception {
        ocioso();
        File som = new File("audio/nota.wav"), guardado = new File("nota.wav");
        // The opening sound is moved away and put back before the assertion. That way a failure
        // does not leave audio/nota.wav missing for later tests.
        Files.move(som.toPath(), guardado.toPath());
        SwingUtilities.invokeAndWait(() -> fg.exibirNota());
        boolean fechou = ate(10, () -> !fg.isNotaKaraokeAberto());
        Files.move(guardado.toPath(), som.toPath());
        assertTrue(fechou);
    }

    /**
     * The timeout is 60000 ms, which bounds the whole test, ocioso's waits included.
     */
    @Test(timeout = 60000)
    public void y_comPontuacaoMinima100ANotaSaiEATelaFecha() throws Exception {
        ocioso();
        CarregaConfigKaraoke ck = new CarregaConfigKaraoke();
        int antes = ck.getPontuacaoMinima();
        // The previous minimum is restored before the assertion, so a failure does not leave 100
        // in place.
        ck.setPontuacaoMinima(100);
        SwingUtilities.invokeAndWait(() -> fg.exibirNota());
        boolean fechou = ate(10, () -> !fg.isNotaKaraokeAberto());
        ck.setPontuacaoMinima(antes);
        assertTrue(fechou);
    }
}
