/*
 * Shows timed notices on the main screen: exibirMsg paints and shows the shared message panel,
 * then hands it to a TimerToMsg that hides it two seconds later. The volume panel uses a second,
 * independent TimerToMsg, so each panel keeps its own countdown.
 */
package funcoes;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;
import javax.swing.Timer;

import telas.TelaPrincipal;

/**
 *
 * MENSAGENS TELA PRINCIPAL
 */
public class MensagensPrincipal {

    
    /**
     * Each panel gets its own timer, so restarting one countdown never cancels the other.
     */
    TimerToMsg timerPnlVolime = new TimerToMsg();
    TimerToMsg timerPnlMsg  = new TimerToMsg();

    private int contaTempoPnlVolume;
    
    // OCULTA O PAINEL APÓS 2 SEGUNDOS
    public class TimerToMsg implements ActionListener {
        private final Timer timer = new Timer(2000, this);
        JPanel panel;

        public void init(JPanel p) {
            panel = p;
            // stop() before start() restarts the full two seconds when a panel is shown again
            // before it was hidden.
            timer.stop();
            timer.start();
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            panel.setVisible(false);
            // A Swing Timer repeats by default, so it is stopped after hiding the panel once.
            timer.stop();
        }
    }
    
    
    // MENSAGENS TELA PRINCIPAL
    public void exibirMsg(String msg, Color c) {
        TelaPrincipal.PnlMsg.setBackground(c);
        TelaPrincipal.LblMsg.setText(msg);
        TelaPrincipal.PnlMsg.setVisible(true);
        tempoPnlMsg(TelaPrincipal.PnlMsg);
    }

    // TEMPO PAINEL VOLUME
    public void tempoPnlVolume(JPanel panel){
        timerPnlVolime.init(panel);
    }
    
    public void tempoPnlMsg(JPanel panel){
        timerPnlMsg.init(panel);
    }
}
