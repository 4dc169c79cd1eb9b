/*
 * Holds helpers and state for the whole program: screen geometry read once at class load, a
 * registry of the application's JFrames, open/closed flags for the screens, and registration data.
 * All of it is kept in static fields, so every new FuncoesGlobais() reads and writes the same
 * values. A screen registers its frame through the matching setter. Until then, the getter returns
 * an empty JFrame created at class load. The other methods are stateless helpers for media paths,
 * album property files, text formatting, logging to ./log.txt, dialogs and opening the karaoke
 * screens.
 */
package funcoes;

import configuracoes.catalogo.ConfigCatalogo;
import configuracoes.creditos.ConfigCreditos;

import inicializacao.CarregaConfigKaraoke;

import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Image;
import java.awt.Rectangle;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.text.Normalizer;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Properties;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

import telas.EsperaCantorKaraoke;
import telas.NotaKaraoke;
import telas.TelaSomenteKaraokeTop;

/**
 * Funções e estados comuns a todo o programa. O estado é static: toda instância o compartilha.
 */
public class FuncoesGlobais {

    // TELA PRINCIPAL (lida uma vez)
    private static final Rectangle TELA = GraphicsEnvironment.getLocalGraphicsEnvironment()
            .getDefaultScreenDevice().getDefaultConfiguration().getBounds();
    /**
     * These are the bounds of the default screen device, fixed at class load, so a later monitor
     * change is not reflected in these constants.
     */
    private static final int LARGURA_TELA = TELA.width;
    private static final int ALTURA_TELA = TELA.height;
    /**
     * This is the percentage by which the screen width exceeds 1024 pixels: 1280 gives (1280 -
     * 1024) * 100.0 / 1024 = 25.0, 1024 gives 0, and 800 gives -21.875.
     */
    private static final double PROCENTAGEM_TELA = (LARGURA_TELA - 1024) * 100.0 / 1024;
    /**
     * Any os.name that does not start with "windows", ignoring case, is reported as "linux", and
     * linuxComandoTerminal runs only for that value.
     */
    private static final String SISTEMA_OPERACIONAL =
            System.getProperty("os.name").toLowerCase().startsWith("windows") ? "windows" : "linux";

    // FRAMES REGISTRADOS (um JFrame nunca exibido enquanto a tela não se registra)
    private static JFrame framePrincipal = new JFrame();
    /**
     * frameCacaPremios, frameAdicionarMidias, frameTelaSomenteKaraoke and frameRecolher have only
     * getters, so they always return the empty JFrame created at class load.
     */
    private static JFrame frameCacaPremios = new JFrame();
    private static JFrame frameAdicionarMidias = new JFrame();
    private static JFrame frameEsperaCantor = new JFrame();
    private static JFrame frameNotaKaraoke = new JFrame();
    private static JFrame framePesquisar = new JFrame();
    private static JFrame frameTelaSlideShow = new JFrame();
    private static JFrame frameTelaSomenteKaraoke = new JFrame();
    private static JFrame frameTelaSomenteKaraokeTop = new JFrame();
    private static JFrame frameTocandoAgora = new JFrame();
    private static JFrame frameRecolher = new JFrame();
    private static JFrame frameConfiguracoes = new JFrame();

    // ESTADOS
    private static boolean cacaPremiosAberto;
    /**
     * Flags change only through their setters below. This class reads none of them itself except
     * modoJukebox.
     */
    private static boolean configAberto;
    private static boolean esperaCantorVisivel;
    /**
     * It starts true, so isPodeAtivarTelaSomenteKaraoke returns false until setModoJukebox(false)
     * is called.
     */
    private static boolean modoJukebox = true;
    private static boolean notaKaraokeAberto;
    private static boolean pesquisarAberto;
    private static boolean processando;
    private static boolean slideShowAberto;
    private static boolean tocandoAgoraAberto;
    private static boolean atualizarSistema;
    private static boolean carregandoAlbunsInicial;
    private static boolean mudouPelaPesquisa;

    // REGISTRO
    private static String nomeRegistro = "";
    private static int idCliente;
    private static boolean versaoDemoPrograma;
    private static String versaoDoPrograma = "";

    // TELA
    public int getLARGURA_TELA() {
        return LARGURA_TELA;
    }

    public int getALTURA_TELA() {
        return ALTURA_TELA;
    }

    public double getPROCENTAGEM_TELA() {
        return PROCENTAGEM_TELA;
    }

    // monitor começa em 0; sem esse monitor, o principal. tipo "W" largura, "H" altura
    public int getResolucaoMonitor(int monitor, String tipo) {
        // Unlike LARGURA_TELA, this reads the devices on every call, so it sees monitors attached
        // after start.
        GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
        GraphicsDevice[] gd = ge.getScreenDevices();
        // An index at or beyond the device count, such as 1 on a single-monitor machine, falls
        // back to the default device.
        GraphicsDevice d = monitor < gd.length ? gd[monitor] : ge.getDefaultScreenDevice();
        Rectangle r = d.getDefaultConfiguration().getBounds();
        // Any tipo other than "W" or "w" returns the height.
        return tipo.equalsIgnoreCase("W") ? r.width : r.height;
    }

    public void moveJFrameToSecondMonitor(JFrame frame) {
        GraphicsDevice[] gd = GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices();
        // With one device nothing changes; otherwise the frame takes the full bounds of the device
        // at index 1 of getScreenDevices.
        if (gd.length > 1) {
            frame.setBounds(gd[1].getDefaultConfiguration().getBounds());
        }
    }

    // SISTEMA
    public String getSISTEMA_OPERACIONAL() {
        return SISTEMA_OPERACIONAL;
    }

    public String pegarDadosSistema() {
        return SISTEMA_OPERACIONAL;
    }

    // Executa pelo bash sem aguardar o fim
    public void linuxComandoTerminal(String comando) {
        // On Windows this returns at once without running anything.
        if (!SISTEMA_OPERACIONAL.equals("linux")) {
            return;
        }
        try {
            // stderr is merged into stdout and both are discarded, and the process is not waited
            // on, so only a failure to start is ever logged.
            new ProcessBuilder("bash", "-c", comando).redirectErrorStream(true)
                    .redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
        } catch (IOException e) {
            gravarLog("ERRO EXECUTANDO COMANDO: " + comando + " " + e.getMessage());
        }
    }

    // NOMES E CAMINHOS
    // tipo "p": caminho é a pasta do álbum; "m": uma mídia, usa a pasta dela
    public String getCapaAlbum(String caminho, String tipo) {
        // For "m" the media's parent folder is searched; a bare file name has no parent, so pasta
        // is null and the default cover is returned.
        File pasta = tipo.equalsIgnoreCase("m") ? new File(caminho).getParentFile() : new File(caminho);
        File[] arquivos = pasta == null ? null : pasta.listFiles();
        if (arquivos != null) {
            // Sorting makes the pick repeatable: with "capa.png" and "b.jpg" present, "b.jpg"
            // comes first in File.compareTo order, which is system dependent (case-insensitive on
            // Windows).
            Arrays.sort(arquivos);
            for (File f : arquivos) {
                String n = f.getName().toLowerCase();
                // Only regular files ending, in any case, in .jpg, .jpeg, .png or .gif count;
                // subfolders are skipped.
                if (f.isFile() && (n.endsWith(".jpg") || n.endsWith(".jpeg") || n.endsWith(".png") || n.endsWith(".gif"))) {
                    return f.getPath();
                }
            }
        }
        // This is reached when the folder is missing, cannot be listed, or holds no image.
        return "./imagens/sem_capa.png";
    }

    public String getFileDir(String caminho) {
        // Returns null when caminho has no parent part, e.g. "faixa.mp3".
        return new File(caminho).getParent();
    }

    public String getFileExtension(String nome) {
        int p = nome.lastIndexOf('.');
        // The last dot decides: "a.tar.gz" gives "gz", and a name with no dot gives "".
        return p == -1 ? "" : nome.substring(p + 1);
    }

    public String getNomeAlbum(String caminho) {
        // "/musicas/Rock/faixa.mp3" gives "Rock"; a path with no parent gives "".
        File pasta = new File(caminho).getParentFile();
        return pasta == null ? "" : pasta.getName();
    }

    public String getNomeMida(String caminho) {
        // Drops the folder and only the last extension: "/musicas/Rock/faixa.ao.vivo.mp3" gives
        // "faixa.ao.vivo".
        return retiraExtensao(new File(caminho).getName());
    }

    public String retiraExtensao(String nome) {
        int p = nome.lastIndexOf('.');
        return p == -1 ? nome : nome.substring(0, p);
    }

    public String removerAcentos(String s) {
        // NFD splits "ç" into "c" plus a combining cedilla, then the regex deletes the marks, so
        // "Canção" becomes "Cancao".
        return Normalizer.normalize(s, Normalizer.Form.NFD).replaceAll("\\p{InCombiningDiacriticalMarks}+", "");
    }

    /**
     * Each call reads the album file again; nothing is cached between retornaPastaMidia and
     * retornaNomeAlbum.
     */
    private Properties lerArquivoAlbum(String arquivoAlbum) {
        Properties props = new Properties();
        // A file on disk at that path wins; otherwise the same string is looked up as a classpath
        // resource through this class.
        try (InputStream is = new File(arquivoAlbum).exists() ? new FileInputStream(arquivoAlbum)
                : getClass().getResourceAsStream(arquivoAlbum)) {
            props.load(is);
        } catch (Exception e) {
            // Any failure is printed and an empty Properties is returned, so callers get their
            // default values. This includes a missing resource, which makes load(null) throw.
            e.printStackTrace();
        }
        return props;
    }

    // A propriedade "pasta" do arquivo de álbum, com "\" trocada por "/"
    public String retornaPastaMidia(String arquivoAlbum) {
        // A missing "pasta" key yields the text "null". Backslashes become slashes, so
        // "C:\musicas\rock" gives "C:/musicas/rock".
        return lerArquivoAlbum(arquivoAlbum).getProperty("pasta", "null").replaceAll("\\\\", "/");
    }

    public String retornaNomeAlbum(String arquivoAlbum) {
        return lerArquivoAlbum(arquivoAlbum).getProperty("nomePasta", "");
    }

    // "v" vídeo, "m" música, "" outro
    public String retornarTipoMidia(String caminho) {
        // Only the ending is checked, ignoring case: "Show.MP4" gives "v", while "faixa.flac"
        // gives "".
        String c = caminho.toLowerCase();
        if (c.endsWith(".mp4") || c.endsWith(".avi") || c.endsWith(".mkv") || c.endsWith(".wmv") || c.endsWith(".mpg")) {
            return "v";
        }
        if (c.endsWith(".mp3") || c.endsWith(".wma") || c.endsWith(".wav")) {
            return "m";
        }
        return "";
    }

    public void copyFile(File origem, File destino) throws IOException {
        // Nothing is caught here, so any exception from ConfigCatalogo.copyFile reaches the
        // caller.
        ConfigCatalogo.copyFile(origem, destino);
    }

    public boolean deleteDirectory(File pasta) {
        return ConfigCreditos.deleteDir(pasta);
    }

    // TEXTO E HORA
    public String zeroPad(int n, int digitos) {
        // digitos is a minimum width: zeroPad(7, 2) gives "07", while zeroPad(123, 2) gives "123".
        return String.format("%0" + digitos + "d", n);
    }

    public String getDate() {
        // A new formatter is built per call, so no SimpleDateFormat instance, which is not
        // thread-safe, is shared between callers.
        return new SimpleDateFormat("dd/MM/yyyy").format(new Date());
    }

    public String getTime() {
        return new SimpleDateFormat("HH:mm:ss").format(new Date());
    }

    public String pegarHora() {
        return getTime();
    }

    public void gravarLog(String msg) {
        // The true argument appends to ./log.txt in the working directory, creating the file if
        // needed. Each entry is one line of the form "dd/MM/yyyy HH:mm:ss msg".
        try (Writer w = new FileWriter("./log.txt", StandardCharsets.UTF_8, true)) {
            w.write(getDate() + " " + getTime() + " " + msg + System.lineSeparator());
        } catch (IOException e) {
            // A failed write is only printed to stderr, so logging never throws to the caller.
            e.printStackTrace();
        }
    }

    public void criarArquivoTexto(String caminho, String texto) {
        // FileOutputStream without append replaces any existing content, and the folder must
        // already exist or the failure is logged with the path.
        try (Writer w = new OutputStreamWriter(new FileOutputStream(caminho), StandardCharsets.UTF_8)) {
            w.write(texto);
        } catch (IOException e) {
            gravarLog("ERRO CRIANDO ARQUIVO: " + caminho);
        }
    }

    public void erroMensagem(String msg) {
        // A null parent centers the modal dialog on the screen, and the call blocks until the
        // dialog is closed.
        JOptionPane.showMessageDialog(null, msg, "ERRO", JOptionPane.ERROR_MESSAGE);
    }

    public void caixaInformacao(String msg) {
        JOptionPane.showMessageDialog(null, msg, "INFORMAÇÃO", JOptionPane.INFORMATION_MESSAGE);
    }

    // TELAS
    public void visibilidadeTelaPrincipal(boolean visivel) {
        // Acts on the frame last passed to setFramePrincipal, or on the empty class-load frame
        // before that.
        framePrincipal.setVisible(visivel);
    }

    public void estadoFrame(boolean habilitado) {
        // Enables or disables only the frame registered through setFrameConfiguracoes.
        frameConfiguracoes.setEnabled(habilitado);
    }

    public void exibirNota() {
        // Each call builds and starts a new NotaKaraoke.
        new NotaKaraoke().iniciar();
    }

    // Quem chama confere o modo; abre só uma tela por vez
    public void exibirTelaSomenteKaraoke() {
        // The test checks the registered frame, not a new one. Until a visible screen has been
        // passed to setFrameTelaSomenteKaraokeTop, every call creates another
        // TelaSomenteKaraokeTop.
        if (!frameTelaSomenteKaraokeTop.isVisible()) {
            new TelaSomenteKaraokeTop().setVisible(true);
        }
    }

    // Mídia de karaokê: abre a tela de espera do cantor e retorna true
    public boolean isKaraoke(String m, int pos) {
        // This is a case-insensitive substring test on the whole path, so a folder named
        // "Karaoke_TK" marks every media inside it.
        if (m.toLowerCase().contains("karaoke_tk")) {
            // A new wait screen is created for each karaoke media, given the path and pos, and
            // then shown.
            EsperaCantorKaraoke esperaCantor = new EsperaCantorKaraoke();
            esperaCantor.iniciar(m, pos);
            esperaCantor.setVisible(true);
            return true;
        }
        return false;
    }

    // Retorna o ícone atual do label redimensionado
    public ImageIcon redimensionarImagem(JLabel label, String pasta, int largura, int altura) {
        // The label must already hold an ImageIcon. A new scaled icon is returned, and the label
        // itself is left unchanged.
        Image img = ((ImageIcon) label.getIcon()).getImage();
        return new ImageIcon(img.getScaledInstance(largura, altura, Image.SCALE_SMOOTH));
    }

    public boolean isPodeAtivarTelaSomenteKaraoke() {
        // Reads the karaoke settings through a new CarregaConfigKaraoke on each call, and also
        // requires jukebox mode to be off.
        return new CarregaConfigKaraoke().isModoSomenteKaraoke() && !modoJukebox;
    }

    // FRAMES
    public JFrame getFramePrincipal() {
        return framePrincipal;
    }

    public void setFramePrincipal(JFrame frame) {
        // After this, getFramePrincipal and visibilidadeTelaPrincipal use this frame instead of
        // the class-load one.
        framePrincipal = frame;
    }

    public JFrame getFrameCacaPremios() {
        return frameCacaPremios;
    }

    public JFrame getFrameAdicionarMidias() {
        return frameAdicionarMidias;
    }

    public JFrame getFrameEsperaCantor() {
        return frameEsperaCantor;
    }

    public void setFrameEsperaCantor(JFrame frame) {
        frameEsperaCantor = frame;
    }

    public JFrame getFrameNotaKaraoke() {
        return frameNotaKaraoke;
    }

    public void setFrameNotaKaraoke(JFrame frame) {
        frameNotaKaraoke = frame;
    }

    public JFrame getFramePesquisar() {
        return framePesquisar;
    }

    public void setFramePesquisar(JFrame frame) {
        framePesquisar = frame;
    }

    public JFrame getFrameTelaSlideShow() {
        return frameTelaSlideShow;
    }

    public void setFrameTelaSlideShow(JFrame frame) {
        frameTelaSlideShow = frame;
    }

    public JFrame getFrameTelaSomenteKaraoke() {
        return frameTelaSomenteKaraoke;
    }

    public JFrame getFrameTelaSomenteKaraokeTop() {
        return frameTelaSomenteKaraokeTop;
    }

    public void setFrameTelaSomenteKaraokeTop(JFrame frame) {
        frameTelaSomenteKaraokeTop = frame;
    }

    public JFrame getFrameTocandoAgora() {
        return frameTocandoAgora;
    }

    public void setFrameTocandoAgora(JFrame frame) {
        frameTocandoAgora = frame;
    }

    public JFrame getFrameRecolher() {
        return frameRecolher;
    }

    public JFrame getFrameConfiguracoes() {
        return frameConfiguracoes;
    }

    public void setFrameConfiguracoes(JFrame frame) {
        frameConfiguracoes = frame;
    }

    // ESTADOS
    public boolean isCacaPremiosAberto() {
        return cacaPremiosAberto;
    }

    public void setCacaPremiosAberto(boolean aberto) {
        cacaPremiosAberto = aberto;
    }

    public boolean isConfigAberto() {
        return configAberto;
    }

    public void setConfigAberto(boolean aberto) {
        configAberto = aberto;
    }

    public boolean isEsperaCantorVisivel() {
        return esperaCantorVisivel;
    }

    public void setEsperaCantorVisivel(boolean visivel) {
        esperaCantorVisivel = visivel;
    }

    public boolean isModoJukebox() {
        return modoJukebox;
    }

    public void setModoJukebox(boolean modo) {
        modoJukebox = modo;
    }

    public boolean isNotaKaraokeAberto() {
        return notaKaraokeAberto;
    }

    public void setNotaKaraokeAberto(boolean aberto) {
        notaKaraokeAberto = aberto;
    }

    public boolean isPesquisarAberto() {
        return pesquisarAberto;
    }

    public void setPesquisarAberto(boolean aberto) {
        pesquisarAberto = aberto;
    }

    public boolean isProcessando() {
        return processando;
    }

    public void setProcessando(boolean p) {
        processando = p;
    }

    public boolean isSlideShowAberto() {
        return slideShowAberto;
    }

    public void setSlideShowAberto(boolean aberto) {
        slideShowAberto = aberto;
    }

    public boolean isTocandoAgoraAberto() {
        return tocandoAgoraAberto;
    }

    public void setTocandoAgoraAberto(boolean aberto) {
        tocandoAgoraAberto = aberto;
    }

    public boolean isAtualizarSistema() {
        return atualizarSistema;
    }

    public void setAtualizarSistema(boolean atualizar) {
        atualizarSistema = atualizar;
    }

    public boolean isCarregandoAlbunsInicial() {
        return carregandoAlbunsInicial;
    }

    public void setCarregandoAlbunsInicial(boolean carregando) {
        carregandoAlbunsInicial = carregando;
    }

    public boolean isMudouPelaPesquisa() {
        return mudouPelaPesquisa;
    }

    public void setMudouPelaPesquisa(boolean mudou) {
        mudouPelaPesquisa = mudou;
    }

    // Nunca ativados por este programa
    public boolean isExibindoQrCodePagamentoPix() {
        return false;
    }

    public boolean isRecolherCreditosAberto() {
        return false;
    }

    // REGISTRO
    public String getNomeRegistro() {
        return nomeRegistro;
    }

    public void setNomeRegistro(String nome) {
        nomeRegistro = nome;
    }

    public void setIdCliente(int id) {
        idCliente = id;
    }

    public void setVersaoDemoPrograma(boolean demo) {
        versaoDemoPrograma = demo;
    }

    public void setVersaoDoPrograma(String versao) {
        versaoDoPrograma = versao;
    }
}
