/*
 * Watches the application's windows with a 3-second repeating Swing timer. Each tick checks
 * whether any of the listed frames has focus, or whether the search screen is visible. If none
 * does, it disposes every secondary frame and iconifies the main frame, then maximizes it again.
 * The outer iniciar has an empty body, so the check runs only after timerVerificarFoco.iniciar()
 * is called; pararTempo stops it.
 */
package controles;

import funcoes.FuncoesGlobais;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;
import javax.swing.Timer;

import telas.EsperaCantorKaraoke;
import telas.Pesquisar;
import telas.TelaPrincipal;

public class ControleDeFoco {


	TimerVerificarFoco timerVerificarFoco = new TimerVerificarFoco();

	static FuncoesGlobais funcoesGlobais = new FuncoesGlobais();
	static Pesquisar pesquisar = new Pesquisar();
	
	public void iniciar(){
				
	}
	
	public void pararTempo(){
		timerVerificarFoco.parar();
	}

	
	public class TimerVerificarFoco implements ActionListener {
		private final Timer timer;
		
		public TimerVerificarFoco() {
			this.timer = new Timer(3000, this);
		}
		
		public void iniciar(){
			timer.stop();
			timer.start();
		}
		
		public void parar(){
			timer.stop();
		}
		
		@Override
		public void actionPerformed(ActionEvent e) {
			boolean telaFocada = false;

			
			if (funcoesGlobais.getFramePrincipal().isFocused()) {
				telaFocada = true;
			}
			
			if (funcoesGlobais.getFrameCacaPremios().isFocused()) {
				telaFocada = true;
			}
			
			
			if (funcoesGlobais.getFrameAdicionarMidias().isFocused()) {
				telaFocada = true;
			}
			
			// While the singer-wait frame has focus, typing is also sent to its key field.
			if (funcoesGlobais.getFrameEsperaCantor().isFocused()) {
				telaFocada = true;
				EsperaCantorKaraoke.EdtGetKeyKar.requestFocus();
			}
			
			if (funcoesGlobais.getFrameNotaKaraoke().isFocused()) {
				telaFocada = true;
			}
			
			if (funcoesGlobais.getFramePesquisar().isFocused()) {
				telaFocada = true;
			}

			// The search screen counts as active while visible, even when none of its frames has
			// focus.
			if (pesquisar.isVisiviel()) {
				telaFocada = true;
			}
			
			if (funcoesGlobais.getFrameTelaSlideShow().isFocused()) {
				telaFocada = true;
			}

			if (funcoesGlobais.getFrameTelaSomenteKaraoke().isFocused()) {
				telaFocada = true;
			}
			if (funcoesGlobais.getFrameTelaSomenteKaraokeTop().isFocused()) {
				telaFocada = true;
			}

			if (funcoesGlobais.getFrameTocandoAgora().isFocused()) {
				telaFocada = true;
			}

			if (funcoesGlobais.getFrameRecolher().isFocused()) {
				telaFocada = true;
			}

			if (funcoesGlobais.getFrameConfiguracoes().isFocused()) {
				telaFocada = true;
			}

			// The main frame is tested again here so that, when it has focus, typing is sent back
			// to EdtGetKey after the other checks.
			if (funcoesGlobais.getFramePrincipal().isFocused()) {
				telaFocada = true;
				TelaPrincipal.EdtGetKey.requestFocus();
			}			

			// Secondary frames are disposed, not just hidden. The main frame is never disposed.
			if (!telaFocada) {
				
				funcoesGlobais.getFrameRecolher().dispose();
				funcoesGlobais.getFrameCacaPremios().dispose();
				funcoesGlobais.getFrameEsperaCantor().dispose();
				funcoesGlobais.getFrameNotaKaraoke().dispose();
				funcoesGlobais.getFrameAdicionarMidias().dispose();
				funcoesGlobais.getFramePesquisar().dispose();
				funcoesGlobais.getFrameTelaSlideShow().dispose();
				funcoesGlobais.getFrameTelaSomenteKaraoke().dispose();
				funcoesGlobais.getFrameTelaSomenteKaraokeTop().dispose();
				funcoesGlobais.getFrameTocandoAgora().dispose();
				funcoesGlobais.getFrameConfiguracoes().dispose();
				
				// Iconifying and then maximizing brings the main frame back to full screen. The
				// 100 ms sleep runs on the Swing event thread and blocks the UI for that time.
				funcoesGlobais.getFramePrincipal().setState(JFrame.ICONIFIED);
						
					try {
						Thread.sleep(100);
					} catch (InterruptedException ex) {
						funcoesGlobais.gravarLog ("Erro minimizando..." );
					}
					
				funcoesGlobais.getFramePrincipal().setExtendedState(JFrame.MAXIMIZED_BOTH);
				
			}
		}
	}

}
