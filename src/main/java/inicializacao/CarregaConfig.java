/*
 * Loads the general settings from ./config/config.properties into static fields, which start with
 * built-in defaults and are shared by every instance. The getters return those defaults until
 * carregar runs. lerPropriedades is package-visible, so other loaders here, such as
 * CarregaConfigCacaPremios, read their files the same way.
 */
package inicializacao;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

/**
 * Configurações gerais (./config/config.properties). Estado static: toda instância o compartilha.
 */
public class CarregaConfig {

    private static String localServidorControleMobile = "./controle_mobile/";
    private static boolean ativarControleMobile = false;
    private static int tempoTelaTocandoAgora = 30;
    private static int tempoVideoTelaCheia = 10;
    private static int valorAumentarVolume = 0;
    private static int volumeMixerPrincipal = 100;
    private static boolean exibirApenasMsgOrdemEspera = false;
    private static boolean usarDualVideo = false;

    // Lê o arquivo externo; senão o mesmo caminho como recurso; senão fica vazio (valores padrão)
    static Properties lerPropriedades(String arquivo) {
        Properties props = new Properties();
        InputStream is = null;

        // EXTERNO
        try {
            // If the file is missing or unreadable, the stream constructor throws and is stays
            // null, so the classpath is tried next.
            File f = new File(arquivo);
            is = new FileInputStream(f);
        } catch (Exception e) {
            is = null;
        }
        // INTERNO
        try {
            if (is == null) {
                is = CarregaConfig.class.getResourceAsStream(arquivo);
            }
            // If neither source exists, load(null) throws, the exception is swallowed, and an
            // empty Properties comes back, so every key takes its default.
            props.load(is);
            is.close();
        } catch (Exception e) {
        }
        return props;
    }

    public void carregar() {
        Properties props = lerPropriedades("./config/config.properties");

        // Each key falls back to the field's current value, so a key absent from the file keeps
        // the earlier value.
        localServidorControleMobile = props.getProperty("localServidorControleMobile", localServidorControleMobile);
        // A trailing slash is ensured so names can be appended: "./cm" becomes "./cm/".
        if (!localServidorControleMobile.endsWith("/")) {
            localServidorControleMobile = localServidorControleMobile + "/";
        }
        // parseBoolean gives true only for "true" in any case; any other text gives false.
        ativarControleMobile = Boolean.parseBoolean(props.getProperty("ativarControleMobile", "" + ativarControleMobile));
        if (ativarControleMobile) {
            // When mobile control is on, creates the imgs folder under that path together with any
            // missing parents.
            new File(localServidorControleMobile + "imgs").mkdirs();
        }
        // A non-numeric value makes parseInt throw out of carregar, after the fields above are
        // updated and before the ones below.
        tempoTelaTocandoAgora = Integer.parseInt(props.getProperty("tempoTelaTocandoAgora", "" + tempoTelaTocandoAgora));
        tempoVideoTelaCheia = Integer.parseInt(props.getProperty("tempoVideoTelaCheia", "" + tempoVideoTelaCheia));
        valorAumentarVolume = Integer.parseInt(props.getProperty("valorAumentarVolume", "" + valorAumentarVolume));
        volumeMixerPrincipal = Integer.parseInt(props.getProperty("volumeMixerPrincipal", "" + volumeMixerPrincipal));
        exibirApenasMsgOrdemEspera = Boolean.parseBoolean(props.getProperty("exibirApenasMsgOrdemEspera", "" + exibirApenasMsgOrdemEspera));
        usarDualVideo = Boolean.parseBoolean(props.getProperty("usarDualVideo", "" + usarDualVideo));
    }

    public String getLocalServidorControleMobile() {
        return localServidorControleMobile;
    }

    public boolean isAtivarControleMobile() {
        return ativarControleMobile;
    }

    public int getTempoTelaTocandoAgora() {
        return tempoTelaTocandoAgora;
    }

    public int getTempoVideoTelaCheia() {
        return tempoVideoTelaCheia;
    }

    public int getValorAumentarVolume() {
        return valorAumentarVolume;
    }

    public int getVolumeMixerPrincipal() {
        return volumeMixerPrincipal;
    }

    public boolean isExibirApenasMsgOrdemEspera() {
        return exibirApenasMsgOrdemEspera;
    }

    public boolean isUsarDualVideo() {
        return usarDualVideo;
    }
}
