/*
 * Checks that a PopUp shows its items on the view inside the owner's scroll pane, and stays hidden
 * while that owner is not on screen. The owner is a UIComponent whose Swing component is a
 * JScrollPane around a JTextArea, with fixed answers from highlight and gather. The items are a
 * MenuLink and a MenuPad. In the JPopupMenu they become, in that order, the link's menu item and a
 * separator.
 */
package torvalio.navigation;

import static org.junit.jupiter.api.Assertions.*;

import com.sun.javafx.runtime.TypeInfo;
import com.sun.javafx.runtime.sequence.ObjectArraySequence;

import torvalio.data.DataTree;
import torvalio.interop.UIComponent;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class PopUpTest {
    @Test
    void showsItemsOnTheViewInsideTheOwnersScrollPane() throws Exception {
        // With 40 rows the text area is taller than the 120-pixel frame, so it sits in a scrolling
        // viewport.
        JTextArea area = new JTextArea(40, 10);
        JScrollPane pane = new JScrollPane(area);
        UIComponent owner = new UIComponent(true) {
            public JComponent getJComponent() {
                return pane;
            }

            public boolean highlight(String term) {
                return false;
            }

            public DataTree gather() {
                return null;
            }
        };
        MenuLink link = MenuTest.link("Find", new int[1]);
        PopUp p = new PopUp(true);
        p.addTriggers$();
        ObjectArraySequence<MenuPad> pads = new ObjectArraySequence<>(TypeInfo.<MenuPad>getTypeInfo());
        pads.add(link);
        pads.add(new MenuPad());
        p.loc$items().setAsSequence(pads);
        p.applyDefaults$();
        p.complete$();
        JPopupMenu menu = p.get$torvalio$navigation$PopUp$jPopupMenu();
        JFrame frame = new JFrame();
        SwingUtilities.invokeAndWait(() -> {
            // The pane is not yet in a visible frame, so this first show leaves the menu hidden.
            p.show(owner, 5, 5);
            assertFalse(menu.isVisible());
            frame.add(pane);
            frame.setSize(200, 120);
            frame.setVisible(true);
            // Now that the frame is showing, the same call opens the menu.
            p.show(owner, 5, 5);
        });
        SwingUtilities.invokeAndWait(() -> {
            assertTrue(menu.isVisible());
            // The invoker is the text area, the view inside the scroll pane, not the pane that the
            // owner returns.
            assertSame(area, menu.getInvoker());
            assertSame(link.get$torvalio$navigation$MenuLink$menuItem(), menu.getComponent(0));
            assertTrue(menu.getComponent(1) instanceof JPopupMenu.Separator);
            frame.dispose();
        });
    }
}
