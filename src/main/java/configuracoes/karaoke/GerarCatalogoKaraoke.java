/*
 * Rebuilds the karaoke index from album folders whose path contains "karaoke_tk". The karaoke
 * folder is deleted and recreated, and each compatible media file gets a NNNNN_kar.properties file
 * pointing to its path. A CATALOGO_KARAOKE.html table then lists code, song and album.
 * gerarCatalogo calls estadoFrame(false), disables the button and starts a 500 ms Swing timer; the
 * whole job then runs inside that timer's actionPerformed on the event dispatch thread.
 * criarArquivo fills three static lists in step, and criarCatalogo turns them into the HTML. The
 * erro field is cleared at the start and set by either writer, and it decides whether the success
 * message is shown.
 */
package configuracoes.karaoke;

import funcoes.FuncoesGlobais;

import inicializacao.CarregaAlbuns;
import inicializacao.CarregaConfigKaraoke;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Properties;

import javax.swing.Timer;

import ralrevia.ControleMidias;

import telas.Configuracoes;

public class GerarCatalogoKaraoke {

    CarregaAlbuns carregaAlbuns = new CarregaAlbuns();
    FuncoesGlobais funcoesGlobais = new FuncoesGlobais();
    ControleMidias controleMidias = new ControleMidias();
    CarregaConfigKaraoke carregaConfigKaraoke = new CarregaConfigKaraoke();

    TimerIniciarCatalogo timerIniciarCatalogo = new TimerIniciarCatalogo();

    ConfigKaraoke configKaraoke = new ConfigKaraoke();

    /**
     * These three lists run in parallel: index i in each one describes the same media file,
     * because criarArquivo appends to all three together.
     */
    private static ArrayList<String> listAlbum = new ArrayList<>();
    private static ArrayList<String> listMidia = new ArrayList<>();
    private static ArrayList<String> listNumMidia = new ArrayList<>();

    /**
     * Cleared by gerarCatalogo and set by criarArquivo or criarCatalogo on any exception.
     */
    boolean erro;

    public void gerarCatalogo() {
        Configuracoes.BtnGerarCatalogoKaraoke.setText("GERANDO...");
        erro = false;
        funcoesGlobais.estadoFrame(false);
        Configuracoes.BtnGerarCatalogoKaraoke.setEnabled(false);
        timerIniciarCatalogo.iniciarCatalogo();
    }

    public class TimerIniciarCatalogo implements ActionListener {

        /**
         * A Swing Timer repeats by default, so actionPerformed stops it on its first firing to run
         * the job only once.
         */
        private final Timer timer = new Timer(500, this);

        String tarefa = null;
        File file;

        public void iniciarCatalogo() {
            // Stopping before starting restarts the 500 ms countdown, so repeated calls before it
            // fires still give a single run.
            timer.stop();
            timer.start();
        }

        @Override
        public void actionPerformed(ActionEvent e) {

            // This value is overwritten for every file below, based on whether the numeric
            // database file exists.
            carregaConfigKaraoke.setGerarCatalogoCodigoOriginalDoKaraoke(Configuracoes.ChkCatatalogoKaraokeNomeArquivo.isSelected());

            timer.stop();

            // Emptied so that each run's catalog lists only the files found in that run.
            listMidia.clear();
            listAlbum.clear();
            listNumMidia.clear();

            File folderKar = new File(carregaConfigKaraoke.getPASTA_KARAOKE());
            File folderMidias = new File(carregaAlbuns.getPASTA_ALBUNS());

            String ext = "";
            String pastaAlbum = "";
            int contaMidias = 0;

            // The karaoke folder is deleted and recreated, so no properties file from an earlier
            // run remains. mkdir creates only the last folder level.
            funcoesGlobais.deleteDirectory(folderKar);

            if (!folderKar.exists()) {
                folderKar.mkdir();
            }

            // The loop starts at 1, so the first album in the list is never scanned.
            for (int i = 1; i <= carregaAlbuns.getListAlbuns().size() - 1; i++) {

                pastaAlbum = funcoesGlobais.retornaPastaMidia(carregaAlbuns.getPASTA_ALBUNS() + "/" + carregaAlbuns.getListAlbuns().get(i));

                String arrayNomeAlbum[] = pastaAlbum.split("/");
                String nomeAlbum = arrayNomeAlbum[arrayNomeAlbum.length - 1];

                folderMidias = new File(pastaAlbum);

                File[] listOfFiles = folderMidias.listFiles();

                // listOfFiles is null when the album folder is gone from the disk.
                if (pastaAlbum.toLowerCase().indexOf("karaoke_tk") > -1 && listOfFiles != null) {
                    for (File file : listOfFiles) {

                        boolean podeAdd = false;

                        ext = "." + funcoesGlobais.getFileExtension(file.getName());

                        // Only files that extCompativel accepts get a code. Other files in the
                        // folder are skipped without changing the counter.
                        if (controleMidias.extCompativel(file)) {
                            podeAdd = true;
                        }

                        if (podeAdd) {

                            // If the numeric database file exists, the number comes from the file
                            // name, and a file whose name is not a number has no code and is left
                            // out. Otherwise it is a counter that runs across all albums and
                            // starts at 1. For example, "00042.avi" split on ".avi" gives "00042",
                            // which is 42. split takes a regex, so the dot matches any character.
                            carregaConfigKaraoke.setGerarCatalogoCodigoOriginalDoKaraoke(false);

                            File f = new File(carregaConfigKaraoke.getARQUIVO_BD_KARAOKE_NUMERICO());

                            if (f.exists()) {
                                carregaConfigKaraoke.setGerarCatalogoCodigoOriginalDoKaraoke(true);
                            }

                            if (carregaConfigKaraoke.isGerarCatalogoCodigoOriginalDoKaraoke()) {
                                String nomeMida = file.getName();

                                String nomeMidia[] = nomeMida.split(ext);

                                int c;
                                try {
                                    c = new Integer(nomeMidia[0]);
                                } catch (NumberFormatException ex) {
                                    continue;
                                }
                                // In file-name mode, two files with the same number, such as in
                                // different albums, map to the same properties file name. The
                                // later one overwrites the earlier file, but both still appear as
                                // rows in the HTML.
                                contaMidias = c;
                            } else {
                                contaMidias++;
                            }

                            criarArquivo(contaMidias, pastaAlbum, file.getName());
                        }
                    }

                }

            }

            // The HTML is written even if some criarArquivo calls failed, and it lists those files
            // too.
            criarCatalogo();

            // The success message, re-enabling the only-karaoke checkbox and setAtualizarSistema
            // all happen only when neither writer failed.
            if (!erro) {
                File f = new File("CATALOGO_KARAOKE.html");

                funcoesGlobais.caixaInformacao("CATÁLOGO CRIADO COM SUCESSO! \n" + f.getAbsoluteFile());
                Configuracoes.ChkModoSomenteKaraoke.setEnabled(true);
                funcoesGlobais.setAtualizarSistema(true);
            }

            Configuracoes.BtnGerarCatalogoKaraoke.setText("GERAR CATÁLOGO PARA IMPRESSÃO");

            // The frame and button are restored whether or not there was an error.
            funcoesGlobais.estadoFrame(true);

            Configuracoes.BtnGerarCatalogoKaraoke.setEnabled(true);

        }

    }

    /**
     * The number is formatted by zeroPad(numero, 5) and used both as the catalog code and as the
     * properties file name prefix. The lists are appended before the file is written, so a failed
     * write still leaves the entry in the catalog.
     */
    public void criarArquivo(int numero, String pastaAlbum, String midia) {
        try {

            String numMida = funcoesGlobais.zeroPad(numero, 5);
            listNumMidia.add(numMida);

            listMidia.add(midia);
            listAlbum.add(pastaAlbum);

            Properties props = new Properties();
            // The single key "pasta" holds the album folder joined with the media file name by
            // "/".
            props.setProperty("pasta", "" + pastaAlbum + "/" + midia);

            File f = new File(carregaConfigKaraoke.getPASTA_KARAOKE() + "/" + numMida + "_kar.properties");

            OutputStream out = new FileOutputStream(f);

            props.store(out, "MÍDIA KARAOKE");

            out.close();

        } catch (Exception e) {
            // The loop in actionPerformed keeps going after this, so each file that fails shows
            // its own error message.
            erro = true;
            funcoesGlobais.erroMensagem("ERRO SALVANDO DADOS MÍDAS KARAOKÊ!");
        }

    }

    /**
     * Builds the whole page in one string and writes it once. The file is written in UTF-8,
     * matching the charset declared in the meta tag.
     */
    public void criarCatalogo() {

        try {

            final FileWriter arquivo = new FileWriter(new File("CATALOGO_KARAOKE.html"), StandardCharsets.UTF_8);

            final PrintWriter gravarArq = new PrintWriter(arquivo);

            String midia;
            String xml = "<!DOCTYPE html PUBLIC \"-//W3C//DTD XHTML 1.0 Transitional//EN\" \"http://www.w3.org/TR/xhtml1/DTD/xhtml1-transitional.dtd\">";
            xml += "<html xmlns=\"http://www.w3.org/1999/xhtml\">";
            xml += "<head>";
            xml += "<meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\" />";
            xml += "<title>CATALOGO KARAOKE</title>";
            xml += "</head>";
            xml += "<body>";
            xml += "<table width=\"100%\" border=\"1\" cellpadding=\"0\" cellspacing=\"0\">";
            xml += "    <tr>";
            xml += "        <td align=\"center\" width=\"100\" bgcolor=\"#000000\"><font color=\"#FFFFFF\">CÓDIGO: </font></td>";
            xml += "        <td align=\"center\" width=\"500\" bgcolor=\"#000000\"><font color=\"#FFFFFF\">MÚSICA:</font></td>";
            xml += "        <td align=\"center\" bgcolor=\"#000000\"><font color=\"#FFFFFF\">ÁLBUM</font></td>";
            xml += "    </tr>";

            // One row for each code, taking the song and album from the same index in the other
            // two lists.
            for (int i = 0; i <= listNumMidia.size() - 1; i++) {
                xml += "    <tr>";

                midia = funcoesGlobais.retiraExtensao(listMidia.get(i));

                // The album column shows only the last path segment, upper-cased.
                String album[] = listAlbum.get(i).split("/");
                String nomeAlbum = album[album.length - 1];

                xml += "<td>" + listNumMidia.get(i) + "</td>";
                xml += "<td>" + midia.toUpperCase() + "</td>";
                xml += "<td>" + nomeAlbum.toUpperCase() + "</td>";

                xml += "    </tr>";

            }

            xml += "</table>";
            xml += "</body>";
            xml += "</html>";

            gravarArq.print(xml);

            arquivo.close();

        } catch (Exception e) {
            // A failure here also blocks the success message in actionPerformed.
            erro = true;
            funcoesGlobais.erroMensagem("ERRO CRIANDO CATÁLOGO DE KARAOKÊ!");
        }

    }

}
