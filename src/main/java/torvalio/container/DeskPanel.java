/*
 * Holds a float x and y position and a Node content, each with a getter, a setter and a location
 * accessor. Setters mark a variable as assigned by setting a bit in VFLGS$0. isInitialized$ reads
 * those bits, and applyDefaults$ checks them so it does not overwrite explicit values. Variable
 * numbers are offsets placed after the superclass's count, which VCNT$() works out on first use.
 * Content lives in a plain field until a location is requested; after that, every read and write
 * goes through that location.
 */
package torvalio.container;

import com.sun.javafx.runtime.FXBase;
import com.sun.javafx.runtime.FXObject;
import com.sun.javafx.runtime.annotation.Public;
import com.sun.javafx.runtime.annotation.SourceName;
import com.sun.javafx.runtime.location.FloatVariable;
import com.sun.javafx.runtime.location.Location;
import com.sun.javafx.runtime.location.ObjectVariable;

import javafx.scene.Node;

@Public
public class DeskPanel extends FXBase implements FXObject {
    /**
     * Stays -1 until VCNT$() first runs. isInitialized$, applyDefaults$ and loc$ read this field
     * directly, so they rely on VCNT$() or count$() having run first.
     */
    public static int VCNT$ = -1;
    public static int VOFF$x = 0;
    public static int VOFF$y = 1;
    public static int VOFF$content = 2;
    /**
     * Bit 1 marks x as assigned, bit 2 marks y and bit 4 marks content.
     */
    int VFLGS$0 = 0;

    @Public
    @SourceName("x")
    public FloatVariable loc$x = FloatVariable.make();

    @Public
    @SourceName("y")
    public FloatVariable loc$y = FloatVariable.make();

    @Public
    @SourceName("content")
    public Node $content = null;

    @Public
    @SourceName("content")
    public ObjectVariable<Node> loc$content;

    public static int VCNT$() {
        if (VCNT$ == -1) {
            // The three variables follow the superclass's variables. If the base count were 5,
            // VCNT$ becomes 8, and x, y and content get offsets 5, 6 and 7.
            VCNT$ = FXBase.VCNT$() + 3;
            VOFF$x = VCNT$ - 3;
            VOFF$y = VCNT$ - 2;
            VOFF$content = VCNT$ - 1;
        }
        return VCNT$;
    }

    public int count$() {
        return VCNT$();
    }

    @Public
    public float get$x() {
        return loc$x.getAsFloat();
    }

    @Public
    public float set$x(float value) {
        VFLGS$0 |= 1;
        return loc$x.setAsFloat(value);
    }

    @Public
    public FloatVariable loc$x() {
        return loc$x;
    }

    @Public
    public float get$y() {
        return loc$y.getAsFloat();
    }

    @Public
    public float set$y(float value) {
        VFLGS$0 |= 2;
        return loc$y.setAsFloat(value);
    }

    @Public
    public FloatVariable loc$y() {
        return loc$y;
    }

    @Public
    public Node get$content() {
        // Once loc$content() has created the location, the location holds the value and
        // set$content no longer writes the plain field.
        if (loc$content != null) {
            return loc$content.get();
        }
        return $content;
    }

    @Public
    public Node set$content(Node value) {
        VFLGS$0 |= 4;
        if (loc$content != null) {
            return loc$content.set(value);
        }
        $content = value;
        return value;
    }

    // The location for content is created lazily on first request.
    @Public
    public ObjectVariable<Node> loc$content() {
        if (loc$content == null) {
            loc$content = ObjectVariable.make($content);
        }
        return loc$content;
    }

    @Override
    public boolean isInitialized$(int varNum$) {
        // Converts the global number to a local index: x maps to 0, y to 1 and content to 2, which
        // match the setters' masks 1, 2 and 4. A negative result means the variable is inherited.
        int varLocalNum$ = varNum$ - (VCNT$ - 3);
        if (varLocalNum$ < 0) {
            return super.isInitialized$(varNum$);
        }
        int varBit$ = varLocalNum$ & 0x1f;
        int varWord$ = VFLGS$0;
        return (varWord$ & 1 << varBit$) != 0;
    }

    @Override
    public void applyDefaults$(int varNum$) {
        switch (varNum$ - VCNT$) {
            case -3:
                if ((VFLGS$0 & 1) == 0) {
                    loc$x.setDefault();
                }
                return;
            case -2:
                if ((VFLGS$0 & 2) == 0) {
                    loc$y.setDefault();
                }
                return;
            case -1:
                // Without a location, content keeps its null field value and gets no default.
                if ((VFLGS$0 & 4) == 0 && loc$content != null) {
                    loc$content.setDefault();
                }
                return;
            default:
                super.applyDefaults$(varNum$);
                return;
        }
    }

    @Override
    public Location loc$(int varNum$) {
        switch (varNum$ - VCNT$) {
            case -3:
                return loc$x();
            case -2:
                return loc$y();
            case -1:
                return loc$content();
            default:
                return super.loc$(varNum$);
        }
    }

    public void initialize$() {
        addTriggers$();
        applyDefaults$();
        complete$();
    }

    public DeskPanel() {
        this(false);
        initialize$();
    }

    public DeskPanel(boolean dummy) {
        super(dummy);
    }
}
