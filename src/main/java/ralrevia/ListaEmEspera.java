/*
 * Keeps the jukebox waiting queue. adicionarNaLista checks a chosen media name and path and
 * appends them to the name and path lists held by the shared CarregaListaDeEspera. It also writes
 * one properties file per entry in the waiting folder, rebuilds the Swing list model with an icon
 * per entry, and charges credits unless free mode is on. removerDaLista and limparLista undo this
 * by deleting those files and entries, and atualizarListaEspera rereads the folder so
 * listArquivoEspera tracks the files on disk. All state is static and so is shared by every
 * instance, including the correction window that a one-second Swing timer counts down on the main
 * screen.
 */
package ralrevia;

import funcoes.FuncoesGlobais;
import funcoes.ImgsNText;
import funcoes.MensagensPrincipal;
import funcoes.Renderer;

import inicializacao.CarregaConfig;
import inicializacao.CarregaConfigCreditos;
import inicializacao.CarregaConfigKaraoke;
import inicializacao.CarregaConfigMidias;
import inicializacao.CarregaListaDeEspera;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Properties;

import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.Timer;

import telas.TelaPrincipal;

public class ListaEmEspera {
    
    //CONFIGURACAO    
    static CarregaListaDeEspera carregaListaDeEspera = new CarregaListaDeEspera();        
    /**
     * Helper objects shared by all instances: navegarAlbuns supplies the icon path for each queue
     * row, and the Carrega* objects supply the lists and configuration values read below.
     */
    static NavegarAlbuns navegarAlbuns = new NavegarAlbuns();        
    static CarregaConfigCreditos carregaConfigCreditos = new CarregaConfigCreditos();
    static MensagensPrincipal mensagemPrincipal = new MensagensPrincipal();
    static FuncoesGlobais funcoesGlobais = new FuncoesGlobais();
    static CarregaConfig carregaConfig = new CarregaConfig();
    static CarregaConfigMidias carregaConfigMidias = new CarregaConfigMidias();
    //VARIAVEIS
    private static int maximoEspera;
    /**
     * Seconds left in the correction countdown; set to tempoCorrigir when a window opens and
     * decremented once per timer tick down to -1.
     */
    private static int contaTempo;
    /**
     * True while a correction window is open; it blocks limparLista and makes the next accepted
     * selection stop and restart the countdown.
     */
    private static boolean podeCorrigir;
    private static int tempoCorrigir;    
    /**
     * Cached size of the name list, refreshed after each add or removal and shown by
     * atualizaTxtEmEspera.
     */
    private static int numMidiasEmEspera;
    private static String msg;
    private static Color cor;
    /**
     * Sequence number used to name the next waiting file.
     */
    private static int contaArquivosMidiaEmEspera;        
    /**
     * When true, removerDaLista does nothing; it is only set through setIniciouComMidia.
     */
    private static boolean iniciouComMidia;
    //LISTAS
    public static DefaultListModel listModelEspera = new DefaultListModel();
    //TIMERS
    private static Timer timer;
    /**
     * Result of the last limparLista call.
     */
    private static Boolean limpouListaEspera = false;
    
    public void iniciar() {
        // Takes the queue size and the file counter from what CarregaListaDeEspera loaded, so the
        // next file name is numbered from that loaded counter.
        numMidiasEmEspera = carregaListaDeEspera.getListMidiasEmEspera().size();
        contaArquivosMidiaEmEspera = carregaListaDeEspera.getContaListaEmEspera();
        atualizaTxtEmEspera();
    }
    
    public boolean adicionarNaLista(String p, String m) {
        // Raised before any check, so the number is used up even when the selection is rejected
        // and file numbers can skip.
        contaArquivosMidiaEmEspera++;
        boolean podeSelecionar = true;
        //VERIFICA SE A MIDIA SELECIONADA JA ESTA NA LISTAEMESPERA
        if (numMidiasEmEspera > 0) {
            // With repeats disabled, any queued entry whose name equals m rejects the selection;
            // the loop keeps going over the whole list even after a match.
            for (int i = 0; i <= carregaListaDeEspera.getListMidiasEmEspera().size() - 1; i++) {
                if (!carregaConfigMidias.isPodeMidiaRepetida()) {
                    if (carregaListaDeEspera.getListMidiasEmEspera().get(i).equals(m)) {
                        podeSelecionar = false;
                        cor = Color.red;
                        msg = "A MÍDIA ESTÁ NA LISTA DE ESPERA!";
                    }
                }
            }
        }

        // Checked after the duplicate test, so for an empty path this message replaces the
        // duplicate message.
        if (p.equals("")) {
            podeSelecionar = false;
            cor = Color.red;
            msg = "MÍDIA NÃO ENCONTRADA!";
        }

        //SE PODE SELECIONAR PEGA O TEMPO PRA CORRIGIR E ATUALIZA DADOS JA SETADOS
        if (podeSelecionar) {
            tempoCorrigir = carregaConfigMidias.getTempoRemoverMidia();
            // The label shows the full correction time before the countdown starts.
            TelaPrincipal.LblTempoExcluir.setText(""+tempoCorrigir);
            if (funcoesGlobais.isModoJukebox()) {
                // Stopping an open window first clears podeCorrigir, which lets
                // iniciarCorrigirMidia restart the timer from tempoCorrigir for the newest
                // selection.
                if (podeCorrigir) {
                    paraTempoCorrigir();
                }
                if (!carregaConfigMidias.isApagarMidiaQqMomento()) {
                    iniciarCorrigirMidia();
                    TelaPrincipal.PnlTempoExcluirMidia.setVisible(true);
                    podeCorrigir = true;
                }
            }            
            //ADICIONA INFOS NOS ARRAYS
            carregaListaDeEspera.setListMidiasEmEspera(m);
            carregaListaDeEspera.setListPathMidiasEmEspera(p);            
            numMidiasEmEspera = carregaListaDeEspera.getListMidiasEmEspera().size();
            //CRIA ARQUIVO DE ESPERA
            criarArquivoDeEspera(m, p);
            //ADICIONA MIDIAS NA LISTA DE ESPERA
            listModelEspera.removeAllElements();
            // The model is rebuilt from scratch; each row gets the name and an icon chosen from
            // the path.
            for (int i = 0; i <= numMidiasEmEspera - 1; i++) {
                String midia = carregaListaDeEspera.getListMidiasEmEspera().get(i);
                String path = carregaListaDeEspera.getListPathMidiasEmEspera().get(i);                
                listModelEspera.addElement(new ImgsNText(midia, new ImageIcon(navegarAlbuns.retornaIcone(i,path))));
            }
            TelaPrincipal.ListEspera.setCellRenderer(new Renderer());
            TelaPrincipal.ListEspera.setModel(listModelEspera);
            //ATUALIZA TXT COM INFO DE QDT MIDIAS EM ESPERA
            cor = new Color(0, 102, 0);
            atualizaTxtEmEspera();
            //REMOVE CREDITO
            if (carregaConfigCreditos.isModoLivre() == false) {
                // The default charge is one credit. A video whose lowercase path contains
                // karaoke_tk costs the karaoke rate, other videos the video rate and music the
                // music rate, while any other type keeps 1.
                int rc = 1;
                String tm = funcoesGlobais.retornarTipoMidia(p.toLowerCase());
                String pm = p.toLowerCase();
                if (tm.equalsIgnoreCase("v") && pm.toLowerCase().contains("karaoke_tk")) {
                    CarregaConfigKaraoke carregaConfigKaraoke = new CarregaConfigKaraoke();                    
                    rc = carregaConfigKaraoke.getCreditoPorKaraoke();                 
                }
                if (tm.equalsIgnoreCase("v") && !pm.toLowerCase().contains("karaoke_tk")) {
                    rc = carregaConfigMidias.getCreditoPorVideos();
                }
                if (tm.equalsIgnoreCase("m")) {                    
                    rc = carregaConfigMidias.getCreditoPorMusicas();
                }
                carregaConfigCreditos.removerCreditos(rc);                                                
            }            
            // After the append, the queue size is the new entry's position: with two entries
            // already waiting the message reads "SUA MÍDIA SERÁ 3ª A TOCAR.".
            mensagemPrincipal.exibirMsg("SUA MÍDIA SERÁ " + numMidiasEmEspera + "ª A TOCAR.", cor);
        }else{
            mensagemPrincipal.exibirMsg(msg, cor);
        }
        return podeSelecionar;
    }
    
    public void removerDaLista(int pos) {
        // Needs a non-empty queue and iniciouComMidia false, otherwise the call has no effect; pos
        // must be a valid index in all three lists.
        if (numMidiasEmEspera > 0 && iniciouComMidia == false) {
            // The file is deleted first, using listArquivoEspera at pos; that call rereads the
            // folder, so listArquivoEspera shrinks before the name and path lists do.
            removerArquivoDeEspera(pos);
            //REMOVE OS ITENS
            carregaListaDeEspera.listMidiasEmEspera.remove(pos);
            carregaListaDeEspera.listPathMidiasEmEspera.remove(pos);            
            //ATUALIZA A LISTA
            listModelEspera.removeAllElements();
            for (int i = 0; i <= carregaListaDeEspera.getListMidiasEmEspera().size() - 1; i++) {
                String midia = carregaListaDeEspera.getListMidiasEmEspera().get(i);
                String path = carregaListaDeEspera.getListPathMidiasEmEspera().get(i);
                listModelEspera.addElement(new ImgsNText(midia, new ImageIcon(navegarAlbuns.retornaIcone(i,path))));
            }
            TelaPrincipal.ListEspera.setCellRenderer(new Renderer());
            TelaPrincipal.ListEspera.setModel(listModelEspera);
            //ATUALIZA FLAG COM QDT DE MIDIAS EM ESPERA
            numMidiasEmEspera = carregaListaDeEspera.getListMidiasEmEspera().size();
            // Removing any entry but the first, or emptying the queue, closes the correction
            // window; removing entry 0 while others remain leaves the countdown running.
            if (pos > 0 || numMidiasEmEspera == 0) {
                podeCorrigir = false;
                TelaPrincipal.PnlTempoExcluirMidia.setVisible(false);
                timerCorrigirMidia.parar();
            } 
            atualizaTxtEmEspera();
        }
    }
    
    //ZERA O TEMPO PARA CORRIGIR APOS UM TEMPO
    public class TimerCorrigirMidia implements ActionListener {

        /**
         * Fires every 1000 ms on the Swing event thread; each ListaEmEspera instance owns its own
         * timer, while the state it updates is static.
         */
        private final Timer timer = new Timer(1000, this);
        
        public void iniciar() {
            // Stopping before starting restarts the one-second delay when the timer is already
            // running.
            timer.stop();
            timer.start();
        }
        
        public void parar() {
            timer.stop();
            // Closing also clears podeCorrigir and hides the panel, so callers get the whole
            // window shut in one call.
            podeCorrigir = false;
            TelaPrincipal.PnlTempoExcluirMidia.setVisible(false);
        }
        
        public void actionPerformed(ActionEvent e) {
            // Shows the current value, then decrements. With tempoCorrigir 3 the ticks show 03,
            // 02, 01 and 00, and the fifth tick, finding -1, puts 3 back on the label and stops,
            // leaving contaTempo at 2 until iniciarCorrigirMidia overwrites it.
            TelaPrincipal.LblTempoExcluir.setText(""+funcoesGlobais.zeroPad(contaTempo, 2));
            if (contaTempo == -1) {
                contaTempo = tempoCorrigir;
                TelaPrincipal.LblTempoExcluir.setText(""+contaTempo);                
                parar();
            }
            contaTempo--;
        }
    }

    TimerCorrigirMidia timerCorrigirMidia = new TimerCorrigirMidia();
    
    public void paraTempoCorrigir() {
        podeCorrigir = false;
        TelaPrincipal.PnlTempoExcluirMidia.setVisible(false);
        timerCorrigirMidia.parar();
    }
    
    public void iniciarCorrigirMidia() {
        // The counter is always reset, but the timer only starts when no window is open;
        // adicionarNaLista closes any open window before calling this.
        contaTempo = tempoCorrigir;
        if (!podeCorrigir) {
            timerCorrigirMidia.iniciar();
        }        
    }
    
    //FUNCOES
    public void atualizaTxtEmEspera() {
        // Queue size padded to three digits for the main-screen label.
        TelaPrincipal.LblEmEspera.setText(funcoesGlobais.zeroPad(numMidiasEmEspera, 3));
    }
    
    public void criarArquivoDeEspera(String m, String p) {
        try {
            // The name is midia_ plus the counter padded to four digits, so it sorts in creation
            // order under the length-then-text order in atualizarListaEspera; keys midia and pasta
            // hold the name and path.
            String n = funcoesGlobais.zeroPad(contaArquivosMidiaEmEspera, 4);
            Properties props = new Properties();
            props.setProperty("midia", m);
            props.setProperty("pasta", p);
            String arquivo = carregaListaDeEspera.getPASTA_LISTA_DE_ESPERA() +"/midia_"+n;
            File f = new File(arquivo + ".properties");
            try (OutputStream out = new FileOutputStream(f)) {
                props.store(out, "DADOS MIDIA");
            }
            atualizarListaEspera();
        } catch (Exception e) {
            mensagemPrincipal.exibirMsg("ERRO GRAVANDO DADOS MIDIA EM ESPERA!", Color.red);
        }
    }
    
    public void removerArquivoDeEspera(int pos) {
        // Builds the path from the stored file name at pos; a file already gone is skipped, and
        // listArquivoEspera is reread either way.
        String arquivo = carregaListaDeEspera.getPASTA_LISTA_DE_ESPERA() +"/"+carregaListaDeEspera.listArquivoEspera.get(pos);
        File file = new File(arquivo + ".properties");
        if (file.exists()) {
            file.delete();
        }
        atualizarListaEspera();
    }

    public boolean limparLista() {
        boolean limpou = false;
        // Refused while a correction window is open or when the cached count is zero.
        if (!podeCorrigir && numMidiasEmEspera > 0) {
            for(int i=0; i<=carregaListaDeEspera.listArquivoEspera.size()-1; i++) {
                String arquivo = carregaListaDeEspera.getPASTA_LISTA_DE_ESPERA() +"/"+carregaListaDeEspera.listArquivoEspera.get(i);
                File file = new File(arquivo + ".properties");
                if (file.exists()) {
                    file.delete();                    
                }                                
                // The count and the result change only inside the loop, so if listArquivoEspera is
                // empty the lists are still cleared but false is returned and the count keeps its
                // value.
                numMidiasEmEspera = 0;
                limpou = true;
            }            
            carregaListaDeEspera.listArquivoEspera.clear();
            carregaListaDeEspera.listMidiasEmEspera.clear();
            carregaListaDeEspera.listPathMidiasEmEspera.clear();            
            listModelEspera.removeAllElements();
            TelaPrincipal.ListEspera.setCellRenderer(new Renderer());
            TelaPrincipal.ListEspera.setModel(listModelEspera);
        }
        limpouListaEspera = limpou;
        return limpou;
    }
    
    public void atualizarListaEspera() {
        // Lists every entry in the waiting folder and strips the .properties suffix, so
        // listArquivoEspera holds bare names that removerArquivoDeEspera and limparLista turn back
        // into paths.
        File dir = new File(carregaListaDeEspera.getPASTA_LISTA_DE_ESPERA());
        File[] listOfFiles = dir.listFiles();
        int num = listOfFiles.length;
        String[] arrayArquivos = new String[num];
        int cont = 0;
        for (File file : listOfFiles) {
            String arq = file.getName().replaceAll(".properties", "");
            arrayArquivos[cont] = arq;
            cont++;
        }
        // Shorter names first, then natural order, keeps the zero-padded names in creation order,
        // so midia_0009 sorts before midia_0010 and midia_9999 before midia_10000, as
        // CarregaListaDeEspera sorts them. Index pos in listArquivoEspera is assumed to match
        // index pos in the name and path lists.
        Arrays.sort(arrayArquivos, Comparator.comparingInt(String::length).thenComparing(Comparator.naturalOrder()));
        // The list is cleared and refilled in sorted order rather than replaced, so
        // CarregaListaDeEspera keeps the same list object.
        carregaListaDeEspera.listArquivoEspera.clear();
        for (int i = 0; i <= num - 1; i++) {
            carregaListaDeEspera.listArquivoEspera.add(arrayArquivos[i]);
        }
    }

    
    /**
     * These accessors read and write static fields through this, so a value set on one instance is
     * seen by all.
     */
    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Color getCor() {
        return cor;
    }

    public void setCor(Color cor) {
        this.cor = cor;
    }

    public int getContaTempo() {
        return contaTempo;
    }

    public void setContaTempo(int contaTempo) {
        this.contaTempo = contaTempo;
    }

    public int getTempoCorrigir() {
        return tempoCorrigir;
    }

    public void setTempoCorrigir(int tempoCorrigir) {
        this.tempoCorrigir = tempoCorrigir;
    }

    public boolean isPodeCorrigir() {
        return podeCorrigir;
    }

    public void setPodeCorrigir(boolean podeCorrigir) {
        this.podeCorrigir = podeCorrigir;
    }

    public int getNumMidiasEmEspera() {
        return numMidiasEmEspera;
    }

    public void setNumMidiasEmEspera(int numMidiasEmEspera) {
        this.numMidiasEmEspera = numMidiasEmEspera;
    }

    public DefaultListModel getListModelEspera() {
        return listModelEspera;
    }

    public void setListModelEspera(DefaultListModel listModelEspera) {
        this.listModelEspera = listModelEspera;
    }

    public boolean isIniciouComMidia() {
        return iniciouComMidia;
    }

    public void setIniciouComMidia(boolean iniciouComMidia) {
        this.iniciouComMidia = iniciouComMidia;
    }

    public int getContaArquivosMidiaEmEspera() {
        return contaArquivosMidiaEmEspera;
    }

    public void setContaArquivosMidiaEmEspera(int contaArquivosMidiaEmEspera) {
        this.contaArquivosMidiaEmEspera = contaArquivosMidiaEmEspera;
    }

    public Boolean getLimpouListaEspera() {
        return limpouListaEspera;
    }

    public void setLimpouListaEspera(Boolean limpouListaEspera) {
        this.limpouListaEspera = limpouListaEspera;
    }
    
}
