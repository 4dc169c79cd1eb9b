/*
 * Reads the slide show settings from ./config/slideshow.properties, then rescans ./slideshow,
 * creating the folder if it is absent. It sorts the folder's files into the public image and video
 * name lists.
 */
package inicializacao;

import java.io.File;
import java.util.ArrayList;
import java.util.Properties;

import ralrevia.ControleMidias;

/**
 * Configurações do slide show (./config/slideshow.properties) e os arquivos da pasta de slides.
 * Estado static: toda instância o compartilha.
 */
public class CarregaConfigSlideShow {

    private static final String PASTA_SLIDE_SHOW = "./slideshow";

    private static boolean ativarSlide = false;
    private static boolean exibirStandBy = true;
    private static int tempoIniciarSlide = 60;
    private static int tempoMudarImagem = 5;
    // "i" imagens, senão vídeos
    private static String tipoSlide = "i";

    // Nomes dos arquivos da pasta de slides
    public static ArrayList<String> listImagens = new ArrayList<>();
    public static ArrayList<String> listVideos = new ArrayList<>();

    /**
     * Both lists are cleared before the scan, so repeated calls rebuild them instead of appending
     * duplicates.
     */
    public void carregar() {
        Properties props = CarregaConfig.lerPropriedades("./config/slideshow.properties");

        ativarSlide = Boolean.parseBoolean(props.getProperty("ativarSlide", "" + ativarSlide));
        exibirStandBy = Boolean.parseBoolean(props.getProperty("exibirStandBy", "" + exibirStandBy));
        tempoIniciarSlide = Integer.parseInt(props.getProperty("tempoIniciarSlide", "" + tempoIniciarSlide));
        tempoMudarImagem = Integer.parseInt(props.getProperty("tempoMudarImagem", "" + tempoMudarImagem));
        tipoSlide = props.getProperty("tipoSlide", tipoSlide);

        listImagens.clear();
        listVideos.clear();

        File folder = new File(PASTA_SLIDE_SHOW);
        if (!folder.exists()) {
            // mkdir creates only the last folder level. If the folder still cannot be listed,
            // listFiles returns null and the loop throws NullPointerException.
            folder.mkdir();
        }

        for (File file : folder.listFiles()) {
            // Lowercased only for matching, so FOTO.JPG counts as an image while the list keeps
            // the original name.
            String n = file.getName().toLowerCase();
            if (file.isFile()) {
                // Image extensions are tested first. Any other file goes to the videos only if
                // ControleMidias.extCompativel accepts it, and folders are skipped.
                if (n.endsWith(".jpg") || n.endsWith(".jpeg") || n.endsWith(".png") || n.endsWith(".gif")) {
                    listImagens.add(file.getName());
                } else if (ControleMidias.extCompativel(file)) {
                    listVideos.add(file.getName());
                }
            }
        }
    }

    public String getPASTA_SLIDE_SHOW() {
        return PASTA_SLIDE_SHOW;
    }

    public boolean isAtivarSlide() {
        return ativarSlide;
    }

    /**
     * Changes memory only; the file is not written.
     */
    public void setAtivarSlide(boolean ativarSlide) {
        CarregaConfigSlideShow.ativarSlide = ativarSlide;
    }

    public boolean isExibirStandBy() {
        return exibirStandBy;
    }

    public int getTempoIniciarSlide() {
        return tempoIniciarSlide;
    }

    public int getTempoMudarImagem() {
        return tempoMudarImagem;
    }

    public String getTipoSlide() {
        return tipoSlide;
    }
}
