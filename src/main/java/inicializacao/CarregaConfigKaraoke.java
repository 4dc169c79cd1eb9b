/*
 * Holds the karaoke settings in static fields that carregar fills from
 * ./config/karaoke.properties, and exposes them through getters and setters. A missing key falls
 * back to the field's current value. controleMicofone builds an amixer command from idPlacaSom,
 * microfoneNomeDispositivo and volumeMicrofone and runs it through
 * FuncoesGlobais.linuxComandoTerminal. The two names of the numeric karaoke track live only in
 * memory and carregar never touches them. Setters here change memory only, and nothing in this
 * class writes the file.
 */
package inicializacao;

import funcoes.FuncoesGlobais;

import java.util.Properties;

/**
 * Configurações de karaokê (./config/karaoke.properties, gravado por ConfigKaraoke.salvar).
 * Estado static: toda instância o compartilha.
 */
public class CarregaConfigKaraoke {

    /**
     * Relative to the working directory; returned unchanged by getPASTA_KARAOKE.
     */
    private static final String PASTA_KARAOKE = "./karaoke";
    // Lido pela tela de espera do cantor pelo nome, na pasta de trabalho
    private static final String ARQUIVO_BD_KARAOKE_NUMERICO = "bd_karaoke.ini";

    private static boolean usarMicExterno = false;
    private static boolean desativaPesquisaPorGenero = false;
    private static boolean exibirPontuacao = true;
    private static boolean modoSomenteKaraoke = false;
    private static boolean tocarSomEsperaCantor = true;
    /**
     * Sound card number for amixer. Any negative value, like the default -1, leaves out the -c
     * option, so amixer uses its default card.
     */
    private static int idPlacaSom = -1;
    private static int creditoPorKaraoke = 2;
    private static int pontuacaoMinima = 60;
    /**
     * Empty by default, which makes isPodeAlternarModo return false.
     */
    private static String generoKaraoke = "";
    /**
     * Percentage written into the amixer command when capture is turned on, e.g. 80 becomes 80%.
     */
    private static int volumeMicrofone = 80;
    private static String arquivoGeneroKaraoke = "";
    private static boolean desligarMicNaoKaraoke = false;
    private static boolean fecharAutomaticamenteTelaEsperaCantor = false;
    /**
     * amixer control name, placed inside single quotes in the command so a name with spaces stays
     * one argument.
     */
    private static String microfoneNomeDispositivo = "Mic";
    private static boolean gerarCatalogoCodigoOriginalDoKaraoke = false;

    // Só em memória: nomes do karaokê numérico tocando
    private static String nomeAlbumKaraokeNumerico = "";
    /**
     * Empty until its setter runs; carregar leaves both names as they are.
     */
    private static String nomeMusicaKaraokeNumerico = "";

    /**
     * String keys take the file text unchanged. Boolean keys become true only for the text true in
     * any letter case, so yes reads as false. A non-numeric value for a number key throws
     * NumberFormatException.
     */
    public void carregar() {
        Properties props = CarregaConfig.lerPropriedades("./config/karaoke.properties");

        usarMicExterno = Boolean.parseBoolean(props.getProperty("usarMicExterno", "" + usarMicExterno));
        desativaPesquisaPorGenero = Boolean.parseBoolean(props.getProperty("desativaPesquisaPorGenero", "" + desativaPesquisaPorGenero));
        exibirPontuacao = Boolean.parseBoolean(props.getProperty("exibirPontuacao", "" + exibirPontuacao));
        modoSomenteKaraoke = Boolean.parseBoolean(props.getProperty("modoSomenteKaraoke", "" + modoSomenteKaraoke));
        tocarSomEsperaCantor = Boolean.parseBoolean(props.getProperty("tocarSomEsperaCantor", "" + tocarSomEsperaCantor));
        idPlacaSom = Integer.parseInt(props.getProperty("idPlacaSom", "" + idPlacaSom));
        creditoPorKaraoke = Integer.parseInt(props.getProperty("creditoPorKaraoke", "" + creditoPorKaraoke));
        pontuacaoMinima = Integer.parseInt(props.getProperty("pontuacaoMinima", "" + pontuacaoMinima));
        generoKaraoke = props.getProperty("generoKaraoke", generoKaraoke);
        volumeMicrofone = Integer.parseInt(props.getProperty("volumeMicrofone", "" + volumeMicrofone));
        arquivoGeneroKaraoke = props.getProperty("arquivoGeneroKaraoke", arquivoGeneroKaraoke);
        desligarMicNaoKaraoke = Boolean.parseBoolean(props.getProperty("desligarMicNaoKaraoke", "" + desligarMicNaoKaraoke));
        fecharAutomaticamenteTelaEsperaCantor = Boolean.parseBoolean(props.getProperty("fecharAutomaticamenteTelaEsperaCantor", "" + fecharAutomaticamenteTelaEsperaCantor));
        microfoneNomeDispositivo = props.getProperty("microfoneNomeDispositivo", microfoneNomeDispositivo);
        gerarCatalogoCodigoOriginalDoKaraoke = Boolean.parseBoolean(props.getProperty("gerarCatalogoCodigoOriginalDoKaraoke", "" + gerarCatalogoCodigoOriginalDoKaraoke));
    }

    // Liga ("on") ou desliga ("off") a captura do microfone pelo amixer (só Linux)
    public void controleMicofone(String estado) {
        FuncoesGlobais funcoesGlobais = new FuncoesGlobais();
        String placa = "";
        // Example: idPlacaSom 1 gives placa "-c 1 ", and with the other defaults the on command is
        // amixer -c 1 sset 'Mic' 80% cap.
        if (idPlacaSom >= 0) {
            placa = "-c " + idPlacaSom + " ";
        }
        // Only the exact text on turns capture on. Every other value, including On, goes to the
        // nocap branch, and a null estado throws NullPointerException here.
        if (estado.equals("on")) {
            funcoesGlobais.linuxComandoTerminal("amixer " + placa + "sset '" + microfoneNomeDispositivo + "' " + volumeMicrofone + "% cap");
        } else {
            // The off command carries no volume, only nocap.
            funcoesGlobais.linuxComandoTerminal("amixer " + placa + "sset '" + microfoneNomeDispositivo + "' nocap");
        }
    }

    // Só alterna karaokê/jukebox com um gênero de karaokê configurado
    public boolean isPodeAlternarModo() {
        // A genre made only of spaces is not equal to the empty string, so it still allows
        // switching.
        return !generoKaraoke.equals("");
    }

    public String getPASTA_KARAOKE() {
        return PASTA_KARAOKE;
    }

    public String getARQUIVO_BD_KARAOKE_NUMERICO() {
        return ARQUIVO_BD_KARAOKE_NUMERICO;
    }

    public boolean isUsarMicExterno() {
        return usarMicExterno;
    }

    public void setUsarMicExterno(boolean usarMicExterno) {
        CarregaConfigKaraoke.usarMicExterno = usarMicExterno;
    }

    /**
     * This field has no setter, so only carregar changes it.
     */
    public boolean isDesativaPesquisaPorGenero() {
        return desativaPesquisaPorGenero;
    }

    public boolean isExibirPontuacao() {
        return exibirPontuacao;
    }

    public void setExibirPontuacao(boolean exibirPontuacao) {
        CarregaConfigKaraoke.exibirPontuacao = exibirPontuacao;
    }

    public boolean isModoSomenteKaraoke() {
        return modoSomenteKaraoke;
    }

    public void setModoSomenteKaraoke(boolean modoSomenteKaraoke) {
        CarregaConfigKaraoke.modoSomenteKaraoke = modoSomenteKaraoke;
    }

    public boolean isTocarSomEsperaCantor() {
        return tocarSomEsperaCantor;
    }

    public void setTocarSomEsperaCantor(boolean tocarSomEsperaCantor) {
        CarregaConfigKaraoke.tocarSomEsperaCantor = tocarSomEsperaCantor;
    }

    public int getIdPlacaSom() {
        return idPlacaSom;
    }

    public void setIdPlacaSom(int idPlacaSom) {
        CarregaConfigKaraoke.idPlacaSom = idPlacaSom;
    }

    public int getCreditoPorKaraoke() {
        return creditoPorKaraoke;
    }

    public void setCreditoPorKaraoke(int creditoPorKaraoke) {
        CarregaConfigKaraoke.creditoPorKaraoke = creditoPorKaraoke;
    }

    public int getPontuacaoMinima() {
        return pontuacaoMinima;
    }

    public void setPontuacaoMinima(int pontuacaoMinima) {
        CarregaConfigKaraoke.pontuacaoMinima = pontuacaoMinima;
    }

    public String getGeneroKaraoke() {
        return generoKaraoke;
    }

    public void setGeneroKaraoke(String generoKaraoke) {
        CarregaConfigKaraoke.generoKaraoke = generoKaraoke;
    }

    public int getVolumeMicrofone() {
        return volumeMicrofone;
    }

    public void setVolumeMicrofone(int volumeMicrofone) {
        CarregaConfigKaraoke.volumeMicrofone = volumeMicrofone;
    }

    public String getArquivoGeneroKaraoke() {
        return arquivoGeneroKaraoke;
    }

    public void setArquivoGeneroKaraoke(String arquivoGeneroKaraoke) {
        CarregaConfigKaraoke.arquivoGeneroKaraoke = arquivoGeneroKaraoke;
    }

    public boolean isDesligarMicNaoKaraoke() {
        return desligarMicNaoKaraoke;
    }

    public void setDesligarMicNaoKaraoke(boolean desligarMicNaoKaraoke) {
        CarregaConfigKaraoke.desligarMicNaoKaraoke = desligarMicNaoKaraoke;
    }

    public boolean isFecharAutomaticamenteTelaEsperaCantor() {
        return fecharAutomaticamenteTelaEsperaCantor;
    }

    public void setFecharAutomaticamenteTelaEsperaCantor(boolean fecharAutomaticamenteTelaEsperaCantor) {
        CarregaConfigKaraoke.fecharAutomaticamenteTelaEsperaCantor = fecharAutomaticamenteTelaEsperaCantor;
    }

    public String getMicrofoneNomeDispositivo() {
        return microfoneNomeDispositivo;
    }

    public void setMicrofoneNomeDispositivo(String microfoneNomeDispositivo) {
        CarregaConfigKaraoke.microfoneNomeDispositivo = microfoneNomeDispositivo;
    }

    public boolean isGerarCatalogoCodigoOriginalDoKaraoke() {
        return gerarCatalogoCodigoOriginalDoKaraoke;
    }

    public void setGerarCatalogoCodigoOriginalDoKaraoke(boolean gerarCatalogoCodigoOriginalDoKaraoke) {
        CarregaConfigKaraoke.gerarCatalogoCodigoOriginalDoKaraoke = gerarCatalogoCodigoOriginalDoKaraoke;
    }

    public String getNomeAlbumKaraokeNumerico() {
        return nomeAlbumKaraokeNumerico;
    }

    /**
     * Not loaded or saved, so a value set here survives carregar but not a restart of the program.
     */
    public void setNomeAlbumKaraokeNumerico(String nomeAlbumKaraokeNumerico) {
        CarregaConfigKaraoke.nomeAlbumKaraokeNumerico = nomeAlbumKaraokeNumerico;
    }

    public String getNomeMusicaKaraokeNumerico() {
        return nomeMusicaKaraokeNumerico;
    }

    public void setNomeMusicaKaraokeNumerico(String nomeMusicaKaraokeNumerico) {
        CarregaConfigKaraoke.nomeMusicaKaraokeNumerico = nomeMusicaKaraokeNumerico;
    }
}
