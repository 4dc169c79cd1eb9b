/*
 * Runs the credit and sales part of the settings screen. iniCreditos copies the stored credit
 * settings into the screen fields and works out the money in the machine and the share left after
 * the bar commission. It then calls relatorioVendas to list past collections from the properties
 * files in ./relatorios. recolherCreditosVendidos writes a new report file, zeroes the sale
 * counters, saves the fields through salvar and reloads the screen, and limparRelatorioVendas
 * deletes the reports and reloads the same way. All settings pass through the shared static
 * CarregaConfigCreditos object.
 */
package configuracoes.creditos;

import configuracoes.ArrayTeclas;
import configuracoes.SoNumeros;

import funcoes.FuncoesGlobais;

import inicializacao.CarregaConfigCreditos;
import inicializacao.CarregaConfigTeclado;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Properties;

import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import telas.Configuracoes;
import telas.TelaPrincipal;

public class ConfigCreditos {

    File pastaRelatorios = new File("./relatorios");
    /**
     * Brazilian symbols give a comma decimal and dot grouping: 1.5 formats as 1,50 and 1234.5 as
     * 1.234,50.
     */
    DecimalFormat formatoDois = new DecimalFormat("##,###,###,##0.00", new DecimalFormatSymbols(new Locale("pt", "BR")));
    static CarregaConfigCreditos creditos = new CarregaConfigCreditos();
    static CarregaConfigTeclado carregaConfigTeclado = new CarregaConfigTeclado();
    static ArrayTeclas arrayTeclas = new ArrayTeclas();
    static FuncoesGlobais funcoesGlobais = new FuncoesGlobais();

    public void iniCreditos() {
        Configuracoes.EdtTeclaBoxRecolhimento.setText(arrayTeclas.retornaTecla(carregaConfigTeclado.getTeclaAbrirBoxRecolhimento()));
        Configuracoes.EdtTeclaCreditosBonus.setText(arrayTeclas.retornaTecla(carregaConfigTeclado.getTeclaInserirCreditosBonus()));
        formatoDois.setMinimumFractionDigits(2);
        formatoDois.setParseBigDecimal(true);
        // Each numeric field gets its new document before its setText below, because setDocument
        // swaps the whole content and would drop any text set earlier.
        Configuracoes.TextCredInicial.setDocument(new SoNumeros());
        Configuracoes.TextValorPulso.setVisible(false); //desabilita edit descontinuado ao usar o combo
        // The combo items use a dot decimal, so the formatted value has its comma swapped: 0.5
        // becomes 0,50 and then 0.50, and the first equal item is selected. If no item matches,
        // the combo keeps its current selection.
        String v = formatoDois.format(creditos.getValorDoPulso());
        v = v.replaceAll(",", ".");
        for (int i = 0; i <= Configuracoes.CBValorPorPulso.getItemCount() - 1; i++) {
            if (v.equals(Configuracoes.CBValorPorPulso.getItemAt(i))) {
                Configuracoes.CBValorPorPulso.setSelectedIndex(i);
                break;
            }
        }

        Configuracoes.TextPulsoCreditos.setDocument(new SoNumeros());
        Configuracoes.TextComissaoValor.setDocument(new SoNumeros());
        Configuracoes.EdtNumCreditosGratis.setDocument(new SoNumeros());
        Configuracoes.EdtNumCreditosGratis.setText("" + creditos.getNumeroCreditosBonus());
        Configuracoes.ChkCredLivre.setSelected(creditos.isModoLivre());
        Configuracoes.TextCredInicial.setText("" + creditos.getCreditosInicial());
        Configuracoes.TextValorPulso.setText("" + creditos.getValorDoPulso());
        Configuracoes.TextPulsoCreditos.setText("" + creditos.getCreditosPorPulso());
        Configuracoes.TextComissaoValor.setText("" + creditos.getComissaoDoBar());
        Configuracoes.LblCreditosNaMaquina.setText("CRÉDITOS NA MÁQUINA: " + creditos.getNumCreditos());

        // Only a true value touches the checkbox; a false value leaves it as it already is.
        if (creditos.isTocarSomCreditos() == true) {
            Configuracoes.ChkSomCreditos.setSelected(true);
        }
        //controle de vendas
        Configuracoes.LblCreditosVendidos.setText("" + creditos.getTotalCreditosVendidos());

        // Money in the machine is the pulse value times the pulses inserted, and the bar keeps its
        // percentage. For example, 0.50 times 20 pulses is 10.00, and with a 30 percent commission
        // 70 percent remains, which shows as R$ 7,00.
        double valorNaMaquina = (creditos.getValorDoPulso() * creditos.getNumeroPulsoInseridos());
        Configuracoes.LblValorNaMaquina.setText("R$ " + formatoDois.format(valorNaMaquina));
        int porc = (100 - creditos.getComissaoDoBar());
        double valorAReceber = ((valorNaMaquina * porc) / 100);
        Configuracoes.LblValorAReceber.setText("R$ " + formatoDois.format(valorAReceber));
        Configuracoes.BtnRecolher.setEnabled(true);

        // Collecting is offered only when some credits were sold since the last collection.
        if (creditos.getTotalCreditosVendidos() == 0) {
            Configuracoes.BtnRecolher.setEnabled(false);
        }
        //chamando relatorio de vendas
        relatorioVendas();

    }

    /**
     * Rebuilds the sales table from scratch, with one row per file in the folder, in the order
     * listFiles returns them and with the columns listed below. A file that cannot be read shows
     * an error, and the loop goes on with the next one.
     */
    public void relatorioVendas() {
        File f;
        File[] files;
        files = pastaRelatorios.listFiles();
        /*tabela
  0 creditos vendidos
  1 valor na maquina
  2 comissão do bar
  3  valor a receber
  4  data
  5 hora
  */
        Properties propsSelMidia = new Properties();
        InputStream isSelMidia = null;
        JTable t = Configuracoes.TblRelatorioVendas;
        DefaultTableModel model = (DefaultTableModel) t.getModel();
        // Rows are removed directly from the data vector, which fires no table-model event, so
        // updateUI and revalidate are what make the table redraw empty.
        model.getDataVector().removeAllElements();
        t.updateUI();
        t.revalidate();
        // listFiles above is null when the folder is missing; the existence check here keeps the
        // loop from reaching it.
        if ((pastaRelatorios.exists()) && (pastaRelatorios.list().length > 0)) {
            for (File file : files) { //lista arquivos na pastas relatorios
                String arquivo = "./relatorios/" + file.getName();
                try {
                    f = new File(arquivo);
                    isSelMidia = new FileInputStream(f);
                    propsSelMidia.load(isSelMidia);
                    String creditosVendidos = propsSelMidia.getProperty("creditosVendidos", "0");
                    String valor = propsSelMidia.getProperty("valorNaMaquina", "0");
                    String comissao = (propsSelMidia.getProperty("comissaoDoBar", "0") + "%");
                    String aReceber = propsSelMidia.getProperty("valorAReceber", "0");
                    String data = propsSelMidia.getProperty("data", "0");
                    String hora = propsSelMidia.getProperty("hora", "0");
                    model.addRow(new Object[]{creditosVendidos, valor, comissao, aReceber, data, hora});

                    isSelMidia.close();
                } catch (Exception e) {
                    funcoesGlobais.erroMensagem("ERRO GERANDO RELATÓRIO DE VENDAS." + e.getMessage());
                }
            }
        }
        Configuracoes.BtnLimparRelatorio.setEnabled(true);
        if (model.getRowCount() == 0) {
            Configuracoes.BtnLimparRelatorio.setEnabled(false);
        }
        // Creating the folder here means it exists after each iniCreditos.
        // recolherCreditosVendidos relies on this to write its report, including right after
        // limparRelatorioVendas has deleted the folder.
        if (!pastaRelatorios.exists()) {
            pastaRelatorios.mkdir();
        }
    }

    /**
     * Deletes children before their directory, because a directory can be deleted only once it is
     * empty.
     */
    public void remover(File f) //recebe um arquivo ou diretório
    {
        if (f.isDirectory()) //testa se é diretório
        {
            File[] files = f.listFiles(); //pega a lista de arquivos

            for (int i = 0; i < files.length; i++) { //percorre todo a lista do diretório
                remover(files[i]); //chama recursivamente o método para remover
                //cada item do diretório

            }
        }
        f.delete(); //remove o arquivo ou o diretório já vazio
    }

    /**
     * Same depth-first delete, but it stops at the first child that fails and returns false,
     * leaving the rest in place. The result is that of deleting dir itself, which is false when
     * dir does not exist.
     */
    public static boolean deleteDir(File dir) {
        if (dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                System.out.println("Dir: " + children[i]);
                if (!success) {
                    return false;
                }
            }
        }
        // The directory is now empty so delete it
        return dir.delete();
    }

    private void deleteFile(File f) {
        if (f.isDirectory()) { // Loop through the directory
            for (File sub : f.listFiles()) {
                deleteFile(sub);
            }
        }
        f.delete();
    }

    /**
     * iniCreditos afterwards empties the table and, through relatorioVendas, makes a new empty
     * reports folder.
     */
    public void limparRelatorioVendas() throws IOException {

        deleteDir(new File("./relatorios"));
        iniCreditos();
    }

    /**
     * The slashes in this pattern are stripped by recolherCreditosVendidos, giving the yyyyMMdd
     * part of the report file name.
     */
    private String getDateFile() {
        DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");
        Date date = new Date();
        return dateFormat.format(date);
    }

    private String getDate() {
        DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
        Date date = new Date();
        return dateFormat.format(date);
    }

    private String getTime() {
        DateFormat dateFormat = new SimpleDateFormat("HH:mm:ss");
        Date date = new Date();
        return dateFormat.format(date);
    }

    /**
     * The report file is named venda_ followed by yyyyMMddHHmmss, so names sort by collection
     * time. The two money values are stored as the label texts, R$ prefix included, and
     * relatorioVendas shows them back unchanged.
     */
    public void recolherCreditosVendidos() {
        //salvando dados em um arquivo de relatorio
        String arq = getDateFile().replaceAll("/", "") + getTime().replaceAll(":", "");
        try {
            Properties props = new Properties();
            props.setProperty("creditosVendidos", "" + creditos.getTotalCreditosVendidos());
            props.setProperty("valorNaMaquina", "" + Configuracoes.LblValorNaMaquina.getText());
            props.setProperty("comissaoDoBar", "" + creditos.getComissaoDoBar());
            props.setProperty("valorAReceber", "" + Configuracoes.LblValorAReceber.getText());
            props.setProperty("data", "" + getDate());
            props.setProperty("hora", "" + getTime());
            File f = new File("./relatorios/venda_" + arq + ".properties");

            OutputStream out = new FileOutputStream(f);
            props.store(out, "CONTROLE DE VENDAS");
            out.close();
        } catch (Exception e) {
            funcoesGlobais.erroMensagem("ERRO AO RECOLHER CREDITOS VENDIDOS:  " + e.getMessage());
            return;
        }

        // The counters are reset only once the report file is written.
        creditos.setTotalCreditosVendidos(0);
        creditos.setNumeroPulsoInseridos(0);
        Configuracoes.LblCreditosVendidos.setText("" + creditos.getTotalCreditosVendidos());

        // These placeholders hold only until iniCreditos recomputes both labels from the now-zero
        // pulse count.
        Configuracoes.LblValorNaMaquina.setText("R$ 00,00");
        Configuracoes.LblValorAReceber.setText("R$ 00,00");

        // salvar parses every numeric field with Integer.parseInt, so each must hold an integer;
        // with an empty field it shows an error and writes nothing.
        salvar();

        iniCreditos();
    }

    /**
     * Zeroes the credits held in the machine and saves them at once. It then updates both the
     * settings label and the main screen counter, which zeroPad pads to two places.
     */
    public void zerarCreditos() {
        creditos.setNumCreditos(0);
        creditos.salvarCreditos();
        Configuracoes.LblCreditosNaMaquina.setText("CRÉDITOS NA MÁQUINA: " + creditos.getNumCreditos());
        TelaPrincipal.LblCreditos.setText(funcoesGlobais.zeroPad(creditos.getNumCreditos(), 2));
    }

    public void salvar() {
        // An empty numeric field throws NumberFormatException: the error is shown and the file is
        // not written.
        try {
            creditos.setModoLivre(Configuracoes.ChkCredLivre.isSelected());

            creditos.setNumeroCreditosBonus(Integer.parseInt(Configuracoes.EdtNumCreditosGratis.getText()));

            creditos.setCreditosInicial(Integer.parseInt(Configuracoes.TextCredInicial.getText()));
            // This reads the dot-decimal combo item, the same format that iniCreditos matches against.
            double v = Double.valueOf(Configuracoes.CBValorPorPulso.getItemAt(Configuracoes.CBValorPorPulso.getSelectedIndex()));
            creditos.setValorDoPulso(v);

            creditos.setCreditosPorPulso(Integer.parseInt(Configuracoes.TextPulsoCreditos.getText()));
            creditos.setComissaoDoBar(Integer.parseInt(Configuracoes.TextComissaoValor.getText()));
            if (Configuracoes.ChkSomCreditos.isSelected() == true) {
                creditos.setTocarSomCreditos(true);
            } else {
                creditos.setTocarSomCreditos(false);
            }
            creditos.salvarCreditos();
        } catch (NumberFormatException e) {
            funcoesGlobais.erroMensagem("ERRO SALVANDO DADOS DE CRÉDITOS!");
        }
    }
}
