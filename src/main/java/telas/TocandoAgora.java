/*
 * Shows a full-screen, always-on-top "now playing" panel with track, album, time, queue and credit
 * labels, and takes keyboard input through a hidden-in-plain-sight text field. The constructor
 * builds the components at a 1024x768 base layout. iniciar() must then be called to scale each
 * element to the screen percentage, copy the current progress from TelaPrincipal, hide the cursor
 * and start a one-second focus timer. Key presses change the volume and show a volume box that a
 * second timer hides again. Key releases either add credits or hand control back to TelaPrincipal
 * and dispose this frame. The shared flags visivel and funcoesGlobais' "tocando agora aberto" are
 * set on open and cleared on every close path through windowClosed.
 */
package telas;

import funcoes.FuncoesGlobais;
import funcoes.VolumeMidias;

import inicializacao.CarregaConfigCacaPremios;
import inicializacao.CarregaConfigCreditos;
import inicializacao.CarregaConfigKaraoke;
import inicializacao.CarregaConfigTeclado;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.Timer;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.WindowConstants;
import javax.swing.border.LineBorder;

import ralrevia.TocarMidia;

/**
 * The component fields near the end of the class are mostly public static, so every constructor
 * call reassigns them. Other classes writing TocandoAgora.LblMusica and similar therefore always
 * reach the most recently built frame.
 */
public class TocandoAgora extends javax.swing.JFrame {
    
    //DECLARAÇÕES OBJETOS GLOBAIS
    static CarregaConfigTeclado carregaConfigTeclado = new CarregaConfigTeclado();
    static CarregaConfigCreditos carregaConfigCreditos = new CarregaConfigCreditos();
    static CarregaConfigKaraoke carregaConfigKaraoke = new CarregaConfigKaraoke(); 
    static CarregaConfigCacaPremios carregaConfigCacaPremios = new CarregaConfigCacaPremios(); 
    static FuncoesGlobais funcoesGlobais = new FuncoesGlobais();
    static TocarMidia tocarMidia = new TocarMidia();
    static VolumeMidias volumeMidias = new VolumeMidias();
    /**
     * Per-instance timers; both are inner classes so they can reach this frame's components,
     * contaTempo and isFocused().
     */
    TimerFecharPnlVolume timerFecharPnlVolume = new TimerFecharPnlVolume();
    TimerFoco timerFoco = new TimerFoco();
    
    /**
     * Recomputed on every key release; only meaningful inside EdtGetKeyKeyReleased.
     */
    private boolean inseriuCreditos;   
    /**
     * Static, so it is one flag for the class, not per frame; set true in iniciar() and false on
     * close.
     */
    private static boolean visivel;
    /**
     * Tick counter for TimerFecharPnlVolume; reset to 0 each time the volume box timer is
     * restarted.
     */
    private int contaTempo;
    private boolean podeFecharTela ;
    
    /**
     * Read during field initialisation, before the constructor body, using the frame's graphics
     * configuration at that moment; iniciar() uses left/top to skip taskbars or other reserved
     * screen edges.
     */
    Insets in = Toolkit.getDefaultToolkit().getScreenInsets(getGraphicsConfiguration());
    
    
    //AJUSTAR TELA E COMPONENTES À PORCENTAGEM DE AUMENTO
    public void iniciar() {               

        //CAPTURAR PORCENTAGEM DE AUMENTAR A TELA
        double porc = funcoesGlobais.getPROCENTAGEM_TELA();

                    
        //REDIMENSIONAR TELA
        setLocation(in.left, in.top);
        // The frame is sized to the configured screen size, while each child below is scaled from
        // its base coordinate with the same rule: value * porc / 100 + value.
        setSize(funcoesGlobais.getLARGURA_TELA(), funcoesGlobais.getALTURA_TELA());       
        
        
        //REDIMENSIONAR FUNDO  
        PnlFundo.setBounds(0, 0, funcoesGlobais.getLARGURA_TELA(), funcoesGlobais.getALTURA_TELA());         
        // Background width scales from 1024; e.g. porc = 25 gives 1024 * 25 / 100 + 1024 = 1280.
        // Height stays at the label's current height (768 from initComponents).
        double novaLarg = 1024 * porc / 100 + 1024;
        ImgFundo.setIcon(funcoesGlobais.redimensionarImagem(ImgFundo, "./imagens/", (int) novaLarg, ImgFundo.getHeight()));
        ImgFundo.setBounds(0, 0, (int) novaLarg, ImgFundo.getHeight());

        
        //REDIMENSIONAR LABEL HORAS
        double pXInicial = 90;
        double largInicial = 130;
        double pX, pY, larg, alt;  
        // Only X and width are scaled; Y and height keep their initComponents values. E.g. porc =
        // 25: X 90 becomes 112.5 and is cast to 112, width 130 becomes 162.5 and is cast to 162.
        pX = pXInicial * porc / 100 + pXInicial;
        pY = LblHoras.getY();
        larg = largInicial * porc / 100 + largInicial;
        alt = LblHoras.getHeight();
        LblHoras.setBounds((int) pX, (int) pY, (int) larg, (int) alt);
        
        //REDIMENSIONAR PLAINEL DE VOLUME
        pXInicial = 860;
        // Base X here is 860, not the 820 set in initComponents, so the volume box moves even when
        // porc is 0; its width and height are left unscaled.
        pX = pXInicial * porc / 100 + pXInicial;
        pY = PnlVolume.getY();
        larg = PnlVolume.getWidth();
        alt = PnlVolume.getHeight();
        PnlVolume.setBounds((int) pX, (int) pY, (int) larg, (int) alt);        
        // The volume box starts hidden and only appears while a volume key is pressed.
        PnlVolume.setVisible(false);
        
                        
        //REDIMENSIONAR LABEL ALBUM
        pXInicial = 80;
        largInicial = 900;
        pX = pXInicial * porc / 100 + pXInicial;
        pY = LblAlbum.getY();
        larg = largInicial * porc / 100 + largInicial;
        alt = LblAlbum.getHeight();
        LblAlbum.setBounds((int) pX, (int) pY, (int) larg, (int) alt);
        
        //REDIMENSIONAR PANEL GRANDE
        pXInicial = 405;
        largInicial = 510;
        pX = pXInicial * porc / 100 + pXInicial;
        pY = PnlLetreiro1.getY();
        larg = largInicial * porc / 100 + largInicial;
        alt = PnlLetreiro1.getHeight();
        PnlLetreiro1.setBounds((int) pX, (int) pY, (int) larg, (int) alt);
        
        //REDIMENSIONAR LABEL MUSICA              
        pXInicial = 10;
        largInicial = 490;
        // LblMusica sits inside PnlLetreiro1, so this X is relative to that panel, not to the
        // frame.
        pX = pXInicial * porc / 100 + pXInicial;
        pY = LblMusica.getY();
        larg = largInicial * porc / 100 + largInicial;
        alt = LblMusica.getHeight();
        LblMusica.setBounds((int) pX, (int) pY, (int) larg, (int) alt);
                
        //REDIMENSIONAR BARRA DE PROGRESSO    
        pXInicial = 403;
        largInicial = 520;
        pX = pXInicial * porc / 100 + pXInicial;
        pY = PBTempo.getY();
        larg = largInicial * porc / 100 + largInicial;
        alt = PBTempo.getHeight();
        PBTempo.setBounds((int) pX, (int) pY, (int) larg, (int) alt);
        
        //REDIMENSIONAR LABEL TEMPO MIDIA           
        pXInicial = 540;
        largInicial = 390;
        pX = pXInicial * porc / 100 + pXInicial;
        pY = LblTempoMidia.getY();
        larg = largInicial * porc / 100 + largInicial;
        alt = LblTempoMidia.getHeight();
        LblTempoMidia.setBounds((int) pX, (int) pY, (int) larg, (int) alt);

        //REDIMENSIONAR LABEL MUSICA PROXIMA    
        pXInicial = 460;
        largInicial = 480;
        pX = pXInicial * porc / 100 + pXInicial;
        pY = LblMusicaProxima.getY();
        larg = largInicial * porc / 100 + largInicial;
        alt = LblMusicaProxima.getHeight();
        LblMusicaProxima.setBounds((int) pX, (int) pY, (int) larg, (int) alt);

        //REDIMENSIONAR LABEL ALBUM PROXIMA    
        pXInicial = 580;
        largInicial = 350;
        pX = pXInicial * porc / 100 + pXInicial;
        pY = LblAlbumProxima.getY();
        larg = largInicial * porc / 100 + largInicial;
        alt = LblAlbumProxima.getHeight();
        LblAlbumProxima.setBounds((int) pX, (int) pY, (int) larg, (int) alt);
        
        //REDIMENSIONAR LABEL NA FILA    
        pXInicial = 636;
        largInicial = 90;
        pX = pXInicial * porc / 100 + pXInicial;
        pY = LblNaFila.getY();
        larg = largInicial * porc / 100 + largInicial;
        alt = LblNaFila.getHeight();
        LblNaFila.setBounds((int) pX, (int) pY, (int) larg, (int) alt);
        
        //REDIMENSIONAR LABEL CREDITOS    
        pXInicial = 890;
        largInicial = 110;
        pX = pXInicial * porc / 100 + pXInicial;
        pY = LblCreditos.getY();
        larg = largInicial * porc / 100 + largInicial;
        alt = LblCreditos.getHeight();
        LblCreditos.setBounds((int) pX, (int) pY, (int) larg, (int) alt);
        
        //REDIMENSIONAR LABEL SEU TEXTO
        pXInicial = 30;
        largInicial = 390;
        pX = pXInicial * porc / 100 + pXInicial;
        pY = LblSeuTexto.getY();
        larg = largInicial * porc / 100 + largInicial;
        alt = LblSeuTexto.getHeight();
        LblSeuTexto.setBounds((int) pX, (int) pY, (int) larg, (int) alt);

        //REDIMENSIONAR LABEL SEU CONTATO
        pXInicial = 30;
        largInicial = 390;
        pX = pXInicial * porc / 100 + pXInicial;
        pY = LblSeuContato.getY();
        larg = largInicial * porc / 100 + largInicial;
        alt = LblSeuContato.getHeight();
        LblSeuContato.setBounds((int) pX, (int) pY, (int) larg, (int) alt);
        
        // Copies the main screen's time text and progress bar state once, at the moment iniciar()
        // runs. TelaPrincipal's static components must already exist or this throws.
        LblTempoMidia.setText(TelaPrincipal.LblContaTempo.getText());
        PBTempo.setMaximum(TelaPrincipal.PBMidia.getMaximum());
        PBTempo.setValue(TelaPrincipal.PBMidia.getValue());
        
        //OCULTAR CURSOR DO MOUSE
        setCursor(getToolkit().createCustomCursor(new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB), new Point(), null));
        
        // Marks the screen open in both the class flag and the shared funcoesGlobais flag, which
        // TimerFoco reads each tick.
        visivel = true;
        funcoesGlobais.setTocandoAgoraAberto(true);
        // Focus must land on EdtGetKey because it is the only component with key listeners.
        EdtGetKey.requestFocus();
        // Restarted after focus is requested, so the first check runs about one second later.
        timerFoco.iniciar();     
        
    }

    //TIMER FOCO
    public class TimerFoco implements ActionListener {

        /**
         * Swing Timer, so actionPerformed runs on the event dispatch thread once per second until
         * parar() is called.
         */
        private final Timer timer = new Timer(1000, this);

        public void iniciar() {
            // stop() before start() makes iniciar() safe to call repeatedly without stacking runs.
            timer.stop();
            timer.start();            
        }        

        public void parar() {
            timer.stop();            
        }
            
        @Override
        public void actionPerformed(ActionEvent e) {
            // If the shared flag says the screen is open but this window has lost focus, the frame
            // closes itself. dispose() fires windowClosed, which stops this timer and clears both
            // flags.
            if (funcoesGlobais.isTocandoAgoraAberto() == true && !isFocused()) {
                dispose();                
            } 
             // Checked separately from the test above, so a focused window pulls focus back to
             // EdtGetKey every tick, e.g. after a click.
             if (isFocused()) {
                EdtGetKey.requestFocus();
                } 
        }
    }  

    //TIMER FECHAR PAINEL VOLUME
    public class TimerFecharPnlVolume implements ActionListener {

        /**
         * One-second ticks; the volume box hides on the third tick after iniciarControle().
         */
        private Timer timer = new Timer(1000, this);

        public void iniciarControle() {
            // Reset before restarting so each key release gives a fresh delay.
            contaTempo = 0;
            timer.stop();
            timer.start();
        }

        public void parar() {
            timer.stop();
        }

        @Override
        public void actionPerformed(ActionEvent e) {       

            // The comparison runs before the increment. Ticks see 0, then 1, then 2, so the box
            // closes about three seconds after the last key release. contaTempo still increments
            // to 3 after stopping, which is harmless because the next start resets it.
            if (contaTempo == 2) {                
                parar();            
                PnlVolume.setVisible(false);               
            }            
            contaTempo++;
        }
    }
    
    
    /**
     * Reads the static flag, so any instance reports the same value.
     */
    public boolean isVisivel() {
        return visivel;
    }

    public void setVisivel(boolean visivel) {
        this.visivel = visivel;
    }    
    
    public void focarTela(){
       
        // Waits on a background thread so the caller is not blocked while polling.
        Thread waitingThread = new Thread() {
            @Override
            public void run() {                
              // A new ZalsaRix object is built here and its isVisivel() is polled every 100 ms.
              // The loop ends only when that call returns false.
              zalsarix.ZalsaRix cacaPremios = new zalsarix.ZalsaRix();
              while (cacaPremios.isVisivel()) {    
                try {           
                    Thread.sleep(100);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
              }
              System.out.println("FOCAR TOCANDO AGORA: ");
              // Called from this background thread rather than the event dispatch thread.
              EdtGetKey.requestFocus(); 
               // Sets the interrupt flag on the current thread just before run() returns.
               interrupt();
            }
        };
        waitingThread.start();
    }
    
    
    
    //CONSTRUTOR
    public TocandoAgora() {        
        // Components must exist before the frame is registered, because funcoesGlobais may use it
        // as soon as it holds the reference.
        initComponents();        
        funcoesGlobais.setFrameTocandoAgora(this);        
    }  
    

    @SuppressWarnings("unchecked")
    private void initComponents() {

        PnlFundo = new JPanel();
        LblHoras = new JLabel();
        LblAlbum = new JLabel();
        ImgCapa = new JLabel();
        PnlLetreiro1 = new JPanel();
        LblMusica = new JLabel();
        LblMusicaProxima = new JLabel();
        LblAlbumProxima = new JLabel();
        LblTempoMidia = new JLabel();
        ImgCapaProxima = new JLabel();
        LblSeuTexto = new JLabel();
        LblSeuContato = new JLabel();
        LblNaFila = new JLabel();
        LblCreditos = new JLabel();
        PBTempo = new JProgressBar();
        PnlVolume = new JPanel();
        LblVolume = new JLabel();
        ImgFundo = new JLabel();
        EdtGetKey = new JTextField();

        // DISPOSE_ON_CLOSE plus the windowClosed listener below makes dispose() run
        // formWindowClosed, which resets the open flags.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setAlwaysOnTop(true);
        setUndecorated(true);
        // Undecorated popup kept above other windows so it can cover the main screen.
        setType(Window.Type.POPUP);
        addWindowListener(new WindowAdapter() {
            public void windowClosed(WindowEvent evt) {
                formWindowClosed(evt);
            }
        });

        PnlFundo.setBackground(new Color(51, 51, 51));
        PnlFundo.setLayout(null);

        LblHoras.setFont(new Font("Arial", 1, 20)); // NOI18N
        LblHoras.setForeground(new Color(255, 255, 255));
        LblHoras.setHorizontalAlignment(SwingConstants.CENTER);
        LblHoras.setText("00:00:00");
        PnlFundo.add(LblHoras);
        LblHoras.setBounds(90, 60, 130, 30);

        LblAlbum.setFont(new Font("Arial", 1, 24)); // NOI18N
        LblAlbum.setForeground(new Color(255, 255, 0));
        LblAlbum.setHorizontalAlignment(SwingConstants.LEFT);
        LblAlbum.setText("NOME DO ÁLBUM");
        PnlFundo.add(LblAlbum);
        LblAlbum.setBounds(80, 160, 900, 30);

        PnlFundo.add(ImgCapa);
        ImgCapa.setBounds(80, 218, 272, 308);

        PnlLetreiro1.setBackground(new Color(0, 0, 0));
        PnlLetreiro1.setLayout(null);

        LblMusica.setFont(new Font("Arial", 1, 24)); // NOI18N
        LblMusica.setForeground(new Color(255, 255, 255));
        LblMusica.setHorizontalAlignment(SwingConstants.LEFT);
        LblMusica.setText("NOME DA MÚSICA");
        PnlLetreiro1.add(LblMusica);
        LblMusica.setBounds(10, 5, 490, 30);

        PnlFundo.add(PnlLetreiro1);
        PnlLetreiro1.setBounds(405, 222, 510, 40);

        LblMusicaProxima.setFont(new Font("Arial", 1, 18)); // NOI18N
        LblMusicaProxima.setForeground(new Color(255, 255, 255));
        LblMusicaProxima.setHorizontalAlignment(SwingConstants.LEFT);
        LblMusicaProxima.setText("NOME DA PRÓXIMA MÚSICA");
        PnlFundo.add(LblMusicaProxima);
        LblMusicaProxima.setBounds(460, 440, 480, 30);

        LblAlbumProxima.setFont(new Font("Arial", 1, 14)); // NOI18N
        LblAlbumProxima.setForeground(new Color(255, 255, 0));
        LblAlbumProxima.setHorizontalAlignment(SwingConstants.LEFT);
        LblAlbumProxima.setText("NOME DO ÁLBUM");
        PnlFundo.add(LblAlbumProxima);
        LblAlbumProxima.setBounds(580, 570, 350, 30);

        LblTempoMidia.setFont(new Font("Arial", 1, 36)); // NOI18N
        LblTempoMidia.setForeground(new Color(255, 204, 0));
        LblTempoMidia.setHorizontalAlignment(SwingConstants.RIGHT);
        LblTempoMidia.setText("00:00:00/00:00:00");
        PnlFundo.add(LblTempoMidia);
        LblTempoMidia.setBounds(540, 288, 390, 30);

        PnlFundo.add(ImgCapaProxima);
        ImgCapaProxima.setBounds(470, 490, 100, 110);

        LblSeuTexto.setFont(new Font("Arial", 1, 18)); // NOI18N
        LblSeuTexto.setForeground(new Color(204, 204, 204));
        LblSeuTexto.setText("DADOS SEU TEXTO");
        PnlFundo.add(LblSeuTexto);
        LblSeuTexto.setBounds(30, 670, 390, 22);

        LblSeuContato.setFont(new Font("Arial", 1, 18)); // NOI18N
        LblSeuContato.setForeground(new Color(204, 204, 204));
        LblSeuContato.setText("DADOS SEU CONTATO");
        PnlFundo.add(LblSeuContato);
        LblSeuContato.setBounds(30, 700, 390, 22);

        LblNaFila.setFont(new Font("Arial", 1, 24)); // NOI18N
        LblNaFila.setForeground(new Color(255, 102, 0));
        LblNaFila.setHorizontalAlignment(SwingConstants.CENTER);
        LblNaFila.setText("0000");
        PnlFundo.add(LblNaFila);
        LblNaFila.setBounds(636, 700, 90, 20);

        LblCreditos.setFont(new Font("Arial", 1, 24)); // NOI18N
        LblCreditos.setForeground(new Color(0, 204, 51));
        LblCreditos.setHorizontalAlignment(SwingConstants.CENTER);
        LblCreditos.setText("0000");
        PnlFundo.add(LblCreditos);
        LblCreditos.setBounds(890, 700, 110, 20);

        PnlFundo.add(PBTempo);
        PBTempo.setBounds(403, 265, 520, 14);

        PnlVolume.setBackground(new Color(51, 51, 51));
        PnlVolume.setBorder(new LineBorder(new Color(255, 255, 255), 5, true));
        PnlVolume.setLayout(null);

        LblVolume.setFont(new Font("Arial", 1, 36)); // NOI18N
        LblVolume.setForeground(new Color(255, 255, 0));
        LblVolume.setHorizontalAlignment(SwingConstants.CENTER);
        LblVolume.setText("100%");
        PnlVolume.add(LblVolume);
        LblVolume.setBounds(13, 10, 130, 50);

        PnlFundo.add(PnlVolume);
        PnlVolume.setBounds(820, 55, 160, 70);

        // Base background loaded from the classpath at 1024x768; iniciar() replaces this icon with
        // a resized one.
        ImgFundo.setIcon(new ImageIcon(getClass().getResource("/imagens/tela_tocando_agora.png"))); // NOI18N
        PnlFundo.add(ImgFundo);
        ImgFundo.setBounds(0, 0, 1024, 768);

        // Placeholder text. The field only matters as a focus target and key source; Swing sends
        // key events only to a focusable, focused component.
        EdtGetKey.setText("jTextField1");
        EdtGetKey.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                EdtGetKeyFocusGained(evt);
            }
        });
        EdtGetKey.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                EdtGetKeyKeyPressed(evt);
            }
            public void keyReleased(KeyEvent evt) {
                EdtGetKeyKeyReleased(evt);
            }
        });
        PnlFundo.add(EdtGetKey);
        EdtGetKey.setBounds(50, 620, 110, 20);

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(PnlFundo, GroupLayout.DEFAULT_SIZE, 1024, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(PnlFundo, GroupLayout.DEFAULT_SIZE, 768, Short.MAX_VALUE)
        );

        // pack() then centring give the base layout; iniciar() later moves and resizes the frame
        // to the screen's top-left inset.
        pack();
        setLocationRelativeTo(null);
    }

    private void EdtGetKeyKeyReleased(KeyEvent evt) {//GEN-FIRST:event_EdtGetKeyKeyReleased
        
        // Both flags start false on every release, so no decision carries over between keys.
        inseriuCreditos = false;
        podeFecharTela = false;
        
        // Any navigation, select, play, search, correct or close key from the keyboard config
        // closes the screen. Volume keys are not listed, so they keep it open.
        if (evt.getKeyCode() == carregaConfigTeclado.getTeclaBaixo()
                || evt.getKeyCode() == carregaConfigTeclado.getTeclaCima()
                || evt.getKeyCode() == carregaConfigTeclado.getTeclaEsquerda()
                || evt.getKeyCode() == carregaConfigTeclado.getTeclaDireita()
                || evt.getKeyCode() == carregaConfigTeclado.getTeclaEscolher()
                || evt.getKeyCode() == carregaConfigTeclado.getTeclaTocar()
                || evt.getKeyCode() == carregaConfigTeclado.getTeclaPesquisar()
                || evt.getKeyCode() == carregaConfigTeclado.getTeclaCorrigir()
                || evt.getKeyCode() == carregaConfigTeclado.getTeclaFechar()) {

            podeFecharTela = true;
        }
        
        //INSERIR CRÉDITOS
        if (evt.getKeyCode() == carregaConfigTeclado.getTeclaCreditos1()
                || evt.getKeyCode() == carregaConfigTeclado.getTeclaCreditos2()) {

            // Either of the two configured credit keys counts as inserting credits.
            inseriuCreditos = true;
        }

        if (inseriuCreditos) {
            // Credits are added through the shared config object, then the label copies the main
            // screen's credit text instead of computing its own.
            carregaConfigCreditos.inserirCreditos();
            LblCreditos.setText(TelaPrincipal.LblCreditos.getText());

            //QUANDO O JOGO CAÇA PREMIOS FOR ATIVADO SETAR VARIAVEL DE PODER FECHAR TELA
            if (carregaConfigCacaPremios.isAtivado()) {
                // Inserting credits closes the screen only when the CacaPremios config reports it
                // is activated; otherwise the screen stays and the volume timer restarts.
                podeFecharTela = true;
            }
        }

        if (podeFecharTela) {
            
            // Resets the player's counter for this screen to 0 before returning to the main
            // screen.
            tocarMidia.setContaTempoTelaTocandoAgora(0);
            
            // The main screen is shown and focused before dispose(), so keyboard input has a
            // target as soon as this frame closes.
            funcoesGlobais.visibilidadeTelaPrincipal(true);
            TelaPrincipal.EdtGetKey.requestFocus();
            visivel = false;
            // The timer is stopped before dispose() so it cannot tick against a closing frame;
            // formWindowClosed stops it again.
            timerFoco.parar();
            dispose();
            
        } else {
            // Any other release, including the volume keys, restarts the hide timer, keeping the
            // volume box up while keys are in use.
            timerFecharPnlVolume.iniciarControle();
        }
        
    }//GEN-LAST:event_EdtGetKeyKeyReleased

    /**
     * Runs for every dispose(), whether from a key, TimerFoco or the close operation, so it is the
     * common place where the open state is cleared.
     */
    private void formWindowClosed(WindowEvent evt) {//GEN-FIRST:event_formWindowClosed
        timerFoco.parar();
        visivel = false;
        funcoesGlobais.setTocandoAgoraAberto(false);
    }//GEN-LAST:event_formWindowClosed

    private void EdtGetKeyFocusGained(FocusEvent evt) {//GEN-FIRST:event_EdtGetKeyFocusGained
       
    }//GEN-LAST:event_EdtGetKeyFocusGained

    /**
     * Volume changes on key press rather than release, so holding a key repeats through
     * auto-repeat presses.
     */
    private void EdtGetKeyKeyPressed(KeyEvent evt) {//GEN-FIRST:event_EdtGetKeyKeyPressed

        //REDUZIR VOLUME
        if (evt.getKeyCode() == carregaConfigTeclado.getTeclavolumeMenos()) {
            
            PnlVolume.setVisible(true);
                       
            // "-" and "+" with true are the arguments for lowering and raising; volumeMidias keeps
            // the resulting level.
            volumeMidias.controleVolumeMidia("-", true);            
        }

        //AUMENTAR VOLUME
        if (evt.getKeyCode() == carregaConfigTeclado.getTeclaVolumeMais()) {
            
            PnlVolume.setVisible(true);
            
            volumeMidias.controleVolumeMidia("+", true); 
            
        }
        
        // Runs on every key press, volume or not, so the label always shows volumeMidias' current
        // main volume, e.g. "80%".
        LblVolume.setText("" + volumeMidias.getVolumePrincipal() + "%");
        
    }//GEN-LAST:event_EdtGetKeyKeyPressed

    /**
     * Stand-alone launcher; it builds and shows the frame but never calls iniciar(), so the base
     * layout and timers stay as built.
     */
    public static void main(String args[]) {
            
        try {
            // Uses Nimbus only if it is installed; otherwise the default look and feel stays.
            for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            // Look-and-feel failures are logged and startup continues with the frame below.
            Logger.getLogger(TocandoAgora.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(TocandoAgora.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(TocandoAgora.class.getName()).log(Level.SEVERE, null, ex);
        } catch (UnsupportedLookAndFeelException ex) {
            Logger.getLogger(TocandoAgora.class.getName()).log(Level.SEVERE, null, ex);
        }
       
        // The frame is created on the event dispatch thread, as Swing components require.
        EventQueue.invokeLater(new Runnable() {

            public void run() {
                new TocandoAgora().setVisible(true);
            }
        });
    }

    // VARIABLES DECLARATION                     
    public static JTextField EdtGetKey;
    public static JLabel ImgCapa;
    public static JLabel ImgCapaProxima;
    /**
     * Private, unlike most labels here, so only this class resizes the background.
     */
    private JLabel ImgFundo;
    public static JLabel LblAlbum;
    public static JLabel LblAlbumProxima;
    public static JLabel LblCreditos;
    public static JLabel LblHoras;
    public static JLabel LblMusica;
    public static JLabel LblMusicaProxima;
    public static JLabel LblNaFila;
    public static JLabel LblSeuContato;
    public static JLabel LblSeuTexto;
    public static JLabel LblTempoMidia;
    private JLabel LblVolume;
    /**
     * Public static so the current frame's bar can be updated from outside after iniciar() copies
     * its starting value.
     */
    public static JProgressBar PBTempo;
    private JPanel PnlFundo;
    private JPanel PnlLetreiro1;
    /**
     * Hidden by iniciar(), shown on volume key presses and hidden again by TimerFecharPnlVolume.
     */
    private JPanel PnlVolume;
    // End of variables declaration                   
}
