package configuracoes;

import java.awt.event.KeyEvent;

/**
 * Nome de uma tecla pelo código.
 */
public class ArrayTeclas {

    public String retornaTecla(int keyCode) {
        return KeyEvent.getKeyText(keyCode);
    }
}
