/*
 * Drives a PopupDialog on the event thread: it shows its content inside a JPopupMenu placed
 * relative to a parent Leaf. The popup is closed by hide(), by a mouse press on the parent, and by
 * another popup opening.
 */
package torvalio.container;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Dimension;
import java.awt.event.MouseEvent;

import javax.swing.JFrame;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class PopupDialogTest {
    @Test
    void showOpensTheContentAtItsSizeAndHideOrAClickOutsideClosesIt() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            Leaf parent = new Leaf("p"), a = new Leaf("a");
            JFrame frame = new JFrame();
            frame.add(parent.l);
            frame.setSize(400, 300);
            frame.setVisible(true);
            try {
                PopupDialog d = new PopupDialog();
                d.set$content(a);
                d.set$width(300);
                d.set$parent(parent);
                d.set$x(5);
                d.show();
                // The menu is found as an ancestor of the content's component, so no getter on
                // PopupDialog is needed.
                JPopupMenu menu = (JPopupMenu) SwingUtilities.getAncestorOfClass(JPopupMenu.class, a.l);
                assertTrue(menu.isVisible());
                // Only the width was set, so the height of 200 is what the dialog uses when none
                // is given.
                assertEquals(new Dimension(300, 200), menu.getPreferredSize());
                // set$x offsets the popup from the parent's left edge on screen, here by 5 pixels.
                assertEquals(parent.l.getLocationOnScreen().x + 5, menu.getLocationOnScreen().x);
                d.hide();
                assertFalse(menu.isVisible());
                d.show();
                // A press on the parent, outside the popup, must close it.
                parent.l.dispatchEvent(new MouseEvent(parent.l, MouseEvent.MOUSE_PRESSED, 0, 0, 1, 1, 1, false));
                assertFalse(menu.isVisible());
                d.show();
                new JPopupMenu().show(parent.l, 0, 0);
                assertFalse(menu.isVisible());
            } finally {
                frame.dispose();
            }
        });
    }
}
