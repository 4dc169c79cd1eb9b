/*
 * Checks the prize panel that spins when a credit is inserted, and the counters it keeps in
 * config/caca_premios.properties. The first test configures and starts the program, and the second
 * runs on that same program, so the methods are forced into name order. Prize 6 is set to pay at 2
 * with 2 free credits. A screen time of 0 makes the result wait for the close key.
 */
package zalsarix;

import static apoio.Maquina.*;
import static org.junit.Assert.*;

import java.awt.event.KeyEvent;
import java.io.File;
import java.util.Properties;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import inicializacao.CarregaConfigCacaPremios;
import telas.TelaPrincipal;

/** The prize game on credits inserted. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ZalsaRixTest {

    static String premio() {
        return TelaPrincipal.LblPremiacao.getText();
    }

    static Properties contadores() throws Exception {
        // Read fresh on each call, so the asserts see what the program last wrote.
        return ler(new File("config/caca_premios.properties"));
    }

    @Test
    public void creditoGiraOPainelSorteiaEGuardaOsContadores() throws Exception {
        preparar();
        albuns(12);
        config("caca_premios", "ativado", "true");
        config("caca_premios", "valor6", "2");
        config("caca_premios", "numeroCreditosGratisPremio", "2");
        // prêmio que espera a tecla Fechar
        config("caca_premios", "tempoTelaPremiacao", "0");
        iniciar();

        // 1º crédito: o painel gira ~7 s e não sai prêmio
        tecla(KeyEvent.VK_C);
        assertTrue(ate(2, () -> TelaPrincipal.PnlCacaPremios.isVisible() && premio().isEmpty()));
        // The result must still be empty partway through the spin, so it cannot show early.
        esperar(4);
        assertTrue(premio().isEmpty());
        assertTrue(ate(6, () -> premio().contains("NÃO FOI DESTA VEZ")));
        // One credit counts 1.0 toward prize 6's value of 2.
        assertEquals("1.0", contadores().getProperty("valorNaMaquina6"));
        assertTrue(ate(6, () -> !TelaPrincipal.PnlCacaPremios.isVisible()));
        assertFalse(new File("premios").list().length > 0);

        // 2º crédito: sai o prêmio 6 (créditos grátis), registrado em premios/
        tecla(KeyEvent.VK_C);
        assertTrue(ate(10, () -> premio().contains("PRÊMIO 6")));
        Properties p = contadores();
        assertEquals("0.0", p.getProperty("valorNaMaquina6"));
        // Reaching 2 pays prize 6 and resets its counter to 0.0, while counter 1 keeps counting up
        // to 2.0.
        assertEquals("2.0", p.getProperty("valorNaMaquina1"));
        assertEquals("PRÊMIO 6", ler(new File("premios/PREMIO_0001.properties")).getProperty("premio"));
        // Two inserted credits plus the 2 free from the prize give 04.
        assertTrue(ate(2, () -> "04".equals(TelaPrincipal.LblCreditos.getText())));
        assertEquals("4", ler(new File("config/creditos.properties")).getProperty("numCreditos"));

        // com tempo 0 o painel espera Fechar; depois, a mensagem do último prêmio
        esperar(2);
        assertTrue(TelaPrincipal.PnlCacaPremios.isVisible() && TelaPrincipal.LblInfoFecharCacaPremio.isVisible());
        // ESCAPE acts as Fechar here and hides the panel at once.
        tecla(KeyEvent.VK_ESCAPE);
        assertFalse(TelaPrincipal.PnlCacaPremios.isVisible());
        assertTrue(ate(14, () -> TelaPrincipal.LblMsg.getText().contains("PRÊMIO 6")));
    }

    @Test
    public void novoCreditoNoResultadoSorteiaComOPainelAberto() throws Exception {
        // Writes 50 straight into the loaded array at index 5, bypassing the config file; the next
        // two draws are expected to pay nothing.
        CarregaConfigCacaPremios.arrayValorPremios[5] = 50;
        tecla(KeyEvent.VK_C);
        assertTrue(ate(10, () -> premio().contains("NÃO FOI DESTA VEZ")));
        // outro crédito enquanto o resultado conta para fechar
        tecla(KeyEvent.VK_C);
        esperar(3);
        assertTrue(TelaPrincipal.PnlCacaPremios.isVisible() && premio().isEmpty());
        assertTrue(ate(8, () -> premio().contains("NÃO FOI DESTA VEZ")));
        assertTrue(ate(6, () -> !TelaPrincipal.PnlCacaPremios.isVisible()));
    }
}
