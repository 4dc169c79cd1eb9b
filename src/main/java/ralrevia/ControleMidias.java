package ralrevia;

import controles.timers.TimerTocandoAgora;

import inicializacao.CarregaConfigKaraoke;

import java.io.File;

import telas.TelaPrincipal;

/**
 * Playback state. Every field is static, so all instances read and write the same flags and names.
 */
public class ControleMidias {

	static TimerTocandoAgora timerTocandoAgora = new TimerTocandoAgora();
	static CarregaConfigKaraoke carregaConfigKaraoke = new CarregaConfigKaraoke();

	//Variaveis de controle
	private static boolean midiaTocando;
	private static boolean videoTocando;
	private static boolean videoTelaCheia;
	private static boolean tocandoDemo;
	private static boolean tocandoKaraoke;
	private static boolean tocandoPreviaMidia;
	private static boolean parouMidiaPeloUsuario;
	private static int volumeMidias;
	//Nomes da musica e albums tocando atualmente
	private static String nomeAlbum, nomeMusica;
	//Extensões de mídia compatíveis
	public static String[] arrayExtensoes = {".MP3",".MP4",".AVI",".WMA",".WAV",".MPG",".WMV",".MKV"};
	
	/**
	 * The match is case-insensitive because the name is upper-cased and the list is upper-case;
	 * "song.mp3" matches ".MP3". Only the name's suffix is checked.
	 */
	static public Boolean extCompativel(File arquivo){

		//Converter o nome da musica para maiusculo
		//e verificar se possui uma das extensões compatíveis
		String NomeArquivo = arquivo.getName().toUpperCase();
		Boolean Compativel = false;
		
		for(int i = 0; i <= (arrayExtensoes.length - 1); i++){
			if(NomeArquivo.endsWith(arrayExtensoes[i])){
				Compativel = true;
				break;
			}
		}
		
		return Compativel;
		
	}	//Fim extCompativel
	
	//Inicia a exibição do nome da musica e album que está
	//tocando atualmente
	public void tocandoAgora(String caminho){
		
		// Pegar somente o nome da musica que está tocando
		// Caminho recebe a pasta atual mais o arquivo atual
		caminho = caminho.replaceAll("\\\\", "/");
		String aux[] = caminho.split("/");
		nomeMusica = aux[aux.length -1];
		nomeAlbum = aux[aux.length -2];

		//Verificar se está no caminho para karaoke Numerico
		if(!carregaConfigKaraoke.getNomeAlbumKaraokeNumerico().equalsIgnoreCase("")){
			nomeMusica = carregaConfigKaraoke.getNomeMusicaKaraokeNumerico();
			nomeAlbum = carregaConfigKaraoke.getNomeAlbumKaraokeNumerico();
		}
		
		nomeMusica = nomeMusica.toUpperCase();
		nomeAlbum = nomeAlbum.toUpperCase();
		
		//Remover a extensão do arquivo, se houver
		for(int i = 0; i <= (arrayExtensoes.length - 1); i++){
			if(nomeMusica.endsWith(arrayExtensoes[i])){
				nomeMusica = nomeMusica.substring(0, nomeMusica.length() - arrayExtensoes[i].length());
			}
		}
		
		timerTocandoAgora.iniciarTempo(nomeMusica, nomeAlbum);
	} //Fim tocandoAgora
	
	//Desligar Label midia tocando. 
	public void fimMidia() {
		
		// Clears only the label, the full-screen flag and the timer; midiaTocando and the other
		// flags keep their values.
		TelaPrincipal.LblTocandoAgora.setVisible(false);
		videoTelaCheia = false;
		timerTocandoAgora.pararTempo();
	}
	//Getters e Setters
	public boolean isMidiaTocando() {
		return midiaTocando;
	}
	public void setMidiaTocando(boolean midiaTocando) {
		ControleMidias.midiaTocando = midiaTocando;
	}
	public boolean isVideoTocando() {
		return videoTocando;
	}
	public void setVideoTocando(boolean videoTocando) {
		ControleMidias.videoTocando = videoTocando;
	}
	public boolean isVideoTelaCheia() {
		return videoTelaCheia;
	}
	public void setVideoTelaCheia(boolean videoTelaCheia) {
		ControleMidias.videoTelaCheia = videoTelaCheia;
	}
	public String getNomeAlbum() {
		return nomeAlbum;
	}
	public void setNomeAlbum(String nomeAlbum) {
		ControleMidias.nomeAlbum = nomeAlbum;
	}
	public String getNomeMusica() {
		return nomeMusica;
	}
	public void setNomeMusica(String nomeMusica) {
		ControleMidias.nomeMusica = nomeMusica;
	}
	public String[] getArrayExtensoes() {
		return arrayExtensoes;
	}
	/**
	 * The new array also drives extCompativel and the extension stripping in tocandoAgora, for
	 * every instance.
	 */
	public void setArrayExtensoes(String[] arrayExtensoes) {
		ControleMidias.arrayExtensoes = arrayExtensoes;
	}
	public int getVolumeMidias() {
		return volumeMidias;
	}
	public void setVolumeMidias(int volumeMidias) {
		ControleMidias.volumeMidias = volumeMidias;
	}
	public boolean isTocandoDemo() {
		return tocandoDemo;
	}
	public void setTocandoDemo(boolean tocandoDemo) {
		ControleMidias.tocandoDemo = tocandoDemo;
	}
	public boolean isTocandoKaraoke() {
		return tocandoKaraoke;
	}
	public void setTocandoKaraoke(boolean tocandoKaraoke) {
		ControleMidias.tocandoKaraoke = tocandoKaraoke;
	}
	public boolean isParouMidiaPeloUsuario() {
		return parouMidiaPeloUsuario;
	}
	public void setParouMidiaPeloUsuario(boolean parouMidiaPeloUsuario) {
		ControleMidias.parouMidiaPeloUsuario = parouMidiaPeloUsuario;
	}
	public boolean isTocandoPreviaMidia() {
		return tocandoPreviaMidia;
	}

	public void setTocandoPreviaMidia(boolean tocandoPreviaMidia) {
		ControleMidias.tocandoPreviaMidia = tocandoPreviaMidia;
	}	
}
