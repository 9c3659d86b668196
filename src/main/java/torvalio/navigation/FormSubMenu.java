/*
 * Represents one titled menu of a menu bar: it owns a Swing JMenu whose title follows the text
 * variable and whose items come from a sequence of MenuPad objects. userInit$ creates the JMenu
 * from the current text and fills it through setItems, and add places that JMenu on a given
 * JMenuBar. Afterwards, two listeners keep the menu in step: a text change retitles the existing
 * JMenu, and any change to content clears and refills it. The other members give the runtime
 * numbered slots and set-flags for jMenu, text and content.
 */
package torvalio.navigation;

import com.sun.javafx.runtime.FXBase;
import com.sun.javafx.runtime.FXObject;
import com.sun.javafx.runtime.TypeInfo;
import com.sun.javafx.runtime.annotation.Public;
import com.sun.javafx.runtime.annotation.ScriptPrivate;
import com.sun.javafx.runtime.annotation.SourceName;
import com.sun.javafx.runtime.location.Location;
import com.sun.javafx.runtime.location.ObjectVariable;
import com.sun.javafx.runtime.location.SBECL;
import com.sun.javafx.runtime.location.SequenceVariable;
import com.sun.javafx.runtime.sequence.ArraySequence;
import com.sun.javafx.runtime.sequence.Sequence;
import com.sun.javafx.runtime.sequence.Sequences;

import javax.swing.JMenu;
import javax.swing.JMenuBar;

@Public
public class FormSubMenu extends FXBase implements FXObject {
    public static int VCNT$ = -1;
    public static int VOFF$torvalio$navigation$FormSubMenu$jMenu = 0;
    public static int VOFF$text = 1;
    public static int VOFF$content = 2;
    /**
     * Set-flags: bit 1 marks jMenu as assigned and bit 2 marks text as set through set$text.
     * applyDefaults$ reads bit 2.
     */
    int VFLGS$0 = 0;
    @ScriptPrivate
    @SourceName("jMenu")
    public JMenu $torvalio$navigation$FormSubMenu$jMenu = null;
    @Public
    @SourceName("text")
    public ObjectVariable<String> loc$text = ObjectVariable.makeWithDefault("");
    @Public
    @SourceName("content")
    public SequenceVariable<MenuPad> loc$content = SequenceVariable.make(TypeInfo.getTypeInfo());

    // Rebuilds the menu from the current content
    @ScriptPrivate
    public void setItems() {
        // Clearing first means the menu is rebuilt whole on each call, so an item removed from
        // content also leaves the JMenu.
        if (get$torvalio$navigation$FormSubMenu$jMenu() != null) {
            get$torvalio$navigation$FormSubMenu$jMenu().removeAll();
        }
        Sequence<? extends MenuPad> pads = loc$content().getAsSequence();
        int limit = Sequences.size(pads);
        // Null pads are skipped. Each pad adds its own item through addMenu, which in MenuCheck
        // ignores a null menu, so a call made before the JMenu exists attaches nothing there.
        for (int index = 0; index < limit; index++) {
            MenuPad pad = pads.get(index);
            if (pad != null) {
                pad.addMenu(get$torvalio$navigation$FormSubMenu$jMenu());
            }
        }
    }

    @Public
    public void add(JMenuBar jMenuBar) {
        // A null bar is ignored. The JMenu added is the one userInit$ creates, and
        // FormMenu.setItems calls this for each submenu on every rebuild.
        if (jMenuBar != null) {
            jMenuBar.add(get$torvalio$navigation$FormSubMenu$jMenu());
        }
    }

    public static int VCNT$() {
        // Uses the same scheme as FormMenu: the own variables take the last three slots, so an
        // inherited count of 5 gives VCNT$ 8 and offsets 5, 6 and 7.
        if (VCNT$ == -1) {
            VCNT$ = FXBase.VCNT$() + 3;
            VOFF$torvalio$navigation$FormSubMenu$jMenu = VCNT$ - 3;
            VOFF$text = VCNT$ - 2;
            VOFF$content = VCNT$ - 1;
        }
        return VCNT$;
    }

    public int count$() {
        return VCNT$();
    }

    @ScriptPrivate
    public JMenu get$torvalio$navigation$FormSubMenu$jMenu() {
        return $torvalio$navigation$FormSubMenu$jMenu;
    }

    @ScriptPrivate
    public JMenu set$torvalio$navigation$FormSubMenu$jMenu(JMenu value) {
        VFLGS$0 |= 1;
        $torvalio$navigation$FormSubMenu$jMenu = value;
        return value;
    }

    @ScriptPrivate
    public ObjectVariable<JMenu> loc$torvalio$navigation$FormSubMenu$jMenu() {
        return ObjectVariable.make($torvalio$navigation$FormSubMenu$jMenu);
    }

    @Public
    public String get$text() {
        return loc$text.get();
    }

    @Public
    public String set$text(String value) {
        // Bit 2 is set before the value is stored, which keeps applyDefaults$ from later resetting
        // text to its empty default.
        VFLGS$0 |= 2;
        return loc$text.set(value);
    }

    @Public
    public ObjectVariable<String> loc$text() {
        return loc$text;
    }

    @Public
    public SequenceVariable<MenuPad> loc$content() {
        return loc$content;
    }

    @Override
    public boolean isInitialized$(int varNum$) {
        // Gives a local index relative to this class's first slot; negative numbers belong to the
        // parent. text has local index 1 and so tests mask 2.
        int varLocalNum$ = varNum$ - (VCNT$ - 3);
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
            case -3:
                return;
            case -2:
                // The empty-string default applies only when set$text has not run, so a title
                // given before defaults are applied is kept.
                if ((VFLGS$0 & 2) == 0) {
                    loc$text.setDefault();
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
        // Offsets counted from VCNT$: -3 is jMenu, -2 is text and -1 is content.
        switch (varNum$ - VCNT$) {
            case -3:
                return loc$torvalio$navigation$FormSubMenu$jMenu();
            case -2:
                return loc$text();
            case -1:
                return loc$content();
            default:
                return super.loc$(varNum$);
        }
    }

    public void initialize$() {
        addTriggers$();
        applyDefaults$();
        complete$();
    }

    public FormSubMenu() {
        this(false);
        // The boolean constructor leaves setup undone. initialize$ adds triggers, applies defaults
        // and completes, in that order.
        initialize$();
    }

    @Override
    public void addTriggers$() {
        super.addTriggers$();
        // Id 0 reacts to text changes and id 1 reacts to content changes; _SBECL dispatches on the
        // id.
        loc$text().addChangeListener(new _SBECL<>(0, this, null, null));
        loc$content().addSequenceChangeListener(new _SBECL<>(1, this, null, null));
    }

    public FormSubMenu(boolean dummy) {
        super(dummy);
    }

    @Override
    public void userInit$() {
        super.userInit$();
        // The JMenu takes its title from text at this moment; later changes reach it through the
        // id 0 listener. setItems then fills the newly created menu.
        set$torvalio$navigation$FormSubMenu$jMenu(new JMenu(get$text()));
        setItems();
    }

    // Id 0 follows text changes, id 1 rebuilds the menu on content changes
    private static class _SBECL<T> extends SBECL<T> {
        public void compute() {}

        @Override
        public void onChange(T $oldValue, T $newValue) {
            // This overload receives single-value changes, so only id 0 acts here. The null check
            // covers text changes that arrive before userInit$ creates the JMenu.
            switch (id) {
                case 0:
                    {
                        FormSubMenu receiver$ = (FormSubMenu) arg$0;
                        if (receiver$.get$torvalio$navigation$FormSubMenu$jMenu() != null) {
                            receiver$.get$torvalio$navigation$FormSubMenu$jMenu().setText(receiver$.get$text());
                        }
                        break;
                    }
                default:
                    super.onChange($oldValue, $newValue);
                    break;
            }
        }

        @Override
        public void onChange(ArraySequence<T> $buffer$, Sequence<? extends T> $oldValue, int $index$, int $lastIndex$,
                Sequence<? extends T> $newElements$) {
            // This overload receives sequence changes. Id 1 ignores the change details and
            // rebuilds the whole menu.
            switch (id) {
                case 1:
                    {
                        FormSubMenu receiver$ = (FormSubMenu) arg$0;
                        receiver$.setItems();
                        break;
                    }
                default:
                    super.onChange($buffer$, $oldValue, $index$, $lastIndex$, $newElements$);
                    break;
            }
        }

        private _SBECL(int id, Object arg$0, Object arg$1, Object[] moreArgs) {
            super(id, arg$0, arg$1, moreArgs);
        }
    }
}
