/* Plain stand-in for the JavaFX 1.x host (scene graph), written from this project's call sites (shared/host-api.md). */
package javafx.scene.shape;

import com.sun.javafx.runtime.location.FloatVariable;
import com.sun.javafx.runtime.location.Location;
import com.sun.javafx.runtime.location.ObjectVariable;
import javafx.scene.Node;
import javafx.scene.paint.Paint;

/** A rectangle of a size and a fill. */
public class Rectangle extends Node {
    public static int VCNT$ = -1;
    public static int VOFF$width = 0;
    public static int VOFF$height = 1;
    public static int VOFF$fill = 2;
    int VFLGS$0 = 0;
    /**
     * Width, height and fill are only stored in this stub and no rectangle is ever drawn, whereas
     * JavaFX draws the shape with its fill.
     */
    private final FloatVariable loc$width = FloatVariable.make(0.0F);
    private final FloatVariable loc$height = FloatVariable.make(0.0F);
    private final ObjectVariable<Paint> loc$fill = ObjectVariable.make();

    public static int VCNT$() {
        if (VCNT$ == -1) {
            VCNT$ = Node.VCNT$() + 3;
            VOFF$width = VCNT$ - 3;
            VOFF$height = VCNT$ - 2;
            VOFF$fill = VCNT$ - 1;
        }
        return VCNT$;
    }

    public int count$() {
        return VCNT$();
    }

    public Rectangle(boolean dummy) {
        super(dummy);
    }

    public float set$width(float value) {
        VFLGS$0 |= 1;
        return loc$width.setAsFloat(value);
    }

    public float set$height(float value) {
        VFLGS$0 |= 2;
        return loc$height.setAsFloat(value);
    }

    public ObjectVariable<Paint> loc$fill() {
        return loc$fill;
    }

    public void applyDefaults$(int varNum) {
        int local = varNum - (VCNT$ - 3);
        if (local < 0) {
            super.applyDefaults$(varNum);
        } else if ((VFLGS$0 & 1 << local) == 0) {
            switch (local) {
                case 0: loc$width.setDefault(); break;
                case 1: loc$height.setDefault(); break;
                default: loc$fill.setDefault(); break;
            }
        }
    }

    public Location loc$(int varNum) {
        switch (varNum - VCNT$) {
            case -3: return loc$width;
            case -2: return loc$height;
            case -1: return loc$fill;
            default: return super.loc$(varNum);
        }
    }
}
