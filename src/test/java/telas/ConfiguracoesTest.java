/*
 * Drives the settings screen through its catalogue, credits and karaoke parts after a single
 * machine start in the class setup. The tests run in name order and depend on one another's state:
 * the catalogue built in a is used by d and e, the karaoke catalogue from c is rebuilt in cc, and
 * b leaves an empty relatorios folder that cd deletes. Clicks and typed text run inside
 * invokeAndWait, so they finish on the event thread before the test reads labels or the files
 * under config, albuns, karaoke and relatorios. Messages shown to the operator are checked through
 * the caixas list.
 */
package telas;

import static apoio.Maquina.*;
import static org.junit.Assert.*;

import java.awt.event.KeyEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.Properties;

import javax.swing.JComboBox;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import configuracoes.catalogo.ConfigCatalogo;
import configuracoes.creditos.ConfigCreditos;
import configuracoes.karaoke.ConfigKaraoke;
import funcoes.FuncoesGlobais;
import ralrevia.ControleMidias;

/** The settings screen (catalogue, karaoke, credits). One start, in order. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ConfiguracoesTest {

    @BeforeClass
    public static void iniciarSemCatalogo() throws Exception {
        preparar();
        // Twelve albums named "Banda 01" to "Banda 12" (%02d pads the number), each with one wav.
        // With Disco X, Kar Dois and Kar Um, these make the 15 albums that test a expects: 12 + 3
        // = 15.
        for (int i = 1; i <= 12; i++) {
            album(String.format("Banda %02d", i), "Musica " + i + ".wav");
        }
        album("Colecao/Disco X", "Faixa.wav");                  // álbum dentro de subpasta
        album("Capas");
        Files.write(new File(MIDIAS, "Capas/capa.jpg").toPath(), new byte[1]);   // sem mídia: não é álbum
        // Kar Dois holds one song and Kar Um holds two, so the karaoke catalogue in c gets 1 + 2 =
        // 3 entries.
        album("karaoke_tk/Kar Dois", "Cancao Tres.wav");
        album("karaoke_tk/Kar Um", "Cancao Um.wav", "Cancao Dois.wav");
        // catálogo antigo cuja pasta sumiu: o operador limpa a lista antes de gerar
        config("catalogo", "total", "1");
        config("catalogo", "pos0", new File("sumiu").getAbsolutePath());
        // A pulse value of 0.25 and a bar commission of 30 give b its figures: 4 pulses make R$
        // 1,00, and 1,00 − 30% = R$ 0,70.
        config("creditos", "valorDoPulso", "0.25");
        config("creditos", "comissaoDoBar", "30");
        // Two sound-card lines become the two CBMixers items. Of the four mixer controls, only Mic
        // and Front Mic reach CBMicDevices.
        Files.write(new File("scards.txt").toPath(), "HDA Intel PCH\nUSB Audio Device\n".getBytes());
        Files.write(new File("devices_list.txt").toPath(), ("Simple mixer control 'Master',0\nSimple mixer control 'Capture',0\n"
                + "Simple mixer control 'Mic',0\nSimple mixer control 'Front Mic',1\n").getBytes());
        // An empty genre folder gives CBGenerosKaraoke its KARAOKE item after a blank first entry.
        new File("generos/KARAOKE").mkdirs();
        // The stored catalogue points at a folder that does not exist, so the start must end with
        // the settings screen open.
        iniciar();
        assertTrue(ate(5, () -> new FuncoesGlobais().isConfigAberto()));
    }

    @Test
    public void a_limparAdicionarPastaEGerarCatalogo() throws Exception {
        // Clearing the list, adding the media folder and clicking Generate run as one event-thread
        // task. Without the clear, the missing folder would stay in the list.
        SwingUtilities.invokeAndWait(() -> {
            new ConfigCatalogo().limparLista();
            new ConfigCatalogo().adicionarNaLista(MIDIAS.getAbsolutePath());
            Configuracoes.BtnGerarCatalogo.doClick();
        });
        // Both the success message and the album count must appear before the time limit given to
        // ate.
        assertTrue(ate(20, () -> caixas.contains("CATÁLAGO CRIADO COM SUCESSO!")
                && Configuracoes.LblNumPastas.getText().equals("NÚMERO DE ÁLBUNS ENCONTRADOS: 15")));
        // Generation writes one properties file per album it finds.
        assertEquals(15, new File("albuns").list().length);
        // The file name comes from the album's own folder name in upper case. The pasta value
        // keeps the full path of the nested folder.
        assertEquals(new File(MIDIAS, "Colecao/Disco X").getAbsolutePath(),
                ler(new File("albuns/DISCO X_MIDIAS.properties")).getProperty("pasta"));
        // After the clear and the add, the saved list holds only the media folder, so total is 1.
        Properties cat = ler(new File("config/catalogo.properties"));
        assertEquals("1", cat.getProperty("total"));
        assertEquals(MIDIAS.getAbsolutePath(), cat.getProperty("pos0"));
        // fechada a tela, a principal recarrega o catálogo
        SwingUtilities.invokeAndWait(() -> new FuncoesGlobais().getFrameConfiguracoes().dispose());
        // Once the screen closes, the main screen shows the first album of the new catalogue, out
        // of 15.
        assertTrue(ate(5, () -> "BANDA 01".equals(TelaPrincipal.LblAlbum.getText())
                && "1/15".equals(TelaPrincipal.LblNumCds.getText())));
    }

    @Test
    public void b_creditosRecolherRelatorioEZerar() throws Exception {
        // Each C press counts as one pulse, so four presses make 4 credits sold.
        for (int i = 0; i < 4; i++) {
            tecla(KeyEvent.VK_C);
        }
        // F12 is pressed before any Configuracoes field is read.
        tecla(KeyEvent.VK_F12);
        assertTrue(ate(5, () -> "4".equals(Configuracoes.LblCreditosVendidos.getText())));
        assertEquals("0.25", Configuracoes.CBValorPorPulso.getSelectedItem());
        assertEquals("R$ 1,00", Configuracoes.LblValorNaMaquina.getText());   // 4 pulsos de 0,25
        assertEquals("R$ 0,70", Configuracoes.LblValorAReceber.getText());    // menos 30% do bar
        SwingUtilities.invokeAndWait(() -> {
            // The typed text "2x5" ends up as "25" in the field, as the next assertion checks.
            // That figure is saved as the new commission.
            digitar(Configuracoes.TextComissaoValor, "2x5");
            Configuracoes.BtnRecolher.doClick();
        });
        assertEquals("25", Configuracoes.TextComissaoValor.getText());
        // Recolher writes exactly one report file, holding the figures shown before the counters
        // were reset.
        File[] relatorios = new File("relatorios").listFiles();
        assertEquals(1, relatorios.length);
        Properties venda = ler(relatorios[0]);
        assertEquals("4", venda.getProperty("creditosVendidos"));
        assertEquals("R$ 0,70", venda.getProperty("valorAReceber"));
        Properties cred = ler(new File("config/creditos.properties"));
        assertEquals("0", cred.getProperty("totalCreditosVendidos"));
        assertEquals("0", cred.getProperty("numeroPulsoInseridos"));
        assertEquals("25", cred.getProperty("comissaoDoBar"));
        // The report table gets one row, with the machine value in column 1.
        assertEquals(1, Configuracoes.TblRelatorioVendas.getRowCount());
        assertEquals("R$ 1,00", Configuracoes.TblRelatorioVendas.getValueAt(0, 1));
        assertFalse(Configuracoes.BtnRecolher.isEnabled());                   // nada vendido
        SwingUtilities.invokeAndWait(() -> {
            // Clearing the report deletes the report files and the table rows. zerarCreditos
            // brings numCreditos to 0, which the main screen shows as the two-digit "00".
            Configuracoes.BtnLimparRelatorio.doClick();
            new ConfigCreditos().zerarCreditos();
        });
        assertEquals(0, new File("relatorios").list().length);
        assertEquals(0, Configuracoes.TblRelatorioVendas.getRowCount());
        assertEquals("0", ler(new File("config/creditos.properties")).getProperty("numCreditos"));
        assertEquals("00", TelaPrincipal.LblCreditos.getText());
    }

    @Test
    public void c_karaokeOpcoesECatalogo() throws Exception {
        tecla(KeyEvent.VK_F12);
        // The wait lasts until both cards from scards.txt are loaded.
        assertTrue(ate(5, () -> Configuracoes.CBMixers.getItemCount() == 2));
        // Card names are shown in upper case, in file order.
        assertEquals("USB AUDIO DEVICE", Configuracoes.CBMixers.getItemAt(1));
        assertEquals("MIC|FRONT MIC", itens(Configuracoes.CBMicDevices));     // só linhas com "Mic"
        // With nothing saved yet, the first microphone is selected.
        assertEquals("MIC", Configuracoes.CBMicDevices.getSelectedItem());
        assertEquals("|KARAOKE", itens(Configuracoes.CBGenerosKaraoke));
        SwingUtilities.invokeAndWait(() -> {
            // This picks the second card, Front Mic and the KARAOKE genre, and types "3k" into the
            // credits field. The save happens in the same event-thread task.
            Configuracoes.CBMixers.setSelectedIndex(1);
            Configuracoes.CBMicDevices.setSelectedIndex(1);
            Configuracoes.CBGenerosKaraoke.setSelectedIndex(1);
            digitar(Configuracoes.EdtCreditosKaraoke, "3k");
            Configuracoes.ChkFecharTelaAutoEsperaCantor.setSelected(true);
            new ConfigKaraoke().salvar();
        });
        Properties kar = ler(new File("config/karaoke.properties"));
        // The card is stored as its index in the list. The microphone is stored in its original
        // case, although the combo shows it in upper case.
        assertEquals("1", kar.getProperty("idPlacaSom"));
        assertEquals("Front Mic", kar.getProperty("microfoneNomeDispositivo"));
        assertEquals("KARAOKE", kar.getProperty("generoKaraoke"));
        // The typed "3k" is stored as 3.
        assertEquals("3", kar.getProperty("creditoPorKaraoke"));
        assertEquals("true", kar.getProperty("fecharAutomaticamenteTelaEsperaCantor"));

        SwingUtilities.invokeAndWait(() -> Configuracoes.BtnGerarCatalogoKaraoke.doClick());
        // startsWith is used because the success message can carry more text after its opening.
        assertTrue(ate(10, () -> caixas.stream().anyMatch(c -> c.startsWith("CATÁLOGO CRIADO COM SUCESSO!"))));
        // numerados só os karaokês, em sequência por todos os álbuns
        assertEquals(3, new File("karaoke").list().length);
        // Kar Dois's single song takes 00001, and Kar Um's two songs take 00002 and 00003.
        assertEquals(new File(MIDIAS, "karaoke_tk/Kar Dois/Cancao Tres.wav").getAbsolutePath(),
                ler(new File("karaoke/00001_kar.properties")).getProperty("pasta"));
        assertTrue(ler(new File("karaoke/00003_kar.properties")).getProperty("pasta").contains("karaoke_tk/Kar Um/"));
        String html = new String(Files.readAllBytes(new File("CATALOGO_KARAOKE.html").toPath()), "UTF-8");
        // Each HTML row holds the number, then the song and the album in upper case.
        assertTrue(html.contains("<td>00001</td><td>CANCAO TRES</td><td>KAR DOIS</td>"));
        assertTrue(html.contains("<td>00003</td>"));
    }

    @Test
    public void ca_placaSalvaAlemDaListaDePlacas() throws Exception {
        // Only one card is left, while karaoke.properties still holds index 1 from c. Index 1 is
        // past the end of the new list.
        Files.write(new File("scards.txt").toPath(), "HDA Intel PCH\n".getBytes());   // salva: 1 (c)
        tecla(KeyEvent.VK_F12);
        assertEquals(1, Configuracoes.CBMixers.getItemCount());
        // A saved index past the end of the list leaves the combo with no selection.
        assertEquals(-1, Configuracoes.CBMixers.getSelectedIndex());
        // Reopening the screen must not leave karaoke processing switched on.
        assertFalse(new ConfigKaraoke().isProcessando());
    }

    @Test
    public void cb_karaokeSalvarComCampoVazio() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            // A blank minimum score makes salvar show its error. The stored value stays 60.
            digitar(Configuracoes.EdtPontuacaoMinima, "");
            new ConfigKaraoke().salvar();
        });
        assertTrue(caixas.contains("ERRO SALVANDO DADOS DE KARAOKÊ!"));
        assertEquals("60", ler(new File("config/karaoke.properties")).getProperty("pontuacaoMinima"));
        // The field is set back to 60 so that later saves do not fail the same way.
        SwingUtilities.invokeAndWait(() -> digitar(Configuracoes.EdtPontuacaoMinima, "60"));
    }

    @Test
    public void cc_karaokeNumericoComArquivoSemNumero() throws Exception {
        // With bd_karaoke.ini holding section [00042], a file named 00042.wav is added to Kar Um.
        // The songs whose names are not numbers get no entry, as the assertion below checks.
        Files.write(new File("bd_karaoke.ini").toPath(), "[00042]\nmusica=Quarenta\n".getBytes());
        album("karaoke_tk/Kar Um", "00042.wav");
        SwingUtilities.invokeAndWait(() -> Configuracoes.BtnGerarCatalogoKaraoke.doClick());
        // The count must reach 2 because test c already produced one success message.
        assertTrue(ate(10, () -> caixas.stream().filter(c -> c.startsWith("CATÁLOGO CRIADO COM SUCESSO!")).count() == 2));
        assertArrayEquals(new String[]{"00042_kar.properties"}, new File("karaoke").list());
        // The button must be enabled again once generation ends.
        assertTrue(Configuracoes.BtnGerarCatalogoKaraoke.isEnabled());
        // The file is deleted so it does not stay behind for later tests.
        new File("bd_karaoke.ini").delete();
    }

    @Test
    public void cd_recolherSemGravarORelatorio() throws Exception {
        // This is one new credit on top of the zero left by b, so one credit is sold.
        tecla(KeyEvent.VK_C);
        tecla(KeyEvent.VK_F12);
        assertEquals("1", Configuracoes.LblCreditosVendidos.getText());
        new File("relatorios").delete();                                      // vazia após limpar (b)
        // With relatorios gone, Recolher fails. The assertions below check that the sold count
        // stays at 1 on screen and in the file.
        SwingUtilities.invokeAndWait(() -> Configuracoes.BtnRecolher.doClick());
        assertTrue(caixas.stream().anyMatch(c -> c.startsWith("ERRO AO RECOLHER CREDITOS VENDIDOS")));
        assertEquals("1", Configuracoes.LblCreditosVendidos.getText());
        assertEquals("1", ler(new File("config/creditos.properties")).getProperty("totalCreditosVendidos"));
    }

    @Test
    public void d_escolherDepoisDeLimparALista() throws Exception {
        // LIMPAR LISTA (a) apagou também a lista de espera: fechada a tela, a recarga a refaz
        SwingUtilities.invokeAndWait(() -> new FuncoesGlobais().getFrameConfiguracoes().dispose());
        // The wait lasts until the reload has created listadeespera again.
        assertTrue(ate(5, () -> new File("listadeespera").isDirectory()));
        // B adds a credit, and Enter then chooses the first song of album 1. That song is Banda
        // 01's "Musica 1", which starts playing.
        tecla(KeyEvent.VK_B);
        tecla(KeyEvent.VK_ENTER);
        assertTrue(ate(5, () -> new ControleMidias().isMidiaTocando()));
        assertEquals("MUSICA 1", new ControleMidias().getNomeMusica());
    }

    @Test
    public void e_albunsDeMesmoNomeEmPastasIrmas() throws Exception {
        // Two albums share the folder name "Disco" under different artist folders.
        album("Ze/Artista A/Disco", "A.wav");
        album("Ze/Artista B/Disco", "B.wav");
        tecla(KeyEvent.VK_F12);
        SwingUtilities.invokeAndWait(() -> Configuracoes.BtnGerarCatalogo.doClick());
        // Two exact success messages are needed: the one from a and the one from this run.
        assertTrue(ate(20, () -> caixas.stream().filter(c -> c.equals("CATÁLAGO CRIADO COM SUCESSO!")).count() == 2));
        // The 15 albums from a plus the two new ones make 17 files.
        assertEquals(17, new File("albuns").list().length);
        // The second album with the same name gets a "_2" suffix. Which artist gets which file is
        // not fixed, so the two paths are joined and both artists are looked for.
        String pastas = ler(new File("albuns/DISCO_ZE.properties")).getProperty("pasta")
                + ler(new File("albuns/DISCO_ZE_2.properties")).getProperty("pasta");
        assertTrue(pastas.contains("Artista A/Disco") && pastas.contains("Artista B/Disco"));
    }

    /** Types char by char, as the keyboard does, into an empty field. */
    private static void digitar(JTextField campo, String texto) {
        // replaceSelection inserts each character at the caret, as typed input does, so the
        // field's own handling of input sees every character.
        campo.setText("");
        for (char c : texto.toCharArray()) {
            campo.replaceSelection("" + c);
        }
    }

    /**
     * Joins the combo's items with "|". A blank item shows as nothing, so a blank item followed by
     * KARAOKE gives "|KARAOKE".
     */
    private static String itens(JComboBox<String> cb) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < cb.getItemCount(); i++) {
            s.append(i > 0 ? "|" : "").append(cb.getItemAt(i));
        }
        return s.toString();
    }
}
