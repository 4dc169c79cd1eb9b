/*
 * Loads the main screen's layout and text color settings from ./config/temas_cores.properties into
 * static fields that the getters return.
 */
package inicializacao;

import java.awt.Color;
import java.util.Properties;

/**
 * Tema da tela principal (./config/temas_cores.properties). Estado static: toda instância o
 * compartilha.
 */
public class CarregaConfigTemasCores {

    private static boolean modo4Capas = false;
    // Largura das capas na grade, em pixels
    private static int larguraCapas = 163;
    private static boolean destacarSelecaoAlbum = true;
    // Gravada como "r,g,b"
    private static Color corTxtListMidias = new Color(255, 255, 255);

    public void carregar() {
        Properties props = CarregaConfig.lerPropriedades("./config/temas_cores.properties");

        modo4Capas = Boolean.parseBoolean(props.getProperty("modo4Capas", "" + modo4Capas));
        larguraCapas = Integer.parseInt(props.getProperty("larguraCapas", "" + larguraCapas));
        destacarSelecaoAlbum = Boolean.parseBoolean(props.getProperty("destacarSelecaoAlbum", "" + destacarSelecaoAlbum));

        // The default is the current color rebuilt as r,g,b text, e.g. 255,255,255, so a missing
        // key leaves the color unchanged.
        String[] rgb = props.getProperty("corTxtListMidias", corTxtListMidias.getRed() + ","
                + corTxtListMidias.getGreen() + "," + corTxtListMidias.getBlue()).split(",");
        // Parts are trimmed, so 255, 0, 0 gives red. Fewer than three parts throws
        // ArrayIndexOutOfBoundsException, and a part outside 0 to 255 makes Color throw
        // IllegalArgumentException.
        corTxtListMidias = new Color(Integer.parseInt(rgb[0].trim()), Integer.parseInt(rgb[1].trim()), Integer.parseInt(rgb[2].trim()));
    }

    public boolean isModo4Capas() {
        return modo4Capas;
    }

    public int getLarguraCapas() {
        return larguraCapas;
    }

    public boolean isDestacarSelecaoAlbum() {
        return destacarSelecaoAlbum;
    }

    public Color getCorTxtListMidias() {
        return corTxtListMidias;
    }
}
