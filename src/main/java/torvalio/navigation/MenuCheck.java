/*
 * Provides a check-box menu entry that keeps a JCheckBoxMenuItem and the text and checked
 * variables in step in both directions. userInit$ builds the item from the current text and
 * checked values. It then attaches a local ActionListener that copies the item's state back into
 * checked when the item fires an action. Triggers added in addTriggers$ push later text changes to
 * the item's label and later checked changes to its state. The lock flag is raised while the
 * listener writes checked, so the checked trigger does not write that value back into the item it
 * came from.
 */
package torvalio.navigation;

import com.sun.javafx.runtime.FXBase;
import com.sun.javafx.runtime.FXObject;
import com.sun.javafx.runtime.annotation.Public;
import com.sun.javafx.runtime.annotation.ScriptPrivate;
import com.sun.javafx.runtime.annotation.SourceName;
import com.sun.javafx.runtime.annotation.Static;
import com.sun.javafx.runtime.location.BooleanVariable;
import com.sun.javafx.runtime.location.Location;
import com.sun.javafx.runtime.location.ObjectVariable;
import com.sun.javafx.runtime.location.SBECL;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JPopupMenu;

@Public
public class MenuCheck extends MenuPad implements FXObject {
    public static int VCNT$ = -1;
    public static int VOFF$text = 0;
    public static int VOFF$checked = 1;
    public static int VOFF$torvalio$navigation$MenuCheck$menuItem = 2;
    public static int VOFF$torvalio$navigation$MenuCheck$lock = 3;
    /**
     * Set-flags: bits 1, 2, 4 and 8 mark text, checked, menuItem and lock as assigned.
     * isInitialized$ and applyDefaults$ read them.
     */
    int VFLGS$0 = 0;
    @Public
    @SourceName("text")
    public ObjectVariable<String> loc$text = ObjectVariable.makeWithDefault("");
    @Public
    @SourceName("checked")
    public BooleanVariable loc$checked = BooleanVariable.make();
    @ScriptPrivate
    @SourceName("menuItem")
    public JCheckBoxMenuItem $torvalio$navigation$MenuCheck$menuItem = null;
    /**
     * Set to true only inside actionPerformed, between the two writes that bracket the update of
     * checked.
     */
    @ScriptPrivate
    @SourceName("lock")
    public boolean $torvalio$navigation$MenuCheck$lock = false;
    /**
     * Init map for the local listener class. It stays null until that class is first initialized,
     * which happens at its first instantiation in userInit$. The map is built by
     * FXBase.makeInitMap$ from an empty list.
     */
    static short[] MAP$ActionListener$anon29;

    @Override
    @Public
    public void addPopUp(JPopupMenu popup) {
        // A null popup is ignored. The same item object is used for every container, and a Swing
        // component has only one parent, so adding it here takes it out of any menu it was in
        // before.
        if (popup != null) {
            popup.add(get$torvalio$navigation$MenuCheck$menuItem());
        }
    }

    @Override
    @Public
    public void addMenu(JMenu menu) {
        // A null menu is ignored, which lets FormSubMenu.setItems call this before its JMenu
        // exists.
        if (menu != null) {
            menu.add(get$torvalio$navigation$MenuCheck$menuItem());
        }
    }

    public static int VCNT$() {
        // The four own variables follow those of MenuPad. For an inherited count of 5, VCNT$
        // becomes 9, with text at 5, checked at 6, menuItem at 7 and lock at 8.
        if (VCNT$ == -1) {
            VCNT$ = MenuPad.VCNT$() + 4;
            VOFF$text = VCNT$ - 4;
            VOFF$checked = VCNT$ - 3;
            VOFF$torvalio$navigation$MenuCheck$menuItem = VCNT$ - 2;
            VOFF$torvalio$navigation$MenuCheck$lock = VCNT$ - 1;
        }
        return VCNT$;
    }

    @Override
    public int count$() {
        return VCNT$();
    }

    @Public
    public String get$text() {
        return loc$text.get();
    }

    @Public
    public String set$text(String value) {
        VFLGS$0 |= 1;
        return loc$text.set(value);
    }

    @Public
    public ObjectVariable<String> loc$text() {
        return loc$text;
    }

    @Public
    public boolean get$checked() {
        return loc$checked.getAsBoolean();
    }

    @Public
    public boolean set$checked(boolean value) {
        VFLGS$0 |= 2;
        return loc$checked.setAsBoolean(value);
    }

    @Public
    public BooleanVariable loc$checked() {
        return loc$checked;
    }

    @ScriptPrivate
    public JCheckBoxMenuItem get$torvalio$navigation$MenuCheck$menuItem() {
        return $torvalio$navigation$MenuCheck$menuItem;
    }

    @ScriptPrivate
    public JCheckBoxMenuItem set$torvalio$navigation$MenuCheck$menuItem(JCheckBoxMenuItem value) {
        VFLGS$0 |= 4;
        $torvalio$navigation$MenuCheck$menuItem = value;
        return value;
    }

    @ScriptPrivate
    public ObjectVariable<JCheckBoxMenuItem> loc$torvalio$navigation$MenuCheck$menuItem() {
        return ObjectVariable.make($torvalio$navigation$MenuCheck$menuItem);
    }

    @ScriptPrivate
    public boolean get$torvalio$navigation$MenuCheck$lock() {
        return $torvalio$navigation$MenuCheck$lock;
    }

    @ScriptPrivate
    public boolean set$torvalio$navigation$MenuCheck$lock(boolean value) {
        VFLGS$0 |= 8;
        $torvalio$navigation$MenuCheck$lock = value;
        return value;
    }

    @ScriptPrivate
    public BooleanVariable loc$torvalio$navigation$MenuCheck$lock() {
        return BooleanVariable.make($torvalio$navigation$MenuCheck$lock);
    }

    @Override
    public boolean isInitialized$(int varNum$) {
        // Gives a local index of 0 to 3, measured against VCNT$ - 4; negative numbers are passed
        // to MenuPad. checked is local index 1 and tests mask 2.
        int varLocalNum$ = varNum$ - (VCNT$ - 4);
        if (varLocalNum$ < 0) {
            return super.isInitialized$(varNum$);
        }
        int varBit$ = varLocalNum$ & 0x1f;
        int varWord$ = VFLGS$0;
        return (varWord$ & 1 << varBit$) != 0;
    }

    @Override
    public void applyDefaults$(int varNum$) {
        MenuCheck receiver$ = this;
        switch (varNum$ - VCNT$) {
            case -4:
                if ((VFLGS$0 & 1) == 0) {
                    loc$text.setDefault();
                }
                return;
            case -3:
                if ((VFLGS$0 & 2) == 0) {
                    // Going through the setter also sets bit 2, so this default is applied at most
                    // once.
                    receiver$.set$checked(false);
                }
                return;
            // menuItem has no default; userInit$ creates it.
            case -2:
                return;
            case -1:
                // lock starts false so the checked trigger is free to update the item.
                if ((VFLGS$0 & 8) == 0) {
                    receiver$.set$torvalio$navigation$MenuCheck$lock(false);
                }
                return;
            default:
                super.applyDefaults$(varNum$);
                return;
        }
    }

    @Override
    public Location loc$(int varNum$) {
        // Offsets counted from VCNT$: -4 is text, -3 is checked, -2 is menuItem and -1 is lock.
        switch (varNum$ - VCNT$) {
            case -4:
                return loc$text();
            case -3:
                return loc$checked();
            case -2:
                return loc$torvalio$navigation$MenuCheck$menuItem();
            case -1:
                return loc$torvalio$navigation$MenuCheck$lock();
            default:
                return super.loc$(varNum$);
        }
    }

    /**
     * Returns null until the listener class has been initialized.
     */
    public static short[] GETMAP$ActionListener$anon29() {
        return MAP$ActionListener$anon29;
    }

    @Override
    public void initialize$() {
        // Triggers are registered before defaults are applied, and complete$ runs last.
        addTriggers$();
        applyDefaults$();
        complete$();
    }

    public MenuCheck() {
        this(false);
        // The boolean constructor skips setup, so initialize$ finishes it here.
        initialize$();
    }

    @Override
    public void addTriggers$() {
        super.addTriggers$();
        // Id 0 relabels the item when text changes. Id 1 pushes checked into the item unless lock
        // is set.
        loc$text().addChangeListener(new _SBECL<>(0, this, null, null));
        loc$checked().addChangeListener(new _SBECL<>(1, this, null, null));
    }

    public MenuCheck(boolean dummy) {
        super(dummy);
    }

    @Override
    public void userInit$() {
        MenuCheck receiver$ = this;
        super.userInit$();
        // The item starts with the current text and checked values; the triggers carry only the
        // changes made after this point.
        set$torvalio$navigation$MenuCheck$menuItem(new JCheckBoxMenuItem(get$text(), get$checked()));
        @Static
        @ScriptPrivate
        final class ActionListener$anon29 extends FXBase implements FXObject, ActionListener {
            /**
             * Has no variables of its own, so its count equals FXBase's count.
             */
            public static int VCNT$ = -1;
            public MenuCheck accessOuterField$;

            static {
                // Runs once, when the class is first initialized, and fills MenuCheck's static map
                // field.
                MenuCheck.MAP$ActionListener$anon29 = FXBase.makeInitMap$(VCNT$(), new int[0]);
            }

            // Copies the item's state into checked; lock keeps the checked trigger from writing it back
            @Public
            public void actionPerformed(ActionEvent e) {
                // The order matters: lock goes up before checked is written and comes down after.
                // Otherwise the checked trigger would call setState on the item whose action is
                // being handled. If there is no item, checked becomes false.
                accessOuter$().set$torvalio$navigation$MenuCheck$lock(true);
                accessOuter$()
                        .set$checked(accessOuter$().get$torvalio$navigation$MenuCheck$menuItem() != null
                        ? accessOuter$().get$torvalio$navigation$MenuCheck$menuItem().getState() : false);
                accessOuter$().set$torvalio$navigation$MenuCheck$lock(false);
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

            public void initialize$() {
                addTriggers$();
                applyDefaults$();
                complete$();
            }

            public MenuCheck accessOuter$() {
                return accessOuterField$;
            }

            /**
             * Only stores the outer MenuCheck; the caller does the rest of the setup.
             */
            public ActionListener$anon29(MenuCheck accessOuterField$, boolean dummy) {
                super(dummy);
                this.accessOuterField$ = accessOuterField$;
            }
        }
        // The constructor only stores the outer object, so addTriggers$, applyDefaults$ and
        // complete$ are run here by hand, in the same order initialize$ uses.
        ActionListener$anon29 listenerObject = new ActionListener$anon29(receiver$, true);
        listenerObject.addTriggers$();
        listenerObject.applyDefaults$();
        listenerObject.complete$();
        if (get$torvalio$navigation$MenuCheck$menuItem() != null) {
            get$torvalio$navigation$MenuCheck$menuItem().addActionListener(listenerObject);
        }
    }

    // Id 0 follows text changes, id 1 pushes checked into the item unless locked
    private static class _SBECL<T> extends SBECL<T> {
        public void compute() {}

        @Override
        public void onChange(boolean $oldValue, boolean $newValue) {
            // The boolean overload carries checked changes. While actionPerformed holds lock, the
            // item already shows the new state, so setState is skipped. A change that arrives with
            // no item is dropped.
            switch (id) {
                case 1:
                    {
                        MenuCheck receiver$ = (MenuCheck) arg$0;
                        boolean newValue = $newValue;
                        if (!receiver$.get$torvalio$navigation$MenuCheck$lock()
                                && receiver$.get$torvalio$navigation$MenuCheck$menuItem() != null) {
                            receiver$.get$torvalio$navigation$MenuCheck$menuItem().setState(newValue);
                        }
                        break;
                    }
                default:
                    super.onChange($oldValue, $newValue);
                    break;
            }
        }

        @Override
        public void onChange(T $oldValue, T $newValue) {
            // The object overload carries text changes. The label is read fresh through get$text
            // rather than taken from $newValue.
            switch (id) {
                case 0:
                    {
                        MenuCheck receiver$ = (MenuCheck) arg$0;
                        if (receiver$.get$torvalio$navigation$MenuCheck$menuItem() != null) {
                            receiver$.get$torvalio$navigation$MenuCheck$menuItem().setText(receiver$.get$text());
                        }
                        break;
                    }
                default:
                    super.onChange($oldValue, $newValue);
                    break;
            }
        }

        private _SBECL(int id, Object arg$0, Object arg$1, Object[] moreArgs) {
            super(id, arg$0, arg$1, moreArgs);
        }
    }
}
