/*
 * Loads the media settings from ./config/midias.properties into static fields and hands them out
 * through getters. Each key falls back to the field's current value when it is absent. The loaded
 * values have no setters, so carregar is the only way they change. tocarMidiaAutoAposParar works
 * the other way round: its setter writes it, and it is never loaded or saved.
 */
package inicializacao;

import java.util.Properties;

/**
 * Configurações das mídias (./config/midias.properties). Estado static: toda instância o
 * compartilha.
 */
public class CarregaConfigMidias {

    /**
     * Fixed folder name, not read from the file.
     */
    private static final String NOME_PASTA_MAIS_TOCADAS = "MAIS TOCADAS";

    private static int creditoPorMusicas = 1;
    private static int creditoPorVideos = 1;
    /**
     * Has its own key, getter and default of 30, separate from tempoMidiaGratis below; the two are
     * loaded independently.
     */
    private static int tempoDaMidiaGratis = 30;
    private static int tempoMidiaGratis = 120;
    private static int tempoPesquisarAutomaticamente = 5;
    private static boolean pesquisarAutomaticamente = false;
    private static int tempoRemoverMidia = 10;
    /**
     * Kept as raw text such as 16:9 and never parsed here, so any string in the file is accepted.
     */
    private static String videoAspectRatio = "16:9";
    private static boolean apagarMidiaQqMomento = false;
    private static boolean interromperMidiaGratisQQTecla = true;
    private static boolean naoTocarKaraokeGratis = true;
    private static boolean podeMidiaRepetida = false;
    private static boolean tocarMidiaGratis = false;
    private static boolean tocarMidiaGratisAteOFinal = false;
    // Só em memória
    private static boolean tocarMidiaAutoAposParar;

    /**
     * Integer keys throw NumberFormatException on non-numeric text, and fields read before the bad
     * key are already updated. Boolean keys read anything but true, in any case, as false.
     */
    public void carregar() {
        Properties props = CarregaConfig.lerPropriedades("./config/midias.properties");

        creditoPorMusicas = Integer.parseInt(props.getProperty("creditoPorMusicas", "" + creditoPorMusicas));
        creditoPorVideos = Integer.parseInt(props.getProperty("creditoPorVideos", "" + creditoPorVideos));
        tempoDaMidiaGratis = Integer.parseInt(props.getProperty("tempoDaMidiaGratis", "" + tempoDaMidiaGratis));
        tempoMidiaGratis = Integer.parseInt(props.getProperty("tempoMidiaGratis", "" + tempoMidiaGratis));
        tempoPesquisarAutomaticamente = Integer.parseInt(props.getProperty("tempoPesquisarAutomaticamente", "" + tempoPesquisarAutomaticamente));
        // Loaded apart from tempoPesquisarAutomaticamente; this class does not link the two
        // values.
        pesquisarAutomaticamente = Boolean.parseBoolean(props.getProperty("pesquisarAutomaticamente", "" + pesquisarAutomaticamente));
        tempoRemoverMidia = Integer.parseInt(props.getProperty("tempoRemoverMidia", "" + tempoRemoverMidia));
        videoAspectRatio = props.getProperty("videoAspectRatio", videoAspectRatio);
        apagarMidiaQqMomento = Boolean.parseBoolean(props.getProperty("apagarMidiaQqMomento", "" + apagarMidiaQqMomento));
        interromperMidiaGratisQQTecla = Boolean.parseBoolean(props.getProperty("interromperMidiaGratisQQTecla", "" + interromperMidiaGratisQQTecla));
        naoTocarKaraokeGratis = Boolean.parseBoolean(props.getProperty("naoTocarKaraokeGratis", "" + naoTocarKaraokeGratis));
        podeMidiaRepetida = Boolean.parseBoolean(props.getProperty("podeMidiaRepetida", "" + podeMidiaRepetida));
        tocarMidiaGratis = Boolean.parseBoolean(props.getProperty("tocarMidiaGratis", "" + tocarMidiaGratis));
        tocarMidiaGratisAteOFinal = Boolean.parseBoolean(props.getProperty("tocarMidiaGratisAteOFinal", "" + tocarMidiaGratisAteOFinal));
    }

    /**
     * Returns the constant MAIS TOCADAS; configuration cannot change it.
     */
    public String getNOME_PASTA_MAIS_TOCADAS() {
        return NOME_PASTA_MAIS_TOCADAS;
    }

    public int getCreditoPorMusicas() {
        return creditoPorMusicas;
    }

    public int getCreditoPorVideos() {
        return creditoPorVideos;
    }

    public int getTempoDaMidiaGratis() {
        return tempoDaMidiaGratis;
    }

    public int getTempoMidiaGratis() {
        return tempoMidiaGratis;
    }

    public int getTempoPesquisarAutomaticamente() {
        return tempoPesquisarAutomaticamente;
    }

    public boolean isPesquisarAutomaticamente() {
        return pesquisarAutomaticamente;
    }

    public int getTempoRemoverMidia() {
        return tempoRemoverMidia;
    }

    public String getVideoAspectRatio() {
        return videoAspectRatio;
    }

    public boolean isApagarMidiaQqMomento() {
        return apagarMidiaQqMomento;
    }

    public boolean isInterromperMidiaGratisQQTecla() {
        return interromperMidiaGratisQQTecla;
    }

    public boolean isNaoTocarKaraokeGratis() {
        return naoTocarKaraokeGratis;
    }

    public boolean isPodeMidiaRepetida() {
        return podeMidiaRepetida;
    }

    public boolean isTocarMidiaGratis() {
        return tocarMidiaGratis;
    }

    public boolean isTocarMidiaGratisAteOFinal() {
        return tocarMidiaGratisAteOFinal;
    }

    /**
     * carregar never resets this field, so the value set here lasts until the next call or a
     * restart.
     */
    public void setTocarMidiaAutoAposParar(boolean tocarMidiaAutoAposParar) {
        CarregaConfigMidias.tocarMidiaAutoAposParar = tocarMidiaAutoAposParar;
    }
}
