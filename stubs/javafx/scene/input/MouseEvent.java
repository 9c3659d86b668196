/* Plain stand-in for the JavaFX 1.x host (scene graph), written from this project's call sites (shared/host-api.md). */
package javafx.scene.input;

/** A mouse event the host hands to a node's onMouse* handlers; dragX, dragY: offset from the press point. */
public class MouseEvent {
    private final float dragX;
    private final float dragY;

    public MouseEvent(float dragX, float dragY) {
        this.dragX = dragX;
        this.dragY = dragY;
    }

    public float get$dragX() {
        return dragX;
    }

    public float get$dragY() {
        return dragY;
    }
}
