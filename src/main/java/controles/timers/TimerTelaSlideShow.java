/*
 * Counts idle seconds and opens the slideshow window when the count reaches the configured delay.
 * A one-second Swing timer is started only while slides are enabled and no video plays. Each tick
 * stops it if any blocking state holds: a playing video, cacaPremios reporting itself visible, an
 * open search, config, karaoke-note or slideshow window, or a waiting-singer view. Once stopped,
 * it stays stopped until iniciar runs again.
 */
package controles.timers;

import funcoes.FuncoesGlobais;

import inicializacao.CarregaConfigKaraoke;
import inicializacao.CarregaConfigSlideShow;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

import ralrevia.ControleMidias;

import zalsarix.ZalsaRix;
import telas.TelaSlideShow;

public class TimerTelaSlideShow {
    ControleMidias controleMidias = new ControleMidias(); 
    FuncoesGlobais funcoesGlobais = new FuncoesGlobais();
    CarregaConfigSlideShow carregaConfigSlideShow = new CarregaConfigSlideShow();
    TimerTarefa timerTarefa = new TimerTarefa();
    CarregaConfigKaraoke carregaConfigKaraoke = new CarregaConfigKaraoke();
    ZalsaRix cacaPremios = new ZalsaRix();
    private int contaTempo;
    
    public void iniciar (){
        contaTempo=0;
        // With slides disabled nothing changes here, and a timer that is already running keeps
        // running.
        if(carregaConfigSlideShow.isAtivarSlide()) {                  
           if(!controleMidias.isVideoTocando()) {            
               timerTarefa.iniciarControle();
           } else { pararControle(); }               
        }       
    }
    
    public void chamarTelaSlideShow() {
       TelaSlideShow telaSlideShow = new TelaSlideShow();      
       telaSlideShow.iniciar();
       // Without slides iniciar has closed the window: it is not shown again.
       if (!carregaConfigSlideShow.isAtivarSlide()) return;
       telaSlideShow.setVisible(true);
       telaSlideShow.setAlwaysOnTop(true); 
    }
    
    public void pararControle() {
        timerTarefa.pararControle();
    }
      
    public class TimerTarefa implements ActionListener {         
        private Timer timer = new Timer(1000, this);     
        public void iniciarControle(){
            contaTempo=0;
            timer.stop();
            timer.start();   
        }
        /**
         * Resets the count to 0, but a stop made inside actionPerformed is still followed by the
         * increment, which leaves it at 1.
         */
        public void pararControle(){
            contaTempo=0;
            timer.stop();    
        }
    @Override
    public void actionPerformed(ActionEvent e) {   
    // These checks do not return: after a stop the tick still reaches the delay comparison with
    // the count at 0.
    if(cacaPremios.isVisivel()) {  
    pararControle();  
    }
    if(funcoesGlobais.isPesquisarAberto()) {  
    pararControle();  
    }  
    if(controleMidias.isVideoTocando()) {  
    pararControle();  
    }    
    if(!carregaConfigSlideShow.isExibirStandBy() && !controleMidias.isMidiaTocando()) {  
    pararControle();  
    }          
    if(carregaConfigKaraoke.isModoSomenteKaraoke() && !funcoesGlobais.isModoJukebox()) {  
    pararControle();  
    }  
    if(funcoesGlobais.isConfigAberto()) {    
    pararControle();  
    }
    if(funcoesGlobais.isSlideShowAberto()) {  
    pararControle();  
    }  
    if(funcoesGlobais.isEsperaCantorVisivel() ) {   
    pararControle();  
    }        
    if(funcoesGlobais.isNotaKaraokeAberto() ) {   
    pararControle();  
    }      
    // The match is exact: with a delay of 30 the window opens on the 31st tick after
    // iniciarControle. A count pushed past the delay, for example through setContaTempo, never
    // matches again while the timer runs.
    if (contaTempo == carregaConfigSlideShow.getTempoIniciarSlide()) {                               
        pararControle();      
        chamarTelaSlideShow();
    }   
    contaTempo++;    
    }      
  }

    public int getContaTempo() {
        return contaTempo;
    }

    /**
     * Setting 0 restarts the idle count without stopping the timer.
     */
    public void setContaTempo(int contaTempo) {
        this.contaTempo = contaTempo;
    }
}
