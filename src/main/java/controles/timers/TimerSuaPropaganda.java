/*
 * Alternates the main screen's advertising panel on a one-second Swing timer: hidden for 600
 * ticks, then shown for 10, and so on. The contact and text labels are filled once, in iniciar.
 */
package controles.timers;

import funcoes.FuncoesGlobais;

import inicializacao.CarregaConfigPropagandas;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

import telas.TelaPrincipal;

public class TimerSuaPropaganda {
    
    static CarregaConfigPropagandas carregaConfigPropagandas = new CarregaConfigPropagandas();
    TimerTempo timerTempo = new TimerTempo();
    static FuncoesGlobais funcoesGlobais = new FuncoesGlobais();
    /**
     * Static, so every instance shares one tick count.
     */
    private static int contaTempo;
    private boolean naTela;
    
     public void iniciar ( ){
        contaTempo=0;
        naTela =false;
        timerTempo.iniciar();
        TelaPrincipal.PnlSuaPropaganda.setVisible(false);
        TelaPrincipal.LblSeuContato.setText(carregaConfigPropagandas.getSeuContato());
        TelaPrincipal.LblSeuTexto.setText(carregaConfigPropagandas.getSeuTexto());
    }
    
    public class TimerTempo implements ActionListener {         
        private final Timer timer = new Timer(1000, this);     
        public void iniciar(){            
            timer.stop();
            timer.start();        
        }
    @Override
    public void actionPerformed(ActionEvent e) {  
        // The show branch resets the count to 0, so the hide check below, which needs 10, cannot
        // fire in the same tick. After either branch the count becomes 1, which gives about 600 s
        // hidden and 10 s shown.
        if(contaTempo == 600 && naTela == false) {
            TelaPrincipal.PnlSuaPropaganda.setVisible(true);
            contaTempo=0;
            naTela = true;       
        }
        if(contaTempo == 10 && naTela == true) {
            TelaPrincipal.PnlSuaPropaganda.setVisible(false);
            contaTempo=0;
            naTela =false;            
        }       
       contaTempo++;
      }
    }
}
