/* Plain stand-in for the JavaFX 1.x host (scene graph), written from this project's call sites (shared/host-api.md). */
package javafx.scene.text;

import com.sun.javafx.runtime.location.FloatVariable;
import com.sun.javafx.runtime.location.Location;
import com.sun.javafx.runtime.location.ObjectVariable;
import javafx.scene.Node;

/** A line of text whose baseline starts at x, y, drawn with its font. */
public class Text extends Node {
    public static int VCNT$ = -1;
    public static int VOFF$x = 0;
    public static int VOFF$y = 1;
    public static int VOFF$font = 2;
    public static int VOFF$content = 3;
    int VFLGS$0 = 0;
    private final FloatVariable loc$x = FloatVariable.make(0.0F);
    private final FloatVariable loc$y = FloatVariable.make(0.0F);
    /**
     * The font starts as null in this stub, which the panel takes as its own Swing font; a JavaFX
     * Text uses the default font instead.
     */
    private final ObjectVariable<Font> loc$font = ObjectVariable.make();
    private final ObjectVariable<String> loc$content = ObjectVariable.makeWithDefault("");

    public static int VCNT$() {
        if (VCNT$ == -1) {
            VCNT$ = Node.VCNT$() + 4;
            VOFF$x = VCNT$ - 4;
            VOFF$y = VCNT$ - 3;
            VOFF$font = VCNT$ - 2;
            VOFF$content = VCNT$ - 1;
        }
        return VCNT$;
    }

    public int count$() {
        return VCNT$();
    }

    public Text(boolean dummy) {
        super(dummy);
    }

    public float get$x() {
        return loc$x.getAsFloat();
    }

    public float set$x(float value) {
        VFLGS$0 |= 1;
        return loc$x.setAsFloat(value);
    }

    public float get$y() {
        return loc$y.getAsFloat();
    }

    public float set$y(float value) {
        VFLGS$0 |= 2;
        return loc$y.setAsFloat(value);
    }

    public Font get$font() {
        return loc$font.get();
    }

    public Font set$font(Font value) {
        VFLGS$0 |= 4;
        return loc$font.set(value);
    }

    public String get$content() {
        return loc$content.get();
    }

    public String set$content(String value) {
        VFLGS$0 |= 8;
        return loc$content.set(value);
    }

    public void addTriggers$() {
        super.addTriggers$();
        loc$x.addChangeListener(new Refresh(this));
        loc$y.addChangeListener(new Refresh(this));
        loc$font.addChangeListener(new Refresh(this));
        loc$content.addChangeListener(new Refresh(this));
    }

    public void applyDefaults$(int varNum) {
        int local = varNum - (VCNT$ - 4);
        if (local < 0) {
            super.applyDefaults$(varNum);
        } else if ((VFLGS$0 & 1 << local) == 0) {
            switch (local) {
                case 0: loc$x.setDefault(); break;
                case 1: loc$y.setDefault(); break;
                case 2: loc$font.setDefault(); break;
                default: loc$content.setDefault(); break;
            }
        }
    }

    public Location loc$(int varNum) {
        switch (varNum - VCNT$) {
            case -4: return loc$x;
            case -3: return loc$y;
            case -2: return loc$font;
            case -1: return loc$content;
            default: return super.loc$(varNum);
        }
    }
}
