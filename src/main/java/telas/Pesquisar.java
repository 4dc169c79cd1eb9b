/*
 * Shows an undecorated, always-on-top popup where the user picks either an initial letter or a
 * genre from one list, using only configured keys sent to a text field that keeps focus.
 * inicializar fills the letter list and starts a one-second idle timer. The search key switches
 * between the letter and genre lists. The choose key stores the pick in static fields and closes
 * the window, while the cancel keys close it with podePesquisar false. Picking a genre reloads the
 * albums from that genre's folder, then a short timer closes the popup. Static fields such as
 * podePesquisar and numAlbum keep their values after the window is disposed.
 */
package telas;

import funcoes.FuncoesGlobais;
import funcoes.ImgsNText;
import funcoes.Renderer;
import funcoes.VolumeMidias;

import inicializacao.CarregaAlbuns;
import inicializacao.CarregaConfigCreditos;
import inicializacao.CarregaConfigKaraoke;
import inicializacao.CarregaConfigMidias;
import inicializacao.CarregaConfigTeclado;
import inicializacao.CarregaGeneros;

import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;

import ralrevia.ControleAsMaisTocadas;
import ralrevia.NavegarAlbuns;
import ralrevia.PreencheCapas;
import ralrevia.TocarMidia;

public class Pesquisar extends javax.swing.JFrame {

    /**
     * Holds the ImgsNText rows of whichever list is on screen; it is cleared and refilled on every
     * switch, and selecionaPorGenero reads the chosen genre name back from it by row.
     */
    DefaultListModel listModel = new DefaultListModel();
    /**
     * These static collaborators are built once when the class loads and are shared by every
     * instance; teclado supplies the key codes the key handlers compare against.
     */
    static CarregaConfigTeclado teclado = new CarregaConfigTeclado();
    static CarregaAlbuns carregaAlbuns = new CarregaAlbuns();
    static FuncoesGlobais funcoesGlobais = new FuncoesGlobais();
    static CarregaConfigCreditos carregaConfigCreditos = new CarregaConfigCreditos();
    static CarregaGeneros carregaGeneros = new CarregaGeneros();
    static NavegarAlbuns navegaAlbuns = new NavegarAlbuns();
    static PreencheCapas preencheCapas = new PreencheCapas();
    TimerGerarArquivos timerGerar = new TimerGerarArquivos();
    static VolumeMidias volumeMidias = new VolumeMidias();
    static ControleAsMaisTocadas controleAsMaisTocadas = new ControleAsMaisTocadas();
    static CarregaConfigMidias carregaConfigMidias = new CarregaConfigMidias();
    /**
     * Has no initializer, so it stays null until the search key handler assigns it;
     * pesquisaPorGeneros dereferences it.
     */
    static CarregaConfigKaraoke carregaConfigKaraoke;
    TimerFecharAutomaticamente timerFecharAutomaticamente = new TimerFecharAutomaticamente();
    /**
     * Set to true by a letter or genre choice and to false by the cancel keys; it is static, so it
     * can still be read after the window is gone.
     */
    private static boolean podePesquisar;
    /**
     * Album number taken from the letter list, or reset to 1 by any genre choice.
     */
    private static int numAlbum;
    private static int posPesquisa = 0;
    /**
     * Public static flag that is true while the popup is showing; fechar and the window-closed
     * handler clear it.
     */
    public static boolean visiviel;
    /**
     * Holds "L" for the letter list or "G" for the genre list, and decides which selection method
     * the choose key and the idle timer call; it is null until pesquisaPorLetras first runs.
     */
    private static String tipoPesquisa;
    /**
     * Counts idle seconds: the idle timer increments it on each tick and every key release resets
     * it to 0.
     */
    private int contaTempoFechar;
    /**
     * Row tracked by the up and down keys, separate from the list's own selection; callers reset
     * it to 0 whenever the list is refilled, because its wrap bounds come from listModel's size.
     */
    private int contaIndex;
    private boolean possuiMaisTocadas;

    /**
     * Model for the main screen's media list, filled by mudouGenero.
     */
    DefaultListModel listModelMidias = new javax.swing.DefaultListModel();

    private static int posContaAlbum;

    /**
     * Prepares and shows the popup. Call it on each new instance after construction, because it
     * sets tipoPesquisa and starts the idle timer that the key handlers depend on.
     */
    public void inicializar() {
        // Centres the frame on the screen size reported by funcoesGlobais: with a 1024x768 screen
        // and a 563x503 frame, x = 512 - 281 = 231 and y = 384 - 251 = 133.
        this.setLocation((funcoesGlobais.getLARGURA_TELA() / 2) - (this.getWidth() / 2),
                (funcoesGlobais.getALTURA_TELA() / 2) - (this.getHeight() / 2));

        // Using a 1x1 transparent image as the cursor hides the mouse pointer over the popup.
        this.setCursor(this.getToolkit().createCustomCursor(new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB), new Point(), null));
        possuiMaisTocadas = false;
        this.funcoesGlobais.setPesquisarAberto(true);
        ListPesquisa.setCellRenderer(new Renderer());

        // The counter is zeroed before the timer starts, so the first tick sees 0.
        contaTempoFechar = 0;
        timerFecharAutomaticamente.iniciar();
        PnlMsg.setVisible(false);
        podePesquisar = false;
        visiviel = true;

        // The list is filled before setVisible, so the pack inside pesquisaPorLetras sizes the
        // window to the letter rows.
        pesquisaPorLetras();
        this.setVisible(true);
        this.setAlwaysOnTop(true);
        EdtGetKey.requestFocus();
        contaIndex = 0;

        //REGISTRADO
        LblNomeRegistro.setText(funcoesGlobais.getNomeRegistro());

        // Marks the coming change as made through the search; both cancel keys set this back to
        // false.
        funcoesGlobais.setMudouPelaPesquisa(true);

    }

    /**
     * Adds one row per search letter with an empty icon, then selects row 0; it does not reset
     * contaIndex, which its callers do.
     */
    public void pesquisaPorLetras() {
        tipoPesquisa = "L";
        listModel.clear();
        for (int i = 0; i <= carregaAlbuns.getListLetrasPesquisa().size() - 1; i++) {
            listModel.addElement(new ImgsNText(carregaAlbuns.getListLetrasPesquisa().get(i), new ImageIcon("")));
        }
        ListPesquisa.setModel(listModel);
        this.pack();
        ListPesquisa.setSelectedIndex(0);
        EdtGetKey.requestFocus();

    }

    /**
     * pos must be a valid row: row i maps to entry i of getListPosLetrasPesquisa, which is
     * converted with Integer.valueOf into the album number handed on through numAlbum.
     */
    public void selecionaPorLetra(int pos) {
        podePesquisar = true;
        posPesquisa = ListPesquisa.getSelectedIndex();
        carregaAlbuns.getIndicePesquisa();
        numAlbum = Integer.valueOf(carregaAlbuns.getListPosLetrasPesquisa().get(pos));
        visiviel = false;
        fechar();
    }

    public void pesquisaPorGeneros() {
        if (carregaGeneros.getTotalGeneros() > 0) {

            tipoPesquisa = "G";
            listModel.clear();
            // Only the last index that matches the karaoke genre is kept, so only that entry is
            // removed after the loop.
            int posRemover = -1;
            listModel.addElement(new ImgsNText("TODOS", new ImageIcon("")));
            for (int i = 0; i <= carregaGeneros.getListGeneros().size() - 1; i++) {
                boolean podeAdd = true;
                // The most-played folder is left out only when isPossuiCdsOultos returns true.
                if (carregaAlbuns.isPossuiCdsOultos()) {
                    if (carregaGeneros.getListGeneros().get(i).equals(carregaConfigMidias.getNOME_PASTA_MAIS_TOCADAS())) {
                        podeAdd = false;
                    }
                }
                // Needs carregaConfigKaraoke to be non-null, which the search key handler ensures
                // before it calls this method.
                if (carregaConfigKaraoke.isPodeAlternarModo()) {
                    if (carregaGeneros.getListGeneros().get(i).equalsIgnoreCase(carregaConfigKaraoke.getGeneroKaraoke())) {
                        podeAdd = false;
                        posRemover = i;
                    }
                }
                if (podeAdd) {
                    listModel.addElement(new ImgsNText(carregaGeneros.getListGeneros().get(i), new ImageIcon("")));
                }
            }
            ListPesquisa.setModel(listModel);
            this.pack();
            ListPesquisa.setSelectedIndex(0);
            ListPesquisa.ensureIndexIsVisible(0);
            // The karaoke genre is removed from the shared genre list only after the loop, so the
            // indices used inside it stay valid.
            if (posRemover > -1) {
                // This permanently shrinks the shared genre list, so later calls no longer find
                // the karaoke genre and remove nothing more.
                carregaGeneros.getListGeneros().remove(posRemover);
            }
            EdtGetKey.requestFocus();
        }
    }

    /**
     * Closes the popup 100 ms after a genre choice. Every iniciar call restarts the countdown, and
     * actionPerformed stops the repeating Swing timer first, so the timer fires once per start.
     */
    public class TimerGerarArquivos implements ActionListener {

        private final javax.swing.Timer timerGerar = new javax.swing.Timer(100, this);
        int pos;

        public void iniciar(int p) {
            pos = p;
            timerGerar.stop();
            timerGerar.start();
        }

        public void actionPerformed(ActionEvent e) {
            timerGerar.stop();
            podePesquisar = true;
            fechar();
        }
    }

    public void selecionaPorGenero(int pos) {
        numAlbum = 1;
        if (pos > 0) {
            podePesquisar = true;
            // Shows the "AGUARDE..." panel while the files are processed; the window closes later
            // through the timer.
            PnlMsg.setVisible(true);
            // The name is read from the row shown, since the genre list may still hold a genre
            // left out of the rows (the most-played folder).
            String nomeGenero = ((ImgsNText) listModel.get(pos)).getTexto();

            // The folder name is the genre name passed through funcoesGlobais.removerAcentos and
            // then upper-cased when the path is built.
            String pasta = funcoesGlobais.removerAcentos(nomeGenero);
            carregaGeneros.setNomeGeneroSelecionado(nomeGenero);
            TelaPrincipal.PnlNomeGenero.setVisible(true);
            TelaPrincipal.LblGeneroSelecionado.setText(nomeGenero);

            //EXCLUIR ARQUIVOS
            File folder = new File(carregaAlbuns.getPASTA_GENEROS() + "/" + pasta.toUpperCase());
            // listFiles returns null when the folder is missing, so the loop below runs only
            // inside the exists check.
            File[] listOfFiles = folder.listFiles();
            if (folder.exists()) {
                for (File file : listOfFiles) {
                    // Deletes each regular .properties file in the genre folder that has no file
                    // of the same name in the albums folder; for example, Z.properties is removed
                    // when PASTA_ALBUNS/Z.properties does not exist.
                    if ((file.getName().endsWith(".properties")) && (file.isFile())) {
                        File fa = new File(carregaAlbuns.getPASTA_ALBUNS() + "/" + file.getName());
                        if (fa.exists() == false) {
                            file.delete();
                        }

                    }
                }
            }

            System.out.println("Pasta XXXXX: " + carregaAlbuns.getPASTA_GENEROS() + "/" + pasta.toUpperCase());
            // Loading runs after the cleanup, on the same genre folder path.
            carregaAlbuns.carregarPastaAlbuns(carregaAlbuns.getPASTA_GENEROS() + "/" + pasta.toUpperCase());
            timerGerar.iniciar(pos);
        } else {
            podePesquisar = true;
            // All-albums mode: jukebox mode is turned on and the genre label on the main screen is
            // cleared and hidden.
            funcoesGlobais.setModoJukebox(true);
            carregaGeneros.setNomeGeneroSelecionado("");
            TelaPrincipal.PnlNomeGenero.setVisible(false);
            TelaPrincipal.LblGeneroSelecionado.setText("");
            carregaAlbuns.carregarPastaAlbuns(carregaAlbuns.getPASTA_ALBUNS());
            // Polls isCarregandoAlbuns and keeps the calling thread here until loading reports
            // done; when called from a key handler this is the event thread, so the window does
            // not repaint meanwhile.
            while (carregaAlbuns.isCarregandoAlbuns()) {
                System.out.println("PROCESSANDO...");
            }
            timerGerar.iniciar(pos);
            
        }
    }

    /**
     * dispose triggers formWindowClosed, which stops the idle timer and clears the open flag in
     * funcoesGlobais.
     */
    public void fechar() {
        visiviel = false;
        this.dispose();
    }

    /**
     * Resets the main screen to album 1: it loads that album, moves navigation and the highlight
     * frame back to the start, and fills the covers. It then appends one media row per track, each
     * with an icon from navegaAlbuns.retornaIcone, before setting the labels and focus.
     */
    public void mudouGenero() {

        carregaAlbuns.carregarAlbum(1);
        navegaAlbuns.setContaPosicaoAlbum(1);
        TelaPrincipal.ImgSelMidia.setBounds(10, 8, 163, 152);
        navegaAlbuns.setContaPosicao(0);
        navegaAlbuns.setPosY(8);
        preencheCapas.preencherCapas(1, 12);
        for (int i = 0; i < carregaAlbuns.getNumMidias(); i++) {
            listModelMidias.addElement(new ImgsNText(CarregaAlbuns.arrayMidias[i], new ImageIcon(navegaAlbuns.retornaIcone(i, CarregaAlbuns.arrayPathMidias[i]))));
        }

        TelaPrincipal.ListMidias.setCellRenderer(new Renderer());
        TelaPrincipal.ListMidias.setModel(listModelMidias);
        // Shows the CD position as count over total, for example "3/40".
        TelaPrincipal.LblNumCds.setText(carregaAlbuns.getContaCds() + "/" + carregaAlbuns.getTotalCds());
        TelaPrincipal.LblNumMidias.setText("" + funcoesGlobais.zeroPad(carregaAlbuns.getNumMidias(), 2));
        navegaAlbuns.ImgEmDestaque(carregaAlbuns.getCapa());
        TelaPrincipal.EdtGetKey.requestFocus();
        // Selection is set after the model is installed, so it points at the first new row.
        TelaPrincipal.ListMidias.setSelectedIndex(0);

    }


    /**
     * Ticks once a second while running, and tick n sees contaTempoFechar equal to n - 1. With an
     * automatic-search time of 5, the sixth idle tick picks the selected row.
     */
    public class TimerFecharAutomaticamente implements ActionListener {

        private final javax.swing.Timer timer = new javax.swing.Timer(1000, this);

        public void iniciar() {

            timer.stop();
            timer.start();

        }

        public void parar() {
            timer.stop();
        }

        public void actionPerformed(ActionEvent e) {
            // Focus and on-top state are restored on every tick, so the key field keeps receiving
            // keys.
            EdtGetKey.requestFocus();
            setAlwaysOnTop(true);

            if (carregaConfigMidias.isPesquisarAutomaticamente()) {
                // The check is for equality and the window closes once the counter reaches 15, so
                // a configured time above 15 is never reached.
                if (contaTempoFechar == carregaConfigMidias.getTempoPesquisarAutomaticamente()) {
                    int pos = ListPesquisa.getSelectedIndex();
                    if (tipoPesquisa.equalsIgnoreCase("L")) {
                        selecionaPorLetra(pos);
                    } else {
                        selecionaPorGenero(pos);
                    }
                    parar();
                    fechar();
                }
            }

            // With no key released, this is reached on the sixteenth tick, about sixteen seconds
            // after the last reset.
            if (contaTempoFechar == 15) {
                parar();
                fechar();
            }
            contaTempoFechar++;
        }
    }

    /**
     * Builds the components and registers this frame with funcoesGlobais, but does not show it;
     * inicializar does that.
     */
    public Pesquisar() {
        initComponents();
        this.funcoesGlobais.setFramePesquisar(this);
    }


    public boolean isPodePesquisar() {
        return podePesquisar;
    }

    /**
     * this.podePesquisar writes the static field, so the value is shared by every instance.
     */
    public void setPodePesquisar(boolean podePesquisar) {
        this.podePesquisar = podePesquisar;
    }

    public int getNumAlbum() {
        return numAlbum;
    }

    /**
     * Like the other setters here, this writes a static field through an instance.
     */
    public void setNumAlbum(int numAlbum) {
        this.numAlbum = numAlbum;
    }

    public int getPosContaAlbum() {
        return posContaAlbum;
    }

    public void setPosContaAlbum(int posContaAlbum) {
        this.posContaAlbum = posContaAlbum;
    }

    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">                          
    private void initComponents() {

        jScrollPane1 = new javax.swing.JScrollPane();
        ListPesquisa = new javax.swing.JList<String>();
        PnlMsg = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        LblNomeRegistro = new javax.swing.JLabel();
        ImgFundo = new javax.swing.JLabel();
        EdtGetKey = new javax.swing.JTextField();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setAlwaysOnTop(true);
        setBackground(new java.awt.Color(0, 0, 0));
        setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
        setFocusTraversalPolicyProvider(true);
        setUndecorated(true);
        setPreferredSize(new java.awt.Dimension(563, 503));
        setResizable(false);
        // A POPUP window type combined with setUndecorated gives a borderless overlay with no
        // title bar.
        setType(java.awt.Window.Type.POPUP);
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosed(java.awt.event.WindowEvent evt) {
                formWindowClosed(evt);
            }
        });
        // A null layout means every component below is placed by its setBounds call.
        getContentPane().setLayout(null);

        jScrollPane1.setBorder(javax.swing.BorderFactory.createEtchedBorder(new java.awt.Color(102, 102, 0), new java.awt.Color(204, 0, 51)));

        ListPesquisa.setBackground(new java.awt.Color(102, 0, 102));
        ListPesquisa.setFont(new java.awt.Font("Tahoma", 1, 24)); // NOI18N
        ListPesquisa.setForeground(new java.awt.Color(255, 255, 255));
        // Placeholder model; pesquisaPorLetras replaces it before the window is shown through
        // inicializar.
        ListPesquisa.setModel(new javax.swing.AbstractListModel<String>() {
            String[] strings = {"Item 1", "Item 2", "Item 3", "Item 4", "Item 5"};

            public int getSize() {
                return strings.length;
            }

            public String getElementAt(int i) {
                return strings[i];
            }
        });
        ListPesquisa.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                ListPesquisaKeyReleased(evt);
            }
        });
        jScrollPane1.setViewportView(ListPesquisa);

        getContentPane().add(jScrollPane1);
        jScrollPane1.setBounds(10, 70, 540, 250);

        PnlMsg.setBackground(new java.awt.Color(204, 0, 0));
        PnlMsg.setBorder(javax.swing.BorderFactory.createEtchedBorder(new java.awt.Color(255, 204, 0), new java.awt.Color(102, 102, 102)));
        PnlMsg.setLayout(null);

        jLabel1.setBackground(new java.awt.Color(255, 255, 153));
        jLabel1.setFont(new java.awt.Font("Arial", 1, 24)); // NOI18N
        jLabel1.setForeground(new java.awt.Color(255, 255, 153));
        jLabel1.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel1.setText("AGUARDE...");
        PnlMsg.add(jLabel1);
        jLabel1.setBounds(10, 15, 220, 40);

        getContentPane().add(PnlMsg);
        PnlMsg.setBounds(160, 360, 240, 70);

        LblNomeRegistro.setFont(new java.awt.Font("Arial", 1, 14)); // NOI18N
        LblNomeRegistro.setForeground(new java.awt.Color(255, 255, 0));
        LblNomeRegistro.setText("jLabel2");
        getContentPane().add(LblNomeRegistro);
        LblNomeRegistro.setBounds(120, 478, 430, 17);

        ImgFundo.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagens/tela_pesquisar.png"))); // NOI18N
        // In a null layout, components added earlier are painted on top, so the list, message
        // panel and label appear over this background. EdtGetKey is added after it and lies
        // beneath the image, yet still takes key focus.
        getContentPane().add(ImgFundo);
        ImgFundo.setBounds(0, 0, 563, 503);

        EdtGetKey.setText("jTextField1");
        EdtGetKey.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                EdtGetKeyFocusLost(evt);
            }
        });
        EdtGetKey.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                EdtGetKeyKeyPressed(evt);
            }

            public void keyReleased(java.awt.event.KeyEvent evt) {
                EdtGetKeyKeyReleased(evt);
            }
        });
        getContentPane().add(EdtGetKey);
        EdtGetKey.setBounds(30, 330, 130, 20);

        getAccessibleContext().setAccessibleDescription("");

        pack();
        // inicializar later recentres the window using the screen size from funcoesGlobais.
        setLocationRelativeTo(null);
    }// </editor-fold>                        

    private void ListPesquisaKeyReleased(java.awt.event.KeyEvent evt) {                                         
    }                                        

    /**
     * Runs after dispose on every exit path, including a choice, a cancel and the idle timeout, so
     * the open flag and the idle timer are always cleared here.
     */
    private void formWindowClosed(java.awt.event.WindowEvent evt) {                                  
        this.funcoesGlobais.setPesquisarAberto(false);
        timerFecharAutomaticamente.parar();
        visiviel = false;
    }                                 

    /**
     * Handles navigation and volume on key press; unlike the release handler, it is not blocked
     * while funcoesGlobais reports processing.
     */
    private void EdtGetKeyKeyPressed(java.awt.event.KeyEvent evt) {                                     

        if (evt.getKeyCode() == teclado.getTeclaCima()) {
            contaIndex--;
            // Wraps from the top to the last row: with 26 rows, pressing up at row 0 gives -1,
            // which becomes 25.
            if (contaIndex == -1) {
                contaIndex = listModel.getSize() - 1;
            }
            ListPesquisa.setSelectedIndex(contaIndex);
        }
        if (evt.getKeyCode() == teclado.getTeclaBaixo()) {
            contaIndex++;
            if (contaIndex == listModel.getSize()) {
                contaIndex = 0;
            }
            ListPesquisa.setSelectedIndex(contaIndex);
        }
        // Runs for every key press, not just the arrow keys, so the tracked row is scrolled into
        // view each time.
        ListPesquisa.ensureIndexIsVisible(contaIndex);

        if (evt.getKeyCode() == teclado.getTeclavolumeMenos()) {
            volumeMidias.controleVolumeMidia("-",true);

        }

        if (evt.getKeyCode() == teclado.getTeclaVolumeMais()) {
            volumeMidias.controleVolumeMidia("+",true);
        }
    }                                    

    /**
     * Each release resets the idle counter, even while funcoesGlobais is processing, but every
     * action below is skipped during processing.
     */
    private void EdtGetKeyKeyReleased(java.awt.event.KeyEvent evt) {                                      
        contaTempoFechar = 0;

        if (!funcoesGlobais.isProcessando()) {
            if (evt.getKeyCode() == teclado.getTeclaPesquisar()) {
                // Both counters return to 0 because the newly shown list starts with row 0
                // selected.
                posPesquisa = 0;
                contaIndex = 0;
                if (tipoPesquisa.equalsIgnoreCase("L")) {
                    // Assigns the static carregaConfigKaraoke, which stays null until this line
                    // runs. pesquisaPorGeneros reads it, so it must not run before this
                    // assignment. The genre list opens only when isDesativaPesquisaPorGenero()
                    // returns false; otherwise the letter list stays.
                    carregaConfigKaraoke = new CarregaConfigKaraoke();
                    if (!carregaConfigKaraoke.isDesativaPesquisaPorGenero()) {
                        pesquisaPorGeneros();
                    }
                } else {
                    pesquisaPorLetras();
                }
            }
            // The cancel key and the left key do the same thing: they reset the now-playing screen
            // counter, clear both flags and dispose, so nothing is chosen.
            if (evt.getKeyCode() == teclado.getTeclaCorrigir()) {
                TocarMidia tocarMidia = new TocarMidia();
                tocarMidia.setContaTempoTelaTocandoAgora(0);
                podePesquisar = false;
                funcoesGlobais.setMudouPelaPesquisa(false);
                this.dispose();
            }
            if (evt.getKeyCode() == teclado.getTeclaEsquerda()) {
                TocarMidia tocarMidia = new TocarMidia();
                tocarMidia.setContaTempoTelaTocandoAgora(0);
                funcoesGlobais.setMudouPelaPesquisa(false);
                podePesquisar = false;
                this.dispose();
            }
            if (evt.getKeyCode() == teclado.getTeclaEscolher()) {
                // The row comes from the list's own selection, not from contaIndex.
                int pos = ListPesquisa.getSelectedIndex();

                if (tipoPesquisa.equalsIgnoreCase("L")) {
                    selecionaPorLetra(pos);
                } else {
                    selecionaPorGenero(pos);
                }

            }
            // Either credit key adds credits and closes without choosing, leaving podePesquisar at
            // its previous value.
            if (evt.getKeyCode() == teclado.getTeclaCreditos1()) {
                carregaConfigCreditos.inserirCreditos();
                fechar();
            }
            if (evt.getKeyCode() == teclado.getTeclaCreditos2()) {
                carregaConfigCreditos.inserirCreditos();
                fechar();
            }

        }
    }                                     

    private void EdtGetKeyFocusLost(java.awt.event.FocusEvent evt) {                                    
    }                                   

    public boolean isVisiviel() {
        return visiviel;
    }

    public void setVisiviel(boolean visiviel) {
        this.visiviel = visiviel;
    }

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        /* Set the Nimbus look and feel */
        //<editor-fold defaultstate="collapsed" desc=" Look and feel setting code (optional) ">
        /* If Nimbus is not available, stay with the default look and feel. */
        try {
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                // Applies Nimbus only if it is installed; otherwise the default look and feel
                // stays.
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            java.util.logging.Logger.getLogger(Pesquisar.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(Pesquisar.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(Pesquisar.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(Pesquisar.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
        //</editor-fold>

        /* Create and display the form */
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                new Pesquisar().setVisible(true);
            }
        });
    }

    // Variables declaration - do not modify                     
    private javax.swing.JTextField EdtGetKey;
    private javax.swing.JLabel ImgFundo;
    private javax.swing.JLabel LblNomeRegistro;
    /**
     * Public and static, so it is reassigned by each new instance's initComponents and always
     * refers to the list of the most recently built popup.
     */
    public static javax.swing.JList<String> ListPesquisa;
    private javax.swing.JPanel PnlMsg;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JScrollPane jScrollPane1;
    // End of variables declaration                   
}
