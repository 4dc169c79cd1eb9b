package telas;

import static apoio.Maquina.*;
import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Set;

import javax.imageio.ImageIO;
import javax.swing.JFrame;
import javax.swing.JLabel;

import org.junit.Test;

import funcoes.FuncoesGlobais;
import inicializacao.CarregaConfigSlideShow;

/** The slide show when idle. */
public class TelaSlideShowTest {

    static FuncoesGlobais fg = new FuncoesGlobais();

    static Set<Object> icones(Container c, Set<Object> s) {
        for (Component f : c.getComponents()) {
            if (f instanceof JLabel && ((JLabel) f).getIcon() != null) {
                s.add(((JLabel) f).getIcon());
            }
            if (f instanceof Container) {
                icones((Container) f, s);
            }
        }
        return s;
    }

    @Test
    public void abreParadoTrocaImagensEFechaComTecla() throws Exception {
        preparar();
        albuns(12);
        new File("slideshow").mkdirs();
        for (Color c : new Color[]{Color.RED, Color.BLUE}) {
            BufferedImage img = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics g = img.getGraphics();
            g.setColor(c);
            g.fillRect(0, 0, 64, 48);
            ImageIO.write(img, "png", new File("slideshow/" + c.getRGB() + ".png"));
        }
        config("slideshow", "ativarSlide", "true");
        config("slideshow", "tempoIniciarSlide", "3");
        config("slideshow", "tempoMudarImagem", "1");
        iniciar();

        // teclas na tela principal recomeçam a contagem
        for (int i = 0; i < 4; i++) {
            esperar(1.5);
            tecla(KeyEvent.VK_RIGHT);
        }
        assertFalse(fg.isSlideShowAberto());
        assertTrue(ate(8, () -> fg.isSlideShowAberto()));
        JFrame slide = fg.getFrameTelaSlideShow();
        assertFalse(fg.getFramePrincipal().isVisible());
        Set<Object> antes = icones(slide, new HashSet<>());
        assertTrue(ate(4, () -> !icones(slide, new HashSet<>()).equals(antes)));

        // crédito no slide: entra e o slide continua
        tecla(slide, KeyEvent.VK_C);
        assertEquals("1", ler(new File("config/creditos.properties")).getProperty("numCreditos"));
        assertTrue(fg.isSlideShowAberto());

        // outra tecla fecha e volta a tela principal; parado de novo, o slide volta
        tecla(slide, KeyEvent.VK_RIGHT);
        assertTrue(ate(2, () -> !fg.isSlideShowAberto() && fg.getFramePrincipal().isVisible()));
        assertTrue(ate(10, () -> fg.isSlideShowAberto()));

        // sem imagens na pasta: o slide se desliga e a tela principal fica
        tecla(fg.getFrameTelaSlideShow(), KeyEvent.VK_RIGHT);
        for (File f : new File("slideshow").listFiles()) {
            f.delete();
        }
        new CarregaConfigSlideShow().carregar();
        assertTrue(ate(8, () -> !new CarregaConfigSlideShow().isAtivarSlide()));
        esperar(1);
        assertFalse(fg.getFrameTelaSlideShow().isVisible());
        assertTrue(fg.getFramePrincipal().isVisible());
    }

    @Test(timeout = 60000)
    public void slideComVideosIlegiveisSeDesliga() throws Exception {
        // roda depois do outro caso (ordem do JUnit) no mesmo programa, ou sozinho
        if (TelaPrincipal.EdtGetKey == null) {
            preparar();
            albuns(12);
            iniciar();
        }
        // só um vídeo que não se lê: ele sai da lista e, sem nenhum, o slide se desliga
        new File("slideshow").mkdirs();
        Files.write(new File("slideshow/ruim.mp4").toPath(), new byte[1000]);
        config("slideshow", "ativarSlide", "true");
        config("slideshow", "tempoIniciarSlide", "2");
        config("slideshow", "tipoSlide", "v");
        new CarregaConfigSlideShow().carregar();
        tecla(KeyEvent.VK_RIGHT);
        assertTrue(ate(12, () -> !new CarregaConfigSlideShow().isAtivarSlide()));
        esperar(1);
        assertFalse(fg.isSlideShowAberto());
        assertTrue(fg.getFramePrincipal().isVisible());
    }
}
