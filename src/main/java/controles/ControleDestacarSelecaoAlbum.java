/*
 * Makes the selected album blink while the theme option for it is on. iniciar resets the shared
 * counter and starts a repeating 100 ms timer. On tick 2 each tick shows the "_d" highlight image
 * and red list text; on tick 4 it restores the normal image and theme text colour and resets the
 * counter. The highlight is on for 200 ms and off for 200 ms. modo4Capas picks between the two
 * sets of images.
 */
package controles;

import inicializacao.CarregaConfigTemasCores;

import java.awt.Color;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.Timer;

import telas.TelaPrincipal;

public class ControleDestacarSelecaoAlbum {

	static CarregaConfigTemasCores carregaConfigTemasCores = new CarregaConfigTemasCores();

	Timerdestacar timeDestacar = new Timerdestacar();

	/**
	 * Static, so all instances share one blink phase. It cycles 0 to 4 while blinking.
	 */
	private static int contaTempoDestaque;

	public void iniciar() {
		if (carregaConfigTemasCores.isDestacarSelecaoAlbum()) {
			contaTempoDestaque = 0;
			timeDestacar.iniciar();
		} else {
			pararDestaque();
		}
	}

	/**
	 * Stops the timer only while the option is on; when it is off, the next tick's own check stops
	 * it.
	 */
	public void pararDestaque() {
		if (carregaConfigTemasCores.isDestacarSelecaoAlbum()) {
			timeDestacar.parar();
		}
	}

	public class Timerdestacar implements ActionListener {
		private final Timer timer;

		public Timerdestacar() {
			this.timer = new Timer(100, this);
		}

		public void iniciar() {
			timer.stop();
			timer.start();
		}

		/**
		 * Restores the normal selection image, scaled to the label's current size, and the theme
		 * text colour before stopping, so the blink never stays in its red phase.
		 */
		public void parar() {
			String imagem;
			
			if (!carregaConfigTemasCores.isModo4Capas() ) {
			imagem = "./imagens/sel_midias.png";
			} else {
				imagem = "./imagens/sel_midias_4.png";
			}
			
			ImageIcon newIcon = new ImageIcon(imagem);
			Image img = newIcon.getImage();
			Image newImage = img.getScaledInstance(TelaPrincipal.ImgSelMidia.getWidth(), TelaPrincipal.ImgSelMidia.getHeight(),
					Image.SCALE_SMOOTH);
			ImageIcon image = new ImageIcon(newImage);
			TelaPrincipal.ImgSelMidia.setIcon(image);
			TelaPrincipal.ImgSelMidia.setBounds(TelaPrincipal.ImgSelMidia.getX(), TelaPrincipal.ImgSelMidia.getY(),
					TelaPrincipal.ImgSelMidia.getWidth(), TelaPrincipal.ImgSelMidia.getHeight());
			
			TelaPrincipal.ListMidias.setSelectionForeground(carregaConfigTemasCores.getCorTxtListMidias()); 
			timer.stop();
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			String imagem = "";

			contaTempoDestaque++;

			if (contaTempoDestaque == 2) {
				
				if (!carregaConfigTemasCores.isModo4Capas() ) {
					imagem = "./imagens/sel_midias_d.png";
				} else {
					imagem = "./imagens/sel_midias_4_d.png";
				}
				
				TelaPrincipal.ListMidias.setSelectionForeground(Color.RED);
			}

			if (contaTempoDestaque == 4) {
				
				if (!carregaConfigTemasCores.isModo4Capas() ) {
					imagem = "./imagens/sel_midias.png";
					} else {
						imagem = "./imagens/sel_midias_4.png";
					}
				
				contaTempoDestaque = 0;
				TelaPrincipal.ListMidias.setSelectionForeground(carregaConfigTemasCores.getCorTxtListMidias());
			}

			// Ticks 1 and 3 keep the image shown on the tick before.
			if (!imagem.equals("")) {
				ImageIcon newIcon = new ImageIcon(imagem);
				Image img = newIcon.getImage();
				Image newImage = img.getScaledInstance(TelaPrincipal.ImgSelMidia.getWidth(), TelaPrincipal.ImgSelMidia.getHeight(),
						Image.SCALE_SMOOTH);
				ImageIcon image = new ImageIcon(newImage);
				TelaPrincipal.ImgSelMidia.setIcon(image);
				TelaPrincipal.ImgSelMidia.setBounds(TelaPrincipal.ImgSelMidia.getX(), TelaPrincipal.ImgSelMidia.getY(),
						TelaPrincipal.ImgSelMidia.getWidth(), TelaPrincipal.ImgSelMidia.getHeight());
			}

			// If the option is switched off mid-blink, this tick ends the blink and restores the
			// normal look.
			if (!carregaConfigTemasCores.isDestacarSelecaoAlbum()) {
				parar();
			}
		}

	}

}
