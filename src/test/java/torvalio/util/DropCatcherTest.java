/*
 * Checks that a DropCatcher passes what is dropped on its component to onDrop as a sequence of
 * strings. A file list arrives as absolute paths, and plain text arrives as itself. The drop
 * helper wires a catcher to a fresh panel, then calls the panel's DropTarget directly with an
 * event that carries the given transferable. No real drag is needed.
 */
package torvalio.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.sun.javafx.runtime.sequence.Sequence;

import java.awt.Point;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDropEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

import org.junit.jupiter.api.Test;

class DropCatcherTest {

    /** Drops t on a panel carrying a DropCatcher and returns what reached onDrop. */
    private static List<String> drop(Transferable t) {
        JPanel panel = new JPanel();
        List<String> got = new ArrayList<>();
        DropCatcher dc = new DropCatcher(true);
        dc.addTriggers$();
        dc.set$component(panel);
        // onDrop copies each string into got, which the helper returns once the drop has run.
        dc.set$onDrop((Sequence<? extends String> s) -> {
            for (int i = 0; i < s.size(); i++) got.add(s.get(i));
            return null;
        });
        dc.applyDefaults$();
        dc.complete$();
        DropTarget target = panel.getDropTarget();
        // The event hands over t through the overridden getTransferable, whatever the drop context
        // holds.
        target.drop(new DropTargetDropEvent(target.getDropTargetContext(), new Point(1, 1),
                DnDConstants.ACTION_COPY, DnDConstants.ACTION_COPY) {
            @Override
            public Transferable getTransferable() {
                return t;
            }
        });
        return got;
    }

    @Test
    void filesAndTextReachOnDrop() {
        File a = new File("a.txt"), b = new File("b.txt");
        Transferable files = new Transferable() {
            public DataFlavor[] getTransferDataFlavors() {
                return new DataFlavor[] {DataFlavor.javaFileListFlavor, DataFlavor.stringFlavor};
            }

            public boolean isDataFlavorSupported(DataFlavor f) {
                return f.equals(DataFlavor.javaFileListFlavor) || f.equals(DataFlavor.stringFlavor);
            }

            public Object getTransferData(DataFlavor f) {
                // Both flavors are offered, yet the expected result holds only the two absolute
                // paths. The file list is therefore taken over the text.
                return f.equals(DataFlavor.stringFlavor) ? "text" : List.of(a, b);
            }
        };
        assertEquals(List.of(a.getAbsolutePath(), b.getAbsolutePath()), drop(files));
        // A StringSelection offers no file list, so its string arrives unchanged as the only item.
        assertEquals(List.of("hello"), drop(new StringSelection("hello")));
    }
}
