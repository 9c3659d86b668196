/*
 * Lays out a sequence of UIComponent children through a chain of linked JamLeft rows shown inside
 * a JamTop panel, and passes highlight and gather requests on to the children. userInit$ first
 * builds the chain with setColumns, then creates the panel with its content bound to the rows
 * variable, so a later rebuild reaches the panel just by replacing the head stored in rows. A
 * listener added in addTriggers$ reruns setColumns on every change to content. The slot methods
 * (VCNT$, loc$, applyDefaults$, isInitialized$) number this class's three variables after those of
 * UIComponent.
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
public class Columns extends UIComponent implements FXObject {
    /**
     * Total slot count, -1 until VCNT$() first runs; the three offsets below keep 0, 1 and 2 until
     * then.
     */
    public static int VCNT$ = -1;
    public static int VOFF$torvalio$container$Columns$panel = 0;
    public static int VOFF$content = 1;
    public static int VOFF$torvalio$container$Columns$rows = 2;
    /**
     * Bit flags for own variables whose setter has run: 1 for panel, 4 for rows.
     */
    int VFLGS$0 = 0;
    @ScriptPrivate
    @SourceName("panel")
    public JamTop $torvalio$container$Columns$panel = null;
    @Public
    @SourceName("content")
    public SequenceVariable<UIComponent> loc$content = SequenceVariable.make(TypeInfo.getTypeInfo());
    @ScriptPrivate
    @SourceName("rows")
    public ObjectVariable<JamLeft> loc$torvalio$container$Columns$rows = ObjectVariable.make();

    // Rebuilds the chain of nested JamLeft rows, one link per content component.
    @ScriptPrivate
    public Sequence<? extends JamLeft> setColumns() {
        JamLeft next = null;
        JamLeft prev = null;
        // A fresh head replaces the previous chain; because the panel's content is bound to rows,
        // storing it here is what hands the new chain to the panel.
        set$torvalio$container$Columns$rows(new JamLeft());
        prev = get$torvalio$container$Columns$rows();
        next = null;
        ObjectArraySequence<JamLeft> links = new ObjectArraySequence(TypeInfo.getTypeInfo());
        Sequence<? extends UIComponent> contentSeq = loc$content().getAsSequence();
        int count = Sequences.size(contentSeq);
        // Each component fills the current link's jam and hangs a new empty link as its content,
        // e.g. content [a, b] gives head.jam=a, head.content=L1, L1.jam=b, L1.content=L2 and
        // returns [L1, L2]; the last link never gets a jam, and empty content leaves only the
        // head.
        for (int index = 0; index < count; index++) {
            UIComponent c = contentSeq.get(index);
            if (prev != null) {
                prev.set$jam(c);
            }
            next = new JamLeft();
            if (prev != null) {
                prev.set$content(next);
            }
            prev = next;
            links.add(next);
        }
        // The returned links exclude the head held in rows.
        return links;
    }

    @Override
    @Public
    public JComponent getJComponent() {
        // Null until userInit$ has stored the panel.
        return get$torvalio$container$Columns$panel() != null ? get$torvalio$container$Columns$panel().getJComponent()
                : null;
    }

    @Override
    @Public
    public boolean highlight(String s) {
        Sequence<? extends UIComponent> contentSeq = loc$content().getAsSequence();
        int count = Sequences.size(contentSeq);
        // Children are asked in order and the loop stops at the first that reports true, so later
        // children are not asked; null entries are skipped.
        for (int index = 0; index < count; index++) {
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
        // The tree is built through the slot protocol: register triggers, give each slot its
        // default except name, which is set to "Columns", then complete.
        DataTree tree = new DataTree(true);
        tree.addTriggers$();
        int varCount = tree.count$();
        int nameOffset = DataTree.VOFF$name;
        for (int varNum = 0; varNum < varCount; varNum++) {
            if (varNum == nameOffset) {
                tree.set$name("Columns");
            } else {
                tree.applyDefaults$(varNum);
            }
        }
        tree.complete$();
        me = tree;
        Sequence<? extends UIComponent> contentSeq = loc$content().getAsSequence();
        int count = Sequences.size(contentSeq);
        for (int index = 0; index < count; index++) {
            UIComponent c = contentSeq.get(index);
            // Each child's gathered tree is appended to the children of this tree's content node;
            // if node("content") returns null the result goes into a temporary sequence and is
            // lost, and a null child inserts null.
            DataTree contentNode = me != null ? me.node("content") : null;
            (contentNode != null ? contentNode.loc$children()
                    : SequenceVariable.make(TypeInfo.getTypeInfo(), TypeInfo.getTypeInfo().emptySequence))
                    .insert(c != null ? c.gather() : null);
        }
        return me;
    }

    public static int VCNT$() {
        // Computed once: own slots follow UIComponent's, e.g. if UIComponent.VCNT$() returns 5
        // this gives 8, with panel 5, content 6 and rows 7.
        if (VCNT$ == -1) {
            VCNT$ = UIComponent.VCNT$() + 3;
            VOFF$torvalio$container$Columns$panel = VCNT$ - 3;
            VOFF$content = VCNT$ - 2;
            VOFF$torvalio$container$Columns$rows = VCNT$ - 1;
        }
        return VCNT$;
    }

    @Override
    public int count$() {
        return VCNT$();
    }

    @ScriptPrivate
    public JamTop get$torvalio$container$Columns$panel() {
        return $torvalio$container$Columns$panel;
    }

    @ScriptPrivate
    public JamTop set$torvalio$container$Columns$panel(JamTop value) {
        VFLGS$0 |= 1;
        $torvalio$container$Columns$panel = value;
        return value;
    }

    @ScriptPrivate
    public ObjectVariable<JamTop> loc$torvalio$container$Columns$panel() {
        // Each call makes a new variable from the current field value rather than returning a
        // stored one.
        return ObjectVariable.make($torvalio$container$Columns$panel);
    }

    @Public
    public SequenceVariable<UIComponent> loc$content() {
        return loc$content;
    }

    @ScriptPrivate
    public JamLeft get$torvalio$container$Columns$rows() {
        return loc$torvalio$container$Columns$rows.get();
    }

    @ScriptPrivate
    public JamLeft set$torvalio$container$Columns$rows(JamLeft value) {
        VFLGS$0 |= 4;
        return loc$torvalio$container$Columns$rows.set(value);
    }

    @ScriptPrivate
    public ObjectVariable<JamLeft> loc$torvalio$container$Columns$rows() {
        return loc$torvalio$container$Columns$rows;
    }

    @Override
    public boolean isInitialized$(int varNum) {
        // Own slots map to 0, 1 and 2 and lower numbers go to UIComponent; this reads the VCNT$
        // field, so VCNT$() must already have run, as count$ makes it do.
        int localNum = varNum - (VCNT$ - 3);
        if (localNum < 0) {
            return super.isInitialized$(varNum);
        }
        int bit = localNum & 0x1f;
        int word = VFLGS$0;
        // Panel answers from bit 1 and rows from bit 4 (1 << 2) of VFLGS$0.
        return (word & 1 << bit) != 0;
    }

    @Override
    public void applyDefaults$(int varNum) {
        switch (varNum - VCNT$) {
            // Panel and content get no default here; rows gets one only when its setter has not
            // already run.
            case -3:
                return;
            case -2:
                return;
            case -1:
                if ((VFLGS$0 & 4) == 0) {
                    loc$torvalio$container$Columns$rows.setDefault();
                }
                return;
            default:
                super.applyDefaults$(varNum);
                return;
        }
    }

    @Override
    public Location loc$(int varNum) {
        switch (varNum - VCNT$) {
            case -3:
                return loc$torvalio$container$Columns$panel();
            case -2:
                return loc$content();
            case -1:
                return loc$torvalio$container$Columns$rows();
            default:
                return super.loc$(varNum);
        }
    }

    @Override
    public void initialize$() {
        addTriggers$();
        // Triggers are registered before defaults are applied, then complete$ runs.
        applyDefaults$();
        complete$();
    }

    public Columns() {
        // The boolean constructor does no initialization; code using it, as gather and userInit$
        // do for other classes, must run addTriggers$, per-slot defaults and complete$ itself.
        this(false);
        initialize$();
    }

    @Override
    public void addTriggers$() {
        super.addTriggers$();
        // Listener id 0 makes every change to content rerun setColumns.
        loc$content().addSequenceChangeListener(new _SBECL<>(0, this, null, null));
    }

    public Columns(boolean dummy) {
        super(dummy);
    }

    @Override
    public void userInit$() {
        super.userInit$();
        // Runs before the panel is built so rows already holds a head when the panel's content is
        // bound to it.
        setColumns();
        JamTop top = new JamTop(true);
        top.addTriggers$();
        int varCount = top.count$();
        int contentOffset = JamTop.VOFF$content;
        for (int varNum = 0; varNum < varCount; varNum++) {
            if (varNum == contentOffset) {
                // One-way bind of the panel's content to rows, upcast to the content's type, so
                // each new head set by setColumns shows in the panel.
                top.loc$content()
                        .bind(false, Locations.upcast(TypeInfo.getTypeInfo(), loc$torvalio$container$Columns$rows()));
            } else {
                top.applyDefaults$(varNum);
            }
        }
        top.complete$();
        set$torvalio$container$Columns$panel(top);
    }

    // Rebuilds the rows whenever the content sequence changes.
    private static class _SBECL<T> extends SBECL<T> {
        public void compute() {}

        @Override
        public void onChange(ArraySequence<T> buffer, Sequence<? extends T> oldValue, int index, int lastIndex,
                Sequence<? extends T> newElements) {
            // Only id 0 is handled here; other ids go on to SBECL.
            switch (id) {
                case 0:
                    {
                        // arg$0 is the Columns passed in by addTriggers$.
                        Columns receiver$ = (Columns) arg$0;
                        receiver$.setColumns();
                        break;
                    }
                default:
                    super.onChange(buffer, oldValue, index, lastIndex, newElements);
                    break;
            }
        }

        private _SBECL(int id, Object arg$0, Object arg$1, Object[] moreArgs) {
            super(id, arg$0, arg$1, moreArgs);
        }
    }
}
