package inicializacao;

import funcoes.ImgsNText;
import funcoes.MensagensPrincipal;
import funcoes.Renderer;

import java.awt.Color;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Properties;

import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;

import ralrevia.NavegarAlbuns;

import telas.TelaPrincipal;

/**
 * Loads the waiting list from the .properties files in ./listadeespera into three parallel static
 * lists and the JList model. All of this state is static, so every instance shares it.
 */
public class CarregaListaDeEspera {
	
	static MensagensPrincipal mensagensPrincipal = new MensagensPrincipal();
	static NavegarAlbuns navegarAlbuns = new NavegarAlbuns();
	static CarregaConfigCreditos carregaConfigCreditos = new CarregaConfigCreditos();
	
	public static ArrayList<String> listMidiasEmEspera = new ArrayList<String>();
	public static ArrayList<String> listPathMidiasEmEspera = new ArrayList<String>();
	public static ArrayList<String> listArquivoEspera = new ArrayList<String>();
	private static ArrayList<String> listOrdenar = new ArrayList<String>();
	private static int totalEmEspera;
	private static int contaListaEmEspera;
	private static String PASTA_LISTA_DE_ESPERA = "./listadeespera";
	String[] arrayOrdenar;
	
	//DefaultListModel para as mídias na lista de espera
	public static DefaultListModel listModelEspera = new DefaultListModel();

	/**
	 * Sets the next item id to 100 before loading. If no item loads, the counter stays at 100;
	 * otherwise carregarMidias replaces it.
	 */
	public void iniciar(){
		
		//O ID do próximo item da lista de espera vai iniciar no 100
		contaListaEmEspera = 100;
		
		//Verificar se a pasta da lista de espera existe, se não cria
		File Folder = new File(PASTA_LISTA_DE_ESPERA);
		if(!Folder.exists()){
			Folder.mkdir();
		}

		carregarMidias();
		
	}
	//Carregar as mídias da lista de espera
	@SuppressWarnings("unchecked")
	public void carregarMidias(){
		
		boolean Erro =false; //Por padrão inicia sem erro
		
		// Everything is cleared first, so a reload replaces the list instead of appending to it.
		listMidiasEmEspera.clear();
		listPathMidiasEmEspera.clear();
		listArquivoEspera.clear();
		listOrdenar.clear();

		listModelEspera.removeAllElements();
		
		File Folder = new File(PASTA_LISTA_DE_ESPERA);
		if(Folder.exists()){
			
			File[] listOfFiles = Folder.listFiles();
			
			// Counts every entry in the folder, including files that are not .properties and items
			// dropped below.
			totalEmEspera = listOfFiles.length;
			
		    for (File file : listOfFiles) {
		      if (file.isFile() && file.getName().endsWith(".properties")) {

		    	    // Reset for each file, so one bad file does not mark the next file for
		    	    // deletion.
		    	    Erro = false;

		    	    //Carrega os dados do item da lista de espera
		    	    Properties PropsSelMidia = new Properties();
		    	    InputStream isSelMidia = null;
		    	    String Arquivo = PASTA_LISTA_DE_ESPERA + "/" + file.getName();
		    	    try {
		    	      File ArquivoProps = new File(Arquivo);
		    	      isSelMidia = new FileInputStream(ArquivoProps);
		    	    } catch (Exception e) { isSelMidia = null; }
		    	    try {
		    	      if (isSelMidia == null) {
		    	        // Tenta carregar do JAR.
		    	        isSelMidia = getClass().getResourceAsStream(Arquivo);
		    	      }
		    	      PropsSelMidia.load(isSelMidia);
		    	    } catch (Exception e) {
		    	      //Problema ao carregar o arquivo
		    	    	mensagensPrincipal.exibirMsg("ERRO CARREGANDO LISTA EM ESPERA.", Color.red);
		    	    }
		    	      
		    		//Recupera os dados do item do arquivo
		    	    String Midia = PropsSelMidia.getProperty("midia", "");
		    	    String Pasta = PropsSelMidia.getProperty("pasta", "");
		            
		    	    //Adicionar arquivo somente se possuir o nome da musica (caso contrário, não é possivel dar baixa no credito)
		    	    if(!Midia.equals("")){
		    	    	// The sort key joins file name, midia and pasta with ">", so items sort by
		    	    	// file name first. The split below expects the fields in this order.
		    	    	listOrdenar.add(file.getName()+">"+Midia+">"+Pasta);
		    	    } else { 
		    	    	// An item without midia is deleted below and one credit is given back.
		    	    	Erro = true;
		    	    }
		    	    
		            //Fecha Arquivo
		    	      try {
		    	    	  isSelMidia.close();
		    	    	  
		    	    	  //Apagar o arquivo .properties que possuia erro, e devolver o credito
		    	    	  if(Erro){
		    	    		  File ArquivoApagar = new File(Arquivo);
		    	    		  ArquivoApagar.delete();
		    	    		  
		    	    		  //Devolver UM crédito
		    	    		  carregaConfigCreditos.devolverCreditos(1);
		    	    		  
		    	    	  }
		    	    	  
		    	      } catch (IOException ex) { 
		    	        //Problema ao fechar arquivo	 
		    	    	  mensagensPrincipal.exibirMsg("ERRO CARREGANDO LISTA EM ESPERA.", Color.red);
		    	      } //fim Fecha arquivo 
		      }//Fim IF verificar se possui final .properties
		    }//Fim FOR listOfFiles
		    
			// Cria vetor com tamanho máximo da lista,
			// Ordena com Arrays.sort(...);
			// Recria ListModel e adiciona no JList a lista ordenada
			    
				arrayOrdenar = new String[listOrdenar.size()];
			    for (int i=0; i<=(listOrdenar.size()-1); i++){
			    	arrayOrdenar[i] = listOrdenar.get(i);
			    }

				// Shorter file names first, then natural order, so the zero-padded ids sort as
				// numbers past four digits too: "midia_9999" sorts before "midia_10000".
				Arrays.sort(arrayOrdenar, Comparator.comparingInt((String s) -> s.indexOf(">")).thenComparing(Comparator.naturalOrder()));
	
				for (int i=0; i<=(listOrdenar.size()-1); i++){
					
					String Item = arrayOrdenar[i];
					
					// The limit -1 keeps a trailing empty pasta as the third field.
					String[] Aux = Item.split(">", -1);
					
					listArquivoEspera.add(Aux[0].replaceAll(".properties", "")); // Arquivo
					listMidiasEmEspera.add(Aux[1]); //Midia 
					listPathMidiasEmEspera.add(Aux[2]); //Pasta
							
					// i follows the sorted order, so the index given to retornaIcone matches the
					// item's position in the model.
					String Midia = listMidiasEmEspera.get(i);
					String Pasta = listPathMidiasEmEspera.get(i);
					listModelEspera.addElement(
							new ImgsNText(Midia, new ImageIcon(navegarAlbuns.retornaIcone(i,Pasta))));
				
				}
	
			    // Only runs when at least one item loaded; otherwise the counter and the JList are
			    // left untouched.
			    if(listOrdenar.size() > 0){
			    	
			    	//Retorna o ultimo item adicionado, para comparar com o fim da lista
			    	String sTemp = listArquivoEspera.get(listArquivoEspera.size() - 1);
					sTemp = sTemp.replaceAll(".properties", "");
	
					String[] aux = sTemp.split("_");
					
					// The last sorted file name sets the counter. Its part after the first "_"
					// must be an integer; for example, "x_105" gives 105.
					contaListaEmEspera = new Integer(aux[1]);
					
					//Alimenta o JList em Listas
					TelaPrincipal.ListEspera.setCellRenderer(new Renderer());
					TelaPrincipal.ListEspera.setModel(listModelEspera);
			    }
			    
		}//Fim IF verificar se pasta existe
	}
	//Getter Setter
	public ArrayList<String> getListMidiasEmEspera() {
		return listMidiasEmEspera;
	}
	/**
	 * Appends to the shared list; it does not replace it.
	 */
	public void setListMidiasEmEspera(String midia) {
		listMidiasEmEspera.add(midia);
	}
	public ArrayList<String> getListPathMidiasEmEspera() {
		return listPathMidiasEmEspera;
	}
	public void setListPathMidiasEmEspera(String pasta) {
		listPathMidiasEmEspera.add(pasta);
	}

	public String getPASTA_LISTA_DE_ESPERA() {
		return PASTA_LISTA_DE_ESPERA;
	}
	public int getContaListaEmEspera() {
		return contaListaEmEspera;
	}

	public void setContaListaEmEspera(int contaListaEmEspera) {
		CarregaListaDeEspera.contaListaEmEspera = contaListaEmEspera;
	}
	
}
