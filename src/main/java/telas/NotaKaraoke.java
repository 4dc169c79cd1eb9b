/*
 * Shows a karaoke score popup: an intro sound plays while a repeating Swing timer flashes random
 * numbers, then a final score is drawn, its band sound plays, and the window closes. Control runs
 * iniciar, then pararNota when the intro ends, then exibirNota, then fecharNota when the score
 * sound ends; each JavaFX end-of-media callback is handed back to the Swing event thread. The
 * single player field holds whichever sound is current and is disposed before it is replaced or
 * the window closes. On close, the frame starts the first queued media or schedules the
 * karaoke-only screen.
 */
package telas;

import funcoes.FuncoesGlobais;

import inicializacao.CarregaConfig;
import inicializacao.CarregaConfigCreditos;
import inicializacao.CarregaConfigKaraoke;
import inicializacao.CarregaConfigTeclado;
import inicializacao.CarregaListaDeEspera;

import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Random;

import javafx.scene.media.Media;
import javafx.scene.media.MediaPlayer;

import javax.swing.Timer;

import ralrevia.ControleMidias;
import ralrevia.TocarMidia;

public class NotaKaraoke extends javax.swing.JFrame {
    /**
     * Loaders and helpers are static, so every instance of this frame shares the same
     * configuration and waiting-list objects.
     */
    static TocarMidia tocarMidia = new TocarMidia();
    TimerNotaKaraoke timerNotakaraoke = new TimerNotaKaraoke();
    TimerTarefa timerTarefa = new TimerTarefa();
    static CarregaListaDeEspera carregaListaDeEspera = new CarregaListaDeEspera();
    static FuncoesGlobais funcoesGlobais = new FuncoesGlobais();
    static CarregaConfigKaraoke carregaConfigKaraoke = new CarregaConfigKaraoke();
    static CarregaConfigTeclado carregaConfigTeclado = new CarregaConfigTeclado();
    static CarregaConfigCreditos carregaConfigCreditos = new CarregaConfigCreditos();
    static CarregaConfig carregaConfig = new CarregaConfig();
    private int notaSorteada;
    private int contaTempo;
    Random gerador = new Random();
    /**
     * Holds the intro sound first and the score sound later; exibirNota and fecharNota dispose it,
     * so only one sound exists at a time.
     */
    MediaPlayer player;


    

    public NotaKaraoke() {
        initComponents();
        // Registers this frame with the global helper straight after the components are built,
        // before iniciar is called.
        funcoesGlobais.setFrameNotaKaraoke(this);
    }    
    
    public void iniciar() {
        // Centres the frame on the screen, for example a 1920-pixel-wide screen and a 650-pixel
        // frame give x = 960 - 325 = 635.
        this.setLocation(funcoesGlobais.getLARGURA_TELA() / 2 - this.getWidth() / 2,
                funcoesGlobais.getALTURA_TELA() / 2 - this.getHeight() / 2);
        // A 1x1 transparent ARGB image used as the cursor hides the mouse pointer over the popup.
        this.setCursor(this.getToolkit().createCustomCursor(new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB), new Point(), null));
        funcoesGlobais.setNotaKaraokeAberto(true);
        contaTempo = 0;        
        String arq = "./audio/nota.wav";
        File file = new File(arq);
        if (file.exists()) {
            String som = file.toURI().toString();
            player = new MediaPlayer(new Media(som));
            player.setOnEndOfMedia(() -> {
                // The end-of-media callback arrives on the JavaFX thread, so invokeLater moves
                // pararNota onto the Swing event thread that owns the label and timers.
                java.awt.EventQueue.invokeLater(() -> pararNota());
            });
            player.setVolume(getVolume());
            player.play();
        }
        // The flashing timer starts whether or not the sound exists; its first tick comes 500 ms
        // later and makes the frame visible when dual video is off.
        timerNotakaraoke.iniciarControle();
        // Without the intro sound no end-of-media event comes, so the score is drawn at once.
        if (!file.exists()) {
            pararNota();
        }
        // With dual video, the popup goes to the second monitor and keyboard focus returns to the
        // main screen's key field, so credit keys are typed there instead of here.
        if (carregaConfig.isUsarDualVideo()) {
            funcoesGlobais.moveJFrameToSecondMonitor(this);
            funcoesGlobais.visibilidadeTelaPrincipal(true);
            funcoesGlobais.getFramePrincipal().requestFocus();
            TelaPrincipal.EdtGetKey.requestFocus();
        }else{
            EdtGetKey.requestFocus();
        }
    }

    /**
     * Takes the media volume minus 20 and converts it to JavaFX's 0.0 to 1.0 scale, for example 70
     * gives 50 and then 0.5, while 20 or less falls back to 5, giving 0.05.
     */
    private double getVolume() {
        //definir o volume master some com 20% do resultado, assim os efeitos ficam mais baixos e aproveita o restante do volume master
        ControleMidias controleMidias = new ControleMidias();
        int volumeEfeito = controleMidias.getVolumeMidias() - 20;
        if (volumeEfeito <= 0) {
            volumeEfeito = 5;
        }
        Double vm;
        vm = new Double(volumeEfeito) / 100;
        System.out.println("Vol: " + volumeEfeito);
        return vm;
    }
    
    private void pararNota() {
        // The flashing timer must stop before the final score is written, or its next tick would
        // overwrite the label with a random number.
        timerNotakaraoke.pararControle();
        exibirNota();
    }

    public void exibirNota() {
        // nextInt(101) yields 0 to 100 inclusive, matching the score bands below.
        notaSorteada = gerador.nextInt(101);
        // Draws stay in 0..100 and are redrawn until they reach the configured minimum, so the
        // minimum must be at most 100 for this loop to end.
        while (notaSorteada < carregaConfigKaraoke.getPontuacaoMinima()) {
            notaSorteada = gerador.nextInt(101);
        }
        String arq = "./audio/nota.wav";
        // Each band overwrites arq, so every draw from 0 to 100 picks one of the band sounds
        // instead of the default path.
        if (notaSorteada < 50) {
            arq = "./audio/som-menor-50.wav";
        }
        // For example, a draw of 73 fails the first two checks, selects som-61-80.wav here and
        // matches none of the later checks.
        if ((notaSorteada >= 50) && (notaSorteada <= 60)) {
            arq = "./audio/som-50-60.wav";
        }
        if ((notaSorteada >= 61) && (notaSorteada <= 80)) {
            arq = "./audio/som-61-80.wav";
        }
        if ((notaSorteada >= 81) && (notaSorteada <= 99)) {
            arq = "./audio/som-81-99.wav";
        }
        if (notaSorteada == 100) {
            arq = "./audio/som-100.wav";
        }
        // Scores below 10 are passed to zeroPad with width 2; other scores are shown as plain
        // numbers.
        if (notaSorteada < 10) {
            LblNota.setText(funcoesGlobais.zeroPad(notaSorteada, 2) + "");
        } else {
            LblNota.setText(notaSorteada + "");
        }        
        File file = new File(arq);
        // The intro player has ended, so it is released before the score sound replaces it.
        if (player != null) {
            player.dispose();
        }
        if (file.exists()) {
            String som = file.toURI().toString();
            player = new MediaPlayer(new Media(som));
            player.setOnEndOfMedia(() -> {
                    java.awt.EventQueue.invokeLater(() -> fecharNota());
            });
            player.setVolume(getVolume());
            player.play();
        } else {
            // Without a band sound there is no end-of-media event, so the window closes straight
            // away.
            fecharNota();
        }
    }
    
    /**
     * One-shot delay of 500 ms before the karaoke-only screen is shown; stopping before starting
     * restarts the countdown if iniciar is called again while it is pending.
     */
    public class TimerTarefa implements ActionListener {

        private final Timer timer = new Timer(500, this);

        public void iniciar() {
            timer.stop();
            timer.start();
        }
        @Override
        public void actionPerformed(ActionEvent e) {
            // Stopping on the first tick makes the repeating Swing timer fire only once; the mode
            // is checked when it fires, not when it was scheduled.
            timer.stop();
            if (carregaConfigKaraoke.isModoSomenteKaraoke()) {
                funcoesGlobais.exibirTelaSomenteKaraoke();
            }
        }
    }

    /**
     * Each branch disposes the frame, which fires windowClosed and clears the open flag; if the
     * waiting list has entries, its first path is passed to tocarMidia with 0.
     */
    private void fecharNota() {
        if (player != null) {
            player.dispose();
        }
        if (carregaListaDeEspera.getListPathMidiasEmEspera().size() > 0) {
            String midia = carregaListaDeEspera.getListPathMidiasEmEspera().get(0);
            tocarMidia.tocarMidia(midia, 0);
            this.dispose();
        } else if (funcoesGlobais.isPodeAtivarTelaSomenteKaraoke()) {
            this.dispose();
            // The delayed timer is started after dispose; its callback reads only static
            // configuration and helpers.
            timerTarefa.iniciar();
        } else {
            this.dispose();
        }
    }        
        

    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        PnlFundoNota = new javax.swing.JPanel();
        LblNota = new javax.swing.JLabel();
        ImgFundoNota = new javax.swing.JLabel();
        // Key-capture field; being added last to a null-layout panel, it sits beneath the
        // background image in the z-order.
        EdtGetKey = new javax.swing.JTextField();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setAlwaysOnTop(true);
        // Showing the popup does not take focus by itself; focus is handed out explicitly in
        // iniciar and after close.
        setAutoRequestFocus(false);
        setBackground(new java.awt.Color(0, 0, 0));
        setName("FrmNotaKaraoke"); // NOI18N
        setUndecorated(true);
        setResizable(false);
        // An undecorated POPUP window with no title bar.
        setType(java.awt.Window.Type.POPUP);
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosed(java.awt.event.WindowEvent evt) {
                formWindowClosed(evt);
            }
        });

        PnlFundoNota.setBackground(new java.awt.Color(0, 0, 0));
        PnlFundoNota.setLayout(null);

        LblNota.setFont(new java.awt.Font("Arial", 1, 200)); // NOI18N
        LblNota.setForeground(new java.awt.Color(255, 102, 0));
        LblNota.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        LblNota.setText("100");
        PnlFundoNota.add(LblNota);
        LblNota.setBounds(61, 140, 520, 250);

        ImgFundoNota.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagens/tela_nota_karaoke.png"))); // NOI18N
        PnlFundoNota.add(ImgFundoNota);
        ImgFundoNota.setBounds(0, 0, 650, 430);

        EdtGetKey.setText("jTextField1");
        EdtGetKey.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                EdtGetKeyKeyReleased(evt);
            }
        });
        PnlFundoNota.add(EdtGetKey);
        EdtGetKey.setBounds(20, 380, 59, 20);

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(PnlFundoNota, javax.swing.GroupLayout.PREFERRED_SIZE, 650, javax.swing.GroupLayout.PREFERRED_SIZE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(PnlFundoNota, javax.swing.GroupLayout.PREFERRED_SIZE, 430, javax.swing.GroupLayout.PREFERRED_SIZE)
        );

        pack();
        setLocationRelativeTo(null);
    }// </editor-fold>//GEN-END:initComponents
    /**
     * Repeating 500 ms ticker that keeps the popup shown and on top while the intro plays, placing
     * a random 1 to 100 in the score label on each tick.
     */
    public class TimerNotaKaraoke implements ActionListener {

        private Timer timer = new Timer(500, this);

        public void iniciarControle() {
            timer.start();
        }

        public void pararControle() {
            timer.stop();
        }
        

        @Override
        public void actionPerformed(ActionEvent e) {
            if (!carregaConfig.isUsarDualVideo()) {
                setAlwaysOnTop(true);
                setVisible(true);
            }else{                
                // In dual video mode the frame is not re-shown here; each tick only pulls focus
                // back to the main screen's key field.
                TelaPrincipal.EdtGetKey.requestFocus();
            }            
            // nextInt(100) + 1 gives 1 to 100, so unlike the final draw a flashed value is never
            // 0.
            int numSorteado = gerador.nextInt(100) + 1;
            if (numSorteado < 10) {
                LblNota.setText(funcoesGlobais.zeroPad(numSorteado, 2) + "");
            } else {
                LblNota.setText(numSorteado + "");
            }
        }
    }
    private void EdtGetKeyKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_EdtGetKeyKeyReleased
        // The two credit-key checks are independent, so if both settings hold the same key code, a
        // single release inserts credits twice.
        if (evt.getKeyCode() == carregaConfigTeclado.getTeclaCreditos1()) {
            carregaConfigCreditos.inserirCreditos();
        }
        if (evt.getKeyCode() == carregaConfigTeclado.getTeclaCreditos2()) {
            carregaConfigCreditos.inserirCreditos();
        }
    }//GEN-LAST:event_EdtGetKeyKeyReleased

    /**
     * Runs after dispose as well as on a normal close, undoing the open flag set in iniciar and
     * giving focus back to the main screen.
     */
    private void formWindowClosed(java.awt.event.WindowEvent evt) {//GEN-FIRST:event_formWindowClosed
        funcoesGlobais.setNotaKaraokeAberto(false);  
        TelaPrincipal.EdtGetKey.requestFocus();
    }//GEN-LAST:event_formWindowClosed

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        /* Set the Nimbus look and feel */
        //<editor-fold defaultstate="collapsed" desc=" Look and feel setting code (optional) ">
        /* If Nimbus is not available, stay with the
         * default look and feel.
         */
        try {
            // Nimbus is applied only if installed; otherwise the loop ends without changing the
            // look and feel.
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            java.util.logging.Logger.getLogger(NotaKaraoke.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(NotaKaraoke.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(NotaKaraoke.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(NotaKaraoke.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
        //</editor-fold>

        /* Create and display the form */
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                // A standalone launch shows the frame without calling iniciar, so no sound plays,
                // no timer runs and the label keeps its designer text.
                new NotaKaraoke().setVisible(true);
            }
        });
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JTextField EdtGetKey;
    private javax.swing.JLabel ImgFundoNota;
    private javax.swing.JLabel LblNota;
    private javax.swing.JPanel PnlFundoNota;
    // End of variables declaration//GEN-END:variables
}
