/* Plain stand-in for the JavaFX 1.x host (scene graph), written from this project's call sites (shared/host-api.md). */
package javafx.scene.text;

import com.sun.javafx.runtime.FXBase;
import com.sun.javafx.runtime.location.FloatVariable;
import com.sun.javafx.runtime.location.Location;

/** A font of a point size (12 unless given). */
public class Font extends FXBase {
    public static int VCNT$ = -1;
    public static int VOFF$size = 0;
    int VFLGS$0 = 0;
    /**
     * Only the size is kept in this stub; a JavaFX Font also has a name, for which there is no
     * variable here.
     */
    private final FloatVariable loc$size = FloatVariable.make(12.0F);

    public static int VCNT$() {
        if (VCNT$ == -1) {
            VCNT$ = FXBase.VCNT$() + 1;
            VOFF$size = VCNT$ - 1;
        }
        return VCNT$;
    }

    public int count$() {
        return VCNT$();
    }

    public Font(boolean dummy) {
        super(dummy);
    }

    public float get$size() {
        return loc$size.getAsFloat();
    }

    public float set$size(float value) {
        VFLGS$0 |= 1;
        return loc$size.setAsFloat(value);
    }

    public void applyDefaults$(int varNum) {
        if (varNum != VCNT$ - 1) {
            super.applyDefaults$(varNum);
        } else if ((VFLGS$0 & 1) == 0) {
            loc$size.setDefault();
        }
    }

    public Location loc$(int varNum) {
        return varNum == VCNT$ - 1 ? loc$size : super.loc$(varNum);
    }
}
