package torvalio.field;

import com.sun.javafx.runtime.FXObject;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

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

    static void mousePressed(JComponent c, boolean popupTrigger) {
        MouseEvent e = new MouseEvent(c, MouseEvent.MOUSE_PRESSED, 0, 0, 5, 5, 1, popupTrigger);
        for (MouseListener l : c.getMouseListeners()) {
            if (l instanceof FXObject) l.mousePressed(e);
        }
    }

    /** Runs check on the event thread while c is shown in a frame. */
    static void onScreen(JComponent c, Runnable check) throws Exception {
        JFrame frame = new JFrame();
        SwingUtilities.invokeAndWait(() -> {
            try {
                frame.add(c);
                frame.setSize(200, 120);
                frame.setVisible(true);
                check.run();
            } finally {
                frame.dispose();
            }
        });
    }
}
