/*
 * Checks GridTools.installScrollBars on a JScrollPane. It installs VJScrollBar and HJScrollBar
 * bars whose arrow buttons show the given icons and take their size, and the bars keep their UI
 * through updateUI. They scroll by the usual line and page steps and by the wheel, and paint the
 * given panels into the track and thumb. Everything runs on the event thread.
 */
package torvalio.control;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.plaf.ScrollBarUI;

import org.junit.jupiter.api.Test;

class GridToolsTest {

    static ImageIcon icon() {
        // Every test icon is 12 by 10, so the button size can be checked against it.
        return new ImageIcon(new BufferedImage(12, 10, BufferedImage.TYPE_INT_ARGB));
    }

    /** A see-through panel around an opaque label, as ArtScrollPanel wraps its track and thumb. */
    static JPanel panel(Color color) {
        JPanel panel = new JPanel(new BorderLayout());
        panel.setOpaque(false);
        JLabel label = new JLabel();
        label.setOpaque(true);
        label.setBackground(color);
        panel.add(label, BorderLayout.CENTER);
        return panel;
    }

    static JButton button(JScrollBar bar, int n) {
        // Picks the nth JButton among the bar's children in child order; the test uses index 1 for
        // the up or left button and 0 for the down one.
        return (JButton) java.util.Arrays.stream(bar.getComponents())
                .filter(c -> c instanceof JButton).toArray(Component[]::new)[n];
    }

    @Test
    void artScrollBarsShowIconsAndPaintPanels() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            ImageIcon upOn = icon(), upOff = icon(), downOn = icon(), downOff = icon();
            ImageIcon leftOn = icon(), leftOff = icon(), rightOn = icon(), rightOff = icon();
            JLabel view = new JLabel();
            view.setPreferredSize(new Dimension(400, 400));
            JScrollPane pane = new JScrollPane(view);
            GridTools.installScrollBars(pane, upOn, upOff, downOn, downOff, leftOn, leftOff,
                    rightOn, rightOff, panel(Color.RED), panel(Color.BLUE), panel(Color.GREEN),
                    panel(Color.YELLOW));
            // A null pane and null panels must be accepted without an exception.
            GridTools.installScrollBars(null, upOn, upOff, downOn, downOff, leftOn, leftOff,
                    rightOn, rightOff, null, null, null, null);

            JScrollBar v = pane.getVerticalScrollBar();
            assertTrue(v instanceof VJScrollBar);
            assertTrue(pane.getHorizontalScrollBar() instanceof HJScrollBar);
            ScrollBarUI ui = v.getUI();
            assertNotNull(ui);
            v.updateUI();
            // updateUI must keep the installed UI and not replace it with the look and feel's
            // default.
            assertSame(ui, v.getUI());

            JButton up = button(v, 1), down = button(v, 0);
            assertSame(upOff, up.getIcon());
            assertSame(upOn, up.getRolloverIcon());
            // The on icon is used for rollover and press, the off icon at rest.
            assertSame(upOn, up.getPressedIcon());
            assertSame(downOff, down.getIcon());
            assertEquals(new Dimension(12, 10), up.getPreferredSize());
            JButton left = button(pane.getHorizontalScrollBar(), 1);
            assertSame(leftOff, left.getIcon());

            JFrame frame = new JFrame();
            frame.add(pane);
            pane.setPreferredSize(new Dimension(100, 100));
            frame.pack();
            // steps of about a line and a page, as the pane's own bars take
            assertTrue(v.getUnitIncrement(1) >= 8);
            assertTrue(v.getBlockIncrement(1) >= v.getVisibleAmount() / 2);
            // A wheel event of three units in one notch should move the bar at least 20 pixels.
            pane.dispatchEvent(new MouseWheelEvent(pane, MouseEvent.MOUSE_WHEEL, 0, 0, 10, 10, 0, false,
                    MouseWheelEvent.WHEEL_UNIT_SCROLL, 3, 1));
            assertTrue(v.getValue() >= 20);
            v.setValue(0);
            // The bar is painted into an image so pixel colours can be read directly.
            BufferedImage img = new BufferedImage(v.getWidth(), v.getHeight(), BufferedImage.TYPE_INT_RGB);
            v.paint(img.getGraphics());
            int x = v.getWidth() / 2;
            // The arrow buttons are 10 high, so with the bar at 0, y 12 lies just below the top
            // arrow and shows the second panel, while the spot just above the bottom arrow shows
            // the first.
            assertEquals(Color.BLUE.getRGB(), img.getRGB(x, 12));
            assertEquals(Color.RED.getRGB(), img.getRGB(x, v.getHeight() - 12));
            frame.dispose();
        });
    }
}
