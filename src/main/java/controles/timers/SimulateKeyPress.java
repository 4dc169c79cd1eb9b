/*
 * Links a mobile remote and the player through files in the configured server folder. A 50 ms
 * Swing timer calls Simular. Simular first refreshes the queue, volume and album data into fields
 * and writes them all as dados_tkmusic.json. It then reads and deletes a controle.properties
 * command file and turns its command into a key press through Robot, using the configured keys.
 * ExibirTocandoAgora is called when a media starts and fills the static now-playing fields that
 * the JSON carries. Iniciar must run first: it sets the output folder, and it starts the timer
 * only when mobile control is enabled.
 */
package controles.timers;

import funcoes.FuncoesGlobais;
import funcoes.VolumeMidias;

import inicializacao.CarregaAlbuns;
import inicializacao.CarregaConfig;
import inicializacao.CarregaConfigTeclado;
import inicializacao.CarregaListaDeEspera;

import java.awt.AWTException;
import java.awt.Robot;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;
import java.util.Random;

import javax.swing.Timer;

import ralrevia.ControleMidias;
import ralrevia.ListaEmEspera;

import telas.TelaPrincipal;

public class SimulateKeyPress {
    TimerSimular timerSimular = new TimerSimular();
    /**
     * Shared by every instance; the key code pressed for each remote command is read from this
     * configuration.
     */
    static CarregaConfigTeclado teclado = new CarregaConfigTeclado();
    static CarregaConfig carregaConfig = new CarregaConfig();    
    static CarregaAlbuns carregaAlbuns = new CarregaAlbuns();
    static FuncoesGlobais funcoesGlobais = new FuncoesGlobais();
    static ListaEmEspera listaEmEspera = new ListaEmEspera();  
    static CarregaListaDeEspera carregaListaDeEspera = new CarregaListaDeEspera();
    static VolumeMidias volumeMidias = new VolumeMidias();
    static ControleMidias controleMidias = new ControleMidias();
    /**
     * Set true only after a command file was loaded in the current tick, and gates the whole
     * key-pressing block.
     */
    private boolean isPodeSimular;
    /**
     * Keeps its value between ticks: a command file without a comando property replays the
     * previous command.
     */
    private String comando ="";
    private int indiceLista = -1;
    private String localPastaServidor;
    /**
     * Static, so a path stored by ExibirTocandoAgora or setMidiaTocandoagora on any instance is
     * seen by every tick; empty means nothing is playing.
     */
    private static String midiaTocandoagora="";   
    private boolean isMidiaTocando=false;
    /**
     * The fields from here to nomeMidiaProximaTocar are the snapshot that CriarArquivoComunicacao
     * writes; while mobile control is off they keep their last values.
     */
    private String capaAlbumAtual="";
    private String nomeAlbumAtual="";
    private String midiasAlbumAtual="";
    private int posicaoListMidiaAtual=0;
    private int volumePrincipal=0;
    private int numeroEmEspera=0;
    private String listaMidiasEmEspera ="";
    private String nomeMidiaProximaTocar="";
    /**
     * Filled by ExibirTocandoAgora and cleared by ExibirDadosAlbum when nothing plays; static so
     * the JSON carries them whichever instance set them.
     */
    private static String nomeAlbumTocandoAgora="";
    private static String nomeMidiaTocandoAgora="";
    private static String capaAlbumTocandoAgora=""; 
   

    /**
     * Clears the playing path so the first ticks report nothing playing, and reads the folder
     * before the timer starts, because CriarArquivoComunicacao writes into localPastaServidor;
     * with mobile control off no timer runs and no file is written.
     */
    public void Iniciar() {       
       midiaTocandoagora ="";
       isMidiaTocando = false;
       localPastaServidor = carregaConfig.getLocalServidorControleMobile();
       if(carregaConfig.isAtivarControleMobile()) {        
        timerSimular.iniciar();
        }        
    }       

    /**
     * Runs on every timer tick on the Swing event thread. The snapshot refresh and the JSON write
     * come before the command read, so the remote gets fresh data even on ticks without a command.
     */
    public void Simular(){   
        try{
            isPodeSimular = false;
            // Playing state comes from the shared path: after ExibirTocandoAgora stored a path it
            // is true, after setMidiaTocandoagora("") it is false, and ExibirDadosAlbum then
            // clears the now-playing fields.
            if(midiaTocandoagora.isEmpty()) {isMidiaTocando = false;} else {isMidiaTocando = true;} 
            // The folder setting is joined to the file name without a separator, so it must end
            // with one for the file to be found inside it.
            String arquivo = carregaConfig.getLocalServidorControleMobile()+"controle.properties";            	
            File f = new File(arquivo);                      
            ExibirDadosProxima();
            ExibirVolume();
            ExibirDadosAlbum ();
            // Any exception in this block, including one thrown by the refresh methods above, is
            // swallowed, and that tick presses no key.
            CriarArquivoComunicacao();                        
            if (f.exists()){               
                InputStream is = null;                                
                is = new FileInputStream(f);
                Properties props = new Properties();
                props.load(is);
                is.close();          
                // Set only after load returned, so a file that could not be read is not acted on.
                isPodeSimular = true;
                comando = props.getProperty("comando", comando);
                // A missing or non-numeric index becomes -1.
                try { indiceLista = new Integer(props.getProperty("index", "-1")); } catch (NumberFormatException e) { indiceLista = -1; }
                is.close();                               
                // Deleting the file consumes the command; a file left in place would be read and
                // replayed on the next tick, 50 ms later.
                f.delete();       
            }
        } catch(Exception e) {}                
        try {
            if(isPodeSimular){  
               // Each matching command presses and at once releases one configured key; matching
               // ignores case, and an unknown command matches no branch and presses nothing.
               Robot robot = new Robot();
                  if(comando.equalsIgnoreCase("esquerda")) {
                     robot.keyPress(teclado.getTeclaEsquerda());
                     robot.keyRelease(teclado.getTeclaEsquerda());
                  }
                  if(comando.equalsIgnoreCase("direita")) {                               
                     robot.keyPress(teclado.getTeclaDireita());
                     robot.keyRelease(teclado.getTeclaDireita());
                  }
                  if(comando.equalsIgnoreCase("cima")) {                                
                     robot.keyPress(teclado.getTeclaCima());
                     robot.keyRelease(teclado.getTeclaCima());
                  }
                  if(comando.equalsIgnoreCase("baixo")) {                                
                     robot.keyPress(teclado.getTeclaBaixo());
                     robot.keyRelease(teclado.getTeclaBaixo());
                  }
                  // Selects and scrolls to the received index in the main screen's list; the
                  // choose key is pressed only while a fullscreen video or the now-playing view is
                  // open, and the album refresh stores the new selection for the next JSON write.
                  if(comando.equalsIgnoreCase("lista")) {                       
                     TelaPrincipal.ListMidias.setSelectedIndex(indiceLista);                        
                     TelaPrincipal.ListMidias.ensureIndexIsVisible(indiceLista); 
                     if(controleMidias.isVideoTelaCheia() || funcoesGlobais.isTocandoAgoraAberto()) {
                         robot.keyPress(teclado.getTeclaEscolher());
                         robot.keyRelease(teclado.getTeclaEscolher());
                     }                        
                    ExibirDadosAlbum ();                    
                  }
                  if(comando.equalsIgnoreCase("escolher")) {                                
                     robot.keyPress(teclado.getTeclaEscolher());
                     robot.keyRelease(teclado.getTeclaEscolher());
                  }
                  if(comando.equalsIgnoreCase("corrigir")) { 
                    robot.keyPress(teclado.getTeclaCorrigir());
                     robot.keyRelease(teclado.getTeclaCorrigir());               
                  }
                if(comando.equalsIgnoreCase("tocar")) { 
                    robot.keyPress(teclado.getTeclaTocar());
                     robot.keyRelease(teclado.getTeclaTocar());               
                  }
                 if(comando.equalsIgnoreCase("pesquisar")) { 
                    robot.keyPress(teclado.getTeclaPesquisar());
                     robot.keyRelease(teclado.getTeclaPesquisar());               
                  }   
                  if(comando.equalsIgnoreCase("vol_menos")) {                                
                     robot.keyPress(teclado.getTeclavolumeMenos());
                     robot.keyRelease(teclado.getTeclavolumeMenos());
                  }
                  if(comando.equalsIgnoreCase("vol_mais")) {                                
                     robot.keyPress(teclado.getTeclaVolumeMais());
                     robot.keyRelease(teclado.getTeclaVolumeMais());
                  }
                  // parar is mapped to the close key.
                  if(comando.equalsIgnoreCase("parar")) {                                
                     robot.keyPress(teclado.getTeclaFechar());
                     robot.keyRelease(teclado.getTeclaFechar());
                  }
            }                       
        } catch (AWTException e) {e.printStackTrace();}               
    }
    
    /**
     * Takes the path of the media that starts playing and does nothing while mobile control is
     * off. Album and media names come from FuncoesGlobais, and the album cover is copied into the
     * server folder's imgs directory under a randomized name.
     */
    public void ExibirTocandoAgora(String m) {   
         if(carregaConfig.isAtivarControleMobile()) { 
         midiaTocandoagora = m; 
         System.out.println("MIDIA: " + m);
         localPastaServidor = carregaConfig.getLocalServidorControleMobile();         
         String nomeAlbum = "";
         String nomeMidia = "";
         String dirOrigem = "";
         String dirCapa = "";       
         String conteudo = ""; 
         nomeAlbum = funcoesGlobais.getNomeAlbum(m);
         nomeMidia = funcoesGlobais.getNomeMida(m);
         dirOrigem = funcoesGlobais.getFileDir(m);
         dirCapa = funcoesGlobais.getCapaAlbum(m, "m"); 
         Random gerador = new Random();
         // nextInt(20) gives 0 to 19, so for a .jpg cover the names cycle among tocando_0.jpg to
         // tocando_19.jpg, each overwritten when drawn again.
         int num = gerador.nextInt(20); 
         String extensao = "."+funcoesGlobais.getFileExtension(dirCapa);
         String capa = "tocando_"+ num + extensao;         
         File fo = new File(dirCapa);
         File fd = new File(localPastaServidor +"imgs/"+ capa);
         conteudo =  nomeAlbum +"|"+ nomeMidia +"|"+ capa;
         nomeAlbumTocandoAgora = nomeAlbum;
         nomeMidiaTocandoAgora = nomeMidia;
         capaAlbumTocandoAgora = capa;
         // A failed copy is ignored after the names were stored, so the JSON can name an image
         // that was not written.
         try { funcoesGlobais.copyFile(fo,fd); } catch (IOException e) {}        
         }    
    }  
    
    /**
     * Describes the album loaded in CarregaAlbuns: name, selected list position, a cover copy and
     * one entry per media. The cover comes from the first media path, so arrayPathMidias needs at
     * least one entry.
     */
    public void ExibirDadosAlbum () {  
        if(carregaConfig.isAtivarControleMobile()) {
           // With no playing path stored, the now-playing fields are emptied so the JSON stops
           // reporting a media that ended.
           if(isMidiaTocando == false){
            nomeMidiaTocandoAgora="";
            capaAlbumTocandoAgora="";
            nomeAlbumTocandoAgora="";
            }    
          String conteudo = "[\r{\r";
          String nomeAlbum = carregaAlbuns.getAlbum(); 
          String m = carregaAlbuns.arrayPathMidias[0];
          // getSelectedIndex gives -1 when nothing is selected, and that -1 is sent unchanged.
          int posListaMidia = TelaPrincipal.ListMidias.getSelectedIndex(); 
          String dirOrigem = funcoesGlobais.getFileDir(m);
          String dirCapa = funcoesGlobais.getCapaAlbum(m, "m"); 
          String extensao = "."+funcoesGlobais.getFileExtension(dirCapa);
          Random gerador = new Random();
          int num = gerador.nextInt(20); 
          String capa = "capa_album_"+ num + extensao;         
          File fo = new File(dirCapa);
          File fd = new File(localPastaServidor +"imgs/"+ capa); 
          String midias = "";
          String tipoMidia ="";
                  // Each entry is name, bar, type, slash: media A of type x and B of type y give
                  // "A|x/B|y/", ending with a slash.
                  for(int i=0;i<carregaAlbuns.getNumMidias(); i++) {
                  String text = carregaAlbuns.arrayMidias[i]; 
                  String path = carregaAlbuns.arrayPathMidias[i];                   
                  tipoMidia = funcoesGlobais.retornarTipoMidia(path);
                  midias +=  text  +"|"+ tipoMidia + "/"; 
                  }
          conteudo += "\"nome_album\":\""+ nomeAlbum + "\"";
          conteudo += ",\r\"capa_album\":\"" + capa + "\"";
          conteudo += ",\r\"pos_list_midias\":\"" + posListaMidia + "\"";   
          conteudo += ",\r\"midias\":\"" + midias + "\"";      
          conteudo += "\r}\r]";
          nomeAlbumAtual = nomeAlbum;
          capaAlbumAtual = capa;
          midiasAlbumAtual = midias;
          posicaoListMidiaAtual = posListaMidia;
          // Copy failures are ignored, as in ExibirTocandoAgora.
          try { funcoesGlobais.copyFile(fo,fd); } catch (IOException e) {}        
          }                          
        }                
    
     /**
      * The volume is read even when mobile control is off, but stored only when it is on.
      */
     public void ExibirVolume() {
       int vol = volumeMidias.getVolumePrincipal();
       if(carregaConfig.isAtivarControleMobile()) {
       localPastaServidor = carregaConfig.getLocalServidorControleMobile();
        volumePrincipal = vol;    
        }      
    }
    
     /**
      * Summarizes the wait queue: its size, the name from the first path as the next media, and
      * every name followed by a slash. Paths p1 and p2 give count 2, the name of p1 as next, and
      * "n1/n2/"; an empty queue gives 0 and two empty strings.
      */
     public void ExibirDadosProxima() { 
       if(carregaConfig.isAtivarControleMobile()) {                                       
              String conteudo = "";                                   
              String midiaProxima = "";
              String listaMidiasProxima = "";
              String midia ="";
              int numEspera = carregaListaDeEspera.getListMidiasEmEspera().size();
               if(carregaListaDeEspera.getListMidiasEmEspera().size()>0) {
                // The bound comes from the media list while the names come from the path list, so
                // both lists must have the same length.
                for(int i=0;i<=carregaListaDeEspera.getListMidiasEmEspera().size()-1; i++) { 
                midia = funcoesGlobais.getNomeMida(carregaListaDeEspera.getListPathMidiasEmEspera().get(i)); 
                listaMidiasProxima +=  midia  +"/"; 
                }
                midia = carregaListaDeEspera.getListPathMidiasEmEspera().get(0); 
                midiaProxima = funcoesGlobais.getNomeMida(midia);    
               }              
              conteudo = "[\r{\r"; 
              conteudo += "\"num_espera\":\""+ numEspera + "\""; 
              conteudo += ",\r\"midia_proxima\":\"" + midiaProxima + "\"";
              conteudo += ",\r\"lista_midias\":\"" + listaMidiasProxima + "\"";                  
              conteudo += "\r}\r]"; 
              numeroEmEspera = numEspera;
              nomeMidiaProximaTocar = midiaProxima;
              listaMidiasEmEspera = listaMidiasProxima; 
              localPastaServidor = carregaConfig.getLocalServidorControleMobile();     
       }       
    }  
    
    /**
     * Writes every snapshot field as one JSON object inside an array, separated by \r. Numbers are
     * written as quoted strings; text passes through json first. The file is rewritten on every
     * tick even when nothing changed.
     */
    public void CriarArquivoComunicacao () {
     String conteudo = "[\r{\r";            
      conteudo += "\"nome_album_atual\":\""+ json(nomeAlbumAtual) + "\"";
      conteudo += ",\r\"capa_album_atual\":\"" + json(capaAlbumAtual) + "\"";      
      conteudo += ",\r\"pos_list_midias_atual\":\"" + posicaoListMidiaAtual + "\"";
      conteudo += ",\r\"midias_atual\":\"" + json(midiasAlbumAtual) + "\"";
      conteudo += ",\r\"num_midias_espera\":\"" + numeroEmEspera + "\"";
      conteudo += ",\r\"midia_proxima_espera\":\"" + json(nomeMidiaProximaTocar) + "\"";
      conteudo += ",\r\"lista_midias_espera\":\"" + json(listaMidiasEmEspera) + "\"";   
      conteudo += ",\r\"album_tocando_agora\":\"" + json(nomeAlbumTocandoAgora) + "\"";  
      conteudo += ",\r\"midia_tocando_agora\":\"" + json(nomeMidiaTocandoAgora) + "\"";  
      conteudo += ",\r\"capa_tocando_agora\":\"" + json(capaAlbumTocandoAgora) + "\"";   
      conteudo += ",\r\"volume_principal\":\"" + volumePrincipal + "\""; 
      conteudo += "\r}\r]";  
      funcoesGlobais.criarArquivoTexto(localPastaServidor +"dados_tkmusic.json", ""+ conteudo);     
    }
    
    // Escapes backslashes and double quotes, so a name holding them stays a valid JSON string.
    private String json(String s) {
        // String.valueOf turns null into the text null; backslashes are doubled before quotes are
        // escaped, so the backslashes added for quotes are not doubled again.
        return String.valueOf(s).replace("\\", "\\\\").replace("\"", "\\\"");
    }

    /**
     * Calls Simular every 50 ms on the Swing event thread; iniciar stops before starting, so a
     * second call restarts the delay.
     */
    public class TimerSimular implements ActionListener { 
       private final Timer timer = new Timer(50, this);       
        public void iniciar(){            
            timer.stop();
            timer.start();
        }
        @Override
        public void actionPerformed(ActionEvent e) {
            Simular();
            timer.start();           
        }        
    }

    public String getMidiaTocandoagora() {
        return midiaTocandoagora;
    }

    /**
     * Writes the static field, so every instance sees the change on its next tick; setting ""
     * clears the now-playing data at the next album refresh.
     */
    public void setMidiaTocandoagora(String midiaTocandoagora) {
        SimulateKeyPress.midiaTocandoagora = midiaTocandoagora;
    }
    
}
