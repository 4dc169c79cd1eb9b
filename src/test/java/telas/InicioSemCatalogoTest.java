package telas;

import static apoio.Maquina.*;
import static org.junit.Assert.*;

import org.junit.Test;

import funcoes.FuncoesGlobais;

/** The start under 12 albums, a message and the settings screen. */
public class InicioSemCatalogoTest {

    @Test
    public void menosDeDozeAlbunsAbreConfiguracoes() throws Exception {
        preparar();
        albuns(11);
        iniciar();
        assertTrue(ate(5, () -> new FuncoesGlobais().isConfigAberto()));
        assertTrue(caixas.get(0).contains("12"));
    }
}
