/*
 * Wraps a Swing JButton as a UIComponent whose icon, text and click action live in observable
 * variables. Each own member gets a numbered slot after the parent's slots, and a bit in VFLGS$0
 * records which members were explicitly set, so that applyDefaults$ leaves those alone. The
 * no-argument constructor adds triggers, applies defaults, then completes. userInit$ then creates
 * the JButton, copies the current text and icon into it, and attaches a listener that runs the
 * action on every click. Change listeners on icon and text push later edits into the button, and
 * gather reports the text inside a DataTree.
 */
package torvalio.control;

import com.sun.javafx.functions.Function0;
import com.sun.javafx.runtime.FXBase;
import com.sun.javafx.runtime.FXObject;
import com.sun.javafx.runtime.annotation.Protected;
import com.sun.javafx.runtime.annotation.Public;
import com.sun.javafx.runtime.annotation.ScriptPrivate;
import com.sun.javafx.runtime.annotation.SourceName;
import com.sun.javafx.runtime.annotation.Static;
import com.sun.javafx.runtime.location.Location;
import com.sun.javafx.runtime.location.ObjectVariable;
import com.sun.javafx.runtime.location.SBECL;

import torvalio.data.DataTree;
import torvalio.interop.UIComponent;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;

@Public
public class StandardButton extends UIComponent implements FXObject {

    /** Internal field numbers */
    public static int VCNT$ = -1;
    /**
     * These offsets apply only until VCNT$() runs; it rewrites them to sit after the parent's
     * slots.
     */
    public static int VOFF$jButton = 0;
    public static int VOFF$action = 1;
    public static int VOFF$icon = 2;
    public static int VOFF$text = 3;
    /**
     * Holds one bit per own member, set by its setter: 1 jButton, 2 action, 4 icon, 8 text.
     */
    int VFLGS$0 = 0;

    @Protected
    @SourceName("jButton")
    public JButton $jButton = null;
    /**
     * Stays null until loc$jButton() is called; until then the getter and setter use the plain
     * $jButton field.
     */
    @Protected
    @SourceName("jButton")
    public ObjectVariable<JButton> loc$jButton;

    @Public
    @SourceName("action")
    public Function0<Void> $action = null;
    @Public
    @SourceName("action")
    public ObjectVariable<Function0<Void>> loc$action;

    /**
     * Icon and text always have a location object, so their accessors go straight through it and
     * change listeners can be attached to them.
     */
    @Public
    @SourceName("icon")
    public ObjectVariable<Icon> loc$icon = ObjectVariable.make();

    @Public
    @SourceName("text")
    public ObjectVariable<String> loc$text = ObjectVariable.makeWithDefault("");

    /**
     * Filled in by ClickListener's static initializer, which builds it from an empty int array.
     */
    static short[] MAP$ActionListener$anon9;

    @Override
    @Public
    public JComponent getJComponent() {
        // Returns null until userInit$ has created the button.
        return get$jButton();
    }

    @Override
    @Public
    public boolean highlight(String text) {
        // Returns false for any text; this button never highlights.
        return false;
    }

    @Override
    @Public
    public DataTree gather() {
        // Fills every slot of the new DataTree with its default, except the name slot, which gets
        // "StandardButton".
        DataTree data = new DataTree(true);
        data.addTriggers$();
        {
            // Initialize the object literal: set its name, default everything else
            int count = data.count$();
            int nameOffset = DataTree.VOFF$name;
            for (int i = 0; i < count; i++) {
                if (i == nameOffset) {
                    data.set$name("StandardButton");
                } else {
                    data.applyDefaults$(i);
                }
            }
        }
        data.complete$();
        DataTree me = data;
        // Each step tolerates a null result; if there is no text node or string view, the text is
        // simply not recorded.
        DataTree textNode = me != null ? me.node("text") : null;
        DataTree.StringData textData = textNode != null ? textNode.asString("") : null;
        if (textData != null) {
            textData.set$value(get$text());
        }
        return me;
    }

    public static int VCNT$() {
        // Runs only once. For example, if UIComponent.VCNT$() returns 10, VCNT$ becomes 14, and
        // jButton, action, icon and text take slots 10, 11, 12 and 13.
        if (VCNT$ == -1) {
            VCNT$ = UIComponent.VCNT$() + 4;
            VOFF$jButton = VCNT$ - 4;
            VOFF$action = VCNT$ - 3;
            VOFF$icon = VCNT$ - 2;
            VOFF$text = VCNT$ - 1;
        }
        return VCNT$;
    }

    @Override
    public int count$() {
        return VCNT$();
    }

    @Protected
    public JButton get$jButton() {
        if (loc$jButton != null) {
            return loc$jButton.get();
        }
        return $jButton;
    }

    @Protected
    public JButton set$jButton(JButton value) {
        // The flag is set even when the value is null, so a later applyDefaults$ skips this
        // member.
        VFLGS$0 |= 1;
        if (loc$jButton != null) {
            return loc$jButton.set(value);
        }
        $jButton = value;
        return value;
    }

    @Protected
    public ObjectVariable<JButton> loc$jButton() {
        if (loc$jButton == null) {
            // Seeds the new location with the current plain value; after this, get and set go
            // through the location.
            loc$jButton = ObjectVariable.make($jButton);
        }
        return loc$jButton;
    }

    @Public
    public Function0<Void> get$action() {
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

    @Public
    public ObjectVariable<Function0<Void>> loc$action() {
        if (loc$action == null) {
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

    @Public
    public String get$text() {
        return loc$text.get();
    }

    @Public
    public String set$text(String value) {
        VFLGS$0 |= 8;
        return loc$text.set(value);
    }

    @Public
    public ObjectVariable<String> loc$text() {
        return loc$text;
    }

    @Override
    public boolean isInitialized$(int varNum$) {
        // Turns a global slot into a local index. With VCNT$ at 14, slot 12 gives 2, which tests
        // bit 4, the icon flag. A negative result means the parent owns the slot. This assumes
        // VCNT$ has already been computed.
        int varLocalNum$ = varNum$ - (VCNT$ - 4);
        if (varLocalNum$ < 0) {
            return super.isInitialized$(varNum$);
        }
        // Masking keeps the shift inside an int's 32 bits.
        int varBit$ = varLocalNum$ & 0x1f;
        int varWord$ = VFLGS$0;
        return (varWord$ & 1 << varBit$) != 0;
    }

    @Override
    public void applyDefaults$(int varNum$) {
        StandardButton receiver$ = this;
        // Own slots give offsets -4 to -1 here; lower values belong to the parent.
        switch (varNum$ - VCNT$) {
            case -4:
                // The defaults for jButton and action apply only once a location object exists.
                if ((VFLGS$0 & 1) == 0 && loc$jButton != null) {
                    loc$jButton.setDefault();
                }
                return;
            case -3:
                if ((VFLGS$0 & 2) == 0 && loc$action != null) {
                    loc$action.setDefault();
                }
                return;
            case -2:
                if ((VFLGS$0 & 4) == 0) {
                    loc$icon.setDefault();
                }
                return;
            case -1:
                if ((VFLGS$0 & 8) == 0) {
                    // Going through set$text also sets bit 8 and fires the text change listener.
                    receiver$.set$text("");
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
            case -4:
                return loc$jButton();
            case -3:
                return loc$action();
            case -2:
                return loc$icon();
            case -1:
                return loc$text();
            default:
                return super.loc$(varNum$);
        }
    }

    public static short[] GETMAP$ActionListener$anon9() {
        return MAP$ActionListener$anon9;
    }

    @Override
    public void initialize$() {
        // Triggers go first so that default assignments already reach the listeners; complete$
        // comes last.
        addTriggers$();
        applyDefaults$();
        complete$();
    }

    public StandardButton() {
        // this(false) builds the object without initializing it, and initialize$ then does the
        // full sequence.
        this(false);
        initialize$();
    }

    /* These triggers keep the Swing button in step with the icon and text members. */
    @Override
    public void addTriggers$() {
        super.addTriggers$();
        // Ids 0 and 1 choose the branch in _SBECL.onChange, and this object is passed as arg$0.
        loc$icon().addChangeListener(new _SBECL<>(0, this, null, null));
        loc$text().addChangeListener(new _SBECL<>(1, this, null, null));
    }

    /**
     * Builds the object without initializing it; the caller must run addTriggers$, applyDefaults$
     * and complete$ itself.
     */
    public StandardButton(boolean dummy) {
        super(dummy);
    }

    /* Initialize the object. */
    @Override
    public void userInit$() {
        StandardButton receiver$ = this;
        super.userInit$();
        // Text and icon are copied here because the change listeners react only to later changes,
        // and they did nothing while the button was still null.
        set$jButton(new JButton());
        if (get$jButton() != null) {
            get$jButton().setText(get$text());
        }
        if (get$jButton() != null) {
            get$jButton().setIcon(get$icon());
        }
        if (get$jButton() != null) {
            get$jButton().setVisible(true);
        }

        /* Listens for clicks on this button and runs its action. */
        @Static
        @ScriptPrivate
        final class ClickListener extends FXBase implements FXObject, ActionListener {
            public static int VCNT$ = -1;
            public StandardButton outer;

            static {
                StandardButton.MAP$ActionListener$anon9 = FXBase.makeInitMap$(VCNT$(), new int[0]);
            }

            @Public
            public void actionPerformed(ActionEvent e) {
                // The action is read at click time, so replacing it later takes effect. If no
                // action is set, a click does nothing.
                if (accessOuter$().get$action() != null) {
                    accessOuter$().get$action().invoke();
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

            public void initialize$() {
                addTriggers$();
                applyDefaults$();
                complete$();
            }

            public StandardButton accessOuter$() {
                return outer;
            }

            public ClickListener(StandardButton outer, boolean dummy) {
                super(dummy);
                this.outer = outer;
            }
        }
        // Uses the dummy constructor and then runs the same three init steps that initialize$
        // runs, in the same order.
        ClickListener listener = new ClickListener(receiver$, true);
        listener.addTriggers$();
        listener.applyDefaults$();
        listener.complete$();
        ActionListener clickListener = listener;
        if (get$jButton() != null) {
            get$jButton().addActionListener(clickListener);
        }
    }

    private static class _SBECL<T> extends SBECL<T> {
        /**
         * Does nothing; all the work happens in onChange.
         */
        public void compute() {}

        @Override
        public void onChange(T $oldValue, T $newValue) {
            // Each branch reads the member's current value again instead of using $newValue, and
            // it skips the update while the button is null.
            switch (id) {
                case 0:
                    {
                        StandardButton receiver$ = (StandardButton) arg$0;
                        if (receiver$.get$jButton() != null) {
                            receiver$.get$jButton().setIcon(receiver$.get$icon());
                        }
                        break;
                    }
                case 1:
                    {
                        StandardButton receiver$ = (StandardButton) arg$0;
                        if (receiver$.get$jButton() != null) {
                            receiver$.get$jButton().setText(receiver$.get$text());
                        }
                        break;
                    }
                default:
                    // Ids other than 0 and 1 fall through to the base behavior.
                    super.onChange($oldValue, $newValue);
                    break;
            }
        }

        private _SBECL(int id, Object arg$0, Object arg$1, Object[] moreArgs) {
            super(id, arg$0, arg$1, moreArgs);
        }
    }
}
