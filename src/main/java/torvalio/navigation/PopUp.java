package torvalio.navigation;

import com.sun.javafx.runtime.FXBase;
import com.sun.javafx.runtime.FXObject;
import com.sun.javafx.runtime.TypeInfo;
import com.sun.javafx.runtime.annotation.Public;
import com.sun.javafx.runtime.annotation.ScriptPrivate;
import com.sun.javafx.runtime.annotation.SourceName;
import com.sun.javafx.runtime.location.Location;
import com.sun.javafx.runtime.location.ObjectVariable;
import com.sun.javafx.runtime.location.SequenceVariable;
import com.sun.javafx.runtime.sequence.Sequence;
import com.sun.javafx.runtime.sequence.Sequences;

import torvalio.interop.UIComponent;

import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;

/**
 * Popup menu of the entries in items, shown over the Swing component of a UIComponent.
 */
@Public
public class PopUp extends FXBase implements FXObject {
    public static int VCNT$ = -1;
    public static int VOFF$torvalio$navigation$PopUp$jPopupMenu = 0;
    public static int VOFF$items = 1;
    int VFLGS$0 = 0;
    @ScriptPrivate
    @SourceName("jPopupMenu")
    public JPopupMenu $torvalio$navigation$PopUp$jPopupMenu = null;
    @Public
    @SourceName("items")
    public SequenceVariable<MenuPad> loc$items = SequenceVariable.make(TypeInfo.getTypeInfo());

    // Refills the popup from the current items
    @ScriptPrivate
    public void setItems() {
        if (get$torvalio$navigation$PopUp$jPopupMenu() != null) {
            get$torvalio$navigation$PopUp$jPopupMenu().removeAll();
        }
        Sequence<? extends MenuPad> pads = loc$items().getAsSequence();
        int limit = Sequences.size(pads);
        for (int index = 0; index < limit; index++) {
            MenuPad pad = pads.get(index);
            if (pad != null) {
                pad.addPopUp(get$torvalio$navigation$PopUp$jPopupMenu());
            }
        }
    }

    /**
     * x and y are taken on the component the owner listens to. For an owner whose component is a
     * scroll pane, that is the view inside it, so the popup is shown there. The popup is refilled
     * on each show because an entry's Swing item has one parent and may have moved elsewhere.
     */
    @Public
    public void show(UIComponent owner, int x, int y) {
        JComponent component = owner != null ? owner.getJComponent() : null;
        Component invoker = component instanceof JScrollPane ? ((JScrollPane) component).getViewport().getView() : component;
        setItems();
        // Only a component on screen can place a popup.
        if (invoker != null && invoker.isShowing() && get$torvalio$navigation$PopUp$jPopupMenu() != null) {
            get$torvalio$navigation$PopUp$jPopupMenu().show(invoker, x, y);
        }
    }

    public static int VCNT$() {
        if (VCNT$ == -1) {
            VCNT$ = FXBase.VCNT$() + 2;
            VOFF$torvalio$navigation$PopUp$jPopupMenu = VCNT$ - 2;
            VOFF$items = VCNT$ - 1;
        }
        return VCNT$;
    }

    public int count$() {
        return VCNT$();
    }

    @ScriptPrivate
    public JPopupMenu get$torvalio$navigation$PopUp$jPopupMenu() {
        return $torvalio$navigation$PopUp$jPopupMenu;
    }

    @ScriptPrivate
    public JPopupMenu set$torvalio$navigation$PopUp$jPopupMenu(JPopupMenu value) {
        VFLGS$0 |= 1;
        $torvalio$navigation$PopUp$jPopupMenu = value;
        return value;
    }

    @ScriptPrivate
    public ObjectVariable<JPopupMenu> loc$torvalio$navigation$PopUp$jPopupMenu() {
        return ObjectVariable.make($torvalio$navigation$PopUp$jPopupMenu);
    }

    @Public
    public SequenceVariable<MenuPad> loc$items() {
        return loc$items;
    }

    @Override
    public boolean isInitialized$(int varNum$) {
        int varLocalNum$ = varNum$ - (VCNT$ - 2);
        if (varLocalNum$ < 0) {
            return super.isInitialized$(varNum$);
        }
        int varBit$ = varLocalNum$ & 0x1f;
        int varWord$ = VFLGS$0;
        return (varWord$ & 1 << varBit$) != 0;
    }

    @Override
    public void applyDefaults$(int varNum$) {
        // Neither variable has a default: jPopupMenu is made in userInit$ and items starts empty.
        switch (varNum$ - VCNT$) {
            case -2:
                return;
            case -1:
                return;
            default:
                super.applyDefaults$(varNum$);
                return;
        }
    }

    @Override
    public Location loc$(int varNum$) {
        switch (varNum$ - VCNT$) {
            case -2:
                return loc$torvalio$navigation$PopUp$jPopupMenu();
            case -1:
                return loc$items();
            default:
                return super.loc$(varNum$);
        }
    }

    public void initialize$() {
        addTriggers$();
        applyDefaults$();
        complete$();
    }

    public PopUp() {
        this(false);
        initialize$();
    }

    public PopUp(boolean dummy) {
        super(dummy);
    }

    @Override
    public void userInit$() {
        super.userInit$();
        set$torvalio$navigation$PopUp$jPopupMenu(new JPopupMenu());
    }
}
