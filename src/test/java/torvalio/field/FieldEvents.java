package torvalio.field;

import com.sun.javafx.runtime.FXObject;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JComponent;

/** Sends events straight to the field's own listeners (the FX ones), as Swing would on focus loss or a typed key. */
final class FieldEvents {
    private FieldEvents() {
    }

    static void focusLost(JComponent c) {
        for (FocusListener l : c.getFocusListeners()) {
            if (l instanceof FXObject) l.focusLost(new FocusEvent(c, FocusEvent.FOCUS_LOST));
        }
    }

    static void keyTyped(JComponent c, char ch) {
        KeyEvent e = new KeyEvent(c, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, ch);
        for (KeyListener l : c.getKeyListeners()) {
            if (l instanceof FXObject) l.keyTyped(e);
        }
    }
}
