/*
 * Builds the settings window with catalogue, credits and karaoke tabs laid out by absolute
 * coordinates, and publishes most components as public static fields that the configuracoes
 * helpers read and fill. iniciar() refreshes each tab through its helper before showing the frame.
 * The catalogue generate button empties the albums folder, rebuilds albums from each listed folder
 * on a background thread and saves the folder list to ./config/catalogo.properties. Closing the
 * window clears the open flag and hands keyboard focus back to the main screen's hidden key field.
 */
package telas;

import configuracoes.catalogo.ConfigCatalogo;
import configuracoes.creditos.ConfigCreditos;
import configuracoes.karaoke.ConfigKaraoke;
import configuracoes.karaoke.GerarCatalogoKaraoke;

import funcoes.FuncoesGlobais;

import inicializacao.CarregaAlbuns;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Properties;

import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Settings screen: catalogue, credits and karaoke parts. The components used by the
 * configuracoes classes are static, so those classes reach them without an instance.
 */
public class Configuracoes extends javax.swing.JFrame {

    /**
     * The helpers are static, so every Configuracoes instance drives the same ConfigCatalogo,
     * ConfigCreditos and ConfigKaraoke objects.
     */
    static FuncoesGlobais funcoesGlobais = new FuncoesGlobais();
    static CarregaAlbuns carregaAlbuns = new CarregaAlbuns();
    static ConfigCatalogo configCatalogo = new ConfigCatalogo();
    static ConfigCreditos configCreditos = new ConfigCreditos();
    static ConfigKaraoke configKaraoke = new ConfigKaraoke();
    static GerarCatalogoKaraoke gerarCatalogoKaraoke = new GerarCatalogoKaraoke();

    public Configuracoes() {
        initComponents();
        // Registered only after initComponents, so code that reaches the frame through
        // FuncoesGlobais finds its components already built.
        funcoesGlobais.setFrameConfiguracoes(this);
    }

    /**
     * Loads every part from the settings and shows the screen.
     */
    public void iniciar() {
        // The catalogue helper runs before the list is refilled from
        // CarregaAlbuns.listPastaCatalogo, the same list the generate thread later iterates.
        configCatalogo.inicializar();
        LblAguardeCatalogo.setText("");
        // The shared model is emptied first; without this, reopening the screen would list each
        // folder again.
        ConfigCatalogo.listModel.removeAllElements();
        for (String p : CarregaAlbuns.listPastaCatalogo) {
            ConfigCatalogo.listModel.addElement(p);
        }
        ListCatalogo.setModel(ConfigCatalogo.listModel);
        // Generating needs at least one folder, so an empty list leaves the button disabled.
        BtnGerarCatalogo.setEnabled(!CarregaAlbuns.listPastaCatalogo.isEmpty());
        // Album data is loaded before the credits and karaoke tabs are filled; each tab's helper
        // is independent of the others here.
        configCatalogo.carregarAlbuns();
        configCreditos.iniCreditos();
        configKaraoke.iniciar();
        // While this flag is set, TelaPrincipal's once-a-second timer holds back its catalogue
        // reload; formWindowClosed clears it.
        funcoesGlobais.setConfigAberto(true);
        setVisible(true);
        // toFront also raises the window when it was already visible behind the full-screen main
        // frame.
        toFront();
    }

    /**
     * Opens the screen on its catalogue part (start without a valid catalogue).
     */
    public void abrirCatalogo() {
        // Index 0 is the catalogue tab because it is the first tab added in initComponents.
        TabConfig.setSelectedIndex(0);
        iniciar();
    }

    /**
     * Runs off the event thread so the wait label and the progress bar are painted.
     */
    private void gerarCatalogo() {
        // The button stays disabled until the worker ends, so a second generation cannot start on
        // top of a running one.
        BtnGerarCatalogo.setEnabled(false);
        // Paired with setProcessando(false) at the end of the worker thread.
        funcoesGlobais.setProcessando(true);
        File pastaAlbuns = new File(carregaAlbuns.getPASTA_ALBUNS());
        // The albums folder is deleted and recreated empty, so the new catalogue holds only albums
        // produced from the folders now listed.
        funcoesGlobais.deleteDirectory(pastaAlbuns);
        pastaAlbuns.mkdir();
        LblAguardeCatalogo.setText("AGUARDE, GERANDO CATÁLOGO...");
        PBCatalogo.setVisible(true);
        configCatalogo.setProcessando(true);
        configCatalogo.processandoGerandoCatalogo();
        // The folder loop and the save run off the event thread; the label and bar changes above
        // were made before it starts.
        new Thread() {
            @Override
            public void run() {
                // Folders are processed one by one in list order; with an empty list the loop body
                // never runs.
                for (int i = 0; i <= CarregaAlbuns.listPastaCatalogo.size() - 1; i++) {
                    configCatalogo.iniciarGerarCatalogo(new File(CarregaAlbuns.listPastaCatalogo.get(i)));
                }
                try {
                    Properties props = new Properties();
                    // The file holds total plus pos0 to pos(total-1). With two folders it stores
                    // total=2, pos0 and pos1, each a folder path, which is the shape the catalogue
                    // loader reads back.
                    props.setProperty("total", "" + CarregaAlbuns.listPastaCatalogo.size());
                    for (int i = 0; i <= CarregaAlbuns.listPastaCatalogo.size() - 1; i++) {
                        props.setProperty("pos" + i, CarregaAlbuns.listPastaCatalogo.get(i));
                    }
                    // A failure here, for example a missing ./config folder making
                    // FileOutputStream throw, shows an error dialog but does not stop the reload
                    // below.
                    OutputStream out = new FileOutputStream(new File("./config/catalogo.properties"));
                    // Properties.store writes the CATALOGO comment and a timestamp comment before
                    // the entries.
                    props.store(out, "CATALOGO");
                    out.close();
                } catch (Exception e) {
                    funcoesGlobais.erroMensagem("ERRO SALVANDO CATÁLOGO: " + e.getMessage());
                }
                // Albums are reloaded from the freshly built folder before the helper's
                // carregarAlbuns and criarCatalogo run, so both see the new data.
                carregaAlbuns.inicializar();
                configCatalogo.carregarAlbuns();
                configCatalogo.criarCatalogo();
                LblAguardeCatalogo.setText("");
                PBCatalogo.setVisible(false);
                // Clearing the processing flag and re-enabling the button are the last steps,
                // after the catalogue is rebuilt.
                funcoesGlobais.setProcessando(false);
                BtnGerarCatalogo.setEnabled(true);
            }
        }.start();
    }

    /**
     * Adds a label with a fixed height of 25 and the given position and width, as the panels use a
     * null layout. Every call here ignores the returned label.
     */
    private JLabel rotulo(JPanel p, String texto, int x, int y, int w) {
        JLabel l = new JLabel(texto);
        p.add(l);
        l.setBounds(x, y, w, 25);
        return l;
    }

    /**
     * Under a null layout, a component added without setBounds keeps a zero size and never shows,
     * so adding and sizing are done together.
     */
    private void posicionar(JPanel p, JComponent c, int x, int y, int w, int h) {
        p.add(c);
        c.setBounds(x, y, w, h);
    }

    /**
     * Creates every component first, then places them tab by tab with absolute bounds inside a
     * fixed 1024x768 frame.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        TabConfig = new javax.swing.JTabbedPane();
        PnlCatalogo = new javax.swing.JPanel();
        PnlCreditos = new javax.swing.JPanel();
        PnlKaraoke = new javax.swing.JPanel();
        ListCatalogo = new javax.swing.JList<>();
        ListGerandoCatalogo = new javax.swing.JList<>();
        ListMidiasNaMaquina = new javax.swing.JList<>();
        LblNumPastas = new javax.swing.JLabel();
        LblAguardeCatalogo = new javax.swing.JLabel();
        LblNumMidias = new javax.swing.JLabel();
        PBCatalogo = new javax.swing.JProgressBar();
        BtnAdicionarPasta = new javax.swing.JButton("ADICIONAR PASTA");
        BtnLimparCatalogo = new javax.swing.JButton("LIMPAR LISTA");
        BtnGerarCatalogo = new javax.swing.JButton("GERAR CATÁLOGO");
        ChkCredLivre = new javax.swing.JCheckBox("MODO LIVRE (SEM CRÉDITOS)");
        ChkSomCreditos = new javax.swing.JCheckBox("TOCAR SOM AO INSERIR CRÉDITOS");
        TextCredInicial = new javax.swing.JTextField();
        TextValorPulso = new javax.swing.JTextField();
        TextPulsoCreditos = new javax.swing.JTextField();
        TextComissaoValor = new javax.swing.JTextField();
        EdtNumCreditosGratis = new javax.swing.JTextField();
        EdtTeclaCreditosBonus = new javax.swing.JTextField();
        EdtTeclaBoxRecolhimento = new javax.swing.JTextField();
        // The pulse values are fixed strings, so whoever reads the selection must parse them as
        // numbers.
        CBValorPorPulso = new javax.swing.JComboBox<>(new String[]{"0.25", "0.50", "1.00", "2.00", "5.00", "10.00", "20.00"});
        LblCreditosNaMaquina = new javax.swing.JLabel();
        LblCreditosVendidos = new javax.swing.JLabel();
        LblValorNaMaquina = new javax.swing.JLabel();
        LblValorAReceber = new javax.swing.JLabel();
        BtnSalvarCreditos = new javax.swing.JButton("SALVAR");
        BtnZerarCreditos = new javax.swing.JButton("ZERAR CRÉDITOS");
        BtnRecolher = new javax.swing.JButton("RECOLHER CRÉDITOS VENDIDOS");
        BtnLimparRelatorio = new javax.swing.JButton("LIMPAR RELATÓRIO");
        // Starts with no rows; rows added later must follow these six columns in this order.
        TblRelatorioVendas = new javax.swing.JTable(new javax.swing.table.DefaultTableModel(new Object[][]{},
                new String[]{"CRÉDITOS", "VALOR", "COMISSÃO", "A RECEBER", "DATA", "HORA"}));
        EdtCreditosKaraoke = new javax.swing.JTextField();
        EdtPontuacaoMinima = new javax.swing.JTextField();
        EdtVolumeMicrofone = new javax.swing.JTextField();
        EdtTeclaAlternaKaraoke = new javax.swing.JTextField();
        CBMixers = new javax.swing.JComboBox<>();
        CBMicDevices = new javax.swing.JComboBox<>();
        CBGenerosKaraoke = new javax.swing.JComboBox<>();
        ChkUsarMicExterno = new javax.swing.JCheckBox("USAR MICROFONE EXTERNO");
        ChkExibirPontosKaraoke = new javax.swing.JCheckBox("EXIBIR PONTUAÇÃO");
        ChkSomEsperaCantor = new javax.swing.JCheckBox("TOCAR SOM NA ESPERA DO CANTOR");
        ChkFecharTelaAutoEsperaCantor = new javax.swing.JCheckBox("FECHAR AUTOMATICAMENTE A TELA DE ESPERA DO CANTOR");
        ChkDesligarMicNaoKaraoke = new javax.swing.JCheckBox("DESLIGAR MICROFONE FORA DO KARAOKÊ");
        ChkModoSomenteKaraoke = new javax.swing.JCheckBox("MODO SOMENTE KARAOKÊ");
        ChkCatatalogoKaraokeNomeArquivo = new javax.swing.JCheckBox("CÓDIGO DO CATÁLOGO PELO NOME DO ARQUIVO");
        LblTxtInfoKaraokeNumerico = new javax.swing.JLabel("O NÚMERO DO KARAOKÊ É O NOME DO ARQUIVO (EX.: 00042.MP4)");
        BtnSalvarKaraoke = new javax.swing.JButton("SALVAR");
        BtnGerarCatalogoKaraoke = new javax.swing.JButton("GERAR CATÁLOGO PARA IMPRESSÃO");

        // DISPOSE_ON_CLOSE makes Swing fire windowClosed, which formWindowClosed needs to give
        // focus back; hiding the frame would not fire it.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("CONFIGURAÇÕES");
        setResizable(false);
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosed(java.awt.event.WindowEvent evt) {
                formWindowClosed(evt);
            }
        });
        // With a null layout, the tabbed pane is given explicit bounds at the end of this method.
        getContentPane().setLayout(null);

        // CATÁLOGO
        PnlCatalogo.setLayout(null);
        rotulo(PnlCatalogo, "PASTAS DO CATÁLOGO:", 10, 10, 300);
        // The catalogue tab uses two columns: the left at x 10 and 490 wide, the right at x 520.
        posicionar(PnlCatalogo, new javax.swing.JScrollPane(ListCatalogo), 10, 35, 490, 250);
        posicionar(PnlCatalogo, BtnAdicionarPasta, 10, 295, 160, 30);
        posicionar(PnlCatalogo, BtnLimparCatalogo, 180, 295, 150, 30);
        posicionar(PnlCatalogo, BtnGerarCatalogo, 340, 295, 160, 30);
        posicionar(PnlCatalogo, LblAguardeCatalogo, 10, 335, 490, 25);
        posicionar(PnlCatalogo, PBCatalogo, 10, 365, 490, 20);
        posicionar(PnlCatalogo, LblNumPastas, 10, 395, 490, 25);
        rotulo(PnlCatalogo, "ÁLBUNS:", 520, 10, 300);
        posicionar(PnlCatalogo, new javax.swing.JScrollPane(ListGerandoCatalogo), 520, 35, 480, 385);
        rotulo(PnlCatalogo, "MÍDIAS DO ÁLBUM:", 10, 435, 300);
        posicionar(PnlCatalogo, new javax.swing.JScrollPane(ListMidiasNaMaquina), 10, 460, 490, 220);
        posicionar(PnlCatalogo, LblNumMidias, 520, 460, 100, 25);
        LblAguardeCatalogo.setForeground(new java.awt.Color(204, 0, 0));
        // The folder count label and the progress bar start hidden; gerarCatalogo shows the bar
        // and its worker hides it again.
        LblNumPastas.setVisible(false);
        PBCatalogo.setVisible(false);
        BtnAdicionarPasta.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                BtnAdicionarPastaActionPerformed(evt);
            }
        });
        BtnLimparCatalogo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                // An emptied list leaves nothing to generate, so the button is disabled together
                // with the clear.
                configCatalogo.limparLista();
                BtnGerarCatalogo.setEnabled(false);
            }
        });
        BtnGerarCatalogo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                gerarCatalogo();
            }
        });
        TabConfig.addTab("CATÁLOGO", PnlCatalogo);

        // CRÉDITOS
        PnlCreditos.setLayout(null);
        // The credits tab uses the same scheme: labels at x 10 with fields at x 220, and totals in
        // a right column at x 520/730.
        posicionar(PnlCreditos, ChkCredLivre, 10, 10, 400, 25);
        rotulo(PnlCreditos, "CRÉDITOS INICIAIS:", 10, 45, 200);
        posicionar(PnlCreditos, TextCredInicial, 220, 45, 80, 25);
        rotulo(PnlCreditos, "VALOR DO PULSO (R$):", 10, 80, 200);
        posicionar(PnlCreditos, CBValorPorPulso, 220, 80, 100, 25);
        posicionar(PnlCreditos, TextValorPulso, 330, 80, 80, 25);
        rotulo(PnlCreditos, "CRÉDITOS POR PULSO:", 10, 115, 200);
        posicionar(PnlCreditos, TextPulsoCreditos, 220, 115, 80, 25);
        rotulo(PnlCreditos, "COMISSÃO DO BAR (%):", 10, 150, 200);
        posicionar(PnlCreditos, TextComissaoValor, 220, 150, 80, 25);
        rotulo(PnlCreditos, "CRÉDITOS BÔNUS:", 10, 185, 200);
        posicionar(PnlCreditos, EdtNumCreditosGratis, 220, 185, 80, 25);
        rotulo(PnlCreditos, "TECLA CRÉDITOS BÔNUS:", 10, 220, 200);
        posicionar(PnlCreditos, EdtTeclaCreditosBonus, 220, 220, 150, 25);
        rotulo(PnlCreditos, "TECLA RECOLHIMENTO:", 10, 255, 200);
        posicionar(PnlCreditos, EdtTeclaBoxRecolhimento, 220, 255, 150, 25);
        posicionar(PnlCreditos, ChkSomCreditos, 10, 290, 400, 25);
        posicionar(PnlCreditos, LblCreditosNaMaquina, 10, 325, 400, 25);
        posicionar(PnlCreditos, BtnSalvarCreditos, 10, 360, 140, 30);
        posicionar(PnlCreditos, BtnZerarCreditos, 160, 360, 180, 30);
        rotulo(PnlCreditos, "CRÉDITOS VENDIDOS:", 520, 10, 200);
        posicionar(PnlCreditos, LblCreditosVendidos, 730, 10, 200, 25);
        rotulo(PnlCreditos, "VALOR NA MÁQUINA:", 520, 45, 200);
        posicionar(PnlCreditos, LblValorNaMaquina, 730, 45, 200, 25);
        rotulo(PnlCreditos, "VALOR A RECEBER:", 520, 80, 200);
        posicionar(PnlCreditos, LblValorAReceber, 730, 80, 200, 25);
        posicionar(PnlCreditos, BtnRecolher, 520, 115, 300, 30);
        rotulo(PnlCreditos, "RELATÓRIO DE VENDAS:", 10, 405, 300);
        posicionar(PnlCreditos, new javax.swing.JScrollPane(TblRelatorioVendas), 10, 430, 990, 240);
        posicionar(PnlCreditos, BtnLimparRelatorio, 10, 680, 200, 30);
        // The key fields cannot be typed into; their text can only be set from code.
        EdtTeclaCreditosBonus.setEditable(false);
        EdtTeclaBoxRecolhimento.setEditable(false);
        // A null default editor for Object makes every report cell read-only.
        TblRelatorioVendas.setDefaultEditor(Object.class, null);
        BtnSalvarCreditos.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                // Saving is followed by iniCreditos, the same call iniciar uses, so the tab is
                // refilled as it is on opening.
                configCreditos.salvar();
                configCreditos.iniCreditos();
            }
        });
        BtnZerarCreditos.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                configCreditos.zerarCreditos();
            }
        });
        BtnRecolher.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                configCreditos.recolherCreditosVendidos();
            }
        });
        BtnLimparRelatorio.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                // This is the only action here that declares an IOException; its failure is shown
                // in a dialog instead of escaping the listener.
                try {
                    configCreditos.limparRelatorioVendas();
                } catch (java.io.IOException ex) {
                    funcoesGlobais.erroMensagem("ERRO LIMPANDO RELATÓRIO: " + ex.getMessage());
                }
            }
        });
        TabConfig.addTab("CRÉDITOS", PnlCreditos);

        // KARAOKÊ
        PnlKaraoke.setLayout(null);
        // The karaoke tab places labels at x 10 and fields at x 240, with the check boxes in one
        // column below.
        rotulo(PnlKaraoke, "CRÉDITOS POR KARAOKÊ:", 10, 10, 220);
        posicionar(PnlKaraoke, EdtCreditosKaraoke, 240, 10, 80, 25);
        rotulo(PnlKaraoke, "PONTUAÇÃO MÍNIMA:", 10, 45, 220);
        posicionar(PnlKaraoke, EdtPontuacaoMinima, 240, 45, 80, 25);
        rotulo(PnlKaraoke, "VOLUME DO MICROFONE (%):", 10, 80, 220);
        posicionar(PnlKaraoke, EdtVolumeMicrofone, 240, 80, 80, 25);
        rotulo(PnlKaraoke, "PLACA DE SOM:", 10, 115, 220);
        posicionar(PnlKaraoke, CBMixers, 240, 115, 400, 25);
        rotulo(PnlKaraoke, "MICROFONE:", 10, 150, 220);
        posicionar(PnlKaraoke, CBMicDevices, 240, 150, 400, 25);
        rotulo(PnlKaraoke, "GÊNERO KARAOKÊ:", 10, 185, 220);
        posicionar(PnlKaraoke, CBGenerosKaraoke, 240, 185, 400, 25);
        rotulo(PnlKaraoke, "TECLA ALTERNAR KARAOKÊ:", 10, 220, 220);
        posicionar(PnlKaraoke, EdtTeclaAlternaKaraoke, 240, 220, 150, 25);
        posicionar(PnlKaraoke, ChkUsarMicExterno, 10, 260, 600, 25);
        posicionar(PnlKaraoke, ChkExibirPontosKaraoke, 10, 290, 600, 25);
        posicionar(PnlKaraoke, ChkSomEsperaCantor, 10, 320, 600, 25);
        posicionar(PnlKaraoke, ChkFecharTelaAutoEsperaCantor, 10, 350, 600, 25);
        posicionar(PnlKaraoke, ChkDesligarMicNaoKaraoke, 10, 380, 600, 25);
        posicionar(PnlKaraoke, ChkModoSomenteKaraoke, 10, 410, 600, 25);
        posicionar(PnlKaraoke, ChkCatatalogoKaraokeNomeArquivo, 10, 440, 600, 25);
        posicionar(PnlKaraoke, LblTxtInfoKaraokeNumerico, 10, 470, 600, 25);
        posicionar(PnlKaraoke, BtnSalvarKaraoke, 10, 510, 140, 30);
        posicionar(PnlKaraoke, BtnGerarCatalogoKaraoke, 160, 510, 330, 30);
        // The toggle key field cannot be typed into; only code sets its text.
        EdtTeclaAlternaKaraoke.setEditable(false);
        // Os combos são recarregados por ConfigKaraoke; só a escolha do usuário conta
        CBMixers.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                if (!configKaraoke.isProcessando()) {
                    // getSelectedIndex is -1 when the combo is empty or nothing is selected, and
                    // that value is passed on unchanged.
                    configKaraoke.mudarCBMixer(CBMixers.getSelectedIndex());
                }
            }
        });
        CBMicDevices.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                if (!configKaraoke.isProcessando()) {
                    configKaraoke.mudarCBMicDevices(CBMicDevices.getSelectedIndex());
                }
            }
        });
        BtnSalvarKaraoke.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                configKaraoke.salvar();
            }
        });
        BtnGerarCatalogoKaraoke.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                gerarCatalogoKaraoke.gerarCatalogo();
            }
        });
        TabConfig.addTab("KARAOKÊ", PnlKaraoke);

        // The tabbed pane fills the whole frame, and setLocationRelativeTo(null) centres the frame
        // on the screen.
        getContentPane().add(TabConfig);
        TabConfig.setBounds(0, 0, 1024, 768);

        setSize(1024, 768);
        setLocationRelativeTo(null);
    }

    private void BtnAdicionarPastaActionPerformed(java.awt.event.ActionEvent evt) {
        JFileChooser fc = new JFileChooser();
        fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        // Only folders can be picked; cancelling leaves the list as it was, and an approved choice
        // is passed on as an absolute path.
        if (fc.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
            configCatalogo.adicionarNaLista(fc.getSelectedFile().getAbsolutePath());
        }
    }

    /**
     * Any close (also dispose by ControleDeFoco) gives the keys back to the main screen.
     */
    private void formWindowClosed(java.awt.event.WindowEvent evt) {
        // Cleared first, so the main timer can run any catalogue reload it held back while this
        // screen was open.
        funcoesGlobais.setConfigAberto(false);
        funcoesGlobais.getFramePrincipal().toFront();
        // The main frame gets focus before its hidden key field, which then receives the keys
        // again.
        funcoesGlobais.getFramePrincipal().requestFocus();
        TelaPrincipal.EdtGetKey.requestFocus();
    }

    /**
     * Opens only this screen, using Nimbus when installed. Unlike iniciar, it shows the frame
     * without filling any tab from the settings.
     */
    public static void main(String args[]) {
        try {
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            // Look-and-feel failures are only logged, and the window still opens with the default
            // look.
            java.util.logging.Logger.getLogger(Configuracoes.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(Configuracoes.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(Configuracoes.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(Configuracoes.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                new Configuracoes().setVisible(true);
            }
        });
    }

    // Variables declaration
    private javax.swing.JButton BtnAdicionarPasta;
    /**
     * Public static so the configuracoes helpers reach them without an instance. Each new
     * Configuracoes reassigns them in initComponents, so they always point at the latest frame's
     * components.
     */
    public static javax.swing.JButton BtnGerarCatalogo;
    public static javax.swing.JButton BtnGerarCatalogoKaraoke;
    public static javax.swing.JButton BtnLimparRelatorio;
    private javax.swing.JButton BtnLimparCatalogo;
    public static javax.swing.JButton BtnRecolher;
    private javax.swing.JButton BtnSalvarCreditos;
    private javax.swing.JButton BtnSalvarKaraoke;
    private javax.swing.JButton BtnZerarCreditos;
    public static javax.swing.JComboBox<String> CBGenerosKaraoke;
    public static javax.swing.JComboBox<String> CBMicDevices;
    public static javax.swing.JComboBox<String> CBMixers;
    public static javax.swing.JComboBox<String> CBValorPorPulso;
    public static javax.swing.JCheckBox ChkCatatalogoKaraokeNomeArquivo;
    public static javax.swing.JCheckBox ChkCredLivre;
    public static javax.swing.JCheckBox ChkDesligarMicNaoKaraoke;
    public static javax.swing.JCheckBox ChkExibirPontosKaraoke;
    public static javax.swing.JCheckBox ChkFecharTelaAutoEsperaCantor;
    public static javax.swing.JCheckBox ChkModoSomenteKaraoke;
    public static javax.swing.JCheckBox ChkSomCreditos;
    public static javax.swing.JCheckBox ChkSomEsperaCantor;
    public static javax.swing.JCheckBox ChkUsarMicExterno;
    public static javax.swing.JTextField EdtCreditosKaraoke;
    public static javax.swing.JTextField EdtNumCreditosGratis;
    public static javax.swing.JTextField EdtPontuacaoMinima;
    public static javax.swing.JTextField EdtTeclaAlternaKaraoke;
    public static javax.swing.JTextField EdtTeclaBoxRecolhimento;
    public static javax.swing.JTextField EdtTeclaCreditosBonus;
    public static javax.swing.JTextField EdtVolumeMicrofone;
    public static javax.swing.JLabel LblAguardeCatalogo;
    public static javax.swing.JLabel LblCreditosNaMaquina;
    public static javax.swing.JLabel LblCreditosVendidos;
    public static javax.swing.JLabel LblNumMidias;
    public static javax.swing.JLabel LblNumPastas;
    public static javax.swing.JLabel LblTxtInfoKaraokeNumerico;
    public static javax.swing.JLabel LblValorAReceber;
    public static javax.swing.JLabel LblValorNaMaquina;
    public static javax.swing.JList<String> ListCatalogo;
    public static javax.swing.JList<String> ListGerandoCatalogo;
    public static javax.swing.JList<String> ListMidiasNaMaquina;
    public static javax.swing.JProgressBar PBCatalogo;
    private javax.swing.JPanel PnlCatalogo;
    private javax.swing.JPanel PnlCreditos;
    private javax.swing.JPanel PnlKaraoke;
    private javax.swing.JTabbedPane TabConfig;
    public static javax.swing.JTable TblRelatorioVendas;
    public static javax.swing.JTextField TextComissaoValor;
    public static javax.swing.JTextField TextCredInicial;
    public static javax.swing.JTextField TextPulsoCreditos;
    public static javax.swing.JTextField TextValorPulso;
    // End of variables declaration
}
