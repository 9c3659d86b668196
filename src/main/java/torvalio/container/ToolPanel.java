/*
 * Shows a Swing JToolBar as a UIComponent and fills it from the content sequence of ToolItem
 * objects. userInit$ builds and stores the toolbar and then calls addComponents. addComponents
 * clears the bar and asks each non-null item to add itself. A sequence listener registered in
 * addTriggers$ reruns addComponents on every change to content, so the bar tracks the sequence.
 * The two variables, jToolBar and content, take the last two slot indices after UIComponent's;
 * VCNT$() fixes these indices on first use.
 */
package torvalio.container;

import com.sun.javafx.runtime.FXBase;
import com.sun.javafx.runtime.FXObject;
import com.sun.javafx.runtime.TypeInfo;
import com.sun.javafx.runtime.annotation.Public;
import com.sun.javafx.runtime.annotation.ScriptPrivate;
import com.sun.javafx.runtime.annotation.SourceName;
import com.sun.javafx.runtime.annotation.Static;
import com.sun.javafx.runtime.location.Location;
import com.sun.javafx.runtime.location.ObjectVariable;
import com.sun.javafx.runtime.location.SBECL;
import com.sun.javafx.runtime.location.SequenceVariable;
import com.sun.javafx.runtime.sequence.ArraySequence;
import com.sun.javafx.runtime.sequence.Sequence;
import com.sun.javafx.runtime.sequence.Sequences;

import torvalio.data.DataTree;
import torvalio.interop.UIComponent;

import java.awt.Point;

import javax.swing.JComponent;
import javax.swing.JToolBar;

@Public
public class ToolPanel extends UIComponent implements FXObject {
    /**
     * Slot count across UIComponent plus this class; it stays -1 until VCNT$() computes it.
     */
    public static int VCNT$ = -1;
    /**
     * Placeholder offsets; VCNT$() overwrites both with the real indices.
     */
    public static int VOFF$torvalio$container$ToolPanel$jToolBar = 0;
    public static int VOFF$content = 1;
    int VFLGS$0 = 0;
    @ScriptPrivate
    @SourceName("jToolBar")
    public JToolBar $torvalio$container$ToolPanel$jToolBar = null;
    @Public
    @SourceName("content")
    public SequenceVariable<ToolItem> loc$content = SequenceVariable.make(TypeInfo.getTypeInfo());
    /**
     * Filled by the static initializer of the toolbar subclass declared in userInit$.
     */
    static short[] MAP$JToolBar$anon4;

    @ScriptPrivate
    public void addComponents() {
        // The bar stays null until userInit$ stores it, but the content listener is attached
        // earlier in addTriggers$, so a content change before then arrives here with no bar.
        if (get$torvalio$container$ToolPanel$jToolBar() != null) {
            // Clearing first makes a rebuild replace the old buttons instead of appending
            // duplicates.
            get$torvalio$container$ToolPanel$jToolBar().removeAll();
        }
        Sequence<? extends ToolItem> items = loc$content().getAsSequence();
        int itemCount = Sequences.size(items);
        for (int i = 0; i < itemCount; i++) {
            ToolItem toolItem = items.get(i);
            if (toolItem != null) {
                // Each item decides how it attaches itself to the bar it is given.
                toolItem.add(get$torvalio$container$ToolPanel$jToolBar());
            }
        }
        if (get$torvalio$container$ToolPanel$jToolBar() != null) {
            // Swing does not lay out again on its own after children are removed or added, so the
            // bar is revalidated and repainted.
            get$torvalio$container$ToolPanel$jToolBar().revalidate();
            get$torvalio$container$ToolPanel$jToolBar().repaint();
        }
    }

    @Override
    @Public
    public JComponent getJComponent() {
        return get$torvalio$container$ToolPanel$jToolBar();
    }

    @Override
    @Public
    public boolean highlight(String s) {
        // A toolbar never matches a highlight request.
        return false;
    }

    @Override
    @Public
    public DataTree gather() {
        // Builds a DataTree whose only explicit value is the name. The loop visits every slot: the
        // name slot gets "ToolPanel" and all other slots get their defaults. With a count of 5 and
        // a name offset of 2, for example, slots 0, 1, 3 and 4 are defaulted.
        DataTree tree = new DataTree(true);
        tree.addTriggers$();
        int count = tree.count$();
        int nameOffset = DataTree.VOFF$name;
        for (int i = 0; i < count; i++) {
            if (i == nameOffset) {
                tree.set$name("ToolPanel");
            } else {
                tree.applyDefaults$(i);
            }
        }
        tree.complete$();
        return tree;
    }

    public static int VCNT$() {
        if (VCNT$ == -1) {
            // If UIComponent reports 6 slots, VCNT$ becomes 8, jToolBar gets slot 6 and content
            // gets slot 7.
            VCNT$ = UIComponent.VCNT$() + 2;
            VOFF$torvalio$container$ToolPanel$jToolBar = VCNT$ - 2;
            VOFF$content = VCNT$ - 1;
        }
        return VCNT$;
    }

    @Override
    public int count$() {
        return VCNT$();
    }

    @ScriptPrivate
    public JToolBar get$torvalio$container$ToolPanel$jToolBar() {
        return $torvalio$container$ToolPanel$jToolBar;
    }

    @ScriptPrivate
    public JToolBar set$torvalio$container$ToolPanel$jToolBar(JToolBar value) {
        // Bit 0 records that jToolBar was assigned; isInitialized$ reads this bit for jToolBar's
        // slot.
        VFLGS$0 |= 1;
        $torvalio$container$ToolPanel$jToolBar = value;
        return value;
    }

    @ScriptPrivate
    public ObjectVariable<JToolBar> loc$torvalio$container$ToolPanel$jToolBar() {
        return ObjectVariable.make($torvalio$container$ToolPanel$jToolBar);
    }

    @Public
    public SequenceVariable<ToolItem> loc$content() {
        return loc$content;
    }

    @Override
    public boolean isInitialized$(int varNum$) {
        // Turns a global slot into a bit of VFLGS$0. With VCNT$ 8, slot 6 maps to bit 0 and slot 7
        // maps to bit 1; lower slots belong to UIComponent.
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
        // Neither slot has a default to apply here, since the bar comes from userInit$.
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
                return loc$torvalio$container$ToolPanel$jToolBar();
            case -1:
                return loc$content();
            default:
                return super.loc$(varNum$);
        }
    }

    public static short[] GETMAP$JToolBar$anon4() {
        return MAP$JToolBar$anon4;
    }

    @Override
    public void initialize$() {
        addTriggers$();
        applyDefaults$();
        complete$();
    }

    public ToolPanel() {
        // The dummy constructor skips setup, so the three init phases run exactly once through
        // initialize$.
        this(false);
        initialize$();
    }

    @Override
    public void addTriggers$() {
        super.addTriggers$();
        // Rebuild the toolbar whenever the content changes
        loc$content().addSequenceChangeListener(new _SBECL<>(0, this, null, null));
    }

    /**
     * Leaves every init phase to the caller.
     */
    public ToolPanel(boolean dummy) {
        super(dummy);
    }

    @Override
    public void userInit$() {
        super.userInit$();
        // A JToolBar subclass with no variables of its own (VCNT$ is 0), so its slot methods are
        // empty stubs.
        @Static
        @ScriptPrivate
        final class JToolBar$anon4 extends JToolBar implements FXObject {
            public static int VCNT$ = -1;

            static {
                // Runs once, when the local class is first initialized.
                ToolPanel.MAP$JToolBar$anon4 = FXBase.makeInitMap$(VCNT$(), new int[0]);
            }

            // Always reports the same fixed screen location
            @Override
            @Public
            public Point getLocationOnScreen() {
                return new Point(40, 0);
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

            /**
             * Same phase order as the outer initialize$: triggers, then defaults, then complete$,
             * which runs userInit$ and postInit$.
             */
            public void initialize$() {
                addTriggers$();
                applyDefaults$();
                complete$();
            }

            public void complete$() {
                userInit$();
                postInit$();
            }

            public JToolBar$anon4() {
                this(false);
                initialize$();
            }

            public void addTriggers$() {}

            public JToolBar$anon4(boolean dummy) {}

            public void userInit$() {}

            public void postInit$() {}
        }
        // Built with the dummy constructor and then taken through the three phases by hand,
        // matching what initialize$ does.
        JToolBar$anon4 toolBar = new JToolBar$anon4(true);
        toolBar.addTriggers$();
        toolBar.applyDefaults$();
        toolBar.complete$();
        // The bar must be stored before addComponents runs, or nothing would be added.
        set$torvalio$container$ToolPanel$jToolBar(toolBar);
        addComponents();
    }

    /**
     * Change listener whose id selects the action and whose arg$0 is the owning ToolPanel.
     */
    private static class _SBECL<T> extends SBECL<T> {
        public void compute() {}

        @Override
        public void onChange(ArraySequence<T> $buffer$, Sequence<? extends T> $oldValue, int $index$, int $lastIndex$,
                Sequence<? extends T> $newElements$) {
            // Id 0 is the only one registered in this class, and it rebuilds the whole bar
            // regardless of which range changed.
            switch (id) {
                case 0:
                    {
                        ToolPanel panel = (ToolPanel) arg$0;
                        panel.addComponents();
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
