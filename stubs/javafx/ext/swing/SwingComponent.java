/* Plain stand-in for the JavaFX 1.x host (Swing bridge), written from this project's call sites (shared/host-api.md). */
package javafx.ext.swing;

import com.sun.javafx.runtime.location.FloatVariable;
import com.sun.javafx.runtime.location.Location;
import javafx.scene.Node;
import javax.swing.JComponent;

/**
 * A node showing a Swing component at its translation, width by height (a size left at 0 takes
 * the component's preferred size). The component is made in addTriggers$, before any variable of
 * a subclass is set.
 */
public abstract class SwingComponent extends Node {
    public static int VCNT$ = -1;
    public static int VOFF$width = 0;
    public static int VOFF$height = 1;
    int VFLGS$0 = 0;
    private final FloatVariable loc$width = FloatVariable.make(0.0F);
    private final FloatVariable loc$height = FloatVariable.make(0.0F);
    private JComponent jComponent;

    public static int VCNT$() {
        if (VCNT$ == -1) {
            VCNT$ = Node.VCNT$() + 2;
            VOFF$width = VCNT$ - 2;
            VOFF$height = VCNT$ - 1;
        }
        return VCNT$;
    }

    public int count$() {
        return VCNT$();
    }

    public SwingComponent(boolean dummy) {
        super(dummy);
    }

    public abstract JComponent createJComponent();

    /** The component createJComponent made. */
    public JComponent getJComponent() {
        return jComponent;
    }

    public float get$width() {
        return loc$width.getAsFloat();
    }

    public float set$width(float value) {
        VFLGS$0 |= 1;
        return loc$width.setAsFloat(value);
    }

    public float get$height() {
        return loc$height.getAsFloat();
    }

    public float set$height(float value) {
        VFLGS$0 |= 2;
        return loc$height.setAsFloat(value);
    }

    public void addTriggers$() {
        super.addTriggers$();
        jComponent = createJComponent();
        loc$width.addChangeListener(new Refresh(this));
        loc$height.addChangeListener(new Refresh(this));
    }

    public void applyDefaults$(int varNum) {
        int local = varNum - (VCNT$ - 2);
        if (local < 0) {
            super.applyDefaults$(varNum);
        } else if ((VFLGS$0 & 1 << local) == 0) {
            if (local == 0) {
                loc$width.setDefault();
            } else {
                loc$height.setDefault();
            }
        }
    }

    public Location loc$(int varNum) {
        switch (varNum - VCNT$) {
            case -2: return loc$width;
            case -1: return loc$height;
            default: return super.loc$(varNum);
        }
    }
}
