package funcoes;

import ralrevia.ControleMidias;
import ralrevia.TocarMidia;

/**
 * Volume das mídias (guardado em ControleMidias), em passos de 5 entre 0 e 100.
 */
public class VolumeMidias {

    static ControleMidias controleMidias = new ControleMidias();

    public int getVolumePrincipal() {
        return controleMidias.getVolumeMidias();
    }

    // tipo "+" ou "-"; aplicar também muda o volume da mídia tocando
    public void controleVolumeMidia(String tipo, boolean aplicar) {
        int v = controleMidias.getVolumeMidias() + (tipo.equals("+") ? 5 : -5);
        v = Math.max(0, Math.min(100, v));
        controleMidias.setVolumeMidias(v);
        if (aplicar) {
            new TocarMidia().volumeMidia(v);
        }
    }
}
