/*
 * Abstract base for the entries of a navigation tree, holding four JavaFX runtime attributes:
 * stateKey, tooltip, popup and onSelect. Each attribute is a plain field plus an optional
 * ObjectVariable location, and the getters and setters use the location once it exists, otherwise
 * the field. VCNT$() numbers these attributes after the base class's slots. The flags bits record
 * which attributes have been set, so applyDefaults$ fills in only the ones still untouched.
 * Subclasses supply the cell component and the way an item is inserted into a Swing tree model.
 */
package torvalio.navigation;

import com.sun.javafx.functions.Function0;
import com.sun.javafx.runtime.FXBase;
import com.sun.javafx.runtime.FXObject;
import com.sun.javafx.runtime.annotation.Public;
import com.sun.javafx.runtime.annotation.SourceName;
import com.sun.javafx.runtime.location.Location;
import com.sun.javafx.runtime.location.ObjectVariable;

import java.awt.Component;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;

@Public
@SuppressWarnings("unchecked")
public abstract class TreeItem extends FXBase implements FXObject {

    /**
     * -1 means the slot count has not been computed yet; the first call to VCNT$() replaces it and
     * sets the four offsets below.
     */
    public static int VCNT$ = -1;
    public static int VOFF$stateKey = 0;
    public static int VOFF$tooltip = 1;
    public static int VOFF$popup = 2;
    public static int VOFF$onSelect = 3;

    /**
     * One bit per attribute, set by each setter: 1 for stateKey, 2 for tooltip, 4 for popup and 8
     * for onSelect. A subclass that declares its own flags field keeps a separate set of bits.
     */
    int flags = 0;

    @Public
    @SourceName("stateKey")
    public String $stateKey = "";
    @Public
    @SourceName("stateKey")
    public ObjectVariable<String> loc$stateKey;
    @Public
    @SourceName("tooltip")
    public String $tooltip = "";
    @Public
    @SourceName("tooltip")
    public ObjectVariable<String> loc$tooltip;
    @Public
    @SourceName("popup")
    public PopUp $popup = null;
    @Public
    @SourceName("popup")
    public ObjectVariable<PopUp> loc$popup;
    @com.sun.javafx.runtime.annotation.Package
    @SourceName("onSelect")
    public Function0<? extends Boolean> $onSelect = null;
    @com.sun.javafx.runtime.annotation.Package
    @SourceName("onSelect")
    public ObjectVariable<Function0<? extends Boolean>> loc$onSelect;

    /**
     * Implementations return the component that a tree cell renderer paints for this item; the
     * arguments match those of TreeCellRenderer.
     */
    @Public
    public abstract Component getCellComponent(JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus);

    @Public
    public abstract void add(Tree tree, DefaultMutableTreeNode root);

    /**
     * The four slots follow the base class's slots, so the offsets are relative. If the base count
     * were 2, VCNT$ becomes 6 and stateKey, tooltip, popup and onSelect get 2, 3, 4 and 5. The
     * result is cached, so later calls return the same numbers.
     */
    public static int VCNT$() {
        if (VCNT$ == -1) {
            VCNT$ = FXBase.VCNT$() + 4;
            VOFF$stateKey = VCNT$ - 4;
            VOFF$tooltip = VCNT$ - 3;
            VOFF$popup = VCNT$ - 2;
            VOFF$onSelect = VCNT$ - 1;
        }
        return VCNT$;
    }

    @Override
    public int count$() {
        return VCNT$();
    }

    @Public
    public String get$stateKey() {
        // Once a location exists it holds the value and the plain field is no longer written, so
        // reads must check the location first.
        if (loc$stateKey != null) {
            return loc$stateKey.get();
        }
        return this.$stateKey;
    }

    @Public
    public String set$stateKey(String stateKey) {
        // Marks the attribute as initialized even when the value equals the default, so
        // applyDefaults$ will not overwrite it.
        flags |= 1;
        if (loc$stateKey != null) {
            return loc$stateKey.set(stateKey);
        }
        return this.$stateKey = stateKey;
    }

    @Public
    public ObjectVariable<String> loc$stateKey() {
        // Created only on first request and seeded with the current field value; from then on get
        // and set use it instead of the field.
        if (loc$stateKey == null) {
            loc$stateKey = ObjectVariable.<String>makeWithDefault($stateKey);
        }
        return loc$stateKey;
    }

    @Public
    public String get$tooltip() {
        if (loc$tooltip != null) {
            return loc$tooltip.get();
        }
        return this.$tooltip;
    }

    @Public
    public String set$tooltip(String tooltip) {
        flags |= 2;
        if (loc$tooltip != null) {
            return loc$tooltip.set(tooltip);
        }
        return this.$tooltip = tooltip;
    }

    @Public
    public ObjectVariable<String> loc$tooltip() {
        if (loc$tooltip == null) {
            loc$tooltip = ObjectVariable.<String>makeWithDefault($tooltip);
        }
        return loc$tooltip;
    }

    @Public
    public PopUp get$popup() {
        if (loc$popup != null) {
            return loc$popup.get();
        }
        return this.$popup;
    }

    @Public
    public PopUp set$popup(PopUp popup) {
        flags |= 4;
        if (loc$popup != null) {
            return loc$popup.set(popup);
        }
        return this.$popup = popup;
    }

    @Public
    public ObjectVariable<PopUp> loc$popup() {
        if (loc$popup == null) {
            loc$popup = ObjectVariable.<PopUp>make($popup);
        }
        return loc$popup;
    }

    @com.sun.javafx.runtime.annotation.Package
    public Function0<? extends Boolean> get$onSelect() {
        if (loc$onSelect != null) {
            return loc$onSelect.get();
        }
        return this.$onSelect;
    }

    @com.sun.javafx.runtime.annotation.Package
    public Function0<? extends Boolean> set$onSelect(Function0<? extends Boolean> onSelect) {
        flags |= 8;
        if (loc$onSelect != null) {
            return loc$onSelect.set(onSelect);
        }
        return this.$onSelect = onSelect;
    }

    @com.sun.javafx.runtime.annotation.Package
    public ObjectVariable<Function0<? extends Boolean>> loc$onSelect() {
        if (loc$onSelect == null) {
            loc$onSelect = ObjectVariable.<Function0<? extends Boolean>>make($onSelect);
        }
        return loc$onSelect;
    }

    @Override
    public boolean isInitialized$(int varNum) {
        // Converts a global slot number into this class's range. With VCNT$ at 6, popup's slot 4
        // gives localNum 2 and mask 4, the same bit that set$popup sets. A negative result belongs
        // to a superclass.
        int localNum = varNum - (VCNT$ - 4);
        if (localNum < 0) {
            return super.isInitialized$(varNum);
        }
        int mask = 1 << (localNum & 31);
        return (flags & mask) != 0;
    }

    @Override
    public void applyDefaults$(int varNum) {
        final TreeItem self = this;
        // Cases -4 to -1 are the four own slots, counted back from VCNT$, and each default is
        // applied only while its flag bit is clear.
        switch (varNum - VCNT$) {
        case -4:
            if ((flags & 1) == 0) { self.set$stateKey(""); }
            break;
        case -3:
            // Defaults go through the setter, which also sets the flag bit, so a default counts as
            // initialized afterwards.
            if ((flags & 2) == 0) { self.set$tooltip("TreeItem"); }
            break;
        case -2:
            if ((flags & 4) == 0) { self.set$popup(null); }
            break;
        case -1:
            // onSelect has no literal default: only an existing location is reset, and its flag
            // bit stays clear.
            if ((flags & 8) == 0) { if (loc$onSelect != null) loc$onSelect.setDefault(); }
            break;
        default:
            super.applyDefaults$(varNum);
        }
    }

    @Override
    public Location loc$(int varNum) {
        // Uses the same slot layout as applyDefaults$; asking for a slot creates its location if
        // it does not exist yet.
        switch (varNum - VCNT$) {
        case -4:
            return loc$stateKey();
        case -3:
            return loc$tooltip();
        case -2:
            return loc$popup();
        case -1:
            return loc$onSelect();
        default:
            return super.loc$(varNum);
        }
    }

    @Override
    public void initialize$() {
        // Triggers are registered before the defaults are applied, and complete$ runs last.
        addTriggers$();
        applyDefaults$();
        complete$();
    }

    public TreeItem() {
        // The boolean constructor skips initialize$, so any code that uses it must run
        // addTriggers$, applyDefaults$ and complete$ itself.
        this(false);
        initialize$();
    }

    public TreeItem(boolean withinScript$) {
        super(withinScript$);
    }
}
