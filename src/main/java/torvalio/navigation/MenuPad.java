/*
 * Provides the base navigation entry. Its addMenu and addPopUp each append a separator to a
 * non-null target. Subclasses override both methods to add their own Swing item instead, so a
 * plain MenuPad placed in a menu's content works as a divider. It declares one variable, menuItem,
 * which is written only through its setter here, and VCNT$() counts it on top of FXBase's
 * variables so that subclass slots start after it.
 */
package torvalio.navigation;

import com.sun.javafx.runtime.FXBase;
import com.sun.javafx.runtime.FXObject;
import com.sun.javafx.runtime.annotation.Public;
import com.sun.javafx.runtime.annotation.ScriptPrivate;
import com.sun.javafx.runtime.annotation.SourceName;
import com.sun.javafx.runtime.location.Location;
import com.sun.javafx.runtime.location.ObjectVariable;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

// Base menu entry; on its own it adds a separator.
@Public
public class MenuPad extends FXBase implements FXObject {
    public static int VCNT$ = -1;
    public static int VOFF$torvalio$navigation$MenuPad$menuItem = 0;
    /**
     * Bit 1 marks menuItem as explicitly set through its setter.
     */
    int VFLGS$0 = 0;
    @ScriptPrivate
    @SourceName("menuItem")
    public JMenuItem $torvalio$navigation$MenuPad$menuItem = null;

    @Public
    public void addPopUp(JPopupMenu popup) {
        if (popup != null) {
            popup.addSeparator();
        }
    }

    @Public
    public void addMenu(JMenu menu) {
        if (menu != null) {
            menu.addSeparator();
        }
    }

    public static int VCNT$() {
        if (VCNT$ == -1) {
            VCNT$ = FXBase.VCNT$() + 1;
            // If FXBase.VCNT$() returns m, menuItem takes slot m and subclasses start their own
            // variables at m+1.
            VOFF$torvalio$navigation$MenuPad$menuItem = VCNT$ - 1;
        }
        return VCNT$;
    }

    public int count$() {
        return VCNT$();
    }

    @ScriptPrivate
    public JMenuItem get$torvalio$navigation$MenuPad$menuItem() {
        return $torvalio$navigation$MenuPad$menuItem;
    }

    @ScriptPrivate
    public JMenuItem set$torvalio$navigation$MenuPad$menuItem(JMenuItem value) {
        VFLGS$0 |= 1;
        $torvalio$navigation$MenuPad$menuItem = value;
        return value;
    }

    @ScriptPrivate
    public ObjectVariable<JMenuItem> loc$torvalio$navigation$MenuPad$menuItem() {
        return ObjectVariable.make($torvalio$navigation$MenuPad$menuItem);
    }

    @Override
    public boolean isInitialized$(int varNum$) {
        // Only offset 0 belongs to this class. Lower numbers go to FXBase, and the single bit
        // tested is bit 1.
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
        // menuItem has no default, so offset -1 returns at once and all other offsets fall through
        // to FXBase.
        switch (varNum$ - VCNT$) {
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
            case -1:
                return loc$torvalio$navigation$MenuPad$menuItem();
            default:
                return super.loc$(varNum$);
        }
    }

    public void initialize$() {
        addTriggers$();
        applyDefaults$();
        complete$();
    }

    /**
     * The boolean constructor skips initialization, so subclass constructors can chain through it
     * and still run initialize$ only once.
     */
    public MenuPad() {
        this(false);
        initialize$();
    }

    public MenuPad(boolean dummy) {
        super(dummy);
    }
}
