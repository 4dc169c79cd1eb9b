/*
 * Starts with twelve albums and three credits and checks the main screen. It expects the first
 * album, the 1/12 counter, two media in the list, credits shown as "03", a demo registration name
 * and the settings screen closed.
 */
package telas;

import static apoio.Maquina.*;
import static org.junit.Assert.*;

import org.junit.Test;

import funcoes.FuncoesGlobais;

/** The start. */
public class InicioTest {

    @Test
    public void iniciaComCatalogoMostraAlbumUmELicencaDemo() throws Exception {
        preparar();
        albuns(12);
        config("creditos", "numCreditos", "3");
        iniciar();
        assertTrue(ate(5, () -> "BANDA 01".equals(TelaPrincipal.LblAlbum.getText())));
        assertEquals("1/12", TelaPrincipal.LblNumCds.getText());
        assertEquals(2, TelaPrincipal.ListMidias.getModel().getSize());
        assertEquals("03", TelaPrincipal.LblCreditos.getText());
        assertTrue(new FuncoesGlobais().getNomeRegistro().startsWith("VERSÃO DEMONSTRATIVA"));
        assertFalse(new FuncoesGlobais().isConfigAberto());
    }
}
