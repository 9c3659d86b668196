/*
 * Tests TabbedPanel and ToolPanel. The tabbed panel is built in object-literal order and checked
 * for titles, tooltips, icon and content, then for later text and tooltip changes reaching the
 * pane. The tool panel, made with its plain constructor, is expected to rebuild its JToolBar on
 * each insert; the second half shows a bar of text fields in a frame and checks where an added
 * tool is laid out.
 */
package torvalio.container;

import static org.junit.jupiter.api.Assertions.*;

import torvalio.data.DataTree;
import torvalio.field.StringField;

import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JTabbedPane;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class BarTest {
    /**
     * Builds a tab from its three values; content may be null, as for the empty tab below.
     */
    private static Tab tab(String text, String tooltip, Leaf content) {
        Tab t = new Tab();
        t.set$text(text);
        t.set$tooltip(tooltip);
        t.set$content(content);
        return t;
    }

    @Test
    void tabbedPanelShowsItsTabsAndFollowsTheirTextAndTooltip() {
        TabbedPanel p = new TabbedPanel(true);
        Leaf a = new Leaf("a");
        Tab empty = tab("none", "no content", null), full = tab("A", "tip A", a);
        ImageIcon icon = new ImageIcon();
        full.set$icon(icon);
        p.addTriggers$();
        p.loc$content().insert(empty);
        p.loc$content().insert(full);
        p.applyDefaults$();
        p.complete$();
        JTabbedPane pane = (JTabbedPane) p.getJComponent();
        assertEquals(2, pane.getTabCount());
        assertEquals("none", pane.getTitleAt(0));
        assertEquals("no content", pane.getToolTipTextAt(0));
        assertEquals("tip A", pane.getToolTipTextAt(1));
        assertSame(icon, pane.getIconAt(1));
        // The pane holds the leaf's own label, with no wrapper between them.
        assertSame(a.l, pane.getComponentAt(1));
        full.set$text("B");
        full.set$tooltip("tip B");
        assertEquals("B", pane.getTitleAt(1));
        assertEquals("tip B", pane.getToolTipTextAt(1));
        // Inserting the tab is expected to make the panel its parent.
        assertSame(p, full.get$parent());
        assertTrue(p.highlight("a"));
        // The panel's gathered tree has one child per tab under "content"; the second child, for
        // the full tab, has the leaf "a" under its own "content".
        assertEquals("a", Leaf.under((DataTree) p.gather().node("content").loc$children().getAsSequence().get(1),
                "content"));
    }

    @Test
    void toolPanelBarHoldsComponentsAndSeparatorsAndIsRebuiltOnChange() throws Exception {
        ToolPanel p = new ToolPanel();
        Leaf a = new Leaf("a"), b = new Leaf("b");
        ToolComponent ca = new ToolComponent();
        ca.set$component(a);
        p.loc$content().insert(ca);
        // A plain ToolItem is expected to become a separator.
        p.loc$content().insert(new ToolItem());
        JToolBar bar = (JToolBar) p.getJComponent();
        Component[] items = bar.getComponents();
        assertEquals(2, items.length);
        assertSame(a.l, items[0]);
        assertTrue(items[1] instanceof JToolBar.Separator);
        ToolComponent cb = new ToolComponent();
        cb.set$component(b);
        p.loc$content().insert(cb);
        assertEquals(3, bar.getComponentCount());
        assertSame(b.l, bar.getComponent(2));
        // A ToolComponent with no component adds nothing, so the count stays 3.
        p.loc$content().insert(new ToolComponent());
        assertEquals(3, bar.getComponentCount());
        assertEquals(40, bar.getLocationOnScreen().x);
        // The gathered tree of a tool panel is named "ToolPanel".
        assertEquals("ToolPanel", p.gather().get$name());

        // a tool added while a bar of text fields is shown is laid out right of the others
        ToolPanel fields = new ToolPanel();
        ToolComponent first = new ToolComponent(), added = new ToolComponent();
        first.set$component(new StringField());
        added.set$component(new StringField());
        fields.loc$content().insert(first);
        JFrame frame = new JFrame();
        // invokeAndWait shows the frame on the event thread and returns only when that has run.
        SwingUtilities.invokeAndWait(() -> {
            frame.add(fields.getJComponent());
            frame.pack();
            frame.setVisible(true);
        });
        // Waits 300 ms so the insert below happens on a frame that is already on screen.
        Thread.sleep(300);
        SwingUtilities.invokeAndWait(() -> fields.loc$content().insert(added));
        // An empty task queued behind the insert returns only after anything the insert queued
        // before it has run.
        SwingUtilities.invokeAndWait(() -> {});
        try {
            JComponent f = added.get$component().getJComponent();
            // A width above zero shows the added field was laid out, and a larger x puts it right
            // of the first.
            assertTrue(f.getWidth() > 0);
            assertTrue(f.getX() > first.get$component().getJComponent().getX());
        } finally {
            SwingUtilities.invokeAndWait(frame::dispose);
        }
    }
}
