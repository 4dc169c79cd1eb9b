package controles.timers;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

import telas.TelaPrincipal;

/**
 * Mostra "MÚSICA - ÁLBUM" da mídia tocando na tela principal e o mantém ali, a cada segundo,
 * até pararTempo.
 */
public class TimerTocandoAgora implements ActionListener {

    private final Timer timer = new Timer(1000, this);
    private static String texto = "";

    public void iniciarTempo(String musica, String album) {
        texto = musica + " - " + album;
        TelaPrincipal.LblTocandoAgora.setText(texto);
        TelaPrincipal.LblTocandoAgora.setVisible(true);
        timer.stop();
        timer.start();
    }

    public void pararTempo() {
        timer.stop();
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        TelaPrincipal.LblTocandoAgora.setText(texto);
    }
}
