/*
 * Starts the machine with usarDualVideo on and checks that a TelaDualVideo window opens. Song data
 * and clip video must appear in that window while the main screen's video panel stays hidden.
 */
package telas;

import static apoio.Maquina.*;
import static org.junit.Assert.*;

import java.awt.Window;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import org.junit.Test;

import ralrevia.ControleMidias;

/** With usarDualVideo a second window shows the video, or slide videos, and the data. */
public class DualVideoTest {

    @Test
    public void segundaJanelaMostraDadosEVideo() throws Exception {
        preparar();
        albuns(12);
        // With 12 albums plus Clipes there are 13 albums, and Clipes sorts last.
        album("Clipes", "Clipe.mp4");
        catalogo();
        new File("slideshow").mkdirs();
        // Copies the test resource video into slideshow.
        try (InputStream in = getClass().getResourceAsStream("/video.mp4")) {
            Files.copy(in, new File("slideshow/slide.mp4").toPath());
        }
        config("config", "usarDualVideo", "true");
        config("creditos", "numCreditos", "5");
        iniciar();
        ControleMidias cm = new ControleMidias();
        // Scans every open window for a visible TelaDualVideo.
        assertTrue(ate(3, () -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof TelaDualVideo && w.isVisible()) {
                    return true;
                }
            }
            return false;
        }));

        tecla(KeyEvent.VK_ENTER);
        assertTrue(ate(5, () -> TelaDualVideo.PnlDadosVideo.isVisible()
                && "MUSICA A01 - BANDA 01".equals(TelaDualVideo.LblDadosVideo.getText())));
        // The first song is expected to last two seconds.
        assertTrue(TelaDualVideo.LblTempoDadosVideo.getText().endsWith("/00:00:02"));
        assertFalse(TelaPrincipal.PnlVideo.isVisible());
        assertTrue(ate(5, () -> !cm.isMidiaTocando() && !TelaDualVideo.PnlDadosVideo.isVisible()));

        // LEFT from the first album lands on Clipes, the last album.
        tecla(KeyEvent.VK_LEFT);
        assertEquals("CLIPES", TelaPrincipal.LblAlbum.getText());
        tecla(KeyEvent.VK_ENTER);
        assertTrue(ate(5, () -> cm.isVideoTocando() && TelaDualVideo.PnlVideo.isVisible()));
        assertFalse(TelaPrincipal.PnlVideo.isVisible());
    }
}
