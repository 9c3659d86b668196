/*
 * Checks that StandardLabel mirrors text, icon and direction onto its JLabel and shows its PopUp
 * only on a popup-trigger press. For ArtLabel it checks the opaque start state, the font and the
 * live colours.
 */
package torvalio.field;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.ComponentOrientation;
import java.awt.Font;

import javafx.scene.paint.Color;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import org.junit.jupiter.api.Test;

import torvalio.navigation.MenuLink;
import torvalio.navigation.PopUp;

class StandardLabelTest {

    @Test
    void labelFollowsTextIconAndDirection() {
        StandardLabel l = new StandardLabel();
        JLabel label = (JLabel) l.getJComponent();
        ImageIcon icon = new ImageIcon();
        l.set$text("t");
        l.set$icon(icon);
        // leftToRight false gives the label RIGHT_TO_LEFT orientation.
        l.set$leftToRight(false);
        assertEquals("t", label.getText());
        assertSame(icon, label.getIcon());
        assertEquals(ComponentOrientation.RIGHT_TO_LEFT, label.getComponentOrientation());
        assertEquals("t", l.gather().node("text").asString("").get$value());
    }

    @Test
    void popupTriggerShowsThePopup() throws Exception {
        StandardLabel l = new StandardLabel();
        MenuLink go = new MenuLink();
        go.set$text("Go");
        PopUp p = new PopUp();
        p.loc$items().insert(go);
        JPopupMenu menu = p.get$torvalio$navigation$PopUp$jPopupMenu();
        // The popup test runs inside a visible frame on the event thread, because a popup menu can
        // only be shown from a component that is on screen.
        FieldEvents.onScreen(l.getJComponent(), () -> {
            // A trigger press before any popup is set must pass without error.
            FieldEvents.mousePressed(l.getJComponent(), true);
            l.set$popup(p);
            // A press that is not a popup trigger leaves the menu hidden.
            FieldEvents.mousePressed(l.getJComponent(), false);
            assertFalse(menu.isVisible());
            FieldEvents.mousePressed(l.getJComponent(), true);
            // A trigger press shows the menu with the label as invoker, and the MenuLink's text
            // becomes the first menu item.
            assertTrue(menu.isVisible());
            assertSame(l.getJComponent(), menu.getInvoker());
            assertEquals("Go", ((JMenuItem) menu.getComponent(0)).getText());
        });
    }

    @Test
    void artLabelIsOpaqueWithLiveColours() {
        ArtLabel l = new ArtLabel();
        JLabel label = (JLabel) l.getJComponent();
        assertTrue(label.isOpaque());
        // ArtLabel starts opaque with a background whose alpha is only 3.
        assertEquals(3, label.getBackground().getAlpha());
        assertEquals(new Font("SansSerif", Font.PLAIN, 9), label.getFont());
        l.set$color(Color.web("#ff0000"));
        l.set$background(Color.web("#00ff00"));
        assertEquals(java.awt.Color.RED, label.getForeground());
        assertEquals(java.awt.Color.GREEN, label.getBackground());
        // The Art variant still gathers under the name StandardLabel.
        assertEquals("StandardLabel", l.gather().get$name());
    }
}
