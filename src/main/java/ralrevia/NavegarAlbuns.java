/*
 * Tracks the selection highlight on the album-cover grid and shows the chosen album. iniciar
 * computes the column X positions from the screen percentage, either for four covers in one row or
 * for six covers in two rows. The move methods step a shared column index, wrapping at the ends,
 * and return the X of the new column while posY holds the row. ImgEmDestaque fills the highlighted
 * cover and album labels, and retornaIcone picks a type icon from a media path for the waiting
 * list.
 */
package ralrevia;

import funcoes.FuncoesGlobais;

import inicializacao.CarregaAlbuns;
import inicializacao.CarregaConfigTemasCores;

import java.awt.Image;
import java.io.File;

import javax.swing.ImageIcon;

import telas.Configuracoes;
import telas.TelaPrincipal;

public class NavegarAlbuns {
    
    //CONFIGURACAO    
    static CarregaAlbuns carregaAlbuns = new CarregaAlbuns();
    static FuncoesGlobais funcoesGlobais = new FuncoesGlobais();
    static CarregaConfigTemasCores carregaConfigTemasCores = new CarregaConfigTemasCores();
    //VARIAVEIS
    private static int[] posX = new int[6];
    /**
     * Y of the highlight row: 8 for the top row, or 163 for the second row in six-cover mode.
     */
    private static int posY;
    /**
     * Column index into posX, kept within 0-3 or 0-5 by the move methods.
     */
    private static int contaPosicao;
    private static int contaPosicaoAlbum;
    private static int numAlbum;
    
    public void iniciar() {
        // Each column base grows by porc percent, x = base*porc/100 (truncated) + base, so porc 25
        // turns 260 into 65+260 = 325. In six-cover mode the first column stays at 10 unscaled,
        // and in four-cover mode posX[4] and posX[5] are not set.
        double porc = funcoesGlobais.getPROCENTAGEM_TELA();
        if (carregaConfigTemasCores.isModo4Capas()) {
            posX[0] = (int)(10*porc/100)+10;
            posX[1] = (int)(260*porc/100)+260;
            posX[2] = (int)(510*porc/100)+510;
            posX[3] = (int)(760*porc/100)+760;
        }else {
            posX[0] = 10;
            posX[1] = (int)(178*porc/100)+178;
            posX[2] = (int)(346*porc/100)+346;
            posX[3] = (int)(514*porc/100)+514;
            posX[4] = (int)(682*porc/100)+682;
            posX[5] = (int)(850*porc/100)+850;
        }
        posY = 8;
        contaPosicao = 0;
        contaPosicaoAlbum = 0;
    }
    
    public int moverSelMidiaDir() {
        //SELECIONA IMAGEM DE MIDIA PARA MOVER
        contaPosicao++;
        if (carregaConfigTemasCores.isModo4Capas()) {
            if (contaPosicao == 4) {
                contaPosicao = 0;
            }
        }else{
            if (contaPosicao == 6) {
                contaPosicao = 0;            
                if (posY == 8){
                    posY = 163;
                }else{
                    posY = 8;
                }
            }
        }
        return posX[contaPosicao];
    }
    
    public int moverSelMidiaEsq() {
        //SELECIONA IMAGEM DE MIDIA PARA MOVER
        contaPosicao--;
        if (carregaConfigTemasCores.isModo4Capas()) {
            if (contaPosicao == -1) {
                contaPosicao = 3;
            }
        }else{
            if (contaPosicao == -1) {
                contaPosicao = 5;
                if (posY == 8){
                    posY = 163;
                }else{
                    posY = 8;
                }
            }
        }
        return posX[contaPosicao];
    }
    
    public void ImgEmDestaque(String i) {
        //MOSTRA IMAGEM EM DESTAQUE!
        TelaPrincipal.ImgMidiaDestaque.setVisible(false);
        // A missing cover file falls back to the no-cover image, and the picture is then scaled to
        // the highlight label's current size.
        File f = new File(i);
        if (!f.exists()) {
            i = "./imagens/sem_capa.png";
        }
        ImageIcon newIcon = new ImageIcon(i);
        Image img = newIcon.getImage();
        Image newImage = img.getScaledInstance(TelaPrincipal.ImgMidiaDestaque.getWidth(), TelaPrincipal.ImgMidiaDestaque.getHeight(), Image.SCALE_SMOOTH);
        ImageIcon image = new ImageIcon(newImage);       
        TelaPrincipal.ImgMidiaDestaque.setIcon(image);
        TelaPrincipal.LblAlbum.setText(carregaAlbuns.getAlbum());
        // Focuses the media list on the configuration screen and selects its first item before the
        // highlight is shown.
        Configuracoes.ListMidiasNaMaquina.requestFocus();                
        Configuracoes.ListMidiasNaMaquina.setSelectedIndex(0);
        Configuracoes.LblNumMidias.setText(""+funcoesGlobais.zeroPad(carregaAlbuns.getNumMidias(),2));
        TelaPrincipal.ImgEspera.setVisible(false);
        TelaPrincipal.ImgMidiaDestaque.setVisible(true);
    }
    
    public String retornaIcone(int pos, String mi){
        // The checks run in order and later matches win, so a path containing karaoke_tk after its
        // first character gets the microphone icon even with a video or music extension; an
        // unmatched or empty path yields an empty string.
        String i = "";
        String m = "";
        if (!mi.equals("")) {
            m = mi.toLowerCase();
        }
        if (m.endsWith(".mp3") || m.endsWith(".wav") || m.endsWith(".wma")) {
            i = "./imagens/ico_music.png";
        }
        if (m.endsWith(".avi") || m.endsWith(".mkv") || m.endsWith(".mp4") || m.endsWith(".wmv") || m.endsWith(".mpg")) {
            i = "./imagens/ico_video.png";
        }
        if (m.indexOf("karaoke_tk") > 0 ) {
            i = "./imagens/ico_mic.png";
        }
        return i;
    }

    public static int getPosY() {
        return posY;
    }

    public static void setPosY(int posY) {
        NavegarAlbuns.posY = posY;
    }

    public int getContaPosicao() {
        return contaPosicao;
    }

    public void setContaPosicao(int contaPosicao) {
        this.contaPosicao = contaPosicao;
    }

    public static int getNumAlbum() {
        return numAlbum;
    }

    public void setNumAlbum(int numAlbum) {
        this.numAlbum = numAlbum;
    }

    public int getContaPosicaoAlbum() {
        return contaPosicaoAlbum;
    }

    public void setContaPosicaoAlbum(int contaPosicaoAlbum) {
        this.contaPosicaoAlbum = contaPosicaoAlbum;
    }
    
}
