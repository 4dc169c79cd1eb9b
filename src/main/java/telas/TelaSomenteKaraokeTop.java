/*
 * Shows a full-screen, always-on-top window where digit keys build a karaoke number of up to five
 * digits. The choose key turns that number into a zero-padded properties file in the karaoke
 * folder and reads its pasta. It checks credits against TelaPrincipal.custoMidia and hands the
 * media to ListaEmEspera. If nothing is playing or loading, it starts the first waiting item and
 * closes itself. The constructor registers the instance in FuncoesGlobais, and TimerFechar closes
 * that registered frame rather than its own. Closing stops the countdown and gives focus back to
 * the main screen's key field.
 */
package telas;

import controles.AlternarKaraokeJukebox;

import funcoes.FuncoesGlobais;

import inicializacao.CarregaConfigCreditos;
import inicializacao.CarregaConfigKaraoke;
import inicializacao.CarregaConfigTeclado;
import inicializacao.CarregaListaDeEspera;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

import javax.swing.JLabel;
import javax.swing.Timer;

import ralrevia.ControleMidias;
import ralrevia.ListaEmEspera;
import ralrevia.TocarMidia;

/**
 * Karaoke-only mode: the customer types the number of a karaoke from the printed catalogue and
 * Escolher puts it on the waiting list.
 */
public class TelaSomenteKaraokeTop extends javax.swing.JFrame {

    /**
     * Static, so each instance of the screen shares these loaders and controllers, created once
     * when the class loads.
     */
    static FuncoesGlobais funcoesGlobais = new FuncoesGlobais();
    static CarregaConfigTeclado teclado = new CarregaConfigTeclado();
    static CarregaConfigCreditos carregaConfigCreditos = new CarregaConfigCreditos();
    static CarregaConfigKaraoke carregaConfigKaraoke = new CarregaConfigKaraoke();
    static CarregaListaDeEspera carregaListaDeEspera = new CarregaListaDeEspera();
    static ListaEmEspera listaEmEspera = new ListaEmEspera();
    static ControleMidias controleMidias = new ControleMidias();
    TimerFechar timerFechar = new TimerFechar();
    /**
     * Static as well, so the count set through any instance is the one every TimerFechar ticks
     * down.
     */
    private static int contaTempoFechar;
    /**
     * Digits typed so far, from empty to five characters; escolher does nothing while it is empty.
     */
    private String numero = "";

    /**
     * TocarMidia holds a never-shown instance and calls this when a media ends; the countdown
     * closes the registered (shown) screen.
     */
    public void setContaTempoFechar(int n) {
        // Restarting after setting the count makes a second call begin a fresh one-second wait
        // with the new value.
        contaTempoFechar = n;
        // The stop in iniciar before start means a call while the timer runs restarts its
        // one-second delay from now.
        timerFechar.iniciar();
    }

    /**
     * At 0 the screen closes so the video shows; with nothing playing or starting it stays open
     * for the next number.
     */
    public class TimerFechar implements ActionListener {

        /**
         * Fires every 1000 ms on the event thread with this object as listener; with a count of 3
         * the ticks give 2, 1 and 0, and the timer stops at the third.
         */
        private final Timer timer = new Timer(1000, this);

        public void iniciar() {
            timer.stop();
            timer.start();
        }

        public void parar() {
            timer.stop();
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            // Testing <= 0 makes a count of 0 or below close on the very first tick.
            contaTempoFechar--;
            if (contaTempoFechar <= 0) {
                parar();
                // A throwaway TocarMidia is made only to ask whether a media is still loading.
                if (controleMidias.isMidiaTocando() || new TocarMidia().isCarregandoMidia()) {
                    funcoesGlobais.getFrameTelaSomenteKaraokeTop().dispose();
                }
            }
        }
    }

    public TelaSomenteKaraokeTop() {
        initComponents();
        // Registering here is what lets the countdown of a never-shown instance dispose this shown
        // one.
        funcoesGlobais.setFrameTelaSomenteKaraokeTop(this);

        // tela cheia; posições horizontais escalam com a largura da tela
        setBounds(0, 0, funcoesGlobais.getLARGURA_TELA(), funcoesGlobais.getALTURA_TELA());
        // initComponents lays everything out for 1024x768, so this rescaling must run after it.
        PnlFundo.setBounds(0, 0, funcoesGlobais.getLARGURA_TELA(), funcoesGlobais.getALTURA_TELA());
        // Each label grows horizontally by porc percent: with porc 25, LblTitulo at x 12 and width
        // 1000 becomes x 15 and width 1250, while y and height stay as designed.
        double porc = funcoesGlobais.getPROCENTAGEM_TELA();
        for (JLabel l : new JLabel[]{LblTitulo, LblNumero, LblMsg, LblInfo}) {
            l.setBounds((int) (l.getX() * porc / 100 + l.getX()), l.getY(), (int) (l.getWidth() * porc / 100 + l.getWidth()), l.getHeight());
        }
        // A 1x1 fully transparent ARGB image as the cursor hides the mouse pointer over the
        // window.
        setCursor(getToolkit().createCustomCursor(new java.awt.image.BufferedImage(1, 1, java.awt.image.BufferedImage.TYPE_INT_ARGB), new java.awt.Point(), null));
    }

    /**
     * LblMsg is left alone, so an error message stays visible after the number is cleared.
     */
    private void limparNumero() {
        numero = "";
        LblNumero.setText("");
    }

    /**
     * Same rule as the main screen's Escolher: the credits must cover the cost that
     * ListaEmEspera.adicionarNaLista takes.
     */
    private void escolher() {
        // Nothing has been typed, so there is no file to look for and no message changes.
        if (numero.isEmpty()) {
            return;
        }
        // The number is zero-padded to five digits, so "42" and "042" both look for
        // 00042_kar.properties. parseInt cannot fail here because only up to five digits are ever
        // typed.
        File f = new File(carregaConfigKaraoke.getPASTA_KARAOKE() + "/" + funcoesGlobais.zeroPad(Integer.parseInt(numero), 5) + "_kar.properties");
        // An unknown number shows the red message, clears the entry and adds nothing to the list.
        if (!f.exists()) {
            LblMsg.setForeground(Color.RED);
            LblMsg.setText("NÚMERO " + numero + " NÃO ENCONTRADO!");
            limparNumero();
            return;
        }
        Properties props = new Properties();
        // If reading fails, the error goes to the log and props stays empty, so pasta below falls
        // back to an empty string.
        try {
            InputStream is = new FileInputStream(f);
            props.load(is);
            is.close();
        } catch (Exception e) {
            funcoesGlobais.gravarLog("ERRO LENDO " + f.getName() + ": " + e.getMessage());
        }
        String pasta = props.getProperty("pasta", "");

        // Red is set up front for both refusal branches; only a successful add switches to yellow.
        LblMsg.setForeground(Color.RED);
        // Free mode skips the credit test entirely. Otherwise, for example, 1 credit against a
        // cost of 2 refuses the media.
        if (!carregaConfigCreditos.isModoLivre() && carregaConfigCreditos.getNumCreditos() < TelaPrincipal.custoMidia(pasta)) {
            LblMsg.setText("INSIRA CRÉDITOS!");
        } else if (listaEmEspera.adicionarNaLista(pasta, funcoesGlobais.getNomeMida(pasta))) {
            LblMsg.setForeground(Color.YELLOW);
            // The position is the list size after the add, so with two already waiting the message
            // says 3ª.
            LblMsg.setText("SUA MÍDIA SERÁ " + listaEmEspera.getNumMidiasEmEspera() + "ª A TOCAR.");
            TocarMidia tocarMidia = new TocarMidia();
            // Only when the player is idle does the first waiting path start at position 0 and the
            // screen close. Otherwise the screen stays open for another number.
            if (!controleMidias.isMidiaTocando() && !tocarMidia.isCarregandoMidia()) {
                tocarMidia.tocarMidia(carregaListaDeEspera.getListPathMidiasEmEspera().get(0), 0);
                dispose();
            }
        } else {
            LblMsg.setText(listaEmEspera.getMsg());
        }
        // Reached on every outcome after the file check, so the next number always starts from
        // empty.
        limparNumero();
    }

    /**
     * Uses absolute layout throughout; the bounds below are the 1024x768 design that the
     * constructor then rescales.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        PnlFundo = new javax.swing.JPanel();
        LblTitulo = new javax.swing.JLabel();
        LblNumero = new javax.swing.JLabel();
        LblMsg = new javax.swing.JLabel();
        LblInfo = new javax.swing.JLabel();
        EdtGetKey = new javax.swing.JTextField();

        // DISPOSE_ON_CLOSE together with dispose() elsewhere makes windowClosed fire, which stops
        // the timer and hands focus back.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setAlwaysOnTop(true);
        setUndecorated(true);
        setResizable(false);
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowOpened(java.awt.event.WindowEvent evt) {
                formWindowOpened(evt);
            }
            public void windowClosed(java.awt.event.WindowEvent evt) {
                formWindowClosed(evt);
            }
        });
        getContentPane().setLayout(null);

        PnlFundo.setBackground(new java.awt.Color(0, 0, 0));
        PnlFundo.setLayout(null);

        LblTitulo.setFont(new java.awt.Font("Arial", 1, 40)); // NOI18N
        LblTitulo.setForeground(new java.awt.Color(255, 204, 0));
        LblTitulo.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        LblTitulo.setText("DIGITE O NÚMERO DO KARAOKÊ");
        PnlFundo.add(LblTitulo);
        LblTitulo.setBounds(12, 150, 1000, 60);

        LblNumero.setFont(new java.awt.Font("Arial", 1, 120)); // NOI18N
        LblNumero.setForeground(new java.awt.Color(255, 255, 255));
        LblNumero.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        LblNumero.setBorder(new javax.swing.border.LineBorder(new java.awt.Color(255, 255, 255), 3, true));
        PnlFundo.add(LblNumero);
        LblNumero.setBounds(212, 250, 600, 160);

        LblMsg.setFont(new java.awt.Font("Arial", 1, 30)); // NOI18N
        LblMsg.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        PnlFundo.add(LblMsg);
        LblMsg.setBounds(12, 450, 1000, 50);

        LblInfo.setFont(new java.awt.Font("Arial", 1, 22)); // NOI18N
        LblInfo.setForeground(new java.awt.Color(255, 255, 255));
        LblInfo.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        LblInfo.setText("<html><center><FONT COLOR=RED>ESCOLHER</FONT> CONFIRMA - <FONT COLOR=RED>CORRIGIR</FONT> APAGA</center></html>");
        PnlFundo.add(LblInfo);
        LblInfo.setBounds(12, 660, 1000, 40);

        // Keys arrive only through this hidden field and are handled on release.
        EdtGetKey.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                EdtGetKeyKeyReleased(evt);
            }
        });
        PnlFundo.add(EdtGetKey);
        // A 1x1 field in the corner can hold keyboard focus while staying practically invisible.
        EdtGetKey.setBounds(0, 0, 1, 1);

        getContentPane().add(PnlFundo);
        PnlFundo.setBounds(0, 0, 1024, 768);

        setSize(1024, 768);
        setLocationRelativeTo(null);
    }

    private void formWindowOpened(java.awt.event.WindowEvent evt) {
        // Runs each time the window opens, so a new visit never shows the previous number or
        // message.
        limparNumero();
        LblMsg.setText("");
        // Without this focus, key releases would not reach EdtGetKeyKeyReleased.
        EdtGetKey.requestFocus();
    }

    private void formWindowClosed(java.awt.event.WindowEvent evt) {
        // Stops any pending countdown so it no longer ticks after the window is gone.
        timerFechar.parar();
        // Returns focus to the main screen's static key field so the keyboard drives it again.
        TelaPrincipal.EdtGetKey.requestFocus();
    }

    private void EdtGetKeyKeyReleased(java.awt.event.KeyEvent evt) {
        int k = evt.getKeyCode();
        // Emptied on every release so the hidden field never accumulates text.
        EdtGetKey.setText("");
        // The configured keys are tested by key code before the digit test, so a digit key
        // configured as one of them acts as that function and is never typed.
        if (k == teclado.getTeclaEscolher()) {
            escolher();
        } else if (k == teclado.getTeclaCorrigir()) {
            limparNumero();
        } else if (k == teclado.getTeclaCreditos1() || k == teclado.getTeclaCreditos2()) {
            carregaConfigCreditos.inserirCreditos();
        } else if (k == teclado.getTeclaAlternaKaraoke()) {
            // Switches to jukebox mode and then closes this screen.
            new AlternarKaraokeJukebox().alternarJukebox();
            dispose();
        } else if (Character.isDigit(evt.getKeyChar()) && numero.length() < 5) {
            numero = numero + evt.getKeyChar();
            LblNumero.setText(numero);
            // Typing clears the last message, such as a not-found or credits warning.
            LblMsg.setText("");
        }
    }

    /**
     * Standalone start that uses Nimbus when it is installed; any look-and-feel error is logged
     * and the default is kept.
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
            java.util.logging.Logger.getLogger(TelaSomenteKaraokeTop.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(TelaSomenteKaraokeTop.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(TelaSomenteKaraokeTop.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(TelaSomenteKaraokeTop.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                new TelaSomenteKaraokeTop().setVisible(true);
            }
        });
    }

    private javax.swing.JTextField EdtGetKey;
    private javax.swing.JLabel LblInfo;
    private javax.swing.JLabel LblMsg;
    private javax.swing.JLabel LblNumero;
    private javax.swing.JLabel LblTitulo;
    private javax.swing.JPanel PnlFundo;
}
