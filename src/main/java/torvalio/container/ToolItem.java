/*
 * Base toolbar entry whose add puts a separator into the given JToolBar; ToolComponent replaces
 * add to insert a real component. It declares no slots, so its count equals FXBase's.
 */
package torvalio.container;

import com.sun.javafx.runtime.FXBase;
import com.sun.javafx.runtime.FXObject;
import com.sun.javafx.runtime.annotation.Public;

import javax.swing.JToolBar;

/**
 * The `ToolItem` class represents a generic object to be shown in a
 * `ToolBar`
 */
@Public
public class ToolItem extends FXBase implements FXObject {
    public static int VCNT$ = -1;

    @Public
    public void add(JToolBar jToolBar) {
        // A null toolbar is ignored.
        if (jToolBar != null) {
            jToolBar.addSeparator();
        }
    }

    public static int VCNT$() {
        if (VCNT$ == -1) {
            VCNT$ = FXBase.VCNT$() + 0;
        }
        return VCNT$;
    }

    public int count$() {
        return VCNT$();
    }

    /**
     * Same order as the other classes: triggers, then defaults, then complete$.
     */
    public void initialize$() {
        addTriggers$();
        applyDefaults$();
        complete$();
    }

    public ToolItem() {
        this(false);
        initialize$();
    }

    public ToolItem(boolean dummy) {
        super(dummy);
    }
}
