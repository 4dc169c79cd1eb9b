/*
 * Switches the main screen between jukebox mode and a karaoke genre view. alternar() checks the
 * karaoke config, shows the "ALTERNANDO MODO..." panel and starts a one-shot 100 ms Swing timer.
 * On its tick, the static tipo picks the direction: "k" goes to alternarJukebox, anything else to
 * alternarKaraoke. Both reload the album list from a folder and finish in mudouGenero, which sets
 * alterouModo. tipo, alterouModo and criouArquivos are static, so every instance reads and writes
 * the same mode state.
 */
package controles;

import funcoes.FuncoesGlobais;
import funcoes.MensagensPrincipal;

import inicializacao.CarregaAlbuns;
import inicializacao.CarregaConfigKaraoke;
import inicializacao.CarregaGeneros;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import javax.swing.DefaultListModel;
import javax.swing.Timer;

import ralrevia.NavegarAlbuns;
import ralrevia.PreencheCapas;

import telas.TelaPrincipal;

public class AlternarKaraokeJukebox {

	static CarregaAlbuns carregaAlbuns = new CarregaAlbuns();
	static FuncoesGlobais funcoesGlobais = new FuncoesGlobais();
	static CarregaConfigKaraoke carregaConfigKaraoke = new CarregaConfigKaraoke();
	static CarregaGeneros carregaGeneros = new CarregaGeneros();
	static NavegarAlbuns navegaAlbuns = new NavegarAlbuns();
	static PreencheCapas preencheCapas = new PreencheCapas();
	static MensagensPrincipal mensagensPrincipal = new MensagensPrincipal();

	TimerTarefa timerTarefa = new TimerTarefa();

	DefaultListModel listModelMidias = new DefaultListModel();

	/**
	 * Starts as "j", so the first switch goes to karaoke. Any value other than "k" (ignoring case)
	 * also leads the next switch to karaoke.
	 */
	private static String tipo = "j";
	private String arquivoKaraoke = "";
	private String nomeGenero;
	/**
	 * Cleared when alternar starts a switch and set again by mudouGenero once the album folder has
	 * been reloaded, so pollers can tell when the switch has finished.
	 */
	private static boolean alterouModo;
	private static boolean criouArquivos;

	/**
	 * Returns true only when the config allows switching, and that means the switch was scheduled,
	 * not done. The work runs on a later timer tick. The karaoke file name is re-read on every
	 * call, and gerarArquivosTemporarios builds its path from it.
	 */
	public boolean alternar() {
		boolean pode = false;
		arquivoKaraoke = carregaConfigKaraoke.getArquivoGeneroKaraoke();

		if (carregaConfigKaraoke.isPodeAlternarModo()) {
			alterouModo = false;
			TelaPrincipal.PnlMsg.setVisible(true);
			TelaPrincipal.LblMsg.setText("ALTERNANDO MODO...");
			pode = true;
			timerTarefa.iniciar();
		}

		return pode;
	}

	public class TimerTarefa implements ActionListener {
		private final Timer timer;

		public TimerTarefa() {
			this.timer = new Timer(100, this);
		}

		public void iniciar() {
			timer.stop();
			timer.start();
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			// Stopping on the first tick makes the repeating Swing timer fire once per iniciar
			// call.
			timer.stop();

			if (tipo.equalsIgnoreCase("k")) {
				alternarJukebox();
			} else {
				alternarKaraoke();
			}
		}
	}

	public void alternarKaraoke() {
		// SE MODO SOMENTE KARAOKE ESTÁ ATIVO DESABILITA
		if (carregaConfigKaraoke.isModoSomenteKaraoke()) {
			funcoesGlobais.setModoJukebox(false);
		}

		tipo = "k";
		nomeGenero = carregaConfigKaraoke.getGeneroKaraoke();
		carregaGeneros.setNomeGeneroSelecionado(nomeGenero);

		// The folder on disk uses the accent-stripped name, while the label and the selected genre
		// keep the original name.
		String pasta = funcoesGlobais.removerAcentos(nomeGenero);

		TelaPrincipal.PnlNomeGenero.setVisible(true);
		TelaPrincipal.LblGeneroSelecionado.setText(nomeGenero);

		carregaAlbuns.carregarPastaAlbuns(carregaAlbuns.getPASTA_GENEROS() + "/" + pasta);
		
		mudouGenero();

	}

	/**
	 * Empties and recreates PASTA_GENEROS/temp, then copies into it each album listed in the
	 * karaoke genre properties file. It relies on arquivoKaraoke set by alternar. Before that, the
	 * path ends in "/" and no file loads.
	 */
	public void gerarArquivosTemporarios() {
		criouArquivos = true;
		File folder = new File(carregaAlbuns.getPASTA_GENEROS() + "/temp");
		funcoesGlobais.deleteDirectory(folder);

		// mkdirs also creates a missing genres folder. If it still fails, the copies below fail
		// and are ignored.
		if (!folder.exists()) {
			folder.mkdirs();
		}

		Properties propsSelMidia = new Properties();
		InputStream isSelMidia = null;

		String arquivo = carregaAlbuns.getPASTA_GENEROS() + "/" + arquivoKaraoke;

		System.out.println("Arquivo: " + arquivo);

		// Tries the file on disk first. If opening it throws, it falls back to a classpath
		// resource with the same path.
		try {
			File f = new File(arquivo);
			isSelMidia = new FileInputStream(f);
		} catch (Exception e) {
			isSelMidia = null;
		}

		// If neither source opens, load throws and the exception is swallowed, leaving the
		// properties empty. totalAlbuns then defaults to 0 and nothing is copied.
		try {
			if (isSelMidia == null) {
				isSelMidia = getClass().getResourceAsStream(arquivo);
			}

			propsSelMidia.load(isSelMidia);
			isSelMidia.close();
		} catch (Exception e) {
		}

		// A non-numeric totalAlbuns throws NumberFormatException out of this method.
		int totalAlbuns = Integer.valueOf(propsSelMidia.getProperty("totalAlbuns", "0"));

		nomeGenero = propsSelMidia.getProperty("nome", "");

		// Reads keys album0 to album(totalAlbuns-1); with totalAlbuns=3 it copies album0, album1
		// and album2 from PASTA_ALBUNS into temp under the same name.
		for (int i = 0; i <= totalAlbuns - 1; i++) {

			boolean erro = false;

			String origem = carregaAlbuns.getPASTA_ALBUNS() + "/" + propsSelMidia.getProperty("album" + i, "");
			String destino = carregaAlbuns.getPASTA_GENEROS() + "/temp/" + propsSelMidia.getProperty("album" + i, "");

			File file = new File(origem);

			// Albums missing from PASTA_ALBUNS are skipped, and a failed copy only sets erro, so
			// the loop goes on with the next album.
			if (file.exists()) {

				try {
					funcoesGlobais.copyFile(new File(origem), new File(destino));
				} catch (IOException ex) {
					erro = true;
				}

			}
		}
	}

	public void mudouGenero() {
		TelaPrincipal.EdtGetKey.requestFocus();
		alterouModo = true;
	}

	/**
	 * Turns jukebox mode back on, clears the selected genre and its panel, and reloads the full
	 * album folder instead of a genre folder.
	 */
	public void alternarJukebox() {
		funcoesGlobais.setModoJukebox(true);

		tipo = "j";

		carregaGeneros.setNomeGeneroSelecionado("");

		TelaPrincipal.PnlNomeGenero.setVisible(false);
		TelaPrincipal.LblGeneroSelecionado.setText("");
		carregaAlbuns.carregarPastaAlbuns(carregaAlbuns.getPASTA_ALBUNS());
		
		mudouGenero();
	}

	public String getTipo() {
		return tipo;
	}

	public void setTipo(String tipo) {
		AlternarKaraokeJukebox.tipo = tipo;
	}

	public boolean isAlterouModo() {
		return alterouModo;
	}

	public void setAlterouModo(boolean alterouModo) {
		AlternarKaraokeJukebox.alterouModo = alterouModo;
	}

	public boolean isCriouArquivos() {
		return criouArquivos;
	}

	public void setCriouArquivos(boolean criouArquivos) {
		AlternarKaraokeJukebox.criouArquivos = criouArquivos;
	}

}
