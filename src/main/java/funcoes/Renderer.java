/*
 * Renders every list cell with one reused label, showing an ImgsNText's icon and text and anything
 * else as the default renderer would.
 */
package funcoes;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

/**
 * Exibe o ícone e o texto de um ImgsNText numa lista.
 */
public class Renderer extends DefaultListCellRenderer {

    @Override
    public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
        // The super call applies selection colors, font and the toString text first; for
        // ImgsNText, the icon and text are then replaced.
        super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
        if (value instanceof ImgsNText) {
            ImgsNText item = (ImgsNText) value;
            setIcon(item.getIcone());
            setText(item.getTexto());
        }
        return this;
    }
}
