package ralrevia;

import com.sun.jna.Native;
import com.sun.jna.NativeLibrary;

import controles.ControleTelaTocandoAgora;
import controles.timers.SimulateKeyPress;
import controles.timers.TimerTelaSlideShow;

import funcoes.FuncoesGlobais;
import funcoes.MensagensPrincipal;

import inicializacao.CarregaConfig;
import inicializacao.CarregaConfigCreditos;
import inicializacao.CarregaConfigKaraoke;
import inicializacao.CarregaConfigMidias;
import inicializacao.CarregaConfigPropagandas;
import inicializacao.CarregaConfigSlideShow;
import inicializacao.CarregaListaDeEspera;

import java.awt.BorderLayout;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Properties;
import java.util.Random;

import javafx.scene.media.Media;
import javafx.scene.media.MediaPlayer;

import javax.swing.SwingUtilities;
import javax.swing.Timer;

import telas.TelaDualVideo;
import telas.TelaPrincipal;
import telas.TelaSomenteKaraokeTop;
import telas.TocandoAgora;

import uk.co.caprica.vlcj.binding.LibVlc;
import uk.co.caprica.vlcj.component.EmbeddedMediaPlayerComponent;
import uk.co.caprica.vlcj.player.MediaPlayerFactory;
import uk.co.caprica.vlcj.player.embedded.EmbeddedMediaPlayer;
import uk.co.caprica.vlcj.runtime.RuntimeUtil;
import uk.co.caprica.vlcj.runtime.x.LibXUtil;

public class TocarMidia {

    // Inicializando objetos das classes
    static CarregaConfig carregaConfig = new CarregaConfig();
    /**
     * fimMidia reads the waiting paths from this instance.
     */
    static CarregaListaDeEspera carregaListaEmEspera = new CarregaListaDeEspera();
    static ListaEmEspera listaEmEspera = new ListaEmEspera();
    /**
     * A single canvas is shared by every player and is re-added to the video panel on each play.
     */
    private static final Canvas canvas = new Canvas();
    static ControleMidias controleMidias = new ControleMidias();
    static CarregaListaDeEspera carregaListaDeEspera = new CarregaListaDeEspera();
    static FuncoesGlobais funcoesGlobais = new FuncoesGlobais();
    static MensagensPrincipal mensagensPrincipal = new MensagensPrincipal();
    static CarregaConfigCreditos carregaConfigCreditos = new CarregaConfigCreditos();
    static CarregaConfigMidias carregaConfigMidias = new CarregaConfigMidias();
    static CarregaConfigKaraoke carregaConfigKaraoke = new CarregaConfigKaraoke();
    static ControleTelaTocandoAgora controleTelaTocandoAgora = new ControleTelaTocandoAgora();
    static CarregaConfigSlideShow carregaConfigSlideShow = new CarregaConfigSlideShow();
    static ControleAsMaisTocadas controleAsMaisTocadas = new ControleAsMaisTocadas();
    static TelaSomenteKaraokeTop telaSomenteKaraokeTop = new TelaSomenteKaraokeTop();
    static TelaDualVideo telaDualVideo = new TelaDualVideo();
    TimerTelaSlideShow timerTelaSlideShow = new TimerTelaSlideShow();
    TimerTocarMidia timerTocarMidia = new TimerTocarMidia();
    static SimulateKeyPress simulateKeyPress = new SimulateKeyPress();

    private String fileName; // Nome do arquivo que está tocando atualmente
    public static String tipoMidiaTocando; // Tipo da mídia que está tocando

    private static int contaTempoMidia; // Conta o tempo da mídia
    private static int duracaoMidia; // Para exibir a duração da mídia
    private static int contaTempoTelaCheia; // exibir tela cheia
    private static int tempoVideoTelaCheia; // Segundos para iniciar a tela cheia

    private String midia;
    private String midiaKaraoke;
    private int posKaraoke;

    private static int volume; // Volume da mídia
    private static String VLCLIBPATH; // Path da biblioteca VLC

    private TimerContaTempoMidias timerContaTempoMidias = new TimerContaTempoMidias();

    // Player VLC
    private static EmbeddedMediaPlayerComponent mediaPlayerComponent;
    /**
     * Replaced on every play, and used by the stop, mute and volume calls that follow.
     */
    private static EmbeddedMediaPlayer vp;
    private static MediaPlayerFactory mediaPlayerFactory;

    private static boolean parouMidia; // Verifica se parou a midia para nao rodar outra automaticamente
    private static int contaTempoTelaTocandoAgora; // Tempo com que a tela "Tocando agora" é aberta
    private static int contaTempoDadosVideo; // Tempo de exibição ou ocultação dos dados do vídeo em tela cheia

    // Defição de tela: Posições e tamanho da tela não cheia:
    // Os valores são tirados em PORCENTAGEM, assim se adapta a qualquer resolucao
    private static int videoSemTelaCheiaPosX; // Centraliza tela
    private static int videoSemTelaCheiaPosY; // Altura da tela
    private static int videoSemTelaCheiaLarg; // Largura da tela
    private static int videoSemTelaCheiaAlt; // Altura do painel de vídeo

    static int contaMidiasTocadas = 0;
    static int contador = 0;
    static int volumeSomador = 0;
    private boolean normalizouSom = false; // Controla se o volume dos canais do PULSE já foi ajustado para a mídia atual
    private static boolean carregandoMidia = false; // Controle para ninguém incluir no caso de estar carregando nova mídia
    
    private static int contaTempoVideo; // Segundos desde o início do vídeo, usados para alternar a tela cheia nos primeiros segundos
    MediaPlayer tocador;

    // Classe para controlar o tempo decorrido da mídia
    private class TimerContaTempoMidias implements ActionListener {

        private final Timer timerControle = new Timer(1000, this);

        public void iniciar() {

            // When a file named teste.txt exists in the working directory, the media duration is
            // forced to 15 seconds.
            File file = new File("teste.txt");

            if (file.exists()) {
                TocarMidia.duracaoMidia = 15;
            }

            // Stop followed by start restarts the 1 s delay from zero even when the timer is
            // already running.
            timerControle.stop();
            timerControle.start();
        }

        public void parar() {
            timerControle.stop();
        }

        @Override
        public void actionPerformed(ActionEvent e) {

            // Runs only during the first 10 ticks after tocarVideo resets the counter. Tick 0
            // shows the video small, tick 2 goes full screen when karaoke is playing, and tick 5
            // goes full screen in every case.
            if (contaTempoVideo < 10) {

                if (contaTempoVideo == 2 && controleMidias.isTocandoKaraoke()) {
                    telaVideo(true);
                }

                // Tempo para exibir em tela cheia, esse tempo é em segundos
                if (contaTempoVideo == 5) {
                    telaVideo(true);
                }

                // No início do vídeo, exibe sem tela cheia
                if (contaTempoVideo == 0) {
                    telaVideo(false);
                }

                contaTempoVideo++;

            }

            // Esse é o IF que controla tudo, qnd a música parar ou terminar
            if (!controleMidias.isMidiaTocando()) {
                timerControle.stop();
            } else {

                // Ajusta o volume do PULSE
                if (!normalizouSom) {
                    // Set before running the commands so the pactl sink volumes are applied once
                    // per media. tocarMidia resets it.
                    normalizouSom = true;
                    funcoesGlobais.linuxComandoTerminal("pactl -- set-sink-volume 0 " + carregaConfig.getVolumeMixerPrincipal() + "%");
                    funcoesGlobais.linuxComandoTerminal("pactl -- set-sink-volume 1 " + carregaConfig.getVolumeMixerPrincipal() + "%");
                }

                volumeSoma(); // Soma o volume configurado
                // Reapplied every second, so a change to the configured increase takes effect
                // within one tick.
                vp.setVolume(controleMidias.getVolumeMidias() + volumeSomador);

                String ct = converterTempo(contaTempoMidia);
                String dm = converterTempo(duracaoMidia);

                // Video tocando
                if (controleMidias.isVideoTocando()) {

                    // Exibir vídeo em tela cheia
                    if (!controleMidias.isVideoTelaCheia()) {
                        // Contar tempo pra tela cheia
                        if (contaTempoTelaCheia == tempoVideoTelaCheia && !funcoesGlobais.isPesquisarAberto() && !funcoesGlobais.isRecolherCreditosAberto()) {
                            telaVideo(true);
                        }
                        ++contaTempoTelaCheia;
                    }

                    if (controleMidias.isVideoTelaCheia()) {
                        TelaPrincipal.PnlVideo.setBounds(0, 0, funcoesGlobais.getLARGURA_TELA(), funcoesGlobais.getALTURA_TELA());

                        // Determina o tempo que ficará de vídeo para exibir os dados ou omitir
                        if (contaTempoDadosVideo == 30 && !TelaPrincipal.PnlDadosVideo.isVisible()) {
                            // With the video in full screen, the data panel stays hidden for 30
                            // ticks and then shows for 15, in a repeating cycle. The counter
                            // restarts at 0 on each change.
                            TelaPrincipal.PnlDadosVideo.setVisible(true);
                            contaTempoDadosVideo = 0;
                        }
                        if (contaTempoDadosVideo == 15 && TelaPrincipal.PnlDadosVideo.isVisible()) {
                            TelaPrincipal.PnlDadosVideo.setVisible(false);
                            contaTempoDadosVideo = 0;
                        }

                        // No video em tela cheia será exibido os dados musicas
                        TelaPrincipal.LblDadosVideo.setText(TelaPrincipal.LblTocandoAgora.getText());
                        TelaPrincipal.LblTempoDadosVideo.setText(TelaPrincipal.LblContaTempo.getText());
                    } else {
                        TelaPrincipal.PnlVideo.setBounds(videoSemTelaCheiaPosX, videoSemTelaCheiaPosY, videoSemTelaCheiaLarg, videoSemTelaCheiaAlt);// Coloca o player no tamanho original
                    }

                    ++contaTempoDadosVideo;
                }

                // Verifica se está tocando DEMO e se não foi concedido tocar até o final
                if (controleMidias.isTocandoDemo() && !carregaConfigMidias.isTocarMidiaGratisAteOFinal()) {
                    // Reassigned on every tick, so a demo always ends at the free time plus 2
                    // seconds. For example, 30 gives a stop when contaTempoMidia reaches 32.
                    duracaoMidia = carregaConfigMidias.getTempoDaMidiaGratis() + 2;
                }

                // Exibir imagem da tela "Tocando agora", com horários se nao estiver preenchido algum objeto na tela
                if (!controleMidias.isVideoTocando() && !controleMidias.isTocandoDemo() && !carregaConfigSlideShow.isAtivarSlide()) {

                    ++contaTempoTelaTocandoAgora;

                    // Preenche objetos da camada
                    TocandoAgora.LblHoras.setText(funcoesGlobais.pegarHora());
                    TocandoAgora.LblTempoMidia.setText(ct + "/" + dm);
                    TocandoAgora.PBTempo.setValue(TelaPrincipal.PBMidia.getValue());

                    // The screen opens on the first tick where the count has reached the configured
                    // time plus 2 and no overlay is open.
                    if (!funcoesGlobais.isExibindoQrCodePagamentoPix() && !funcoesGlobais.isPesquisarAberto() && !funcoesGlobais.isCacaPremiosAberto() && !funcoesGlobais.isRecolherCreditosAberto() && !funcoesGlobais.isTocandoAgoraAberto() && contaTempoTelaTocandoAgora >= carregaConfig.getTempoTelaTocandoAgora() + 2) {
                        contaTempoTelaTocandoAgora = 0;
                        if (carregaConfig.isUsarDualVideo() == false) {
                            controleTelaTocandoAgora.chamaTocandoAgora(fileName);
                        }
                    }
                }

                // Exibe tempo na tela principal
                TelaPrincipal.PBMidia.setValue(contaTempoMidia);
                TelaPrincipal.LblContaTempo.setText(ct + "/" + dm);
                ++contaTempoMidia;

                // Cria arquivo com dados para recuperar dados após fechado erroneamente
                criarArquivoMidiaTocando();

                // Verifica se terminou o tempo da mídia
                if (contaTempoMidia == duracaoMidia) {
                    controleTelaTocandoAgora.fecharTocandoAgora();// Fecha "Tocando Agora" caso esteja aberto
                    parar();
                    pararMidia();
                }
            }
        }
    };

    // Carrega a biblioteca VLC e posiciona o painel de vídeo
    public void iniciar() {

        carregandoMidia = false;

        // DEFINE O PATH DA BIBLIOTECA, E VERIFICA SE É LINUX OU WINDOWS
        String os = System.getProperty("os.name");

        // On any other OS, VLCLIBPATH keeps its previous value.
        if (os.startsWith("Windows")) {
            VLCLIBPATH = "c:/program files/videolan/vlc";
        } else if (os.startsWith("Linux")) {
            VLCLIBPATH = "/usr/lib/";
            System.out.println("NETROU VLC" + VLCLIBPATH);
        }

        // The search path must be registered before loadLibrary, so that libvlc is found in
        // VLCLIBPATH.
        NativeLibrary.addSearchPath(RuntimeUtil.getLibVlcLibraryName(), VLCLIBPATH);
        Native.loadLibrary(RuntimeUtil.getLibVlcLibraryName(), LibVlc.class);

        // Dados da tela VIDEO
        videoSemTelaCheiaPosX = (int) (388 * funcoesGlobais.getPROCENTAGEM_TELA() / 100) + 388;                // Centralizado corrigido
        videoSemTelaCheiaPosY = 430;                                                              // Altura da tela
        videoSemTelaCheiaLarg = (int) (245 * funcoesGlobais.getPROCENTAGEM_TELA() / 100) + 245;     // Largura original + corrigido
        // Reads the panel's height at call time, so the value depends on the panel's size when
        // iniciar runs.
        videoSemTelaCheiaAlt = TelaPrincipal.PnlVideo.getHeight();                                 // Altura atual do painel de vídeo

        TelaPrincipal.PnlVideo.setBounds(videoSemTelaCheiaPosX, videoSemTelaCheiaPosY, videoSemTelaCheiaLarg, videoSemTelaCheiaAlt);// Coloca o player no tamanho original        

        // Esconde o painel de video
        telaVideo(false);
    }

    // Tamanho da tela de vídeo
    public void telaVideo(Boolean t) {
        
        // With dual video on, this method changes nothing.
        if (carregaConfig.isUsarDualVideo() == false) {
            // Every call restarts the count toward automatic full screen.
            contaTempoTelaCheia = 0;

            if (controleMidias.isVideoTocando()) {

                if (t) {
                    TelaPrincipal.PnlVideo.setBounds(0, 0, funcoesGlobais.getLARGURA_TELA(), funcoesGlobais.getALTURA_TELA());
                    canvas.repaint();
                } else {

                    if (TelaPrincipal.PnlDadosVideo.isVisible()) {
                        TelaPrincipal.PnlDadosVideo.setVisible(false);
                    }

                    // EXIBE O VIDEO SEM TELA CHEIA
                    // Modo karaoke deverá ser centralizado para não fazer overlay nas pontuacoes de notas
                    if (carregaConfigKaraoke.isModoSomenteKaraoke() == false) {
                        TelaPrincipal.PnlVideo.setBounds(videoSemTelaCheiaPosX, videoSemTelaCheiaPosY, videoSemTelaCheiaLarg, videoSemTelaCheiaAlt);
                    } else {
                        // Se for jukebox, sera exibido o vídeo a direita em qualquer momento
                        if (funcoesGlobais.isModoJukebox()) {
                            TelaPrincipal.PnlVideo.setBounds(videoSemTelaCheiaPosX, videoSemTelaCheiaPosY, videoSemTelaCheiaLarg, videoSemTelaCheiaAlt);
                        } else {
                            // In karaoke-only mode without jukebox, a request for the small view
                            // is turned into full screen. Bounds are not changed in this call, but
                            // full screen is what gets recorded below.
                            t = true;
                        }
                    }
                }

                TelaPrincipal.PnlVideo.updateUI();
                controleMidias.setVideoTelaCheia(t);
            }
        }
    }

    // Inicia player de vídeo
    public void tocarVideo(String m, int posicao) {

        contaTempoVideo = 0;

        System.out.println("MIDIA: " + m);

        volume = controleMidias.getVolumeMidias();
        fileName = m;
        midia = m;

        // DEFINE O NOME DA MIDIA DE ACORDO COM O OS
        String os = System.getProperty("os.name");

        if (os.startsWith("Windows")) {
            // replaceAll takes a regex, and the replacement "\\\\" inserts one backslash. For
            // example, "C:/a/b.mp4" becomes "C:\a\b.mp4".
            midia = midia.replaceAll("/", "\\\\");
        } else if (os.startsWith("Linux")) {

        }

        tempoVideoTelaCheia = carregaConfig.getTempoVideoTelaCheia();// Seta o tempo que exibirá em tela cheia

        liberarPlayer();
        mediaPlayerComponent = new EmbeddedMediaPlayerComponent();
        vp = mediaPlayerComponent.getMediaPlayer();
        // The Runnable captures this local factory, also kept in the static field to be released
        // when the next play replaces it.
        MediaPlayerFactory mediaPlayerFactory = TocarMidia.mediaPlayerFactory = new MediaPlayerFactory();

        SwingUtilities.invokeLater(new Runnable() {
            public void run() {

                Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
                canvas.setSize(d);
                canvas.setVisible(true);                

                if (carregaConfig.isUsarDualVideo() == false) {
                    TelaPrincipal.PnlVideo.setLayout(new BorderLayout());
                    TelaPrincipal.PnlVideo.add(canvas, null);
                }else{
                    TelaDualVideo.PnlVideo.setLayout(new BorderLayout());
                    TelaDualVideo.PnlVideo.add(canvas, null);
                }
                
                // Define o aspectRatio
                vp.setAspectRatio(carregaConfigMidias.getVideoAspectRatio());
                vp.setAdjustVideo(true);
                canvas.setBounds(0, 0, funcoesGlobais.getLARGURA_TELA(), funcoesGlobais.getALTURA_TELA());
                vp.setVideoSurface(mediaPlayerFactory.newVideoSurface(canvas));

                try {
                    // Toca a midia
                    vp.playMedia(midia, new String[0]);
                    vp.parseMedia();
                } catch (Exception e) {
                    erroMidia(midia);
                    return;
                }

                // The wait runs on its own thread, so the screen keeps answering meanwhile
                new Thread() {
                    @Override
                    public void run() {
                // ...aguardar enquanto a duração for 0, até estar inicializado
                int contaTentativas = 0; // Se chegar a 100 tentativas, ele sai da rotina
                duracaoMidia = 0;

                // Polls the length every 100 ms. On the 100th read it breaks without sleeping, so
                // the wait lasts at most about 9.9 seconds. If the length is still 0 at that
                // point, the else branch stops the player and reports the media as defective.
                while (duracaoMidia == 0) {

                    try {
                        double duracaoMs = vp.getMediaMeta().getLength();
                        double ds = duracaoMs / 1000;
                        duracaoMidia = (int) ds;

                        ++contaTentativas;

                        if (contaTentativas != 100) {
                            Thread.sleep(100);
                        } else {
                            break;
                        }

                    } catch (InterruptedException ex) {
                        funcoesGlobais.gravarLog("ERRO TENTATIVAS DURAÇÃO VIDEO." + ex.getMessage());
                        break;
                    }
                }

                // The rest runs back on the Swing event thread
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                // A midia deverá ter uma duracao maior que 0 PARA SER EXECUTADA!
                if (duracaoMidia > 0) {

                    controleMidias.tocandoAgora(m);

                    // Converte a posição em segundos para fração da duração
                    float pos = posicao * 100f / duracaoMidia;
                    // For example, posicao 90 and duracaoMidia 240 give 37.5, so the seek goes
                    // to 0.375 of the video.
                    pos = pos / 100;

                    // Muda a posicao...
                    if (posicao >= 5) {
                        vp.setPosition(pos);
                    }

                    controleMidias.setVideoTocando(true);

                    // Coloca o slide e a tela em tela pequena do video
                    if (carregaConfig.isUsarDualVideo() == false) {
                        TelaPrincipal.PnlVideo.setVisible(true);
                        TelaPrincipal.PnlVideo.updateUI();
                    }else{
                        // The dual-video panel always gets a fixed 300 by 300 size.
                        TelaDualVideo.PnlVideo.setBounds(0, 0, 300, 300);
                        TelaDualVideo.PnlVideo.setVisible(true);
                        TelaDualVideo.PnlVideo.updateUI();
                    }
                    
                    canvas.setBackground(Color.WHITE);
                    canvas.setVisible(true);

                    // Ajusta o progress
                    TelaPrincipal.PBMidia.setValue(0);
                    TelaPrincipal.PBMidia.setMaximum(duracaoMidia);
                    TocandoAgora.PBTempo.setMaximum(duracaoMidia);
                    TelaPrincipal.PBMidia.setVisible(true);

                    canvas.repaint();

                    volumeMidia(volume);// Define o volume

                    // Define o volume da mídia
                    vp.setVolume(controleMidias.getVolumeMidias());

                    // Configurações VIDEO
                    contaTempoDadosVideo = 0;
                    contaTempoTelaCheia = tempoVideoTelaCheia - 1;

                    // Coloca o player em tela cheia imediatamente 
                    telaVideo(true);

                    // Inicia o timer
                    iniciarTempo();

                } else {
                    vp.stop();
                    // Ocorreu erro nesta midia!
                    erroMidia(m);
                }
                    }
                });
                    }
                }.start();
            }
        });
    }

    public void pararVideoPrevia() {
        controleMidias.setTocandoPreviaMidia(false);
        TelaPrincipal.PnlVideo.setVisible(false);// Oculta o vídeo
        telaVideo(false);
        vp.stop();
    }

    // Toca a prévia de um vídeo
    public void tocarVideoPrevia(String m, int posicao) {

        telaVideo(false); // Ajusta para tamanho normal do vídeo e nunca tela cheia

        volume = 50;

        fileName = m;
        midia = m;

        // DEFINE O NOME DA MIDIA DE ACORDO COM O OS
        String os = System.getProperty("os.name");

        if (os.startsWith("Windows")) {
            midia = midia.replaceAll("/", "\\\\");
        } else if (os.startsWith("Linux")) {
        }

        // The static factory is null only before the first play, so a component is created only
        // then. Later previews reuse the current mediaPlayerComponent, which tocarVideo and
        // tocarMusica replace on each play, and release the factory that the new one replaces.
        if (mediaPlayerFactory == null) {
            mediaPlayerComponent = new EmbeddedMediaPlayerComponent();
        } else {
            mediaPlayerFactory.release();
        }
        vp = mediaPlayerComponent.getMediaPlayer();
        mediaPlayerFactory = new MediaPlayerFactory();

        SwingUtilities.invokeLater(new Runnable() {
            public void run() {

                // Configura a tela de dados do videos
                canvas.setVisible(true);

                TelaPrincipal.PnlVideo.setLayout(new BorderLayout());
                TelaPrincipal.PnlVideo.add(canvas, null);
                vp.setVideoSurface(mediaPlayerFactory.newVideoSurface(canvas));

                try {
                    vp.playMedia(midia, new String[0]);
                    vp.parseMedia();
                } catch (Exception e) {
                    erroMidia(midia);
                    return;
                }

                // ...aguardar enquanto a duração for 0, até estar inicializado
                int contaTentativas = 0; // Se chegar a 100 tentativas, ele sai da rotina
                duracaoMidia = 0;

                while (duracaoMidia == 0) {
                    try {
                        double d = vp.getMediaMeta().getLength();
                        double ds = d / 1000;
                        duracaoMidia = (int) ds;

                        ++contaTentativas;

                        if (contaTentativas != 100) {
                            Thread.sleep(100);
                        } else {
                            break;
                        }

                    } catch (InterruptedException ex) {
                        funcoesGlobais.gravarLog("ERRO TENTATIVAS DURAÇÃO VIDEO." + ex.getMessage());
                        break;
                    }
                }

                // A midia deverá ter uma duracao maior que 0 PARA SER EXECUTADA!
                if (duracaoMidia > 0) {

                    // Converte a posição em segundos para fração da duração
                    float pos = posicao * 100 / duracaoMidia;
                    pos = pos / 100;

                    // Muda a posicao...
                    if (posicao >= 5) {
                        vp.setPosition(pos);
                    }

                    TelaPrincipal.PnlVideo.setVisible(true);
                    TelaPrincipal.PnlVideo.updateUI();

                    // Ajusta a tela de dados                    
                    canvas.setBackground(Color.BLACK);
                    canvas.setVisible(true);

                    // Repaint no canvas
                    canvas.repaint();

                    // Seta o volume
                    int v = ((volume * 30) / 100);
                    // The preview plays 30% quieter. Volume 50 gives v = 15, so the player gets
                    // 35.
                    volume = volume - v;
                    volumeMidia(volume);

                    vp.setVolume(volume);
                    telaVideo(false);

                } else {
                    vp.stop();
                    // Ocorreu erro nesta midia!
                    erroMidia(m);
                }
            }
        });
    }

    // Tem que haver metodos similares para musica e video.
    // Porque o tocador pode ser diferente dependendo se
    // a midia é video ou audio!
    // $m = midia, $posicao = se vier de stop()
    public void tocarMusica(String m, int posicao) {

        // Liga ou desliga o microfone
        if (carregaConfigKaraoke.isDesligarMicNaoKaraoke()) {
            carregaConfigKaraoke.controleMicofone("off");
        } else {
            carregaConfigKaraoke.controleMicofone("on");
        }

        fileName = m;
        midia = m;

        volume = controleMidias.getVolumeMidias();

        // DEFINE O NOME DA MIDIA DE ACORDO COM O OS
        String os = System.getProperty("os.name");

        if (os.startsWith("Windows")) {
            midia = midia.replaceAll("/", "\\\\");
        } else if (os.startsWith("Linux")) {
        }

        liberarPlayer();
        mediaPlayerComponent = new EmbeddedMediaPlayerComponent();
        vp = mediaPlayerComponent.getMediaPlayer();
        MediaPlayerFactory mediaPlayerFactory = TocarMidia.mediaPlayerFactory = new MediaPlayerFactory();

        SwingUtilities.invokeLater(new Runnable() {
            public void run() {

                canvas.setVisible(true);

                TelaPrincipal.PnlVideo.setLayout(new BorderLayout());
                TelaPrincipal.PnlVideo.add(canvas, null);

                vp.setVideoSurface(mediaPlayerFactory.newVideoSurface(canvas));
                vp.playMedia(midia, new String[0]);
                vp.parseMedia();

                // Unlike tocarVideo, the length is read once with no waiting loop. A length still
                // 0 here is treated as a defective media.
                double d = vp.getMediaMeta().getLength();
                double ds = d / 1000;
                duracaoMidia = (int) ds;

                // A midia deverá ter uma duracao maior que 0 PARA SER EXECUTADA!
                if (duracaoMidia > 0) {
                    try {

                        controleMidias.tocandoAgora(m);

                        // Converte a posição em segundos para fração da duração
                        float pos = posicao * 100f / duracaoMidia;
                        pos = pos / 100;

                        // Muda a posicao...
                        if (posicao >= 5) {
                            vp.setPosition(pos);
                        }

                        TelaPrincipal.PnlVideo.setVisible(true);
                        TelaPrincipal.PnlVideo.updateUI();

                        canvas.setBackground(Color.BLACK);

                        // For audio, the canvas and video panel are hidden, and only the progress
                        // bar and time label show.
                        canvas.setVisible(false);
                        
                        // OCULTA O PLAYER
                        TelaPrincipal.PnlVideo.setVisible(false);
                    
                        // Ajusta o progress
                        TelaPrincipal.PBMidia.setValue(0);
                        TelaPrincipal.PBMidia.setMaximum(duracaoMidia);
                        TelaPrincipal.PBMidia.setVisible(true);

                        // Deixa o player em tamnho pequeno
                        telaVideo(false);

                        // Redesenha o canvas
                        canvas.repaint();

                        volumeMidia(volume);// Definer o volume

                        vp.setVolume(controleMidias.getVolumeMidias());// Definer o volume  

                        controleMidias.setVideoTocando(false);

                        iniciarTempo();

                    } catch (Exception ex) {
                        erroMidia(m);
                    }
                } else {
                    vp.stop();
                    // Ocorreu erro nesta midia!
                    erroMidia(m);
                }

            }

        });

    }

    // Reproduz efeitos
    public void tocarEfeitos(String midia) {
        try {
            File file = new File(midia);
            String arq = file.getCanonicalPath();
            if (file.exists()) {
                // The effect volume is a tenth of the media volume, and at most 0.03 when the
                // media volume is below 30. For example, media volume 80 gives 8, which becomes
                // 0.08 on the JavaFX 0.0 to 1.0 scale.
                double d = (controleMidias.getVolumeMidias() * 10 / 100);

                if (controleMidias.getVolumeMidias() < 30) {
                    d = 3;
                }

                int volumeEfeito = (int) d;

                if (volumeEfeito <= 0) {
                    volumeEfeito = 5;
                }

                Double vm = new Double(volumeEfeito) / 100;

                // JavaFX Media takes a URI string, not a file path.
                String musica = new File(arq).toURI().toString();

                tocador = new MediaPlayer(new Media(musica));
                tocador.setVolume(vm);
                tocador.play();
            } else {
                mensagensPrincipal.exibirMsg("ARQUIVO DE SOM EFEITO NÃO ENCONTRADO.", Color.red);
                funcoesGlobais.gravarLog("ARQUIVO EFEITO NÃO ENCONTRADO: " + midia);
            }
        } catch (Exception ex) {
            mensagensPrincipal.exibirMsg("ERRO TOCANDO EFEITO.", Color.red);
            funcoesGlobais.gravarLog("ERRO TOCANDO EFEITO: " + midia);
        }
    }

    public void pararMusica() {
        telaVideo(false);
        controleMidias.setVideoTocando(false);
        vp.stop();
    }

    // Stops and releases the last play's player, with the component's own factory, and the factory
    private void liberarPlayer() {
        if (mediaPlayerComponent != null) {
            vp.stop();
            mediaPlayerComponent.release(true);
            mediaPlayerFactory.release();
        }
    }

    public void volumeSoma() {
        volumeSomador = carregaConfig.getValorAumentarVolume();
    }

    // Controla o volume da midia
    public void volumeMidia(int vol) {

        if (controleMidias.isMidiaTocando()) {

            if (vp.isMute()) {
                vp.mute(false);
            }

            volumeSoma();

            // With the configured volume at 0, the player's volume is not changed here.
            if (controleMidias.getVolumeMidias() > 0) {

                // Muda o volume
                vp.setVolume(vol + volumeSomador);
            }
        }
    }

    // $m = midia com problema - qnd erro... Ex: arq nao existe
    public void erroMidia(String m) {

        // Demo is cleared before fimMidia runs, so fimMidia moves the queue on as after any media.
        controleMidias.setTocandoDemo(false);
        controleMidias.setMidiaTocando(false);
        carregandoMidia = false; // A carga terminou (com erro)
        mensagensPrincipal.exibirMsg("MÍDIA COM DEFEITO!", Color.red);
        funcoesGlobais.gravarLog("MÍDIA COM DEFEITO: " + m);

        // Limpa a label de "tocando agora"
        TelaPrincipal.LblTocandoAgora.setText("");

        // Gives back one credit before fimMidia moves the queue on; a preview took none.
        if (!controleMidias.isTocandoPreviaMidia()) {
            carregaConfigCreditos.devolverCreditos(1); // Devolve o credito em caso de erro na mídia
        }

        fimMidia(); // Colocará na fila de espera uma nova musica
    }

    // $m = midia
    // $pos = posicao de parada (stop()), se for iniciar do zero... $pos = 0.
    public void tocarMidia(String m, int pos) {

        // Stays true until iniciarTempo runs for the new media.
        carregandoMidia = true;
        normalizouSom = false;

        // Desmuta o áudio do PULSE
        funcoesGlobais.linuxComandoTerminal("pactl set-sink-mute 0 0");
        funcoesGlobais.linuxComandoTerminal("pactl set-sink-mute 1 0");

        ++contador;
        ++contaMidiasTocadas;

        // On Linux, every second media restarts pulseaudio and reapplies volume and unmute on
        // sinks 0 and 1. The counter then returns to 0.
        if (funcoesGlobais.getSISTEMA_OPERACIONAL().equals("linux") && contaMidiasTocadas == 2) {
            System.out.println("EncerrouPulse");

            funcoesGlobais.linuxComandoTerminal("killall pulseaudio");
            funcoesGlobais.linuxComandoTerminal("pactl -- set-sink-volume 0 " + carregaConfig.getVolumeMixerPrincipal() + "%");
            funcoesGlobais.linuxComandoTerminal("pactl set-sink-mute 0 0");

            funcoesGlobais.linuxComandoTerminal("pactl -- set-sink-volume 1 " + carregaConfig.getVolumeMixerPrincipal() + "%");
            funcoesGlobais.linuxComandoTerminal("pactl set-sink-mute 1 0");
            contaMidiasTocadas = 0;
        }

        TelaPrincipal.LblTocandoAgora.setForeground(Color.BLACK);

        // Inicializa a LibX
        LibXUtil.initialise();

        // Configura o album que está sendo tocado para exibir as mais tocadas.
        if (controleMidias.isTocandoDemo() == false) {
            // Demo plays are not counted in the most-played albums.
            controleAsMaisTocadas.addAlbum(m);
        }

        String msg[];
        // Reaalitar parada pelo usuario
        controleMidias.setParouMidiaPeloUsuario(false);

        // Metodo que determina a pos da midia "karaoke ou filmes mp4". Retorna: true ou false.
        if (!funcoesGlobais.isKaraoke(m, pos)) {

            // Se veio de um stop a pos nao ficará zerada
            contaTempoMidia = pos;
            if (pos < 5) {
                contaTempoMidia = 0;
            }

            // The media being started is the head of the waiting list, so it is removed before
            // playing.
            listaEmEspera.removerDaLista(0);

            int t = 10;
            msg = new String[t];

            msg[0] = "INICIANDO A DIVERSÃO...";
            msg[1] = "OPA! VAMOS CURTIR...";
            msg[2] = "CURTA A MÚSICA E NÃO AS DROGAS...";
            msg[3] = "BEBA COM MODERAÇÃO...";
            msg[4] = "LET'S DANCE BABY...";
            msg[5] = "RESPEITE A VIDA...";
            msg[6] = "RESPEITE OS MAIS VELHOS...";
            msg[7] = "VAMOS CURTIR...";
            msg[8] = "EITA VIDA BOA...";
            msg[9] = "VIVER E NÃO TER VERGONHA DE SER FELIZ...";

            Random n = new Random();

            if (carregaConfig.isExibirApenasMsgOrdemEspera() == false) {
                mensagensPrincipal.exibirMsg(msg[n.nextInt(t)], Color.BLUE);
            }

            simulateKeyPress.ExibirTocandoAgora(m);//Alimenta tocandoagora para exibir mensagem que foi pedida pelo celular

            // The actual play starts on the 200 ms timer, not in this call.
            timerTocarMidia.iniciar(m, pos);
        }

        // Exbir a tela chama cantor
        if (m.toLowerCase().indexOf("karaoke_tk") > -1) {
            System.out.println("TELA CHAMA CANTOR:");

            midiaKaraoke = m;
            posKaraoke = pos;
            // Removed here, as the normal branch does, while a resume still guards the list
            listaEmEspera.removerDaLista(0);

            // Toca o som de espera do cantor
            if (carregaConfigKaraoke.isTocarSomEsperaCantor() && controleMidias.isTocandoDemo() == false) {
                tocarEfeitos("./audio/chama_cantor.wav");
            }

            executarMidiaKaraoke();
        }

    }

    // $m = midia;     $pos = posicao
    public void tocarMidiaKaraoke(String m, int pos) {

        // Para o timer
        timerContaTempoMidias.parar();

        controleMidias.setParouMidiaPeloUsuario(false);
        controleMidias.setTocandoKaraoke(true);

        // Se veio de um stop a pos nao ficará zerada
        contaTempoMidia = pos;

        if (carregaConfig.isExibirApenasMsgOrdemEspera() == false) {
            mensagensPrincipal.exibirMsg("AGUARDE...", Color.red);
        }        
        
        timerTocarMidia.iniciar(m, pos);

        // exibir tela de lista de arquivo em espera
        TelaPrincipal.ScrollPaneListEspera.setVisible(true);
    }

    public class TimerTocarMidia implements ActionListener {

        private final Timer timerTocar = new Timer(200, this);
        private String midia;
        private int pos;

        public void iniciar(String m, int p) {
            midia = m;
            pos = p;
            timerTocar.stop();
            timerTocar.start();
        }

        public void parar() {
            timerTocar.stop();
        }

        @Override
        public void actionPerformed(ActionEvent e) {

            // Stopping on the first tick makes this a one-shot 200 ms delay. Calling iniciar again
            // before it fires replaces midia and pos, so only the last request is played.
            timerTocar.stop();

            // VERIFICA SE MIDIA TOCANDO É DE VIDEO (v) OU AUDIO
            if (funcoesGlobais.retornarTipoMidia(midia).equals("v")) {
                tocarVideo(midia, pos);
            } else {
                tocarMusica(midia, pos);
            }

            // Controla a exibição dos slides com a midia tocando
            if (carregaConfig.isUsarDualVideo() == true) {
                telaDualVideo.iniciarControle();
            } else {
                timerTelaSlideShow.iniciar();
            }

            // vp already refers to the new player here, because tocarVideo and tocarMusica replace
            // it before scheduling their Runnable.
            vp.mute(false);// Desliga o mute se tiver ligado
            vp.setVolume(controleMidias.getVolumeMidias());// Vonfigura o último volume atual        

        }
    }

    // PARA TODO O PROCESSO DA MIDIA TOCANDO
    public void pararMidia() {

        // Remove mensagem que foi exibida pelo celular
        simulateKeyPress.setMidiaTocandoagora("");

        // OCULTA O PLAYER DE VIDEO
        telaVideo(false);

        // Liga ou desliga o microfone
        if (carregaConfigKaraoke.isDesligarMicNaoKaraoke()) {
            carregaConfigKaraoke.controleMicofone("off");
        } else {
            carregaConfigKaraoke.controleMicofone("on");
        }

        // While this is true, criarArquivoMidiaTocando writes nothing. It is set back to false
        // only when a media was playing.
        parouMidia = true;

        String arquivo = "midia_tocando.properties";
        File f = new File(arquivo);
        // Deleting the recovery file means a normal stop is not resumed on the next start.
        if (f.exists()) {
            f.delete();
        }

        // Apaga a posicao da tela de tocando daqui
        TelaPrincipal.LblContaTempo.setVisible(false);

        if (carregaConfig.isUsarDualVideo() == false) {
            // Oculta o vídeo
            TelaPrincipal.PnlVideo.setVisible(false);
        }else{
            TelaDualVideo.PnlVideo.setVisible(false);
        }
        
        TelaPrincipal.LblContaTempo.setVisible(false);

        TelaPrincipal.PBMidia.setVisible(false);

        if (controleMidias.isMidiaTocando()) {

            // Para o timer e configura ao padrao  
            timerContaTempoMidias.parar();

            controleMidias.setVideoTocando(false);

            // Finaliza a midia no controle
            controleMidias.fimMidia();

            // Verifica se estava tocando video ou musica
            if (controleMidias.isVideoTocando()) {
                telaVideo(false);
                pararVideo();
            } else {
                pararMusica();
            }

            contaTempoTelaTocandoAgora = 0; // Zera o tempo quando parar a music para que nao reinicie a tela "Tocando agora"
            parouMidia = false;

            fimMidia();
        }
    }

    // Finaliza a midia e toca a proxima da lista de espera
    public void fimMidia() {
        
        // Para a midia se estiver tocando
        if (controleMidias.isVideoTocando()) {
            pararVideo();
        }

        // No modo somente karaoke, habilita tocar automaticamente apos parar
        if (carregaConfigKaraoke.isModoSomenteKaraoke()) {
            // In karaoke-only mode, the top screen is given a close countdown of 10 each time a
            // media ends.
            carregaConfigMidias.setTocarMidiaAutoAposParar(true);
            telaSomenteKaraokeTop.setContaTempoFechar(10);
        }

        // Somente tocará nova midia caso nao tenha parado pelo usuario ou estiver tocano demo sem midia em espera
        if (controleMidias.isParouMidiaPeloUsuario() || controleMidias.isTocandoDemo() && listaEmEspera.getNumMidiasEmEspera() == 0) {

            if (carregaConfigKaraoke.isModoSomenteKaraoke() && listaEmEspera.getNumMidiasEmEspera() == 0 && funcoesGlobais.isModoJukebox() == false) {
                funcoesGlobais.exibirTelaSomenteKaraoke();
            }

        } else {

                controleMidias.setTocandoDemo(false); // A proxima da lista nao é demo
                // Se estava tocando karaoke, exibe a nota ou toca a proxima
                if (controleMidias.isTocandoKaraoke()) {

                    controleMidias.setTocandoKaraoke(false);
                    //Iniciará somente se for configurado a exibição de pontuação de karaoke
                    if (carregaConfigKaraoke.isExibirPontuacao()) {

                        System.out.println("NOTA KARAOKE");
                        funcoesGlobais.exibirNota();

                    } else {

                        if (carregaConfigKaraoke.isModoSomenteKaraoke()) {
                            funcoesGlobais.exibirTelaSomenteKaraoke();
                        }
                        
                        if (listaEmEspera.getNumMidiasEmEspera() > 0) {

                            CarregaConfigPropagandas carregaConfigPropagandas = new CarregaConfigPropagandas();                    

                            if (carregaConfigPropagandas.isReproduzirCadaMusica()) {

                                carregaConfigPropagandas.tocarVinheta();

                            } else {
                                // tocarMidia removes index 0 of the waiting list itself, so the
                                // head is read here and not removed.
                                String m = carregaListaEmEspera.getListPathMidiasEmEspera().get(0);
                                tocarMidia(m, 0);
                            }                            
                        }
                    }
                } else {// Tocar proxima da lista de espera

                    // verifica se existe musica em espera
                    if (listaEmEspera.getNumMidiasEmEspera() > 0) {                                                

                        CarregaConfigPropagandas carregaConfigPropagandas = new CarregaConfigPropagandas();                    

                        if (carregaConfigPropagandas.isReproduzirCadaMusica()) {

                            carregaConfigPropagandas.tocarVinheta();

                        } else {

                            String m = carregaListaEmEspera.getListPathMidiasEmEspera().get(0);
                            tocarMidia(m, 0);
                        }                        
                    }
                }
        }

        // These flags are cleared after tocarMidia may have queued the next media. That is fine
        // because the next media only starts on TimerTocarMidia's later tick, and only
        // iniciarTempo sets midiaTocando back to true.
        controleMidias.setTocandoDemo(false);
        controleMidias.setMidiaTocando(false);
        controleMidias.setTocandoKaraoke(false);

        // Sem dual video, exibe o slide
        if (carregaConfig.isUsarDualVideo() == false) {
            timerTelaSlideShow.iniciar();
        }

        controleMidias.setParouMidiaPeloUsuario(false);
    }

    // Aguarda a tela de espera do cantor fechar e toca o karaoke
    public void executarMidiaKaraoke() {

        Thread waitingThread = new Thread() {

            @Override
            public void run() {

                // Polls every 500 ms. midiaKaraoke and posKaraoke are read only after the screen
                // closes, so a later tocarMidia call made before then changes what is played.
                while (funcoesGlobais.isEsperaCantorVisivel()) {
                    try {
                        Thread.sleep(500);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                // Handed to the Swing event thread, as the player and screens are changed there
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        tocarMidiaKaraoke(midiaKaraoke, posKaraoke);
                    }
                });
            }
        };

        // Inicia a thread
        waitingThread.start();
    }    
    
    
    
    public String converterTempo(int input) {

        int horas = input / 3600;
        // Splits seconds into zero-padded fields. For example, 3725 gives 01:02:05. Hours of 100
        // or more show three digits.
        int minutos = (input - (horas * 3600)) / 60;
        int segundos = (input - (horas * 3600) - (minutos * 60));

        String h = "" + horas, m = "" + minutos, s = "" + segundos;
        if (h.length() == 1) {
            h = "0" + horas;
        }
        if (m.length() == 1) {
            m = "0" + minutos;
        }
        if (s.length() == 1) {
            s = "0" + segundos;
        }

        return h + ":" + m + ":" + s;
    }

    // Inicia a contagem do tempo assim que o player começar a tocar e para ao terminar/trocar de midia
    private void iniciarTempo() {
        // Inicializa a variavel de carregando midia para false ao iniciar o tempo da midia
        carregandoMidia = false;

        // Seta tempo 
        TelaPrincipal.LblContaTempo.setText("00:00:00/" + converterTempo(duracaoMidia));
        TelaPrincipal.LblContaTempo.setVisible(true);

        // Para o timer e configura ao padrao
        timerContaTempoMidias.parar();

        timerContaTempoMidias.iniciar();
        // The timer's first tick comes 1 s after iniciar, so this flag is already true when that
        // tick checks isMidiaTocando.
        controleMidias.setMidiaTocando(true);
    }

    public String getTipoMidiaTocando() {
        return tipoMidiaTocando;
    }

    public void setTipoMidiaTocando(String tipoMidiaTocando) {
        this.tipoMidiaTocando = tipoMidiaTocando;
    }

    public int getContaTempoTelaTocandoAgora() {
        return contaTempoTelaTocandoAgora;
    }

    public void setContaTempoTelaTocandoAgora(int contaTempoTelaTocandoAgora) {
        this.contaTempoTelaTocandoAgora = contaTempoTelaTocandoAgora;
    }

    // para a midia tocando e fecha o video
    public void pararVideo() {
        timerContaTempoMidias.parar();
        contaTempoDadosVideo = 0;
        telaVideo(false);
        controleMidias.setVideoTocando(false);
        vp.stop();
    }

    // Essa será chamada para qualquer modalidade, video ou audio, e grava os dados da midia tocando
    public void criarArquivoMidiaTocando() {

        // Somente irá salvar o arquivo que está tocando caso não seja o karaoke demo 
        // caso o player não esteja tocando qualquer mídia ele não irá salvar o arquivo
        if (controleMidias.isTocandoDemo() == false && controleMidias.isMidiaTocando() && parouMidia == false) {

            try {

                Properties props = new Properties();
                // Rewritten on every timer tick with the file and elapsed seconds, so a restart
                // can resume near where playback stopped.
                props.setProperty("midia", fileName);
                props.setProperty("posicao", "" + contaTempoMidia);

                String arquivo = "midia_tocando.properties";

                File f = new File(arquivo);
                try (OutputStream out = new FileOutputStream(f)) {
                    props.store(out, "DADOS MIDIA TOCANDO");
                }
            } catch (Exception e) {
                mensagensPrincipal.exibirMsg("ERRO GRAVANDO DADOS MIDIA EM ESPERA!", Color.red);
            }
        }
    }


    public boolean isCarregandoMidia() {
        return carregandoMidia;
    }

    public void setCarregandoMidia(boolean carregandoMidia) {
        this.carregandoMidia = carregandoMidia;
    }

}
