/* Plain stand-in for the JavaFX 1.x host (scene graph), written from this project's call sites (shared/host-api.md). */
package javafx.scene;

import java.util.Collections;
import java.util.List;

/** A node that shows the node its create() builds, once its own variables are set. */
public abstract class CustomNode extends Node {
    public static int VCNT$ = -1;
    private Node created;

    public static int VCNT$() {
        if (VCNT$ == -1) {
            VCNT$ = Node.VCNT$();
        }
        return VCNT$;
    }

    public int count$() {
        return VCNT$();
    }

    public CustomNode(boolean dummy) {
        super(dummy);
    }

    protected abstract Node create();

    /** Runs after userInit$, so create() sees every variable set. */
    public void postInit$() {
        super.postInit$();
        created = create();
        if (created != null) {
            created.parent = this;
        }
        refresh();
    }

    List<Node> children() {
        return created == null ? Collections.emptyList() : Collections.singletonList(created);
    }
}
