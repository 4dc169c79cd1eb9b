/*
 * A text document that keeps each insertion only when the whole inserted text is ASCII digits.
 */
package configuracoes;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Documento que aceita somente dígitos.
 */
public class SoNumeros extends PlainDocument {

    @Override
    public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
        // Pasting "12a" inserts nothing, not "12".
        if (str != null && str.matches("\\d+")) {
            super.insertString(offs, str, a);
        }
    }
}
