/*
 * Provides a leaf menu entry: a JMenuItem whose text and icon follow observable variables and
 * whose selection runs an optional action function. The action is kept in a plain field until
 * loc$action() is first requested; from then on it is kept in an ObjectVariable, and the getter
 * and setter switch to that variable. userInit$ builds the item, copies the current text and icon
 * into it and registers a listener object. That listener reads the action at the moment of each
 * click, so a replaced action takes effect without registering again, which is why no trigger
 * watches action. Text and icon changes reach the item through the _SBECL listeners added in
 * addTriggers$.
 */
package torvalio.navigation;

import com.sun.javafx.functions.Function0;
import com.sun.javafx.runtime.FXBase;
import com.sun.javafx.runtime.FXObject;
import com.sun.javafx.runtime.annotation.Public;
import com.sun.javafx.runtime.annotation.ScriptPrivate;
import com.sun.javafx.runtime.annotation.SourceName;
import com.sun.javafx.runtime.annotation.Static;
import com.sun.javafx.runtime.location.Location;
import com.sun.javafx.runtime.location.ObjectVariable;
import com.sun.javafx.runtime.location.SBECL;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Icon;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

@Public
public class MenuLink extends MenuPad implements FXObject {
    public static int VCNT$ = -1;
    public static int VOFF$text = 0;
    public static int VOFF$action = 1;
    public static int VOFF$icon = 2;
    public static int VOFF$torvalio$navigation$MenuLink$menuItem = 3;
    /**
     * Bits 1, 2, 4 and 8 mark text, action, icon and menuItem as explicitly set.
     */
    int VFLGS$0 = 0;
    @Public
    @SourceName("text")
    public ObjectVariable<String> loc$text = ObjectVariable.makeWithDefault("");
    @Public
    @SourceName("action")
    public Function0<Void> $action = null;
    @Public
    @SourceName("action")
    public ObjectVariable<Function0<Void>> loc$action;
    @Public
    @SourceName("icon")
    public ObjectVariable<Icon> loc$icon = ObjectVariable.make();
    @ScriptPrivate
    @SourceName("menuItem")
    public JMenuItem $torvalio$navigation$MenuLink$menuItem = null;
    /**
     * This map is filled by the static initializer of the listener class, so it stays null until
     * that class is initialized.
     */
    static short[] MAP$ActionListener$anon30;

    @Override
    @Public
    public void addPopUp(JPopupMenu popup) {
        if (popup != null) {
            popup.add(get$torvalio$navigation$MenuLink$menuItem());
        }
    }

    @Override
    @Public
    public void addMenu(JMenu menu) {
        if (menu != null) {
            menu.add(get$torvalio$navigation$MenuLink$menuItem());
        }
    }

    // Variable offsets follow those of the superclass.
    public static int VCNT$() {
        if (VCNT$ == -1) {
            // If MenuPad.VCNT$() returns n, text sits at slot n, action at n+1, icon at n+2 and
            // menuItem at n+3.
            VCNT$ = MenuPad.VCNT$() + 4;
            VOFF$text = VCNT$ - 4;
            VOFF$action = VCNT$ - 3;
            VOFF$icon = VCNT$ - 2;
            VOFF$torvalio$navigation$MenuLink$menuItem = VCNT$ - 1;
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
    public Function0<Void> get$action() {
        // For example, set$action(f) called before loc$action() stores f in $action. A later
        // loc$action() call seeds the new variable with f, and any following set$action writes to
        // the variable.
        if (loc$action != null) {
            return loc$action.get();
        }
        return $action;
    }

    @Public
    public Function0<Void> set$action(Function0<Void> value) {
        VFLGS$0 |= 2;
        if (loc$action != null) {
            return loc$action.set(value);
        }
        $action = value;
        return value;
    }

    // The location for action is created lazily on first request.
    @Public
    public ObjectVariable<Function0<Void>> loc$action() {
        if (loc$action == null) {
            // The first call copies the current plain value into the new variable, so no earlier
            // assignment is lost.
            loc$action = ObjectVariable.make($action);
        }
        return loc$action;
    }

    @Public
    public Icon get$icon() {
        return loc$icon.get();
    }

    @Public
    public Icon set$icon(Icon value) {
        VFLGS$0 |= 4;
        return loc$icon.set(value);
    }

    @Public
    public ObjectVariable<Icon> loc$icon() {
        return loc$icon;
    }

    @ScriptPrivate
    public JMenuItem get$torvalio$navigation$MenuLink$menuItem() {
        return $torvalio$navigation$MenuLink$menuItem;
    }

    @ScriptPrivate
    public JMenuItem set$torvalio$navigation$MenuLink$menuItem(JMenuItem value) {
        VFLGS$0 |= 8;
        $torvalio$navigation$MenuLink$menuItem = value;
        return value;
    }

    @ScriptPrivate
    public ObjectVariable<JMenuItem> loc$torvalio$navigation$MenuLink$menuItem() {
        return ObjectVariable.make($torvalio$navigation$MenuLink$menuItem);
    }

    @Override
    public boolean isInitialized$(int varNum$) {
        // The offset from the first own slot selects the flag bit: text gives 1, action 2, icon 4
        // and menuItem 8.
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
        MenuLink receiver$ = this;
        switch (varNum$ - VCNT$) {
            case -4:
                if ((VFLGS$0 & 1) == 0) {
                    loc$text.setDefault();
                }
                return;
            case -3:
                // When no variable exists yet, the action is left as it is in $action, which is
                // null unless it was set.
                if ((VFLGS$0 & 2) == 0 && loc$action != null) {
                    loc$action.setDefault();
                }
                return;
            case -2:
                if ((VFLGS$0 & 4) == 0) {
                    // Going through the setter also sets bit 4 and fires the icon listener.
                    receiver$.set$icon(null);
                }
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
            case -4:
                return loc$text();
            case -3:
                return loc$action();
            case -2:
                return loc$icon();
            case -1:
                return loc$torvalio$navigation$MenuLink$menuItem();
            default:
                return super.loc$(varNum$);
        }
    }

    public static short[] GETMAP$ActionListener$anon30() {
        return MAP$ActionListener$anon30;
    }

    @Override
    public void initialize$() {
        addTriggers$();
        applyDefaults$();
        complete$();
    }

    public MenuLink() {
        this(false);
        initialize$();
    }

    @Override
    public void addTriggers$() {
        super.addTriggers$();
        loc$text().addChangeListener(new _SBECL<>(0, this, null, null));
        loc$icon().addChangeListener(new _SBECL<>(1, this, null, null));
    }

    public MenuLink(boolean dummy) {
        super(dummy);
    }

    @Override
    public void userInit$() {
        // The receiver is captured so the listener object can reach this entry's action.
        MenuLink receiver$ = this;
        super.userInit$();
        set$torvalio$navigation$MenuLink$menuItem(new JMenuItem());
        if (get$torvalio$navigation$MenuLink$menuItem() != null) {
            get$torvalio$navigation$MenuLink$menuItem().setText(get$text());
        }
        if (get$torvalio$navigation$MenuLink$menuItem() != null) {
            get$torvalio$navigation$MenuLink$menuItem().setIcon(get$icon());
        }
        // Invokes the action function when the menu item is selected.
        @Static
        @ScriptPrivate
        final class ActionListener$anon30 extends FXBase implements FXObject, ActionListener {
            public static int VCNT$ = -1;
            public MenuLink accessOuterField$;

            static {
                MenuLink.MAP$ActionListener$anon30 = FXBase.makeInitMap$(VCNT$(), new int[0]);
            }

            @Public
            public void actionPerformed(ActionEvent e) {
                // The action is read on every event, so the latest assigned function runs, and a
                // null action makes the click do nothing.
                if (accessOuter$().get$action() != null) {
                    accessOuter$().get$action().invoke();
                }
            }

            public static int VCNT$() {
                if (VCNT$ == -1) {
                    // The listener adds no variables of its own to FXBase's count.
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

            public MenuLink accessOuter$() {
                return accessOuterField$;
            }

            public ActionListener$anon30(MenuLink accessOuterField$, boolean dummy) {
                super(dummy);
                this.accessOuterField$ = accessOuterField$;
            }
        }
        // The dummy constructor skips initialize$, so its three steps are called by hand below, in
        // the same order that initialize$ uses.
        ActionListener$anon30 listenerObject = new ActionListener$anon30(receiver$, true);
        listenerObject.addTriggers$();
        listenerObject.applyDefaults$();
        listenerObject.complete$();
        if (get$torvalio$navigation$MenuLink$menuItem() != null) {
            // One listener is attached each time userInit$ runs, and it is attached only when the
            // item exists.
            get$torvalio$navigation$MenuLink$menuItem().addActionListener(listenerObject);
        }
    }

    // Triggers: 0 = text changed, 1 = icon changed.
    private static class _SBECL<T> extends SBECL<T> {
        public void compute() {}

        /**
         * Id 0 copies the new text into the item and id 1 the new icon. Both are skipped while the
         * item is still null.
         */
        @Override
        public void onChange(T $oldValue, T $newValue) {
            switch (id) {
                case 0:
                    {
                        MenuLink receiver$ = (MenuLink) arg$0;
                        if (receiver$.get$torvalio$navigation$MenuLink$menuItem() != null) {
                            receiver$.get$torvalio$navigation$MenuLink$menuItem().setText(receiver$.get$text());
                        }
                        break;
                    }
                case 1:
                    {
                        MenuLink receiver$ = (MenuLink) arg$0;
                        if (receiver$.get$torvalio$navigation$MenuLink$menuItem() != null) {
                            receiver$.get$torvalio$navigation$MenuLink$menuItem().setIcon(receiver$.get$icon());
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
