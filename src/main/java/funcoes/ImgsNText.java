package funcoes;

import javax.swing.ImageIcon;

/**
 * Item de lista com texto e ícone (exibido pelo Renderer).
 */
public class ImgsNText {

    private final String texto;
    private final ImageIcon icone;

    public ImgsNText(String texto, ImageIcon icone) {
        this.texto = texto;
        this.icone = icone;
    }

    public String getTexto() {
        return texto;
    }

    public ImageIcon getIcone() {
        return icone;
    }
}
