/*
 * Checks the two bridges between the JavaFX scene graph and Swing. A UINode places a UIComponent's
 * Swing component inside a scene, and an FXNode shows a JavaFX Group inside a Swing component.
 * Both tests build objects in the runtime's order: construct with true, call addTriggers$, set or
 * default each variable, then call complete$. The uiNode helper gives every UINode a translateX of
 * 20, a width of 120 and a height of 40. So each expected panel bound starts at x 20 and is 120 by
 * 40.
 */
package torvalio.interop;

import static org.junit.jupiter.api.Assertions.*;

import com.sun.javafx.runtime.TypeInfo;
import com.sun.javafx.runtime.sequence.Sequences;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;

import javafx.scene.Group;
import javafx.scene.Node;
import javafx.scene.Scene;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import torvalio.control.StandardButton;
import torvalio.util.Tools;

class InteropTest {

    static UINode uiNode(UIComponent content) {
        UINode node = new UINode(true);
        node.addTriggers$();
        for (int i = 0; i < node.count$(); i++) {
            // Offsets not named here fall through to applyDefaults$. Each variable therefore gets
            // either a test value or its default once before complete$.
            if (i == UINode.VOFF$content) {
                node.set$content(content);
            } else if (i == UINode.VOFF$translateX) {
                node.set$translateX(20F);
            } else if (i == UINode.VOFF$width) {
                node.set$width(120F);
            } else if (i == UINode.VOFF$height) {
                node.set$height(40F);
            } else {
                node.applyDefaults$(i);
            }
        }
        node.complete$();
        return node;
    }

    /** The component that a Swing view shows once the pending scene changes are laid out. */
    static Component shown(Container view) throws Exception {
        // An empty task on the event thread returns only after the events queued ahead of it have
        // run. Layout work posted by the scene is therefore done before the first child is read.
        SwingUtilities.invokeAndWait(() -> { });
        return view.getComponent(0);
    }

    @Test
    void uiNodeShowsContentInSceneAndSwapsIt() throws Exception {
        StandardButton first = new StandardButton();
        UINode node = uiNode(first);
        Scene scene = new Scene(true);
        scene.addTriggers$();
        scene.applyDefaults$();
        scene.loc$content().insert(node);
        scene.complete$();
        Component panel = shown(Tools.fromScene(scene));
        // The x of 20 comes from translateX, and 120 by 40 from width and height in uiNode.
        // Nothing moves the node down, so y is 0.
        assertEquals(new Rectangle(20, 0, 120, 40), panel.getBounds());
        assertSame(first.getJComponent(), ((Container) panel).getComponent(0));
        StandardButton second = new StandardButton();
        // Swapping the content replaces the panel's only child, so the count stays at 1.
        node.set$content(second);
        assertEquals(1, ((Container) panel).getComponentCount());
        assertSame(second.getJComponent(), ((Container) panel).getComponent(0));
    }

    @Test
    void fxNodeShowsGroupInSwing() throws Exception {
        StandardButton button = new StandardButton();
        Group group = new Group();
        group.set$translateY(10F);
        group.loc$content().setAsSequence(Sequences.<Node>singleton(TypeInfo.getTypeInfo(), uiNode(button)));
        FXNode fx = new FXNode(true);
        fx.addTriggers$();
        fx.set$group(group);
        fx.applyDefaults$();
        fx.complete$();
        JComponent view = (JComponent) fx.getJComponent().getComponent(0);
        Container panel = (Container) shown(view);
        // The Group's translateY of 10 combines with the node's own x of 20, giving a panel at
        // 20,10.
        assertEquals(new Rectangle(20, 10, 120, 40), panel.getBounds());
        assertSame(button.getJComponent(), panel.getComponent(0));
        // The DataTree that gather returns carries the name FXNode.
        assertEquals("FXNode", fx.gather().get$name());
    }
}
