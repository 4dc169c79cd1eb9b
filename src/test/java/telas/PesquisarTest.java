/*
 * Opens the search window on the running jukebox and checks how letters, genres, cancel keys and
 * the automatic choice change the album shown. iniciarMaquina builds fourteen albums whose names
 * start with A through N. It also builds a ROCK genre folder holding three of them plus one file
 * pointing to no catalogue album, turns on the automatic choice after 2, and starts the program
 * once for every test. abrir, pesq and linha are the shared steps: press P on the main window,
 * send keys to the search frame, and read one entry of its list. The last test restores the
 * catalogue and genres so the others still see 14 albums.
 */
package telas;

import static apoio.Maquina.*;
import static org.junit.Assert.*;

import java.awt.event.KeyEvent;
import java.io.File;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.Test;

import funcoes.FuncoesGlobais;
import funcoes.ImgsNText;
import inicializacao.CarregaConfigOcultarCds;
import inicializacao.CarregaGeneros;

/** The search (letters, genres, automatic choice, cancel). */
public class PesquisarTest {

    /**
     * One shared instance, asked each time for the search frame and whether it is open.
     */
    static FuncoesGlobais fg = new FuncoesGlobais();

    @BeforeClass
    public static void iniciarMaquina() throws Exception {
        preparar();
        for (String n : "Abba Beatles Caetano Djavan Elis Frejat Gil Hermeto Ivete Jorge Kid Legiao Marisa Nando".split(" ")) {
            album(n, "Musica " + n + ".wav");
        }
        catalogo();
        File rock = new File("generos/ROCK");
        rock.mkdirs();
        for (String a : new String[]{"BEATLES", "FREJAT", "LEGIAO"}) {
            // Copies of the album files make these three the ROCK genre; after choosing it, the
            // counter reads 1/3 and the first album is BEATLES.
            Files.copy(new File("albuns/" + a + ".properties").toPath(), new File(rock, a + ".properties").toPath());
        }
        // álbum que saiu do catálogo: a pesquisa o apaga do gênero
        Files.write(new File(rock, "SUMIDO.properties").toPath(), "pasta=/nada\n".getBytes());
        config("midias", "pesquisarAutomaticamente", "true");
        config("midias", "tempoPesquisarAutomaticamente", "2");
        iniciar();
        assertTrue(ate(5, () -> "1/14".equals(TelaPrincipal.LblNumCds.getText())));
    }

    static void abrir() throws Exception {
        tecla(KeyEvent.VK_P);
        // Waiting for a non-empty list, not just an open frame, keeps later linha calls and key
        // presses from meeting an empty list.
        assertTrue(ate(3, () -> fg.isPesquisarAberto() && Pesquisar.ListPesquisa.getModel().getSize() > 0));
    }

    static String linha(int i) {
        return ((ImgsNText) (Object) Pesquisar.ListPesquisa.getModel().getElementAt(i)).getTexto();
    }

    static void pesq(int... teclas) throws Exception {
        for (int k : teclas) {
            tecla(fg.getFramePesquisar(), k);
        }
    }

    @Test
    public void letraVaiAoPrimeiroAlbumDaLetra() throws Exception {
        abrir();
        assertEquals(14, Pesquisar.ListPesquisa.getModel().getSize());
        assertEquals("A", linha(0));
        // Entry 0 is A, and two Downs reach C. Enter then picks C's first album, CAETANO, third of
        // fourteen.
        pesq(KeyEvent.VK_DOWN, KeyEvent.VK_DOWN, KeyEvent.VK_ENTER);
        assertTrue(ate(3, () -> "CAETANO".equals(TelaPrincipal.LblAlbum.getText()) && !fg.isPesquisarAberto()));
        assertEquals("3/14", TelaPrincipal.LblNumCds.getText());
    }

    @Test
    public void generoMostraSeusAlbunsEONome() throws Exception {
        abrir();
        pesq(KeyEvent.VK_P);
        assertEquals("TODOS", linha(0));
        assertEquals("ROCK", linha(1));
        pesq(KeyEvent.VK_DOWN, KeyEvent.VK_ENTER);
        assertTrue(ate(3, () -> "1/3".equals(TelaPrincipal.LblNumCds.getText())));
        assertEquals("BEATLES", TelaPrincipal.LblAlbum.getText());
        assertEquals("ROCK", TelaPrincipal.LblGeneroSelecionado.getText());
        assertTrue(TelaPrincipal.PnlNomeGenero.isVisible());
        // Choosing ROCK is expected to delete SUMIDO.properties, whose pasta points to no album.
        assertFalse(new File("generos/ROCK/SUMIDO.properties").exists());
        // as letras passam a ser as do gênero
        abrir();
        // With ROCK chosen, the letters are B, F and L, so entry 2 is L.
        assertEquals(3, Pesquisar.ListPesquisa.getModel().getSize());
        assertEquals("L", linha(2));
        // TODOS volta ao catálogo inteiro
        pesq(KeyEvent.VK_P, KeyEvent.VK_ENTER);
        assertTrue(ate(3, () -> "1/14".equals(TelaPrincipal.LblNumCds.getText())));
        assertFalse(TelaPrincipal.PnlNomeGenero.isVisible());
    }

    @Test
    public void corrigirEEsquerdaCancelam() throws Exception {
        String antes = TelaPrincipal.LblNumCds.getText();
        for (int k : new int[]{KeyEvent.VK_BACK_SPACE, KeyEvent.VK_LEFT}) {
            abrir();
            // Three Downs reach D; BACK_SPACE or LEFT must then close the search without choosing.
            pesq(KeyEvent.VK_DOWN, KeyEvent.VK_DOWN, KeyEvent.VK_DOWN, k);
            assertTrue(ate(2, () -> !fg.isPesquisarAberto()));
            // The extra wait runs past the 2 configured for the automatic choice, so a pending
            // choice would have changed the counter by now.
            esperar(1.5);
            assertEquals(antes, TelaPrincipal.LblNumCds.getText());
        }
    }

    @Test
    public void escolheSozinhaAposOTempo() throws Exception {
        abrir();
        pesq(KeyEvent.VK_DOWN, KeyEvent.VK_DOWN, KeyEvent.VK_DOWN);
        // With D highlighted and no Enter, the search picks DJAVAN by itself once the time of 2
        // runs out.
        assertTrue(ate(8, () -> "DJAVAN".equals(TelaPrincipal.LblAlbum.getText()) && !fg.isPesquisarAberto()));
    }

    @Test
    public void comAlbunsOcultosOGeneroDepoisDeMaisTocadasEOEscolhido() throws Exception {
        File mt = new File("generos/MAIS TOCADAS");
        mt.mkdirs();
        File abba = new File(mt, "ABBA.properties");
        Files.copy(new File("albuns/ABBA.properties").toPath(), abba.toPath());
        // Reloading genres makes MAIS TOCADAS known before the search is opened.
        new CarregaGeneros().carregar();
        CarregaConfigOcultarCds.listPalavrasChaves.add("NANDO");
        // TODOS recarrega o catálogo, agora com um álbum oculto
        abrir();
        pesq(KeyEvent.VK_P, KeyEvent.VK_ENTER);
        assertTrue(ate(3, () -> "1/13".equals(TelaPrincipal.LblNumCds.getText())));
        abrir();
        pesq(KeyEvent.VK_P);
        // ROCK is still expected at entry 1 while MAIS TOCADAS exists.
        assertEquals("ROCK", linha(1));
        pesq(KeyEvent.VK_DOWN, KeyEvent.VK_ENTER);
        assertTrue(ate(3, () -> "1/3".equals(TelaPrincipal.LblNumCds.getText())));
        assertEquals("ROCK", TelaPrincipal.LblGeneroSelecionado.getText());
        // de volta: sem ocultos nem MAIS TOCADAS, o catálogo inteiro
        CarregaConfigOcultarCds.listPalavrasChaves.clear();
        abba.delete();
        mt.delete();
        new CarregaGeneros().carregar();
        abrir();
        pesq(KeyEvent.VK_P, KeyEvent.VK_ENTER);
        assertTrue(ate(3, () -> "1/14".equals(TelaPrincipal.LblNumCds.getText())));
    }
}
