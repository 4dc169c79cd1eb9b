/*
 * Shows a full-screen, always-on-top, undecorated window that plays random images or random videos
 * from a configured folder while the main screen is hidden. iniciar sizes the components by the
 * screen percentage and picks image or video mode. It then starts TimerTarefa, which each second
 * copies the main screen's now-playing and time labels and closes the window when appropriate.
 * Images rotate through TimerMudarImagem and videos play through vlcj, with TimerTempoVideo
 * counting seconds to each video's length. fechar brings the main screen back and disposes, and
 * the window-closed handler stops the timers and releases the player.
 */
package telas;

import com.sun.jna.Native;
import com.sun.jna.NativeLibrary;

import controles.timers.TimerTelaSlideShow;

import funcoes.FuncoesGlobais;

import inicializacao.CarregaConfigCreditos;
import inicializacao.CarregaConfigSlideShow;
import inicializacao.CarregaConfigTeclado;

import java.awt.BorderLayout;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Random;

import javax.swing.ImageIcon;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import ralrevia.ControleMidias;

import uk.co.caprica.vlcj.binding.LibVlc;
import uk.co.caprica.vlcj.component.EmbeddedMediaPlayerComponent;
import uk.co.caprica.vlcj.player.MediaPlayerFactory;
import uk.co.caprica.vlcj.player.embedded.EmbeddedMediaPlayer;
import uk.co.caprica.vlcj.runtime.RuntimeUtil;

public class TelaSlideShow extends javax.swing.JFrame {

    /**
     * These helpers are static, so every TelaSlideShow instance shares them and the configuration
     * they load.
     */
    static FuncoesGlobais funcoesGlobais = new FuncoesGlobais();
    TimerTelaSlideShow timerTelaSlideShow = new TimerTelaSlideShow();
    TimerTarefa timerTarefa = new TimerTarefa();
    TimerMudarImagem timerMudarImagem = new TimerMudarImagem();
    TimerTempoVideo timerTempoVideo = new TimerTempoVideo();
    static CarregaConfigTeclado carregaConfigTeclado = new CarregaConfigTeclado();
    static CarregaConfigCreditos carregaConfigCreditos = new CarregaConfigCreditos();
    static ControleMidias controleMidias = new ControleMidias();
    static CarregaConfigSlideShow carregaConfigSlideShow = new CarregaConfigSlideShow();
    /**
     * A single static Canvas serves as the video surface; tocarVideo adds it to PnlSlide again for
     * each video.
     */
    private static Canvas c = new Canvas();
    /**
     * Read once when the frame is built; image and video file names are appended to it after a
     * "/".
     */
    private String pastaSlide = carregaConfigSlideShow.getPASTA_SLIDE_SHOW();
    private String midia;
    /**
     * Length of the current video in whole seconds, which TimerTempoVideo compares with
     * contaTempoMidia.
     */
    private static int duracaoMidia;
    private int contaTempoMidia;
    private boolean videoTocando;
    Random gerador = new Random();
    /**
     * Seconds counted by TimerMudarImagem since the current image was shown.
     */
    private int contaTempo;
    static String VLCLIBPATH;
    private EmbeddedMediaPlayer vp;
    private EmbeddedMediaPlayerComponent mediaPlayerComponent;
    private MediaPlayerFactory mediaPlayerFactory;
    /**
     * Screen insets taken when the frame is built; iniciar uses their left and top as the window's
     * position.
     */
    Insets in = Toolkit.getDefaultToolkit().getScreenInsets(getGraphicsConfiguration());
    /**
     * pX and tL are scratch values for an x position and a width; porc is the screen percentage
     * every base size is grown by.
     */
    private static double pX, tL, porc;

    /**
     * Must be called after the constructor, because this is where the slides and TimerTarefa
     * start.
     */
    public void iniciar() {
        // esconde o cursor do mouse

        java.awt.image.BufferedImage cursorImg = new java.awt.image.BufferedImage(1, 1, java.awt.image.BufferedImage.TYPE_INT_ARGB);
        java.awt.Cursor blankCursor = getToolkit().createCustomCursor(cursorImg, new java.awt.Point(), null);
        setCursor(blankCursor);

        // Each base value x becomes x * porc / 100 + x. With porc = 25, the label x is 50 * 25 /
        // 100 + 50 = 62.5, cast to 62, and its width is 675.
        porc = funcoesGlobais.getPROCENTAGEM_TELA();

        //ajustado estes pontos por causa da barra de tarefas do windows
        setLocation(in.left, in.top);

        setSize(funcoesGlobais.getLARGURA_TELA(), funcoesGlobais.getALTURA_TELA());
        PnlFundo.setBounds(0, 0, funcoesGlobais.getLARGURA_TELA(), funcoesGlobais.getALTURA_TELA());
        // Only the width follows the screen; the height stays 720 until a video's timer enlarges
        // the panel.
        PnlSlide.setBounds(0, 0, funcoesGlobais.getLARGURA_TELA(), 720);

        pX = 50 * porc / 100 + 50;
        tL = 540 * porc / 100 + 540;
        LblTocandoAgora.setBounds((int) pX, LblTocandoAgora.getY(), (int) tL, LblTocandoAgora.getHeight());

        // With porc = 0 these stay at 740 and 240, the base layout sizes.
        pX = 740 * porc / 100 + 740;
        tL = 240 * porc / 100 + 240;
        LblTempoMidia.setBounds((int) pX, LblTempoMidia.getY(), (int) tL, LblTempoMidia.getHeight());

        videoTocando = false;
        funcoesGlobais.setSlideShowAberto(true); // inicia slide show
        // Only "i", in any case, selects images; any other value selects video and hides the image
        // label.
        if (carregaConfigSlideShow.getTipoSlide().equalsIgnoreCase("i")) {
            mudarImagemSlide();
        } else {
            ImgSlide.setVisible(false);
            mudarVideoSlide();
        }
        // Without slides the screen is already closed and the main screen stays.
        if (!carregaConfigSlideShow.isAtivarSlide()) {
            return;
        }

        // The main screen is hidden only after the check above confirmed that slides are still
        // enabled.
        funcoesGlobais.visibilidadeTelaPrincipal(false);
        LblTempoMidia.setText("");
        LblTocandoAgora.setText("");

        timerTarefa.iniciarControle();

        // Focus goes to the key field so that EdtGetKeyKeyReleased receives the keys pressed while
        // the slides run.
        EdtGetKey.requestFocus();

        // The play icon is set only here, from the state at opening time.
        if (!controleMidias.isMidiaTocando()) {
            ImgPlay.setVisible(false);
        } else {
            ImgPlay.setVisible(true);
        }
    }

    /**
     * Picks a random video, so the same one can come up twice in a row; an empty list disables
     * slides and closes the window.
     */
    public void mudarVideoSlide() {
        if (!carregaConfigSlideShow.listVideos.isEmpty()) {
            int num = gerador.nextInt(carregaConfigSlideShow.listVideos.size());
            String arquivo = pastaSlide + "/" + carregaConfigSlideShow.listVideos.get(num);
            // The panel stays at 800x600 until TimerTempoVideo's third tick enlarges it.
            PnlSlide.setBounds(0, 0, 800, 600);
            PnlSlide.updateUI();
            tocarVideo(arquivo);
        } else {
            carregaConfigSlideShow.setAtivarSlide(false);
            fechar();
        }
    }

    /**
     * Builds a new player component and factory for each video, then queues the Swing and playback
     * work on the event thread.
     */
    public void tocarVideo(String m) {
        // The player and factories of the previous video are released before new ones replace
        // them.
        if (videoTocando) {
            vp.stop();
            mediaPlayerComponent.release(true);
            mediaPlayerFactory.release();
        }
        videoTocando = true;
        contaTempoMidia = 0;
        // On any OS other than Windows or Linux, VLCLIBPATH keeps whatever value the static field
        // already holds.
        String os = System.getProperty("os.name");
        midia = m;
        if (os.startsWith("Windows")) {
            // In the regex replacement, "\\\\" yields a single backslash, so "slides/a.mp4"
            // becomes "slides\a.mp4".
            midia = midia.replaceAll("/", "\\\\");
            VLCLIBPATH = "c:/program files/videolan/vlc";
        } else if (os.startsWith("Linux")) {
            VLCLIBPATH = "/usr/bin/vlc";

        }
        // The search path is added again on every call, before libvlc is loaded.
        NativeLibrary.addSearchPath(RuntimeUtil.getLibVlcLibraryName(), // and add the search path
                VLCLIBPATH);

        Native.loadLibrary(RuntimeUtil.getLibVlcLibraryName(), LibVlc.class);

        mediaPlayerComponent = new EmbeddedMediaPlayerComponent();

        vp = mediaPlayerComponent.getMediaPlayer(); // get the wrapped EmbeddedMediaPlayer instance
        mediaPlayerFactory = new MediaPlayerFactory();

        SwingUtilities.invokeLater(new Runnable() {

            @Override
            public void run() {
                // A timer tick just before the window closed can leave this queued: the closed
                // window has released its player, so nothing more is played.
                if (!isDisplayable()) {
                    return;
                }

                // The canvas is added again under a BorderLayout, replacing the null layout the
                // panel was given in initComponents.
                c.setVisible(true);
                PnlSlide.setLayout(new BorderLayout());
                PnlSlide.add(c, null);

                vp.setAspectRatio("16:9");
                // The surface is set before playMedia so that the video renders into the canvas.
                vp.setVideoSurface(mediaPlayerFactory.newVideoSurface(c));
                try {
                    vp.playMedia(midia);
                    vp.parseMedia();

                } catch (Exception e) {
                    funcoesGlobais.gravarLog("ERRO VIDEO SLIDE: " + midia);
                    carregaConfigSlideShow.listVideos.remove(new java.io.File(m).getName());
                    mudarVideoSlide();
                    return;
                }

                // The length in milliseconds is cast to int and divided as an integer: 95400 ms
                // gives 95 s, and anything under 1000 ms gives 0, which goes to the unreadable
                // branch.
                duracaoMidia = ((int) vp.getMediaMeta().getLength()) / 1000;

                if (duracaoMidia > 0) {
                    float pos;
                    int prog = 0;

                    // prog / duracaoMidia is integer division with prog = 0, so pos is 0 and
                    // playback starts at the beginning.
                    pos = prog / duracaoMidia;
                    pos = pos / 100;
                    vp.setPosition(pos);

                    PnlSlide.setVisible(true);
                    PnlSlide.updateUI();

                    c.setBackground(Color.BLACK);
                    c.setVisible(true);
                    c.repaint();

                    // Restarting the timer also resets contaTempoMidia to 0.
                    timerTempoVideo.iniciarControle();

                    EdtGetKey.requestFocus();
                } else {

                    vp.stop();

                    funcoesGlobais.gravarLog("ERRO VIDEO SLIDE: " + midia);
                    // The unreadable video leaves the list, so when none can be read the list ends
                    // empty and the slide show closes.
                    carregaConfigSlideShow.listVideos.remove(new java.io.File(m).getName());
                    mudarVideoSlide(); // se chegou aqui, deu erro na leitura do vídeo, avança para o próximo
                }

            }
        });
    }

    /**
     * Runs on the Swing timer every second, on the event thread, and counts seconds of video
     * playback.
     */
    public class TimerTempoVideo implements ActionListener {

        private Timer timerVideo = new Timer(1000, this); // tempo em milissegundos

        // Inicia o controle
        public void iniciarControle() {

            contaTempoMidia = 0;
            timerVideo.stop();
            timerVideo.start();
        }

        // Para o controle
        public void pararControle() {

            timerVideo.stop();
        }

        // Ação do timer
        public void actionPerformed(ActionEvent e) {
            // contaTempoMidia is 0 at the first tick, so this runs on the third tick, about three
            // seconds in, enlarging the panel to the screen width by 768.
            if (contaTempoMidia == 2) {
                PnlSlide.setBounds(0, 0, funcoesGlobais.getLARGURA_TELA(), 768);
                PnlSlide.updateUI();
            }

            // The counter is checked before it is incremented, so a 95-second video changes on the
            // 96th tick; the check is an equality, so it matches only that one tick.
            if (contaTempoMidia == duracaoMidia) {
                vp.stop();
                pararControle();
                mudarVideoSlide();
            }

            contaTempoMidia = contaTempoMidia + 1;
        }

    }

    /**
     * Resets the counter, shows a random image scaled to the grown width and the label's current
     * height, and restarts the timer; an empty list disables slides and closes the window.
     */
    public void mudarImagemSlide() {
        if (!carregaConfigSlideShow.listImagens.isEmpty()) {
            contaTempo = 0;
            int num = gerador.nextInt(carregaConfigSlideShow.listImagens.size());

            ImgSlide.setVisible(true);

            String imagem = pastaSlide + "/" + carregaConfigSlideShow.listImagens.get(num);
            ImageIcon newIcon = new ImageIcon(imagem);
            Image img = newIcon.getImage();
            pX = 0 * porc / 100 + 0;
            tL = 1024 * porc / 100 + 1024;
            // The width and height are set separately, so the image's aspect ratio is not kept.
            Image newImage = img.getScaledInstance((int) tL, ImgSlide.getHeight(), java.awt.Image.SCALE_SMOOTH);
            ImgSlide.setBounds((int) pX, ImgSlide.getY(), (int) tL, ImgSlide.getHeight());
            ImageIcon image = new ImageIcon(newImage);
            ImgSlide.setIcon(image);
            timerMudarImagem.iniciarControle();
        } else {
            carregaConfigSlideShow.setAtivarSlide(false);
            fechar();
        }
    }

    /**
     * Runs every second and swaps the image once contaTempo reaches the configured change time.
     */
    public class TimerMudarImagem implements ActionListener {

        private Timer timerMudar = new Timer(1000, this); // tempo em milissegundos

        // Inicia o controle
        public void iniciarControle() {
            timerMudar.stop();
            timerMudar.start();
        }

        // Para o controle
        public void pararControle() {
            timerMudar.stop();
        }

        // Ação do timer
        public void actionPerformed(ActionEvent e) {

            // mudarImagemSlide sets contaTempo to 0 and the line below raises it to 1. With a time
            // of 10, the first image changes on tick 11 and each later image on tick 10.
            if (contaTempo == carregaConfigSlideShow.getTempoMudarImagem()) {
                mudarImagemSlide();
            }
            contaTempo = contaTempo + 1;
        }
    }

    /**
     * Runs every second while the window is open and ties the slide show to the main player's
     * state.
     */
    public class TimerTarefa implements ActionListener {

        private Timer timer = new Timer(1000, this); // tempo em milissegundos

        // Inicia o controle
        public void iniciarControle() {
            timer.stop();
            timer.start();
        }

        // Para o controle
        public void pararControle() {
            timer.stop();
        }

        // Ação do timer
        public void actionPerformed(ActionEvent e) {

            // With no media playing, the labels are cleared and the window closes unless the
            // stand-by screen is enabled.
            if (!controleMidias.isMidiaTocando()) {
                LblTempoMidia.setText("");
                LblTocandoAgora.setText("");

                if (!carregaConfigSlideShow.isExibirStandBy()) { // se não for para exibir a tela de stand by, então precisa voltar
                    fechar();
                }
                if (controleMidias.isVideoTocando()) {
                    fechar();
                }

            } else {
                // Mirrors the text of the main screen's static labels.
                LblTempoMidia.setText(TelaPrincipal.LblContaTempo.getText());
                LblTocandoAgora.setText(TelaPrincipal.LblTocandoAgora.getText());
            }
            // A video playing in the media controller closes the slide show, whichever branch ran
            // above.
            if (controleMidias.isVideoTocando()) {
                fechar();
            }
        }
    }

    /**
     * Shows the main screen, gives focus to its key field, and disposes; the dispose fires
     * windowClosed, which runs formWindowClosed and its cleanup.
     */
    public void fechar() {
        funcoesGlobais.visibilidadeTelaPrincipal(true);
        TelaPrincipal.EdtGetKey.requestFocus();
        dispose();
    }

    /**
     * Creates new form TelaSlideShow
     */
    public TelaSlideShow() {
        // Components are built before the frame registers itself in the shared globals.
        initComponents();

        funcoesGlobais.setFrameTelaSlideShow(this);

    }

    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        PnlFundo = new javax.swing.JPanel();
        PnlSlide = new javax.swing.JPanel();
        ImgSlide = new javax.swing.JLabel();
        EdtGetKey = new javax.swing.JTextField();
        LblTempoMidia = new javax.swing.JLabel();
        LblTocandoAgora = new javax.swing.JLabel();
        ImgPlay = new javax.swing.JLabel();

        // Closing disposes the frame, which triggers formWindowClosed.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("TKMUSIC JUKEBOX");
        setAlwaysOnTop(true);
        // Undecorated, always on top and of popup type, so the window covers the screen without a
        // frame.
        setUndecorated(true);
        setResizable(false);
        setType(java.awt.Window.Type.POPUP);
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosed(java.awt.event.WindowEvent evt) {
                formWindowClosed(evt);
            }
        });

        PnlFundo.setBackground(new java.awt.Color(0, 0, 0));
        PnlFundo.setLayout(null);

        PnlSlide.setBackground(new java.awt.Color(0, 0, 0));
        PnlSlide.setLayout(null);

        ImgSlide.setBackground(new java.awt.Color(0, 0, 0));
        PnlSlide.add(ImgSlide);
        // These design sizes are replaced by iniciar and by the video code.
        ImgSlide.setBounds(0, 0, 1024, 730);

        PnlFundo.add(PnlSlide);
        PnlSlide.setBounds(0, 0, 1024, 730);

        // The field is not for text; it exists to hold keyboard focus and receive key events.
        EdtGetKey.setText("jTextField1");
        EdtGetKey.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                EdtGetKeyKeyPressed(evt);
            }
            public void keyReleased(java.awt.event.KeyEvent evt) {
                EdtGetKeyKeyReleased(evt);
            }
        });
        PnlFundo.add(EdtGetKey);
        EdtGetKey.setBounds(0, 0, 59, 20);

        LblTempoMidia.setFont(new java.awt.Font("Arial", 1, 16)); // NOI18N
        LblTempoMidia.setForeground(new java.awt.Color(255, 204, 0));
        LblTempoMidia.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        LblTempoMidia.setText("00:00:00/00:00:00");
        PnlFundo.add(LblTempoMidia);
        // The x position and width of this label are recalculated in iniciar.
        LblTempoMidia.setBounds(780, 733, 240, 30);

        LblTocandoAgora.setFont(new java.awt.Font("Arial", 1, 18)); // NOI18N
        LblTocandoAgora.setForeground(new java.awt.Color(255, 255, 255));
        LblTocandoAgora.setText("LblTocandoAgora");
        PnlFundo.add(LblTocandoAgora);
        // The x position and width of this label are likewise recalculated in iniciar.
        LblTocandoAgora.setBounds(50, 730, 640, 40);

        ImgPlay.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagens/btn_play.png"))); // NOI18N
        ImgPlay.setText("jLabel1");
        PnlFundo.add(ImgPlay);
        ImgPlay.setBounds(10, 738, 30, 24);

        // PnlFundo fills the content pane, with a preferred size of 1024x768.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(PnlFundo, javax.swing.GroupLayout.DEFAULT_SIZE, 1024, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(PnlFundo, javax.swing.GroupLayout.DEFAULT_SIZE, 768, Short.MAX_VALUE)
        );

        PnlFundo.getAccessibleContext().setAccessibleName("");

        pack();
        // The window is centred here, but iniciar later moves it to the screen insets.
        setLocationRelativeTo(null);
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Left empty; all key handling happens on release.
     */
    private void EdtGetKeyKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_EdtGetKeyKeyPressed
    }//GEN-LAST:event_EdtGetKeyKeyPressed

    private void formWindowClosed(java.awt.event.WindowEvent evt) {//GEN-FIRST:event_formWindowClosed
        // Resets the counter held by the TimerTelaSlideShow object and marks the slide show closed
        // in the globals.
        timerTelaSlideShow.setContaTempo(0);
        funcoesGlobais.setSlideShowAberto(false);
        // vp is only assigned once a video has started, so videoTocando keeps vp.stop() and the
        // release from running while vp is still null.
        if (videoTocando) {
            vp.stop();
            mediaPlayerComponent.release(true);
            mediaPlayerFactory.release();
        }

        // All three timers stop, so no tick reaches the disposed frame or its released player.
        timerTempoVideo.pararControle();
        timerMudarImagem.pararControle();
        timerTarefa.pararControle();
    }//GEN-LAST:event_formWindowClosed

    /**
     * Either credit key adds credits and keeps the slides running; any other key closes the
     * window.
     */
    private void EdtGetKeyKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_EdtGetKeyKeyReleased
        if ((evt.getKeyCode() == carregaConfigTeclado.getTeclaCreditos1() || evt.getKeyCode() == carregaConfigTeclado.getTeclaCreditos2())) {
            carregaConfigCreditos.inserirCreditos();
        } else {
            fechar();
        }
    }//GEN-LAST:event_EdtGetKeyKeyReleased

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        /* Set the Nimbus look and feel */
        //<editor-fold defaultstate="collapsed" desc=" Look and feel setting code (optional) ">
        /* If Nimbus is not available, stay with the default look and feel.
         */
        try {
            // Uses Nimbus if it is installed; otherwise the default look and feel stays, and any
            // exception is only logged.
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            java.util.logging.Logger.getLogger(TelaSlideShow.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(TelaSlideShow.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(TelaSlideShow.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(TelaSlideShow.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
        //</editor-fold>

        /* Create and display the form */
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                // A standalone launch shows the frame without calling iniciar, so no slides or
                // timers start.
                new TelaSlideShow().setVisible(true);
            }
        });
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    public static javax.swing.JTextField EdtGetKey;
    private javax.swing.JLabel ImgPlay;
    private javax.swing.JLabel ImgSlide;
    /**
     * Public and static, so these labels are shared by every instance of the frame.
     */
    public static javax.swing.JLabel LblTempoMidia;
    public static javax.swing.JLabel LblTocandoAgora;
    private javax.swing.JPanel PnlFundo;
    private javax.swing.JPanel PnlSlide;
    // End of variables declaration//GEN-END:variables
}
