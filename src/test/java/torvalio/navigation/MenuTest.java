/*
 * Checks how each menu item kind adds itself to a JMenu through addMenu. MenuPad becomes a
 * separator, MenuLink an item that runs its action, MenuCheck a check item bound both ways to
 * checked, and MenuChildren a submenu rebuilt from its content. The link helper is also used by
 * the other navigation tests.
 */
package torvalio.navigation;

import static org.junit.jupiter.api.Assertions.*;

import com.sun.javafx.functions.Function0;
import com.sun.javafx.runtime.TypeInfo;
import com.sun.javafx.runtime.sequence.ObjectArraySequence;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JPopupMenu;

import org.junit.jupiter.api.Test;

class MenuTest {
    /**
     * clicks is a one-element array, so the anonymous action can raise a count that the caller
     * reads back.
     */
    static MenuLink link(String text, int[] clicks) {
        MenuLink l = new MenuLink();
        l.set$text(text);
        l.set$action(new Function0<Void>() {
            public Void invoke() {
                clicks[0]++;
                return null;
            }
        });
        return l;
    }

    @Test
    void padAddsSeparatorAndIgnoresNull() {
        JMenu m = new JMenu();
        new MenuPad().addMenu(m);
        // Passing null to addMenu returns quietly, so only the first call adds the separator read
        // below.
        new MenuPad().addMenu(null);
        assertTrue(m.getMenuComponent(0) instanceof JPopupMenu.Separator);
    }

    @Test
    void linkRunsActionAndFollowsText() {
        int[] clicks = {0};
        MenuLink l = link("Open", clicks);
        JMenu m = new JMenu();
        l.addMenu(m);
        assertEquals("Open", m.getItem(0).getText());
        // doClick(0) fires the item's action at once with no press delay, so the count is 1
        // straight after.
        m.getItem(0).doClick(0);
        assertEquals(1, clicks[0]);
        l.set$text("Save");
        assertEquals("Save", m.getItem(0).getText());
    }

    @Test
    void checkKeptInStepBothWays() {
        MenuCheck c = new MenuCheck();
        c.set$checked(true);
        JMenu m = new JMenu();
        c.addMenu(m);
        JCheckBoxMenuItem item = (JCheckBoxMenuItem) m.getItem(0);
        assertTrue(item.getState());
        // The click unchecks the item, and that change must reach checked. Setting checked back to
        // true must then reach the item.
        item.doClick(0);
        assertFalse(c.get$checked());
        c.set$checked(true);
        assertTrue(item.getState());
    }

    @Test
    void childrenRebuildSubmenuFromContent() {
        MenuChildren ch = new MenuChildren();
        ch.set$text("More");
        ObjectArraySequence<MenuPad> pads = new ObjectArraySequence<>(3, TypeInfo.<MenuPad>getTypeInfo());
        pads.add(link("A", new int[1]));
        pads.add(new MenuPad());
        pads.add(link("B", new int[1]));
        ch.loc$content().setAsSequence(pads);
        JMenu m = new JMenu();
        ch.addMenu(m);
        JMenu sub = (JMenu) m.getItem(0);
        assertEquals("More", sub.getText());
        assertEquals(3, sub.getMenuComponentCount());
        // Clearing content empties the same submenu in place rather than replacing it, so the
        // JMenu read earlier shows 0 components.
        ch.loc$content().deleteAll();
        assertEquals(0, sub.getMenuComponentCount());
    }
}
