/*
 * Picks a random free demo media file once the jukebox has been idle long enough. A 1-second timer
 * counts idle seconds in the static contaTempo. Any busy condition sets it to -1, which the tick's
 * increment brings back to 0. When the count reaches the configured time, tocarMidiaGratis picks a
 * random album and file and stores the path in midiaGratis. It also sets the demo flags, but it
 * does not start playback itself. pararControleMidiaGratis stops both the timer and the media on a
 * key press during a demo.
 */
package controles;

import funcoes.FuncoesGlobais;

import inicializacao.CarregaAlbuns;
import inicializacao.CarregaConfigMidias;
import inicializacao.CarregaConfigTeclado;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Random;

import javax.swing.Timer;

import ralrevia.ControleMidias;
import ralrevia.ListaEmEspera;
import ralrevia.PreencheCapas;
import ralrevia.TocarMidia;

import telas.Pesquisar;

public class ControleMidiaGratis {

	static CarregaConfigMidias carregaConfigMidias = new CarregaConfigMidias();
	static FuncoesGlobais funcoesGlobais = new FuncoesGlobais();

	TimerIniciarMidiaGratis timerControleMidiaGratis = new TimerIniciarMidiaGratis();
	static CarregaAlbuns carregaAlbuns = new CarregaAlbuns();
	static ControleMidias controleMidias = new ControleMidias();
	static Pesquisar pesquisar = new Pesquisar();
	static PreencheCapas preencheCapas = new PreencheCapas();
	static CarregaConfigTeclado carregaConfigTeclado = new CarregaConfigTeclado();
	
	static ListaEmEspera listaEmEspera = new ListaEmEspera();

	/**
	 * Seconds of unbroken idleness; -1 is a reset marker that the same tick turns into 0.
	 */
	private static int contaTempo;
	private static boolean tocandoMusicaGratis;
	private static int numAlbum;
	private static int numMidia;

	private static String midiaGratis;

	public void iniciar() {
		if (carregaConfigMidias.isTocarMidiaGratis()) {
			iniciarControleMidia();
		}
	}

	public void iniciarControleMidia() {
		contaTempo = 0;
		timerControleMidiaGratis.iniciarControle();
	}

	public class TimerIniciarMidiaGratis implements ActionListener {
		private Timer timerMidiaGratis;

		public TimerIniciarMidiaGratis() {
			this.timerMidiaGratis = new Timer(1000, this);
		}

		public void iniciarControle() {
			timerMidiaGratis.stop();
			timerMidiaGratis.start();
		}

		public void pararControle() {
			contaTempo = 0;
			timerMidiaGratis.stop();
		}

		@Override
		public void actionPerformed(ActionEvent e) {

			// Stopping the timer here does not end this tick; the checks below still run once.
			if (!carregaConfigMidias.isTocarMidiaGratis()) {
					pararControle();
			}
			
			if (!funcoesGlobais.getFramePrincipal().isFocused()) {
				contaTempo = -1;
			}

			// Playing media, queued media or a mode other than jukebox all restart the idle count.
			if (controleMidias.isMidiaTocando() || listaEmEspera.getNumMidiasEmEspera() > 0 || !funcoesGlobais.isModoJukebox()) {
				contaTempo = -1;
			}

			if (funcoesGlobais.isProcessando() || controleMidias.isTocandoDemo()) {
				contaTempo = -1;
			}
			
			if (funcoesGlobais.isNotaKaraokeAberto() || funcoesGlobais.isPesquisarAberto() || funcoesGlobais.isConfigAberto() || funcoesGlobais.isCacaPremiosAberto()) {
				contaTempo = -1;
			}

			// With a configured time of 60, the count reaches 60 on the 61st idle tick, about 61
			// seconds after the last reset. After the draw the count is reset; the demo flag then
			// keeps it at 0.
			if (contaTempo == carregaConfigMidias.getTempoMidiaGratis()) {
				contaTempo = -1;
				tocarMidiaGratis();
			}
			contaTempo++;
		}
	}

	/**
	 * Acts only while a demo is playing. Any key stops it if the config allows, otherwise only the
	 * config or play key does. The timer stays stopped until iniciar or iniciarControleMidia is
	 * called again.
	 */
	public void pararControleMidiaGratis(int key) {
		boolean podeParar = false;

		if (controleMidias.isTocandoDemo()) {
			if (carregaConfigMidias.isInterromperMidiaGratisQQTecla()) {
				podeParar = true;
			}

			if (key == carregaConfigTeclado.getTeclaConfig() || key == carregaConfigTeclado.getTeclaTocar()) {
				podeParar = true;
			}

			if (podeParar) {
				timerControleMidiaGratis.pararControle();
				TocarMidia tocarMidia = new TocarMidia();
				tocarMidia.pararMidia();
			}
		}
	}

	public void tocarMidiaGratis() {

		int totalCds = carregaAlbuns.getListAlbuns().size();

		Random gerador = new Random();
		// With only the placeholder in the list (totalCds 1), nextInt(0) throws
		// IllegalArgumentException.
		int numSorteado = gerador.nextInt(totalCds - 1) + 1;

		// totalCds counts the "null" placeholder at index 0, so this draws from 1..totalCds-1: with
		// 10 albums, the index ends in 1..10.
		while (!(numSorteado > 0)) {
			numSorteado = gerador.nextInt(totalCds - 1) + 1;
		}

		numAlbum = numSorteado;
		String arquivo = carregaAlbuns.getPASTA_ALBUNS() + "/" + carregaAlbuns.getListAlbuns().get(numAlbum);

		String pastaCd = funcoesGlobais.retornaPastaMidia(arquivo);

		String[] arrayMidias;

		File folder = new File(pastaCd);

		// Sized for every file in the folder. Only compatible files are stored, packed from index
		// 0, and cont counts them.
		arrayMidias = new String[folder.listFiles().length + 1];

		int cont = 0;

		File[] listOfFile = folder.listFiles();

		for (File file : listOfFile) {

			if (controleMidias.extCompativel(file)) {
				arrayMidias[cont] = file.getAbsolutePath();
				cont++;
			}
		}

		// Draws uniformly among the cont compatible files. With none, nextInt(0) throws
		// IllegalArgumentException.
		numSorteado = gerador.nextInt(cont);
		numMidia = numSorteado;
		
		String midia = arrayMidias[numSorteado];

		File file = new File(midia);
		boolean isKaraoke = false;

		// When karaoke is barred from free play, a path containing "karaoke_tk" in any case is
		// rejected and the whole draw repeats recursively, album included.
		if (carregaConfigMidias.isNaoTocarKaraokeGratis()) {
			if (midia.toLowerCase().indexOf("karaoke_tk") > -1) {
				isKaraoke = true;
			}
		}

		if (!isKaraoke) {
			// If the drawn file no longer exists, nothing is set and no new draw is made.
			if (file.exists()) {
				controleMidias.setTocandoDemo(true);
				tocandoMusicaGratis = true;
				midiaGratis = file.getAbsolutePath();
			}
		} else {
			tocarMidiaGratis();
		}
	}

	public int getContaTempo() {
		return contaTempo;
	}

	public void setContaTempo(int contaTempo) {
		ControleMidiaGratis.contaTempo = contaTempo;
	}

	public boolean isTocandoMusicaGratis() {
		return tocandoMusicaGratis;
	}

	public void setTocandoMusicaGratis(boolean tocandoMusicaGratis) {
		ControleMidiaGratis.tocandoMusicaGratis = tocandoMusicaGratis;
	}

	public int getNumAlbum() {
		return numAlbum;
	}

	public void setNumAlbum(int numAlbum) {
		ControleMidiaGratis.numAlbum = numAlbum;
	}

	public int getNumMidia() {
		return numMidia;
	}

	public void setNumMidia(int numMidia) {
		ControleMidiaGratis.numMidia = numMidia;
	}

	public String getMidiaGratis() {
		return midiaGratis;
	}

	public void setMidiaGratis(String midiaGratis) {
		ControleMidiaGratis.midiaGratis = midiaGratis;
	}
}
