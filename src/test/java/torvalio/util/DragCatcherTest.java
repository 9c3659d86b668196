/*
 * Checks that setting a DragCatcher's component turns that component into a drag source for copy
 * or move. The test finds the DragGestureRecognizer among the component's mouse listeners.
 */
package torvalio.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragGestureRecognizer;
import java.util.Arrays;

import javax.swing.JLabel;

import org.junit.jupiter.api.Test;

class DragCatcherTest {

    @Test
    void componentBecomesADragSource() {
        JLabel label = new JLabel("x");
        DragCatcher dc = new DragCatcher(true);
        dc.addTriggers$();
        dc.set$component(label);
        dc.applyDefaults$();
        dc.complete$();
        // The recognizer is registered as one of the label's mouse listeners, so the test finds it
        // by its type.
        DragGestureRecognizer r = (DragGestureRecognizer) Arrays.stream(label.getMouseListeners())
                .filter(l -> l instanceof DragGestureRecognizer).findFirst().orElseThrow();
        assertEquals(label, r.getComponent());
        assertEquals(DnDConstants.ACTION_COPY_OR_MOVE, r.getSourceActions());
    }
}
