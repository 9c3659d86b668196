/*
 * Runs the About script and checks the stage it returns: the frame's title, size and two icons,
 * then the scene's two nodes, a version text and a list of seven rows. The test then sends
 * System.out to a buffer, double-clicks the list and expects the selected row's index to be
 * printed.
 */
package torvalio;

import static org.junit.jupiter.api.Assertions.*;

import com.sun.javafx.runtime.location.ObjectVariable;
import com.sun.javafx.runtime.sequence.Sequence;

import java.awt.Dimension;
import java.awt.event.MouseEvent;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.text.Text;
import javafx.stage.Stage;

import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JScrollPane;

import org.junit.jupiter.api.Test;

import torvalio.control.StandardList;
import torvalio.interop.UINode;
import torvalio.util.Tools;

class AboutTest {

    @Test
    @SuppressWarnings("unchecked")
    void aboutShowsVersionAndListWhoseDoubleClickPrintsRow() {
        Stage stage = (Stage) About.javafx$run$(null);
        JFrame frame = Tools.stage2Frame(stage);
        PrintStream out = System.out;
        try {
            assertEquals("About TorvaLio SDK", frame.getTitle());
            assertEquals(new Dimension(400, 300), frame.getSize());
            assertEquals(2, frame.getIconImages().size());
            // The scene is read through the stage's variable slot rather than a getter, which
            // needs the unchecked cast.
            Scene scene = ((ObjectVariable<Scene>) stage.loc$(Stage.VOFF$scene)).get();
            Sequence<? extends Node> nodes = scene.loc$content().getAsSequence();
            assertEquals(2, nodes.size());
            Text text = (Text) nodes.get(0);
            assertEquals(Tools.getVersion(), text.get$content());
            assertEquals(16F, text.get$font().get$size());
            StandardList list = (StandardList) ((UINode) nodes.get(1)).get$content();
            // The list's component is a scroll pane, and the JList is the view of its viewport.
            JList<?> j = (JList<?>) ((JScrollPane) list.getJComponent()).getViewport().getView();
            assertEquals(7, j.getModel().getSize());
            assertEquals("seventh", j.getModel().getElementAt(6));
            // Row 2 is expected to start selected, both in the list's own variable and in the
            // JList.
            assertEquals(2, list.get$row());
            assertEquals(2, j.getSelectedIndex());
            ByteArrayOutputStream printed = new ByteArrayOutputStream();
            // Autoflush is on, so each println reaches the buffer before it is read.
            System.setOut(new PrintStream(printed, true));
            j.setSelectedIndex(4);
            // A click count of 2 makes this a double-click at 5, 5 on row 4, so "4" is expected;
            // trim drops the line separator.
            j.dispatchEvent(new MouseEvent(j, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 2, false));
            assertEquals("4", printed.toString().trim());
        } finally {
            // Restores the console stream even when an assertion fails, so later tests still print
            // normally.
            System.setOut(out);
            frame.dispose();
        }
    }
}
