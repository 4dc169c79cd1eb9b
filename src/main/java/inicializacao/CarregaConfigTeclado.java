/*
 * Holds the key code of each keyboard action in static fields. The fields start from KeyEvent
 * constants, and carregar overwrites each one whose key is present in ./config/teclado.properties.
 * Callers compare incoming key codes with the getters. The class has no setters, so codes change
 * only by reloading.
 */
package inicializacao;

import java.awt.event.KeyEvent;
import java.util.Properties;

/**
 * Códigos das teclas (./config/teclado.properties, códigos de java.awt.event.KeyEvent).
 * Estado static: toda instância o compartilha.
 */
public class CarregaConfigTeclado {

    /**
     * The file stores the numeric value of these constants, e.g. VK_LEFT is 37 and VK_ENTER is 10,
     * not their names.
     */
    private static int teclaEsquerda = KeyEvent.VK_LEFT;
    private static int teclaDireita = KeyEvent.VK_RIGHT;
    private static int teclaCima = KeyEvent.VK_UP;
    private static int teclaBaixo = KeyEvent.VK_DOWN;
    private static int teclaEscolher = KeyEvent.VK_ENTER;
    private static int teclaTocar = KeyEvent.VK_SPACE;
    private static int teclaPesquisar = KeyEvent.VK_P;
    private static int teclaCorrigir = KeyEvent.VK_BACK_SPACE;
    private static int teclaFechar = KeyEvent.VK_ESCAPE;
    /**
     * C and V by default, and each of the two is loaded from its own property.
     */
    private static int teclaCreditos1 = KeyEvent.VK_C;
    private static int teclaCreditos2 = KeyEvent.VK_V;
    /**
     * The property key copies this spelling, lowercase v included, so the file must use
     * teclavolumeMenos.
     */
    private static int teclavolumeMenos = KeyEvent.VK_MINUS;
    private static int teclaVolumeMais = KeyEvent.VK_EQUALS;
    /**
     * F12 by default; like the others, it can be remapped in the file.
     */
    private static int teclaConfig = KeyEvent.VK_F12;
    private static int teclaAlternaKaraoke = KeyEvent.VK_K;
    private static int teclaAbrirBoxRecolhimento = KeyEvent.VK_R;
    private static int teclaInserirCreditosBonus = KeyEvent.VK_B;

    /**
     * Each value goes through Integer.parseInt, so text such as VK_ENTER throws
     * NumberFormatException. Nothing checks that two actions get different codes, so a shared code
     * is accepted as it is.
     */
    public void carregar() {
        Properties props = CarregaConfig.lerPropriedades("./config/teclado.properties");

        teclaEsquerda = Integer.parseInt(props.getProperty("teclaEsquerda", "" + teclaEsquerda));
        teclaDireita = Integer.parseInt(props.getProperty("teclaDireita", "" + teclaDireita));
        teclaCima = Integer.parseInt(props.getProperty("teclaCima", "" + teclaCima));
        teclaBaixo = Integer.parseInt(props.getProperty("teclaBaixo", "" + teclaBaixo));
        teclaEscolher = Integer.parseInt(props.getProperty("teclaEscolher", "" + teclaEscolher));
        teclaTocar = Integer.parseInt(props.getProperty("teclaTocar", "" + teclaTocar));
        teclaPesquisar = Integer.parseInt(props.getProperty("teclaPesquisar", "" + teclaPesquisar));
        teclaCorrigir = Integer.parseInt(props.getProperty("teclaCorrigir", "" + teclaCorrigir));
        teclaFechar = Integer.parseInt(props.getProperty("teclaFechar", "" + teclaFechar));
        teclaCreditos1 = Integer.parseInt(props.getProperty("teclaCreditos1", "" + teclaCreditos1));
        teclaCreditos2 = Integer.parseInt(props.getProperty("teclaCreditos2", "" + teclaCreditos2));
        teclavolumeMenos = Integer.parseInt(props.getProperty("teclavolumeMenos", "" + teclavolumeMenos));
        teclaVolumeMais = Integer.parseInt(props.getProperty("teclaVolumeMais", "" + teclaVolumeMais));
        teclaConfig = Integer.parseInt(props.getProperty("teclaConfig", "" + teclaConfig));
        teclaAlternaKaraoke = Integer.parseInt(props.getProperty("teclaAlternaKaraoke", "" + teclaAlternaKaraoke));
        teclaAbrirBoxRecolhimento = Integer.parseInt(props.getProperty("teclaAbrirBoxRecolhimento", "" + teclaAbrirBoxRecolhimento));
        teclaInserirCreditosBonus = Integer.parseInt(props.getProperty("teclaInserirCreditosBonus", "" + teclaInserirCreditosBonus));
    }

    /**
     * Returns the code as loaded; no getter here validates the value.
     */
    public int getTeclaEsquerda() {
        return teclaEsquerda;
    }

    public int getTeclaDireita() {
        return teclaDireita;
    }

    public int getTeclaCima() {
        return teclaCima;
    }

    public int getTeclaBaixo() {
        return teclaBaixo;
    }

    public int getTeclaEscolher() {
        return teclaEscolher;
    }

    public int getTeclaTocar() {
        return teclaTocar;
    }

    public int getTeclaPesquisar() {
        return teclaPesquisar;
    }

    public int getTeclaCorrigir() {
        return teclaCorrigir;
    }

    public int getTeclaFechar() {
        return teclaFechar;
    }

    public int getTeclaCreditos1() {
        return teclaCreditos1;
    }

    public int getTeclaCreditos2() {
        return teclaCreditos2;
    }

    public int getTeclavolumeMenos() {
        return teclavolumeMenos;
    }

    public int getTeclaVolumeMais() {
        return teclaVolumeMais;
    }

    public int getTeclaConfig() {
        return teclaConfig;
    }

    public int getTeclaAlternaKaraoke() {
        return teclaAlternaKaraoke;
    }

    public int getTeclaAbrirBoxRecolhimento() {
        return teclaAbrirBoxRecolhimento;
    }

    public int getTeclaInserirCreditosBonus() {
        return teclaInserirCreditosBonus;
    }
}
