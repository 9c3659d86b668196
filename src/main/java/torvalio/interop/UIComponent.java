/*
 * Abstract base for views that provide a Swing component, a search highlight check and a DataTree
 * snapshot. It adds one variable, parentComponent, in the slot right after FXBase's. That variable
 * lives in a plain field until loc$parentComponent() is first requested; from then on it lives in
 * an ObjectVariable that both the getter and the setter use. Subclasses append their own slots
 * after UIComponent.VCNT$().
 */
package torvalio.interop;

import com.sun.javafx.runtime.FXBase;
import com.sun.javafx.runtime.FXObject;
import com.sun.javafx.runtime.annotation.Public;
import com.sun.javafx.runtime.annotation.SourceName;
import com.sun.javafx.runtime.location.Location;
import com.sun.javafx.runtime.location.ObjectVariable;

import torvalio.data.DataTree;

import javax.swing.JComponent;

@Public
public abstract class UIComponent extends FXBase implements FXObject {

    /**
     * -1 means the count is not yet computed; VCNT$() sets it on the first call.
     */
    public static int VCNT$ = -1;
    public static int VOFF$parentComponent = 0;

    /**
     * Bit 0 records that parentComponent has been assigned.
     */
    int VFLGS$0 = 0;

    @Public
    @SourceName("parentComponent")
    public UIComponent $parentComponent = null;

    /**
     * Null until loc$parentComponent() first runs; once it is set, it holds the live value instead
     * of the field.
     */
    @Public
    @SourceName("parentComponent")
    public ObjectVariable<UIComponent> loc$parentComponent;

    @Public
    public abstract JComponent getJComponent();

    @Public
    public abstract boolean highlight(final String term);

    @Public
    public abstract DataTree gather();

    static public int VCNT$() {
        if (VCNT$ == -1) {
            // Adds one slot after FXBase's, so the offset of parentComponent is the last index.
            VCNT$ = FXBase.VCNT$() + 1;
            VOFF$parentComponent = VCNT$ - 1;
        }
        return VCNT$;
    }

    public int count$() {
        return VCNT$();
    }

    @Public
    public UIComponent get$parentComponent() {
        // Once a location exists, the value is read through it, so a change made through the
        // location is seen here.
        if (loc$parentComponent != null) {
            return loc$parentComponent.get();
        } else {
            return $parentComponent;
        }
    }

    @Public
    public UIComponent set$parentComponent(final UIComponent value) {
        // The flag is set whichever storage path is taken.
        VFLGS$0 |= 1;
        if (loc$parentComponent != null) {
            return loc$parentComponent.set(value);
        } else {
            return $parentComponent = value;
        }
    }

    @Public
    public ObjectVariable<UIComponent> loc$parentComponent() {
        if (loc$parentComponent == null) {
            // The location starts from the field's current value; later sets go to the location,
            // not the field.
            loc$parentComponent = ObjectVariable.make($parentComponent);
        }
        return loc$parentComponent;
    }

    @Override
    public boolean isInitialized$(final int varNum) {
        // Local index 0 is parentComponent; negative values are parent slots.
        final int $varNum$ = varNum - (VCNT$ - 1);
        if ($varNum$ < 0) {
            return super.isInitialized$(varNum);
        } else {
            final int $bitNum$ = $varNum$ & 0x1F;
            return (VFLGS$0 & 1 << $bitNum$) != 0;
        }
    }

    @Override
    public void applyDefaults$(final int varNum) {
        final UIComponent self = this;

        switch (varNum - VCNT$) {
            case -1: {
                // The null default is applied only when nothing has been assigned, so a value set
                // earlier is kept.
                if ((VFLGS$0 & 1) == 0)
                    self.set$parentComponent(null);
            }
                break;
            default:
                super.applyDefaults$(varNum);
                break;
        }
    }

    @Override
    public Location loc$(final int varNum) {
        switch (varNum - VCNT$) {
            case -1:
                return loc$parentComponent();
            default:
                return super.loc$(varNum);
        }
    }

    public void initialize$() {
        addTriggers$();
        applyDefaults$();
        complete$();
    }

    public UIComponent() {

        this(false);

        initialize$();
    }

    public UIComponent(final boolean dummy) {

        super(dummy);
    }

}
