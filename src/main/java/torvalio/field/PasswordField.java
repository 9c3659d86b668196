/*
 * Wraps a Swing JPasswordField as a component whose field, text, focus and key callbacks and last
 * key event are observable variables. Each variable except text keeps a plain field until its
 * ObjectVariable location is made on demand; getters and setters then use the location, and each
 * setter marks a bit in VFLGS$0 so applyDefaults$ leaves it alone. Construction runs addTriggers$,
 * applyDefaults$ and complete$, and userInit$ builds the Swing field from the current text and
 * attaches focus and key handlers. The handlers copy typed characters into text, while a change
 * listener on text writes programmatic changes back into the field.
 */
package torvalio.field;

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

import torvalio.data.DataTree;
import torvalio.interop.UIComponent;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JComponent;
import javax.swing.JPasswordField;

@Public
public class PasswordField extends UIComponent implements FXObject {
    /**
     * -1 means not yet computed; the offsets below keep local placeholder values until VCNT$()
     * moves them past the parent's variables.
     */
    public static int VCNT$ = -1;
    public static int VOFF$jPasswordField = 0;
    public static int VOFF$text = 1;
    public static int VOFF$onLostFocus = 2;
    public static int VOFF$onKey = 3;
    public static int VOFF$keyEvent = 4;
    /**
     * One bit per variable, set by its setter: 1 jPasswordField, 2 text, 4 onLostFocus, 8 onKey,
     * 0x10 keyEvent.
     */
    int VFLGS$0 = 0;

    /**
     * Plain storage, read and written only while loc$jPasswordField is still null.
     */
    @Public
    @SourceName("jPasswordField")
    public JPasswordField $jPasswordField = null;
    @Public
    @SourceName("jPasswordField")
    public ObjectVariable<JPasswordField> loc$jPasswordField;

    /**
     * Unlike the other variables, text has a location from the start, so addTriggers$ can attach
     * its change listener without creating one.
     */
    @Public
    @SourceName("text")
    public ObjectVariable<String> loc$text = ObjectVariable.makeWithDefault("");

    @Public
    @SourceName("onLostFocus")
    public Function0<Void> $onLostFocus = null;
    @Public
    @SourceName("onLostFocus")
    public ObjectVariable<Function0<Void>> loc$onLostFocus;

    @Public
    @SourceName("onKey")
    public Function0<Void> $onKey = null;
    @Public
    @SourceName("onKey")
    public ObjectVariable<Function0<Void>> loc$onKey;

    @Public
    @SourceName("keyEvent")
    public KeyEvent $keyEvent = null;
    @Public
    @SourceName("keyEvent")
    public ObjectVariable<KeyEvent> loc$keyEvent;

    /**
     * Filled in by the static initializers of the handler classes declared in userInit$, so each
     * stays null until the first handler of that kind is created.
     */
    static short[] MAP$KeyAdapter$anon21;
    static short[] MAP$FocusAdapter$anon20;

    @Override
    @Public
    public JComponent getJComponent() {
        // Null until userInit$ has created the Swing field.
        return get$jPasswordField();
    }

    @Override
    @Public
    public boolean highlight(String str) {
        // Never highlights; the result is false for any input, including null.
        return false;
    }

    @Override
    @Public
    public DataTree gather() {
        // Sets up the tree by hand rather than through initialize$, so name can be set to
        // "PasswordField" while every other variable gets its default; the entered text is not put
        // into the tree.
        DataTree me = null;
        DataTree dataTree = new DataTree(true);
        dataTree.addTriggers$();
        int count = dataTree.count$();
        int nameOffset = DataTree.VOFF$name;
        for (int varNum = 0; varNum < count; varNum++) {
            if (varNum == nameOffset) {
                dataTree.set$name("PasswordField");
            } else {
                dataTree.applyDefaults$(varNum);
            }
        }
        dataTree.complete$();
        me = dataTree;
        return me;
    }

    /**
     * Computed once: if UIComponent.VCNT$() returned 10, the total is 15 and the offsets become
     * jPasswordField 10, text 11, onLostFocus 12, onKey 13, keyEvent 14.
     */
    public static int VCNT$() {
        if (VCNT$ == -1) {
            VCNT$ = UIComponent.VCNT$() + 5;
            VOFF$jPasswordField = VCNT$ - 5;
            VOFF$text = VCNT$ - 4;
            VOFF$onLostFocus = VCNT$ - 3;
            VOFF$onKey = VCNT$ - 2;
            VOFF$keyEvent = VCNT$ - 1;
        }
        return VCNT$;
    }

    @Override
    public int count$() {
        return VCNT$();
    }

    @Public
    public JPasswordField get$jPasswordField() {
        // Once a location exists it holds the value, and the plain field may be stale.
        if (loc$jPasswordField != null) {
            return loc$jPasswordField.get();
        }
        return $jPasswordField;
    }

    @Public
    public JPasswordField set$jPasswordField(JPasswordField value) {
        // The bit is set even when the value is null or unchanged, which is enough to stop
        // applyDefaults$ from overwriting it.
        VFLGS$0 |= 1;
        if (loc$jPasswordField != null) {
            return loc$jPasswordField.set(value);
        }
        $jPasswordField = value;
        return value;
    }

    @Public
    public ObjectVariable<JPasswordField> loc$jPasswordField() {
        // Created lazily from the current plain value; from then on the getter and setter go only
        // through this location.
        if (loc$jPasswordField == null) {
            loc$jPasswordField = ObjectVariable.make($jPasswordField);
        }
        return loc$jPasswordField;
    }

    @Public
    public String get$text() {
        return loc$text.get();
    }

    @Public
    public String set$text(String value) {
        // Always goes through the location, so the change listener added in addTriggers$ runs on
        // every set.
        VFLGS$0 |= 2;
        return loc$text.set(value);
    }

    @Public
    public ObjectVariable<String> loc$text() {
        return loc$text;
    }

    @Public
    public Function0<Void> get$onLostFocus() {
        if (loc$onLostFocus != null) {
            return loc$onLostFocus.get();
        }
        return $onLostFocus;
    }

    @Public
    public Function0<Void> set$onLostFocus(Function0<Void> value) {
        // Bit 4 marks onLostFocus as explicitly set.
        VFLGS$0 |= 4;
        if (loc$onLostFocus != null) {
            return loc$onLostFocus.set(value);
        }
        $onLostFocus = value;
        return value;
    }

    @Public
    public ObjectVariable<Function0<Void>> loc$onLostFocus() {
        if (loc$onLostFocus == null) {
            loc$onLostFocus = ObjectVariable.make($onLostFocus);
        }
        return loc$onLostFocus;
    }

    @Public
    public Function0<Void> get$onKey() {
        if (loc$onKey != null) {
            return loc$onKey.get();
        }
        return $onKey;
    }

    @Public
    public Function0<Void> set$onKey(Function0<Void> value) {
        // Bit 8 marks onKey as explicitly set.
        VFLGS$0 |= 8;
        if (loc$onKey != null) {
            return loc$onKey.set(value);
        }
        $onKey = value;
        return value;
    }

    @Public
    public ObjectVariable<Function0<Void>> loc$onKey() {
        if (loc$onKey == null) {
            loc$onKey = ObjectVariable.make($onKey);
        }
        return loc$onKey;
    }

    @Public
    public KeyEvent get$keyEvent() {
        if (loc$keyEvent != null) {
            return loc$keyEvent.get();
        }
        return $keyEvent;
    }

    @Public
    public KeyEvent set$keyEvent(KeyEvent value) {
        // Bit 0x10 marks keyEvent as explicitly set.
        VFLGS$0 |= 0x10;
        if (loc$keyEvent != null) {
            return loc$keyEvent.set(value);
        }
        $keyEvent = value;
        return value;
    }

    @Public
    public ObjectVariable<KeyEvent> loc$keyEvent() {
        if (loc$keyEvent == null) {
            loc$keyEvent = ObjectVariable.make($keyEvent);
        }
        return loc$keyEvent;
    }

    @Override
    public boolean isInitialized$(int varNum$) {
        // Turns the global number into this class's local index: with VCNT$ 15, varNum 12 gives 2,
        // so bit 2 (value 4) is checked, the onLostFocus flag; negative indexes belong to the
        // parent.
        int varLocalNum$ = varNum$ - (VCNT$ - 5);
        if (varLocalNum$ < 0) {
            return super.isInitialized$(varNum$);
        }
        // Keeps the bit within 0 to 31 so one int word holds the flags; only bits 0 to 4 are used.
        int varBit$ = varLocalNum$ & 0x1f;
        int varWord$ = VFLGS$0;
        return (varWord$ & 1 << varBit$) != 0;
    }

    @Override
    public void applyDefaults$(int varNum$) {
        // Offsets -5 to -1 from the total are this class's five variables, in declaration order;
        // anything lower is the parent's.
        switch (varNum$ - VCNT$) {
            case -5:
                // Without a location the plain field already holds its null default, so only an
                // existing location is reset.
                if ((VFLGS$0 & 1) == 0 && loc$jPasswordField != null) {
                    loc$jPasswordField.setDefault();
                }
                return;
            case -4:
                // The "" default goes through set$text, which also sets bit 2 and fires the text
                // listener.
                if ((VFLGS$0 & 2) == 0) {
                    set$text("");
                }
                return;
            case -3:
                if ((VFLGS$0 & 4) == 0 && loc$onLostFocus != null) {
                    loc$onLostFocus.setDefault();
                }
                return;
            case -2:
                if ((VFLGS$0 & 8) == 0 && loc$onKey != null) {
                    loc$onKey.setDefault();
                }
                return;
            case -1:
                if ((VFLGS$0 & 0x10) == 0 && loc$keyEvent != null) {
                    loc$keyEvent.setDefault();
                }
                return;
            default:
                super.applyDefaults$(varNum$);
                return;
        }
    }

    @Override
    public Location loc$(int varNum$) {
        // Asking for a location by number creates it if needed, so afterwards that variable is
        // stored only in its location.
        switch (varNum$ - VCNT$) {
            case -5:
                return loc$jPasswordField();
            case -4:
                return loc$text();
            case -3:
                return loc$onLostFocus();
            case -2:
                return loc$onKey();
            case -1:
                return loc$keyEvent();
            default:
                return super.loc$(varNum$);
        }
    }

    public static short[] GETMAP$KeyAdapter$anon21() {
        return MAP$KeyAdapter$anon21;
    }

    public static short[] GETMAP$FocusAdapter$anon20() {
        return MAP$FocusAdapter$anon20;
    }

    @Override
    public void initialize$() {
        // Triggers go first so the text listener is attached before the defaults are applied;
        // complete$ comes last.
        addTriggers$();
        applyDefaults$();
        complete$();
    }

    /**
     * Fully initializes at once; the boolean constructor skips initialize$ so a subclass can run
     * it a single time after its own construction, as the read-only fields do.
     */
    public PasswordField() {
        this(false);
        initialize$();
    }

    @Override
    public void addTriggers$() {
        // Parent triggers are added before this class's own.
        super.addTriggers$();
        // keeps the Swing field in sync when text is changed from outside
        loc$text().addChangeListener(new TextListener<>(0, this, null, null));
    }

    public PasswordField(boolean dummy) {
        super(dummy);
    }

    @Override
    public void userInit$() {
        PasswordField receiver$ = this;
        super.userInit$();
        KeyAdapter keyAdapter = null;
        FocusAdapter focusAdapter = null;

        // The Swing field must exist before the handlers are created, because each registration
        // below is skipped when the field is null.
        set$jPasswordField(new JPasswordField(get$text()));

        @Static
        @ScriptPrivate
        final class FocusHandler extends FocusAdapter implements FXObject {
            public static int VCNT$ = -1;
            public PasswordField accessOuterField$;

            static {
                // Runs when the class is first initialized, recording an empty init map for zero
                // variables in the outer class.
                PasswordField.MAP$FocusAdapter$anon20 = FXBase.makeInitMap$(VCNT$(), new int[0]);
            }

            @Override
            @Public
            public void focusLost(FocusEvent evt) {
                // Copies the password characters into text; that set fires the text listener,
                // which writes the same string back into the field.
                accessOuter$()
                        .set$text(new String(accessOuter$().get$jPasswordField() != null
                        ? accessOuter$().get$jPasswordField().getPassword() : null));
                // The callback runs after text is updated, so it reads the new value.
                if (accessOuter$().get$onLostFocus() != null) {
                    accessOuter$().get$onLostFocus().invoke();
                }
            }

            public static int VCNT$() {
                if (VCNT$ == -1) {
                    VCNT$ = 0;
                }
                return VCNT$;
            }

            public int count$() {
                return VCNT$();
            }

            public boolean isInitialized$(int varNum$) {
                return true;
            }

            public void applyDefaults$(int varNum$) {}

            public void applyDefaults$() {
                FXBase.applyDefaults$(this);
            }

            public Location loc$(int varNum$) {
                return null;
            }

            public void initialize$() {
                addTriggers$();
                applyDefaults$();
                complete$();
            }

            public void complete$() {
                userInit$();
                postInit$();
            }

            public PasswordField accessOuter$() {
                return accessOuterField$;
            }

            public void addTriggers$() {}

            /**
             * The flag is ignored; only the owning field is kept so the handler methods can reach
             * it.
             */
            public FocusHandler(PasswordField accessOuterField$, boolean dummy) {
                this.accessOuterField$ = accessOuterField$;
            }

            public void userInit$() {}

            public void postInit$() {}
        }

        // Initialized by hand in the same order as initialize$: triggers, defaults, then
        // complete$.
        FocusHandler focusHandler = new FocusHandler(receiver$, true);
        focusHandler.addTriggers$();
        focusHandler.applyDefaults$();
        focusHandler.complete$();
        focusAdapter = focusHandler;

        if (get$jPasswordField() != null) {
            get$jPasswordField().addFocusListener(focusAdapter);
        }

        @Static
        @ScriptPrivate
        final class KeyHandler extends KeyAdapter implements FXObject {
            public static int VCNT$ = -1;
            public PasswordField accessOuterField$;

            static {
                PasswordField.MAP$KeyAdapter$anon21 = FXBase.makeInitMap$(VCNT$(), new int[0]);
            }

            @Override
            @Public
            public void keyPressed(KeyEvent evt) {
                int selectionEnd = 0;
                int selectionStart = 0;
                // Stored first so the onKey callback can read the current event through
                // get$keyEvent.
                accessOuter$().set$keyEvent(evt);
                // The selection is saved because set$text fires the listener, whose setText
                // replaces the field content and can move the caret; a selection of 2 to 5 is
                // saved, the text is copied, and 2 to 5 is set again.
                selectionStart = accessOuter$().get$jPasswordField() != null
                        ? accessOuter$().get$jPasswordField().getSelectionStart() : 0;
                selectionEnd = accessOuter$().get$jPasswordField() != null
                        ? accessOuter$().get$jPasswordField().getSelectionEnd() : 0;
                accessOuter$()
                        .set$text(new String(accessOuter$().get$jPasswordField() != null
                        ? accessOuter$().get$jPasswordField().getPassword() : null));
                if (accessOuter$().get$jPasswordField() != null) {
                    accessOuter$().get$jPasswordField().setSelectionStart(selectionStart);
                }
                if (accessOuter$().get$jPasswordField() != null) {
                    accessOuter$().get$jPasswordField().setSelectionEnd(selectionEnd);
                }
            }

            @Override
            @Public
            public void keyReleased(KeyEvent evt) {
                int selectionEnd = 0;
                int selectionStart = 0;
                accessOuter$().set$keyEvent(evt);
                selectionStart = accessOuter$().get$jPasswordField() != null
                        ? accessOuter$().get$jPasswordField().getSelectionStart() : 0;
                selectionEnd = accessOuter$().get$jPasswordField() != null
                        ? accessOuter$().get$jPasswordField().getSelectionEnd() : 0;
                accessOuter$()
                        .set$text(new String(accessOuter$().get$jPasswordField() != null
                        ? accessOuter$().get$jPasswordField().getPassword() : null));
                if (accessOuter$().get$jPasswordField() != null) {
                    accessOuter$().get$jPasswordField().setSelectionStart(selectionStart);
                }
                if (accessOuter$().get$jPasswordField() != null) {
                    accessOuter$().get$jPasswordField().setSelectionEnd(selectionEnd);
                }
            }

            @Override
            @Public
            public void keyTyped(KeyEvent evt) {
                int selectionEnd = 0;
                int selectionStart = 0;
                accessOuter$().set$keyEvent(evt);
                selectionStart = accessOuter$().get$jPasswordField() != null
                        ? accessOuter$().get$jPasswordField().getSelectionStart() : 0;
                selectionEnd = accessOuter$().get$jPasswordField() != null
                        ? accessOuter$().get$jPasswordField().getSelectionEnd() : 0;
                accessOuter$()
                        .set$text(new String(accessOuter$().get$jPasswordField() != null
                        ? accessOuter$().get$jPasswordField().getPassword() : null));
                if (accessOuter$().get$jPasswordField() != null) {
                    accessOuter$().get$jPasswordField().setSelectionStart(selectionStart);
                }
                if (accessOuter$().get$jPasswordField() != null) {
                    accessOuter$().get$jPasswordField().setSelectionEnd(selectionEnd);
                }
                // Runs only when a callback is set, after text and selection are updated.
                if (accessOuter$().get$onKey() != null) {
                    accessOuter$().get$onKey().invoke();
                }
            }

            public static int VCNT$() {
                if (VCNT$ == -1) {
                    VCNT$ = 0;
                }
                return VCNT$;
            }

            public int count$() {
                return VCNT$();
            }

            public boolean isInitialized$(int varNum$) {
                return true;
            }

            public void applyDefaults$(int varNum$) {}

            public void applyDefaults$() {
                FXBase.applyDefaults$(this);
            }

            public Location loc$(int varNum$) {
                return null;
            }

            public void initialize$() {
                addTriggers$();
                applyDefaults$();
                complete$();
            }

            public void complete$() {
                userInit$();
                postInit$();
            }

            public PasswordField accessOuter$() {
                return accessOuterField$;
            }

            public void addTriggers$() {}

            public KeyHandler(PasswordField accessOuterField$, boolean dummy) {
                this.accessOuterField$ = accessOuterField$;
            }

            public void userInit$() {}

            public void postInit$() {}
        }

        // Initialized in the same order as the focus handler.
        KeyHandler keyHandler = new KeyHandler(receiver$, true);
        keyHandler.addTriggers$();
        keyHandler.applyDefaults$();
        keyHandler.complete$();
        keyAdapter = keyHandler;

        if (get$jPasswordField() != null) {
            get$jPasswordField().addKeyListener(keyAdapter);
        }
    }

    /**
     * Change listener that dispatches on its id; id 0, registered in addTriggers$, pushes text
     * into the Swing field.
     */
    private static class TextListener<T> extends SBECL<T> {
        public void compute() {}

        @Override
        public void onChange(T $oldValue, T $newValue) {
            switch (id) {
                case 0:
                    {
                        // arg$0 is the PasswordField passed when the listener was registered.
                        PasswordField receiver$ = (PasswordField) arg$0;
                        // Skipped while the Swing field has not been created yet.
                        if (receiver$.get$jPasswordField() != null) {
                            receiver$.get$jPasswordField().setText(receiver$.get$text());
                        }
                        break;
                    }
                default:
                    // Any other id is handed to the SBECL base class.
                    super.onChange($oldValue, $newValue);
                    break;
            }
        }

        private TextListener(int id, Object arg$0, Object arg$1, Object[] moreArgs) {
            super(id, arg$0, arg$1, moreArgs);
        }
    }
}
