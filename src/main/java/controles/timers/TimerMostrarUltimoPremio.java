/*
 * Shows the last drawn prize in the main message area five times, ten seconds apart, on a
 * one-second Swing timer. It does not start when the configuration limits messages to the
 * wait-queue order.
 */
package controles.timers;

import funcoes.FuncoesGlobais;
import funcoes.MensagensPrincipal;

import inicializacao.CarregaConfig;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

public class TimerMostrarUltimoPremio  {
    TimerExibir timerExibirPremio = new TimerExibir();    
    static MensagensPrincipal mensagensPrincipal = new MensagensPrincipal();
    static FuncoesGlobais funcoesGlobais = new FuncoesGlobais();
    static CarregaConfig carregaConfig = new CarregaConfig(); 
    private int contaTempo;
    private int contaNumeroExibicao;
    /**
     * Static, so a prize set through any instance is shown by every running timer; if it is never
     * set, the message shows the text null.
     */
    private static String ultimoPremioSorteado;
    
    public void iniciar (){
        contaTempo=0;
        contaNumeroExibicao=5;
        if(!carregaConfig.isExibirApenasMsgOrdemEspera()) {
            timerExibirPremio.iniciar();
        }        
    }
    
     public class TimerExibir implements ActionListener {   
         
        private final Timer timerExibir = new Timer(1000, this);     
       
        public void iniciar(){         
          timerExibir.stop();
          timerExibir.start();   
        }          
    @Override
    public void actionPerformed(ActionEvent e) {
    // contaTempo counts ticks from 0 and reaches 10 on the eleventh, about 11 s after iniciar.
    // After each display it is reset to 0 and then raised to 1 below, so later displays come every
    // 10 ticks. The counter in parentheses shows 4, 3, 2, 1, 0, and the timer stops after that
    // fifth message. The time shown is taken when the message is displayed.
    if(contaTempo==10) {
        contaNumeroExibicao = contaNumeroExibicao-1;  
        mensagensPrincipal.exibirMsg("<HTML><center>"
        + "<font color='red'>ULTIMO PRÊMIO:</font> "
        +"<font color='black'>"+ ultimoPremioSorteado + " às "+ funcoesGlobais.getTime() +" ("+ contaNumeroExibicao +")</font></center></HTML>", Color.green);
                if(contaNumeroExibicao==0) {
                     timerExibir.stop();  
                } else {
                    contaTempo = 0;                   
                    timerExibir.start();   
                }  
     }       
     contaTempo++;          
     }  
    }   

    public String getUltimoPremioSorteado() {
        return ultimoPremioSorteado;
    }

    public void setUltimoPremioSorteado(String ultimoPremioSorteado) {
        TimerMostrarUltimoPremio.ultimoPremioSorteado = ultimoPremioSorteado;
    }

   
}
