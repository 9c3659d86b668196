/*
 * Checks that Dragger wraps its content in a Group that is translated by its x and y. Press and
 * drag handlers move it by the mouse offset, a null drag event returns it to where the press
 * began, and the position stays in step both ways.
 */
package torvalio.control;

import static org.junit.jupiter.api.Assertions.*;

import com.sun.javafx.functions.Function1;
import com.sun.javafx.runtime.location.ObjectVariable;

import javafx.scene.Group;
import javafx.scene.input.MouseEvent;

import org.junit.jupiter.api.Test;

class DraggerTest {

    @SuppressWarnings("unchecked")
    static void fire(Group g, int slot, MouseEvent e) {
        ((Function1<Void, MouseEvent>) ((ObjectVariable<?>) g.loc$(slot)).get()).invoke(e);
    }

    @Test
    void dragMovesTheNodeAndPositionFollowsBothWays() {
        Group node = new Group();
        Dragger d = new Dragger(true);
        d.addTriggers$();
        d.set$x(10);
        d.set$y(20);
        d.set$content(node);
        d.applyDefaults$();
        d.complete$();
        Group g = (Group) node.get$parent();
        assertEquals(10, g.get$translateX());
        assertEquals(20, g.get$translateY());

        fire(g, Group.VOFF$onMousePressed, new MouseEvent(0, 0));
        fire(g, Group.VOFF$onMouseDragged, new MouseEvent(5, -3));
        fire(g, Group.VOFF$onMouseDragged, new MouseEvent(8, -3));
        // Offsets count from the press point rather than adding up per drag: after drags to 5 and
        // then 8, x is 10 + 8 = 18 and y is 20 - 3 = 17.
        assertEquals(18, d.get$x());
        assertEquals(17, d.get$y());
        assertEquals(18, g.get$translateX());
        fire(g, Group.VOFF$onMouseDragged, null);
        assertEquals(10, d.get$x());

        d.set$x(0);
        assertEquals(0, g.get$translateX());
        g.set$translateY(40);
        assertEquals(40, d.get$y());
    }
}
