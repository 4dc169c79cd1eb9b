/*
 * Restores the media that was playing, and its position, from midia_tocando.properties in the
 * working directory, falling back to a classpath resource of that name if the file cannot be
 * opened. iniciar reports whether a usable entry was found, and only then sets the static fields
 * the getters return, so all instances share the last restored values.
 */
package inicializacao;

import funcoes.FuncoesGlobais;
import funcoes.MensagensPrincipal;

import java.awt.Color;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import ralrevia.ListaEmEspera;
import ralrevia.TocarMidia;

public class CarregaMidiaTocando {
	static MensagensPrincipal mensagensPrincipal = new MensagensPrincipal();
	static TocarMidia tocarMidia = new TocarMidia();
	static ListaEmEspera listaEmEspera = new ListaEmEspera();
	static FuncoesGlobais funcoesGlobais = new FuncoesGlobais();
	static CarregaConfigTeclado carregaConfigTeclado = new CarregaConfigTeclado();
	private static String midiaEmEspera;
	private static int posicaoMidia;
	
	public boolean iniciar(){
		
		boolean Ativo = false;
		String Arquivo = "midia_tocando.properties";
		File ArquivoProps = new File(Arquivo);
		if(ArquivoProps.exists()){
			
		    //Carrega a mídia que estava tocando e sua posição
		    Properties PropsSelMidia = new Properties();
		    InputStream isSelMidia = null;
		    try {
		      isSelMidia = new FileInputStream(ArquivoProps);
		    } catch (Exception e) { isSelMidia = null; }
		    try {
		      if (isSelMidia == null) {
		        // Tenta carregar do JAR.
		        isSelMidia = getClass().getResourceAsStream(Arquivo);
		      }
		      PropsSelMidia.load(isSelMidia);
		    } catch (Exception e) {
		      //Problema ao carregar configurações do arquivo
		    	mensagensPrincipal.exibirMsg("NÃO FOI POSSIVEL CARREGAR A MIDIA TOCANDO.", Color.red);
		    }
		      
		    //Recupera a mídia e a posição do arquivo
		    String Midia = PropsSelMidia.getProperty("midia", "");
		    // A missing posicao key defaults to "0", so the entry still counts if midia is set.
		    int Posicao = new Integer(PropsSelMidia.getProperty("posicao", "0"));
		    
		    // Both checks must pass: for example, midia=x with posicao=-1 leaves Ativo false and
		    // keeps any earlier static values.
		    if(Posicao >= 0 && !Midia.equals("")){
		    	Ativo = true;
		    	midiaEmEspera = Midia;
		    	posicaoMidia = Posicao;
		    }
		    
            //Fecha Arquivo
    	      try {
    	    	  isSelMidia.close();
    	      } catch (IOException ex) { 
    	        //Problema ao fechar arquivo	 
    	    	  mensagensPrincipal.exibirMsg("NÃO FOI POSSIVEL CARREGAR A MIDIA TOCANDO.", Color.red);
    	      } //fim Fecha arquivo 
		}
		// False also when the file does not exist, in which case the getters return whatever was
		// stored before.
		return Ativo;
	}

	
	public String getMidiaEmEspera() {
		return midiaEmEspera;
	}
	public int getPosicaoMidia() {
		return posicaoMidia;
	}
}
