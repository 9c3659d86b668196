/* Plain stand-in for the JavaFX 1.x host (scene graph), written from this project's call sites (shared/host-api.md). */
package javafx.scene.image;

import com.sun.javafx.runtime.location.BooleanVariable;
import com.sun.javafx.runtime.location.FloatVariable;
import com.sun.javafx.runtime.location.Location;
import com.sun.javafx.runtime.location.ObjectVariable;
import javafx.scene.Node;

/** A node showing an image fitted into fitWidth by fitHeight. */
public class ImageView extends Node {
    public static int VCNT$ = -1;
    public static int VOFF$fitWidth = 0;
    public static int VOFF$fitHeight = 1;
    public static int VOFF$preserveRatio = 2;
    public static int VOFF$image = 3;
    int VFLGS$0 = 0;
    /**
     * fitWidth, fitHeight and preserveRatio are only stored in this stub and nothing reads them,
     * whereas a JavaFX ImageView scales its image to fit them.
     */
    private final FloatVariable loc$fitWidth = FloatVariable.make(0.0F);
    private final FloatVariable loc$fitHeight = FloatVariable.make(0.0F);
    private final BooleanVariable loc$preserveRatio = BooleanVariable.make(false);
    private final ObjectVariable<Image> loc$image = ObjectVariable.make();

    public static int VCNT$() {
        if (VCNT$ == -1) {
            VCNT$ = Node.VCNT$() + 4;
            VOFF$fitWidth = VCNT$ - 4;
            VOFF$fitHeight = VCNT$ - 3;
            VOFF$preserveRatio = VCNT$ - 2;
            VOFF$image = VCNT$ - 1;
        }
        return VCNT$;
    }

    public int count$() {
        return VCNT$();
    }

    public ImageView(boolean dummy) {
        super(dummy);
    }

    public FloatVariable loc$fitWidth() {
        return loc$fitWidth;
    }

    public FloatVariable loc$fitHeight() {
        return loc$fitHeight;
    }

    public boolean set$preserveRatio(boolean value) {
        VFLGS$0 |= 4;
        return loc$preserveRatio.setAsBoolean(value);
    }

    public ObjectVariable<Image> loc$image() {
        return loc$image;
    }

    public void applyDefaults$(int varNum) {
        int local = varNum - (VCNT$ - 4);
        if (local < 0) {
            super.applyDefaults$(varNum);
        } else if ((VFLGS$0 & 1 << local) == 0) {
            switch (local) {
                case 0: loc$fitWidth.setDefault(); break;
                case 1: loc$fitHeight.setDefault(); break;
                case 2: loc$preserveRatio.setDefault(); break;
                default: loc$image.setDefault(); break;
            }
        }
    }

    public Location loc$(int varNum) {
        switch (varNum - VCNT$) {
            case -4: return loc$fitWidth;
            case -3: return loc$fitHeight;
            case -2: return loc$preserveRatio;
            case -1: return loc$image;
            default: return super.loc$(varNum);
        }
    }
}
