/*
 * Checks that TextField keeps its text in step with the JTextArea inside its scroll pane and
 * inserts dropped lines at the caret. It also checks that it builds its own six-entry popup once
 * and that ArtTextField uses its own scroll bars.
 */
package torvalio.field;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sun.javafx.runtime.TypeInfo;
import com.sun.javafx.runtime.sequence.Sequences;

import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.ScrollPaneConstants;

import org.junit.jupiter.api.Test;

import torvalio.navigation.PopUp;

class TextFieldTest {

    @Test
    void textFollowsTheAreaInTheScrollPaneBothWays() {
        TextField t = new TextField();
        AtomicInteger lost = new AtomicInteger();
        t.set$onLostFocus(() -> { lost.incrementAndGet(); return null; });
        JTextArea area = t.get$jTextArea();
        // getJComponent returns the scroll pane, and the JTextArea is its viewport view.
        assertSame(area, ((JScrollPane) t.getJComponent()).getViewport().getView());
        t.set$text("a\nb");
        assertEquals("a\nb", area.getText());
        area.setText("xyz");
        // The focus loss goes to the area, not the pane; it copies xyz into text and fires
        // onLostFocus once.
        FieldEvents.focusLost(area);
        assertEquals("xyz", t.get$text());
        assertEquals(1, lost.get());
        assertEquals("xyz", t.gather().node("text").asString("").get$value());
        // The read-only variant's area is not editable.
        assertFalse(new ReadOnlyTextField().get$jTextArea().isEditable());
    }

    @Test
    void aDropInsertsTheLinesAtTheCaret() {
        TextField t = new TextField();
        t.set$text("abcd");
        t.get$jTextArea().setCaretPosition(2);
        t.get$torvalio$field$TextField$dropCatcher().get$onDrop()
                .invoke(Sequences.fromArray(TypeInfo.String, new String[] {"x", "y"}));
        // Dropped lines are joined with newlines and inserted at the caret, so abcd with the caret
        // at 2 and lines x, y becomes ab + x\ny + cd.
        assertEquals("abx\nycd", t.get$text());
        t.get$torvalio$field$TextField$dropCatcher().get$onDrop().invoke(Sequences.fromArray(TypeInfo.String, new String[0]));
        // An empty drop leaves the text unchanged, unlike StringField, which clears it.
        assertEquals("abx\nycd", t.get$text());
    }

    @Test
    void ownPopupIsBuiltOnceAndItsEntriesActOnTheArea() throws Exception {
        TextField t = new TextField();
        t.set$text("abc");
        FieldEvents.onScreen(t.getJComponent(), () -> {
            // The first trigger press on the area builds the field's own popup and shows it, with
            // the area as invoker.
            FieldEvents.mousePressed(t.get$jTextArea(), true);
            PopUp p = t.get$popup();
            JPopupMenu menu = p.get$torvalio$navigation$PopUp$jPopupMenu();
            assertTrue(menu.isVisible());
            assertSame(t.get$jTextArea(), menu.getInvoker());
            assertEquals(6, menu.getComponentCount());
            ((JMenuItem) menu.getComponent(5)).doClick();
            ((JMenuItem) menu.getComponent(0)).doClick();
            t.get$jTextArea().setCaretPosition(3);
            ((JMenuItem) menu.getComponent(3)).doClick();
            assertEquals("abcabc", t.get$text());
            // A second trigger reuses the same PopUp rather than building a new one.
            FieldEvents.mousePressed(t.get$jTextArea(), true);
            assertSame(p, t.get$popup());
        });
    }

    @Test
    void artTextFieldGetsArtScrollBars() {
        ArtTextField t = new ArtTextField();
        JScrollPane pane = (JScrollPane) t.getJComponent();
        // The Art variant's scroll pane uses the VJScrollBar and HJScrollBar classes, has a JLabel
        // in its upper-right corner and keeps the area transparent.
        assertEquals("torvalio.control.VJScrollBar", pane.getVerticalScrollBar().getClass().getName());
        assertEquals("torvalio.control.HJScrollBar", pane.getHorizontalScrollBar().getClass().getName());
        assertTrue(pane.getCorner(ScrollPaneConstants.UPPER_RIGHT_CORNER) instanceof JLabel);
        assertFalse(t.get$jTextArea().isOpaque());
    }
}
