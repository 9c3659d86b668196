/* Plain stand-in for the JavaFX 1.x host (scene graph), written from this project's call sites (shared/host-api.md). */
package javafx.scene;

import com.sun.javafx.runtime.TypeInfo;
import com.sun.javafx.runtime.location.Location;
import com.sun.javafx.runtime.location.SBECL;
import com.sun.javafx.runtime.location.SequenceVariable;
import com.sun.javafx.runtime.sequence.ArraySequence;
import com.sun.javafx.runtime.sequence.Sequence;
import java.util.ArrayList;
import java.util.List;

/** A node showing its content nodes, each of which gets this group as its parent. */
public class Group extends Node {
    public static int VCNT$ = -1;
    public static int VOFF$content = 0;
    private final SequenceVariable<Node> loc$content = SequenceVariable.make(TypeInfo.<Node>getTypeInfo());

    public static int VCNT$() {
        if (VCNT$ == -1) {
            VCNT$ = Node.VCNT$() + 1;
            VOFF$content = VCNT$ - 1;
        }
        return VCNT$;
    }

    public int count$() {
        return VCNT$();
    }

    public Group() {
        this(false);
        initialize$();
    }

    public Group(boolean dummy) {
        super(dummy);
    }

    public SequenceVariable<Node> loc$content() {
        return loc$content;
    }

    List<Node> children() {
        return list(loc$content.getAsSequence());
    }

    static List<Node> list(Sequence<? extends Node> nodes) {
        List<Node> list = new ArrayList<>();
        for (int i = 0; i < nodes.size(); i++) {
            list.add(nodes.get(i));
        }
        return list;
    }

    public void addTriggers$() {
        super.addTriggers$();
        loc$content.addSequenceChangeListener(new Content(this));
    }

    public void applyDefaults$(int varNum) {
        if (varNum != VCNT$ - 1) {
            super.applyDefaults$(varNum);
        }
    }

    public Location loc$(int varNum) {
        return varNum == VCNT$ - 1 ? loc$content : super.loc$(varNum);
    }

    /** Keeps the parent of the nodes that leave and join the content. */
    private static class Content extends SBECL<Node> {
        Content(Group group) {
            super(0, group, null, null);
        }

        public void compute() {
        }

        public void onChange(ArraySequence<Node> buffer, Sequence<? extends Node> oldValue, int index, int lastIndex,
                Sequence<? extends Node> newElements) {
            Group group = (Group) arg$0;
            for (Node node : list(oldValue)) {
                if (node.parent == group) {
                    node.parent = null;
                }
            }
            for (Node node : group.children()) {
                node.parent = group;
            }
            group.refresh();
        }
    }
}
