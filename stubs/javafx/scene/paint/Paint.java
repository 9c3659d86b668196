/* Plain stand-in for the JavaFX 1.x host (scene graph), written from this project's call sites (shared/host-api.md). */
package javafx.scene.paint;

import com.sun.javafx.runtime.FXBase;

/** What fills a shape or a scene. */
public abstract class Paint extends FXBase {
    public static int VCNT$ = -1;

    public static int VCNT$() {
        if (VCNT$ == -1) {
            VCNT$ = FXBase.VCNT$();
        }
        return VCNT$;
    }

    public int count$() {
        return VCNT$();
    }

    public Paint(boolean dummy) {
        super(dummy);
    }
}
