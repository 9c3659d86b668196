/*
 * Checks that a Tree shows a TreeLeaf as a row with its text and icon, runs the leaf's action when
 * the row is selected, and gives a tooltip and a popup for it. Also checks that the Tree gathers
 * its data under the name Tree. The leaf is built in the runtime order and placed in the Tree's
 * content, and reset builds the JTree from that content.
 */
package torvalio.navigation;

import static org.junit.jupiter.api.Assertions.*;

import com.sun.javafx.functions.Function0;
import com.sun.javafx.runtime.TypeInfo;
import com.sun.javafx.runtime.sequence.ObjectArraySequence;

import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTree;

import org.junit.jupiter.api.Test;

class TreeTest {
    @Test
    void leafRowsShowTextIconTooltipRunActionAndPopup() {
        int[] runs = {0};
        ImageIcon icon = new ImageIcon(new BufferedImage(8, 8, BufferedImage.TYPE_INT_ARGB));
        TreeLeaf leaf = new TreeLeaf(true);
        leaf.addTriggers$();
        leaf.set$text("A");
        leaf.set$icon(icon);
        leaf.set$action(new Function0<Void>() {
            public Void invoke() {
                runs[0]++;
                return null;
            }
        });
        leaf.applyDefaults$();
        leaf.complete$();
        Tree t = new Tree();
        ObjectArraySequence<TreeItem> items = new ObjectArraySequence<>(TypeInfo.<TreeItem>getTypeInfo());
        items.add(leaf);
        t.loc$content().setAsSequence(items);
        t.reset();
        JTree jt = t.get$torvalio$navigation$Tree$jTree();
        assertEquals(1, jt.getRowCount());
        // The renderer is asked to draw row 0 as an unselected, unfocused leaf, so the test can
        // read what the row would show.
        JLabel cell = (JLabel) jt.getCellRenderer().getTreeCellRendererComponent(jt,
                jt.getPathForRow(0).getLastPathComponent(), false, false, true, 0, false);
        assertEquals("A", cell.getText());
        assertSame(icon, cell.getIcon());
        // Selecting the row is enough to run the action, so runs goes from 0 to 1 without a click.
        jt.setSelectionRow(0);
        assertEquals(1, runs[0]);
        // A move event at 5,5 falls on row 0, and the tooltip for that row is TreeLeaf.
        assertEquals("TreeLeaf", jt.getToolTipText(new MouseEvent(jt, MouseEvent.MOUSE_MOVED, 0, 0, 5, 5, 0, false)));
        // The final true marks the press as a popup trigger. Afterwards the leaf's popup holds a
        // Find link as its first item.
        t.checkPopup(new MouseEvent(jt, MouseEvent.MOUSE_PRESSED, 0, 0, 5, 5, 1, true));
        assertEquals("Find", ((MenuLink) leaf.get$popup().loc$items().getAsSequence().get(0)).get$text());
        assertEquals("Tree", t.gather().get$name());
    }
}
