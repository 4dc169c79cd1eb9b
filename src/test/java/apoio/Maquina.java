/*
 * Builds a test machine in the working directory and drives the real program through it. preparar
 * empties the folder and copies the project's config, imagens and audio, then album, wav, albuns
 * and catalogo make media and album properties. config edits settings files before iniciar, which
 * starts a daemon that closes dialogs and builds TelaPrincipal on the event thread. tecla
 * dispatches synthetic key events synchronously, and ate polls a condition on the event thread
 * until a deadline. caixas is static and keeps the texts of every dialog closed during the JVM
 * run.
 */
package apoio;

import java.awt.Window;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Properties;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import telas.TelaPrincipal;

/**
 * A machine for the tests: the working directory (Surefire's, target/trabalho) laid out as the
 * program's folder, media made on the spot, the program started as its main does, keys typed
 * into the main screen's key field, and message boxes answered and remembered.
 */
public class Maquina {

    /**
     * Resolved to an absolute path when the class loads, so the paths written into properties
     * files do not depend on later directory changes.
     */
    public static final File MIDIAS = new File("midias").getAbsoluteFile();
    /**
     * Filled from the event thread by responderCaixas; nothing here ever clears it.
     */
    public static final List<String> caixas = new ArrayList<>();

    /** Empties the working directory and copies config/, imagens/ and audio/ of the project. */
    public static void preparar() throws Exception {
        // Without the basedir property, the project root is taken as two levels up, which fits a
        // working directory of target/trabalho.
        File base = new File(System.getProperty("basedir", "../.."));
        File[] restos = new File(".").getAbsoluteFile().listFiles();
        // Every entry of the working directory is removed, including files and folders left by an
        // earlier test class.
        for (File f : restos) {
            apagar(f.toPath());
        }
        for (String pasta : new String[]{"config", "imagens", "audio"}) {
            copiar(new File(base, pasta).toPath(), new File(pasta).toPath());
        }
        MIDIAS.mkdirs();
        new File("albuns").mkdirs();
    }

    /** An album folder (under midias/, or midias/karaoke_tk/ for karaoke) with its media. */
    public static File album(String nome, String... midias) throws Exception {
        File pasta = new File(MIDIAS, nome);
        pasta.mkdirs();
        for (String m : midias) {
            File f = new File(pasta, m);
            // Only .mp4 names get the /video.mp4 test resource. Every other name, whatever its
            // extension, gets a 2-second silent WAV. With no names given, the folder is left
            // empty.
            if (m.endsWith(".mp4")) {
                try (InputStream in = Maquina.class.getResourceAsStream("/video.mp4")) {
                    Files.copy(in, f.toPath(), StandardCopyOption.REPLACE_EXISTING);
                }
            } else {
                wav(f, 2);
            }
        }
        return pasta;
    }

    /** Silent 8 kHz WAV of the given seconds. */
    public static void wav(File f, int segundos) throws Exception {
        // 8000 Hz, 16-bit, mono, signed and little-endian gives 2 bytes per frame. For 6 seconds
        // that is 96000 zero bytes and 48000 frames, all silence.
        AudioFormat formato = new AudioFormat(8000, 16, 1, true, false);
        byte[] dados = new byte[8000 * 2 * segundos];
        AudioInputStream som = new AudioInputStream(new java.io.ByteArrayInputStream(dados), formato, 8000 * segundos);
        AudioSystem.write(som, AudioFileFormat.Type.WAVE, f);
    }

    /** The catalogue as the settings screen writes it: one album file per media folder. */
    public static void catalogo() throws Exception {
        List<File> pastas = new ArrayList<>();
        // Files.walk includes MIDIAS itself and nested folders such as karaoke_tk/Kar, and each
        // becomes a candidate album.
        try (Stream<Path> s = Files.walk(MIDIAS.toPath())) {
            s.map(Path::toFile).filter(File::isDirectory).forEach(pastas::add);
        }
        for (File p : pastas) {
            File[] arquivos = p.listFiles(File::isFile);
            // Folders with no files of their own, like karaoke_tk or MIDIAS itself, get no album
            // file.
            if (arquivos.length > 0) {
                Properties props = new Properties();
                props.setProperty("pasta", p.getAbsolutePath());
                props.setProperty("nomePasta", p.getName());
                props.setProperty("oculto", "false");
                // The file name is the folder name in upper case, so "Banda 01" becomes
                // albuns/BANDA 01.properties, the name the screens show.
                gravar(new File("albuns/" + p.getName().toUpperCase() + ".properties"), props);
            }
        }
        Properties cat = new Properties();
        // The catalogue lists a single root, MIDIAS, under pos0.
        cat.setProperty("total", "1");
        cat.setProperty("pos0", MIDIAS.getAbsolutePath());
        gravar(new File("config/catalogo.properties"), cat);
    }

    /** Twelve or more albums of two songs each, and the catalogue. */
    public static void albuns(int n) throws Exception {
        for (int i = 1; i <= n; i++) {
            // Two-digit padding gives "Banda 01" to "Banda 12", so album names and their order
            // match what tests compare.
            String nn = String.format("%02d", i);
            album("Banda " + nn, "Musica A" + nn + ".wav", "Musica B" + nn + ".wav");
        }
        catalogo();
    }

    /** Sets one key of config/NAME.properties before the start. */
    public static void config(String nome, String chave, String valor) throws Exception {
        File f = new File("config/" + nome + ".properties");
        // A missing file yields empty Properties, so the first config call creates the file with
        // just this key.
        Properties props = ler(f);
        props.setProperty(chave, valor);
        gravar(f, props);
    }

    public static Properties ler(File f) throws Exception {
        Properties props = new Properties();
        if (f.exists()) {
            try (InputStream in = new FileInputStream(f)) {
                props.load(in);
            }
        }
        return props;
    }

    public static void gravar(File f, Properties props) throws Exception {
        // Creates missing parent folders such as listadeespera/ before writing.
        f.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(f)) {
            props.store(out, null);
        }
    }

    /** Starts the program as TelaPrincipal.main does, answering every message box. */
    public static TelaPrincipal iniciar() throws Exception {
        // Started first so dialogs that appear while the program starts are already answered.
        responderCaixas();
        // A one-element array carries the screen out of the lambda.
        TelaPrincipal[] tela = new TelaPrincipal[1];
        // Blocks the test thread until the screen is built and started on the event thread. The
        // one-second wait after that lets startup timers run.
        SwingUtilities.invokeAndWait(() -> {
            tela[0] = new TelaPrincipal();
            tela[0].iniciar();
        });
        esperar(1);
        return tela[0];
    }

    /** Presses and releases a key in the main screen's key field, as the keyboard does. */
    public static void tecla(int codigo) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            long t = System.currentTimeMillis();
            // dispatchEvent delivers both events synchronously to the field's listeners, with the
            // same timestamp and no character.
            TelaPrincipal.EdtGetKey.dispatchEvent(new KeyEvent(TelaPrincipal.EdtGetKey, KeyEvent.KEY_PRESSED, t, 0, codigo, KeyEvent.CHAR_UNDEFINED));
            TelaPrincipal.EdtGetKey.dispatchEvent(new KeyEvent(TelaPrincipal.EdtGetKey, KeyEvent.KEY_RELEASED, t, 0, codigo, KeyEvent.CHAR_UNDEFINED));
        });
        // An empty task waits until events that the handlers queued ahead of it have run.
        SwingUtilities.invokeAndWait(() -> { });
    }

    /** Waits until the condition holds (checked on the event thread), at most the seconds given. */
    public static boolean ate(int segundos, BooleanSupplier condicao) throws Exception {
        // Returns false on timeout instead of throwing, so callers wrap it in assertTrue. With
        // zero seconds the loop never runs and the result is false.
        long fim = System.currentTimeMillis() + segundos * 1000L;
        boolean[] ok = new boolean[1];
        while (System.currentTimeMillis() < fim) {
            // The condition is evaluated on the event thread so it reads Swing state between
            // events, then polled every 100 ms.
            SwingUtilities.invokeAndWait(() -> ok[0] = condicao.getAsBoolean());
            if (ok[0]) {
                return true;
            }
            Thread.sleep(100);
        }
        return false;
    }

    public static void esperar(double segundos) throws Exception {
        Thread.sleep((long) (segundos * 1000));
        // After sleeping, flushes the event queue so work triggered during the sleep has finished.
        SwingUtilities.invokeAndWait(() -> { });
    }

    /** Answers (closes) every message box shown, keeping its text in caixas. */
    public static void responderCaixas() {
        Thread t = new Thread(() -> {
            while (true) {
                try {
                    // Checks every 200 ms. Any exception, including an interrupt, ends the thread.
                    Thread.sleep(200);
                    SwingUtilities.invokeAndWait(() -> {
                        for (Window w : Window.getWindows()) {
                            // Every visible JDialog is disposed; its text is recorded only when it
                            // holds a JOptionPane.
                            if (w instanceof JDialog && w.isVisible()) {
                                JOptionPane p = achar((JDialog) w);
                                if (p != null) {
                                    caixas.add(String.valueOf(p.getMessage()));
                                }
                                w.dispose();
                            }
                        }
                    });
                } catch (Exception e) {
                    return;
                }
            }
        });
        // Daemon, so this endless loop never keeps the JVM alive after the tests.
        t.setDaemon(true);
        t.start();
    }

    /**
     * Depth-first search that returns the first JOptionPane in component order, or null.
     */
    private static JOptionPane achar(java.awt.Container c) {
        for (java.awt.Component filho : c.getComponents()) {
            if (filho instanceof JOptionPane) {
                return (JOptionPane) filho;
            }
            if (filho instanceof java.awt.Container) {
                JOptionPane p = achar((java.awt.Container) filho);
                if (p != null) {
                    return p;
                }
            }
        }
        return null;
    }

    private static void copiar(Path de, Path para) throws Exception {
        // Files.walk lists a folder before its contents, so each directory exists before files are
        // copied into it.
        try (Stream<Path> s = Files.walk(de)) {
            for (Path p : (Iterable<Path>) s::iterator) {
                // Resolving the relative path as a string maps each source path onto the target
                // tree, replacing existing files.
                Path alvo = para.resolve(de.relativize(p).toString());
                if (Files.isDirectory(p)) {
                    Files.createDirectories(alvo);
                } else {
                    Files.copy(p, alvo, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    private static void apagar(Path p) throws Exception {
        try (Stream<Path> s = Files.walk(p)) {
            // Reverse order puts a folder's entries before the folder itself, so files go before
            // the directories that held them. Failed deletions are ignored.
            s.sorted(Comparator.reverseOrder()).forEach(x -> x.toFile().delete());
        }
    }

    /** Presses and releases a key in the key field (first text field) of another screen. */
    public static void tecla(java.awt.Container tela, int codigo) throws Exception {
        // CHAR_UNDEFINED means the key never counts as a typed digit, for example in
        // TelaSomenteKaraokeTop.
        tecla(tela, codigo, KeyEvent.CHAR_UNDEFINED);
    }

    /** The same, with the key's character. */
    public static void tecla(java.awt.Container tela, int codigo, char c) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            // The field is looked up again on every call, on the event thread.
            java.awt.Component campo = campo(tela);
            long t = System.currentTimeMillis();
            campo.dispatchEvent(new KeyEvent(campo, KeyEvent.KEY_PRESSED, t, 0, codigo, c));
            campo.dispatchEvent(new KeyEvent(campo, KeyEvent.KEY_RELEASED, t, 0, codigo, c));
        });
        SwingUtilities.invokeAndWait(() -> { });
    }

    /**
     * Depth-first, returning the first JTextField in component order, or null when the container
     * has none.
     */
    private static java.awt.Component campo(java.awt.Container c) {
        for (java.awt.Component filho : c.getComponents()) {
            java.awt.Component achado = filho instanceof javax.swing.JTextField ? filho
                    : filho instanceof java.awt.Container ? campo((java.awt.Container) filho) : null;
            if (achado != null) {
                return achado;
            }
        }
        return null;
    }
}
