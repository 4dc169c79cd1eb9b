/*
 * Loads the prize game settings into static fields and into three public static arrays of six
 * entries, which any class can read or change directly. carregar reads each key with the current
 * value as its default, so absent keys keep the built-in or earlier values. The file is read
 * through CarregaConfig.lerPropriedades, so a missing file leaves everything unchanged.
 */
package inicializacao;

import java.util.Properties;

/**
 * Jogo de prêmios (./config/caca_premios.properties, gravado por ZalsaRix.salvar). Chaves 1 a 6
 * para as posições 0 a 5 dos vetores. Estado static: toda instância o compartilha.
 */
public class CarregaConfigCacaPremios {

    /**
     * These are relative paths, resolved against the working directory.
     */
    private static final String PASTA_CACA_PREMIOS = "./premios";
    private static final String PATH_IMAGENS_PREMIOS = "./imagens/premios/";

    public static String[] arrayDescricaoPremios = {"PRÊMIO 1", "PRÊMIO 2", "PRÊMIO 3", "PRÊMIO 4", "PRÊMIO 5", "PRÊMIO 6"};
    // Créditos acumulados para sair cada prêmio
    public static int[] arrayValorPremios = {100, 200, 300, 400, 500, 50};
    // Créditos acumulados na máquina para cada prêmio
    public static double[] arrayValorNaMaquina = new double[6];

    private static boolean ativado = false;
    private static int tempoTelaPremiacao = 10;
    private static int numeroCreditosGratisPremio = 2;
    private static boolean ativarPremiosAleatorios = false;
    private static int valorParaSairPremiosAleatorio = 100;
    private static double valorNaMaquinaPremioAleatorio = 0;
    private static boolean centralizarCacaPremio = false;
    private static boolean exibirSomenteQuandoPremioSair = false;

    public void carregar() {
        Properties props = CarregaConfig.lerPropriedades("./config/caca_premios.properties");

        // The bound 5 matches the six-entry arrays; for i = 2, the keys premio3, valor3 and
        // valorNaMaquina3 fill index 2.
        for (int i = 0; i <= 5; i++) {
            arrayDescricaoPremios[i] = props.getProperty("premio" + (i + 1), arrayDescricaoPremios[i]);
            // A non-integer value such as "10.5" throws, stopping carregar with the earlier
            // entries already changed.
            arrayValorPremios[i] = Integer.parseInt(props.getProperty("valor" + (i + 1), "" + arrayValorPremios[i]));
            // The default is built from a double, such as "0.0", which parseDouble reads back; a
            // comma decimal such as "12,5" throws NumberFormatException.
            arrayValorNaMaquina[i] = Double.parseDouble(props.getProperty("valorNaMaquina" + (i + 1), "" + arrayValorNaMaquina[i]));
        }
        // Only "true", in any case, turns a flag on; any other text turns it off.
        ativado = Boolean.parseBoolean(props.getProperty("ativado", "" + ativado));
        tempoTelaPremiacao = Integer.parseInt(props.getProperty("tempoTelaPremiacao", "" + tempoTelaPremiacao));
        numeroCreditosGratisPremio = Integer.parseInt(props.getProperty("numeroCreditosGratisPremio", "" + numeroCreditosGratisPremio));
        ativarPremiosAleatorios = Boolean.parseBoolean(props.getProperty("ativarPremiosAleatorios", "" + ativarPremiosAleatorios));
        valorParaSairPremiosAleatorio = Integer.parseInt(props.getProperty("valorParaSairPremiosAleatorio", "" + valorParaSairPremiosAleatorio));
        valorNaMaquinaPremioAleatorio = Double.parseDouble(props.getProperty("valorNaMaquinaPremioAleatorio", "" + valorNaMaquinaPremioAleatorio));
        centralizarCacaPremio = Boolean.parseBoolean(props.getProperty("centralizarCacaPremio", "" + centralizarCacaPremio));
        exibirSomenteQuandoPremioSair = Boolean.parseBoolean(props.getProperty("exibirSomenteQuandoPremioSair", "" + exibirSomenteQuandoPremioSair));
    }

    public String getPASTA_CACA_PREMIOS() {
        return PASTA_CACA_PREMIOS;
    }

    public String getPATH_IMAGENS_PREMIOS() {
        return PATH_IMAGENS_PREMIOS;
    }

    public boolean isAtivado() {
        return ativado;
    }

    public int getTempoTelaPremiacao() {
        return tempoTelaPremiacao;
    }

    public int getNumeroCreditosGratisPremio() {
        return numeroCreditosGratisPremio;
    }

    public boolean isAtivarPremiosAleatorios() {
        return ativarPremiosAleatorios;
    }

    public int getValorParaSairPremiosAleatorio() {
        return valorParaSairPremiosAleatorio;
    }

    public double getValorNaMaquinaPremioAleatorio() {
        return valorNaMaquinaPremioAleatorio;
    }

    public void setValorNaMaquinaPremioAleatorio(double valorNaMaquinaPremioAleatorio) {
        // The parameter shadows the static field, so the class name is needed to write it. The
        // value only changes in memory and is not written to the file here.
        CarregaConfigCacaPremios.valorNaMaquinaPremioAleatorio = valorNaMaquinaPremioAleatorio;
    }

    public boolean isCentralizarCacaPremio() {
        return centralizarCacaPremio;
    }

    public boolean isExibirSomenteQuandoPremioSair() {
        return exibirSomenteQuandoPremioSair;
    }
}
