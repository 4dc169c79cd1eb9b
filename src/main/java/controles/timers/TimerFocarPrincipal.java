/*
 * Every five seconds, while the main frame has focus, moves keyboard focus back to the main
 * screen's EdtGetKey field, so key presses keep going to that field.
 */
package controles.timers;

import funcoes.FuncoesGlobais;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

import telas.TelaPrincipal;

public class TimerFocarPrincipal {

    static FuncoesGlobais funcoesGlobais = new FuncoesGlobais();
    TimerTempoFocar timerTempoFocar = new TimerTempoFocar();

    
  public void iniciar (){
      timerTempoFocar.iniciar();
  }
    
  public class TimerTempoFocar implements ActionListener {         
        /**
         * The 5000 ms timer repeats and is never stopped here; iniciar only restarts its delay.
         */
        private final Timer timer = new Timer(5000, this);     
    public void iniciar(){            
        timer.stop();
        timer.start();        
    }
    @Override
    public void actionPerformed(ActionEvent e) {		     
        if (funcoesGlobais.getFramePrincipal().isFocused()) {            
               TelaPrincipal.EdtGetKey.requestFocus();    
        }       
      }
    }
}
