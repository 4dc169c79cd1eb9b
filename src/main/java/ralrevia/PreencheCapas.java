/*
 * Builds the list of cover-image paths for a run of consecutive albums and shows them in the main
 * window's cover labels. The run starts at a given album index and wraps to the start of the album
 * list. Both fill methods reset the static listCapas, cursor posAlbum and counter cont, then add
 * one path per visible slot: 4 in 4-cover mode, otherwise 12. preencherCapas does this on a new
 * thread, then scales each image to the configured cover width and places its label at the x
 * offset held in arrayPosCapas. iniciaPreencherCapas only fills the list. All this state is
 * static, so every instance and every call reads and writes the same list, cursor and offsets.
 */
package ralrevia;

import funcoes.FuncoesGlobais;

import inicializacao.CarregaAlbuns;
import inicializacao.CarregaConfigTemasCores;

import java.awt.Image;
import java.util.ArrayList;

import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;

import telas.TelaPrincipal;

public class PreencheCapas {

    static CarregaAlbuns carregaAlbuns = new CarregaAlbuns();
    static NavegarAlbuns navegaAlbuns = new NavegarAlbuns();
    static FuncoesGlobais funcoesGlobais = new FuncoesGlobais();
    static CarregaConfigTemasCores carregaConfigTemasCores = new CarregaConfigTemasCores();
    static DefaultListModel listModelMidias = new DefaultListModel();
    /**
     * Horizontal offset of each cover slot; slot n reads index n, so indexes 1 to 12 are used and
     * index 0 is not read here.
     */
    static int arrayPosCapas[] = new int[13];
    /**
     * Restarts at 1 on each fill and goes up once per cover added.
     */
    static int cont;
    /**
     * Index into carregaAlbuns.listPastaAlbuns of the next album whose cover is read; both fill
     * methods share it.
     */
    static int posAlbum;
    public static boolean processando;
    /**
     * Cover paths in slot order; index 0 holds the placeholder "null" so slot n reads index n.
     */
    public static ArrayList<String> listCapas = new ArrayList();

    public void iniciar() {

    }

    //--------------------------------------------------------------------------
    //CARREGA E EXIBE AS CAPAS EM UMA THREAD SEPARADA
    //--------------------------------------------------------------------------
    public void preencherCapas(int posicao, int posicaoSecundaria) {
        // Resets the navegaAlbuns position counter to 1 before the covers are rebuilt.
        navegaAlbuns.setContaPosicaoAlbum(1);

        // Captured once as a final local so the anonymous thread below can read it.
        final int total = carregaAlbuns.getTotalCds();

        // Clearing before adding the placeholder keeps the path for slot n at index n on every
        // refill.
        listCapas.clear();
        listCapas.add("null");

        cont = 1;
        posAlbum = posicao;

        // A negative start counts back from the end of the list: with total 20 and posicao -3 the
        // first cover read is album 17.
        if (posicao < 0) {
            posAlbum = total + posicao;
        }

        // Loading and display run on a new thread, so this method returns before any cover is
        // shown.
        new Thread() {
            @Override
            public void run() {
                int t;

                // The slot count decides how many paths are added and, below, whether labels 5 to
                // 12 are updated.
                if (carregaConfigTemasCores.isModo4Capas()) {
                    t = 4;
                } else {
                    t = 12;
                }

                for (int i = 1; i <= t; i++) {

                    // Asks getCapaAlbum for the cover of the album folder at the cursor, passing
                    // the "p" option.
                    listCapas.add(funcoesGlobais.getCapaAlbum(carregaAlbuns.listPastaAlbuns.get(posAlbum), "p"));

                    // Here the wrap test compares the index just read with total, before the
                    // cursor advances.
                    if (posAlbum == total) {
                        posAlbum = 0;
                    }

                    cont++;
                    posAlbum++;
                }

                // Slots are updated in order, so an exception logged by the catch leaves that slot
                // and all later slots showing their previous covers.
                try {

                    // pX is the slot's x offset and tL the cover width from the theme config; both
                    // are cast back to int where used.
                    double pX = arrayPosCapas[1];
                    double tL = carregaConfigTemasCores.getLarguraCapas();

                    ImageIcon newIcon1 = new ImageIcon(listCapas.get(1));
                    Image img1 = newIcon1.getImage();
                    // Scales to the configured width and the label's current height, so every
                    // cover takes the same width while each label keeps its height.
                    Image newImage1 = img1.getScaledInstance((int) tL, TelaPrincipal.ImgMidia1.getHeight(), Image.SCALE_SMOOTH);
                    ImageIcon image1 = new ImageIcon(newImage1);
                    TelaPrincipal.ImgMidia1.setIcon(image1);
                    // Moves the label to the slot's x offset and applies the new width; y and
                    // height stay as they were. Slots 2 to 12 repeat these steps with their own
                    // index.
                    TelaPrincipal.ImgMidia1.setBounds((int) pX, TelaPrincipal.ImgMidia1.getY(), (int) tL, TelaPrincipal.ImgMidia1.getHeight());

                    pX = arrayPosCapas[2];
                    ImageIcon newIcon2 = new ImageIcon(listCapas.get(2));
                    Image img2 = newIcon2.getImage();
                    Image newImage2 = img2.getScaledInstance((int) tL, TelaPrincipal.ImgMidia2.getHeight(), Image.SCALE_SMOOTH);
                    ImageIcon image2 = new ImageIcon(newImage2);
                    TelaPrincipal.ImgMidia2.setIcon(image2);
                    TelaPrincipal.ImgMidia2.setBounds((int) pX, TelaPrincipal.ImgMidia2.getY(), (int) tL, TelaPrincipal.ImgMidia2.getHeight());

                    pX = arrayPosCapas[3];
                    ImageIcon newIcon3 = new ImageIcon(listCapas.get(3));
                    Image img3 = newIcon3.getImage();
                    Image newImage3 = img3.getScaledInstance((int) tL, TelaPrincipal.ImgMidia3.getHeight(), Image.SCALE_SMOOTH);
                    ImageIcon image3 = new ImageIcon(newImage3);
                    TelaPrincipal.ImgMidia3.setIcon(image3);
                    TelaPrincipal.ImgMidia3.setBounds((int) pX, TelaPrincipal.ImgMidia3.getY(), (int) tL, TelaPrincipal.ImgMidia3.getHeight());

                    pX = arrayPosCapas[4];
                    ImageIcon newIcon4 = new ImageIcon(listCapas.get(4));
                    Image img4 = newIcon4.getImage();
                    Image newImage4 = img4.getScaledInstance((int) tL, TelaPrincipal.ImgMidia4.getHeight(), Image.SCALE_SMOOTH);
                    ImageIcon image4 = new ImageIcon(newImage4);
                    TelaPrincipal.ImgMidia4.setIcon(image4);
                    TelaPrincipal.ImgMidia4.setBounds((int) pX, TelaPrincipal.ImgMidia4.getY(), (int) tL, TelaPrincipal.ImgMidia4.getHeight());

                    // In 4-cover mode listCapas holds only indexes 0 to 4, so slots 5 to 12 must
                    // be skipped.
                    if (!carregaConfigTemasCores.isModo4Capas()) {

                        pX = arrayPosCapas[5];
                        ImageIcon newIcon5 = new ImageIcon(listCapas.get(5));
                        Image img5 = newIcon5.getImage();
                        Image newImage5 = img5.getScaledInstance((int) tL, TelaPrincipal.ImgMidia5.getHeight(), Image.SCALE_SMOOTH);
                        ImageIcon image5 = new ImageIcon(newImage5);
                        TelaPrincipal.ImgMidia5.setIcon(image5);
                        TelaPrincipal.ImgMidia5.setBounds((int) pX, TelaPrincipal.ImgMidia5.getY(), (int) tL, TelaPrincipal.ImgMidia5.getHeight());

                        pX = arrayPosCapas[6];
                        ImageIcon newIcon6 = new ImageIcon(listCapas.get(6));
                        Image img6 = newIcon6.getImage();
                        Image newImage6 = img6.getScaledInstance((int) tL, TelaPrincipal.ImgMidia6.getHeight(), Image.SCALE_SMOOTH);
                        ImageIcon image6 = new ImageIcon(newImage6);
                        TelaPrincipal.ImgMidia6.setIcon(image6);
                        TelaPrincipal.ImgMidia6.setBounds((int) pX, TelaPrincipal.ImgMidia6.getY(), (int) tL, TelaPrincipal.ImgMidia6.getHeight());

                        pX = arrayPosCapas[7];
                        ImageIcon newIcon7 = new ImageIcon(listCapas.get(7));
                        Image img7 = newIcon7.getImage();
                        Image newImage7 = img7.getScaledInstance((int) tL, TelaPrincipal.ImgMidia7.getHeight(), Image.SCALE_SMOOTH);
                        ImageIcon image7 = new ImageIcon(newImage7);
                        TelaPrincipal.ImgMidia7.setIcon(image7);
                        TelaPrincipal.ImgMidia7.setBounds((int) pX, TelaPrincipal.ImgMidia7.getY(), (int) tL, TelaPrincipal.ImgMidia7.getHeight());

                        pX = arrayPosCapas[8];
                        ImageIcon newIcon8 = new ImageIcon(listCapas.get(8));
                        Image img8 = newIcon8.getImage();
                        Image newImage8 = img8.getScaledInstance((int) tL, TelaPrincipal.ImgMidia8.getHeight(), Image.SCALE_SMOOTH);
                        ImageIcon image8 = new ImageIcon(newImage8);
                        TelaPrincipal.ImgMidia8.setIcon(image8);
                        TelaPrincipal.ImgMidia8.setBounds((int) pX, TelaPrincipal.ImgMidia8.getY(), (int) tL, TelaPrincipal.ImgMidia8.getHeight());

                        pX = arrayPosCapas[9];
                        ImageIcon newIcon9 = new ImageIcon(listCapas.get(9));
                        Image img9 = newIcon9.getImage();
                        Image newImage9 = img9.getScaledInstance((int) tL, TelaPrincipal.ImgMidia9.getHeight(), Image.SCALE_SMOOTH);
                        ImageIcon image9 = new ImageIcon(newImage9);
                        TelaPrincipal.ImgMidia9.setIcon(image9);
                        TelaPrincipal.ImgMidia9.setBounds((int) pX, TelaPrincipal.ImgMidia9.getY(), (int) tL, TelaPrincipal.ImgMidia9.getHeight());

                        pX = arrayPosCapas[10];
                        ImageIcon newIcon10 = new ImageIcon(listCapas.get(10));
                        Image img10 = newIcon10.getImage();
                        Image newImage10 = img10.getScaledInstance((int) tL, TelaPrincipal.ImgMidia10.getHeight(), Image.SCALE_SMOOTH);
                        ImageIcon image10 = new ImageIcon(newImage10);
                        TelaPrincipal.ImgMidia10.setIcon(image10);
                        TelaPrincipal.ImgMidia10.setBounds((int) pX, TelaPrincipal.ImgMidia10.getY(), (int) tL, TelaPrincipal.ImgMidia10.getHeight());

                        pX = arrayPosCapas[11];
                        ImageIcon newIcon11 = new ImageIcon(listCapas.get(11));
                        Image img11 = newIcon11.getImage();
                        Image newImage11 = img11.getScaledInstance((int) tL, TelaPrincipal.ImgMidia11.getHeight(), Image.SCALE_SMOOTH);
                        ImageIcon image11 = new ImageIcon(newImage11);
                        TelaPrincipal.ImgMidia11.setIcon(image11);
                        TelaPrincipal.ImgMidia11.setBounds((int) pX, TelaPrincipal.ImgMidia11.getY(), (int) tL, TelaPrincipal.ImgMidia11.getHeight());

                        pX = arrayPosCapas[12];
                        ImageIcon newIcon12 = new ImageIcon(listCapas.get(12));
                        Image img12 = newIcon12.getImage();
                        Image newImage12 = img12.getScaledInstance((int) tL, TelaPrincipal.ImgMidia12.getHeight(), Image.SCALE_SMOOTH);
                        ImageIcon image12 = new ImageIcon(newImage12);
                        TelaPrincipal.ImgMidia12.setIcon(image12);
                        TelaPrincipal.ImgMidia12.setBounds((int) pX, TelaPrincipal.ImgMidia12.getY(), (int) tL, TelaPrincipal.ImgMidia12.getHeight());

                    }
                } catch (Exception e) {
                    // The exception message is appended to the log text.
                    funcoesGlobais.gravarLog("ERRO CARREGANDO CAPA." + e.getMessage());
                }
            }
        }.start();
    }

    /**
     * Synchronous variant: it fills listCapas on the caller's thread, takes total from the caller,
     * and changes no labels and no navegaAlbuns counter.
     */
    public void iniciaPreencherCapas(int posicao, int posicaoSecundaria, int total) {

        listCapas.clear();
        listCapas.add("null");

        cont = 1;
        posAlbum = posicao;

        if (posicao < 0) {
            posAlbum = total + posicao;
        }

        int t;

        if (carregaConfigTemasCores.isModo4Capas()) {
            t = 4;
        } else {
            t = 12;
        }

        for (int i = 1; i <= t; i++) {

            // The wrap test runs before the read: with total 20, posicao -2 and 4 slots, the
            // albums read are 18, 19, 0 and 1.
            if (posAlbum == total) {
                posAlbum = 0;
            }

            listCapas.add(funcoesGlobais.getCapaAlbum(carregaAlbuns.listPastaAlbuns.get(posAlbum), "p"));

            // Goes up once per cover added.
            cont++;//contador de capas na tela
            posAlbum++;//posicao do album na lista
        }

    }

    /**
     * Returns the shared static array itself, so changes the caller makes to it change the offsets
     * used by preencherCapas.
     */
    public int[] getArrayPosCapas() {
        return arrayPosCapas;
    }

    /**
     * Replaces the static array for every instance; in 12-cover mode it needs at least 13 entries,
     * because index 12 is read.
     */
    public void setArrayPosCapas(int[] arrayPosCapas) {
        this.arrayPosCapas = arrayPosCapas;
    }

}
