/*
 * A single-line text input that wraps a Swing JTextField and keeps a bindable text variable in
 * sync with it in both directions. Each variable is read through a location if one exists and
 * through a plain field otherwise, and a bit in a flag word records that it was assigned. The
 * construction order is addTriggers$, defaults, then complete$: the change listeners are attached
 * first, then defaults are applied, then userInit$ builds the JTextField, hooks mouse, key and
 * focus handlers, and attaches a DropCatcher. Text typed into the field is copied into the text
 * variable, and each change of that variable is written back into the field through a change
 * listener.
 */
package torvalio.field;

import com.sun.javafx.functions.Function0;
import com.sun.javafx.functions.Function1;
import com.sun.javafx.runtime.FXBase;
import com.sun.javafx.runtime.FXObject;
import com.sun.javafx.runtime.annotation.Public;
import com.sun.javafx.runtime.annotation.PublicInitable;
import com.sun.javafx.runtime.annotation.ScriptPrivate;
import com.sun.javafx.runtime.annotation.SourceName;
import com.sun.javafx.runtime.annotation.Static;
import com.sun.javafx.runtime.location.BooleanVariable;
import com.sun.javafx.runtime.location.Location;
import com.sun.javafx.runtime.location.ObjectVariable;
import com.sun.javafx.runtime.location.SBECL;
import com.sun.javafx.runtime.sequence.Sequence;
import com.sun.javafx.runtime.sequence.Sequences;

import torvalio.data.DataTree;
import torvalio.interop.UIComponent;
import torvalio.navigation.PopUp;
import torvalio.util.DefaultComponents;
import torvalio.util.DropCatcher;

import java.awt.ComponentOrientation;
import java.awt.Point;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JTextField;

/**
 * A text field. Allows editing of single line of text.
 */
@Public
public class StringField extends UIComponent implements FXObject {
    /**
     * -1 means the count has not been computed yet; VCNT$() replaces it and every VOFF$ value
     * below with absolute indexes that follow the superclass variables.
     */
    public static int VCNT$ = -1;
    public static int VOFF$jTextField = 0;
    public static int VOFF$torvalio$field$StringField$dropCatcher = 1;
    public static int VOFF$onKey = 2;
    public static int VOFF$keyEvent = 3;
    public static int VOFF$popup = 4;
    public static int VOFF$text = 5;
    public static int VOFF$onLostFocus = 6;
    public static int VOFF$onDrop = 7;
    public static int VOFF$leftToRight = 8;
    /**
     * Assignment flags, one bit per local variable in VOFF$ order: 1 jTextField, 2 dropCatcher, 4
     * onKey, 8 keyEvent, 0x10 popup, 0x20 text, 0x40 onLostFocus, 0x80 onDrop, 0x100 leftToRight;
     * isInitialized$ reads them and applyDefaults$ skips any variable whose bit is set.
     */
    int VFLGS$0 = 0;
    /**
     * Plain storage, used only while loc$jTextField is null; once the location exists, the getter
     * and setter go through it and this field is no longer read.
     */
    @Public
    @SourceName("jTextField")
    public JTextField $jTextField = null;
    /**
     * Created lazily by loc$jTextField(), seeded with the current plain value.
     */
    @Public
    @SourceName("jTextField")
    public ObjectVariable<JTextField> loc$jTextField;
    /**
     * Has no location field; it is always read and written directly.
     */
    @ScriptPrivate
    @SourceName("dropCatcher")
    public DropCatcher $torvalio$field$StringField$dropCatcher = null;
    /**
     * An action to be invoked when a key is typed.
     */
    @Public
    @SourceName("onKey")
    public Function0<Void> $onKey = null;
    /**
     * Lazily created location for onKey; once present it replaces $onKey in the getter and setter.
     */
    @Public
    @SourceName("onKey")
    public ObjectVariable<Function0<Void>> loc$onKey;
    /**
     * Java event of the last key press, release or typed key.
     */
    @Public
    @SourceName("keyEvent")
    public KeyEvent $keyEvent = null;
    /**
     * Set by every key handler method before the text is synchronized.
     */
    @Public
    @SourceName("keyEvent")
    public ObjectVariable<KeyEvent> loc$keyEvent;
    /**
     * When the popup trigger is pressed, display this popup. If null, uses the popup of DefaultComponents.
     */
    @Public
    @SourceName("popup")
    public PopUp $popup = null;
    /**
     * Lazily created location for popup; showPopup reads the popup through the getter on each
     * trigger.
     */
    @Public
    @SourceName("popup")
    public ObjectVariable<PopUp> loc$popup;
    /** The text in the text field. */
    @Public
    @SourceName("text")
    public ObjectVariable<String> loc$text = ObjectVariable.makeWithDefault("");
    /**
     * When focus is lost, execute this action.
     * The text is taken over from the field before the action runs.
     */
    @Public
    @SourceName("onLostFocus")
    public Function0<Void> $onLostFocus = null;
    /**
     * Lazily created location for onLostFocus; FocusHandler reads it through the getter each time
     * focus is lost.
     */
    @Public
    @SourceName("onLostFocus")
    public ObjectVariable<Function0<Void>> loc$onLostFocus;
    /**
     * Called with the strings dropped onto the component.
     * If not set, the dropped strings are joined with ", " into the text.
     */
    @PublicInitable
    @ScriptPrivate
    @SourceName("onDrop")
    public Function1<Void, ? super Sequence<? extends String>> $onDrop = null;
    /**
     * Lazily created location for onDrop; the value present when userInit$ runs is the one handed
     * to the DropCatcher.
     */
    @PublicInitable
    @ScriptPrivate
    @SourceName("onDrop")
    public ObjectVariable<Function1<Void, ? super Sequence<? extends String>>> loc$onDrop;
    /**
     * Created eagerly, so get$leftToRight never needs a null check; applyDefaults$ sets it to true
     * unless it was assigned first.
     */
    @Public
    @SourceName("leftToRight")
    public BooleanVariable loc$leftToRight = BooleanVariable.make();
    /**
     * Init maps; the DropCatcher map is built lazily by its GETMAP method, while the three handler
     * maps are filled in by the static initializers of the local handler classes in userInit$ and
     * stay null until those classes load.
     */
    static short[] MAP$torvalio$util$DropCatcher;
    static short[] MAP$MouseAdapter$anon23;
    static short[] MAP$FocusAdapter$anon25;
    static short[] MAP$KeyAdapter$anon24;

    /**
     * Cutting changes the field's content, so the new content is copied back into text; the text
     * listener then writes the same string into the field. With no field, text becomes "".
     */
    @Public
    public void cut() {
        if (get$jTextField() != null) {
            get$jTextField().cut();
        }
        String current = get$jTextField() != null ? get$jTextField().getText() : null;
        set$text(current != null ? current : "");
    }

    /**
     * Copying leaves the content unchanged, so no text synchronization is needed.
     */
    @Public
    public void copy() {
        if (get$jTextField() != null) {
            get$jTextField().copy();
        }
    }

    /**
     * Same as cut: after pasting, the field's content is copied back into text, and text falls
     * back to "" when the field is null.
     */
    @Public
    public void paste() {
        if (get$jTextField() != null) {
            get$jTextField().paste();
        }
        String current = get$jTextField() != null ? get$jTextField().getText() : null;
        set$text(current != null ? current : "");
    }

    /**
     * Selects from 0 to the current text length, so for "abc" the selection becomes 0..3; with no
     * field nothing is selected.
     */
    @Public
    public void selectAll() {
        if (get$jTextField() != null) {
            get$jTextField().setSelectionStart(0);
        }
        String currentText = get$jTextField() != null ? get$jTextField().getText() : null;
        int len = currentText != null ? currentText.length() : 0;
        if (get$jTextField() != null) {
            get$jTextField().setSelectionEnd(len);
        }
    }

    /**
     * x and y are relative to the text field, as taken from MouseEvent.getPoint. Without a popup
     * of its own it uses the shared DefaultComponents instance, and shows nothing when that
     * instance is null.
     */
    @ScriptPrivate
    public void showPopup(int x, int y) {
        if (get$popup() == null) {
            DefaultComponents defaults = DefaultComponents.get$instance();
            if (defaults != null) {
                defaults.showPopup(this, x, y);
            }
        } else if (get$popup() != null) {
            get$popup().show(this, x, y);
        }
    }

    /**
     * Returns null until userInit$ has created the field.
     */
    @Override
    @Public
    public JComponent getJComponent() {
        return get$jTextField();
    }

    /** Highlights component */
    @Override
    @Public
    public boolean highlight(String name) {
        // No highlighting is done; the result is false for every name.
        return false;
    }

    /**
     * Builds a DataTree object literal named "StringField", with all its other variables at their
     * defaults, and stores the current text in its "text" node.
     */
    @Override
    @Public
    public DataTree gather() {
        DataTree tree = null;
        // Created with the boolean constructor, so the trigger, per-variable and complete$ steps
        // below must all run before the tree is used.
        DataTree treeLiteral = new DataTree(true);
        treeLiteral.addTriggers$();
        int count = treeLiteral.count$();
        int nameOffset = DataTree.VOFF$name;
        // object literal: set the name, defaults for the rest
        for (int index = 0; index < count; index++) {
            if (index == nameOffset) {
                treeLiteral.set$name("StringField");
            } else {
                treeLiteral.applyDefaults$(index);
            }
        }
        treeLiteral.complete$();
        tree = treeLiteral;
        // The text is written only when both the node lookup and the string view return non-null;
        // otherwise the tree is returned without it.
        DataTree textNode = tree != null ? tree.node("text") : null;
        DataTree.StringData textData = textNode != null ? textNode.asString("") : null;
        if (textData != null) {
            textData.set$value(get$text());
        }
        return tree;
    }

    // this class's nine variables follow those of UIComponent
    public static int VCNT$() {
        // Computed once. For example, if UIComponent.VCNT$() returned 20, VCNT$ becomes 29,
        // jTextField gets 20, text gets 25 and leftToRight gets 28.
        if (VCNT$ == -1) {
            VCNT$ = UIComponent.VCNT$() + 9;
            VOFF$jTextField = VCNT$ - 9;
            VOFF$torvalio$field$StringField$dropCatcher = VCNT$ - 8;
            VOFF$onKey = VCNT$ - 7;
            VOFF$keyEvent = VCNT$ - 6;
            VOFF$popup = VCNT$ - 5;
            VOFF$text = VCNT$ - 4;
            VOFF$onLostFocus = VCNT$ - 3;
            VOFF$onDrop = VCNT$ - 2;
            VOFF$leftToRight = VCNT$ - 1;
        }
        return VCNT$;
    }

    /**
     * Reports the total variable count including the superclass ones, used to size object-literal
     * loops and init maps.
     */
    @Override
    public int count$() {
        return VCNT$();
    }

    /**
     * Prefers the location when one exists, so a bound location gives the live value.
     */
    @Public
    public JTextField get$jTextField() {
        if (loc$jTextField != null) {
            return loc$jTextField.get();
        }
        return $jTextField;
    }

    @Public
    public JTextField set$jTextField(JTextField value) {
        // The flag is set before the value is stored so that a later applyDefaults$ leaves this
        // assignment in place.
        VFLGS$0 |= 1;
        if (loc$jTextField != null) {
            return loc$jTextField.set(value);
        }
        $jTextField = value;
        return value;
    }

    /**
     * After this first call, the getter and setter go through the location, so a binding on it
     * sees every later assignment.
     */
    @Public
    public ObjectVariable<JTextField> loc$jTextField() {
        if (loc$jTextField == null) {
            loc$jTextField = ObjectVariable.make($jTextField);
        }
        return loc$jTextField;
    }

    @ScriptPrivate
    public DropCatcher get$torvalio$field$StringField$dropCatcher() {
        return $torvalio$field$StringField$dropCatcher;
    }

    @ScriptPrivate
    public DropCatcher set$torvalio$field$StringField$dropCatcher(DropCatcher value) {
        VFLGS$0 |= 2;
        $torvalio$field$StringField$dropCatcher = value;
        return value;
    }

    /**
     * Builds a location from the current value on every call and keeps none, so setting the
     * returned location does not change the stored catcher.
     */
    @ScriptPrivate
    public ObjectVariable<DropCatcher> loc$torvalio$field$StringField$dropCatcher() {
        return ObjectVariable.make($torvalio$field$StringField$dropCatcher);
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
        // Bit 4 marks onKey as assigned; keyTyped invokes the function read through the getter
        // after each typed key.
        VFLGS$0 |= 4;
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
        // Bit 8 marks keyEvent as assigned.
        VFLGS$0 |= 8;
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

    @Public
    public PopUp get$popup() {
        if (loc$popup != null) {
            return loc$popup.get();
        }
        return $popup;
    }

    @Public
    public PopUp set$popup(PopUp value) {
        // Bit 0x10 marks popup as assigned, so applyDefaults$ no longer resets it to null.
        VFLGS$0 |= 0x10;
        if (loc$popup != null) {
            return loc$popup.set(value);
        }
        $popup = value;
        return value;
    }

    @Public
    public ObjectVariable<PopUp> loc$popup() {
        if (loc$popup == null) {
            loc$popup = ObjectVariable.make($popup);
        }
        return loc$popup;
    }

    @Public
    public String get$text() {
        // Always read through loc$text; the text field is never queried here, so this reflects the
        // last synchronization, not keystrokes not yet handled.
        return loc$text.get();
    }

    @Public
    public String set$text(String value) {
        // Setting text fires the id 0 listener, which copies the value into the JTextField when
        // one exists.
        VFLGS$0 |= 0x20;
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
        // Bit 0x40 marks onLostFocus as assigned.
        VFLGS$0 |= 0x40;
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

    @PublicInitable
    @ScriptPrivate
    public Function1<Void, ? super Sequence<? extends String>> get$onDrop() {
        if (loc$onDrop != null) {
            return loc$onDrop.get();
        }
        return $onDrop;
    }

    @PublicInitable
    @ScriptPrivate
    public Function1<Void, ? super Sequence<? extends String>> set$onDrop(Function1<Void, ? super Sequence<? extends String>> value) {
        // Bit 0x80 marks onDrop as assigned; userInit$ only installs its own joining handler when
        // the getter returns null.
        VFLGS$0 |= 0x80;
        if (loc$onDrop != null) {
            return loc$onDrop.set(value);
        }
        $onDrop = value;
        return value;
    }

    @PublicInitable
    @ScriptPrivate
    public ObjectVariable<Function1<Void, ? super Sequence<? extends String>>> loc$onDrop() {
        if (loc$onDrop == null) {
            loc$onDrop = ObjectVariable.make($onDrop);
        }
        return loc$onDrop;
    }

    @Public
    public boolean get$leftToRight() {
        // A change fires the id 1 listener, which resets the field's component orientation.
        return loc$leftToRight.getAsBoolean();
    }

    @Public
    public boolean set$leftToRight(boolean value) {
        VFLGS$0 |= 0x100;
        return loc$leftToRight.setAsBoolean(value);
    }

    @Public
    public BooleanVariable loc$leftToRight() {
        return loc$leftToRight;
    }

    @Override
    public boolean isInitialized$(int varNum$) {
        // Converts the absolute index to a local one; a negative value belongs to UIComponent. For
        // example, VOFF$text is VCNT$ - 4, so the local index is 5 and the checked bit is 0x20.
        // VCNT$ must already have been computed.
        int varLocalNum$ = varNum$ - (VCNT$ - 9);
        if (varLocalNum$ < 0) {
            return super.isInitialized$(varNum$);
        }
        int varBit$ = varLocalNum$ & 0x1f;
        int varWord$ = VFLGS$0;
        return (varWord$ & 1 << varBit$) != 0;
    }

    /**
     * Applies the default of a single variable, but only if its flag bit is clear. Variables
     * without an explicit default are reset only when their location already exists; popup, text
     * and leftToRight are always set through their setters.
     */
    @Override
    public void applyDefaults$(int varNum$) {
        StringField receiver$ = this;
        // Offsets -9 to -1 are this class's variables in VOFF$ order; for example, VOFF$text
        // equals VCNT$ - 4 and lands in case -4.
        switch (varNum$ - VCNT$) {
            case -9:
                if ((VFLGS$0 & 1) == 0 && loc$jTextField != null) {
                    loc$jTextField.setDefault();
                }
                return;
            // dropCatcher has no default; it is assigned only in userInit$.
            case -8:
                return;
            case -7:
                if ((VFLGS$0 & 4) == 0 && loc$onKey != null) {
                    loc$onKey.setDefault();
                }
                return;
            case -6:
                if ((VFLGS$0 & 8) == 0 && loc$keyEvent != null) {
                    loc$keyEvent.setDefault();
                }
                return;
            case -5:
                if ((VFLGS$0 & 0x10) == 0) {
                    receiver$.set$popup(null);
                }
                return;
            case -4:
                if ((VFLGS$0 & 0x20) == 0) {
                    // Going through the setter sets the flag and fires the text listener, which
                    // does nothing while jTextField is still null.
                    receiver$.set$text("");
                }
                return;
            case -3:
                if ((VFLGS$0 & 0x40) == 0 && loc$onLostFocus != null) {
                    loc$onLostFocus.setDefault();
                }
                return;
            case -2:
                if ((VFLGS$0 & 0x80) == 0 && loc$onDrop != null) {
                    loc$onDrop.setDefault();
                }
                return;
            case -1:
                if ((VFLGS$0 & 0x100) == 0) {
                    // A field is left-to-right unless this was assigned before defaults were
                    // applied.
                    receiver$.set$leftToRight(true);
                }
                return;
            default:
                super.applyDefaults$(varNum$);
                return;
        }
    }

    /**
     * Calling this for a variable creates its lazy location as a side effect, and for dropCatcher
     * a new one each time.
     */
    @Override
    public Location loc$(int varNum$) {
        switch (varNum$ - VCNT$) {
            case -9:
                return loc$jTextField();
            case -8:
                return loc$torvalio$field$StringField$dropCatcher();
            case -7:
                return loc$onKey();
            case -6:
                return loc$keyEvent();
            case -5:
                return loc$popup();
            case -4:
                return loc$text();
            case -3:
                return loc$onLostFocus();
            case -2:
                return loc$onDrop();
            case -1:
                return loc$leftToRight();
            default:
                return super.loc$(varNum$);
        }
    }

    /**
     * Built once. The userInit$ loop reads entry 1 as component and entry 2 as onDrop, so the
     * order of offsets in this array has to match those switch cases.
     */
    public static short[] GETMAP$torvalio$util$DropCatcher() {
        return MAP$torvalio$util$DropCatcher == null
                ? (MAP$torvalio$util$DropCatcher = FXBase.makeInitMap$(DropCatcher.VCNT$(),
                new int[]{DropCatcher.VOFF$component, DropCatcher.VOFF$onDrop})) : MAP$torvalio$util$DropCatcher;
    }

    /**
     * Stays null until MouseHandler's static initializer has run, which happens when userInit$
     * first creates one.
     */
    public static short[] GETMAP$MouseAdapter$anon23() {
        return MAP$MouseAdapter$anon23;
    }

    public static short[] GETMAP$FocusAdapter$anon25() {
        return MAP$FocusAdapter$anon25;
    }

    public static short[] GETMAP$KeyAdapter$anon24() {
        return MAP$KeyAdapter$anon24;
    }

    /**
     * Order matters: listeners must exist before defaults fire changes, and complete$ runs
     * userInit$, which needs the defaulted text and leftToRight values.
     */
    @Override
    public void initialize$() {
        addTriggers$();
        applyDefaults$();
        complete$();
    }

    /**
     * The boolean constructor skips initialization, so any caller using it directly must run
     * addTriggers$, the defaults and complete$ itself.
     */
    public StringField() {
        this(false);
        initialize$();
    }

    @Override
    public void addTriggers$() {
        // Attached before defaults are applied, so applyDefaults$ already notifies these
        // listeners; they tolerate the missing JTextField at that point.
        super.addTriggers$();
        // The listener id selects the branch in FieldListener: 0 for text, 1 for leftToRight.
        loc$text().addChangeListener(new FieldListener<>(0, this, null, null));
        loc$leftToRight().addChangeListener(new FieldListener<>(1, this, null, null));
    }

    public StringField(boolean dummy) {
        super(dummy);
    }

    /**
     * Runs once from complete$, after defaults. The JTextField is created first because every
     * handler, the orientation and the DropCatcher all read it through get$jTextField.
     */
    @Override
    public void userInit$() {
        StringField receiver$ = this;
        super.userInit$();
        FocusAdapter focusAdapter = null;
        KeyAdapter keyAdapter = null;
        MouseAdapter mouseAdapter = null;
        // The text listener only updates a field that already exists, so the initial text has to
        // be passed to the constructor here.
        set$jTextField(new JTextField(get$text()));
        @Static
        @ScriptPrivate
        final class MouseHandler extends MouseAdapter implements FXObject {
            /**
             * Declares no variables, so the count becomes 0 and the init map built below is empty.
             */
            public static int VCNT$ = -1;
            public StringField accessOuterField$;

            static {
                StringField.MAP$MouseAdapter$anon23 = FXBase.makeInitMap$(VCNT$(), new int[0]);
            }

            @Override
            @Public
            public void mousePressed(MouseEvent e) {
                // The point falls back to 0,0 only if it is null.
                if (e != null && e.isPopupTrigger()) {
                    Point relative = e != null ? e.getPoint() : null;
                    accessOuter$().showPopup(relative != null ? relative.x : 0, relative != null ? relative.y : 0);
                }
            }

            @Override
            @Public
            public void mouseReleased(MouseEvent e) {
                if (e != null && e.isPopupTrigger()) {
                    Point relative = e != null ? e.getPoint() : null;
                    accessOuter$().showPopup(relative != null ? relative.x : 0, relative != null ? relative.y : 0);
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

            /**
             * With no variables, every index counts as initialized.
             */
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

            public StringField accessOuter$() {
                return accessOuterField$;
            }

            public void addTriggers$() {}

            /**
             * The boolean argument is ignored; it only selects the constructor that skips
             * automatic initialization.
             */
            public MouseHandler(StringField accessOuterField$, boolean dummy) {
                this.accessOuterField$ = accessOuterField$;
            }

            public void userInit$() {}

            public void postInit$() {}
        }
        // The init sequence is run by hand, matching initialize$; complete$ only calls the empty
        // userInit$ and postInit$.
        MouseHandler mouseHandler = new MouseHandler(receiver$, true);
        mouseHandler.addTriggers$();
        mouseHandler.applyDefaults$();
        mouseHandler.complete$();
        mouseAdapter = mouseHandler;
        if (get$jTextField() != null) {
            get$jTextField().addMouseListener(mouseAdapter);
        }
        // Applied here as well because the leftToRight listener fired during defaults, before the
        // field existed.
        if (get$leftToRight()) {
            ComponentOrientation componentOrientation = ComponentOrientation.LEFT_TO_RIGHT;
            if (get$jTextField() != null) {
                get$jTextField().setComponentOrientation(componentOrientation);
            }
        } else {
            ComponentOrientation componentOrientation = ComponentOrientation.RIGHT_TO_LEFT;
            if (get$jTextField() != null) {
                get$jTextField().setComponentOrientation(componentOrientation);
            }
        }
        @Static
        @ScriptPrivate
        final class KeyHandler extends KeyAdapter implements FXObject {
            public static int VCNT$ = -1;
            public StringField accessOuterField$;

            static {
                StringField.MAP$KeyAdapter$anon24 = FXBase.makeInitMap$(VCNT$(), new int[0]);
            }

            @Override
            @Public
            public void keyPressed(KeyEvent evt) {
                int end = 0;
                int start = 0;
                // Stored before text is updated, so anything reacting to the text change can
                // already see the triggering event.
                accessOuter$().set$keyEvent(evt);
                // For example, with the caret after "abc" in "abcd", start and end are both 3, and
                // the caret returns there once the text is rewritten.
                start = accessOuter$().get$jTextField() != null ? accessOuter$().get$jTextField().getSelectionStart() : 0;
                end = accessOuter$().get$jTextField() != null ? accessOuter$().get$jTextField().getSelectionEnd() : 0;
                StringField field = accessOuter$();
                String current = accessOuter$().get$jTextField() != null ? accessOuter$().get$jTextField().getText()
                        : null;
                field.set$text(current != null ? current : "");
                // updating the text resets the selection, so restore it
                if (accessOuter$().get$jTextField() != null) {
                    accessOuter$().get$jTextField().setSelectionStart(start);
                }
                if (accessOuter$().get$jTextField() != null) {
                    accessOuter$().get$jTextField().setSelectionEnd(end);
                }
            }

            @Override
            @Public
            public void keyReleased(KeyEvent evt) {
                int end = 0;
                int start = 0;
                // Same synchronization as keyPressed, without invoking onKey.
                accessOuter$().set$keyEvent(evt);
                start = accessOuter$().get$jTextField() != null ? accessOuter$().get$jTextField().getSelectionStart() : 0;
                end = accessOuter$().get$jTextField() != null ? accessOuter$().get$jTextField().getSelectionEnd() : 0;
                StringField field = accessOuter$();
                String current = accessOuter$().get$jTextField() != null ? accessOuter$().get$jTextField().getText()
                        : null;
                field.set$text(current != null ? current : "");
                if (accessOuter$().get$jTextField() != null) {
                    accessOuter$().get$jTextField().setSelectionStart(start);
                }
                if (accessOuter$().get$jTextField() != null) {
                    accessOuter$().get$jTextField().setSelectionEnd(end);
                }
            }

            @Override
            @Public
            public void keyTyped(KeyEvent evt) {
                int end = 0;
                int start = 0;
                // Same steps as keyPressed, then onKey is invoked last, so the action sees the
                // stored event, the updated text and the restored selection.
                accessOuter$().set$keyEvent(evt);
                start = accessOuter$().get$jTextField() != null ? accessOuter$().get$jTextField().getSelectionStart() : 0;
                end = accessOuter$().get$jTextField() != null ? accessOuter$().get$jTextField().getSelectionEnd() : 0;
                StringField field = accessOuter$();
                String current = accessOuter$().get$jTextField() != null ? accessOuter$().get$jTextField().getText()
                        : null;
                field.set$text(current != null ? current : "");
                if (accessOuter$().get$jTextField() != null) {
                    accessOuter$().get$jTextField().setSelectionStart(start);
                }
                if (accessOuter$().get$jTextField() != null) {
                    accessOuter$().get$jTextField().setSelectionEnd(end);
                }
                // onKey is optional; with none set, the event is only synchronized.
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

            public StringField accessOuter$() {
                return accessOuterField$;
            }

            public void addTriggers$() {}

            public KeyHandler(StringField accessOuterField$, boolean dummy) {
                this.accessOuterField$ = accessOuterField$;
            }

            public void userInit$() {}

            public void postInit$() {}
        }
        KeyHandler keyHandler = new KeyHandler(receiver$, true);
        keyHandler.addTriggers$();
        keyHandler.applyDefaults$();
        keyHandler.complete$();
        keyAdapter = keyHandler;
        if (get$jTextField() != null) {
            get$jTextField().addKeyListener(keyAdapter);
        }
        @Static
        @ScriptPrivate
        final class FocusHandler extends FocusAdapter implements FXObject {
            public static int VCNT$ = -1;
            public StringField accessOuterField$;

            static {
                StringField.MAP$FocusAdapter$anon25 = FXBase.makeInitMap$(VCNT$(), new int[0]);
            }

            @Override
            @Public
            public void focusLost(FocusEvent evt) {
                StringField field = accessOuter$();
                String current = accessOuter$().get$jTextField() != null ? accessOuter$().get$jTextField().getText()
                        : null;
                // The field's content is copied into text before onLostFocus runs, so with no
                // field text becomes "".
                field.set$text(current != null ? current : "");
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

            public StringField accessOuter$() {
                return accessOuterField$;
            }

            public void addTriggers$() {}

            public FocusHandler(StringField accessOuterField$, boolean dummy) {
                this.accessOuterField$ = accessOuterField$;
            }

            public void userInit$() {}

            public void postInit$() {}
        }
        // Built and initialized in the same way as the other two handlers before it is registered.
        FocusHandler focusHandler = new FocusHandler(receiver$, true);
        focusHandler.addTriggers$();
        focusHandler.applyDefaults$();
        focusHandler.complete$();
        focusAdapter = focusHandler;
        if (get$jTextField() != null) {
            get$jTextField().addFocusListener(focusAdapter);
        }
        // A handler assigned before initialization is kept; only a missing one is replaced by this
        // joining default.
        if (get$onDrop() == null) {
            set$onDrop(new Function1<Void, Sequence<? extends String>>() {
                @com.sun.javafx.runtime.annotation.Package
                public void lambda(Sequence<? extends String> files) {
                    files.incrementSharing();
                    boolean first = false;
                    String textVar = "";
                    first = true;
                    Sequence<? extends String> fileSeq = files;
                    int fileCount = Sequences.size(fileSeq);
                    for (int index = 0; index < fileCount; index++) {
                        String file = fileSeq.get(index);
                        if (!first) {
                            textVar = String.format("%s, ", textVar);
                        }
                        first = false;
                        textVar = String.format("%s%s", textVar, file);
                    }
                    // Refers to the StringField whose userInit$ created this function.
                    StringField field = StringField.this;
                    String joined = textVar;
                    field.set$text(joined != null ? joined : "");
                }

                public Void invoke(Sequence<? extends String> files) {
                    lambda(files);
                    return null;
                }
            });
        }
        // Built as an object literal: created without automatic initialization, given triggers,
        // then each variable is either set or defaulted before complete$.
        DropCatcher dropCatcher = new DropCatcher(true);
        dropCatcher.addTriggers$();
        int count = dropCatcher.count$();
        short[] initMap = GETMAP$torvalio$util$DropCatcher();
        // object literal: component and onDrop are set, the rest get defaults
        for (int index = 0; index < count; index++) {
            // The map is indexed by the DropCatcher variable number; 0 means the variable gets its
            // default.
            switch (initMap[index]) {
                case 1:
                    {
                        dropCatcher.set$component(get$jTextField());
                        break;
                    }
                case 2:
                    {
                        // The current function is copied into the catcher's own variable; this
                        // code passes no later change of onDrop to it.
                        dropCatcher.set$onDrop(get$onDrop());
                        break;
                    }
                default:
                    dropCatcher.applyDefaults$(index);
                    break;
            }
        }
        dropCatcher.complete$();
        // Kept in this object; the catcher's component and onDrop were already set above.
        set$torvalio$field$StringField$dropCatcher(dropCatcher);
        if (get$jTextField() != null) {
            // Lets the user drag selected text out of the field.
            get$jTextField().setDragEnabled(true);
        }
    }

    /** Change listeners: 0 pushes text into the field, 1 applies the orientation. */
    private static class FieldListener<T> extends SBECL<T> {
        /**
         * No computed value; these listeners only react to changes.
         */
        public void compute() {}

        @Override
        public void onChange(boolean $oldValue, boolean $newValue) {
            switch (id) {
                case 1:
                    {
                        StringField receiver$ = (StringField) arg$0;
                        // Mirrors the orientation setting in userInit$, so toggling leftToRight at
                        // runtime updates the field when one exists.
                        if (receiver$.get$leftToRight()) {
                            ComponentOrientation componentOrientation = ComponentOrientation.LEFT_TO_RIGHT;
                            if (receiver$.get$jTextField() != null) {
                                receiver$.get$jTextField().setComponentOrientation(componentOrientation);
                            }
                            break;
                        }
                        ComponentOrientation componentOrientation = ComponentOrientation.RIGHT_TO_LEFT;
                        if (receiver$.get$jTextField() != null) {
                            receiver$.get$jTextField().setComponentOrientation(componentOrientation);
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
            switch (id) {
                case 0:
                    {
                        StringField receiver$ = (StringField) arg$0;
                        if (receiver$.get$jTextField() != null) {
                            receiver$.get$jTextField().setText(receiver$.get$text());
                        }
                        break;
                    }
                default:
                    super.onChange($oldValue, $newValue);
                    break;
            }
        }

        /**
         * arg$0 is the owning StringField, cast back in onChange; the other arguments are null for
         * both listeners created in addTriggers$.
         */
        private FieldListener(int id, Object arg$0, Object arg$1, Object[] moreArgs) {
            super(id, arg$0, arg$1, moreArgs);
        }
    }
}
