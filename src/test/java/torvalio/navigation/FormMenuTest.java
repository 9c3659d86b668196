/*
 * Checks that a FormSubMenu turns its text and content into one JMenu on a menu bar and follows
 * later changes to both. Also checks that a FormMenu puts its bar on a Stage's JFrame and keeps it
 * in step with content. The sub helper builds a submenu holding one Open link in the runtime
 * order: addTriggers$, set values, applyDefaults$ and complete$.
 */
package torvalio.navigation;

import static org.junit.jupiter.api.Assertions.*;

import com.sun.javafx.runtime.TypeInfo;
import com.sun.javafx.runtime.sequence.ObjectArraySequence;

import javafx.stage.Stage;

import javax.swing.JMenuBar;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class FormMenuTest {
    static FormSubMenu sub(String text) {
        FormSubMenu s = new FormSubMenu(true);
        s.addTriggers$();
        s.set$text(text);
        ObjectArraySequence<MenuPad> pads = new ObjectArraySequence<>(TypeInfo.<MenuPad>getTypeInfo());
        pads.add(MenuTest.link("Open", new int[1]));
        s.loc$content().setAsSequence(pads);
        s.applyDefaults$();
        s.complete$();
        return s;
    }

    @Test
    void subMenuTitledTextHoldsContent() {
        FormSubMenu s = sub("File");
        JMenuBar b = new JMenuBar();
        s.add(b);
        // A null bar goes through add without throwing, and the assertions below read only the
        // first bar.
        s.add(null);
        assertEquals("File", b.getMenu(0).getText());
        assertEquals(1, b.getMenu(0).getItemCount());
        s.set$text("Edit");
        assertEquals("Edit", b.getMenu(0).getText());
        // Inserting a MenuPad into content rebuilds the menu. It then holds the link plus a
        // separator, two components.
        s.loc$content().insert(new MenuPad());
        assertEquals(2, b.getMenu(0).getMenuComponentCount());
    }

    @Test
    void barOnTheStagesFrameFollowsContent() throws Exception {
        Stage stage = new Stage(true);
        FormMenu menu = new FormMenu(true);
        // Stage and menu are built inside one event-thread task, so the frame and its bar both
        // exist before the bar is read.
        SwingUtilities.invokeAndWait(() -> {
            stage.addTriggers$();
            stage.set$width(300);
            stage.set$height(200);
            stage.applyDefaults$();
            stage.complete$();
            menu.addTriggers$();
            menu.set$stage(stage);
            menu.loc$content().insert(sub("File"));
            menu.applyDefaults$();
            menu.complete$();
        });
        JMenuBar bar = menu.get$torvalio$navigation$FormMenu$jMenuBar();
        assertSame(bar, stage.getJFrame().getJMenuBar());
        // The insert runs as one task and the checks as a later one. Any relayout the insert
        // queues has therefore run before the new menu's width is measured.
        SwingUtilities.invokeAndWait(() -> menu.loc$content().insert(sub("Edit")));
        SwingUtilities.invokeAndWait(() -> {
            assertEquals("Edit", bar.getMenu(1).getText());
            // A width above zero shows that the bar was laid out again after the second menu
            // arrived.
            assertTrue(bar.getMenu(1).getWidth() > 0);
            stage.getJFrame().dispose();
        });
    }
}
