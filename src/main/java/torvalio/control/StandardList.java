/*
 * Shows a sequence of Fields records as a Swing list inside a scroll pane, one entry per record
 * holding that record's value under the key field. The row variable and the list selection follow
 * each other both ways: a selection listener copies the selected index into row, and a change
 * listener on row calls select to push row back into the list. A double click on the list invokes
 * action when it is set. userInit$ builds the list, model and scroll pane, attaches the listeners
 * and ends with reset. No listener here watches data or key, so reset is the call that refreshes
 * the entries.
 */
package torvalio.control;

import com.sun.javafx.functions.Function0;
import com.sun.javafx.runtime.FXBase;
import com.sun.javafx.runtime.FXObject;
import com.sun.javafx.runtime.TypeInfo;
import com.sun.javafx.runtime.annotation.Public;
import com.sun.javafx.runtime.annotation.ScriptPrivate;
import com.sun.javafx.runtime.annotation.SourceName;
import com.sun.javafx.runtime.annotation.Static;
import com.sun.javafx.runtime.location.IntVariable;
import com.sun.javafx.runtime.location.Location;
import com.sun.javafx.runtime.location.ObjectVariable;
import com.sun.javafx.runtime.location.SBECL;
import com.sun.javafx.runtime.location.SequenceVariable;
import com.sun.javafx.runtime.sequence.Sequence;
import com.sun.javafx.runtime.sequence.Sequences;

import torvalio.data.DataTree;
import torvalio.data.Fields;
import torvalio.interop.UIComponent;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.DefaultListModel;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.JViewport;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Each of the seven variables can be reached by its accessors or by number through loc$,
 * applyDefaults$ and isInitialized$, with numbers that start right after the superclass's
 * variables.
 */
@Public
public class StandardList extends UIComponent implements FXObject {
    /**
     * VCNT$ stays -1 until VCNT$() first runs, which also overwrites every VOFF$ value below with
     * an offset counted after the superclass's variables.
     */
    public static int VCNT$ = -1;
    public static int VOFF$torvalio$control$StandardList$list = 0;
    public static int VOFF$torvalio$control$StandardList$scrollPane = 1;
    public static int VOFF$torvalio$control$StandardList$model = 2;
    public static int VOFF$action = 3;
    public static int VOFF$data = 4;
    public static int VOFF$key = 5;
    public static int VOFF$row = 6;
    /**
     * Bit flags marking variables set through a setter: bit 0 list, 1 scrollPane, 2 model, 3
     * action, 5 key, 6 row; applyDefaults$ skips a default when its bit is set and isInitialized$
     * reads them.
     */
    int VFLGS$0 = 0;
    @ScriptPrivate
    @SourceName("list")
    public JList $torvalio$control$StandardList$list = null;
    @ScriptPrivate
    @SourceName("scrollPane")
    public JScrollPane $torvalio$control$StandardList$scrollPane = null;
    @ScriptPrivate
    @SourceName("model")
    public DefaultListModel $torvalio$control$StandardList$model = null;
    /**
     * action lives in this plain field until loc$action() is first called; after that the
     * ObjectVariable holds the value and the getter and setter go through it.
     */
    @Public
    @SourceName("action")
    public Function0<Void> $action = null;
    @Public
    @SourceName("action")
    public ObjectVariable<Function0<Void>> loc$action;
    @Public
    @SourceName("data")
    public SequenceVariable<Fields> loc$data = SequenceVariable.make(TypeInfo.getTypeInfo());
    /**
     * Same split as action: the plain field holds key until loc$key() creates the variable.
     */
    @Public
    @SourceName("key")
    public String $key = "";
    @Public
    @SourceName("key")
    public ObjectVariable<String> loc$key;
    /**
     * applyDefaults$ sets row to -1 unless it was already set, so a new list starts with no row
     * chosen.
     */
    @Public
    @SourceName("row")
    public IntVariable loc$row = IntVariable.make();
    static short[] MAP$MouseAdapter$anon15;
    static short[] MAP$ListSelectionListener$anon14;

    // Selects the current row, or the first entry when the row is out of range.
    @ScriptPrivate
    public void select() {
        // A row counts as valid when 0 <= row < model size; with 3 entries row 2 is selected
        // directly, while row 3 or -1 goes to the else branch.
        if ((get$torvalio$control$StandardList$model() != null ? get$torvalio$control$StandardList$model().getSize() : 0)
                > get$row() && get$row() > -1) {
            if (get$torvalio$control$StandardList$list() != null) {
                get$torvalio$control$StandardList$list().setSelectedIndex(get$row());
            }
        } else if ((get$torvalio$control$StandardList$model() != null ? get$torvalio$control$StandardList$model().getSize()
                : 0) > 0) {
            // Setting row also fires the change listener from addTriggers$, which runs select
            // again with the now valid row 0; with an empty model neither branch runs and row
            // stays as it was.
            set$row(0);
            if (get$torvalio$control$StandardList$list() != null) {
                get$torvalio$control$StandardList$list().setSelectedIndex(0);
            }
        }
    }

    // Refills the list model with the key value of every record.
    @Public
    public void reset() {
        if (get$torvalio$control$StandardList$model() != null) {
            // Clearing first keeps repeated reset calls from adding duplicate entries; while the
            // model is empty the selection handler leaves row alone, since it only acts when there
            // are entries.
            get$torvalio$control$StandardList$model().removeAllElements();
        }
        Sequence<? extends Fields> records = loc$data().getAsSequence();
        int limit = Sequences.size(records);
        for (int index = 0; index < limit; index++) {
            Fields record = records.get(index);
            // A null record adds an empty string so entries stay aligned by index with data; data
            // of [r0, null, r2] gives three entries with a blank middle one.
            Object value = record != null ? record.get(get$key()) : "";
            if (get$torvalio$control$StandardList$model() != null) {
                get$torvalio$control$StandardList$model().addElement(value);
            }
        }
        // The model was cleared above, so select restores the selection; a row beyond the new size
        // falls back to the first entry.
        select();
    }

    @Override
    @Public
    public JComponent getJComponent() {
        // The scroll pane, which holds the list in its viewport, is the component handed out;
        // before userInit$ runs this is null.
        return get$torvalio$control$StandardList$scrollPane();
    }

    @Override
    @Public
    public boolean highlight(String text) {
        // Returns false for any text.
        return false;
    }

    @Override
    @Public
    public DataTree gather() {
        // The tree is made with the dummy flag and then taken through the same phases as
        // initialize$, but every variable is walked here so that name gets "StandardList" and all
        // others get their defaults before complete$.
        DataTree tree = new DataTree(true);
        tree.addTriggers$();
        int count = tree.count$();
        int nameOffset = DataTree.VOFF$name;
        for (int varNum = 0; varNum < count; varNum++) {
            if (varNum == nameOffset) {
                tree.set$name("StandardList");
            } else {
                tree.applyDefaults$(varNum);
            }
        }
        tree.complete$();
        return tree;
    }

    public static int VCNT$() {
        if (VCNT$ == -1) {
            // If the superclass has 10 variables, VCNT$ becomes 17 and the offsets run in
            // declaration order from list at 10 to row at 16.
            VCNT$ = UIComponent.VCNT$() + 7;
            VOFF$torvalio$control$StandardList$list = VCNT$ - 7;
            VOFF$torvalio$control$StandardList$scrollPane = VCNT$ - 6;
            VOFF$torvalio$control$StandardList$model = VCNT$ - 5;
            VOFF$action = VCNT$ - 4;
            VOFF$data = VCNT$ - 3;
            VOFF$key = VCNT$ - 2;
            VOFF$row = VCNT$ - 1;
        }
        return VCNT$;
    }

    @Override
    public int count$() {
        return VCNT$();
    }

    @ScriptPrivate
    public JList get$torvalio$control$StandardList$list() {
        return $torvalio$control$StandardList$list;
    }

    @ScriptPrivate
    public JList set$torvalio$control$StandardList$list(JList value) {
        // Each setter sets its flag bit before storing, so applyDefaults$ will not override the
        // value later.
        VFLGS$0 |= 1;
        $torvalio$control$StandardList$list = value;
        return value;
    }

    @ScriptPrivate
    public ObjectVariable<JList> loc$torvalio$control$StandardList$list() {
        // The variable made here is not kept in a field, so each call returns a new one and
        // setting it leaves the field unchanged.
        return ObjectVariable.make($torvalio$control$StandardList$list);
    }

    @ScriptPrivate
    public JScrollPane get$torvalio$control$StandardList$scrollPane() {
        return $torvalio$control$StandardList$scrollPane;
    }

    @ScriptPrivate
    public JScrollPane set$torvalio$control$StandardList$scrollPane(JScrollPane value) {
        VFLGS$0 |= 2;
        $torvalio$control$StandardList$scrollPane = value;
        return value;
    }

    @ScriptPrivate
    public ObjectVariable<JScrollPane> loc$torvalio$control$StandardList$scrollPane() {
        return ObjectVariable.make($torvalio$control$StandardList$scrollPane);
    }

    @ScriptPrivate
    public DefaultListModel get$torvalio$control$StandardList$model() {
        return $torvalio$control$StandardList$model;
    }

    @ScriptPrivate
    public DefaultListModel set$torvalio$control$StandardList$model(DefaultListModel value) {
        VFLGS$0 |= 4;
        $torvalio$control$StandardList$model = value;
        return value;
    }

    @ScriptPrivate
    public ObjectVariable<DefaultListModel> loc$torvalio$control$StandardList$model() {
        return ObjectVariable.make($torvalio$control$StandardList$model);
    }

    @Public
    public Function0<Void> get$action() {
        // Once loc$action exists it holds the value, and the plain field is no longer read.
        if (loc$action != null) {
            return loc$action.get();
        }
        return $action;
    }

    @Public
    public Function0<Void> set$action(Function0<Void> value) {
        VFLGS$0 |= 8;
        if (loc$action != null) {
            return loc$action.set(value);
        }
        $action = value;
        return value;
    }

    @Public
    public ObjectVariable<Function0<Void>> loc$action() {
        if (loc$action == null) {
            // The new variable starts from the current plain value, so nothing set before this
            // call is lost.
            loc$action = ObjectVariable.make($action);
        }
        return loc$action;
    }

    @Public
    public SequenceVariable<Fields> loc$data() {
        return loc$data;
    }

    @Public
    public String get$key() {
        if (loc$key != null) {
            return loc$key.get();
        }
        return $key;
    }

    @Public
    public String set$key(String value) {
        VFLGS$0 |= 0x20;
        if (loc$key != null) {
            return loc$key.set(value);
        }
        $key = value;
        return value;
    }

    @Public
    public ObjectVariable<String> loc$key() {
        if (loc$key == null) {
            // The variable is created with the current key as its starting value; applyDefaults$
            // calls setDefault on it only while key is unflagged.
            loc$key = ObjectVariable.makeWithDefault($key);
        }
        return loc$key;
    }

    @Public
    public int get$row() {
        // Unlike action and key, row is always backed by its IntVariable, so the change listener
        // sees every write.
        return loc$row.getAsInt();
    }

    @Public
    public int set$row(int value) {
        VFLGS$0 |= 0x40;
        return loc$row.setAsInt(value);
    }

    @Public
    public IntVariable loc$row() {
        return loc$row;
    }

    @Override
    public boolean isInitialized$(int varNum$) {
        // The local index is varNum minus this class's first offset, and a negative result belongs
        // to the superclass; with VCNT$ 17, key at 15 gives local 5 and bit 0x20, the bit set$key
        // sets.
        int varLocalNum$ = varNum$ - (VCNT$ - 7);
        if (varLocalNum$ < 0) {
            return super.isInitialized$(varNum$);
        }
        // Masking keeps the bit within one int word; this class uses bits 0 to 6.
        int varBit$ = varLocalNum$ & 0x1f;
        int varWord$ = VFLGS$0;
        return (varWord$ & 1 << varBit$) != 0;
    }

    @Override
    public void applyDefaults$(int varNum$) {
        StandardList receiver$ = this;
        // Cases count back from the end: -7 list, -6 scrollPane, -5 model, -4 action, -3 data, -2
        // key, -1 row; the first three and data have no default here, the Swing objects being made
        // in userInit$.
        switch (varNum$ - VCNT$) {
            case -7:
                return;
            case -6:
                return;
            case -5:
                return;
            case -4:
                // The default is applied only when action is unflagged and its variable exists;
                // otherwise the plain field keeps its initializer.
                if ((VFLGS$0 & 8) == 0 && loc$action != null) {
                    loc$action.setDefault();
                }
                return;
            case -3:
                return;
            case -2:
                if ((VFLGS$0 & 0x20) == 0 && loc$key != null) {
                    loc$key.setDefault();
                }
                return;
            case -1:
                if ((VFLGS$0 & 0x40) == 0) {
                    // Going through the setter flags bit 6 and fires the row listener; at this
                    // point the model has not been created, so select finds a size of 0 and does
                    // nothing.
                    receiver$.set$row(-1);
                }
                return;
            default:
                super.applyDefaults$(varNum$);
                return;
        }
    }

    @Override
    public Location loc$(int varNum$) {
        // Uses the same numbering as applyDefaults$, from -7 for list to -1 for row.
        switch (varNum$ - VCNT$) {
            case -7:
                return loc$torvalio$control$StandardList$list();
            case -6:
                return loc$torvalio$control$StandardList$scrollPane();
            case -5:
                return loc$torvalio$control$StandardList$model();
            case -4:
                return loc$action();
            case -3:
                return loc$data();
            case -2:
                return loc$key();
            case -1:
                return loc$row();
            default:
                return super.loc$(varNum$);
        }
    }

    public static short[] GETMAP$MouseAdapter$anon15() {
        return MAP$MouseAdapter$anon15;
    }

    public static short[] GETMAP$ListSelectionListener$anon14() {
        return MAP$ListSelectionListener$anon14;
    }

    @Override
    public void initialize$() {
        // Triggers are added first so the row listener is in place when defaults are applied, and
        // complete$ runs last.
        addTriggers$();
        applyDefaults$();
        complete$();
    }

    public StandardList() {
        // The boolean constructor alone sets up no triggers or defaults; this one follows it with
        // the full initialize$ sequence.
        this(false);
        initialize$();
    }

    // Re-selects whenever the row changes.
    @Override
    public void addTriggers$() {
        super.addTriggers$();
        // Id 0 picks the branch in _SBECL.onChange that calls select on this list, passed as
        // arg$0.
        loc$row().addChangeListener(new _SBECL<>(0, this, null, null));
    }

    public StandardList(boolean dummy) {
        super(dummy);
    }

    @Override
    public void userInit$() {
        StandardList receiver$ = this;
        super.userInit$();
        // The model is attached to the list before the list goes into the viewport; clearing
        // opacity on viewport, scroll pane and list lets the parent background show through.
        set$torvalio$control$StandardList$scrollPane(new JScrollPane());
        set$torvalio$control$StandardList$list(new JList<>());
        set$torvalio$control$StandardList$model(new DefaultListModel<>());
        if (get$torvalio$control$StandardList$list() != null) {
            get$torvalio$control$StandardList$list().setModel(get$torvalio$control$StandardList$model());
        }
        JViewport viewport = get$torvalio$control$StandardList$scrollPane() != null
                ? get$torvalio$control$StandardList$scrollPane().getViewport() : null;
        if (viewport != null) {
            viewport.add(get$torvalio$control$StandardList$list());
        }
        // The same viewport is fetched again, here to make it transparent.
        JViewport transparentViewport = get$torvalio$control$StandardList$scrollPane() != null
                ? get$torvalio$control$StandardList$scrollPane().getViewport() : null;
        if (transparentViewport != null) {
            transparentViewport.setOpaque(false);
        }
        if (get$torvalio$control$StandardList$scrollPane() != null) {
            get$torvalio$control$StandardList$scrollPane().setOpaque(false);
        }
        if (get$torvalio$control$StandardList$list() != null) {
            get$torvalio$control$StandardList$list().setOpaque(false);
        }
        // Keeps row in step with the list selection.
        @Static
        @ScriptPrivate
        final class SelectionHandler extends FXBase implements FXObject, ListSelectionListener {
            public static int VCNT$ = -1;
            public StandardList accessOuterField$;

            static {
                // Stores this handler's init map in a static field of StandardList, readable
                // through GETMAP$ListSelectionListener$anon14.
                StandardList.MAP$ListSelectionListener$anon14 = FXBase.makeInitMap$(VCNT$(), new int[0]);
            }

            @Public
            public void valueChanged(ListSelectionEvent e) {
                // Updates row only when there are entries and the index differs; when the
                // selection is cleared the index is -1, so row becomes -1, select then finds it
                // invalid and sets row and the selection back to 0.
                if ((accessOuter$().get$torvalio$control$StandardList$model() != null
                        ? accessOuter$().get$torvalio$control$StandardList$model().getSize() : 0) > 0 && accessOuter$()
                        .get$row() != (accessOuter$().get$torvalio$control$StandardList$list() != null
                        ? accessOuter$().get$torvalio$control$StandardList$list().getSelectedIndex() : 0)) {
                    accessOuter$()
                            .set$row(accessOuter$().get$torvalio$control$StandardList$list() != null
                            ? accessOuter$().get$torvalio$control$StandardList$list().getSelectedIndex() : 0);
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

            public StandardList accessOuter$() {
                return accessOuterField$;
            }

            public SelectionHandler(StandardList accessOuterField$, boolean dummy) {
                super(dummy);
                this.accessOuterField$ = accessOuterField$;
            }
        }
        // The dummy flag skips initialization in the constructor, so the three phases run here
        // explicitly before the handler is registered.
        SelectionHandler selectionHandler = new SelectionHandler(receiver$, true);
        selectionHandler.addTriggers$();
        selectionHandler.applyDefaults$();
        selectionHandler.complete$();
        ListSelectionListener sel = selectionHandler;
        ListSelectionModel selectionModel = get$torvalio$control$StandardList$list() != null
                ? get$torvalio$control$StandardList$list().getSelectionModel() : null;
        if (selectionModel != null) {
            selectionModel.addListSelectionListener(sel);
        }
        // Runs the action on a double click.
        @Static
        @ScriptPrivate
        final class ClickHandler extends MouseAdapter implements FXObject {
            public static int VCNT$ = -1;
            public StandardList accessOuterField$;

            static {
                StandardList.MAP$MouseAdapter$anon15 = FXBase.makeInitMap$(VCNT$(), new int[0]);
            }

            @Override
            @Public
            public void mousePressed(MouseEvent e) {
            }

            @Override
            @Public
            public void mouseReleased(MouseEvent e) {
            }

            @Override
            @Public
            public void mouseClicked(MouseEvent e) {
                // Only a click count of exactly 2 fires, so a triple click does not; with no
                // action set, double clicks are ignored.
                if ((e != null ? e.getClickCount() : 0) == 2 && accessOuter$().get$action() != null) {
                    accessOuter$().get$action().invoke();
                }
            }

            public static int VCNT$() {
                if (VCNT$ == -1) {
                    // The handler has no variables of its own, so its count is 0.
                    VCNT$ = 0;
                }
                return VCNT$;
            }

            public int count$() {
                return VCNT$();
            }

            public boolean isInitialized$(int varNum$) {
                // With no variables, every number reports as initialized.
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
                // complete$ runs userInit$ and then postInit$, both empty here.
                userInit$();
                postInit$();
            }

            public StandardList accessOuter$() {
                return accessOuterField$;
            }

            public void addTriggers$() {}

            public ClickHandler(StandardList accessOuterField$, boolean dummy) {
                // The dummy flag has no effect here; only the outer list is stored.
                this.accessOuterField$ = accessOuterField$;
            }

            public void userInit$() {
            }

            public void postInit$() {
            }
        }
        ClickHandler clickHandler = new ClickHandler(receiver$, true);
        clickHandler.addTriggers$();
        clickHandler.applyDefaults$();
        clickHandler.complete$();
        MouseAdapter adapter = clickHandler;
        if (get$torvalio$control$StandardList$list() != null) {
            get$torvalio$control$StandardList$list().addMouseListener(adapter);
        }
        // reset runs last, once list, model and both listeners exist, so the first fill and
        // selection already go through the selection handler into row.
        reset();
    }

    private static class _SBECL<T> extends SBECL<T> {
        /**
         * No value is computed; this listener only reacts in onChange.
         */
        public void compute() {}

        @Override
        public void onChange(int $oldValue, int $newValue) {
            // The id given at registration picks the handler; only 0 is registered, in
            // addTriggers$, and any other id goes to the superclass.
            switch (id) {
                case 0:
                    {
                        // arg$0 holds the StandardList passed when the listener was made.
                        StandardList receiver$ = (StandardList) arg$0;
                        receiver$.select();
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
