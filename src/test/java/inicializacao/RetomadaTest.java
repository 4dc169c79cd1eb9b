/*
 * Tests resuming after a restart and reloading the waiting list. The first test builds the
 * machine, writes midia_tocando.properties with a karaoke media, and writes a waiting list file
 * before starting. It checks that the resumed media plays first and that the waiting file lasts
 * until its own turn. The tests run in name order, and the later ones reuse the same running
 * program.
 */
package inicializacao;

import static apoio.Maquina.*;
import static org.junit.Assert.*;

import java.io.File;
import java.util.Properties;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import funcoes.FuncoesGlobais;
import ralrevia.ControleMidias;
import ralrevia.ListaEmEspera;

/** After a restart the media of midia_tocando.properties resumes; the waiting list stays. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class RetomadaTest {

    @Test
    public void karaokeRetomadoNaoTiraAMidiaEmEsperaQueTocaDepois() throws Exception {
        preparar();
        albuns(12);
        // The karaoke media lives under karaoke_tk, so catalogo makes an album for the Kar folder
        // only.
        File kar = album("karaoke_tk/Kar", "Cantar.mp4");
        catalogo();
        config("karaoke", "fecharAutomaticamenteTelaEsperaCantor", "true");
        config("karaoke", "exibirPontuacao", "false");
        Properties tocando = new Properties();
        tocando.setProperty("midia", new File(kar, "Cantar.mp4").getAbsolutePath());
        tocando.setProperty("posicao", "1");
        // An absolute file keeps the parent folder non-null for gravar.
        gravar(new File("midia_tocando.properties").getAbsoluteFile(), tocando);
        Properties espera = new Properties();
        espera.setProperty("midia", "Musica A03");
        espera.setProperty("pasta", new File(MIDIAS, "Banda 03/Musica A03.wav").getAbsolutePath());
        // Written before the start, so the program finds a waiting item and a media to resume.
        gravar(new File("listadeespera/midia_0007.properties"), espera);

        iniciar();
        ControleMidias cm = new ControleMidias();
        assertTrue(ate(10, () -> cm.isMidiaTocando() && cm.isTocandoKaraoke()));
        assertEquals("CANTAR", cm.getNomeMusica());
        // Still present while the karaoke plays, so resuming did not take it off the list.
        assertTrue(new File("listadeespera/midia_0007.properties").exists());
        assertTrue(ate(10, () -> cm.isMidiaTocando() && "MUSICA A03".equals(cm.getNomeMusica())));
        assertFalse(new File("listadeespera/midia_0007.properties").exists());
    }

    static void espera(String arquivo, String midia, String pasta) throws Exception {
        // Waits for an idle player and an empty list so the new file is not taken by anything
        // running. With pasta null, the item is written without a pasta key.
        assertTrue(ate(10, () -> !new ControleMidias().isMidiaTocando() && new ListaEmEspera().getNumMidiasEmEspera() == 0));
        Properties p = new Properties();
        p.setProperty("midia", midia);
        if (pasta != null) {
            p.setProperty("pasta", new File(MIDIAS, pasta).getAbsolutePath());
        }
        gravar(new File("listadeespera/" + arquivo + ".properties"), p);
    }

    // The settings' catalogue reload reads the waiting list again, as a restart does; Space plays it
    static String recarregarETocar(int itens, String nomes) throws Exception {
        ControleMidias cm = new ControleMidias();
        new FuncoesGlobais().setAtualizarSistema(true);
        assertTrue(ate(5, () -> new ListaEmEspera().getNumMidiasEmEspera() == itens));
        tecla(java.awt.event.KeyEvent.VK_SPACE);
        // The result of this wait is not asserted; callers compare the returned name instead, so a
        // wrong order shows up as a wrong name.
        ate(10, () -> cm.isMidiaTocando() && String.valueOf(cm.getNomeMusica()).matches(nomes));
        return cm.getNomeMusica();
    }

    @Test
    public void listaComIdsDeCincoDigitosTocaNaOrdem() throws Exception {
        // Ids 9999 and 10000 differ in digit count. The pattern accepts either song, so the
        // assertion on A01 is what checks the order.
        espera("midia_9999", "Musica A01", "Banda 01/Musica A01.wav");
        espera("midia_10000", "Musica A02", "Banda 02/Musica A02.wav");
        assertEquals("MUSICA A01", recarregarETocar(2, "MUSICA A0[12]"));
    }

    @Test
    public void listaComItemSemPastaCarrega() throws Exception {
        // com o controle mobile, que lê o álbum da mídia que vai tocar
        config("config", "ativarControleMobile", "true");
        // Reloads the settings so the mobile control applies without a restart.
        new CarregaConfig().carregar();
        // An item without pasta must not stop the list loading; the next item still plays.
        espera("midia_0005", "Sem Pasta", null);
        espera("midia_0006", "Musica A04", "Banda 04/Musica A04.wav");
        assertEquals("MUSICA A04", recarregarETocar(2, "MUSICA A04"));
    }
}
