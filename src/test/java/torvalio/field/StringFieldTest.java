/*
 * Checks that StringField copies its JTextField into text on a key or a focus loss, runs its
 * editing commands, joins dropped strings and chooses between its own popup and the shared one.
 * ArtStringField is checked for its bare look and live colour.
 */
package torvalio.field;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sun.javafx.runtime.TypeInfo;
import com.sun.javafx.runtime.sequence.Sequences;

import java.awt.Insets;
import java.util.concurrent.atomic.AtomicInteger;

import javafx.scene.paint.Color;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

import torvalio.navigation.PopUp;
import torvalio.util.DefaultComponents;

class StringFieldTest {

    @Test
    void textFollowsTheFieldBothWays() {
        StringField s = new StringField();
        AtomicInteger lost = new AtomicInteger(), keys = new AtomicInteger();
        s.set$onLostFocus(() -> { lost.incrementAndGet(); return null; });
        s.set$onKey(() -> { keys.incrementAndGet(); return null; });
        JTextField f = (JTextField) s.getJComponent();
        s.set$text("abc");
        assertEquals("abc", f.getText());
        f.setText("abcd");
        // The typed key copies abcd into text and fires onKey exactly once.
        FieldEvents.keyTyped(f, 'd');
        assertEquals("abcd", s.get$text());
        assertEquals(1, keys.get());
        f.setText("xyz");
        // Focus loss copies xyz and fires onLostFocus exactly once.
        FieldEvents.focusLost(f);
        assertEquals("xyz", s.get$text());
        assertEquals(1, lost.get());
        assertEquals("xyz", s.gather().node("text").asString("").get$value());
        // The read-only variant's text box is not editable.
        assertFalse(((JTextField) new ReadOnlyStringField().getJComponent()).isEditable());
    }

    @Test
    void editingCommandsKeepTextUpToDate() {
        StringField s = new StringField();
        JTextField f = (JTextField) s.getJComponent();
        s.set$text("abc");
        s.selectAll();
        assertEquals("abc", f.getSelectedText());
        // cut empties the text and leaves abc on the clipboard, which the next paste puts back.
        s.cut();
        assertEquals("", s.get$text());
        s.paste();
        assertEquals("abc", s.get$text());
        s.selectAll();
        s.copy();
        // With the caret at 3, the end of abc, the copied abc is pasted after it, giving abcabc.
        f.setCaretPosition(3);
        s.paste();
        assertEquals("abcabc", s.get$text());
    }

    @Test
    void aDropJoinsTheStringsIntoText() {
        StringField s = new StringField();
        // The drop handler joins the dropped strings with ", ", so a and b give "a, b".
        s.get$torvalio$field$StringField$dropCatcher().get$onDrop()
                .invoke(Sequences.fromArray(TypeInfo.String, new String[] {"a", "b"}));
        assertEquals("a, b", s.get$text());
        // An empty drop sets text to "".
        s.get$torvalio$field$StringField$dropCatcher().get$onDrop().invoke(Sequences.fromArray(TypeInfo.String, new String[0]));
        assertEquals("", s.get$text());
    }

    @Test
    void popupTriggerShowsThePopupElseTheSharedOneActingOnTheField() throws Exception {
        StringField s = new StringField();
        s.set$text("abc");
        // The shared popup comes from the DefaultComponents instance and is used while the field
        // has no popup of its own.
        JPopupMenu shared = DefaultComponents.get$instance().get$popup().get$torvalio$navigation$PopUp$jPopupMenu();
        PopUp own = new PopUp();
        FieldEvents.onScreen(s.getJComponent(), () -> {
            FieldEvents.mousePressed(s.getJComponent(), true);
            assertTrue(shared.isVisible());
            // A trigger press shows the shared menu, with the field as its invoker.
            assertSame(s.getJComponent(), shared.getInvoker());
            s.selectAll();
            ((JMenuItem) shared.getComponent(1)).doClick();
            assertEquals("", s.get$text());
            // The shared menu is hidden by hand so the next check can show it stayed hidden.
            shared.setVisible(false);
            s.set$popup(own);
            FieldEvents.mousePressed(s.getJComponent(), true);
            assertTrue(own.get$torvalio$navigation$PopUp$jPopupMenu().isVisible());
            // Once the field has its own popup, a trigger shows that one and not the shared one.
            assertFalse(shared.isVisible());
        });
    }

    @Test
    void artStringFieldIsBareWithLiveColours() {
        // The Art variant is not opaque, has a zero-inset border and gathers under the name
        // StringField.
        ArtStringField s = new ArtStringField();
        JTextField f = (JTextField) s.getJComponent();
        assertFalse(f.isOpaque());
        assertEquals(new Insets(0, 0, 0, 0), f.getBorder().getBorderInsets(f));
        s.set$color(Color.web("#ff0000"));
        assertEquals(java.awt.Color.RED, f.getForeground());
        assertEquals("StringField", s.gather().get$name());
    }
}
