/*
 * A Desk is expected to wrap each DeskPanel in a Dragger whose content is a Group around the
 * panel's node, with position kept in step both ways. A press on a wrapper should move that panel,
 * and its dragger, to the end of their sequences. A later insert should rebuild the draggers
 * without losing positions or wrappers.
 */
package torvalio.container;

import static org.junit.jupiter.api.Assertions.*;

import com.sun.javafx.functions.Function1;
import com.sun.javafx.runtime.location.ObjectVariable;
import com.sun.javafx.runtime.sequence.Sequence;

import torvalio.control.Dragger;

import javafx.scene.Group;
import javafx.scene.Node;
import javafx.scene.input.MouseEvent;

import org.junit.jupiter.api.Test;

class DeskTest {
    /**
     * Every panel gets y 20; only x differs.
     */
    private static DeskPanel panel(float x, Node content) {
        DeskPanel p = new DeskPanel();
        p.set$x(x);
        p.set$y(20);
        p.set$content(content);
        return p;
    }

    @SuppressWarnings("unchecked")
    @Test
    void deskWrapsPanelsInDraggersThatFollowThemAndAPressBringsOneToTheFront() {
        Group n1 = new Group(), n2 = new Group();
        DeskPanel p1 = panel(10, n1), p2 = panel(30, n2);
        Desk d = new Desk();
        d.loc$content().insert(p1);
        d.loc$content().insert(p2);
        // The draggers are the content of the desk's inner group.
        Sequence<? extends Node> draggers = d.get$torvalio$container$Desk$group().loc$content().getAsSequence();
        assertEquals(2, draggers.size());
        Dragger first = (Dragger) draggers.get(0);
        assertEquals(10, first.get$x());
        assertEquals(20, first.get$y());
        Group wrapper = (Group) first.get$content();
        assertSame(n1, wrapper.loc$content().getAsSequence().get(0));
        assertSame(wrapper, n1.get$parent());
        p1.set$x(50);
        assertEquals(50, first.get$x());
        // Moving the dragger is expected to move the panel too.
        first.set$y(70);
        assertEquals(70, p1.get$y());

        ((ObjectVariable<Function1<Void, MouseEvent>>) wrapper.loc$(Node.VOFF$onMousePressed)).get()
                .invoke(new MouseEvent(0, 0));
        // p1 moves from index 0 to index 1, the end of the sequence.
        assertSame(p1, d.loc$content().getAsSequence().get(1));
        draggers = d.get$torvalio$container$Desk$group().loc$content().getAsSequence();
        assertSame(first, draggers.get(1));

        d.loc$content().insert(panel(0, new Group()));
        draggers = d.get$torvalio$container$Desk$group().loc$content().getAsSequence();
        assertEquals(3, draggers.size());
        // After the third panel is inserted, p1's rebuilt dragger at index 1 keeps x 50 and still
        // wraps n1.
        assertEquals(50, ((Dragger) draggers.get(1)).get$x());
        assertSame(((Dragger) draggers.get(1)).get$content(), n1.get$parent());
    }
}
