/*
 * Builds the album catalogue in static state shared by every instance. carregarConfigCatalogo
 * reads the catalogue folder list and, only when all folders exist, calls carregarPastaAlbuns,
 * which reads each album .properties file in ./albuns. It filters those files by karaoke/jukebox
 * mode and hidden keywords, sorts them, and drops featured albums that carregaConfigAddMidias
 * reports as ended. The result is parallel lists indexed from 1 plus a first-letter jump index.
 * carregarAlbum(n) then lists the playable files of album n into arrayMidias/arrayPathMidias, so
 * it must run after a load that left erroCatalogo false.
 */
package inicializacao;

import controles.AlternarKaraokeJukebox;

import funcoes.FuncoesGlobais;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Properties;

import ralrevia.ControleMidias;

import telas.TelaPrincipal;

public class CarregaAlbuns {

    /**
     * Helper objects shared by every instance because they are static.
     */
    static CarregaConfigKaraoke carregaConfigKaraoke = new CarregaConfigKaraoke();
    static AlternarKaraokeJukebox alternarKaraokeJukebox = new AlternarKaraokeJukebox();
    static FuncoesGlobais funcoesGlobais = new FuncoesGlobais();
    static ControleMidias controleMidias = new ControleMidias();
    static CarregaConfigAddMidias carregaConfigAddMidias = new CarregaConfigAddMidias();
    static CarregaConfigOcultarCds carregaConfigOcultarCds = new CarregaConfigOcultarCds();

    // CARREGAR ALBUNS
    public static String pasta = null;
    public static String album = null;
    public static String capa = null;
    public static int numMidias;
    public static int totalCds;
    public static int contaCds;
    /**
     * carregarPastaAlbuns sizes these to the whole folder listing; carregarAlbum replaces them
     * with one slot per playable file, same order in both.
     */
    public static String[] arrayMidias = null;
    public static String[] arrayPathMidias = null;

    public static String[] letrasPesquisa = null;
    public static int[] indicePesquisa = null;

    /**
     * Set when a configured catalogue folder is missing, ./albuns is missing, fewer than 12 albums
     * load, or an album folder is missing; carregarAlbum does nothing while it is true.
     */
    public static boolean erroCatalogo = false;
    public static String PASTA_ALBUNS = "./albuns";
    private static String PASTA_GENEROS = "./generos";
    String letraAnterior;
    public static boolean carregandoAlbuns;
    private static String albumCarregando;
    private static String pastaAtualPB;

    /**
     * Becomes true once hide keywords were applied during a load; only inicializar resets it.
     */
    private static boolean possuiCdsOultos;

    public static ArrayList<String> listPastaCatalogo = new ArrayList<>();
    /**
     * listAlbuns, listPastaAlbuns and listDestaqueAlbuns run in parallel; slot 0 holds the
     * placeholder "null", so album n sits at index n for n from 1 to totalCds.
     */
    public static ArrayList<String> listAlbuns = new ArrayList<>();
    public static ArrayList<String> listPastaAlbuns = new ArrayList<>();
    public static ArrayList<String> listDestaqueAlbuns = new ArrayList<>();
    /**
     * Parallel lists: a search letter and, as a string, the listAlbuns index where its run starts.
     */
    public static ArrayList<String> listLetrasPesquisa = new ArrayList<>();
    public static ArrayList<String> listPosLetrasPesquisa = new ArrayList<>();
    /**
     * Entries have the form "nameWithoutAccents;name;fullPath", so sorting orders files by their
     * accent-free name.
     */
    public static ArrayList<String> listOrdenaMidias = new ArrayList<>();
    /**
     * Snapshot of the first album list built after the config is read; carregarPastaAlbuns fills
     * it only while it is empty.
     */
    public static ArrayList<String> listTodosAlbuns = new ArrayList<>();

    // MÉTODO DE INICIALIZAÇÃO 
    public void inicializar() {
        carregandoAlbuns = true;
        erroCatalogo = false;
        possuiCdsOultos = false;
        // CARREGA CONFIG CATOLOGO
        carregarConfigCatalogo();
    }

    // CARREGA CONFIG CATALOGO
    public void carregarConfigCatalogo() {

        // listTodosAlbuns is cleared here so the next album load takes a new snapshot.
        listTodosAlbuns.clear();
        listPastaCatalogo.clear();

        Properties propsSelMidia = new Properties();
        InputStream isSelMidia = null;

        String arquivo = "./config/catalogo.properties";

        // EXTERNO 
        try {
            File f = new File(arquivo);
            isSelMidia = new FileInputStream(f);
        } catch (Exception e) {
            isSelMidia = null;
        }
        // INTERNO
        try {
            // Falls back to a classpath resource when the file on disk cannot be opened; if both
            // fail, the exception is swallowed and the properties stay empty.
            if (isSelMidia == null) {
                isSelMidia = this.getClass().getResourceAsStream(arquivo);
            }
            propsSelMidia.load(isSelMidia);
            isSelMidia.close();
        } catch (Exception e) {
        }

        // With no config, total defaults to 0 and the loop is skipped, so albums still load; a
        // non-numeric value throws NumberFormatException out of this method.
        int total = Integer.valueOf(propsSelMidia.getProperty("total", "0"));

        // VERIFICA CATLOGOS EXISTENTES
        for (int i = 0; i <= total - 1; i++) {
            String dirCatalogo = propsSelMidia.getProperty("pos" + i, "");
            listPastaCatalogo.add(dirCatalogo);
            File folder = new File(dirCatalogo);
            if (!folder.exists()) {
                // An empty first entry empties the list, but later iterations keep adding their
                // entries.
                if (CarregaAlbuns.listPastaCatalogo.get(0).equals("")) {
                    CarregaAlbuns.listPastaCatalogo.clear();
                }
                erroCatalogo = true;
            }
        }

        // Albums load only when every listed catalogue folder exists.
        if (erroCatalogo == false) {
            System.out.println("ENTROU CATALLOGO");
            carregarPastaAlbuns(PASTA_ALBUNS);
        }

    }

    // METODO CARREGAR ALBUNS PASTA ALBUNS
    public void carregarPastaAlbuns(String pastaAtual) {
        // A fresh local instance shadows the static field for this load.
        CarregaConfigKaraoke carregaConfigKaraoke = new CarregaConfigKaraoke();
        boolean modoSomenteKaraoke = carregaConfigKaraoke.isModoSomenteKaraoke();

        // VERIFICA PASTA GENEROS
        File folder = new File(PASTA_GENEROS);
        if (!folder.exists()) {
            // mkdir creates only the last path level.
            folder.mkdir();
        }

        carregandoAlbuns = true;
        String dataFimDestaque = "";
        boolean podeAdd = true;
        String isDetaque = "";
        contaCds = 1;
        CarregaAlbuns.listAlbuns.clear();
        // Placeholder at index 0 keeps album numbers 1-based.
        CarregaAlbuns.listAlbuns.add("null");
        CarregaAlbuns.listPastaAlbuns.clear();
        CarregaAlbuns.listPastaAlbuns.add("null");
        CarregaAlbuns.listDestaqueAlbuns.clear();
        CarregaAlbuns.listDestaqueAlbuns.add("null");
        CarregaAlbuns.listLetrasPesquisa.clear();
        CarregaAlbuns.listPosLetrasPesquisa.clear();

        folder = new File(pastaAtual);
        // listFiles yields null for a missing folder; the exists() check below guards its use.
        File[] listOfFiles = folder.listFiles();
        int cont = 0;

        if (folder.exists()) {

            arrayMidias = new String[listOfFiles.length];
            arrayPathMidias = new String[listOfFiles.length];

            for (File file : listOfFiles) {
                if ((file.getName().endsWith(".properties")) && (file.isFile())) {
                    cont++;
                }
            }

            ArrayList<String> listOrdenar = new ArrayList<>();
            listOrdenar.clear();

            cont = 0;

            for (File file : listOfFiles) {

                if ((file.getName().endsWith(".properties")) && file.isFile()) {
                    albumCarregando = file.getName();

                    if (modoSomenteKaraoke == false) {
                        podeAdd = true;

                        if (carregaConfigKaraoke.isPodeAlternarModo()) {
                            String a, p;

                            a = PASTA_ALBUNS + "/" + file.getName();
                            p = funcoesGlobais.retornaPastaMidia(a);

                            if ((alternarKaraokeJukebox.getTipo().equals("j")) && (p.toLowerCase().contains("karaoke_tk"))) {
                                podeAdd = false;
                            }

                        }

                        String p = funcoesGlobais.retornaPastaMidia(PASTA_ALBUNS + "/" + file.getName());
                        File f = new File(p);
                        podeAdd = true; // OLHAR ESSA PARTE

                        if (podeAdd) {
                            listOrdenar.add(file.getName());
                            cont++;
                        }

                    } else {
                        // HÁ CONFIG MODO APENAS KARAOKE
                        // HÁ JUKEBOX ATIVADO NO ATMENU
                        if (funcoesGlobais.isModoJukebox()) {
                            String a = PASTA_ALBUNS + "/" + file.getName();
                            String p = funcoesGlobais.retornaPastaMidia(a);
                            if (p.toLowerCase().indexOf("karaoke_tk") == -1) {
                                listOrdenar.add(file.getName());
                                cont++;
                            }

                        } else {
                            listOrdenar.add(file.getName());
                            cont++;
                        }
                    }

                }
            }

            // OCULTAR DE ACORDO CONFIG CFGOCLTRCDS
            System.out.println("TPO: + " + alternarKaraokeJukebox.getTipo());

            // With a karaoke genre configured, jukebox type "j" adds "KARAOKE" to the hide
            // keywords and any other type clears every keyword. Repeated loads can add "KARAOKE"
            // more than once, which only repeats the same blanking.
            if (carregaConfigKaraoke.getGeneroKaraoke().equals("")){
                
            } else {
                
                if (alternarKaraokeJukebox.getTipo().equals("j")) {
                               carregaConfigOcultarCds.listPalavrasChaves.add("KARAOKE");
                } else {
                              carregaConfigOcultarCds.listPalavrasChaves.clear();
                            }
            }

            

            ArrayList<String> listOcultarCds = new ArrayList<>();

            if (carregaConfigOcultarCds.listPalavrasChaves.size() > 0) {

                possuiCdsOultos = true;

                int totalOcultar = carregaConfigOcultarCds.listPalavrasChaves.size();

                for (int i = 0; i <= totalOcultar - 1; i++) {
                    String palavraOcultar = carregaConfigOcultarCds.listPalavrasChaves.get(i);

                    // Matches each keyword against the upper-cased folder path, so only upper-case
                    // keywords can hit; e.g. "D:/Musicas/Karaoke_TK/Vol1" contains "KARAOKE" and
                    // is blanked.
                    for (int k = 0; k <= listOrdenar.size() - 1; k++) {

                        String album = listOrdenar.get(k);
                        String p = funcoesGlobais.retornaPastaMidia("./albuns/" + album);

                        if (p.toUpperCase().indexOf(palavraOcultar) > -1) {
                            listOrdenar.set(k, "");
                        }
                    }
                }

                listOcultarCds.clear();

                // Blanked slots are dropped by copying the remaining names into a new list.
                for (int i = 0; i <= listOrdenar.size() - 1; i++) {
                    if (!listOrdenar.get(i).equals("")) {
                        listOcultarCds.add(listOrdenar.get(i));
                    }
                }

                listOrdenar = listOcultarCds;

            }

            // Natural String order is case-sensitive: digits, then upper case, then lower case, so
            // "0_" names come first.
            listOrdenar.sort(Comparator.naturalOrder());

            for (int i = 0; i <= listOrdenar.size() - 1; i++) {
                String arquivo = listOrdenar.get(i);
                File file = new File(PASTA_ALBUNS + "/" + arquivo);

                podeAdd = true;
                isDetaque = "";
                // A non-empty dataFimDestaque marks the album as featured; when fimMidiaDestaque
                // returns true, its .properties file is deleted and it is not listed.
                dataFimDestaque = retornaDataMidia(arquivo);

                if (dataFimDestaque.equals("")) {
                } else {
                    isDetaque = "1";
                    if (carregaConfigAddMidias.fimMidiaDestaque(dataFimDestaque)) {
                        podeAdd = false;
                        file.delete(); // EXCLUI ARQUIVO
                    }
                }

                if (podeAdd) {
                    CarregaAlbuns.listAlbuns.add(arquivo);
                    CarregaAlbuns.listPastaAlbuns.add(retornaPastaMidia(arquivo));
                    CarregaAlbuns.listDestaqueAlbuns.add(isDetaque);
                }

            }

            // GRAVA CDS TODOS - NÃO OCULTOS -- PARA BUSCA
            if (CarregaAlbuns.listTodosAlbuns.size() == 0) {
                // Copies from index 0, so the snapshot also starts with the "null" placeholder.
                for (int i = 0; i <= listAlbuns.size() - 1; i++) {
                    CarregaAlbuns.listTodosAlbuns.add(listAlbuns.get(i));
                }
            }

            // organizarLetrasPesquisa only appends, relying on the clears made at the start of
            // this method.
            organizarLetrasPesquisa();

            // Minus one for the placeholder: 11 albums give size 12 and totalCds 11, which sets
            // erroCatalogo below.
            totalCds = listAlbuns.size() - 1;
            carregandoAlbuns = false;
            funcoesGlobais.setCarregandoAlbunsInicial(false);

            // VERIFICA QTDE MÍNIMA CATALOGO
            if (totalCds < 12 && pastaAtual.equals(PASTA_ALBUNS)) {
                erroCatalogo = true;
            }

        } else {
            erroCatalogo = true;
        }
    }

    // ORGANIZAR AS LETRAS PARA PESQUISA RÁPIDA
    public void organizarLetrasPesquisa() {
        letraAnterior = "";
        // Starts at 1 to skip the placeholder. A letter is added only when it differs (ignoring
        // case) from the previous one, so it appears once per consecutive run in the sorted list.
        for (int i = 1; i <= listAlbuns.size() - 1; i++) {
            String letra = listAlbuns.get(i).substring(0, 1);
            String destaque = listAlbuns.get(i).substring(0, 2);

            // NÃO CADASTRA LETRA REPETIDA
            if (!letra.equalsIgnoreCase(letraAnterior)) {
                letraAnterior = letra;
                // Names beginning "0_" are grouped under a single featured label; a name starting
                // "0" without the underscore is listed as "0".
                if (destaque.equalsIgnoreCase("0_")) {
                    listLetrasPesquisa.add(":: DESTAQUE ::");
                } else {
                    listLetrasPesquisa.add(letraAnterior);
                }
                listPosLetrasPesquisa.add(i + "");
            }
        }
    }

    /**
     * Reads the "pasta" key from ./albuns/<a>; a missing key, or a file that fails to load, gives
     * the string "null".
     */
    public String retornaPastaMidia(String a) {

        String p = "";

        Properties propsSelMidia = new Properties();
        InputStream isSelMidia = null;

        String arquivo = PASTA_ALBUNS + "/" + a;

        try {
            File f = new File(arquivo);
            isSelMidia = new FileInputStream(f);
        } catch (Exception e) {
            isSelMidia = null;
        }
        try {
            if (isSelMidia == null) {
                isSelMidia = this.getClass().getResourceAsStream(arquivo);
            }
            propsSelMidia.load(isSelMidia);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The regex matches one backslash, so "C:\Musicas\Rock" becomes "C:/Musicas/Rock".
        p = propsSelMidia.getProperty("pasta", "null").replaceAll("\\\\", "/");

        try {
            isSelMidia.close();
        } catch (IOException ex) {
            funcoesGlobais.gravarLog("ERRO FECHANDO ARQUIVOS: " + arquivo);
        }
        return p;
    }

    /**
     * Same lookup for "dataFimDestaque"; an empty result means the album is not featured.
     */
    public String retornaDataMidia(String a) {

        String p = "";

        Properties propsSelMidia = new Properties();
        InputStream isSelMidia = null;

        String arquivo = PASTA_ALBUNS + "/" + a;

        try {
            File f = new File(arquivo);
            isSelMidia = new FileInputStream(f);
        } catch (Exception e) {
            isSelMidia = null;
        }
        try {
            if (isSelMidia == null) {
                isSelMidia = this.getClass().getResourceAsStream(arquivo);
            }
            propsSelMidia.load(isSelMidia);
        } catch (Exception e) {
            e.printStackTrace();
        }

        p = propsSelMidia.getProperty("dataFimDestaque", "").replaceAll("\\\\", "/");

        try {
            isSelMidia.close();
        } catch (IOException ex) {
            funcoesGlobais.gravarLog("ERRO FECHANDO ARQUIVOS: " + arquivo);
        }
        return p;
    }

    // CARREGA INFORMACOES ALBUM
    public void carregarAlbum(int numAlbum) {

        if (erroCatalogo == false) {

            CarregaAlbuns.listOrdenaMidias.clear();

            // numAlbum indexes the 1-based lists filled by carregarPastaAlbuns.
            pasta = listPastaAlbuns.get(numAlbum);
            capa = funcoesGlobais.getCapaAlbum(pasta, "p");

            // The display name is the last path segment upper-cased, e.g.
            // "D:/Musicas/karaoke_tk/Sucessos" becomes "SUCESSOS (KARAOKÊ)"; a path with no "/" is
            // used whole.
            int pos = pasta.lastIndexOf("/") + 1;

            if (pasta.toLowerCase().indexOf("karaoke_tk") > -1) {
                album = pasta.substring(pos, pasta.length()).toUpperCase() + " (KARAOKÊ)";
            } else {
                album = pasta.substring(pos, pasta.length()).toUpperCase();
            }

            File folder = new File(pasta);
            File[] listOfFiles = folder.listFiles();
            int cont = 0;

            if (folder.exists()) {

                for (File file : listOfFiles) {
                    if ((controleMidias.extCompativel(file)) && (file.isFile())) {
                        String m = file.getName();
                        String aux = funcoesGlobais.retiraExtensao(m);
                        cont++;
                        CarregaAlbuns.listOrdenaMidias.add(
                                funcoesGlobais.removerAcentos(aux) + ";"
                                + aux + ";"
                                + pasta + "/"
                                + m
                        );
                    }
                }

                CarregaAlbuns.listOrdenaMidias.sort(Comparator.naturalOrder());
                arrayMidias = new String[CarregaAlbuns.listOrdenaMidias.size()];
                arrayPathMidias = new String[CarregaAlbuns.listOrdenaMidias.size()];
                String[] om;

                for (int i = 0; i <= CarregaAlbuns.listOrdenaMidias.size() - 1; i++) {
                    String midia = CarregaAlbuns.listOrdenaMidias.get(i);
                    // Field 1 is the name without extension and field 2 the full path; this relies
                    // on file names containing no ';'.
                    om = midia.split(";");
                    arrayMidias[i] = om[1];
                    arrayPathMidias[i] = om[2];
                }

                // EXIBIR IMAGEM -- LADOS ALBUM
                destacaMidiaNova(numAlbum);

                // cont equals the array length, since it counts the same compatible files.
                numMidias = cont;
            } else {
                erroCatalogo = true;
            }
        }
    }

    // VERIFICA SE DIRETÓRIO EXISTE E EXIBE AVISO MIDIA NOVA
    public void destacaMidiaNova(int num) {
        // Checks for a "0_"-prefixed copy of the album file, e.g. "./albuns/0_Rock.properties" for
        // "Rock.properties".
        File f = new File(PASTA_ALBUNS + "/" + "0_" + listAlbuns.get(num));
        String destaque = listDestaqueAlbuns.get(num);

        // Hidden first, so the badge shows only when the album is featured or the "0_" file
        // exists, placed 80x80 at the cover image's top-left.
        TelaPrincipal.ImgDestaque.setVisible(false);
        if (destaque.equals("")) {

        } else {
            int x = TelaPrincipal.ImgSelMidia.getX();
            int y = TelaPrincipal.ImgSelMidia.getY();

            TelaPrincipal.ImgDestaque.setBounds(x, y, 80, 80);
            TelaPrincipal.ImgDestaque.setVisible(true);
        }

        if (f.exists()) {
            int x = TelaPrincipal.ImgSelMidia.getX();
            int y = TelaPrincipal.ImgSelMidia.getY();

            TelaPrincipal.ImgDestaque.setBounds(x, y, 80, 80);
            TelaPrincipal.ImgDestaque.setVisible(true);
        }
    }

    // CRIAR ARQUIVOS MIDIA
    public void criarArquivosMidia(String midia, String path) {
        try {
            String arquivo = funcoesGlobais.removerAcentos(midia);
            Properties props = new Properties();
            props.setProperty("midia", "" + midia);
            props.setProperty("path", "" + path);
            // The file name is the accent-stripped media name; if ./temp cannot be written, the
            // error message is shown instead.
            File f = new File("./temp/" + arquivo + ".properties");
            OutputStream out = new FileOutputStream(f);
            props.store(out, "MÍDIAS ALBUM");
            out.close();
        } catch (Exception e) {
            funcoesGlobais.erroMensagem("ERRO GRAVANDO ARQUIVO TEMP MIDIAS.");
        }

    }

    public String getPasta() {
        return pasta;
    }

    /**
     * Setters write through this but the fields are static, so every instance sees the change.
     */
    public void setPasta(String pasta) {
        this.pasta = pasta;
    }

    public String getAlbum() {
        return album;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public int getNumMidias() {
        return numMidias;
    }

    public void setNumMidias(int numMidias) {
        this.numMidias = numMidias;
    }

    public String[] getArrayMidias() {
        return arrayMidias;
    }

    public void setArrayMidias(String[] arrayMidias) {
        this.arrayMidias = arrayMidias;
    }

    public String[] getArrayPathMidias() {
        return arrayPathMidias;
    }

    public void setArrayPathMidias(String[] arrayPathMidias) {
        this.arrayPathMidias = arrayPathMidias;
    }

    public String getCapa() {
        return capa;
    }

    public void setCapa(String capa) {
        this.capa = capa;
    }

    public int getTotalCds() {
        return totalCds;
    }

    public void setTotalCds(int totalCds) {
        this.totalCds = totalCds;
    }

    public int getContaCds() {
        return contaCds;
    }

    /**
     * Wraps navigation around the list: with totalCds 20, 0 becomes 20 and 21 becomes 1; other
     * values are stored unchecked.
     */
    public void setContaCds(int contaCds) {

        this.contaCds = contaCds;

        // CARREGA ÚLTIMO CD
        if (this.contaCds == 0) {
            this.contaCds = totalCds;
        }

        // CARREGA DENOVO O PRIMEIRO
        if (this.contaCds == totalCds + 1) {
            this.contaCds = 1;
        }
    }

    public String[] getLetrasPesquisa() {
        return letrasPesquisa;
    }

    public int[] getIndicePesquisa() {
        return indicePesquisa;
    }

    public boolean isErroCatalogo() {
        return erroCatalogo;
    }

    public void setErroCatalogo(boolean erroCatalogo) {
        this.erroCatalogo = erroCatalogo;
    }

    public String getPASTA_ALBUNS() {
        return PASTA_ALBUNS;
    }

    public ArrayList<String> getListLetrasPesquisa() {
        return listLetrasPesquisa;
    }

    public ArrayList<String> getListPosLetrasPesquisa() {
        return listPosLetrasPesquisa;
    }

    public ArrayList<String> getListAlbuns() {
        return listAlbuns;
    }

    public void setListAlbuns(ArrayList<String> listAlbuns) {
        this.listAlbuns = listAlbuns;
    }

    public boolean isCarregandoAlbuns() {
        return carregandoAlbuns;
    }

    /**
     * Writes the shared static flag also read by isCarregandoAlbuns.
     */
    public void setCarregandoAlbuns(boolean carregandoAlbuns) {
        CarregaAlbuns.carregandoAlbuns = carregandoAlbuns;
    }

    public String getPASTA_GENEROS() {
        return PASTA_GENEROS;
    }

    public void setPASTA_GENEROS(String PASTA_GENEROS) {
        this.PASTA_GENEROS = PASTA_GENEROS;
    }

    public String getAlbumCarregando() {
        return CarregaAlbuns.albumCarregando;
    }

    public void setAlbumCarregando(String albumCarregando) {
        CarregaAlbuns.albumCarregando = albumCarregando;
    }

    /**
     * True only when a load since the last inicializar applied hide keywords.
     */
    public boolean isPossuiCdsOultos() {
        return possuiCdsOultos;
    }

}
