/*
 * Shows the karaoke settings in the Configuracoes screen and writes them back to
 * ./config/karaoke.properties. iniciar builds the microphone combo from devices_list.txt, then the
 * sound card combo from scards.txt, then the genres. It then sets the checkboxes and number fields
 * from the shared CarregaConfigKaraoke instance. mudarCBMixer and mudarCBMicDevices update that
 * instance as a combo changes. salvar copies the other controls into it and writes every key to
 * one file. The lists, the config holder and the processando flag are static, so all ConfigKaraoke
 * instances share them; processando is true only while a combo is being rebuilt.
 */
package configuracoes.karaoke;

import configuracoes.ArrayTeclas;
import configuracoes.SoNumeros;

import funcoes.FuncoesGlobais;

import inicializacao.CarregaConfigKaraoke;
import inicializacao.CarregaConfigTeclado;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Properties;

import telas.Configuracoes;

public class ConfigKaraoke {

    /**
     * Each line of scards.txt in file order. A combo index points at the same position here, and
     * that index is what gets saved as idPlacaSom.
     */
    public static ArrayList<String> listMixers = new ArrayList<>();
    private static String placaSomSelecionada;
    /**
     * Set true at the start of preencherCBMixers and carregaListaDispositivos and false at their
     * end. It is static, so every instance reads the same value.
     */
    private static boolean processando;
    /**
     * Microphone names cleaned from devices_list.txt, or the single entry "Mic" when that file is
     * absent. mudarCBMicDevices reads it by combo index, so it must stay in the same order as
     * CBMicDevices.
     */
    public static ArrayList<String> listDispositivosMic = new ArrayList<>();

    ArrayTeclas arrayTeclas = new ArrayTeclas();
    CarregaConfigTeclado teclado = new CarregaConfigTeclado();

    /**
     * Static, so the values loaded here, changed by the combo handlers and written by salvar are
     * one shared object.
     */
    static CarregaConfigKaraoke carregaConfigkaraoke = new CarregaConfigKaraoke();
    static ListarGenerosKaraoke listarGeneros = new ListarGenerosKaraoke();
    static FuncoesGlobais funcoesGlobais = new FuncoesGlobais();

    public void iniciar() {

        Configuracoes.EdtTeclaAlternaKaraoke.setText(arrayTeclas.retornaTecla(teclado.getTeclaAlternaKaraoke()));

        Configuracoes.EdtCreditosKaraoke.setDocument(new SoNumeros());
        Configuracoes.EdtPontuacaoMinima.setDocument(new SoNumeros());
        Configuracoes.EdtVolumeMicrofone.setDocument(new SoNumeros());

        // The ListarGenerosKaraoke instance is static and keeps its lists between calls, so they
        // are emptied before preencheCBGeneros fills them again.
        listarGeneros.listArquivosGenero.clear();
        listarGeneros.listGeneros.clear();

        carregaListaDispositivos();

        preencherCBMixers();

        listarGeneros.preencheCBGeneros();

        Configuracoes.ChkUsarMicExterno.setSelected(carregaConfigkaraoke.isUsarMicExterno());
        Configuracoes.ChkExibirPontosKaraoke.setSelected(carregaConfigkaraoke.isExibirPontuacao());
        Configuracoes.ChkSomEsperaCantor.setSelected(carregaConfigkaraoke.isTocarSomEsperaCantor());
        Configuracoes.ChkModoSomenteKaraoke.setSelected(carregaConfigkaraoke.isModoSomenteKaraoke());
        Configuracoes.ChkDesligarMicNaoKaraoke.setSelected(carregaConfigkaraoke.isDesligarMicNaoKaraoke());
        
        Configuracoes.ChkCatatalogoKaraokeNomeArquivo.setSelected(carregaConfigkaraoke.isGerarCatalogoCodigoOriginalDoKaraoke());
        // The checkbox is loaded and then hidden. salvar still stores whatever selection it holds.
        Configuracoes.ChkCatatalogoKaraokeNomeArquivo.setVisible(false);
        Configuracoes.LblTxtInfoKaraokeNumerico.setVisible(false);
        
        Configuracoes.ChkFecharTelaAutoEsperaCantor.setSelected(carregaConfigkaraoke.isFecharAutomaticamenteTelaEsperaCantor());

        // The only-karaoke mode can stay available only when the karaoke folder exists and holds
        // at least one entry. If the folder is missing or empty, the checkbox is disabled and
        // unchecked and the in-memory flag is cleared. The file keeps the old value until salvar
        // runs.
        boolean habilitaModoSomenteKaraoke = true;

        File folderKar = new File(carregaConfigkaraoke.getPASTA_KARAOKE());

        if (folderKar.exists()) {

            if (folderKar.list().length == 0) {
                habilitaModoSomenteKaraoke = false;
            }
        } else {
            habilitaModoSomenteKaraoke = false;
        }

        if (!habilitaModoSomenteKaraoke) {
            Configuracoes.ChkModoSomenteKaraoke.setEnabled(false);
            Configuracoes.ChkModoSomenteKaraoke.setSelected(false);
            carregaConfigkaraoke.setModoSomenteKaraoke(false);
        }

        // The ints are turned into text by concatenation, so 3 becomes "3".
        Configuracoes.EdtCreditosKaraoke.setText("" + carregaConfigkaraoke.getCreditoPorKaraoke());
        Configuracoes.EdtPontuacaoMinima.setText("" + carregaConfigkaraoke.getPontuacaoMinima());
        Configuracoes.EdtVolumeMicrofone.setText("" + carregaConfigkaraoke.getVolumeMicrofone());

    }

    public void preencherCBMixers() {

        processando = true;

        // Emptied first, so calling this again rebuilds the list instead of adding to it.
        listMixers.clear();

        // A relative name, so it is looked up in the process working directory.
        String arquivo = "scards.txt";

        File f = new File(arquivo);

        if (f.exists()) {

            String result = "";

            File file = new File(arquivo);

            if (file.exists()) {

                try {
                    BufferedReader br = new BufferedReader(new FileReader(arquivo));

                    StringBuilder sb = new StringBuilder();
                    // Every line, blank ones included, becomes one sound card entry in file order.
                    String line = br.readLine();

                    while (line != null) {
                        sb.append(line);
                        listMixers.add(line);
                        sb.append(System.lineSeparator());
                        line = br.readLine();
                    }

                    result = sb.toString();

                    br.close();

                } catch (IOException e) {
                    // On a read error, the lines read before the failure stay in listMixers and
                    // still appear in the combo.
                    funcoesGlobais.gravarLog("ERRO LENDO SCARDS.TXT: " + e.getMessage());
                }
            }
        }

        // The combo shows upper-case copies, while listMixers keeps the original text.
        Configuracoes.CBMixers.removeAllItems();

        for (int i = 0; i <= listMixers.size() - 1; i++) {
            Configuracoes.CBMixers.addItem(listMixers.get(i).toUpperCase());
        }

        // idPlacaSom is a position in scards.txt, not a name. One at or past the line count (the
        // file missing or shorter) selects nothing and stays in memory as it was saved.
        Configuracoes.CBMixers.setSelectedIndex(carregaConfigkaraoke.getIdPlacaSom() < listMixers.size() ? carregaConfigkaraoke.getIdPlacaSom() : -1);

        processando = false;
    }

    /**
     * pos is stored as-is. It is the same position number that preencherCBMixers uses to select a
     * line on the next load.
     */
    public void mudarCBMixer(int pos) {
        carregaConfigkaraoke.setIdPlacaSom(pos);
    }

    /**
     * Fills listDispositivosMic and CBMicDevices, then selects the entry whose cleaned name equals
     * the saved microphoneNomeDispositivo.
     */
    public void carregaListaDispositivos() {

        processando = true;

        listDispositivosMic.clear();

        String arquivo = "devices_list.txt";

        File f = new File(arquivo);

        if (f.exists()) {

            String result = "";
            String aux = "";

            File file = new File(arquivo);

            if (file.exists()) {

                try {
                    BufferedReader br = new BufferedReader(new FileReader(arquivo));

                    StringBuilder sb = new StringBuilder();
                    String line = br.readLine();

                    while (line != null) {

                        sb.append(line);

                        // Only lines containing "Mic" are kept; the match is case-sensitive. The
                        // quote wrapper, backslashes and ",0"/",1" are removed wherever they
                        // occur. For example, "Simple mixer control 'Mic',0" becomes "Mic".
                        if (line.indexOf("Mic") > -1) {
                            aux = line.replace("Simple mixer control '", "");
                            aux = aux.replace("'", "");
                            aux = aux.replace("\\", "");
                            aux = aux.replace(",0", "");
                            aux = aux.replace(",1", "");

                            listDispositivosMic.add(aux);
                        }

                        sb.append(System.lineSeparator());
                        line = br.readLine();

                    }

                    result = sb.toString();

                    br.close();

                } catch (IOException e) {
                    funcoesGlobais.gravarLog("ERRO LENDO DEVICE_LIST.TXT: " + e.getMessage());
                }

            }
        } else {
            // When the file is absent, the list falls back to one "Mic" entry. When the file
            // exists but no line matches, the list stays empty.
            listDispositivosMic.add("Mic");
        }

        System.out.println("----------------------------");

        // pos stays -1 when no entry matches, so nothing is selected. If the same name appears
        // twice, the last one wins. The comparison uses the original-case list entry, not the
        // upper-case combo text.
        int pos = -1;

        Configuracoes.CBMicDevices.removeAllItems();

        for (int i = 0; i <= listDispositivosMic.size() - 1; i++) {
            Configuracoes.CBMicDevices.addItem(listDispositivosMic.get(i).toUpperCase());

            String mic = listDispositivosMic.get(i);

            if (carregaConfigkaraoke.getMicrofoneNomeDispositivo().equals(mic)) {
                pos = i;
            }
        }

        Configuracoes.CBMicDevices.setSelectedIndex(pos);

        processando = false;

    }

    public void mudarCBMicDevices(int pos) {
        // pos must be a valid index into listDispositivosMic. With -1 or a value past the end,
        // ArrayList.get throws IndexOutOfBoundsException.
        carregaConfigkaraoke.setMicrofoneNomeDispositivo(listDispositivosMic.get(pos));

    }

    /**
     * Copies the screen controls into the shared config, then writes all of its keys to the
     * properties file.
     */
    public void salvar() {

        // An empty numeric field throws here, inside the try, so the error is shown and the file
        // is not written.
        try {
            carregaConfigkaraoke.setDesligarMicNaoKaraoke(Configuracoes.ChkDesligarMicNaoKaraoke.isSelected());

            carregaConfigkaraoke.setCreditoPorKaraoke(new Integer(Configuracoes.EdtCreditosKaraoke.getText()));
            carregaConfigkaraoke.setPontuacaoMinima(new Integer(Configuracoes.EdtPontuacaoMinima.getText()));

            carregaConfigkaraoke.setUsarMicExterno(Configuracoes.ChkUsarMicExterno.isSelected());
            carregaConfigkaraoke.setExibirPontuacao(Configuracoes.ChkExibirPontosKaraoke.isSelected());
            carregaConfigkaraoke.setTocarSomEsperaCantor(Configuracoes.ChkSomEsperaCantor.isSelected());
            carregaConfigkaraoke.setModoSomenteKaraoke(Configuracoes.ChkModoSomenteKaraoke.isSelected());
            carregaConfigkaraoke.setVolumeMicrofone(new Integer(Configuracoes.EdtVolumeMicrofone.getText()));

            carregaConfigkaraoke.setGerarCatalogoCodigoOriginalDoKaraoke(Configuracoes.ChkCatatalogoKaraokeNomeArquivo.isSelected());

            carregaConfigkaraoke.setFecharAutomaticamenteTelaEsperaCantor(Configuracoes.ChkFecharTelaAutoEsperaCantor.isSelected());

            // Some keys are written from values already in memory, not from controls read here:
            // desativaPesquisaPorGenero, idPlacaSom, generoKaraoke, arquivoGeneroKaraoke and
            // microfoneNomeDispositivo. Booleans are stored as "true" or "false".
            Properties props = new Properties();

            props.setProperty("usarMicExterno", "" + carregaConfigkaraoke.isUsarMicExterno());
            props.setProperty("desativaPesquisaPorGenero", "" + carregaConfigkaraoke.isDesativaPesquisaPorGenero());
            props.setProperty("exibirPontuacao", "" + carregaConfigkaraoke.isExibirPontuacao());
            props.setProperty("modoSomenteKaraoke", "" + carregaConfigkaraoke.isModoSomenteKaraoke());
            props.setProperty("tocarSomEsperaCantor", "" + carregaConfigkaraoke.isTocarSomEsperaCantor());

            props.setProperty("idPlacaSom", "" + carregaConfigkaraoke.getIdPlacaSom());

            props.setProperty("creditoPorKaraoke", "" + carregaConfigkaraoke.getCreditoPorKaraoke());
            props.setProperty("pontuacaoMinima", "" + carregaConfigkaraoke.getPontuacaoMinima());

            props.setProperty("generoKaraoke", "" + carregaConfigkaraoke.getGeneroKaraoke());

            props.setProperty("volumeMicrofone", "" + carregaConfigkaraoke.getVolumeMicrofone());

            props.setProperty("arquivoGeneroKaraoke", "" + carregaConfigkaraoke.getArquivoGeneroKaraoke());

            props.setProperty("desligarMicNaoKaraoke", "" + carregaConfigkaraoke.isDesligarMicNaoKaraoke());
            
            props.setProperty("fecharAutomaticamenteTelaEsperaCantor", "" + carregaConfigkaraoke.isFecharAutomaticamenteTelaEsperaCantor());
            props.setProperty("microfoneNomeDispositivo", "" + carregaConfigkaraoke.getMicrofoneNomeDispositivo());
            props.setProperty("gerarCatalogoCodigoOriginalDoKaraoke", "" + carregaConfigkaraoke.isGerarCatalogoCodigoOriginalDoKaraoke());

            // escreve para um arquivo
            File f = new File("./config/karaoke.properties");

            // FileOutputStream replaces any existing file. Properties.store writes the comment
            // line, a timestamp comment, then key=value lines in no fixed order.
            OutputStream out = new FileOutputStream(f);

            props.store(out, "CONFIG KARAOKE");

            out.close();

        } catch (Exception e) {
            // Any exception, including one from a missing ./config folder, lands here. Setters
            // that already ran before the failure have changed the in-memory config even though
            // nothing was written.
            funcoesGlobais.erroMensagem("ERRO SALVANDO DADOS DE KARAOKÊ!");
        }

    }

    public boolean isProcessando() {
        return processando;
    }

    /**
     * Writes the static flag through this, so it changes the value seen by every instance.
     */
    public void setProcessando(boolean processando) {
        this.processando = processando;
    }

}
