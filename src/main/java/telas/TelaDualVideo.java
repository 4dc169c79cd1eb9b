/*
 * A borderless, always-on-top window that is moved to the second monitor and follows what the main
 * screen is playing. It copies the now-playing labels from TelaPrincipal, and plays random
 * slideshow videos through vlcj on a shared Canvas while non-video media plays. TimerControle
 * ticks once a second and picks one of three states: hide the slide while a video plays, keep a
 * slide video running while other media plays, or clear everything when nothing plays.
 * TimerTempoVideo counts the seconds of the current slide video and switches to another when it
 * ends. iniciar must be called after construction to size the window and start TimerControle.
 */
package telas;

import com.sun.jna.Native;
import com.sun.jna.NativeLibrary;

import funcoes.FuncoesGlobais;

import inicializacao.CarregaConfigSlideShow;

import java.awt.BorderLayout;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Random;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import ralrevia.ControleMidias;

import uk.co.caprica.vlcj.binding.LibVlc;
import uk.co.caprica.vlcj.component.EmbeddedMediaPlayerComponent;
import uk.co.caprica.vlcj.player.MediaPlayerFactory;
import uk.co.caprica.vlcj.player.embedded.EmbeddedMediaPlayer;
import uk.co.caprica.vlcj.runtime.RuntimeUtil;

public class TelaDualVideo extends JFrame {

    /**
     * Classes Principais
     */
    static FuncoesGlobais funcoesGlobais = new FuncoesGlobais();
    /**
     * Shared across all instances: the timers ask controleMidias whether media and video are
     * playing, and carregaConfigSlideShow supplies the slide folder and video list.
     */
    static ControleMidias controleMidias = new ControleMidias();
    static CarregaConfigSlideShow carregaConfigSlideShow = new CarregaConfigSlideShow();

    /**
     * Both timers are inner classes, so their ticks read and write this window's fields directly.
     */
    TimerControle timerControle = new TimerControle();
    TimerTempoVideo timerTempoVideo = new TimerTempoVideo();

    /**
     * Screen insets for this frame's graphics configuration; iniciar places the window at their
     * left and top so it starts inside them.
     */
    Insets in = Toolkit.getDefaultToolkit().getScreenInsets(getGraphicsConfiguration());

    /**
     * Scratch values reused for each layout step in iniciar: porc is the percentage by which the
     * monitor width from getResolucaoMonitor(1, "W") exceeds 1024.
     */
    private static double pX, tL, porc;

    /**
     * Counts TimerControle ticks while a main video plays, driving both the one-time PnlVideo
     * resize and the periodic show/hide of PnlDadosVideo.
     */
    private static int contadorPnlDados;
    private String pastaSlide = carregaConfigSlideShow.getPASTA_SLIDE_SHOW();
    private String midia;
    /**
     * Length of the current slide video in whole seconds, set on the event thread once the media
     * is parsed; TimerTempoVideo compares its tick count against it.
     */
    private static int duracaoMidia;
    private int contaTempoMidia;
    /**
     * True from the moment tocarVideo starts until pararVideoSlide runs, so TimerControle does not
     * start a second slide while one is loading or playing.
     */
    private boolean videoTocando;

    Random gerador = new Random();
    private int contaTempo;
    static String VLCLIBPATH;
    private EmbeddedMediaPlayer vp;
    private EmbeddedMediaPlayerComponent mediaPlayerComponent;
    private MediaPlayerFactory mediaPlayerFactory;
    /**
     * One Canvas reused as the video surface for every slide video; each new player is bound to it
     * again.
     */
    private static Canvas c = new Canvas();
    private int posXVideoSlide, posYVideoSlide;

    /**
     * Medidas em % com base na resolução 1024 do monitor
     */
    public void iniciar() {

        LblDadosVideo.setText("");
        LblTempoDadosVideo.setText("");

        // For a 1280-wide monitor, dif is 256 and porc is 25, so each base coordinate laid out for
        // 1024 grows by a quarter.
        contadorPnlDados = 0;
        /**
         * Calcula porcentagem de acordo com a resolução atual
         */
        double dif = funcoesGlobais.getResolucaoMonitor(1, "W") - 1024;
        porc = (dif * 100) / 1024;

        setLocation(in.left, in.top);
        int larguraTela = funcoesGlobais.getLARGURA_TELA();
        int alturaTela = funcoesGlobais.getALTURA_TELA();
        setSize(larguraTela, alturaTela);

        getContentPane().setBackground(Color.BLACK);
        TelaPrincipal.PnlVideo.setVisible(false); //Esconde o painel que serve como base para o vídeo da TELA PRINCIPAL

        /**
         * Layout Principal do DVD
         */
        PnlVideo.setBounds(0, 0, larguraTela, alturaTela);

        /**
         * Desenha PnlDados do vídeo
         */
        pX = (0 * porc / 100) + 0;
        tL = (1024 * porc / 100) + larguraTela;
        PnlDadosVideo.setBounds((int) pX, PnlDadosVideo.getY(), larguraTela, PnlDadosVideo.getHeight());

        // Centres the 1024-wide background image: on a 1280 monitor pX is (1280 - 1024) / 2 = 128.
        pX = (funcoesGlobais.getResolucaoMonitor(1, "W") - 1024) / 2;
        ImgFundo.setLocation((int) pX, 0);

        /**
         * Desenha LblDadosVideo (Nome da música e álbum que está tocando)
         */
        pX = (50 * porc / 100) + 50;
        tL = (540 * porc / 100) + 540;
        LblDadosVideo.setBounds((int) pX, LblDadosVideo.getY(), (int) tL, LblDadosVideo.getHeight());

        /**
         * Desenha LblTempoDadosVideo (O tempo que a música está tocando)
         */
        pX = (800 * porc / 100) + 800;
        System.out.println("PORC: " + porc+" / PX"+pX);
        tL = (200 * porc / 100) + 200;
        LblTempoDadosVideo.setBounds((int) pX, LblTempoDadosVideo.getY(), (int) tL, LblTempoDadosVideo.getHeight());

        // Starts from the idle state; since videoTocando is still false on the first call, no
        // player is touched.
        parouMidiaTocando();

        timerControle.iniciarControle();

        //Seta qual imagem será mostrada durante a exibição do dual vídeo
        ImgFundo.setVisible(true);
        PnlVideo.setVisible(false);

        funcoesGlobais.moveJFrameToSecondMonitor(this);

        setVisible(true);
    }

    //Timer que controla o tempo do vídeo do slide
    public class TimerTempoVideo implements ActionListener {

        /**
         * A Swing timer fires on the event thread every 1000 ms, so each tick may change
         * components directly.
         */
        private javax.swing.Timer timerVideo = new javax.swing.Timer(1000, this);

        public void iniciarControle() {
            contaTempoMidia = 0;
            //Limpa timerVideo caso ja esteja rodando
            timerVideo.stop();
            //Ativa timerVideo
            timerVideo.start();
        }

        public void pararControle() {
            timerVideo.stop();
        }

        @Override
        public void actionPerformed(ActionEvent e) {

            /**
             * No segundo 2 expande o PnlVideoSlide para a largura do monitor
             */
            if (contaTempoMidia == 2) {
                PnlVideoSlide.setBounds(0, 0, funcoesGlobais.getResolucaoMonitor(1, "W"), funcoesGlobais.getALTURA_TELA());
                PnlVideoSlide.updateUI();
                c.repaint();
            }

            /**
             * Fim do vídeo do slide: para e troca para outro vídeo
             */
            if (contaTempoMidia == duracaoMidia) {
                vp.stop();
                pararVideoSlide();
                pararControle();
                mudarVideoSlide();
            }

            contaTempoMidia += 1;

        }
    }

    public void mudarVideoSlide() {

        if (!CarregaConfigSlideShow.listVideos.isEmpty()) {
            PnlVideoSlide.setVisible(true);

            // Picks a random index from 0 to size - 1, so with three videos any of 0, 1 or 2;
            // repeats are possible.
            int num = gerador.nextInt(CarregaConfigSlideShow.listVideos.size());
            // The list holds file names only, which is why failures later remove new
            // File(m).getName() rather than the full path.
            String arquivo = pastaSlide + "/" + CarregaConfigSlideShow.listVideos.get(num);
            tocarVideo(arquivo);
        } else {
            PnlVideoSlide.setVisible(false);
            funcoesGlobais.gravarLog("ERRO VIDEO DUA VIDEO - NÃO POSSUI VIDEOS NA PASTA: ");
        }
    }


    public void tocarVideo(String m) {

        // The player and factories of the previous slide video are released before new ones
        // replace them.
        if (mediaPlayerComponent != null) {
            vp.stop();
            mediaPlayerComponent.release(true);
            mediaPlayerFactory.release();
        }

        // Set before the asynchronous setup below, so TimerControle ticks that arrive in the
        // meantime do not call mudarVideoSlide again.
        videoTocando = true;
        contaTempoMidia = 0;

        String os = System.getProperty("os.name");

        midia = m;

        if (os.startsWith("Windows")) {

            // On Windows the path separators are turned into backslashes before VLC receives the
            // path; the original m keeps forward slashes.
            midia = midia.replaceAll("/", "\\\\");
            VLCLIBPATH = "c:/program files/videolan/vlc";

        } else if (os.startsWith("Linux")) {
            VLCLIBPATH = "/usr/bin/vlc";
        }

        // Define o caminho até as dll
        NativeLibrary.addSearchPath(RuntimeUtil.getLibVlcLibraryName(), VLCLIBPATH);
        Native.loadLibrary(RuntimeUtil.getLibVlcLibraryName(), LibVlc.class);
        mediaPlayerComponent = new EmbeddedMediaPlayerComponent();

        vp = mediaPlayerComponent.getMediaPlayer();

        mediaPlayerFactory = new MediaPlayerFactory();

        // Wiring the Canvas and starting playback are deferred to the event thread, so they run
        // after the current timer tick has returned.
        SwingUtilities.invokeLater(new Runnable() {

            @Override
            public void run() {

                c.setVisible(true);

                PnlVideoSlide.setLayout(new BorderLayout());
                // Container.add removes the Canvas from its current parent first, so re-adding it
                // for each new video leaves a single copy in the panel.
                PnlVideoSlide.add(c, null);

                //Toca o vídeo no Canvas (c) usando a LIB VLC
                vp.setAspectRatio("16:9");
                vp.setVideoSurface(mediaPlayerFactory.newVideoSurface(c));

                try {
                    // parseMedia parses the media before its metadata is read below; a failure
                    // here drops the file and tries another video.
                    vp.playMedia(midia, new String[0]);
                    vp.parseMedia();
                } catch (Exception e) {
                    funcoesGlobais.gravarLog("ERRO VIDEO DUA VIDEO: " + midia);
                    CarregaConfigSlideShow.listVideos.remove(new java.io.File(m).getName());
                    mudarVideoSlide();
                    return;
                }

                //Tempo total da mídia em segundos
                duracaoMidia = (int) vp.getMediaMeta().getLength() / 1000;
                System.out.println("midia: " + midia);
                if (duracaoMidia > 0) {
                    float pos = 0 / duracaoMidia;
                    pos = pos / 100;
                    vp.setPosition(pos);

                    PnlVideoSlide.setVisible(true);
                    PnlVideoSlide.updateUI();

                    c.setBackground(Color.BLACK);
                    c.setVisible(true);
                    c.repaint();
                    timerTempoVideo.iniciarControle();

                } else {
                    vp.stop();
                    funcoesGlobais.gravarLog("ERRO VIDEO DUAL VIDEO: " + midia);
                    pararVideoSlide();
                    // The unreadable video leaves the list, so the retries end once none is left.
                    CarregaConfigSlideShow.listVideos.remove(new java.io.File(m).getName());

                    mudarVideoSlide();

                }

            }
        });
    }

    //Timer controle MIDIA TOCANDO SEJA: VIDEO, MUSICA ETC...   
    public class TimerControle implements ActionListener {

        /**
         * Fires every second on the event thread for as long as the window is in use; only
         * pararControle stops it.
         */
        private javax.swing.Timer timerControle = new javax.swing.Timer(1000, this);

        public void iniciarControle() {
            contadorPnlDados = 0;
            //Limpa timerControle caso ja esteja rodando
            timerControle.stop();
            //Ativa timerControle
            timerControle.start();
        }

        public void pararControle() {
            timerControle.stop();
        }

        @Override
        public void actionPerformed(ActionEvent e) {

            // The window hides while funcoesGlobais reports the singer-wait screen as visible and
            // reappears on the first tick after it is not.
            if (funcoesGlobais.isEsperaCantorVisivel()) {
                setVisible(false);
            } else {
                
                if (!isVisible()) {
                    setVisible(true);
                }
            }

            if (controleMidias.isMidiaTocando()) {

                LblDadosVideo.setText(TelaPrincipal.LblTocandoAgora.getText());
                LblTempoDadosVideo.setText(TelaPrincipal.LblContaTempo.getText());
                //Verifica se está tocando vídeo
                if (controleMidias.isVideoTocando()) {

                    // A playing main video takes priority, so the slide video is stopped on every
                    // tick while it plays.
                    pararVideoSlide();

                    if (PnlVideo.getWidth() == 300) {
                        if (contadorPnlDados == 2) {
                            PnlVideo.setBounds(0, 0, funcoesGlobais.getResolucaoMonitor(1, "W"), 768);                            
                        }
                    }

                    // The counter is reset to 0 and then incremented to 1, so the first toggle
                    // comes after 21 ticks and later ones every 20 ticks.
                    if (contadorPnlDados == 20) {

                        //Show //Hide no painel de dados do vídeo
                        if (PnlDadosVideo.isVisible()) {
                            PnlDadosVideo.setVisible(false);
                        } else {
                            PnlDadosVideo.setVisible(true);
                        }

                        contadorPnlDados = 0;

                    }

                    contadorPnlDados++;

                } else {
                   
                    PnlDadosVideo.setVisible(true);
                    
                    // Width 40 is the collapsed size set by pararVideoSlide, so this detects a
                    // stopped slide and expands the panel past the monitor width.
                    if (PnlVideoSlide.getWidth() == 40) {
                        PnlVideoSlide.setBounds(0, 0, funcoesGlobais.getResolucaoMonitor(1, "W") + 200, 768);
                        PnlVideoSlide.updateUI();
                        c.repaint();
                    }

                    // After pararVideoSlide clears the flag, for example when a main video ends
                    // and music follows, this starts a new random slide.
                    if (!videoTocando) {
                        mudarVideoSlide();
                    }

                }

            } else {
                // Runs on every idle tick, keeping the slide and data panels hidden until media
                // plays again.
                parouMidiaTocando();
            }

        }
    }

    /**
     * Only resets the toggle counter; the timer itself is started by iniciar.
     */
    public void iniciarControle() {
        contadorPnlDados = 0;
    }

    public void pararControle() {
        timerControle.pararControle();
    }

    public void pararVideoSlide() {

        // vp exists only after tocarVideo, which sets this flag first, so the flag guards the stop
        // call.
        if (videoTocando) {
            vp.stop();
        }

        // Collapsing to 40x40 is the marker TimerControle checks to know it must re-expand the
        // panel for the next slide.
        PnlVideoSlide.setBounds(0, 0, 40, 40);

        c.repaint();
        PnlVideoSlide.updateUI();
        PnlVideoSlide.setVisible(false);

        timerTempoVideo.pararControle();

        // Cleared last so the next TimerControle tick with non-video media playing starts a new
        // slide.
        videoTocando = false;

    }

    //Quando nao tiver tocando nenhum vídeo/MP3
    public void parouMidiaTocando() {

        pararVideoSlide();
        //Torna painel de dados de vídeos invisível (Quando nenhuma mídia tocar)
        PnlDadosVideo.setVisible(false);

        PnlVideo.setVisible(false);

    }

    //No início de cada música ou vídeo tocando
    public void iniciarMidiaTocando() {
        PnlDadosVideo.setVisible(true);
    }

    /**
     * Creates new form TelaDualVideo
     */
    public TelaDualVideo() {
        initComponents();
    }

    /**
     * This method is called from within the constructor to initialize the form. WARNING: Do NOT modify this code.
     * The content of this method is always regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        PnlDadosVideo = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        LblTempoDadosVideo = new javax.swing.JLabel();
        LblDadosVideo = new javax.swing.JLabel();
        PnlVideoSlide = new javax.swing.JPanel();
        PnlVideo = new javax.swing.JPanel();
        ImgFundo = new javax.swing.JLabel();

        // Generated layout: an undecorated, non-focusable, always-on-top popup with a null layout,
        // so every position comes from setBounds here and in iniciar.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setAlwaysOnTop(true);
        setAutoRequestFocus(false);
        setBackground(new java.awt.Color(51, 51, 51));
        setFocusable(false);
        setFocusableWindowState(false);
        setForeground(new java.awt.Color(51, 51, 51));
        setName("FrmDualVideo"); // NOI18N
        setUndecorated(true);
        setPreferredSize(new java.awt.Dimension(1024, 768));
        setResizable(false);
        setSize(new java.awt.Dimension(1024, 768));
        setType(java.awt.Window.Type.POPUP);
        getContentPane().setLayout(null);

        PnlDadosVideo.setBackground(new java.awt.Color(255, 255, 255));
        PnlDadosVideo.setBorder(new javax.swing.border.LineBorder(new java.awt.Color(0, 0, 0), 2, true));
        PnlDadosVideo.setLayout(null);

        jLabel1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagens/btn_play.png"))); // NOI18N
        jLabel1.setText("jLabel1");
        PnlDadosVideo.add(jLabel1);
        jLabel1.setBounds(10, 7, 30, 24);

        LblTempoDadosVideo.setBackground(new java.awt.Color(0, 51, 51));
        LblTempoDadosVideo.setFont(new java.awt.Font("Arial", 1, 18)); // NOI18N
        LblTempoDadosVideo.setForeground(new java.awt.Color(0, 51, 51));
        LblTempoDadosVideo.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        LblTempoDadosVideo.setText("00:00:00 / 00:00:00");
        PnlDadosVideo.add(LblTempoDadosVideo);
        LblTempoDadosVideo.setBounds(800, 6, 210, 22);

        LblDadosVideo.setFont(new java.awt.Font("Arial", 1, 14)); // NOI18N
        LblDadosVideo.setForeground(new java.awt.Color(102, 102, 0));
        LblDadosVideo.setText("NOME DA MUSICA/ALBUM");
        PnlDadosVideo.add(LblDadosVideo);
        LblDadosVideo.setBounds(50, 10, 730, 17);

        // Swing paints the first-added child on top, so the data bar is above the slide panel, the
        // main video panel and the background image, in that order.
        getContentPane().add(PnlDadosVideo);
        PnlDadosVideo.setBounds(0, 0, 1024, 40);

        PnlVideoSlide.setBackground(new java.awt.Color(51, 51, 51));

        javax.swing.GroupLayout PnlVideoSlideLayout = new javax.swing.GroupLayout(PnlVideoSlide);
        PnlVideoSlide.setLayout(PnlVideoSlideLayout);
        PnlVideoSlideLayout.setHorizontalGroup(
            PnlVideoSlideLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 60, Short.MAX_VALUE)
        );
        PnlVideoSlideLayout.setVerticalGroup(
            PnlVideoSlideLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 60, Short.MAX_VALUE)
        );

        getContentPane().add(PnlVideoSlide);
        PnlVideoSlide.setBounds(0, 0, 60, 60);

        PnlVideo.setBackground(new java.awt.Color(0, 0, 0));

        javax.swing.GroupLayout PnlVideoLayout = new javax.swing.GroupLayout(PnlVideo);
        PnlVideo.setLayout(PnlVideoLayout);
        PnlVideoLayout.setHorizontalGroup(
            PnlVideoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 1024, Short.MAX_VALUE)
        );
        PnlVideoLayout.setVerticalGroup(
            PnlVideoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 768, Short.MAX_VALUE)
        );

        getContentPane().add(PnlVideo);
        PnlVideo.setBounds(0, 0, 1024, 768);

        ImgFundo.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagens/tela_dual_video.png"))); // NOI18N
        ImgFundo.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                ImgFundoMouseClicked(evt);
            }
        });
        getContentPane().add(ImgFundo);
        ImgFundo.setBounds(0, 0, 1024, 768);

        pack();
        setLocationRelativeTo(null);
    }// </editor-fold>//GEN-END:initComponents

    private void ImgFundoMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_ImgFundoMouseClicked

    }//GEN-LAST:event_ImgFundoMouseClicked

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        /* Set the Nimbus look and feel */
        //<editor-fold defaultstate="collapsed" desc=" Look and feel setting code (optional) ">
        /* If Nimbus is not available, stay with the default look and feel.
         */
        try {
            // Uses Nimbus when installed; otherwise the default look and feel stays, and any of
            // the four exceptions is only logged.
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            java.util.logging.Logger.getLogger(TelaDualVideo.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(TelaDualVideo.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(TelaDualVideo.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(TelaDualVideo.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
        //</editor-fold>

        /* Create and display the form */
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                // Shows the bare form without calling iniciar, so neither timer runs and no media
                // is followed.
                new TelaDualVideo().setVisible(true);
            }
        });
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    public static javax.swing.JLabel ImgFundo;
    /**
     * Public and static so other classes can update these labels and panels without holding an
     * instance; TelaPrincipal.PnlVideo is reached the same way in iniciar.
     */
    public static javax.swing.JLabel LblDadosVideo;
    public static javax.swing.JLabel LblTempoDadosVideo;
    public static javax.swing.JPanel PnlDadosVideo;
    public static javax.swing.JPanel PnlVideo;
    private javax.swing.JPanel PnlVideoSlide;
    private javax.swing.JLabel jLabel1;
    // End of variables declaration//GEN-END:variables
}
