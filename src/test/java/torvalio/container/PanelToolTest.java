/*
 * Checks that a PanelTool flagged as real reports its realX and realY from getLocationOnScreen
 * instead of its actual place, both while it is shown in a frame and when it has never been shown.
 */
package torvalio.container;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import java.awt.Point;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.Test;

class PanelToolTest {
    @Test
    void realPositionReplacesTheScreenLocationOfAShowingPanel() throws Exception {
        PanelTool panel = new PanelTool(true);
        JFrame frame = new JFrame();
        // invokeAndWait blocks until the frame is visible on the event thread, so the panel
        // already has a screen location when the asserts run.
        SwingUtilities.invokeAndWait(() -> {
            frame.add(panel);
            frame.setBounds(40, 50, 100, 100);
            frame.setVisible(true);
        });
        try {
            panel.realX = 7;
            panel.realY = 9;
            // While real is still false, the stored coordinates are ignored and the panel reports
            // its place inside the frame at 40, 50.
            assertNotEquals(new Point(7, 9), panel.getLocationOnScreen());
            panel.real = true;
            assertEquals(new Point(7, 9), panel.getLocationOnScreen());
        } finally {
            SwingUtilities.invokeAndWait(frame::dispose);
        }
        // a real panel that was never shown still gives its real place
        PanelTool unshown = new PanelTool(true);
        unshown.real = true;
        unshown.realX = 11;
        unshown.realY = 12;
        assertEquals(new Point(11, 12), unshown.getLocationOnScreen());
    }
}
