/* Plain stand-in for the JavaFX 1.x host (scene graph), written from this project's call sites (shared/host-api.md). */
package javafx.scene;

import com.sun.javafx.functions.Function1;
import com.sun.javafx.runtime.FXBase;
import com.sun.javafx.runtime.location.BooleanVariable;
import com.sun.javafx.runtime.location.FloatVariable;
import com.sun.javafx.runtime.location.Location;
import com.sun.javafx.runtime.location.ObjectVariable;
import com.sun.javafx.runtime.location.SBECL;
import com.sun.javafx.runtime.location.SequenceVariable;
import com.sun.javafx.runtime.sequence.ArraySequence;
import com.sun.javafx.runtime.sequence.Sequence;
import java.util.Collections;
import java.util.List;
import javafx.scene.input.MouseEvent;

/**
 * A node of a scene: its translation, visibility and mouse handlers, and the node holding it
 * (a Group, or the CustomNode that created it), kept up to date by that holder.
 */
public abstract class Node extends FXBase {
    /**
     * This stub has only these nine slots, unlike the JavaFX Node, which also has variables such
     * as opacity, scaleX and rotate and handlers such as onMouseReleased and onKeyPressed.
     */
    public static int VCNT$ = -1;
    public static int VOFF$translateX = 0;
    public static int VOFF$translateY = 1;
    public static int VOFF$visible = 2;
    public static int VOFF$blocksMouse = 3;
    public static int VOFF$onMouseClicked = 4;
    public static int VOFF$onMouseDragged = 5;
    public static int VOFF$onMouseEntered = 6;
    public static int VOFF$onMouseExited = 7;
    public static int VOFF$onMousePressed = 8;
    /** One bit per own slot, in slot order, for the slots set through set$. */
    int VFLGS$0 = 0;
    private final FloatVariable loc$translateX = FloatVariable.make(0.0F);
    private final FloatVariable loc$translateY = FloatVariable.make(0.0F);
    private final BooleanVariable loc$visible = BooleanVariable.make(true);
    private final BooleanVariable loc$blocksMouse = BooleanVariable.make(false);
    private final ObjectVariable<Function1<Void, ? super MouseEvent>> loc$onMouseClicked = ObjectVariable.make();
    private final ObjectVariable<Function1<Void, ? super MouseEvent>> loc$onMouseDragged = ObjectVariable.make();
    private final ObjectVariable<Function1<Void, ? super MouseEvent>> loc$onMouseEntered = ObjectVariable.make();
    private final ObjectVariable<Function1<Void, ? super MouseEvent>> loc$onMouseExited = ObjectVariable.make();
    private final ObjectVariable<Function1<Void, ? super MouseEvent>> loc$onMousePressed = ObjectVariable.make();
    /** The Group or CustomNode holding this node. */
    Node parent;
    /** The scene showing this node, when it is one of the scene's own content nodes. */
    Scene scene;

    public static int VCNT$() {
        if (VCNT$ == -1) {
            VCNT$ = FXBase.VCNT$() + 9;
            VOFF$translateX = VCNT$ - 9;
            VOFF$translateY = VCNT$ - 8;
            VOFF$visible = VCNT$ - 7;
            VOFF$blocksMouse = VCNT$ - 6;
            VOFF$onMouseClicked = VCNT$ - 5;
            VOFF$onMouseDragged = VCNT$ - 4;
            VOFF$onMouseEntered = VCNT$ - 3;
            VOFF$onMouseExited = VCNT$ - 2;
            VOFF$onMousePressed = VCNT$ - 1;
        }
        return VCNT$;
    }

    public int count$() {
        return VCNT$();
    }

    public Node(boolean dummy) {
        super(dummy);
    }

    public float get$translateX() {
        return loc$translateX.getAsFloat();
    }

    public float set$translateX(float value) {
        VFLGS$0 |= 1;
        return loc$translateX.setAsFloat(value);
    }

    public FloatVariable loc$translateX() {
        return loc$translateX;
    }

    public float get$translateY() {
        return loc$translateY.getAsFloat();
    }

    public float set$translateY(float value) {
        VFLGS$0 |= 2;
        return loc$translateY.setAsFloat(value);
    }

    public FloatVariable loc$translateY() {
        return loc$translateY;
    }

    public boolean get$visible() {
        return loc$visible.getAsBoolean();
    }

    public BooleanVariable loc$visible() {
        return loc$visible;
    }

    public boolean set$blocksMouse(boolean value) {
        VFLGS$0 |= 8;
        return loc$blocksMouse.setAsBoolean(value);
    }

    public Function1<Void, ? super MouseEvent> set$onMouseClicked(Function1<Void, ? super MouseEvent> value) {
        VFLGS$0 |= 16;
        return loc$onMouseClicked.set(value);
    }

    public Function1<Void, ? super MouseEvent> set$onMouseDragged(Function1<Void, ? super MouseEvent> value) {
        VFLGS$0 |= 32;
        return loc$onMouseDragged.set(value);
    }

    public Function1<Void, ? super MouseEvent> set$onMouseEntered(Function1<Void, ? super MouseEvent> value) {
        VFLGS$0 |= 64;
        return loc$onMouseEntered.set(value);
    }

    public Function1<Void, ? super MouseEvent> set$onMouseExited(Function1<Void, ? super MouseEvent> value) {
        VFLGS$0 |= 128;
        return loc$onMouseExited.set(value);
    }

    public Function1<Void, ? super MouseEvent> set$onMousePressed(Function1<Void, ? super MouseEvent> value) {
        VFLGS$0 |= 256;
        return loc$onMousePressed.set(value);
    }

    public Node get$parent() {
        return parent;
    }

    /** Moves this node to the end of its group's content, where it is drawn last, on top. */
    public void toFront() {
        if (parent instanceof Group) {
            SequenceVariable<Node> content = ((Group) parent).loc$content();
            content.deleteValue(this);
            content.insert(this);
        }
    }

    /** The nodes this node shows inside itself. */
    List<Node> children() {
        return Collections.emptyList();
    }

    /** Shows a change of this node in the scene it is in, if any. */
    protected void refresh() {
        for (Node node = this; node != null; node = node.parent) {
            if (node.scene != null) {
                node.scene.refresh();
            }
        }
    }

    public void addTriggers$() {
        super.addTriggers$();
        loc$translateX.addChangeListener(new Refresh(this));
        loc$translateY.addChangeListener(new Refresh(this));
        loc$visible.addChangeListener(new Refresh(this));
    }

    public void applyDefaults$(int varNum) {
        int local = varNum - (VCNT$ - 9);
        if (local < 0) {
            super.applyDefaults$(varNum);
        } else if ((VFLGS$0 & 1 << local) == 0) {
            switch (local) {
                case 0: loc$translateX.setDefault(); break;
                case 1: loc$translateY.setDefault(); break;
                case 2: loc$visible.setDefault(); break;
                case 3: loc$blocksMouse.setDefault(); break;
                case 4: loc$onMouseClicked.setDefault(); break;
                case 5: loc$onMouseDragged.setDefault(); break;
                case 6: loc$onMouseEntered.setDefault(); break;
                case 7: loc$onMouseExited.setDefault(); break;
                default: loc$onMousePressed.setDefault(); break;
            }
        }
    }

    public Location loc$(int varNum) {
        switch (varNum - VCNT$) {
            case -9: return loc$translateX;
            case -8: return loc$translateY;
            case -7: return loc$visible;
            case -6: return loc$blocksMouse;
            case -5: return loc$onMouseClicked;
            case -4: return loc$onMouseDragged;
            case -3: return loc$onMouseEntered;
            case -2: return loc$onMouseExited;
            case -1: return loc$onMousePressed;
            default: return super.loc$(varNum);
        }
    }

    /** A trigger of the host's own: any change of the variable it listens to refreshes the node. */
    protected static class Refresh extends SBECL<Object> {
        public Refresh(Node node) {
            super(0, node, null, null);
        }

        public void compute() {
        }

        public void onChange(Object oldValue, Object newValue) {
            ((Node) arg$0).refresh();
        }

        public void onChange(boolean oldValue, boolean newValue) {
            ((Node) arg$0).refresh();
        }

        public void onChange(float oldValue, float newValue) {
            ((Node) arg$0).refresh();
        }

        public void onChange(ArraySequence<Object> buffer, Sequence<? extends Object> oldValue, int index,
                int lastIndex, Sequence<? extends Object> newElements) {
            ((Node) arg$0).refresh();
        }
    }
}
