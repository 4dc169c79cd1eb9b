/*
 * Tests credits, choosing media, correcting a choice and volume. A 120-second wav is kept playing,
 * so later choices go to the waiting list instead of playing at once. The class has one start in
 * its setup and no fixed test order. Each test therefore reads the current credits and
 * waiting-list size first and checks changes relative to them. creditos and controle are shared
 * handles, and tocandoLonga makes sure the long song is playing before a test relies on the queue.
 */
package telas;

import static apoio.Maquina.*;
import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.KeyEvent;
import java.io.File;
import java.lang.reflect.Field;
import java.util.Arrays;

import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

import funcoes.FuncoesGlobais;
import inicializacao.CarregaAlbuns;
import inicializacao.CarregaConfigCreditos;
import ralrevia.ControleMidias;
import ralrevia.TocarMidia;
import uk.co.caprica.vlcj.player.MediaPlayer;

/** Credits, choose, correct and volume, with a long media playing. */
public class EscolherTest {

    static final CarregaConfigCreditos creditos = new CarregaConfigCreditos();
    static final ControleMidias controle = new ControleMidias();

    @BeforeClass
    public static void iniciarMaquina() throws Exception {
        preparar();
        albuns(12);
        // "AAA" makes this album sort first, so it is album 1. Longa.wav is 120 seconds long and
        // sits at index 0, with Zeta at index 1.
        wav(new File(album("AAA Longa", "Zeta.wav"), "Longa.wav"), 120);
        // With Cantar and Videos the count is 12 + 3 = 15. Cantar is album 14 (karaoke) and Videos
        // is album 15.
        album("Videos", "Clipe.mp4");
        album("karaoke_tk/Cantar", "Canto.mp4");
        catalogo();
        // Videos cost 2 credits and karaoke costs 3. A plain song costs 1, as escolher shows. The
        // large tempoTelaTocandoAgora value keeps the now-playing screen from getting in the way
        // of the key presses.
        config("midias", "creditoPorVideos", "2");
        config("midias", "tempoRemoverMidia", "2");
        config("karaoke", "creditoPorKaraoke", "3");
        config("config", "tempoTelaTocandoAgora", "600");
        iniciar();
        assertTrue(ate(5, () -> "1/15".equals(TelaPrincipal.LblNumCds.getText())));
    }

    static void irPara(int album, int midia) throws Exception {
        // Presses RIGHT until the album counter reaches the target album, then DOWN until the
        // wanted media is selected.
        while (new CarregaAlbuns().getContaCds() != album) {
            tecla(KeyEvent.VK_RIGHT);
        }
        while (TelaPrincipal.ListMidias.getSelectedIndex() != midia) {
            tecla(KeyEvent.VK_DOWN);
        }
    }

    // Escolhida com nada tocando, a mídia toca logo (e sai da lista)
    static void tocandoLonga() throws Exception {
        if (!controle.isMidiaTocando()) {
            // One credit pays for choosing the long song.
            tecla(KeyEvent.VK_C);
            irPara(1, 0);
            tecla(KeyEvent.VK_ENTER);
            assertTrue(ate(5, () -> controle.isMidiaTocando() && "LONGA".equals(controle.getNomeMusica())));
            // Nothing is waiting, because the song played at once.
            assertEquals(0, espera().length);
        }
    }

    static File[] espera() {
        return new File("listadeespera").listFiles();
    }

    /**
     * Parses one integer key from creditos.properties.
     */
    static int salvo(String chave) throws Exception {
        return Integer.parseInt(ler(new File("config/creditos.properties")).getProperty(chave));
    }

    @Test
    public void creditosEBonusCrescemSaoGravadosEExibidos() throws Exception {
        int n = creditos.getNumCreditos(), vendidos = salvo("totalCreditosVendidos"), pulsos = salvo("numeroPulsoInseridos");
        // C and V each add one credit, one sold credit and one pulse.
        tecla(KeyEvent.VK_C);
        tecla(KeyEvent.VK_V);
        assertEquals(n + 2, salvo("numCreditos"));
        assertEquals(vendidos + 2, salvo("totalCreditosVendidos"));
        assertEquals(pulsos + 2, salvo("numeroPulsoInseridos"));
        // zeroPad shows the count with two digits.
        assertEquals(new FuncoesGlobais().zeroPad(n + 2, 2), TelaPrincipal.LblCreditos.getText());
        // O som dos créditos
        Field t = CarregaConfigCreditos.class.getDeclaredField("tocarMidia");
        // tocarMidia is read with get(null), so it is a static field. Its tocador is a JavaFX
        // MediaPlayer whose source must be the credits sound.
        Field s = TocarMidia.class.getDeclaredField("tocador");
        t.setAccessible(true);
        s.setAccessible(true);
        assertTrue(((javafx.scene.media.MediaPlayer) s.get(t.get(null))).getMedia().getSource().endsWith("audio/creditos.wav"));
        // B adds a credit without counting it as sold.
        tecla(KeyEvent.VK_B);
        assertEquals(n + 3, salvo("numCreditos"));
        assertEquals(vendidos + 2, salvo("totalCreditosVendidos"));
        assertEquals(new FuncoesGlobais().zeroPad(n + 3, 2), TelaPrincipal.LblCreditos.getText());
    }

    @Test
    public void escolherPoeNaListaECobraPorTipo() throws Exception {
        tocandoLonga();
        int n = espera().length;
        // Three credits less one for the song leave 2.
        creditos.setNumCreditos(3);
        irPara(1, 1);
        tecla(KeyEvent.VK_ENTER);
        assertEquals(n + 1, espera().length);
        assertEquals(2, creditos.getNumCreditos());
        assertEquals(n + 1, TelaPrincipal.ListEspera.getModel().getSize());
        // The waiting count is padded to three digits, and the message gives the new item's
        // position.
        assertEquals(String.format("%03d", n + 1), TelaPrincipal.LblEmEspera.getText());
        assertEquals("SUA MÍDIA SERÁ " + (n + 1) + "ª A TOCAR.", TelaPrincipal.LblMsg.getText());
        assertTrue(ler(ultimo()).getProperty("pasta").endsWith("AAA Longa/Zeta.wav"));
        // A mesma mídia de novo: recusada
        tecla(KeyEvent.VK_ENTER);
        assertEquals("A MÍDIA ESTÁ NA LISTA DE ESPERA!", TelaPrincipal.LblMsg.getText());
        assertEquals(n + 1, espera().length);
        assertEquals(2, creditos.getNumCreditos());
        // Karaokê custa 3: recusado com 2; vídeo custa 2
        irPara(14, 0);
        tecla(KeyEvent.VK_ENTER);
        assertEquals("INSIRA CRÉDITOS!", TelaPrincipal.LblMsg.getText());
        assertEquals(n + 1, espera().length);
        // The video costs 2, so 2 − 2 = 0.
        irPara(15, 0);
        tecla(KeyEvent.VK_ENTER);
        assertEquals(0, creditos.getNumCreditos());
        // Three credits pay for the karaoke exactly, leaving 0. The queue grows to n + 3.
        tecla(KeyEvent.VK_C);
        tecla(KeyEvent.VK_C);
        tecla(KeyEvent.VK_C);
        irPara(14, 0);
        tecla(KeyEvent.VK_ENTER);
        assertEquals(0, creditos.getNumCreditos());
        assertEquals(n + 3, espera().length);
        // Modo livre: sem créditos
        creditos.setModoLivre(true);
        irPara(2, 0);
        tecla(KeyEvent.VK_ENTER);
        creditos.setModoLivre(false);
        assertEquals(n + 4, espera().length);
        assertEquals(0, creditos.getNumCreditos());
    }

    /**
     * Returns the last waiting-list file in name order.
     */
    static File ultimo() {
        File[] f = espera();
        Arrays.sort(f);
        return f[f.length - 1];
    }

    @Test
    public void corrigirNoPrazoTiraAUltimaEDevolveCreditos() throws Exception {
        tocandoLonga();
        // Two credits are added: one for the choice that gets corrected and one for the choice
        // after it.
        tecla(KeyEvent.VK_C);
        tecla(KeyEvent.VK_C);
        int c = creditos.getNumCreditos(), n = espera().length;
        irPara(3, 0);
        tecla(KeyEvent.VK_ENTER);
        File escolhida = ultimo();
        assertEquals(n + 1, espera().length);
        // Inside the time limit, BACK_SPACE deletes the latest entry and gives back its credit.
        tecla(KeyEvent.VK_BACK_SPACE);
        assertFalse(escolhida.exists());
        assertEquals(n, espera().length);
        assertEquals(n, TelaPrincipal.ListEspera.getModel().getSize());
        assertEquals(c, creditos.getNumCreditos());
        // Passado o prazo, Corrigir não tira nada
        tecla(KeyEvent.VK_DOWN);
        tecla(KeyEvent.VK_ENTER);
        assertTrue(ate(6, () -> !TelaPrincipal.PnlTempoExcluirMidia.isVisible()));
        tecla(KeyEvent.VK_BACK_SPACE);
        assertEquals(n + 1, espera().length);
        assertEquals(c - 1, creditos.getNumCreditos());
    }

    @Test
    public void volumeEmPassosNaPrincipalENaPesquisa() throws Exception {
        tocandoLonga();
        // Reads the static vlcj player so its real volume can be compared with the stored one.
        Field f = TocarMidia.class.getDeclaredField("vp");
        f.setAccessible(true);
        MediaPlayer vp = (MediaPlayer) f.get(null);
        int v = controle.getVolumeMidias();
        // Each MINUS lowers the volume by 5, and the player is expected to follow.
        tecla(KeyEvent.VK_MINUS);
        assertEquals(v - 5, controle.getVolumeMidias());
        assertEquals("VOLUME: " + (v - 5) + "%", TelaPrincipal.LblMsg.getText());
        assertEquals(v - 5, vp.getVolume());
        // Three steps up from v − 5 are expected to stop at 100.
        for (int i = 0; i < 3; i++) {
            tecla(KeyEvent.VK_EQUALS);
        }
        assertEquals(100, controle.getVolumeMidias());
        tecla(KeyEvent.VK_P);
        assertTrue(ate(3, () -> new FuncoesGlobais().isPesquisarAberto()));
        // The search window's text field receives the keys directly.
        JTextField campo = campo(TelaPrincipal.pesquisar);
        teclaEm(campo, KeyEvent.VK_MINUS);
        assertEquals(95, controle.getVolumeMidias());
        assertEquals(95, vp.getVolume());
        // BACK_SPACE in the search field closes the search window.
        teclaEm(campo, KeyEvent.VK_BACK_SPACE);
        assertTrue(ate(3, () -> !new FuncoesGlobais().isPesquisarAberto()));
    }

    /**
     * Searches depth-first and returns the first JTextField found, or null if there is none.
     */
    static JTextField campo(Container c) {
        for (Component filho : c.getComponents()) {
            JTextField t = filho instanceof JTextField ? (JTextField) filho
                    : filho instanceof Container ? campo((Container) filho) : null;
            if (t != null) {
                return t;
            }
        }
        return null;
    }

    /**
     * Sends a press and a release straight to the component on the event thread, with no modifiers
     * and no key character, so focus does not matter.
     */
    static void teclaEm(Component c, int codigo) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            long t = System.currentTimeMillis();
            c.dispatchEvent(new KeyEvent(c, KeyEvent.KEY_PRESSED, t, 0, codigo, KeyEvent.CHAR_UNDEFINED));
            c.dispatchEvent(new KeyEvent(c, KeyEvent.KEY_RELEASED, t, 0, codigo, KeyEvent.CHAR_UNDEFINED));
        });
    }
}
