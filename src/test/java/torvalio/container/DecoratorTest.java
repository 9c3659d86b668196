/*
 * Tests six decorators that wrap a content node: Fill, Edge, Margin, Hider, Sizer and Spectator.
 * Each is made with its plain constructor, set through its setters and checked through the Swing
 * component it returns. Sizer and the tool layouts are also checked in a shown frame.
 */
package torvalio.container;

import static org.junit.jupiter.api.Assertions.*;

import javafx.scene.paint.Color;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.border.LineBorder;

import org.junit.jupiter.api.Test;

class DecoratorTest {
    @Test
    void fillPaintsItsColourBehindTheContent() {
        Fill f = new Fill();
        Leaf a = new Leaf("a");
        f.set$content(a);
        f.set$color(Color.web("#ff0000"));
        JComponent c = f.getJComponent();
        // The fill's component is expected to be the direct parent of the content's label.
        assertSame(c, a.l.getParent());
        assertTrue(c.isOpaque());
        assertEquals(java.awt.Color.RED, c.getBackground());
        // A null colour leaves the last background in place.
        f.set$color(null);
        assertEquals(java.awt.Color.RED, c.getBackground());
    }

    @Test
    void edgeDrawsALineBorderOfItsColourAndThickness() {
        Edge e = new Edge();
        e.set$content(new Leaf("a"));
        LineBorder border = (LineBorder) e.getJComponent().getBorder();
        // Before any value is set the border is expected to be 1 wide and fully transparent.
        assertEquals(1, border.getThickness());
        assertEquals(0, border.getLineColor().getAlpha());
        e.set$color(Color.web("#0000ff"));
        e.set$thickness(3.5f);
        border = (LineBorder) e.getJComponent().getBorder();
        // A thickness of 3.5 gives a border of 3; the fraction is dropped.
        assertEquals(3, border.getThickness());
        assertEquals(java.awt.Color.BLUE, border.getLineColor());
        assertEquals("a", Leaf.under(e.gather(), "content"));
    }

    @Test
    void marginPutsAnEmptyBorderOfItsSidesAroundTheContent() {
        Margin m = new Margin();
        Leaf a = new Leaf("a");
        m.set$content(a);
        m.set$left(5);
        m.set$top(6.9f);
        m.set$bottom(2);
        JComponent c = m.getJComponent();
        assertSame(c, a.l.getParent());
        // Insets go top, left, bottom, right: top 6.9 becomes 6, and right, never set, stays 0.
        assertEquals(new Insets(6, 5, 2, 0), c.getBorder().getBorderInsets(c));
        assertTrue(m.highlight("a"));
    }

    @Test
    void hiderHidesAndShowsItsContent() {
        Hider h = new Hider();
        h.set$content(new Leaf("a"));
        // The component is given a parent before it is hidden and shown.
        new JPanel().add(h.getJComponent());
        h.set$hide(true);
        assertFalse(h.getJComponent().isVisible());
        h.set$hide(false);
        assertTrue(h.getJComponent().isVisible());
        assertEquals("a", Leaf.under(h.gather(), "content"));
    }

    @Test
    void sizerSetsThePreferredSizeAndTakesEightOutsideOneTo12345() throws Exception {
        Sizer s = new Sizer();
        s.set$width(100);
        s.set$height(50);
        assertEquals(new Dimension(100, 50), s.getJComponent().getPreferredSize());
        // Both 0.5 and 20000 fall outside 1 to 12345, so each side is expected to become 8.
        s.set$width(0.5f);
        s.set$height(20000);
        assertEquals(new Dimension(8, 8), s.getJComponent().getPreferredSize());

        // a size changed while shown is laid out again
        JFrame frame = new JFrame();
        // The size is changed again after the frame is shown, inside the same event-thread task.
        SwingUtilities.invokeAndWait(() -> {
            s.set$width(120);
            s.set$height(40);
            frame.setLayout(new FlowLayout());
            frame.add(s.getJComponent());
            frame.pack();
            frame.setVisible(true);
            s.set$width(200);
            s.set$height(30);
        });
        // Waits until anything queued by the size change has run on the event thread.
        SwingUtilities.invokeAndWait(() -> {});
        try {
            // The actual size, not only the preferred size, is expected to follow the later
            // values.
            assertEquals(new Dimension(200, 30), s.getJComponent().getSize());
        } finally {
            SwingUtilities.invokeAndWait(frame::dispose);
        }
    }

    @Test
    void spectatorHandsMouseEventsToItsFunctions() {
        Spectator s = new Spectator();
        s.set$content(new Leaf("a"));
        List<String> seen = new ArrayList<>();
        // Each handler returns null since its result type is Void.
        s.set$clicked(e -> { seen.add("clicked " + e.getX()); return null; });
        s.set$released(e -> { seen.add("released"); return null; });
        JComponent c = s.getJComponent();
        // Sends press, release, click, enter and exit at x 7, y 3; only released and clicked have
        // handlers, so just those two record, in the order sent.
        for (int id : new int[] {MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_CLICKED,
                MouseEvent.MOUSE_ENTERED, MouseEvent.MOUSE_EXITED}) {
            c.dispatchEvent(new MouseEvent(c, id, 0, 0, 7, 3, 1, false));
        }
        assertEquals(List.of("released", "clicked 7"), seen);
        assertTrue(s.highlight("a"));
    }
}
