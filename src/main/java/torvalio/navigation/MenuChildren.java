/*
 * Wraps a Swing JMenu as a submenu entry whose label, icon and child entries follow three
 * observable variables. The no-argument constructor runs addTriggers$, applyDefaults$ and
 * complete$ in that order. userInit$ creates the JMenu, copies the current text and icon into it
 * and fills it from content. The listeners registered in addTriggers$ push later text and icon
 * changes onto the JMenu and rebuild its items whenever the content sequence changes. A parent
 * attaches this entry through addMenu or addPopUp, and each child pad attaches itself into this
 * JMenu through its own addMenu, so nested MenuChildren become submenus and plain MenuPad children
 * become separators.
 */
package torvalio.navigation;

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

import javax.swing.Icon;
import javax.swing.JMenu;
import javax.swing.JPopupMenu;

@Public
public class MenuChildren extends MenuPad implements FXObject {
    /**
     * VCNT$ stays -1 until VCNT$() first runs. The VOFF$ fields hold local positions 0 to 3 until
     * that call rewrites them as absolute slots placed after the superclass's variables.
     */
    public static int VCNT$ = -1;
    public static int VOFF$text = 0;
    public static int VOFF$icon = 1;
    public static int VOFF$torvalio$navigation$MenuChildren$menuItem = 2;
    public static int VOFF$content = 3;
    /**
     * Bit 1 marks text, bit 2 icon and bit 4 menuItem as explicitly set. applyDefaults$ and
     * isInitialized$ read these bits.
     */
    int VFLGS$0 = 0;
    @Public
    @SourceName("text")
    public ObjectVariable<String> loc$text = ObjectVariable.makeWithDefault("");
    @Public
    @SourceName("icon")
    public ObjectVariable<Icon> loc$icon = ObjectVariable.make();
    @ScriptPrivate
    @SourceName("menuItem")
    public JMenu $torvalio$navigation$MenuChildren$menuItem = null;
    @Public
    @SourceName("content")
    public SequenceVariable<MenuPad> loc$content = SequenceVariable.make(TypeInfo.getTypeInfo());

    @Override
    @Public
    public void addPopUp(JPopupMenu popup) {
        if (popup != null) {
            // The same JMenu instance is added each time. A Swing component has only one parent,
            // so adding it to a second container moves it there.
            popup.add(get$torvalio$navigation$MenuChildren$menuItem());
        }
    }

    @Override
    @Public
    public void addMenu(JMenu menu) {
        if (menu != null) {
            menu.add(get$torvalio$navigation$MenuChildren$menuItem());
        }
    }

    // Rebuilds the submenu from the current content sequence.
    @ScriptPrivate
    public void setItems() {
        // Clearing the old children first keeps a rebuild from duplicating entries that were added
        // before.
        if (get$torvalio$navigation$MenuChildren$menuItem() != null) {
            get$torvalio$navigation$MenuChildren$menuItem().removeAll();
        }
        Sequence<? extends MenuPad> pads = loc$content().getAsSequence();
        int limit = Sequences.size(pads);
        // For content [link, null, sub], link's item is added, the null slot is skipped, and sub
        // adds its own JMenu as a nested submenu.
        for (int index = 0; index < limit; index++) {
            MenuPad pad = pads.get(index);
            if (pad != null) {
                // If menuItem is still null, each child receives null, and every addMenu shown in
                // this code ignores a null menu.
                pad.addMenu(get$torvalio$navigation$MenuChildren$menuItem());
            }
        }
    }

    // Variable offsets follow those of the superclass.
    public static int VCNT$() {
        if (VCNT$ == -1) {
            // If MenuPad.VCNT$() returns n, the count becomes n+4, with text at n, icon at n+1,
            // menuItem at n+2 and content at n+3.
            VCNT$ = MenuPad.VCNT$() + 4;
            VOFF$text = VCNT$ - 4;
            VOFF$icon = VCNT$ - 3;
            VOFF$torvalio$navigation$MenuChildren$menuItem = VCNT$ - 2;
            VOFF$content = VCNT$ - 1;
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
        // The flag is set before the value is stored, so a later applyDefaults$ leaves this
        // explicit value in place.
        VFLGS$0 |= 1;
        return loc$text.set(value);
    }

    @Public
    public ObjectVariable<String> loc$text() {
        return loc$text;
    }

    @Public
    public Icon get$icon() {
        return loc$icon.get();
    }

    @Public
    public Icon set$icon(Icon value) {
        VFLGS$0 |= 2;
        return loc$icon.set(value);
    }

    @Public
    public ObjectVariable<Icon> loc$icon() {
        return loc$icon;
    }

    @ScriptPrivate
    public JMenu get$torvalio$navigation$MenuChildren$menuItem() {
        return $torvalio$navigation$MenuChildren$menuItem;
    }

    @ScriptPrivate
    public JMenu set$torvalio$navigation$MenuChildren$menuItem(JMenu value) {
        VFLGS$0 |= 4;
        $torvalio$navigation$MenuChildren$menuItem = value;
        return value;
    }

    @ScriptPrivate
    public ObjectVariable<JMenu> loc$torvalio$navigation$MenuChildren$menuItem() {
        return ObjectVariable.make($torvalio$navigation$MenuChildren$menuItem);
    }

    @Public
    public SequenceVariable<MenuPad> loc$content() {
        return loc$content;
    }

    @Override
    public boolean isInitialized$(int varNum$) {
        // The local number is the offset from this class's first slot, and a negative offset
        // belongs to the superclass. With VCNT$ = n+4, text (n) maps to bit 1 and icon (n+1) maps
        // to bit 2.
        int varLocalNum$ = varNum$ - (VCNT$ - 4);
        if (varLocalNum$ < 0) {
            return super.isInitialized$(varNum$);
        }
        // Masking with 0x1f keeps the shift within the 32 bits of the single flag word.
        int varBit$ = varLocalNum$ & 0x1f;
        int varWord$ = VFLGS$0;
        return (varWord$ & 1 << varBit$) != 0;
    }

    @Override
    public void applyDefaults$(int varNum$) {
        MenuChildren receiver$ = this;
        // Offsets -4 to -1 select text, icon, menuItem and content. Only text and icon have
        // defaults, and each is applied only while its flag bit is clear.
        switch (varNum$ - VCNT$) {
            case -4:
                if ((VFLGS$0 & 1) == 0) {
                    loc$text.setDefault();
                }
                return;
            case -3:
                if ((VFLGS$0 & 2) == 0) {
                    // Going through the setter also sets bit 2 and fires the icon listener.
                    receiver$.set$icon(null);
                }
                return;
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
            case -4:
                return loc$text();
            case -3:
                return loc$icon();
            case -2:
                return loc$torvalio$navigation$MenuChildren$menuItem();
            case -1:
                return loc$content();
            default:
                return super.loc$(varNum$);
        }
    }

    @Override
    public void initialize$() {
        // Triggers are added before the defaults, so default assignments reach the listeners.
        // Those listeners do nothing yet because menuItem is still null.
        addTriggers$();
        applyDefaults$();
        complete$();
    }

    public MenuChildren() {
        // The boolean constructor chain does not initialize anything, so initialize$ runs exactly
        // once, here.
        this(false);
        initialize$();
    }

    @Override
    public void addTriggers$() {
        super.addTriggers$();
        // The ids 0, 1 and 2 choose the branch that runs in _SBECL.onChange.
        loc$text().addChangeListener(new _SBECL<>(0, this, null, null));
        loc$icon().addChangeListener(new _SBECL<>(1, this, null, null));
        loc$content().addSequenceChangeListener(new _SBECL<>(2, this, null, null));
    }

    public MenuChildren(boolean dummy) {
        super(dummy);
    }

    @Override
    public void userInit$() {
        super.userInit$();
        // The listeners act only on later changes, so the current text, icon and content are
        // copied in once here.
        set$torvalio$navigation$MenuChildren$menuItem(new JMenu());
        if (get$torvalio$navigation$MenuChildren$menuItem() != null) {
            get$torvalio$navigation$MenuChildren$menuItem().setText(get$text());
        }
        if (get$torvalio$navigation$MenuChildren$menuItem() != null) {
            get$torvalio$navigation$MenuChildren$menuItem().setIcon(get$icon());
        }
        setItems();
    }

    // Triggers: 0 = text changed, 1 = icon changed, 2 = content changed.
    private static class _SBECL<T> extends SBECL<T> {
        public void compute() {}

        @Override
        public void onChange(T $oldValue, T $newValue) {
            switch (id) {
                case 0:
                    {
                        MenuChildren receiver$ = (MenuChildren) arg$0;
                        if (receiver$.get$torvalio$navigation$MenuChildren$menuItem() != null) {
                            receiver$.get$torvalio$navigation$MenuChildren$menuItem().setText(receiver$.get$text());
                        }
                        break;
                    }
                case 1:
                    {
                        MenuChildren receiver$ = (MenuChildren) arg$0;
                        if (receiver$.get$torvalio$navigation$MenuChildren$menuItem() != null) {
                            receiver$.get$torvalio$navigation$MenuChildren$menuItem().setIcon(receiver$.get$icon());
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
            // Any insertion, removal or replacement rebuilds the whole submenu instead of patching
            // the range from $index$ to $lastIndex$.
            switch (id) {
                case 2:
                    {
                        MenuChildren receiver$ = (MenuChildren) arg$0;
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
