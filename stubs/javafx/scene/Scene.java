/* Plain stand-in for the JavaFX 1.x host (scene graph), written from this project's call sites (shared/host-api.md). */
package javafx.scene;

import com.sun.javafx.runtime.FXBase;
import com.sun.javafx.runtime.TypeInfo;
import com.sun.javafx.runtime.location.Location;
import com.sun.javafx.runtime.location.ObjectVariable;
import com.sun.javafx.runtime.location.SBECL;
import com.sun.javafx.runtime.location.SequenceVariable;
import com.sun.javafx.runtime.sequence.ArraySequence;
import com.sun.javafx.runtime.sequence.Sequence;
import java.util.List;
import javafx.scene.paint.Paint;
import javax.swing.JComponent;

/** The content nodes and fill that a Stage, or a Swing host through getJComponent, shows. */
public class Scene extends FXBase {
    public static int VCNT$ = -1;
    public static int VOFF$content = 0;
    public static int VOFF$fill = 1;
    int VFLGS$0 = 0;
    private final SequenceVariable<Node> loc$content = SequenceVariable.make(TypeInfo.<Node>getTypeInfo());
    /**
     * The fill starts as null here, so the scene is not filled unless one is set; a JavaFX Scene
     * fills with white by default.
     */
    private final ObjectVariable<Paint> loc$fill = ObjectVariable.make();
    private ScenePanel panel;

    public static int VCNT$() {
        if (VCNT$ == -1) {
            VCNT$ = FXBase.VCNT$() + 2;
            VOFF$content = VCNT$ - 2;
            VOFF$fill = VCNT$ - 1;
        }
        return VCNT$;
    }

    public int count$() {
        return VCNT$();
    }

    public Scene(boolean dummy) {
        super(dummy);
    }

    public SequenceVariable<Node> loc$content() {
        return loc$content;
    }

    public Paint get$fill() {
        return loc$fill.get();
    }

    public Paint set$fill(Paint value) {
        VFLGS$0 |= 2;
        return loc$fill.set(value);
    }

    /** The Swing component showing this scene; one per scene, made on the first call. */
    public synchronized JComponent getJComponent() {
        if (panel == null) {
            panel = new ScenePanel(this);
        }
        return panel;
    }

    List<Node> nodes() {
        return Group.list(loc$content.getAsSequence());
    }

    synchronized void refresh() {
        if (panel != null) {
            panel.refresh();
        }
    }

    public void addTriggers$() {
        super.addTriggers$();
        loc$content.addSequenceChangeListener(new Change(this));
        loc$fill.addChangeListener(new Change(this));
    }

    public void applyDefaults$(int varNum) {
        if (varNum == VCNT$ - 1 && (VFLGS$0 & 2) == 0) {
            loc$fill.setDefault();
        } else if (varNum < VCNT$ - 2) {
            super.applyDefaults$(varNum);
        }
    }

    public Location loc$(int varNum) {
        switch (varNum - VCNT$) {
            case -2: return loc$content;
            case -1: return loc$fill;
            default: return super.loc$(varNum);
        }
    }

    /** Marks the content nodes as shown by this scene, and shows any change. */
    private static class Change extends SBECL<Object> {
        Change(Scene scene) {
            super(0, scene, null, null);
        }

        public void compute() {
        }

        public void onChange(Object oldValue, Object newValue) {
            ((Scene) arg$0).refresh();
        }

        @SuppressWarnings("unchecked")
        public void onChange(ArraySequence<Object> buffer, Sequence<? extends Object> oldValue, int index,
                int lastIndex, Sequence<? extends Object> newElements) {
            Scene scene = (Scene) arg$0;
            for (Node node : Group.list((Sequence<? extends Node>) oldValue)) {
                if (node.scene == scene) {
                    node.scene = null;
                }
            }
            for (Node node : scene.nodes()) {
                node.scene = scene;
            }
            scene.refresh();
        }
    }
}
