/*
 * Shows the full name of the selected media in its own panel when the name is 35 characters or
 * longer. The label and panel are resized to fit the text, and a one-shot 10-second timer hides
 * the panel. Each call hides the panel first, so a shorter name leaves it hidden.
 */
package controles;

import java.awt.FontMetrics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

import telas.TelaPrincipal;

public class ControleExibicaoMidiaNaListMidias {

	TimerOcultar timerOcultar = new TimerOcultar();

	public ControleExibicaoMidiaNaListMidias() {
	}

	public void controleDaMidia(String midia) {

		TelaPrincipal.PnlNomeMidiaSelecionada.setVisible(false);

		// SE NOME DA MIDIA TIVER 35 CARACTERES OU MAIS
		if (midia.length() >= 35) {
			TelaPrincipal.LblNomeMidiaSelecionada.setText(midia);

			TelaPrincipal.PnlNomeMidiaSelecionada.setVisible(true);

			FontMetrics fm = TelaPrincipal.LblNomeMidiaSelecionada
					.getFontMetrics(TelaPrincipal.LblNomeMidiaSelecionada
							.getFont());

			// The label is as wide as the text in pixels and the panel 50 px wider. Text 400 px
			// wide gives a 400 px label in a 450 px panel.
			TelaPrincipal.LblNomeMidiaSelecionada.setBounds(
					TelaPrincipal.LblNomeMidiaSelecionada.getX(),
					TelaPrincipal.LblNomeMidiaSelecionada.getY(),
					fm.stringWidth(midia),
					TelaPrincipal.LblNomeMidiaSelecionada.getHeight());

			TelaPrincipal.PnlNomeMidiaSelecionada.setBounds(
					TelaPrincipal.PnlNomeMidiaSelecionada.getX(),
					TelaPrincipal.PnlNomeMidiaSelecionada.getY(),
					fm.stringWidth(midia) + 50,
					TelaPrincipal.PnlNomeMidiaSelecionada.getHeight());

			timerOcultar.iniciar();
		}
	}

	public class TimerOcultar implements ActionListener {
		private final Timer timer;

		public TimerOcultar() {
			this.timer = new Timer(10000, this);
		}

		public void iniciar() {
			// Restarting means each new long name gets its full 10 seconds.
			timer.stop();
			timer.start();
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			TelaPrincipal.PnlNomeMidiaSelecionada.setVisible(false);
			timer.stop();
		}
	}
}
