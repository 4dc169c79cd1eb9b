/*
 * Drives the running jukebox's main window with arrow keys and checks what it shows.
 * iniciarMaquina builds the albums and starts the program once, so all three tests share one
 * window and start from whatever album the previous test left selected. Each test therefore moves
 * with irPara before asserting anything. Esquerda/Direita are checked against the album counter,
 * the cover grid and the selection marker, and Cima/Baixo against the media list and the long-name
 * panel.
 */
package telas;

import static apoio.Maquina.*;
import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Robot;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.Properties;

import javax.imageio.ImageIO;

import org.junit.BeforeClass;
import org.junit.Test;

import funcoes.ImgsNText;
import inicializacao.CarregaAlbuns;
import ralrevia.PreencheCapas;

/** Browse albums (Esquerda/Direita) and media (Cima/Baixo). */
public class NavegarTest {

    /**
     * Second media of NOVIDADE; selecting it is what makes the full-name panel appear in
     * cimaBaixoENomeLongoPorDezSegundos.
     */
    static final String LONGA = "Uma musica com um nome comprido demais para a lista";

    @BeforeClass
    public static void iniciarMaquina() throws Exception {
        preparar();
        for (int i = 1; i <= 12; i++) {
            File pasta = album(String.format("Banda %02d", i), "Musica A.wav", "Musica B.wav");
            ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", new File(pasta, "capa.png"));
        }
        album("Novidade", "Curta.wav", LONGA + ".wav");
        album("Vencido", "v.wav");
        album("Segredo X", "s.wav");
        catalogo();
        destaque("NOVIDADE", "31/12/2099");
        destaque("VENCIDO", "01/01/2020");
        // The copy prefixed with 0_ sorts ahead of BANDA 01. The tests find BANDA 01 at 2/14 and
        // BANDA 02 at 3/14, so this copy is album 1.
        Files.copy(new File("albuns/BANDA 02.properties").toPath(), new File("albuns/0_BANDA 02.properties").toPath());
        config("ocultar_cds", "palavrasChaves", "segredo");
        iniciar();
        // The expected 14 are twelve bands, NOVIDADE and the 0_ copy. VENCIDO, whose highlight has
        // expired, and SEGREDO X, hidden by the keyword, are left out.
        assertTrue(ate(5, () -> "1/14".equals(TelaPrincipal.LblNumCds.getText())));
    }

    /**
     * Works on the album file catalogo() is expected to have written, so it must run after
     * catalogo() and before iniciar() for the date to be read at start.
     */
    static void destaque(String album, String data) throws Exception {
        File f = new File("albuns/" + album + ".properties");
        Properties p = ler(f);
        p.setProperty("dataFimDestaque", data);
        gravar(f, p);
    }

    // Anda com Esquerda/Direita até o álbum n
    static void irPara(int n) throws Exception {
        // n must lie between 1 and the album count or the loop never stops. It relies on every new
        // CarregaAlbuns reporting the album currently selected.
        while (new CarregaAlbuns().getContaCds() != n) {
            tecla(new CarregaAlbuns().getContaCds() < n ? KeyEvent.VK_RIGHT : KeyEvent.VK_LEFT);
        }
    }

    static boolean capa1(String pasta) {
        // The size check keeps get(1) from failing while the list is being refilled. Appending the
        // separator stops "Banda 1" from matching a path under "Banda 12".
        return PreencheCapas.listCapas.size() > 1 && PreencheCapas.listCapas.get(1).contains(pasta + File.separator);
    }

    @Test
    public void esquerdaDireitaMovemSelecaoTrocamAlbumERefazemCapas() throws Exception {
        irPara(1);
        tecla(KeyEvent.VK_RIGHT);
        assertEquals("2/14", TelaPrincipal.LblNumCds.getText());
        assertEquals("BANDA 01", TelaPrincipal.LblAlbum.getText());
        assertEquals("Musica A", ((ImgsNText) TelaPrincipal.ListMidias.getModel().getElementAt(0)).getTexto());
        // Album 2 is expected in the second cover slot, so the selection marker sits on ImgMidia2.
        assertEquals(TelaPrincipal.ImgMidia2.getLocation(), TelaPrincipal.ImgSelMidia.getLocation());
        irPara(12);
        assertEquals(TelaPrincipal.ImgMidia12.getLocation(), TelaPrincipal.ImgSelMidia.getLocation());
        // Além da grade: capas a partir do álbum 13, seleção na primeira
        tecla(KeyEvent.VK_RIGHT);
        assertEquals("BANDA 12", TelaPrincipal.LblAlbum.getText());
        assertEquals(TelaPrincipal.ImgMidia1.getLocation(), TelaPrincipal.ImgSelMidia.getLocation());
        assertTrue(ate(3, () -> capa1("Banda 12")));
        // De volta: capas a partir do álbum 1, seleção na última
        tecla(KeyEvent.VK_LEFT);
        assertEquals(TelaPrincipal.ImgMidia12.getLocation(), TelaPrincipal.ImgSelMidia.getLocation());
        // Back on album 12, the grid starts again at album 1, the 0_ copy, whose cover entry 1 is
        // expected to come from the Banda 02 folder.
        assertTrue(ate(3, () -> capa1("Banda 02")));
        irPara(1);
        // Left on the first album wraps to the last, 14/14.
        tecla(KeyEvent.VK_LEFT);
        assertEquals("14/14", TelaPrincipal.LblNumCds.getText());
        assertEquals("NOVIDADE", TelaPrincipal.LblAlbum.getText());
    }

    @Test
    public void destaqueVencidoEOcultos() throws Exception {
        // VENCIDO's end date of 01/01/2020 has passed, so it is out of the list and its file is
        // gone. SEGREDO X keeps its file but stays hidden.
        assertFalse(CarregaAlbuns.listAlbuns.contains("VENCIDO.properties"));
        assertFalse(new File("albuns/VENCIDO.properties").exists());
        assertFalse(CarregaAlbuns.listAlbuns.contains("SEGREDO X.properties"));
        assertTrue(new File("albuns/SEGREDO X.properties").exists());
        irPara(14);
        assertTrue(TelaPrincipal.ImgDestaque.isVisible());
        assertEquals(TelaPrincipal.ImgSelMidia.getLocation(), TelaPrincipal.ImgDestaque.getLocation());
        irPara(2);
        assertFalse(TelaPrincipal.ImgDestaque.isVisible());
        irPara(3);
        assertEquals("BANDA 02", TelaPrincipal.LblAlbum.getText());
        // The highlight is expected on BANDA 02 and on NOVIDADE (ending 31/12/2099), but not on
        // BANDA 01.
        assertTrue(TelaPrincipal.ImgDestaque.isVisible());
    }

    @Test
    public void cimaBaixoENomeLongoPorDezSegundos() throws Exception {
        irPara(14);
        // NOVIDADE's media: index 0 is Curta, index 1 the long name.
        assertEquals(0, TelaPrincipal.ListMidias.getSelectedIndex());
        tecla(KeyEvent.VK_DOWN);
        assertEquals(1, TelaPrincipal.ListMidias.getSelectedIndex());
        assertTrue(TelaPrincipal.PnlNomeMidiaSelecionada.isVisible());
        assertEquals(LONGA, TelaPrincipal.LblNomeMidiaSelecionada.getText());
        // O painel fica por cima da lista na tela (a lista se repinta sem parar)
        esperar(1);
        // The offsets pick a point where the panel overlaps the list; a black pixel there means
        // the panel is painted over the list.
        int x = TelaPrincipal.ListMidias.getLocationOnScreen().x + 60;
        int y = TelaPrincipal.PnlNomeMidiaSelecionada.getLocationOnScreen().y + 31;
        assertEquals(Color.BLACK, new Robot().getPixelColor(x, y));
        // With two media, Down from the last wraps to index 0, and the short name hides the panel.
        tecla(KeyEvent.VK_DOWN);
        assertEquals(0, TelaPrincipal.ListMidias.getSelectedIndex());
        assertFalse(TelaPrincipal.PnlNomeMidiaSelecionada.isVisible());
        tecla(KeyEvent.VK_UP);
        assertEquals(1, TelaPrincipal.ListMidias.getSelectedIndex());
        assertTrue(TelaPrincipal.PnlNomeMidiaSelecionada.isVisible());
        // The ten seconds in the test name fall between the two bounds: the panel must survive
        // ate(8) and be gone within the following ate(4).
        assertFalse(ate(8, () -> !TelaPrincipal.PnlNomeMidiaSelecionada.isVisible()));
        assertTrue(ate(4, () -> !TelaPrincipal.PnlNomeMidiaSelecionada.isVisible()));
    }
}
