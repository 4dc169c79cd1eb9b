/*
 * Runs the program in karaoke-only mode, where a number screen takes a catalogue number in place
 * of the album screen. Setup writes catalogue entry 1 pointing at one mp4, sets 2 credits and
 * starts the program once. The methods run in name order because b_ depends on a_: a_ plays number
 * 1 and leaves 0 credits, and b_ then finds none.
 */
package telas;

import static apoio.Maquina.*;
import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.KeyEvent;
import java.io.File;
import java.util.Properties;

import javax.swing.JFrame;
import javax.swing.JLabel;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import funcoes.FuncoesGlobais;
import ralrevia.ControleMidias;
import ralrevia.TocarMidia;

/** Karaoke-only mode, the number screen. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class SomenteKaraokeTest {

    static FuncoesGlobais fg = new FuncoesGlobais();
    static ControleMidias cm = new ControleMidias();

    @BeforeClass
    public static void iniciarMaquina() throws Exception {
        preparar();
        // The album's folder path is reused below for entry 1's pasta.
        File pasta = album("karaoke_tk/Sertanejo", "Cancao Um.mp4");
        albuns(12);
        // as GerarCatalogoKaraoke writes the printed catalogue's number 1
        Properties kar = new Properties();
        kar.setProperty("pasta", pasta.getAbsolutePath() + "/Cancao Um.mp4");
        // The file name carries the number 00001 that typing "1" is expected to find.
        gravar(new File("karaoke/00001_kar.properties"), kar);
        config("karaoke", "modoSomenteKaraoke", "true");
        config("creditos", "numCreditos", "2");
        iniciar();
    }

    static JFrame tela() {
        // Asked each time because the number screen gets replaced; after the song, a different
        // frame is expected.
        return fg.getFrameTelaSomenteKaraokeTop();
    }

    static void digitar(String numero) throws Exception {
        for (char c : numero.toCharArray()) {
            // VK_0 through VK_9 are consecutive codes, so '7' gives VK_0 + 7 = VK_7; only digits
            // map to digit keys.
            tecla(tela(), KeyEvent.VK_0 + (c - '0'), c);
        }
        tecla(tela(), KeyEvent.VK_ENTER, '\n');
    }

    static boolean mostra(Container c, String texto) {
        for (Component f : c.getComponents()) {
            // Walks the whole component tree; a JLabel is itself a Container, so the recursion
            // also enters labels.
            if ((f instanceof JLabel && ((JLabel) f).getText() != null && ((JLabel) f).getText().contains(texto))
                    || (f instanceof Container && mostra((Container) f, texto))) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void a_numeroDoCatalogoTocaOKaraokeEONumeroDesconhecidoERecusado() throws Exception {
        assertTrue(ate(5, () -> tela() instanceof TelaSomenteKaraokeTop && tela().isVisible()));
        digitar("77");
        assertTrue(mostra(tela(), "77 NÃO ENCONTRADO"));
        // A refused number must leave listadeespera empty.
        assertEquals(0, new File("listadeespera").list().length);

        JFrame numeros = tela();
        digitar("1");
        assertTrue(ate(5, () -> fg.isEsperaCantorVisivel() && !numeros.isVisible()));
        // The 2 configured credits drop to 0 for this one song.
        assertEquals("0", ler(new File("config/creditos.properties")).getProperty("numCreditos"));
        tecla(fg.getFrameEsperaCantor(), KeyEvent.VK_ENTER, '\n');
        assertTrue(ate(10, () -> cm.isMidiaTocando() && cm.isTocandoKaraoke() && "CANCAO UM".equals(cm.getNomeMusica())));
        // at the end, the score and the number screen again
        assertTrue(ate(15, () -> fg.getFrameNotaKaraoke() instanceof NotaKaraoke && !cm.isMidiaTocando()));
        // Compared by identity with the earlier frame, so a new number screen is required.
        assertTrue(ate(5, () -> tela() != numeros && tela().isVisible()));
    }

    @Test
    public void b_semCreditosONumeroNaoEntra() throws Exception {
        digitar("1");
        // With 0 credits left by a_, number 1 is refused, and nothing is queued, loading or
        // playing.
        assertTrue(mostra(tela(), "INSIRA CRÉDITOS"));
        assertEquals(0, new File("listadeespera").list().length);
        assertTrue(tela().isVisible());
        assertFalse(new TocarMidia().isCarregandoMidia() || cm.isMidiaTocando());
    }
}
