/*
 * Starts the program and runs the main jukebox screen. main builds the frame on the event thread,
 * then iniciar() brings the system up in a fixed order: screen, licence, settings files,
 * catalogue, waiting list, navigation, player, and timers last, with each helper kept in a static
 * field. Keys arrive through the hidden EdtGetKey field; navigation and volume act on press, and
 * the other commands act on release. Flags raised elsewhere (free demo, mode switch, search,
 * catalogue update) are polled once a second by TimerControle, which makes the resulting screen
 * changes on the event thread.
 */
package telas;

import controles.AlternarKaraokeJukebox;
import controles.ControleDestacarSelecaoAlbum;
import controles.ControleExibicaoMidiaNaListMidias;
import controles.ControleMidiaGratis;
import controles.timers.SimulateKeyPress;
import controles.timers.TimerFocarPrincipal;
import controles.timers.TimerSuaPropaganda;
import controles.timers.TimerTelaSlideShow;

import funcoes.FuncoesGlobais;
import funcoes.ImgsNText;
import funcoes.MensagensPrincipal;
import funcoes.Renderer;
import funcoes.VolumeMidias;

import inicializacao.CarregaAlbuns;
import inicializacao.CarregaConfig;
import inicializacao.CarregaConfigCacaPremios;
import inicializacao.CarregaConfigCreditos;
import inicializacao.CarregaConfigKaraoke;
import inicializacao.CarregaConfigMidias;
import inicializacao.CarregaConfigOcultarCds;
import inicializacao.CarregaConfigPropagandas;
import inicializacao.CarregaConfigSlideShow;
import inicializacao.CarregaConfigTeclado;
import inicializacao.CarregaConfigTemasCores;
import inicializacao.CarregaGeneros;
import inicializacao.CarregaListaDeEspera;
import inicializacao.CarregaMidiaTocando;

import java.awt.Color;
import java.awt.Font;
import java.awt.Image;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;

import javafx.embed.swing.JFXPanel;

import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.Timer;

import ralrevia.ControleMidias;
import ralrevia.ListaEmEspera;
import ralrevia.NavegarAlbuns;
import ralrevia.PreencheCapas;
import ralrevia.TocarMidia;

import seguranca.Seguranca;

/**
 * Início do programa e tela principal. Os objetos das outras classes são criados em iniciar(),
 * depois dos componentes, na ordem da inicialização: cada classe é criada depois das que ela usa,
 * para não ver nulos os campos estáticos delas.
 */
public class TelaPrincipal extends javax.swing.JFrame {

    /**
     * Only funcoesGlobais exists when the class loads; every other helper stays null until iniciar
     * assigns it, so nothing may touch them earlier.
     */
    static FuncoesGlobais funcoesGlobais = new FuncoesGlobais();
    static CarregaConfigTeclado teclado;
    static CarregaConfig carregaConfig;
    static CarregaConfigKaraoke carregaConfigKaraoke;
    static CarregaConfigCreditos carregaConfigCreditos;
    static CarregaConfigMidias carregaConfigMidias;
    static CarregaConfigTemasCores carregaConfigTemasCores;
    static CarregaAlbuns carregaAlbuns;
    static CarregaListaDeEspera carregaListaDeEspera;
    static ListaEmEspera listaEmEspera;
    static NavegarAlbuns navegarAlbuns;
    static PreencheCapas preencheCapas;
    static TocarMidia tocarMidia;
    static ControleMidias controleMidias;
    static ControleMidiaGratis controleMidiaGratis;
    static ControleExibicaoMidiaNaListMidias controleExibicaoMidia;
    static AlternarKaraokeJukebox alternarKaraokeJukebox;
    static VolumeMidias volumeMidias;
    static MensagensPrincipal mensagensPrincipal;
    static Pesquisar pesquisar;
    static Configuracoes configuracoes;
    static TimerTelaSlideShow timerTelaSlideShow;
    /**
     * An inner-class instance tied to this frame; it is created with the frame but only ticks
     * after timerControle.iniciar() at the end of iniciar.
     */
    TimerControle timerControle = new TimerControle();

    /**
     * Builds the components only; iniciar must be called afterwards to load data and start timers.
     */
    public TelaPrincipal() {
        initComponents();
    }

    // x e largura crescem com a tela: x * porc / 100 + x
    private static int esc(int v) {
        // Example: with a percentage of 25, esc(600) = 600 * 25 / 100 + 600 = 750. The cast drops
        // any fraction, and a percentage of 0 leaves values unchanged.
        return (int) (v * funcoesGlobais.getPROCENTAGEM_TELA() / 100) + v;
    }

    /**
     * Only x and width are scaled. y and height keep their design values, so the layout stretches
     * horizontally but not vertically.
     */
    private static void posicionar(JComponent c, int x, int y, int w, int h) {
        c.setBounds(esc(x), y, esc(w), h);
    }

    // INICIALIZAÇÃO, NA ORDEM
    public void iniciar() {
        // TELA E JAVAFX
        setBounds(0, 0, funcoesGlobais.getLARGURA_TELA(), funcoesGlobais.getALTURA_TELA());
        // Registered before anything else so later classes that reach the main frame through
        // FuncoesGlobais find it.
        funcoesGlobais.setFramePrincipal(this);
        // Creating a JFXPanel starts the JavaFX runtime, so JavaFX code run later has a live
        // toolkit.
        new JFXPanel();
        setVisible(true);

        // LICENÇA
        new Seguranca().iniciar();
        // Read only after the licence check has run.
        LblNomeRegistro.setText(funcoesGlobais.getNomeRegistro());

        // CONFIGURAÇÕES
        carregarConfiguracoes();
        // The settings files were already read by the throwaway loaders in carregarConfiguracoes;
        // the instances kept here are created after that read.
        teclado = new CarregaConfigTeclado();
        carregaConfig = new CarregaConfig();
        carregaConfigKaraoke = new CarregaConfigKaraoke();
        carregaConfigCreditos = new CarregaConfigCreditos();
        carregaConfigMidias = new CarregaConfigMidias();
        carregaConfigTemasCores = new CarregaConfigTemasCores();
        controleMidias = new ControleMidias();
        // Media volume is set to 100 before anything can play.
        controleMidias.setVolumeMidias(100);
        // Two digits with leading zeros: 5 credits shows as 05.
        LblCreditos.setText(funcoesGlobais.zeroPad(carregaConfigCreditos.getNumCreditos(), 2));
        // Karaoke-only mode turns jukebox mode off before the catalogue loads.
        if (carregaConfigKaraoke.isModoSomenteKaraoke()) {
            funcoesGlobais.setModoJukebox(false);
        }

        // CONFIGURAÇÕES (OCULTA)
        configuracoes = new Configuracoes();

        // CATÁLOGO
        carregaAlbuns = new CarregaAlbuns();
        // The catalogue must be loaded before the waiting list and navigation helpers below are
        // created and started.
        carregaAlbuns.inicializar();
        // On a catalogue error the user is told and settings open on the catalogue tab. Start-up
        // still goes on, but album 1 is not shown below and the album arrow keys stay inert.
        if (carregaAlbuns.isErroCatalogo()) {
            funcoesGlobais.caixaInformacao("CATÁLOGO NÃO ENCONTRADO OU COM MENOS DE 12 ÁLBUNS. CONFIGURE O CATÁLOGO.");
            configuracoes.abrirCatalogo();
        }

        // LISTA DE ESPERA, NAVEGAÇÃO, CAPAS, PLAYER
        carregaListaDeEspera = new CarregaListaDeEspera();
        // Each helper's iniciar follows its constructor. PreencheCapas has none; posicionarCapas
        // hands it the cover x positions before irParaAlbum reads them.
        carregaListaDeEspera.iniciar();
        listaEmEspera = new ListaEmEspera();
        listaEmEspera.iniciar();
        navegarAlbuns = new NavegarAlbuns();
        navegarAlbuns.iniciar();
        preencheCapas = new PreencheCapas();
        posicionarCapas();
        tocarMidia = new TocarMidia();
        tocarMidia.iniciar();

        // Messages, volume, media display and the karaoke/jukebox switch are created after the
        // player, since TimerControle and the key handlers use them all.
        mensagensPrincipal = new MensagensPrincipal();
        volumeMidias = new VolumeMidias();
        controleExibicaoMidia = new ControleExibicaoMidiaNaListMidias();
        alternarKaraokeJukebox = new AlternarKaraokeJukebox();

        // ÁLBUM 1
        if (!carregaAlbuns.isErroCatalogo()) {
            irParaAlbum(1);
        }

        // RETOMA A MÍDIA QUE TOCAVA, OU A PRIMEIRA DA LISTA
        CarregaMidiaTocando carregaMidiaTocando = new CarregaMidiaTocando();
        // A saved media resumes at its saved position. The setIniciouComMidia flag is true only
        // around that single call and is reset right after.
        if (carregaMidiaTocando.iniciar()) {
            listaEmEspera.setIniciouComMidia(true);
            tocarMidia.tocarMidia(carregaMidiaTocando.getMidiaEmEspera(), carregaMidiaTocando.getPosicaoMidia());
            listaEmEspera.setIniciouComMidia(false);
        } else if (listaEmEspera.getNumMidiasEmEspera() > 0) {
            // Otherwise, a non-empty waiting list starts from its first item at position 0.
            tocarPrimeiraDaLista();
        }

        // CONTROLES
        controleMidiaGratis = new ControleMidiaGratis();
        // The free-media control is started before the search and the timers.
        controleMidiaGratis.iniciar();
        pesquisar = new Pesquisar();
        new TimerSuaPropaganda().iniciar();
        new TimerFocarPrincipal().iniciar();
        new SimulateKeyPress().Iniciar();
        timerTelaSlideShow = new TimerTelaSlideShow();
        timerTelaSlideShow.iniciar();
        // De volta às teclas (slide show, pesquisa e telas fechadas): a contagem do slide recomeça
        EdtGetKey.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                // iniciar restarts the slide-show count every time the hidden field regains focus.
                timerTelaSlideShow.iniciar();
            }
        });
        new ControleDestacarSelecaoAlbum().iniciar();
        // The second video screen is opened only when the settings ask for dual video.
        if (carregaConfig.isUsarDualVideo()) {
            new TelaDualVideo().iniciar();
        }
        if (funcoesGlobais.isPodeAtivarTelaSomenteKaraoke()) {
            funcoesGlobais.exibirTelaSomenteKaraoke();
        }
        // The polling timer starts last, once every helper its handler reads exists.
        timerControle.iniciar();
    }

    // Cada loader lê o seu ./config/<nome>.properties (os gêneros, a pasta ./generos)
    private void carregarConfiguracoes() {
        new CarregaConfig().carregar();
        new CarregaConfigKaraoke().carregar();
        new CarregaConfigTeclado().carregar();
        new CarregaConfigCreditos().carregar();
        new CarregaConfigCacaPremios().carregar();
        new CarregaConfigMidias().carregar();
        new CarregaConfigSlideShow().carregar();
        new CarregaConfigTemasCores().carregar();
        new CarregaConfigPropagandas().carregar();
        new CarregaConfigOcultarCds().carregar();
        // CarregaGeneros.carregar also creates ./generos when it is missing.
        new CarregaGeneros().carregar();
    }

    // Grade de capas (12 em duas linhas, ou 4 em uma) com os x das colunas de NavegarAlbuns
    private void posicionarCapas() {
        boolean m4 = carregaConfigTemasCores.isModo4Capas();
        // Slot 0 is null, so capas[i] and pos[i] match cover numbers 1 to 12.
        JLabel[] capas = {null, ImgMidia1, ImgMidia2, ImgMidia3, ImgMidia4, ImgMidia5, ImgMidia6,
            ImgMidia7, ImgMidia8, ImgMidia9, ImgMidia10, ImgMidia11, ImgMidia12};
        int[] pos = new int[13];
        for (int i = 1; i <= 12; i++) {
            // Column index: (i-1)%4 in 4-cover mode, else (i-1)%6. For cover 8 in the 12 grid, c =
            // 7 % 6 = 1.
            int c = m4 ? (i - 1) % 4 : (i - 1) % 6;
            // In the 12 grid, column 0 stays at an unscaled x of 10 and cover 8 gets esc(10 + 168)
            // = esc(178). In 4-cover mode every column is scaled, from esc(10) to esc(760).
            pos[i] = m4 ? esc(10 + 250 * c) : (c == 0 ? 10 : esc(10 + 168 * c));
            // The second row at y 163 applies only to covers 7 to 12 in the 12 grid; heights are
            // 307 in 4-cover mode and 152 otherwise, and the width comes from the theme.
            capas[i].setBounds(pos[i], (!m4 && i > 6) ? 163 : 8, carregaConfigTemasCores.getLarguraCapas(), m4 ? 307 : 152);
            // In 4-cover mode, covers 5 to 12 are hidden but still get positions, their columns
            // repeating 0 to 3.
            capas[i].setVisible(!m4 || i <= 4);
        }
        preencheCapas.setArrayPosCapas(pos);
        // The selection frame takes cover 1's bounds, and its image is scaled once to that size.
        ImgSelMidia.setBounds(ImgMidia1.getBounds());
        Image sel = new ImageIcon(m4 ? "./imagens/sel_midias_4.png" : "./imagens/sel_midias.png").getImage();
        ImgSelMidia.setIcon(new ImageIcon(sel.getScaledInstance(ImgSelMidia.getWidth(), ImgSelMidia.getHeight(), Image.SCALE_SMOOTH)));
    }

    // Seleção na primeira capa, capas a partir do álbum n, álbum n exibido
    private void irParaAlbum(int n) {
        // Resetting the navigation to cell 0 on the top row (y 8) lets navegarAlbum's cell
        // arithmetic start from cover 1.
        navegarAlbuns.setContaPosicao(0);
        NavegarAlbuns.setPosY(8);
        ImgSelMidia.setLocation(preencheCapas.getArrayPosCapas()[1], 8);
        // The grid is refilled with 12 covers starting at album n, and album n sits under the
        // selection frame.
        preencheCapas.preencherCapas(n, 12);
        exibirAlbum(n);
    }

    // Carrega o álbum n: capa, nome, mídias e contadores (como Pesquisar.mudouGenero)
    private void exibirAlbum(int n) {
        // The album loaded is read back through getContaCds rather than n, so whatever setContaCds
        // stores is what gets shown.
        carregaAlbuns.setContaCds(n);
        carregaAlbuns.carregarAlbum(carregaAlbuns.getContaCds());
        DefaultListModel<ImgsNText> modelo = new DefaultListModel<>();
        for (int i = 0; i < carregaAlbuns.getNumMidias(); i++) {
            // arrayMidias and arrayPathMidias are read with the same index i, so row i of the list
            // matches path i that the choose and play keys use.
            modelo.addElement(new ImgsNText(CarregaAlbuns.arrayMidias[i], new ImageIcon(navegarAlbuns.retornaIcone(i, CarregaAlbuns.arrayPathMidias[i]))));
        }
        ListMidias.setModel(modelo);
        // The first media is selected so the choose key works at once; with zero media, no row
        // exists.
        ListMidias.setSelectedIndex(0);
        // The counter reads as current/total, for example 3/120.
        LblNumCds.setText(carregaAlbuns.getContaCds() + "/" + carregaAlbuns.getTotalCds());
        LblNumMidias.setText(funcoesGlobais.zeroPad(carregaAlbuns.getNumMidias(), 2));
        PnlNomeMidiaSelecionada.setVisible(false);
        navegarAlbuns.ImgEmDestaque(carregaAlbuns.getCapa());
        // Focus goes back to the hidden key field so the next key press reaches the handlers.
        EdtGetKey.requestFocus();
    }

    // Esquerda (-1) / Direita (+1): a seleção anda; fora da grade as capas são refeitas
    private void navegarAlbum(int d) {
        // ultima is the last cell index: 3 in 4-cover mode, 11 in the 12 grid.
        int ultima = carregaConfigTemasCores.isModo4Capas() ? 3 : 11;
        carregaAlbuns.setContaCds(carregaAlbuns.getContaCds() + d);
        int n = carregaAlbuns.getContaCds();
        // NavegarAlbuns moves the frame one cell and returns its new x; the row y it may have
        // changed is read afterwards.
        int x = d > 0 ? navegarAlbuns.moverSelMidiaDir() : navegarAlbuns.moverSelMidiaEsq();
        ImgSelMidia.setLocation(x, NavegarAlbuns.getPosY());
        // The cell number 0 to 11 is contaPosicao, plus 6 when the frame is not on the top row;
        // contaPosicao 2 on the second row gives 8.
        int celula = navegarAlbuns.getContaPosicao() + (NavegarAlbuns.getPosY() == 8 ? 0 : 6);
        // Reaching cell 0 while moving right means the frame wrapped past the last cover, so the
        // grid is refilled starting at album n.
        if (d > 0 && celula == 0) {
            preencheCapas.preencherCapas(n, 12);
        }
        if (d < 0 && celula == ultima) {
            // Reaching the last cell while moving left means the frame wrapped before the first
            // cover, so the grid is refilled to end at n. With 100 albums, n 5 and ultima 11,
            // primeiro is -6 and wraps to 94.
            int primeiro = n - ultima;
            preencheCapas.preencherCapas(primeiro < 1 ? primeiro + carregaAlbuns.getTotalCds() : primeiro, 12);
        }
        exibirAlbum(n);
    }

    // Cima (-1) / Baixo (+1) na lista de mídias
    private void navegarMidia(int d) {
        int total = ListMidias.getModel().getSize();
        if (total > 0) {
            // Adding total before the modulo wraps both ways: with 10 rows, selection 0 and d -1,
            // (0 - 1 + 10) % 10 = 9. With no selection (-1) and d +1, the result is 0.
            int i = (ListMidias.getSelectedIndex() + d + total) % total;
            ListMidias.setSelectedIndex(i);
            ListMidias.ensureIndexIsVisible(i);
            // controleDaMidia receives the media's display name, not its path.
            controleExibicaoMidia.controleDaMidia(CarregaAlbuns.arrayMidias[i]);
        }
    }

    // Créditos que a mídia custa (a regra de ListaEmEspera.adicionarNaLista)
    static int custoMidia(String p) {
        // The type comes from the lowercased path. A video costs the karaoke price when the path
        // contains karaoke_tk and the video price otherwise, music costs the music price, and any
        // other type costs 1 credit.
        String tm = funcoesGlobais.retornarTipoMidia(p.toLowerCase());
        if (tm.equals("v")) {
            return p.toLowerCase().contains("karaoke_tk") ? carregaConfigKaraoke.getCreditoPorKaraoke() : carregaConfigMidias.getCreditoPorVideos();
        }
        return tm.equals("m") ? carregaConfigMidias.getCreditoPorMusicas() : 1;
    }

    /**
     * Nothing new may start while a media is playing or another one is still loading.
     */
    private boolean podeTocar() {
        return !controleMidias.isMidiaTocando() && !tocarMidia.isCarregandoMidia();
    }

    private void tocarPrimeiraDaLista() {
        // Always plays index 0 from position 0; each caller first makes sure the list is non-empty
        // or has just been added to.
        tocarMidia.tocarMidia(carregaListaDeEspera.getListPathMidiasEmEspera().get(0), 0);
    }

    // TIMER DE CONTROLE (1 s): o que as outras classes deixam para a tela principal
    public class TimerControle implements ActionListener {

        /**
         * A javax.swing.Timer, so actionPerformed runs on the event thread and may change
         * components directly.
         */
        private final Timer timer = new Timer(1000, this);

        public void iniciar() {
            // Stopping before starting means the next tick comes a full second after this call,
            // even when the timer was already running.
            timer.stop();
            timer.start();
        }

        public void parar() {
            timer.stop();
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            // DEMO SORTEADA PELO CONTROLE DE MÍDIA GRÁTIS
            if (controleMidiaGratis.isTocandoMusicaGratis()) {
                controleMidiaGratis.setTocandoMusicaGratis(false);
                // The free demo is played from position 0 without going through the waiting list.
                tocarMidia.tocarMidia(controleMidiaGratis.getMidiaGratis(), 0);
            }
            // KARAOKÊ/JUKEBOX ALTERNADO: ÁLBUM 1 DA NOVA LISTA
            if (alternarKaraokeJukebox.isAlterouModo()) {
                alternarKaraokeJukebox.setAlterouModo(false);
                // The message panel is hidden before the jump to album 1.
                PnlMsg.setVisible(false);
                irParaAlbum(1);
                if (funcoesGlobais.isPodeAtivarTelaSomenteKaraoke()) {
                    funcoesGlobais.exibirTelaSomenteKaraoke();
                }
            }
            // PESQUISA: LETRA (ÁLBUM ESCOLHIDO) OU GÊNERO (numAlbum 1 DA NOVA LISTA)
            if (pesquisar.isPodePesquisar() && !funcoesGlobais.isPesquisarAberto()) {
                // Waits until the search screen has closed; the album number to jump to comes from
                // Pesquisar.
                pesquisar.setPodePesquisar(false);
                irParaAlbum(pesquisar.getNumAlbum());
            }
            // CATÁLOGO GERADO NAS CONFIGURAÇÕES (LIMPAR LISTA APAGA TAMBÉM A LISTA DE ESPERA)
            if (funcoesGlobais.isAtualizarSistema() && !funcoesGlobais.isConfigAberto()) {
                // Held back while settings are open (Configuracoes clears that flag on close).
                // Then the albums, the waiting list data and its display are reloaded in that
                // order, and album 1 is shown only if the catalogue is valid.
                funcoesGlobais.setAtualizarSistema(false);
                carregaAlbuns.inicializar();
                carregaListaDeEspera.iniciar();
                listaEmEspera.iniciar();
                if (!carregaAlbuns.isErroCatalogo()) {
                    irParaAlbum(1);
                }
            }
        }
    }

    /**
     * Builds every component on a null layout; only x and width go through esc. The frame is sized
     * 1024x768 here, and iniciar later resizes it to the screen.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        PnlMsg = new javax.swing.JPanel();
        LblMsg = new javax.swing.JLabel();
        PnlCacaPremios = new javax.swing.JPanel();
        ImgPremio1 = new javax.swing.JLabel();
        ImgPremio2 = new javax.swing.JLabel();
        ImgPremio3 = new javax.swing.JLabel();
        ImgPremio4 = new javax.swing.JLabel();
        ImgFotoPremio4 = new javax.swing.JLabel();
        LblPremiacao = new javax.swing.JLabel();
        LblInfoFecharCacaPremio = new javax.swing.JLabel();
        PnlSuaPropaganda = new javax.swing.JPanel();
        LblSeuTexto = new javax.swing.JLabel();
        LblSeuContato = new javax.swing.JLabel();
        PnlDadosVideo = new javax.swing.JPanel();
        LblDadosVideo = new javax.swing.JLabel();
        LblTempoDadosVideo = new javax.swing.JLabel();
        PnlNomeMidiaSelecionada = new javax.swing.JPanel();
        LblNomeMidiaSelecionada = new javax.swing.JLabel();
        PnlVideo = new javax.swing.JPanel();
        ImgDestaque = new javax.swing.JLabel();
        ImgSelMidia = new javax.swing.JLabel();
        ImgMidia1 = new javax.swing.JLabel();
        ImgMidia2 = new javax.swing.JLabel();
        ImgMidia3 = new javax.swing.JLabel();
        ImgMidia4 = new javax.swing.JLabel();
        ImgMidia5 = new javax.swing.JLabel();
        ImgMidia6 = new javax.swing.JLabel();
        ImgMidia7 = new javax.swing.JLabel();
        ImgMidia8 = new javax.swing.JLabel();
        ImgMidia9 = new javax.swing.JLabel();
        ImgMidia10 = new javax.swing.JLabel();
        ImgMidia11 = new javax.swing.JLabel();
        ImgMidia12 = new javax.swing.JLabel();
        ImgEspera = new javax.swing.JLabel();
        ImgMidiaDestaque = new javax.swing.JLabel();
        LblAlbum = new javax.swing.JLabel();
        PnlNomeGenero = new javax.swing.JPanel();
        LblGeneroSelecionado = new javax.swing.JLabel();
        LblNumCds = new javax.swing.JLabel();
        LblNumMidias = new javax.swing.JLabel();
        ScrollPaneListMidias = new javax.swing.JScrollPane();
        ListMidias = new javax.swing.JList<>();
        LblTocandoAgora = new javax.swing.JLabel();
        LblContaTempo = new javax.swing.JLabel();
        PBMidia = new javax.swing.JProgressBar();
        LblTituloEspera = new javax.swing.JLabel();
        LblEmEspera = new javax.swing.JLabel();
        ScrollPaneListEspera = new javax.swing.JScrollPane();
        ListEspera = new javax.swing.JList<>();
        PnlTempoExcluirMidia = new javax.swing.JPanel();
        LblTituloExcluir = new javax.swing.JLabel();
        LblTempoExcluir = new javax.swing.JLabel();
        LblTituloCreditos = new javax.swing.JLabel();
        LblCreditos = new javax.swing.JLabel();
        LblNomeRegistro = new javax.swing.JLabel();
        EdtGetKey = new javax.swing.JTextField();

        Color amarelo = new Color(255, 204, 0);
        Color fundo = new Color(20, 20, 30);

        // An undecorated frame that closes the whole program; key handling and the settings window
        // are the only ways to manage it.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setUndecorated(true);
        setResizable(false);
        getContentPane().setBackground(fundo);
        getContentPane().setLayout(null);
        // Cursor do mouse invisível
        setCursor(getToolkit().createCustomCursor(new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB), new Point(), null));

        // Os primeiros adicionados ficam por cima (mensagens, prêmios e dados sobre o vídeo)
        PnlMsg.setBackground(new Color(0, 102, 0));
        PnlMsg.setBorder(new javax.swing.border.LineBorder(Color.WHITE, 3, true));
        PnlMsg.setLayout(null);
        LblMsg.setFont(new Font("Arial", 1, 20));
        LblMsg.setForeground(Color.WHITE);
        LblMsg.setHorizontalAlignment(SwingConstants.CENTER);
        PnlMsg.add(LblMsg);
        // The label width goes through esc like the panel's, keeping the 10 px margins at any
        // scale.
        LblMsg.setBounds(10, 10, esc(580), 50);
        getContentPane().add(PnlMsg);
        posicionar(PnlMsg, 212, 250, 600, 70);
        PnlMsg.setVisible(false);

        PnlCacaPremios.setBackground(new Color(60, 0, 60));
        PnlCacaPremios.setBorder(new javax.swing.border.LineBorder(amarelo, 3, true));
        PnlCacaPremios.setLayout(null);
        JLabel[] premios = {ImgPremio1, ImgPremio2, ImgPremio3, ImgPremio4};
        for (int i = 0; i < 4; i++) {
            PnlCacaPremios.add(premios[i]);
            // The four prize images are 74 px wide at x 12, 92, 172 and 252.
            premios[i].setBounds(12 + 80 * i, 15, 74, 74);
        }
        PnlCacaPremios.add(ImgFotoPremio4);
        ImgFotoPremio4.setBounds(95, 100, 150, 130);
        ImgFotoPremio4.setVisible(false);
        LblPremiacao.setFont(new Font("Arial", 1, 14));
        LblPremiacao.setForeground(amarelo);
        LblPremiacao.setHorizontalAlignment(SwingConstants.CENTER);
        PnlCacaPremios.add(LblPremiacao);
        LblPremiacao.setBounds(10, 235, 320, 55);
        LblInfoFecharCacaPremio.setFont(new Font("Arial", 1, 12));
        LblInfoFecharCacaPremio.setForeground(Color.WHITE);
        LblInfoFecharCacaPremio.setHorizontalAlignment(SwingConstants.CENTER);
        LblInfoFecharCacaPremio.setText("PRESSIONE FECHAR PARA CONTINUAR");
        PnlCacaPremios.add(LblInfoFecharCacaPremio);
        LblInfoFecharCacaPremio.setBounds(10, 298, 320, 20);
        LblInfoFecharCacaPremio.setVisible(false);
        // POPUP_LAYER keeps the prize panel above every content-pane component, the video panel
        // included.
        getLayeredPane().add(PnlCacaPremios, javax.swing.JLayeredPane.POPUP_LAYER);
        // Only x is scaled here; the width stays at 340.
        PnlCacaPremios.setBounds(esc(342), 150, 340, 330);
        PnlCacaPremios.setVisible(false);

        PnlSuaPropaganda.setBackground(new Color(0, 51, 102));
        PnlSuaPropaganda.setBorder(new javax.swing.border.LineBorder(amarelo, 4, true));
        PnlSuaPropaganda.setLayout(null);
        LblSeuTexto.setFont(new Font("Arial", 1, 28));
        LblSeuTexto.setForeground(Color.WHITE);
        LblSeuTexto.setHorizontalAlignment(SwingConstants.CENTER);
        PnlSuaPropaganda.add(LblSeuTexto);
        LblSeuTexto.setBounds(20, 20, esc(660), 100);
        LblSeuContato.setFont(new Font("Arial", 1, 22));
        LblSeuContato.setForeground(amarelo);
        LblSeuContato.setHorizontalAlignment(SwingConstants.CENTER);
        PnlSuaPropaganda.add(LblSeuContato);
        LblSeuContato.setBounds(20, 130, esc(660), 50);
        getLayeredPane().add(PnlSuaPropaganda, javax.swing.JLayeredPane.POPUP_LAYER);
        posicionar(PnlSuaPropaganda, 162, 250, 700, 200);
        PnlSuaPropaganda.setVisible(false);

        PnlDadosVideo.setBackground(Color.WHITE);
        PnlDadosVideo.setLayout(null);
        LblDadosVideo.setFont(new Font("Arial", 1, 14));
        LblDadosVideo.setForeground(new Color(102, 102, 0));
        PnlDadosVideo.add(LblDadosVideo);
        // posicionar also scales the labels inside the panel, so they stay in proportion to its
        // scaled 1024 width.
        posicionar(LblDadosVideo, 50, 10, 730, 20);
        LblTempoDadosVideo.setFont(new Font("Arial", 1, 18));
        LblTempoDadosVideo.setForeground(new Color(0, 51, 51));
        LblTempoDadosVideo.setHorizontalAlignment(SwingConstants.RIGHT);
        PnlDadosVideo.add(LblTempoDadosVideo);
        posicionar(LblTempoDadosVideo, 800, 8, 210, 24);
        getContentPane().add(PnlDadosVideo);
        posicionar(PnlDadosVideo, 0, 0, 1024, 40);
        PnlDadosVideo.setVisible(false);

        PnlNomeMidiaSelecionada.setBackground(Color.BLACK);
        PnlNomeMidiaSelecionada.setBorder(new javax.swing.border.LineBorder(amarelo, 2, true));
        PnlNomeMidiaSelecionada.setLayout(null);
        LblNomeMidiaSelecionada.setFont(new Font("Arial", 1, 16));
        LblNomeMidiaSelecionada.setForeground(Color.WHITE);
        PnlNomeMidiaSelecionada.add(LblNomeMidiaSelecionada);
        LblNomeMidiaSelecionada.setBounds(25, 5, 350, 24);
        // Acima da lista de mídias (que se repinta por cima dos vizinhos), como os prêmios e a propaganda
        getLayeredPane().add(PnlNomeMidiaSelecionada, javax.swing.JLayeredPane.POPUP_LAYER);
        PnlNomeMidiaSelecionada.setBounds(10, 590, 400, 34);
        PnlNomeMidiaSelecionada.setVisible(false);

        // Base do vídeo: TocarMidia.iniciar dá posição e largura; a altura é esta
        PnlVideo.setBackground(Color.BLACK);
        getContentPane().add(PnlVideo);
        posicionar(PnlVideo, 388, 430, 245, 184);
        PnlVideo.setVisible(false);

        // Capas: selo de destaque e moldura de seleção por cima
        ImgDestaque.setOpaque(true);
        ImgDestaque.setBackground(amarelo);
        ImgDestaque.setFont(new Font("Arial", 1, 13));
        ImgDestaque.setHorizontalAlignment(SwingConstants.CENTER);
        ImgDestaque.setText("DESTAQUE");
        getContentPane().add(ImgDestaque);
        ImgDestaque.setBounds(10, 8, 80, 80);
        ImgDestaque.setVisible(false);
        getContentPane().add(ImgSelMidia);
        ImgSelMidia.setBounds(10, 8, 163, 152);
        JLabel[] capas = {ImgMidia1, ImgMidia2, ImgMidia3, ImgMidia4, ImgMidia5, ImgMidia6,
            ImgMidia7, ImgMidia8, ImgMidia9, ImgMidia10, ImgMidia11, ImgMidia12};
        // The initial grid is the 12-cover layout; posicionarCapas repositions the covers in
        // iniciar once the theme is known.
        for (int i = 0; i < 12; i++) {
            getContentPane().add(capas[i]);
            // Cover index 7 gives column 7 % 6 = 1, so x is esc(178) and y is 163 on the second
            // row.
            capas[i].setBounds(i % 6 == 0 ? 10 : esc(10 + 168 * (i % 6)), i < 6 ? 8 : 163, 163, 152);
        }

        ImgEspera.setFont(new Font("Arial", 1, 18));
        ImgEspera.setForeground(amarelo);
        ImgEspera.setHorizontalAlignment(SwingConstants.CENTER);
        ImgEspera.setText("AGUARDE...");
        getContentPane().add(ImgEspera);
        // ImgEspera and ImgMidiaDestaque share the same bounds; ImgEspera was added first, so it
        // is painted on top.
        ImgEspera.setBounds(10, 358, 160, 160);
        getContentPane().add(ImgMidiaDestaque);
        ImgMidiaDestaque.setBounds(10, 358, 160, 160);

        LblAlbum.setFont(new Font("Arial", 1, 22));
        LblAlbum.setForeground(amarelo);
        getContentPane().add(LblAlbum);
        posicionar(LblAlbum, 10, 322, 620, 30);

        PnlNomeGenero.setBackground(new Color(102, 0, 0));
        PnlNomeGenero.setLayout(null);
        LblGeneroSelecionado.setFont(new Font("Arial", 1, 18));
        LblGeneroSelecionado.setForeground(Color.WHITE);
        LblGeneroSelecionado.setHorizontalAlignment(SwingConstants.CENTER);
        PnlNomeGenero.add(LblGeneroSelecionado);
        LblGeneroSelecionado.setBounds(5, 3, esc(364), 24);
        getContentPane().add(PnlNomeGenero);
        posicionar(PnlNomeGenero, 640, 322, 374, 30);
        PnlNomeGenero.setVisible(false);

        LblNumCds.setFont(new Font("Arial", 1, 18));
        LblNumCds.setForeground(Color.WHITE);
        LblNumCds.setHorizontalAlignment(SwingConstants.CENTER);
        getContentPane().add(LblNumCds);
        LblNumCds.setBounds(10, 524, 160, 26);
        LblNumMidias.setFont(new Font("Arial", 1, 18));
        LblNumMidias.setForeground(Color.WHITE);
        LblNumMidias.setHorizontalAlignment(SwingConstants.CENTER);
        getContentPane().add(LblNumMidias);
        LblNumMidias.setBounds(10, 552, 160, 26);

        ListMidias.setBackground(fundo);
        ListMidias.setForeground(Color.WHITE);
        ListMidias.setFont(new Font("Arial", 1, 14));
        // The lists take no focus, so EdtGetKey keeps the keyboard; their selection is changed
        // only from code.
        ListMidias.setFocusable(false);
        ListMidias.setCellRenderer(new Renderer());
        ScrollPaneListMidias.setViewportView(ListMidias);
        getContentPane().add(ScrollPaneListMidias);
        posicionar(ScrollPaneListMidias, 178, 358, 205, 330);

        LblTocandoAgora.setFont(new Font("Arial", 1, 18));
        LblTocandoAgora.setForeground(Color.BLACK);
        LblTocandoAgora.setOpaque(true);
        LblTocandoAgora.setBackground(amarelo);
        getContentPane().add(LblTocandoAgora);
        posicionar(LblTocandoAgora, 10, 695, 620, 28);
        LblTocandoAgora.setVisible(false);

        LblContaTempo.setFont(new Font("Arial", 1, 14));
        LblContaTempo.setForeground(Color.WHITE);
        LblContaTempo.setHorizontalAlignment(SwingConstants.CENTER);
        getContentPane().add(LblContaTempo);
        posicionar(LblContaTempo, 388, 620, 245, 20);
        LblContaTempo.setVisible(false);
        getContentPane().add(PBMidia);
        posicionar(PBMidia, 388, 644, 245, 14);
        PBMidia.setVisible(false);

        LblTituloEspera.setFont(new Font("Arial", 1, 18));
        LblTituloEspera.setForeground(Color.WHITE);
        LblTituloEspera.setText("EM ESPERA:");
        getContentPane().add(LblTituloEspera);
        posicionar(LblTituloEspera, 640, 358, 250, 26);
        LblEmEspera.setFont(new Font("Arial", 1, 18));
        LblEmEspera.setForeground(amarelo);
        LblEmEspera.setHorizontalAlignment(SwingConstants.RIGHT);
        LblEmEspera.setText("000");
        getContentPane().add(LblEmEspera);
        posicionar(LblEmEspera, 890, 358, 124, 26);

        ListEspera.setBackground(fundo);
        ListEspera.setForeground(Color.WHITE);
        ListEspera.setFont(new Font("Arial", 1, 14));
        ListEspera.setFocusable(false);
        // The waiting list uses the same Renderer as the media list; both hold ImgsNText items.
        ListEspera.setCellRenderer(new Renderer());
        ScrollPaneListEspera.setViewportView(ListEspera);
        getContentPane().add(ScrollPaneListEspera);
        posicionar(ScrollPaneListEspera, 640, 388, 374, 262);

        PnlTempoExcluirMidia.setBackground(new Color(153, 0, 0));
        PnlTempoExcluirMidia.setLayout(null);
        LblTituloExcluir.setFont(new Font("Arial", 1, 16));
        LblTituloExcluir.setForeground(Color.WHITE);
        LblTituloExcluir.setText("CORRIGIR A ESCOLHA:");
        PnlTempoExcluirMidia.add(LblTituloExcluir);
        LblTituloExcluir.setBounds(5, 3, 250, 24);
        LblTempoExcluir.setFont(new Font("Arial", 1, 18));
        LblTempoExcluir.setForeground(amarelo);
        LblTempoExcluir.setHorizontalAlignment(SwingConstants.RIGHT);
        PnlTempoExcluirMidia.add(LblTempoExcluir);
        LblTempoExcluir.setBounds(260, 3, 100, 24);
        getContentPane().add(PnlTempoExcluirMidia);
        posicionar(PnlTempoExcluirMidia, 640, 655, 374, 30);
        PnlTempoExcluirMidia.setVisible(false);

        LblTituloCreditos.setFont(new Font("Arial", 1, 22));
        LblTituloCreditos.setForeground(Color.WHITE);
        LblTituloCreditos.setText("CRÉDITOS:");
        getContentPane().add(LblTituloCreditos);
        posicionar(LblTituloCreditos, 640, 695, 250, 30);
        LblCreditos.setFont(new Font("Arial", 1, 24));
        LblCreditos.setForeground(new Color(0, 204, 51));
        LblCreditos.setHorizontalAlignment(SwingConstants.RIGHT);
        getContentPane().add(LblCreditos);
        posicionar(LblCreditos, 890, 695, 124, 30);

        LblNomeRegistro.setFont(new Font("Arial", 1, 14));
        LblNomeRegistro.setForeground(new Color(255, 255, 0));
        getContentPane().add(LblNomeRegistro);
        posicionar(LblNomeRegistro, 10, 735, 1004, 24);

        // Campo oculto (por baixo de tudo) que recebe todas as teclas
        EdtGetKey.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                EdtGetKeyKeyPressed(evt);
            }

            public void keyReleased(java.awt.event.KeyEvent evt) {
                EdtGetKeyKeyReleased(evt);
            }
        });
        getContentPane().add(EdtGetKey);
        // A 1x1 field at the top-left, added last so every other component covers it; it still
        // receives key events while it has focus.
        EdtGetKey.setBounds(0, 0, 1, 1);

        setSize(1024, 768);
    }

    // Navegação e volume ao pressionar (repetem com a tecla segura)
    private void EdtGetKeyKeyPressed(java.awt.event.KeyEvent evt) {
        int k = evt.getKeyCode();
        // Any arrow key first stops a playing video preview.
        if (k == teclado.getTeclaEsquerda() || k == teclado.getTeclaDireita() || k == teclado.getTeclaCima() || k == teclado.getTeclaBaixo()) {
            if (controleMidias.isTocandoPreviaMidia()) {
                tocarMidia.pararVideoPrevia();
            }
        }
        // Album arrows do nothing while the catalogue is in error; media arrows still act on
        // whatever list is shown.
        if (k == teclado.getTeclaEsquerda() && !carregaAlbuns.isErroCatalogo()) {
            navegarAlbum(-1);
        }
        if (k == teclado.getTeclaDireita() && !carregaAlbuns.isErroCatalogo()) {
            navegarAlbum(1);
        }
        if (k == teclado.getTeclaCima()) {
            navegarMidia(-1);
        }
        if (k == teclado.getTeclaBaixo()) {
            navegarMidia(1);
        }
        if (k == teclado.getTeclavolumeMenos() || k == teclado.getTeclaVolumeMais()) {
            // Volume plus sends "+" and volume minus sends "-"; the message then shows the new
            // main volume.
            volumeMidias.controleVolumeMidia(k == teclado.getTeclaVolumeMais() ? "+" : "-", true);
            mensagensPrincipal.exibirMsg("VOLUME: " + volumeMidias.getVolumePrincipal() + "%", new Color(0, 51, 102));
        }
    }

    // As demais teclas ao soltar (as outras telas também fecham ao soltar)
    private void EdtGetKeyKeyReleased(java.awt.event.KeyEvent evt) {
        int k = evt.getKeyCode();
        // Clears whatever the key typed into the hidden field.
        EdtGetKey.setText("");
        timerTelaSlideShow.iniciar();
        controleMidiaGratis.pararControleMidiaGratis(k);
        controleMidiaGratis.iniciar(); // a tecla zera a contagem de ociosidade (e religa o controle parado pela tecla)

        // ESCOLHER: VAI PARA A LISTA DE ESPERA SE OS CRÉDITOS COBREM O CUSTO
        if (k == teclado.getTeclaEscolher() && ListMidias.getSelectedIndex() > -1) {
            int i = ListMidias.getSelectedIndex();
            String p = CarregaAlbuns.arrayPathMidias[i];
            if (!carregaConfigCreditos.isModoLivre() && carregaConfigCreditos.getNumCreditos() < custoMidia(p)) {
                mensagensPrincipal.exibirMsg("INSIRA CRÉDITOS!", Color.red);
            } else if (listaEmEspera.adicionarNaLista(p, CarregaAlbuns.arrayMidias[i]) && podeTocar()) {
                if (controleMidias.isTocandoPreviaMidia()) {
                    tocarMidia.pararVideoPrevia();
                }
                tocarPrimeiraDaLista();
            }
        }

        // TOCAR: A PRIMEIRA DA LISTA; COM A LISTA VAZIA, PRÉVIA DO VÍDEO SELECIONADO
        if (k == teclado.getTeclaTocar() && podeTocar()) {
            // The same key stops a running preview. Otherwise the list head plays, or, with an
            // empty list, the selected media is previewed only when it is a video.
            if (controleMidias.isTocandoPreviaMidia()) {
                tocarMidia.pararVideoPrevia();
            } else if (listaEmEspera.getNumMidiasEmEspera() > 0) {
                tocarPrimeiraDaLista();
            } else if (ListMidias.getSelectedIndex() > -1) {
                String p = CarregaAlbuns.arrayPathMidias[ListMidias.getSelectedIndex()];
                if (funcoesGlobais.retornarTipoMidia(p).equals("v")) {
                    controleMidias.setTocandoPreviaMidia(true);
                    tocarMidia.tocarVideoPrevia(p, 0);
                }
            }
        }

        // CORRIGIR: A ÚLTIMA ESCOLHIDA SAI DA LISTA E OS CRÉDITOS VOLTAM
        if (k == teclado.getTeclaCorrigir() && listaEmEspera.getNumMidiasEmEspera() > 0
                && (listaEmEspera.isPodeCorrigir() || carregaConfigMidias.isApagarMidiaQqMomento())) {
            // The last item is the most recent choice. Its path is read before removal, because
            // the index no longer holds it afterwards.
            int ultima = listaEmEspera.getNumMidiasEmEspera() - 1;
            String p = carregaListaDeEspera.getListPathMidiasEmEspera().get(ultima);
            listaEmEspera.removerDaLista(ultima);
            // Outside free mode, the cost from custoMidia is given back, the same amount the
            // choose check asked for.
            if (!carregaConfigCreditos.isModoLivre()) {
                carregaConfigCreditos.devolverCreditos(custoMidia(p));
            }
        }

        // FECHAR: FECHA O CAÇA-PRÊMIOS QUE ESPERA A TECLA, SENÃO PARA A MÍDIA
        if (k == teclado.getTeclaFechar()) {
            // The close key first serves a prize panel that is waiting for it, shown by its
            // visible hint label. Only otherwise does it stop a playing media, marked as stopped
            // by the user.
            if (PnlCacaPremios.isVisible() && LblInfoFecharCacaPremio.isVisible()) {
                CarregaConfigCreditos.zalsaRix.fechar();
            } else if (controleMidias.isMidiaTocando()) {
                controleMidias.setParouMidiaPeloUsuario(true);
                tocarMidia.pararMidia();
            }
        }

        if (k == teclado.getTeclaPesquisar() && !funcoesGlobais.isPesquisarAberto()) {
            // Opens the search only when it is not already open; the jump to the chosen album
            // happens later, in TimerControle.
            pesquisar.inicializar();
        }
        if (k == teclado.getTeclaCreditos1() || k == teclado.getTeclaCreditos2()) {
            carregaConfigCreditos.inserirCreditos();
        }
        if (k == teclado.getTeclaInserirCreditosBonus()) {
            // Bonus credits go through devolverCreditos with the configured bonus count.
            carregaConfigCreditos.devolverCreditos(carregaConfigCreditos.getNumeroCreditosBonus());
        }
        if (k == teclado.getTeclaConfig()) {
            // Opens settings through iniciar, which refills every tab on each press.
            configuracoes.iniciar();
        }
        if (k == teclado.getTeclaAlternaKaraoke()) {
            alternarKaraokeJukebox.alternar();
        }
    }

    /**
     * Uses Nimbus when installed, then builds the frame and runs iniciar on the event thread.
     */
    public static void main(String args[]) {
        try {
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException | InstantiationException | IllegalAccessException | javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(TelaPrincipal.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }

        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                new TelaPrincipal().iniciar();
            }
        });
    }

    // Variables declaration
    public static javax.swing.JTextField EdtGetKey;
    /**
     * Public static so the other classes reach these components directly; a second TelaPrincipal
     * would reassign them.
     */
    public static javax.swing.JLabel ImgDestaque;
    public static javax.swing.JLabel ImgEspera;
    public static javax.swing.JLabel ImgFotoPremio4;
    public static javax.swing.JLabel ImgMidia1;
    public static javax.swing.JLabel ImgMidia2;
    public static javax.swing.JLabel ImgMidia3;
    public static javax.swing.JLabel ImgMidia4;
    public static javax.swing.JLabel ImgMidia5;
    public static javax.swing.JLabel ImgMidia6;
    public static javax.swing.JLabel ImgMidia7;
    public static javax.swing.JLabel ImgMidia8;
    public static javax.swing.JLabel ImgMidia9;
    public static javax.swing.JLabel ImgMidia10;
    public static javax.swing.JLabel ImgMidia11;
    public static javax.swing.JLabel ImgMidia12;
    public static javax.swing.JLabel ImgMidiaDestaque;
    public static javax.swing.JLabel ImgPremio1;
    public static javax.swing.JLabel ImgPremio2;
    public static javax.swing.JLabel ImgPremio3;
    public static javax.swing.JLabel ImgPremio4;
    public static javax.swing.JLabel ImgSelMidia;
    public static javax.swing.JLabel LblAlbum;
    public static javax.swing.JLabel LblContaTempo;
    public static javax.swing.JLabel LblCreditos;
    public static javax.swing.JLabel LblDadosVideo;
    public static javax.swing.JLabel LblEmEspera;
    public static javax.swing.JLabel LblGeneroSelecionado;
    public static javax.swing.JLabel LblInfoFecharCacaPremio;
    public static javax.swing.JLabel LblMsg;
    public static javax.swing.JLabel LblNomeMidiaSelecionada;
    private javax.swing.JLabel LblNomeRegistro;
    public static javax.swing.JLabel LblNumCds;
    public static javax.swing.JLabel LblNumMidias;
    public static javax.swing.JLabel LblPremiacao;
    public static javax.swing.JLabel LblSeuContato;
    public static javax.swing.JLabel LblSeuTexto;
    public static javax.swing.JLabel LblTempoDadosVideo;
    public static javax.swing.JLabel LblTempoExcluir;
    private javax.swing.JLabel LblTituloCreditos;
    private javax.swing.JLabel LblTituloEspera;
    private javax.swing.JLabel LblTituloExcluir;
    public static javax.swing.JLabel LblTocandoAgora;
    /**
     * Both lists hold ImgsNText items, a name plus an icon, drawn by Renderer.
     */
    public static javax.swing.JList<ImgsNText> ListEspera;
    public static javax.swing.JList<ImgsNText> ListMidias;
    public static javax.swing.JProgressBar PBMidia;
    public static javax.swing.JPanel PnlCacaPremios;
    public static javax.swing.JPanel PnlDadosVideo;
    public static javax.swing.JPanel PnlMsg;
    public static javax.swing.JPanel PnlNomeGenero;
    public static javax.swing.JPanel PnlNomeMidiaSelecionada;
    public static javax.swing.JPanel PnlSuaPropaganda;
    public static javax.swing.JPanel PnlTempoExcluirMidia;
    public static javax.swing.JPanel PnlVideo;
    public static javax.swing.JScrollPane ScrollPaneListEspera;
    private javax.swing.JScrollPane ScrollPaneListMidias;
    // End of variables declaration
}
