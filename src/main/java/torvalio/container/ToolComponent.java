/*
 * Puts one UIComponent's Swing component onto a JToolBar, overriding ToolItem.add, which adds a
 * separator instead. The component is held in one numbered slot stored like Tab's properties: a
 * plain field until loc$component() is called, then an ObjectVariable, with a flag bit that stops
 * defaults from overwriting a value a caller has set.
 */
package torvalio.container;

import com.sun.javafx.runtime.FXObject;
import com.sun.javafx.runtime.annotation.Public;
import com.sun.javafx.runtime.annotation.SourceName;
import com.sun.javafx.runtime.location.Location;
import com.sun.javafx.runtime.location.ObjectVariable;

import torvalio.interop.UIComponent;

import java.awt.Component;

import javax.swing.JToolBar;

/**
 * The `ToolComponent` class represents a generic piece of Swing to be
 * shown in a `ToolBar`
 */
@Public
public class ToolComponent extends ToolItem implements FXObject {
    public static int VCNT$ = -1;
    public static int VOFF$component = 0;
    /**
     * Bit 1 records that set$component has run.
     */
    int VFLGS$0 = 0;
    @Public
    @SourceName("component")
    public UIComponent $component = null;
    @Public
    @SourceName("component")
    public ObjectVariable<UIComponent> loc$component;

    @Override
    @Public
    public void add(JToolBar jToolBar) {
        // Unlike ToolItem.add, this adds the wrapped Swing component, not a separator. Nothing is
        // added when the toolbar or the component is null.
        Component jComponent = get$component() != null ? get$component().getJComponent() : null;
        if (jToolBar != null && jComponent != null) {
            jToolBar.add(jComponent);
        }
    }

    public static int VCNT$() {
        if (VCNT$ == -1) {
            // One slot more than ToolItem; the component takes the last one.
            VCNT$ = ToolItem.VCNT$() + 1;
            VOFF$component = VCNT$ - 1;
        }
        return VCNT$;
    }

    @Override
    public int count$() {
        return VCNT$();
    }

    @Public
    public UIComponent get$component() {
        // Once the location exists it holds the value and the field is no longer read.
        if (loc$component != null) {
            return loc$component.get();
        }
        return $component;
    }

    @Public
    public UIComponent set$component(UIComponent value) {
        VFLGS$0 |= 1;
        if (loc$component != null) {
            return loc$component.set(value);
        }
        $component = value;
        return value;
    }

    @Public
    public ObjectVariable<UIComponent> loc$component() {
        if (loc$component == null) {
            // Lazily wraps the current field value; later gets and sets go through this variable.
            loc$component = ObjectVariable.make($component);
        }
        return loc$component;
    }

    @Override
    public boolean isInitialized$(int varNum$) {
        // Local index 0 is the component slot, tested against bit 1; negative values belong to
        // ToolItem.
        int varLocalNum$ = varNum$ - (VCNT$ - 1);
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
            case -1:
                // Resets to the default only when the location exists and no setter has run.
                if ((VFLGS$0 & 1) == 0 && loc$component != null) {
                    loc$component.setDefault();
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
            case -1:
                return loc$component();
            default:
                return super.loc$(varNum$);
        }
    }

    @Override
    public void initialize$() {
        addTriggers$();
        applyDefaults$();
        complete$();
    }

    public ToolComponent() {
        // Runs triggers, defaults and complete$; the boolean constructor leaves that to the
        // caller.
        this(false);
        initialize$();
    }

    public ToolComponent(boolean dummy) {
        super(dummy);
    }
}
