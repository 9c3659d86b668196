/*
 * Builds a vertical chain of JamTop nodes from a sequence of child components and shows that chain
 * through one top-level JamTop panel. userInit$ calls setRows to build the chain under the rows
 * variable, then creates the panel with its content bound to rows. A listener added in
 * addTriggers$ calls setRows again on every change to content, which installs a fresh chain that
 * the bound panel follows. Highlighting and gathering work straight from the content sequence, not
 * from the chain. The remaining members map numbered variable slots, after those of UIComponent,
 * onto this class's three variables.
 */
package torvalio.container;

import com.sun.javafx.runtime.FXObject;
import com.sun.javafx.runtime.TypeInfo;
import com.sun.javafx.runtime.annotation.Public;
import com.sun.javafx.runtime.annotation.ScriptPrivate;
import com.sun.javafx.runtime.annotation.SourceName;
import com.sun.javafx.runtime.location.Location;
import com.sun.javafx.runtime.location.Locations;
import com.sun.javafx.runtime.location.ObjectVariable;
import com.sun.javafx.runtime.location.SBECL;
import com.sun.javafx.runtime.location.SequenceVariable;
import com.sun.javafx.runtime.sequence.ArraySequence;
import com.sun.javafx.runtime.sequence.ObjectArraySequence;
import com.sun.javafx.runtime.sequence.Sequence;
import com.sun.javafx.runtime.sequence.Sequences;

import torvalio.data.DataTree;
import torvalio.interop.UIComponent;

import javax.swing.JComponent;

@Public
public class Rows extends UIComponent implements FXObject {
    /**
     * Holds -1 until VCNT$() first runs; isInitialized$ and applyDefaults$ read this field
     * directly, so they assume count$ or VCNT$() has already been called.
     */
    public static int VCNT$ = -1;
    /**
     * These offsets are placeholders; VCNT$() rewrites all three as the last three slots after the
     * parent's.
     */
    public static int VOFF$torvalio$container$Rows$panel = 0;
    public static int VOFF$content = 1;
    public static int VOFF$torvalio$container$Rows$rows = 2;
    /**
     * Set-flags for this class's variables: the panel setter sets bit value 1 and the rows setter
     * sets 4, which applyDefaults$ checks before defaulting rows.
     */
    int VFLGS$0 = 0;
    @ScriptPrivate
    @SourceName("panel")
    public JamTop $torvalio$container$Rows$panel = null;
    @Public
    @SourceName("content")
    public SequenceVariable<UIComponent> loc$content = SequenceVariable.make(TypeInfo.getTypeInfo());
    @ScriptPrivate
    @SourceName("rows")
    public ObjectVariable<JamTop> loc$torvalio$container$Rows$rows = ObjectVariable.make();

    /**
     * Rebuilds the chain of JamTop nodes: each node holds one content
     * component and nests the next node as its content.
     */
    @ScriptPrivate
    public Sequence<? extends JamTop> setRows() {
        JamTop next = null;
        JamTop current = null;
        // Each call starts from a new root rather than clearing the old chain, and storing it
        // through the rows variable is what the bound panel picks up.
        set$torvalio$container$Rows$rows(new JamTop());
        current = get$torvalio$container$Rows$rows();
        next = null;
        ObjectArraySequence<JamTop> created = new ObjectArraySequence(TypeInfo.getTypeInfo());
        Sequence<? extends UIComponent> contentSeq = loc$content().getAsSequence();
        int limit = Sequences.size(contentSeq);
        // With content [a, b]: root R gets jam a and content N1, then N1 gets jam b and content
        // N2, and the loop ends with N2 empty and created holding [N1, N2].
        for (int index = 0; index < limit; index++) {
            UIComponent c = contentSeq.get(index);
            if (current != null) {
                current.set$jam(c);
            }
            next = new JamTop();
            if (current != null) {
                current.set$content(next);
            }
            current = next;
            created.add(next);
        }
        // The returned sequence holds only the nodes made after the root; with empty content it is
        // empty and rows is a single empty JamTop.
        return created;
    }

    @Override
    @Public
    public JComponent getJComponent() {
        return get$torvalio$container$Rows$panel() != null ? get$torvalio$container$Rows$panel().getJComponent() : null;
    }

    @Override
    @Public
    public boolean highlight(String s) {
        // Null entries are skipped, the search stops at the first component that reports a match,
        // and empty content gives false.
        Sequence<? extends UIComponent> contentSeq = loc$content().getAsSequence();
        int limit = Sequences.size(contentSeq);
        for (int index = 0; index < limit; index++) {
            UIComponent c = contentSeq.get(index);
            if (c != null && c.highlight(s)) {
                return true;
            }
        }
        return false;
    }

    @Override
    @Public
    public DataTree gather() {
        DataTree me = null;
        // The tree is made with the no-initialization constructor so its name can be set before
        // defaults and completion run.
        DataTree tree = new DataTree(true);
        tree.addTriggers$();
        int count = tree.count$();
        int nameOffset = DataTree.VOFF$name;
        // Every slot but name gets its default here; name is set to "Rows" instead, and complete$
        // must follow the loop.
        for (int varNum = 0; varNum < count; varNum++) {
            if (varNum == nameOffset) {
                tree.set$name("Rows");
            } else {
                tree.applyDefaults$(varNum);
            }
        }
        tree.complete$();
        me = tree;
        Sequence<? extends UIComponent> contentSeq = loc$content().getAsSequence();
        int limit = Sequences.size(contentSeq);
        for (int index = 0; index < limit; index++) {
            UIComponent c = contentSeq.get(index);
            // The node is looked up again for each child; if it is null, the child's tree goes
            // into a new empty sequence variable and is not kept in the result.
            DataTree contentNode = me != null ? me.node("content") : null;
            (contentNode != null ? contentNode.loc$children()
                    : SequenceVariable.make(TypeInfo.getTypeInfo(), TypeInfo.getTypeInfo().emptySequence))
                    .insert(c != null ? c.gather() : null);
        }
        return me;
    }

    /**
     * With UIComponent.VCNT$() returning 5, this gives VCNT$ 8 and slots 5 for panel, 6 for
     * content and 7 for rows.
     */
    public static int VCNT$() {
        if (VCNT$ == -1) {
            VCNT$ = UIComponent.VCNT$() + 3;
            VOFF$torvalio$container$Rows$panel = VCNT$ - 3;
            VOFF$content = VCNT$ - 2;
            VOFF$torvalio$container$Rows$rows = VCNT$ - 1;
        }
        return VCNT$;
    }

    @Override
    public int count$() {
        return VCNT$();
    }

    @ScriptPrivate
    public JamTop get$torvalio$container$Rows$panel() {
        return $torvalio$container$Rows$panel;
    }

    @ScriptPrivate
    public JamTop set$torvalio$container$Rows$panel(JamTop value) {
        VFLGS$0 |= 1;
        $torvalio$container$Rows$panel = value;
        return value;
    }

    @ScriptPrivate
    public ObjectVariable<JamTop> loc$torvalio$container$Rows$panel() {
        // Wraps the field's current value in a new variable on each call.
        return ObjectVariable.make($torvalio$container$Rows$panel);
    }

    @Public
    public SequenceVariable<UIComponent> loc$content() {
        return loc$content;
    }

    @ScriptPrivate
    public JamTop get$torvalio$container$Rows$rows() {
        return loc$torvalio$container$Rows$rows.get();
    }

    @ScriptPrivate
    public JamTop set$torvalio$container$Rows$rows(JamTop value) {
        VFLGS$0 |= 4;
        return loc$torvalio$container$Rows$rows.set(value);
    }

    @ScriptPrivate
    public ObjectVariable<JamTop> loc$torvalio$container$Rows$rows() {
        return loc$torvalio$container$Rows$rows;
    }

    @Override
    public boolean isInitialized$(int varNum$) {
        // With VCNT$ 8, slot 7 gives local number 2, so the check reads bit value 4, the one set
        // by the rows setter.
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
        // Offsets -3 and -2 are panel and content, which get no defaults here; -1 is rows,
        // defaulted only when its setter has not run; anything else belongs to the parent.
        switch (varNum$ - VCNT$) {
            case -3:
                return;
            case -2:
                return;
            case -1:
                if ((VFLGS$0 & 4) == 0) {
                    loc$torvalio$container$Rows$rows.setDefault();
                }
                return;
            default:
                super.applyDefaults$(varNum$);
                return;
        }
    }

    @Override
    public Location loc$(int varNum$) {
        // Same slot-to-variable mapping as applyDefaults$, returning the live location for each
        // variable.
        switch (varNum$ - VCNT$) {
            case -3:
                return loc$torvalio$container$Rows$panel();
            case -2:
                return loc$content();
            case -1:
                return loc$torvalio$container$Rows$rows();
            default:
                return super.loc$(varNum$);
        }
    }

    @Override
    public void initialize$() {
        // Triggers are registered before defaults and completion so that the content listener is
        // in place when the variables get their first values.
        addTriggers$();
        applyDefaults$();
        complete$();
    }

    /**
     * Runs full initialization, which eventually reaches userInit$ and builds the chain and panel.
     */
    public Rows() {
        this(false);
        initialize$();
    }

    @Override
    public void addTriggers$() {
        super.addTriggers$();
        // Any insert, delete or replacement in content fires listener id 0, which rebuilds the
        // whole chain.
        loc$content().addSequenceChangeListener(new _SBECL<>(0, this, null, null));
    }

    /**
     * Skips initialization so a caller can set variables first and then call addTriggers$,
     * applyDefaults$ and complete$ itself.
     */
    public Rows(boolean dummy) {
        super(dummy);
    }

    @Override
    public void userInit$() {
        super.userInit$();
        // The chain must exist before the panel binds to rows, so setRows runs first.
        setRows();
        JamTop top = new JamTop(true);
        top.addTriggers$();
        int count = top.count$();
        int contentOffset = JamTop.VOFF$content;
        for (int varNum = 0; varNum < count; varNum++) {
            if (varNum == contentOffset) {
                // The panel's content is bound to rows instead of copied from it, so each new root
                // stored by later setRows calls reaches the panel.
                top.loc$content()
                        .bind(false, Locations.upcast(TypeInfo.getTypeInfo(), loc$torvalio$container$Rows$rows()));
            } else {
                top.applyDefaults$(varNum);
            }
        }
        top.complete$();
        set$torvalio$container$Rows$panel(top);
    }

    /**
     * Change listener that dispatches on id; only id 0, whose first argument is the owning Rows,
     * is handled here.
     */
    private static class _SBECL<T> extends SBECL<T> {
        public void compute() {}

        @Override
        public void onChange(ArraySequence<T> $buffer$, Sequence<? extends T> $oldValue, int $index$, int $lastIndex$,
                Sequence<? extends T> $newElements$) {
            switch (id) {
                case 0:
                    {
                        Rows receiver$ = (Rows) arg$0;
                        receiver$.setRows();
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
