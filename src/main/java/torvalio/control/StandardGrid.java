package torvalio.control;

import com.sun.javafx.runtime.Checks;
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

import torvalio.data.DataTree;
import torvalio.data.Fields;
import torvalio.interop.UIComponent;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Table control: one row per record in data and one column per GridColumn, laid out by order,
 * headed by its title and as wide as its width. A cell shows the record's field named by the
 * column key, drawn by the label of cell (a plain label when cell is null).
 */
@Public
public class StandardGrid extends UIComponent implements FXObject {
    /**
     * Stays -1 until VCNT$() runs, which moves the offsets below past the superclass variables.
     */
    public static int VCNT$ = -1;
    public static int VOFF$torvalio$control$StandardGrid$table = 0;
    public static int VOFF$torvalio$control$StandardGrid$scrollPane = 1;
    public static int VOFF$torvalio$control$StandardGrid$model = 2;
    public static int VOFF$cell = 3;
    public static int VOFF$columns = 4;
    public static int VOFF$data = 5;
    /**
     * Set bits record which variables were assigned: 1 table, 2 scrollPane, 4 model, 8 cell.
     */
    int VFLGS$0 = 0;
    @ScriptPrivate
    @SourceName("table")
    public JTable $torvalio$control$StandardGrid$table = null;
    @ScriptPrivate
    @SourceName("scrollPane")
    public JScrollPane $torvalio$control$StandardGrid$scrollPane = null;
    @ScriptPrivate
    @SourceName("model")
    public DefaultTableModel $torvalio$control$StandardGrid$model = null;
    @Public
    @SourceName("cell")
    public ArtGridCell $cell = null;
    @Public
    @SourceName("cell")
    public ObjectVariable<ArtGridCell> loc$cell;
    @Public
    @SourceName("columns")
    public SequenceVariable<GridColumn> loc$columns = SequenceVariable.make(TypeInfo.getTypeInfo());
    @Public
    @SourceName("data")
    public SequenceVariable<Fields> loc$data = SequenceVariable.make(TypeInfo.getTypeInfo());

    // Refills the table from columns and data.
    @Public
    public void reset() {
        JTable table = get$torvalio$control$StandardGrid$table();
        // Nothing to fill before userInit$ has made the table.
        if (table == null) {
            return;
        }
        // Columns are shown by order; columns of equal order keep their place in columns.
        List<GridColumn> shown = new ArrayList<>();
        Sequence<? extends GridColumn> columns = loc$columns().getAsSequence();
        for (int i = 0; i < Sequences.size(columns); i++) {
            shown.add(columns.get(i));
        }
        shown.sort(Comparator.comparingInt(GridColumn::get$order));
        Sequence<? extends Fields> records = loc$data().getAsSequence();
        Object[] keys = new Object[shown.size()];
        Object[][] cells = new Object[Sequences.size(records)][shown.size()];
        for (int c = 0; c < keys.length; c++) {
            keys[c] = shown.get(c).get$key();
            for (int r = 0; r < cells.length; r++) {
                cells[r][c] = records.get(r).get(shown.get(c).get$key());
            }
        }
        // The table makes its columns anew from the model, headed by the keys.
        get$torvalio$control$StandardGrid$model().setDataVector(cells, keys);
        TableColumnModel tableColumns = table.getColumnModel();
        for (int c = 0; c < keys.length; c++) {
            TableColumn column = tableColumns.getColumn(c);
            column.setIdentifier(keys[c]);
            column.setHeaderValue(shown.get(c).get$title());
            column.setPreferredWidth((int) shown.get(c).get$width());
            // From now on a new title reaches renameColumn.
            shown.get(c).set$grid(this);
        }
    }

    // Gives the shown column with this key a new header.
    @Public
    public void renameColumn(String key, String title) {
        JTable table = get$torvalio$control$StandardGrid$table();
        TableColumnModel tableColumns = table != null ? table.getColumnModel() : null;
        for (int c = 0; tableColumns != null && c < tableColumns.getColumnCount(); c++) {
            if (Checks.equals(tableColumns.getColumn(c).getIdentifier(), key)) {
                tableColumns.getColumn(c).setHeaderValue(title);
                table.getTableHeader().resizeAndRepaint();
            }
        }
    }

    @Override
    @Public
    public JComponent getJComponent() {
        return get$torvalio$control$StandardGrid$scrollPane();
    }

    @Override
    @Public
    public boolean highlight(String text) {
        return false;
    }

    @Override
    @Public
    public DataTree gather() {
        // Returns a fresh tree named "StandardGrid", with every other variable left at its
        // default.
        DataTree tree = new DataTree(true);
        tree.addTriggers$();
        int count = tree.count$();
        int nameOffset = DataTree.VOFF$name;
        for (int varNum = 0; varNum < count; varNum++) {
            if (varNum == nameOffset) {
                tree.set$name("StandardGrid");
            } else {
                tree.applyDefaults$(varNum);
            }
        }
        tree.complete$();
        return tree;
    }

    /**
     * This class adds 6 variables after UIComponent's. For example, if UIComponent has 10, VCNT$
     * becomes 16, table gets 10 and data gets 15.
     */
    public static int VCNT$() {
        if (VCNT$ == -1) {
            VCNT$ = UIComponent.VCNT$() + 6;
            VOFF$torvalio$control$StandardGrid$table = VCNT$ - 6;
            VOFF$torvalio$control$StandardGrid$scrollPane = VCNT$ - 5;
            VOFF$torvalio$control$StandardGrid$model = VCNT$ - 4;
            VOFF$cell = VCNT$ - 3;
            VOFF$columns = VCNT$ - 2;
            VOFF$data = VCNT$ - 1;
        }
        return VCNT$;
    }

    @Override
    public int count$() {
        return VCNT$();
    }

    @ScriptPrivate
    public JTable get$torvalio$control$StandardGrid$table() {
        return $torvalio$control$StandardGrid$table;
    }

    @ScriptPrivate
    public JTable set$torvalio$control$StandardGrid$table(JTable value) {
        VFLGS$0 |= 1;
        $torvalio$control$StandardGrid$table = value;
        return value;
    }

    @ScriptPrivate
    public ObjectVariable<JTable> loc$torvalio$control$StandardGrid$table() {
        return ObjectVariable.make($torvalio$control$StandardGrid$table);
    }

    @ScriptPrivate
    public JScrollPane get$torvalio$control$StandardGrid$scrollPane() {
        return $torvalio$control$StandardGrid$scrollPane;
    }

    @ScriptPrivate
    public JScrollPane set$torvalio$control$StandardGrid$scrollPane(JScrollPane value) {
        VFLGS$0 |= 2;
        $torvalio$control$StandardGrid$scrollPane = value;
        return value;
    }

    @ScriptPrivate
    public ObjectVariable<JScrollPane> loc$torvalio$control$StandardGrid$scrollPane() {
        return ObjectVariable.make($torvalio$control$StandardGrid$scrollPane);
    }

    @ScriptPrivate
    public DefaultTableModel get$torvalio$control$StandardGrid$model() {
        return $torvalio$control$StandardGrid$model;
    }

    @ScriptPrivate
    public DefaultTableModel set$torvalio$control$StandardGrid$model(DefaultTableModel value) {
        VFLGS$0 |= 4;
        $torvalio$control$StandardGrid$model = value;
        return value;
    }

    @ScriptPrivate
    public ObjectVariable<DefaultTableModel> loc$torvalio$control$StandardGrid$model() {
        return ObjectVariable.make($torvalio$control$StandardGrid$model);
    }

    @Public
    public ArtGridCell get$cell() {
        if (loc$cell != null) {
            return loc$cell.get();
        }
        return $cell;
    }

    @Public
    public ArtGridCell set$cell(ArtGridCell value) {
        VFLGS$0 |= 8;
        if (loc$cell != null) {
            return loc$cell.set(value);
        }
        $cell = value;
        return value;
    }

    @Public
    public ObjectVariable<ArtGridCell> loc$cell() {
        if (loc$cell == null) {
            loc$cell = ObjectVariable.make($cell);
        }
        return loc$cell;
    }

    @Public
    public SequenceVariable<GridColumn> loc$columns() {
        return loc$columns;
    }

    @Public
    public SequenceVariable<Fields> loc$data() {
        return loc$data;
    }

    @Override
    public boolean isInitialized$(int varNum$) {
        // Local index 0..5 maps to one flag bit; columns and data never set theirs.
        int varLocalNum$ = varNum$ - (VCNT$ - 6);
        if (varLocalNum$ < 0) {
            return super.isInitialized$(varNum$);
        }
        return (VFLGS$0 & 1 << (varLocalNum$ & 0x1f)) != 0;
    }

    @Override
    public void applyDefaults$(int varNum$) {
        switch (varNum$ - VCNT$) {
            case -3:
                if ((VFLGS$0 & 8) == 0 && loc$cell != null) {
                    loc$cell.setDefault();
                }
                return;
            case -6:
            case -5:
            case -4:
            case -2:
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
            case -6:
                return loc$torvalio$control$StandardGrid$table();
            case -5:
                return loc$torvalio$control$StandardGrid$scrollPane();
            case -4:
                return loc$torvalio$control$StandardGrid$model();
            case -3:
                return loc$cell();
            case -2:
                return loc$columns();
            case -1:
                return loc$data();
            default:
                return super.loc$(varNum$);
        }
    }

    @Override
    public void initialize$() {
        addTriggers$();
        applyDefaults$();
        complete$();
    }

    public StandardGrid() {
        this(false);
        initialize$();
    }

    /**
     * Leaves the object uninitialized. The caller must run addTriggers$, applyDefaults$ and
     * complete$ itself.
     */
    public StandardGrid(boolean dummy) {
        super(dummy);
    }

    // Refills the table whenever columns or data change.
    @Override
    public void addTriggers$() {
        super.addTriggers$();
        loc$columns().addSequenceChangeListener(new _SBECL<>(0, this, null, null));
        loc$data().addSequenceChangeListener(new _SBECL<>(0, this, null, null));
    }

    @Override
    public void userInit$() {
        super.userInit$();
        set$torvalio$control$StandardGrid$scrollPane(new JScrollPane());
        set$torvalio$control$StandardGrid$model(new DefaultTableModel());
        set$torvalio$control$StandardGrid$table(new JTable(get$torvalio$control$StandardGrid$model()));
        // Every cell is drawn by one label: the cell's, which is told about each cell, or a plain
        // one that just shows the value.
        JLabel label = get$cell() != null ? (JLabel) get$cell().getJComponent() : new JLabel();
        get$torvalio$control$StandardGrid$table().setDefaultRenderer(Object.class, new EmptyTableCellRenderet(label));
        // The grid only shows its data: with no editor no cell can be edited.
        get$torvalio$control$StandardGrid$table().setDefaultEditor(Object.class, null);
        get$torvalio$control$StandardGrid$table().getTableHeader().addMouseListener(new HeaderClickHandler(this));
        get$torvalio$control$StandardGrid$scrollPane().getViewport().add(get$torvalio$control$StandardGrid$table());
        // Viewport, scroll pane and table are made non-opaque, as in StandardList, so the
        // background behind them shows through.
        get$torvalio$control$StandardGrid$scrollPane().getViewport().setOpaque(false);
        get$torvalio$control$StandardGrid$scrollPane().setOpaque(false);
        get$torvalio$control$StandardGrid$table().setOpaque(false);
        // Fills the table from whatever columns and data hold once the components exist.
        reset();
    }

    // Runs the action of the column whose header is clicked; a column with no action is ignored.
    private static class HeaderClickHandler extends MouseAdapter {
        private final StandardGrid grid;

        private HeaderClickHandler(StandardGrid grid) {
            this.grid = grid;
        }

        @Override
        public void mouseClicked(MouseEvent e) {
            JTable table = grid.get$torvalio$control$StandardGrid$table();
            int c = table.getTableHeader().columnAtPoint(e.getPoint());
            Object key = c >= 0 ? table.getColumnModel().getColumn(c).getIdentifier() : null;
            Sequence<? extends GridColumn> columns = grid.loc$columns().getAsSequence();
            for (int i = 0; key != null && i < Sequences.size(columns); i++) {
                if (Checks.equals(columns.get(i).get$key(), key)) {
                    if (columns.get(i).get$action() != null) {
                        columns.get(i).get$action().invoke();
                    }
                    return;
                }
            }
        }
    }

    private static class _SBECL<T> extends SBECL<T> {
        public void compute() {}

        @Override
        public void onChange(ArraySequence<T> buffer, Sequence<? extends T> oldValue, int index, int lastIndex,
                Sequence<? extends T> newElements) {
            switch (id) {
                case 0:
                    {
                        StandardGrid receiver$ = (StandardGrid) arg$0;
                        receiver$.reset();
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
