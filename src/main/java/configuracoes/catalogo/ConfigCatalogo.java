/*
 * Builds and manages the album catalog shown on the settings screen. Folders the user picks are
 * kept in a list by adicionarNaLista. gerarCatalogo walks a folder tree and, for each subfolder
 * holding at least one compatible media file, writes one properties file into the albums folder
 * through criarArquuivoCatalogo and adds the album name to a progress list. carregarAlbuns later
 * reads the album list back into that list, and limparLista wipes the catalog together with the
 * waiting list, genre and karaoke folders. The list models and counters are static, so every
 * instance shares them.
 */
package configuracoes.catalogo;

import funcoes.FuncoesGlobais;

import inicializacao.CarregaAlbuns;
import inicializacao.CarregaConfigKaraoke;
import inicializacao.CarregaListaDeEspera;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.channels.FileChannel;
import java.util.Properties;

import javax.swing.DefaultListModel;
import javax.swing.SwingUtilities;

import ralrevia.ControleMidias;

import telas.Configuracoes;

public class ConfigCatalogo extends Thread {

    Configuracoes config;
    static ControleMidias controleMidias = new ControleMidias();
    static CarregaAlbuns carregaAlbuns = new CarregaAlbuns();
    static FuncoesGlobais funcoesGlobais = new FuncoesGlobais();
    static CarregaListaDeEspera carregaListaDeEspera = new CarregaListaDeEspera();
    static CarregaConfigKaraoke carregaConfigKaraoke = new CarregaConfigKaraoke();
    public static DefaultListModel listModel = new DefaultListModel();
    static DefaultListModel listModelGerandoCatalogo = new DefaultListModel();
    /**
     * These fields are static, so every instance and its accessors share them. criarCatalogo
     * clears processando, gerarCatalogo adds one to contaPastas per album found, and limparLista
     * sets both counters back to zero.
     */
    public static boolean processando;
    public static int contaPastas;
    public static int totalPastas;
    private String nomeAlbum;
    private static boolean gerandoCataologo;

    public void inicializar() {
        config.PBCatalogo.setVisible(false);

    }

    /**
     * Resets the in-memory lists and both models, then deletes the albums and waiting-list folders
     * and the midia_tocando.properties file in the working directory. The genre and karaoke
     * folders are deleted and then made again, empty. The system-update flag set at the end marks
     * that the catalog changed.
     */
    public void limparLista() {
        carregaAlbuns.listAlbuns.clear();
        carregaAlbuns.listPastaAlbuns.clear();
        carregaAlbuns.setTotalCds(0);
        funcoesGlobais.deleteDirectory(new File(carregaAlbuns.getPASTA_ALBUNS()));
        contaPastas = 0;
        totalPastas = 0;
        carregaAlbuns.listPastaCatalogo.clear();
        listModel.removeAllElements();
        config.ListCatalogo.setModel(listModel);
        listModelGerandoCatalogo.removeAllElements();
        config.ListGerandoCatalogo.setModel(listModelGerandoCatalogo);
        config.LblNumPastas.setVisible(false);
        config.PBCatalogo.setVisible(false);

        //apagando lista de espera
        funcoesGlobais.deleteDirectory(new File(carregaListaDeEspera.getPASTA_LISTA_DE_ESPERA()));
        File file = new File("midia_tocando.properties");
        if (file.exists()) {
            file.delete();
        }
        //apagando generos
        File folderGen = new File(carregaAlbuns.getPASTA_GENEROS());
        funcoesGlobais.deleteDirectory(folderGen);
        // Keeps calling mkdir until the folder exists, so the method does not go on while the
        // genre folder is missing; the same loop follows for karaoke.
        while (folderGen.exists() != true) {
            if (folderGen.exists() != true) {
                folderGen.mkdir();
            }
        }
        //apagando karaoke
        File folderKar = new File(carregaConfigKaraoke.getPASTA_KARAOKE());
        funcoesGlobais.deleteDirectory(folderKar);
        while (folderKar.exists() != true) {
            if (folderKar.exists() != true) {
                folderKar.mkdir();
            }
        }
        funcoesGlobais.setAtualizarSistema(true);
    }

    /**
     * The model is rebuilt from listPastaCatalogo on each call, so the screen shows folders in the
     * order they were added, and a folder added twice appears twice.
     */
    public void adicionarNaLista(String pasta) {

        carregaAlbuns.listPastaCatalogo.add(pasta);
        listModel.removeAllElements();

        for (int i = 0; i <= carregaAlbuns.listPastaCatalogo.size() - 1; i++) {
            listModel.addElement(carregaAlbuns.listPastaCatalogo.get(i));
        }
        config.ListCatalogo.setModel(listModel);
        config.BtnGerarCatalogo.setEnabled(true);
    }

    /**
     * Empties the progress list before the scan. The scan itself runs through gerarCatalogo on the
     * calling thread and returns only once the whole tree has been walked.
     */
    public void iniciarGerarCatalogo(final File d) {
        listModelGerandoCatalogo.clear();
        config.ListGerandoCatalogo.setModel(listModelGerandoCatalogo);
        Thread t = new Thread(new ConfigCatalogo());
        t.start();
        gerarCatalogo(d);
    }

    /**
     * Posts the model swap to the Swing event thread with invokeLater, since Swing components are
     * meant to be changed only there.
     */
    private void updateProgress() {
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                config.ListGerandoCatalogo.setModel(listModelGerandoCatalogo);
            }
        });
    }

    /**
     * Cycles the progress bar through 1 to 99 and back to 0 on its own thread for as long as the
     * wait label holds any text; emptying that label ends the loop and the thread.
     */
    public void processandoGerandoCatalogo() {
        new Thread() {
            int cont = 0;

            @Override
            public void run() {
                while (!config.LblAguardeCatalogo.getText().isEmpty()) {
                    cont++;
                    if (cont == 100) {
                        cont = 0;
                    }
                    config.PBCatalogo.setValue(cont);
                }

            }

        }.start();

    }

    @Override
    public void run() {
    }

    /**
     * Only subfolders of dir are tested, never the files lying directly in dir. A subfolder counts
     * as an album when any entry in it passes extCompativel, and the first such entry ends its
     * check with break. Each subfolder is then walked recursively whether or not it was an album,
     * so nested albums are found too. An IOException stops only the remaining entries of the level
     * where it happened, since each recursive call has its own try.
     */
    public void gerarCatalogo(final File dir) {
        try {
            Boolean podeAdd = false;
            File files[] = dir.listFiles();

            // listFiles is null for a folder that is missing or cannot be read; it is skipped.
            if (files == null) {
                return;
            }
            for (File file : files) {
                if (file.isDirectory()) {
                    File folder = new File(file.getCanonicalPath());
                    File[] listOfFiles = folder.listFiles();

                    if (listOfFiles == null) {
                        continue;
                    }
                    for (File f : listOfFiles) {
                        podeAdd = false;
                        f.getName();
                        if (controleMidias.extCompativel(f)) {
                            podeAdd = true;
                        }

                        if (podeAdd) {
                            // Backslashes become slashes so that the last-slash cut here and the
                            // split in criarArquuivoCatalogo work for Windows paths:
                            // C:\Musica\Rock\Disco1 gives pasta C:/Musica/Rock/Disco1 and album
                            // Disco1.
                            String pasta = file.getAbsolutePath().replaceAll("\\\\", "/");
                            int pos = pasta.lastIndexOf("/") + 1;
                            String album = pasta.substring(pos, pasta.length());
                            criarArquuivoCatalogo(album, pasta);
                            nomeAlbum = album.toUpperCase();
                            listModelGerandoCatalogo.addElement(nomeAlbum);
                            contaPastas++;
                            break;
                        }
                    }
                    gerarCatalogo(file);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Fills the progress list on a new thread from listTodosAlbuns, starting at index 1, so the
     * first entry is neither shown nor counted: with five entries, four names appear and the label
     * reads 4. The clamp covers an empty list, where size minus one would be -1.
     */
    public void carregarAlbuns() {
        new Thread() {
            @Override
            public void run() {
                listModelGerandoCatalogo.clear();
                for (int i = 1; i <= carregaAlbuns.listTodosAlbuns.size() - 1; i++) {
                    String arquivo = carregaAlbuns.getPASTA_ALBUNS() + "/" + carregaAlbuns.listTodosAlbuns.get(i);
                    String album = funcoesGlobais.retornaNomeAlbum(arquivo);
                    listModelGerandoCatalogo.addElement(album.toUpperCase());
                }
                config.ListGerandoCatalogo.setModel(listModelGerandoCatalogo);
                int folds = carregaAlbuns.listTodosAlbuns.size() - 1; //menos a pasta root
                if (folds < 0) {
                    folds = 0;
                }

                config.LblNumPastas.setText("NÚMERO DE ÁLBUNS ENCONTRADOS: " + folds);
                config.LblNumPastas.setVisible(true);
            }

        }.start();
    }

    /**
     * The file name joins the album and the folder two levels up, not the parent.
     * C:/Musica/Rock/Disco1 gives DISCO1_MUSICA.properties. Paths with fewer than three parts
     * throw; the error is only logged. A name already taken by another folder gets a number
     * (DISCO1_MUSICA_2.properties); the same folder met again overwrites its own file.
     */
    public void criarArquuivoCatalogo(String album, String pasta) {
        try {

            String al = album.toUpperCase();
            // Splitting on / relies on pasta already using forward slashes, as gerarCatalogo
            // builds it.
            String[] dados = pasta.split("/");
            String subPasta = dados[dados.length - 3];
            al = al + "_" + subPasta.toUpperCase();
            Properties props = new Properties();
            props.setProperty("pasta", "" + pasta);
            props.setProperty("nomePasta", "" + album);
            props.setProperty("oculto", "false");
            al = funcoesGlobais.removerAcentos(al);
            File f = new File(carregaAlbuns.getPASTA_ALBUNS() + "/" + al + ".properties");
            for (int n = 2; f.exists() && !funcoesGlobais.retornaPastaMidia(f.getPath()).equals(pasta); n++) {
                f = new File(carregaAlbuns.getPASTA_ALBUNS() + "/" + al + "_" + n + ".properties");
            }
            OutputStream out = new FileOutputStream(f);
            props.store(out, "ALBUM");
            out.close();
        } catch (Exception e) {
            funcoesGlobais.gravarLog("ERRO CRIANDO ALBUM: " + album);
        }

    }

    /**
     * Deletes any existing destination first, then copies the source from offset 0 through
     * FileChannel.transferTo. Both channels are closed in finally, so a failed copy still releases
     * them.
     */
    public static void copyFile(File source, File destination) throws IOException {
        if (destination.exists()) {
            destination.delete();
        }

        FileChannel sourceChannel = null;
        FileChannel destinationChannel = null;

        try {
            sourceChannel = new FileInputStream(source).getChannel();
            destinationChannel = new FileOutputStream(destination).getChannel();
            sourceChannel.transferTo(0, sourceChannel.size(), destinationChannel);
        } finally {
            if (sourceChannel != null && sourceChannel.isOpen()) {
                sourceChannel.close();
            }
            if (destinationChannel != null && destinationChannel.isOpen()) {
                destinationChannel.close();
            }
        }
    }

    /**
     * Marks processing as finished and raises the system-update flag before telling the user that
     * the catalog is done.
     */
    public void criarCatalogo() {
        processando = false;

        funcoesGlobais.setAtualizarSistema(true);
        funcoesGlobais.caixaInformacao("CATÁLAGO CRIADO COM SUCESSO!");

    }

    public DefaultListModel getListModel() {
        return listModel;
    }

    public int getContaPastas() {
        return contaPastas;
    }

    public void setContaPastas(int contaPastas) {
        ConfigCatalogo.contaPastas = contaPastas;
    }

    public int getTotalPastas() {
        return totalPastas;
    }

    public void setTotalPastas(int totalPastas) {
        ConfigCatalogo.totalPastas = totalPastas;
    }

    public boolean isProcessando() {
        return processando;
    }

    public void setProcessando(boolean processando) {
        ConfigCatalogo.processando = processando;
    }

    public boolean isGerandoCataologo() {
        return gerandoCataologo;
    }

    public void setGerandoCataologo(boolean aGerandoCataologo) {
        gerandoCataologo = aGerandoCataologo;
    }

}
