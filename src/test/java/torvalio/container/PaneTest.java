/*
 * ScrollPanel should show its content as the viewport's view and swap it when set again.
 * HorizontalSplit and VerticalSplit share one helper that checks orientation, both sides and a
 * divider at 120, then moves the divider to 80 and expects the split's variable to follow.
 */
package torvalio.container;

import static org.junit.jupiter.api.Assertions.*;

import torvalio.interop.UIComponent;

import java.util.function.IntSupplier;

import javax.swing.JScrollPane;
import javax.swing.JSplitPane;

import org.junit.jupiter.api.Test;

class PaneTest {
    @Test
    void scrollPanelShowsItsContentInTheViewportAndSwapsIt() {
        ScrollPanel s = new ScrollPanel();
        Leaf a = new Leaf("a"), b = new Leaf("b");
        s.set$content(a);
        JScrollPane pane = (JScrollPane) s.getJComponent();
        assertSame(a.l, pane.getViewport().getView());
        s.set$content(b);
        assertSame(b.l, pane.getViewport().getView());
        assertTrue(s.highlight("b"));
        assertEquals("ScrollBox", s.gather().get$name());
    }

    @Test
    void horizontalSplitStacksTopOverBottomAndTheDividerFollowsBothWays() {
        // HorizontalSplit uses the plain constructor, while VerticalSplit below is built in
        // object-literal order.
        HorizontalSplit h = new HorizontalSplit();
        Leaf a = new Leaf("a"), b = new Leaf("b"), c = new Leaf("c");
        h.set$top(a);
        h.set$bottom(b);
        h.set$divider(120);
        // HorizontalSplit maps to VERTICAL_SPLIT, the Swing orientation that puts top over bottom.
        JSplitPane pane = split(h, h::get$divider, JSplitPane.VERTICAL_SPLIT, a, b);
        h.set$top(c);
        assertSame(c.l, pane.getTopComponent());
        // Replacing the top removes the old label from the pane.
        assertNull(a.l.getParent());
        assertEquals("c", Leaf.under(h.gather(), "top"));
    }

    @Test
    void verticalSplitPutsLeftBesideRightAndTheDividerFollowsBothWays() {
        VerticalSplit v = new VerticalSplit(true);
        Leaf a = new Leaf("a"), b = new Leaf("b"), c = new Leaf("c");
        v.addTriggers$();
        v.set$left(a);
        v.set$right(b);
        v.set$divider(120);
        v.applyDefaults$();
        v.complete$();
        // Left and right show up as the pane's top and bottom components, the Swing names for a
        // side-by-side split's two parts.
        JSplitPane pane = split(v, v::get$divider, JSplitPane.HORIZONTAL_SPLIT, a, b);
        v.set$right(c);
        assertSame(c.l, pane.getRightComponent());
        assertTrue(v.highlight("c"));
        assertEquals("c", Leaf.under(v.gather(), "right"));
    }

    /** Checks the pane's orientation, its two sides and a divider at 120, then drags the divider to 80. */
    private static JSplitPane split(UIComponent s, IntSupplier divider, int orientation, Leaf first, Leaf second) {
        JSplitPane pane = (JSplitPane) s.getJComponent();
        assertEquals(orientation, pane.getOrientation());
        assertSame(first.l, pane.getTopComponent());
        assertSame(second.l, pane.getBottomComponent());
        assertEquals(120, pane.getDividerLocation());
        // Moving the divider on the Swing pane must change the split's divider variable, not only
        // the reverse.
        pane.setDividerLocation(80);
        assertEquals(80, divider.getAsInt());
        return pane;
    }
}
