/*
 * Keeps the credit balance and sales counters in static fields, loads them with carregar and
 * writes all ten back to ./config/creditos.properties through salvarCreditos. Each credit change
 * updates the fields first, then saves the file, then refreshes the on-screen counter label.
 * inserirCreditos also creates the media player and ZalsaRix on its first call, may play a sound,
 * and starts a ZalsaRix draw when the prize game is enabled and no draw is running.
 */
package inicializacao;

import funcoes.FuncoesGlobais;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Properties;

import ralrevia.TocarMidia;

import telas.TelaPrincipal;

import zalsarix.ZalsaRix;

/**
 * Créditos e vendas (./config/creditos.properties). Estado static: toda instância o compartilha.
 */
public class CarregaConfigCreditos {

    /**
     * Shared prize-game settings; inserirCreditos asks it whether the game is enabled before
     * starting a draw.
     */
    static CarregaConfigCacaPremios carregaConfigCacaPremios = new CarregaConfigCacaPremios();
    // Criados no primeiro crédito: as classes deles criam esta em seus campos static
    private static TocarMidia tocarMidia;
    /**
     * Null until the first inserirCreditos call, so code reading it earlier gets null.
     */
    public static ZalsaRix zalsaRix;

    /**
     * Current balance shown on screen; raised by inserirCreditos and devolverCreditos, lowered by
     * removerCreditos.
     */
    private static int numCreditos = 0;
    private static boolean modoLivre = false;
    private static int creditosInicial = 0;
    private static double valorDoPulso = 1.0;
    private static int creditosPorPulso = 1;
    private static int comissaoDoBar = 0;
    private static int numeroCreditosBonus = 1;
    private static boolean tocarSomCreditos = true;
    /**
     * Grows only in inserirCreditos, by creditosPorPulso per pulse; credits given back through
     * devolverCreditos are not counted as sold.
     */
    private static int totalCreditosVendidos = 0;
    /**
     * One per inserirCreditos call, whatever creditosPorPulso is.
     */
    private static int numeroPulsoInseridos = 0;

    /**
     * A missing key falls back to the field's current value, which is the declared default on
     * first load. Non-numeric text makes parseInt or parseDouble throw NumberFormatException, and
     * fields read before that key keep their new values.
     */
    public void carregar() {
        Properties props = CarregaConfig.lerPropriedades("./config/creditos.properties");

        numCreditos = Integer.parseInt(props.getProperty("numCreditos", "" + numCreditos));
        modoLivre = Boolean.parseBoolean(props.getProperty("modoLivre", "" + modoLivre));
        creditosInicial = Integer.parseInt(props.getProperty("creditosInicial", "" + creditosInicial));
        valorDoPulso = Double.parseDouble(props.getProperty("valorDoPulso", "" + valorDoPulso));
        creditosPorPulso = Integer.parseInt(props.getProperty("creditosPorPulso", "" + creditosPorPulso));
        comissaoDoBar = Integer.parseInt(props.getProperty("comissaoDoBar", "" + comissaoDoBar));
        numeroCreditosBonus = Integer.parseInt(props.getProperty("numeroCreditosBonus", "" + numeroCreditosBonus));
        tocarSomCreditos = Boolean.parseBoolean(props.getProperty("tocarSomCreditos", "" + tocarSomCreditos));
        totalCreditosVendidos = Integer.parseInt(props.getProperty("totalCreditosVendidos", "" + totalCreditosVendidos));
        numeroPulsoInseridos = Integer.parseInt(props.getProperty("numeroPulsoInseridos", "" + numeroPulsoInseridos));
    }

    /**
     * Rebuilds the whole file from the fields, replacing its old contents. Any exception is only
     * logged through gravarLog and not rethrown, so the in-memory values stay changed even when
     * the write fails.
     */
    public void salvarCreditos() {
        try {
            Properties props = new Properties();
            props.setProperty("numCreditos", "" + numCreditos);
            props.setProperty("modoLivre", "" + modoLivre);
            props.setProperty("creditosInicial", "" + creditosInicial);
            props.setProperty("valorDoPulso", "" + valorDoPulso);
            props.setProperty("creditosPorPulso", "" + creditosPorPulso);
            props.setProperty("comissaoDoBar", "" + comissaoDoBar);
            props.setProperty("numeroCreditosBonus", "" + numeroCreditosBonus);
            props.setProperty("tocarSomCreditos", "" + tocarSomCreditos);
            props.setProperty("totalCreditosVendidos", "" + totalCreditosVendidos);
            props.setProperty("numeroPulsoInseridos", "" + numeroPulsoInseridos);

            OutputStream out = new FileOutputStream(new File("./config/creditos.properties"));
            props.store(out, "CONFIG CREDITOS");
            out.close();
        } catch (Exception e) {
            new FuncoesGlobais().gravarLog("ERRO SALVANDO CREDITOS: " + e.getMessage());
        }
    }

    // Um pulso de moeda
    public void inserirCreditos() {
        // Example: with creditosPorPulso 2 and a balance of 3, the balance becomes 5,
        // totalCreditosVendidos rises by 2 and numeroPulsoInseridos by 1.
        numCreditos = numCreditos + creditosPorPulso;
        totalCreditosVendidos = totalCreditosVendidos + creditosPorPulso;
        numeroPulsoInseridos++;
        salvarCreditos();
        exibirCreditos();

        // Both objects are created together here, so checking tocarMidia alone also guarantees
        // zalsaRix is non-null below.
        if (tocarMidia == null) {
            tocarMidia = new TocarMidia();
            zalsaRix = new ZalsaRix();
        }
        if (tocarSomCreditos) {
            tocarMidia.tocarEfeitos("./audio/creditos.wav");
        }
        // Sorteio do jogo de prêmios com os créditos que entraram
        if (carregaConfigCacaPremios.isAtivado() && !zalsaRix.isSorteando()) {
            // The draw receives the credits of this one pulse; a pulse that arrives while a draw
            // is running starts none.
            zalsaRix.iniciar(creditosPorPulso);
        }
    }

    /**
     * Adds n back to the balance only; the sales total and the pulse count stay unchanged.
     */
    public void devolverCreditos(int n) {
        numCreditos = numCreditos + n;
        salvarCreditos();
        exibirCreditos();
    }

    /**
     * Subtracts n as given, e.g. 5 minus 2 leaves 3, then saves and redisplays like the other
     * credit changes.
     */
    public void removerCreditos(int n) {
        numCreditos = numCreditos - n;
        salvarCreditos();
        exibirCreditos();
    }

    private void exibirCreditos() {
        TelaPrincipal.LblCreditos.setText(new FuncoesGlobais().zeroPad(numCreditos, 2));
    }

    public int getNumCreditos() {
        return numCreditos;
    }

    /**
     * Like every setter here, changes only the shared static field; nothing is saved or displayed
     * until salvarCreditos or a credit method runs.
     */
    public void setNumCreditos(int numCreditos) {
        CarregaConfigCreditos.numCreditos = numCreditos;
    }

    public boolean isModoLivre() {
        return modoLivre;
    }

    public void setModoLivre(boolean modoLivre) {
        CarregaConfigCreditos.modoLivre = modoLivre;
    }

    public int getCreditosInicial() {
        return creditosInicial;
    }

    public void setCreditosInicial(int creditosInicial) {
        CarregaConfigCreditos.creditosInicial = creditosInicial;
    }

    public double getValorDoPulso() {
        return valorDoPulso;
    }

    public void setValorDoPulso(double valorDoPulso) {
        CarregaConfigCreditos.valorDoPulso = valorDoPulso;
    }

    public int getCreditosPorPulso() {
        return creditosPorPulso;
    }

    public void setCreditosPorPulso(int creditosPorPulso) {
        CarregaConfigCreditos.creditosPorPulso = creditosPorPulso;
    }

    public int getComissaoDoBar() {
        return comissaoDoBar;
    }

    public void setComissaoDoBar(int comissaoDoBar) {
        CarregaConfigCreditos.comissaoDoBar = comissaoDoBar;
    }

    public int getNumeroCreditosBonus() {
        return numeroCreditosBonus;
    }

    public void setNumeroCreditosBonus(int numeroCreditosBonus) {
        CarregaConfigCreditos.numeroCreditosBonus = numeroCreditosBonus;
    }

    public boolean isTocarSomCreditos() {
        return tocarSomCreditos;
    }

    public void setTocarSomCreditos(boolean tocarSomCreditos) {
        CarregaConfigCreditos.tocarSomCreditos = tocarSomCreditos;
    }

    public int getTotalCreditosVendidos() {
        return totalCreditosVendidos;
    }

    public void setTotalCreditosVendidos(int totalCreditosVendidos) {
        CarregaConfigCreditos.totalCreditosVendidos = totalCreditosVendidos;
    }

    public int getNumeroPulsoInseridos() {
        return numeroPulsoInseridos;
    }

    public void setNumeroPulsoInseridos(int numeroPulsoInseridos) {
        CarregaConfigCreditos.numeroPulsoInseridos = numeroPulsoInseridos;
    }
}
