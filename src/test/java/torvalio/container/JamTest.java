/*
 * JamTop, JamLeft, JamRight and JamBottom each put a jam on one side of a BorderLayout and the
 * content in the centre; one helper drives all four through their numbered variable slots. Columns
 * and Rows are expected to chain their content through nested BorderLayout panels and rebuild when
 * it changes.
 */
package torvalio.container;

import static org.junit.jupiter.api.Assertions.*;

import com.sun.javafx.runtime.location.ObjectVariable;
import com.sun.javafx.runtime.location.SequenceVariable;

import torvalio.interop.UIComponent;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class JamTest {
    static {
        JamTop.VCNT$();
        JamLeft.VCNT$();
        JamRight.VCNT$();
        JamBottom.VCNT$();
    }

    @Test
    void jamsPutJamOnTheirSideContentInTheCentreAndSwapEither() {
        jam(new JamTop(true), JamTop.VOFF$jam, JamTop.VOFF$content, BorderLayout.NORTH);
        jam(new JamLeft(true), JamLeft.VOFF$jam, JamLeft.VOFF$content, BorderLayout.WEST);
        jam(new JamRight(true), JamRight.VOFF$jam, JamRight.VOFF$content, BorderLayout.EAST);
        jam(new JamBottom(true), JamBottom.VOFF$jam, JamBottom.VOFF$content, BorderLayout.SOUTH);
    }

    @SuppressWarnings("unchecked")
    private static void jam(UIComponent j, int jamSlot, int contentSlot, String side) {
        Leaf a = new Leaf("a"), b = new Leaf("b"), c = new Leaf("c"), d = new Leaf("d");
        // The slots are fetched by number, so one helper serves all four classes.
        ObjectVariable<UIComponent> jam = (ObjectVariable<UIComponent>) j.loc$(jamSlot);
        ObjectVariable<UIComponent> content = (ObjectVariable<UIComponent>) j.loc$(contentSlot);
        j.addTriggers$();
        j.applyDefaults$();
        // Both values are set after applyDefaults$ and before complete$.
        jam.set(a);
        content.set(b);
        j.complete$();
        BorderLayout layout = (BorderLayout) j.getJComponent().getLayout();
        assertSame(a.l, layout.getLayoutComponent(side));
        assertSame(b.l, layout.getLayoutComponent(BorderLayout.CENTER));
        jam.set(c);
        content.set(d);
        assertSame(c.l, layout.getLayoutComponent(side));
        assertSame(d.l, layout.getLayoutComponent(BorderLayout.CENTER));
        // Swapping replaces the old components, so the count stays at 2.
        assertEquals(2, j.getJComponent().getComponentCount());
        assertTrue(j.highlight("c") && j.highlight("d"));
        // The old jam "a" no longer matches once replaced.
        assertFalse(j.highlight("a"));
        assertEquals("c", Leaf.under(j.gather(), "jam"));
        assertEquals("d", Leaf.under(j.gather(), "content"));
    }

    @Test
    void columnsAndRowsChainTheirContentAndRebuildOnChange() {
        Columns columns = new Columns();
        chain(columns, columns.loc$content(), BorderLayout.WEST);
        Rows rows = new Rows();
        chain(rows, rows.loc$content(), BorderLayout.NORTH);
    }

    private static void chain(UIComponent box, SequenceVariable<UIComponent> content, String side) {
        assertFalse(box.highlight("a"));
        Leaf a = new Leaf("a"), b = new Leaf("b"), c = new Leaf("c");
        content.insert(a);
        content.insert(b);
        JComponent root = box.getJComponent();
        // b's parent lays b out on the given side: WEST for Columns, NORTH for Rows.
        assertEquals(side, ((BorderLayout) b.l.getParent().getLayout()).getConstraints(b.l));
        assertTrue(SwingUtilities.isDescendingFrom(a.l, root));
        // b sits inside a's parent, so each item nests in the panel of the one before it.
        assertTrue(SwingUtilities.isDescendingFrom(b.l, a.l.getParent()));
        assertTrue(box.highlight("b"));
        // After a is removed and c added, a must leave the tree and c nest under b's panel.
        content.deleteValue(a);
        content.insert(c);
        assertFalse(SwingUtilities.isDescendingFrom(a.l, root));
        assertTrue(SwingUtilities.isDescendingFrom(c.l, b.l.getParent()));
        assertFalse(box.highlight("a"));
        // The gathered "content" node has one child for each remaining item, b and c.
        assertEquals(2, box.gather().node("content").loc$children().getAsSequence().size());
    }
}
