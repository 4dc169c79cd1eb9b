/*
 * A full-screen, undecorated, always-on-top Swing frame shown while waiting for a karaoke singer,
 * with the song title, artist and cover art. After construction, iniciar(m, pos) must be called:
 * it works out a scale percentage, stretches the 1024-wide design layout to match, fills in the
 * song data, hides the pointer, and starts a focus-keeping timer and, if configured, an auto-close
 * timer. Every key is handled by listeners on the text field EdtGetKeyKar, which change the
 * volume, insert credits, or close the frame on the choose key. Closing by any route runs
 * formWindowClosed, which stops the timers and hands focus back to the main screen.
 */
package telas;

import funcoes.FuncoesGlobais;
import funcoes.LerArquivoIni;
import funcoes.VolumeMidias;

import inicializacao.CarregaConfig;
import inicializacao.CarregaConfigCreditos;
import inicializacao.CarregaConfigKaraoke;
import inicializacao.CarregaConfigTeclado;

import java.awt.Font;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javafx.scene.media.MediaPlayer;

import javax.swing.ImageIcon;
import javax.swing.SwingConstants;
import javax.swing.Timer;

import ralrevia.ControleMidias;

public class EsperaCantorKaraoke extends javax.swing.JFrame {
  
    
    /**
     * Static collaborators are created once when the class loads and are shared by every instance
     * of this frame.
     */
    static CarregaConfig carregaConfig = new CarregaConfig();
    static ControleMidias controleMidias = new ControleMidias();
    static CarregaConfigTeclado carregaConfigTeclado  = new CarregaConfigTeclado();
    static CarregaConfigCreditos carregaConfigCreditos = new CarregaConfigCreditos();
    static CarregaConfigKaraoke carregaConfigKaraoke = new CarregaConfigKaraoke();
    static FuncoesGlobais funcoesGlobais = new FuncoesGlobais();
    static VolumeMidias volumeMidias = new VolumeMidias();
    
    /**
     * Per-instance timers: one hides the volume panel, one keeps keyboard focus on EdtGetKeyKar,
     * and one closes the frame automatically.
     */
    TimerFecharPnlVolume timerFecharPnlVolume = new TimerFecharPnlVolume();
    TimerFoco timerFoco = new TimerFoco(); 
    TimerFecharTela timerFecharTela = new TimerFecharTela();
    /**
     * midia is the media path given to iniciar, and dadosMidia splits it on "/"; being static, a
     * later call to iniciar overwrites it for every instance.
     */
    private static String midia;
    private static int posMidia;
    /**
     * Counts one-second ticks of TimerFecharPnlVolume since the last key release; iniciarControle
     * resets it to zero.
     */
    private int contaTempo;
    MediaPlayer player;

    /**
     * Screen insets are read when the frame is built; iniciar uses left and top as the window
     * origin so the frame starts inside any taskbar area.
     */
    Insets in = Toolkit.getDefaultToolkit().getScreenInsets(getGraphicsConfiguration());
    /**
     * porc is the percentage by which the 1024-wide design grows; pX and tL are scratch x and
     * width values reused by iniciar and dadosMidia, so porc must be set before dadosMidia runs.
     */
    private static double pX, tL, porc;
    
    public void iniciar(String m, int pos){       
        // In dual video, porc comes from the width of monitor 1 against 1024: a 1280-wide monitor
        // gives dif 256 and porc 25.
        if(carregaConfig.isUsarDualVideo()){
            double dif = funcoesGlobais.getResolucaoMonitor(1, "W") - 1024;
            porc = (dif * 100)/1024;
        }
        else porc = funcoesGlobais.getPROCENTAGEM_TELA();
        
        setLocation(in.left, in.top);
        setSize(funcoesGlobais.getLARGURA_TELA(),funcoesGlobais.getALTURA_TELA());
        PnlFundoEsperaCantor.setBounds(0, 0, funcoesGlobais.getLARGURA_TELA(), funcoesGlobais.getALTURA_TELA());
        
        // Each design value v becomes v + v*porc/100; with porc 25 the 1024 background width
        // becomes 1280, while heights and y positions keep their design values.
        tL = 1024 + (1024 * porc / 100);
        ImgFundoEsperaCantor.setIcon(funcoesGlobais.redimensionarImagem(ImgFundoEsperaCantor, "./imagens/", (int)tL, ImgFundoEsperaCantor.getHeight()));  
        ImgFundoEsperaCantor.setBounds(0, 0, (int)tL, ImgFundoEsperaCantor.getHeight());
        
        // The same scaling applies to the labels: with porc 25, album x 210 becomes 262.5, which
        // the cast truncates to 262, and width 450 becomes 562.
        pX = 210 + (210 * porc / 100); tL = 450 + (450 * porc / 100);
        LblAlbum.setBounds((int)pX, LblAlbum.getY(), (int)tL, LblAlbum.getHeight());
        pX = 210 + (210 * porc / 100); tL = 400 + (400 * porc / 100);
        LblMusica.setBounds((int)pX, LblMusica.getY(), (int)tL, LblMusica.getHeight());
        
        pX = 20 + (20 * porc / 100); tL = 980 + (980 * porc / 100);
        LblInfoTeclaTocar.setBounds((int)pX, LblInfoTeclaTocar.getY(), (int)tL, LblInfoTeclaTocar.getHeight());
        
        // Only the x of the volume panel is scaled (830 becomes 1037 at porc 25); its width and
        // height stay at their design size.
        pX = 830 + (830 * porc / 100); tL = 160 + (160 * porc / 100);
        PnlVolume.setBounds((int)pX, PnlVolume.getY(), PnlVolume.getWidth(), PnlVolume.getHeight());
        
        LblInfoTeclaTocar.setText("<html><center>PRESSIONE O BOTÃO <FONT COLOR=RED>ESCOLHER</FONT> PARA INICIAR O SHOW!</center></html>");
        carregaConfigKaraoke.controleMicofone("on");
        // A 1x1 transparent ARGB image used as the cursor hides the pointer over the frame.
        setCursor( getToolkit().createCustomCursor( new BufferedImage( 1, 1, BufferedImage.TYPE_INT_ARGB ), new	Point(),	null ) );
        // The visible flag in funcoesGlobais is cleared again in formWindowClosed.
        funcoesGlobais.setEsperaCantorVisivel(true);
        PnlVolume.setVisible(false);
        LblVolume.setText(""+ volumeMidias.getVolumePrincipal() + "%");
        TelaPrincipal.ScrollPaneListEspera.setVisible(false);
        
        // midia must be assigned before dadosMidia, which reads it.
        midia = m;
        posMidia = pos;
        dadosMidia();
        // All key handling hangs off EdtGetKeyKar's listeners, so the frame and then that field
        // ask for focus; timerFoco repeats this every second.
        requestFocus(true);
        EdtGetKeyKar.requestFocus();
        timerFoco.iniciar();
        
        // With auto-close enabled, the first tick of TimerFecharTela disposes the frame about 3
        // seconds later.
        if(carregaConfigKaraoke.isFecharAutomaticamenteTelaEsperaCantor())timerFecharTela.iniciar();
       
        // In dual video the frame moves to the second monitor and the main screen stays visible;
        // otherwise the main screen is hidden until formWindowClosed shows it again.
        if(carregaConfig.isUsarDualVideo()){
            funcoesGlobais.moveJFrameToSecondMonitor(this);
        }
        else{
            funcoesGlobais.visibilidadeTelaPrincipal(false);
        }
    }
    
    /**
     * Every second it asks for focus on the frame and, once the frame has it, on EdtGetKeyKar, so
     * key presses keep reaching the listeners after another window takes focus; iniciar stops and
     * then starts the timer so the interval restarts from zero.
     */
    public class TimerFoco implements ActionListener{
        private final Timer timer = new Timer(1000, this);
        public void iniciar(){
            timer.stop();
            timer.start();
        }
        
        public void parar(){
            timer.stop();
        }
        
        @Override
        public void actionPerformed(ActionEvent e){
            requestFocus();
            if (isFocused())EdtGetKeyKar.requestFocus();
        }        
    }
    
     /**
      * The Swing timer repeats, but its first tick turns the microphone on and disposes the frame,
      * the same as the choose key, and formWindowClosed then stops it.
      */
     public class TimerFecharTela implements ActionListener{
        private final Timer timer = new Timer(3000, this);
        public void iniciar(){
            timer.stop();
            timer.start();
        }
        
        public void parar(){
            timer.stop();
        }
        
        @Override
        public void actionPerformed(ActionEvent e){
            carregaConfigKaraoke.controleMicofone("on");
            dispose();
        }        
    }
    
    /**
     * The last path segment without its extension becomes the song and the one before it the
     * artist: "k/Artista/Musica.mp4" gives a "Artista" and m "Musica"; midia needs at least one
     * "/", because dados.length - 2 must be a valid index.
     */
    private void dadosMidia(){
        String m, a;

        String dados[] = midia.split("/");
        m = dados[dados.length - 1];
        a = dados[dados.length - 2];
        m = funcoesGlobais.retiraExtensao(m);
        
        // When the numeric karaoke ini file exists, artist and song names from it replace the
        // path-derived ones and are also stored in carregaConfigKaraoke; an IOException is logged
        // and the labels show whatever names were set by then.
        File arquivoIni = new File(carregaConfigKaraoke.getARQUIVO_BD_KARAOKE_NUMERICO());
        if(arquivoIni.exists()){
            try{
                LerArquivoIni lerIni = new LerArquivoIni(arquivoIni.getPath());

                // no karaoke numerico o nome do arquivo e o codigo usado como secao do .ini
                a = lerIni.getString(m, "artista", "");
                m = lerIni.getString(m, "musica", "");
                
                carregaConfigKaraoke.setNomeAlbumKaraokeNumerico(a);
                carregaConfigKaraoke.setNomeMusicaKaraokeNumerico(m); 
            
            } catch (IOException ex) {
                funcoesGlobais.gravarLog("ERRO LENDO ARQUIVO .INI DE DADOS KARAOKÊ: " + ex.getMessage());
            }
        }        
        
        LblMusica.setText(m.toUpperCase());    
        LblAlbum.setText(a.toUpperCase());
        
        // The cover path from getCapaAlbum is scaled smoothly to the scaled width (200 becomes 250
        // at porc 25) and the label's current height, then placed at scaled x 82.
        String capa = funcoesGlobais.getCapaAlbum(midia, "m");         
        ImageIcon newIcon = new ImageIcon(capa);
        
        Image img = newIcon.getImage() ;     
        
        pX = 82 + (82 * porc / 100); 
        tL = 200 + (200 * porc / 100);
        Image newImage = img.getScaledInstance((int)tL, ImgCapa.getHeight(),  java.awt.Image.SCALE_SMOOTH) ;  
       
        ImgCapa.setBounds((int)pX,  ImgCapa.getY(), (int)tL, ImgCapa.getHeight());        
        ImageIcon image = new ImageIcon(newImage);     

        ImgCapa.setIcon(image);  
        
    }
    
    /**
     * Ticks start 1 s after a key release: tick 1 takes contaTempo from 0 to 1, tick 2 from 1 to
     * 2, and tick 3 sees 2, stops, and hides the panel, so it vanishes about 3 s after the last
     * key release.
     */
    public class TimerFecharPnlVolume implements ActionListener{
        private Timer timer = new Timer(1000, this);
        public void iniciarControle(){
            contaTempo = 0;
            timer.stop();
            timer.start();
        }
        
        public void parar(){
            timer.stop();
        }
        
        @Override
        public void actionPerformed(ActionEvent e){
            if (contaTempo == 2){
                parar();
                PnlVolume.setVisible(false);
            }
            contaTempo++;
        }        
    }
    
    /**
     * Registers this frame with funcoesGlobais so other code can reach it.
     */
    public EsperaCantorKaraoke() {
        initComponents();
        funcoesGlobais.setFrameEsperaCantor(this);
    }

    /**
     * Builds the fixed 1024x768 design layout with absolute bounds, which iniciar then rescales;
     * with a null layout, components added earlier are painted above later ones, so the background
     * image lies beneath the labels.
     */
    private void initComponents() {

        PnlFundoEsperaCantor = new javax.swing.JPanel();
        PnlVolume = new javax.swing.JPanel();
        LblVolume = new javax.swing.JLabel();
        LblInfoTeclaTocar = new javax.swing.JLabel();
        ImgCapa = new javax.swing.JLabel();
        LblAlbum = new javax.swing.JLabel();
        LblMusica = new javax.swing.JLabel();
        ImgFundoEsperaCantor = new javax.swing.JLabel();
        EdtGetKeyKar = new javax.swing.JTextField();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setAlwaysOnTop(true);
        setUndecorated(true);
        setPreferredSize(new java.awt.Dimension(1024, 768));
        setResizable(false);
        setType(java.awt.Window.Type.POPUP);
        // windowClosed fires after dispose, so both the choose key and the auto-close timer lead
        // to formWindowClosed.
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosed(java.awt.event.WindowEvent evt) {
                formWindowClosed(evt);
            }
        });
        getContentPane().setLayout(null);

        PnlFundoEsperaCantor.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
        PnlFundoEsperaCantor.setLayout(null);

        PnlVolume.setBackground(new java.awt.Color(51, 51, 51));
        PnlVolume.setBorder(new javax.swing.border.LineBorder(new java.awt.Color(255, 255, 255), 5, true));
        PnlVolume.setLayout(null);

        LblVolume.setFont(new Font("Arial", 1, 36)); // NOI18N
        LblVolume.setForeground(new java.awt.Color(255, 255, 0));
        LblVolume.setHorizontalAlignment(SwingConstants.CENTER);
        LblVolume.setText("100%");
        PnlVolume.add(LblVolume);
        LblVolume.setBounds(13, 10, 130, 40);

        PnlFundoEsperaCantor.add(PnlVolume);
        PnlVolume.setBounds(830, 20, 160, 60);

        LblInfoTeclaTocar.setFont(new Font("Arial", 1, 30));
        LblInfoTeclaTocar.setForeground(new java.awt.Color(255, 255, 0));
        LblInfoTeclaTocar.setHorizontalAlignment(SwingConstants.CENTER);
        LblInfoTeclaTocar.setText("<html><center>PRESSIONE O BOTÃO <FONT COLOR=RED>ESCOLHER</FONT> PARA INICIAR O SHOW!</center></html>");
        PnlFundoEsperaCantor.add(LblInfoTeclaTocar);
        LblInfoTeclaTocar.setBounds(20, 690, 980, 70);
        PnlFundoEsperaCantor.add(ImgCapa);
        ImgCapa.setBounds(82, 210, 200, 200);

        LblAlbum.setFont(new Font("Arial", 1, 14));
        LblAlbum.setText("NOME DO ÁLBUM");
        PnlFundoEsperaCantor.add(LblAlbum);
        LblAlbum.setBounds(210, 433, 450, 30);

        LblMusica.setFont(new Font("Arial", 1, 14));
        LblMusica.setText("NOME DA MÚSICA");
        LblMusica.setVerticalAlignment(SwingConstants.TOP);
        PnlFundoEsperaCantor.add(LblMusica);
        LblMusica.setBounds(210, 500, 450, 120);

        ImgFundoEsperaCantor.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagens/tela_espera_cantor.png"))); // NOI18N
        PnlFundoEsperaCantor.add(ImgFundoEsperaCantor);
        ImgFundoEsperaCantor.setBounds(0, 0, 1024, 768);

        EdtGetKeyKar.setText("jTextField1");
        EdtGetKeyKar.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                EdtGetKeyKarKeyPressed(evt);
            }
            public void keyReleased(java.awt.event.KeyEvent evt) {
                EdtGetKeyKarKeyReleased(evt);
            }
        });
        PnlFundoEsperaCantor.add(EdtGetKeyKar);
        EdtGetKeyKar.setBounds(610, 610, 59, 20);

        getContentPane().add(PnlFundoEsperaCantor);
        PnlFundoEsperaCantor.setBounds(0, 0, 1024, 768);

        pack();
        setLocationRelativeTo(null);
    }

    /**
     * Either credit key inserts credits, and the choose key turns the microphone on and closes the
     * frame; every release, whatever the key, restarts the volume panel countdown.
     */
    private void EdtGetKeyKarKeyReleased(java.awt.event.KeyEvent evt) {
        if (evt.getKeyCode() == carregaConfigTeclado.getTeclaCreditos1()) carregaConfigCreditos.inserirCreditos();
        if (evt.getKeyCode() == carregaConfigTeclado.getTeclaCreditos2()) carregaConfigCreditos.inserirCreditos();
        if (evt.getKeyCode() == carregaConfigTeclado.getTeclaEscolher()){
            carregaConfigKaraoke.controleMicofone("on");
            dispose();
        }
        timerFecharPnlVolume.iniciarControle();        
    }

    private void formWindowClosed(java.awt.event.WindowEvent evt) {
        // The focus and auto-close timers must stop, or they would keep pulling focus back to a
        // disposed frame and closing it again.
        timerFoco.parar();
        timerFecharTela.parar();
        // Shows the main screen again, which iniciar hid when dual video is off, and returns
        // keyboard focus to its key field.
        funcoesGlobais.visibilidadeTelaPrincipal(true);
        funcoesGlobais.setEsperaCantorVisivel(false);
        TelaPrincipal.EdtGetKey.requestFocus();
    }

    /**
     * The volume keys show the panel and step the main volume down or up; the percentage label is
     * refreshed on every key press.
     */
    private void EdtGetKeyKarKeyPressed(java.awt.event.KeyEvent evt) {
        if (evt.getKeyCode() == carregaConfigTeclado.getTeclavolumeMenos()){
            PnlVolume.setVisible(true);
            volumeMidias.controleVolumeMidia("-", false);            
        }
        if (evt.getKeyCode() == carregaConfigTeclado.getTeclaVolumeMais()){
            PnlVolume.setVisible(true);
            volumeMidias.controleVolumeMidia("+", false);             
        }        
        LblVolume.setText(""+ volumeMidias.getVolumePrincipal() + "%");
    }
        
    /**
     * Standalone launcher: it tries the Nimbus look and feel, logs any failure, and opens the
     * frame on the event thread without calling iniciar, so only the unscaled design layout is
     * shown.
     */
    public static void main(String args[]) {

        try {
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            java.util.logging.Logger.getLogger(EsperaCantorKaraoke.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(EsperaCantorKaraoke.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(EsperaCantorKaraoke.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(EsperaCantorKaraoke.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                new EsperaCantorKaraoke().setVisible(true);
            }
        });
    }

    /**
     * Being public and static, this field holds the text field of the most recently constructed
     * instance, and other classes reach it through the class name.
     */
    public static javax.swing.JTextField EdtGetKeyKar;
    private javax.swing.JLabel ImgCapa;
    private javax.swing.JLabel ImgFundoEsperaCantor;
    private javax.swing.JLabel LblAlbum;
    private javax.swing.JLabel LblInfoTeclaTocar;
    private javax.swing.JLabel LblMusica;
    private javax.swing.JLabel LblVolume;
    private javax.swing.JPanel PnlFundoEsperaCantor;
    private javax.swing.JPanel PnlVolume;
}
