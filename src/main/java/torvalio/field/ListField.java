/*
 * Shows a sequence of Fields records as a non-editable Swing combo box and keeps its selected
 * index in step with the row variable. When values changes, fill rebuilds the combo box model,
 * using each record's entry under title as its label, and then reselects row. When row changes,
 * setValue pushes it to the combo box, and user selections flow back into row through an item
 * listener. The shared lock flag breaks the loop between these two directions. The no-argument
 * constructor runs addTriggers$, applyDefaults$ and complete$ in that order, and userInit$ creates
 * the combo box, fills it and attaches the listener.
 */
package torvalio.field;

import com.sun.javafx.runtime.FXBase;
import com.sun.javafx.runtime.FXObject;
import com.sun.javafx.runtime.TypeInfo;
import com.sun.javafx.runtime.annotation.Protected;
import com.sun.javafx.runtime.annotation.Public;
import com.sun.javafx.runtime.annotation.ScriptPrivate;
import com.sun.javafx.runtime.annotation.SourceName;
import com.sun.javafx.runtime.annotation.Static;
import com.sun.javafx.runtime.location.BooleanVariable;
import com.sun.javafx.runtime.location.IntVariable;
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

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JComponent;

@Public
public class ListField extends UIComponent implements FXObject {

    /**
     * Plain storage for the combo box, used by get$jComboBox and set$jComboBox only until
     * loc$jComboBox() creates the location; after that the location holds the value.
     */
    @Protected
    @SourceName("jComboBox")
    public javax.swing.JComboBox $jComboBox = null;
    @Protected
    @SourceName("jComboBox")
    public ObjectVariable<javax.swing.JComboBox> loc$jComboBox;

    /**
     * Taken from the combo box in userInit$ and null before then, so an earlier fill skips every
     * model update through its null checks.
     */
    @ScriptPrivate
    @SourceName("model")
    public javax.swing.DefaultComboBoxModel $torvalio$field$ListField$model = null;
    // Suppresses feedback between the combo box selection and the row variable.
    @ScriptPrivate
    @SourceName("lock")
    public boolean $torvalio$field$ListField$lock = false;

    /**
     * Selected index shown by the combo box; a change to it runs setValue through the trigger
     * added in addTriggers$.
     */
    @Public
    @SourceName("row")
    public IntVariable loc$row = IntVariable.make();

    @Public
    @SourceName("key")
    public String $key = "";
    @Public
    @SourceName("key")
    public ObjectVariable<String> loc$key;

    /**
     * Key looked up in each values record to produce that record's label in fill.
     */
    @Public
    @SourceName("title")
    public String $title = "";
    @Public
    @SourceName("title")
    public ObjectVariable<String> loc$title;

    /**
     * Records listed in the combo box; any change to the sequence triggers fill, which rebuilds
     * the whole list rather than only the changed range.
     */
    @Public
    @SourceName("values")
    public SequenceVariable<Fields> loc$values = SequenceVariable.make(TypeInfo.getTypeInfo());

    /**
     * Returns false for every input and changes nothing.
     */
    @Override
    @Public
    public boolean highlight( final String s) {

        return false;
    }

    /**
     * Builds a DataTree whose only set attribute is name, equal to "ListField". Every other slot
     * gets its default, and neither row nor values is copied in. The loop finds name through
     * DataTree.VOFF$name, so that slot is set rather than defaulted, and complete$ finishes the
     * tree.
     */
    @Override
    @Public
    public DataTree gather() {

        DataTree result;
        result = new DataTree(true);
        result.addTriggers$();
        int $attrs$ = result.count$();
        int $index$ = DataTree.VOFF$name;
        for (int $slot$ = 0; $slot$ < $attrs$; $slot$ = $slot$ + 1) {
            if ($slot$ == $index$) {
                result.set$name("ListField");
            } else {
                result.applyDefaults$($slot$);
            }
        }
        result.complete$();
        return result;
    }

    /**
     * Runs when row changes. While lock is set, the change came from the combo box itself or from
     * fill, so writing it back is skipped to avoid a feedback loop.
     */
    @ScriptPrivate
    public void setValue() {
        if ((get$torvalio$field$ListField$lock())) {

        } else {

            if ((!(get$jComboBox() == null))) {
                get$jComboBox().setSelectedIndex(get$row());
            }
        }
    }

    /**
     * Rebuilds the model from values, then reselects row if it is still a valid index. Lock is
     * held throughout because removing and adding model elements can fire item events, and the
     * listener would otherwise overwrite row with those passing selections.
     */
    @ScriptPrivate
    public boolean fill() {

        set$torvalio$field$ListField$lock(true);
        if ((!(get$torvalio$field$ListField$model() == null))) {
            get$torvalio$field$ListField$model().removeAllElements();
        }
        Sequence<? extends Fields> valueSeq;
        int $limit, $position;
        valueSeq = loc$values().getAsSequence();
        $limit = Sequences.size(valueSeq);
        for ($position = 0; $position < $limit; $position = $position + 1) {
            Object label;
            Fields entry;
            entry = valueSeq.get($position);
            // A null record yields an empty label, so positions in the list still match positions
            // in values.
            label = (entry == null ? "" : entry.get(get$title()));
            if ((!(get$torvalio$field$ListField$model() == null))) {
                get$torvalio$field$ListField$model().addElement(label);
            }
        }
        if ((!(get$jComboBox() == null))) {
            // With three records, row 1 selects the second label. Row 5 is not below the item
            // count of 3, so -1 clears the selection, and row itself stays at 5 because the
            // listener is locked out.
            get$jComboBox().setSelectedIndex(get$row() < get$jComboBox().getItemCount() ? get$row() : -1);
        }
        // Clearing lock last also supplies the false that fill returns.
        return set$torvalio$field$ListField$lock(false);
    }

    @Override
    @Public
    public JComponent getJComponent() {

        return get$jComboBox();
    }

    /**
     * The model is taken from the new combo box before fill, so the first fill can populate it.
     * The listener is attached only after fill, so building the initial list never reaches row.
     */
    @Override
    public void userInit$() {

        super.userInit$();
        ItemListener listener;
        listener = null;
        set$jComboBox(new javax.swing.JComboBox());
        if ((!(get$jComboBox() == null))) {
            get$jComboBox().setEditable(false);
        }
        set$torvalio$field$ListField$model(((javax.swing.DefaultComboBoxModel) (get$jComboBox() == null ? null : get$jComboBox().getModel())));
        fill();
        // Item listener bound to one ListField. It declares no variables of its own, so its count
        // equals FXBase's and its init map is empty.
        @Static
        @ScriptPrivate
        final class ComboItemListener extends FXBase implements FXObject, ItemListener {

            public static int VCNT$ = -1;

            public ListField owner;

            static {
                ListField.MAP$ItemListener$anon18 = FXBase.makeInitMap$(VCNT$(), new int[0]);
            }

            public static int VCNT$() {
                if (VCNT$ == -1) {
                    VCNT$ = FXBase.VCNT$() + 0;
                }
                return VCNT$;
            }

            @Override
            public int count$() {
                return VCNT$();
            }

            @Override
            public void initialize$() {
                addTriggers$();
                applyDefaults$();
                complete$();
            }

            public ListField accessOuter$() {
                return owner;
            }

            public ComboItemListener(final ListField owner, final boolean dummy) {
                super(dummy);
                this.owner = owner;
            }

            @Public
            public void itemStateChanged(final ItemEvent ie) {

                // A set lock means fill or this listener is already updating, so the event is
                // ignored.
                if (owner.get$torvalio$field$ListField$lock()) return;
                owner.set$torvalio$field$ListField$lock(true);
                // A selection change fires both a deselect and a select event; each copies the
                // current index, so row ends at the final selection. Holding lock keeps the
                // resulting row trigger from calling setSelectedIndex back on the combo box.
                owner.set$row((owner.get$jComboBox() == null ? 0 : owner.get$jComboBox().getSelectedIndex()));
                owner.set$torvalio$field$ListField$lock(false);
            }
        }
        ;
        ComboItemListener itemListener;
        // The dummy constructor skips initialization, so the three phases run here explicitly, in
        // the same order as initialize$.
        itemListener = new ComboItemListener(this, true);
        itemListener.addTriggers$();
        itemListener.applyDefaults$();
        itemListener.complete$();
        listener = itemListener;
        if ((!(get$jComboBox() == null))) {
            get$jComboBox().addItemListener(listener);
        }
    }

    @Protected
    public javax.swing.JComboBox get$jComboBox() {
        return loc$jComboBox == null ? $jComboBox : loc$jComboBox.get();
    }

    @Protected
    public javax.swing.JComboBox set$jComboBox(javax.swing.JComboBox value) {
        // Bit 0x1 marks jComboBox as set, which stops applyDefaults$ from resetting its location.
        VFLGS$0 |= 0x1;
        return loc$jComboBox == null ? $jComboBox = value : loc$jComboBox.set(value);
    }

    /**
     * Creates the location lazily from the current field value; from then on the getter and setter
     * go through it.
     */
    @Protected
    public ObjectVariable<javax.swing.JComboBox> loc$jComboBox() {
        if (loc$jComboBox == null) {
            loc$jComboBox = ObjectVariable.<javax.swing.JComboBox>make($jComboBox);
        }
        return loc$jComboBox;
    }

    @ScriptPrivate
    public javax.swing.DefaultComboBoxModel get$torvalio$field$ListField$model() {
        return $torvalio$field$ListField$model;
    }

    @ScriptPrivate
    public javax.swing.DefaultComboBoxModel set$torvalio$field$ListField$model(javax.swing.DefaultComboBoxModel value) {
        VFLGS$0 |= 0x2;
        return $torvalio$field$ListField$model = value;
    }

    /**
     * Each call wraps the current model in a new location that the field does not read, so setting
     * the returned location leaves the field unchanged.
     */
    @ScriptPrivate
    public ObjectVariable<javax.swing.DefaultComboBoxModel> loc$torvalio$field$ListField$model() {
        return ObjectVariable.<javax.swing.DefaultComboBoxModel>make($torvalio$field$ListField$model);
    }

    @ScriptPrivate
    public boolean get$torvalio$field$ListField$lock() {
        return $torvalio$field$ListField$lock;
    }

    @ScriptPrivate
    public boolean set$torvalio$field$ListField$lock(boolean value) {
        VFLGS$0 |= 0x4;
        return $torvalio$field$ListField$lock = value;
    }

    @ScriptPrivate
    public BooleanVariable loc$torvalio$field$ListField$lock() {
        return BooleanVariable.make($torvalio$field$ListField$lock);
    }

    @Public
    public int get$row() {
        return loc$row.getAsInt();
    }

    @Public
    public int set$row(int value) {
        VFLGS$0 |= 0x8;
        return loc$row.setAsInt(value);
    }

    @Public
    public IntVariable loc$row() {
        return loc$row;
    }

    @Public
    public String get$key() {
        return loc$key == null ? $key : loc$key.get();
    }

    @Public
    public String set$key(String value) {
        VFLGS$0 |= 0x10;
        return loc$key == null ? $key = value : loc$key.set(value);
    }

    /**
     * On first request, creates the location with the current key as its default; later reads and
     * writes go through it.
     */
    @Public
    public ObjectVariable<String> loc$key() {
        if (loc$key == null) {
            loc$key = ObjectVariable.<String>makeWithDefault($key);
        }
        return loc$key;
    }

    @Public
    public String get$title() {
        return loc$title == null ? $title : loc$title.get();
    }

    @Public
    public String set$title(String value) {
        VFLGS$0 |= 0x20;
        return loc$title == null ? $title = value : loc$title.set(value);
    }

    @Public
    public ObjectVariable<String> loc$title() {
        if (loc$title == null) {
            loc$title = ObjectVariable.<String>makeWithDefault($title);
        }
        return loc$title;
    }

    @Public
    public SequenceVariable<Fields> loc$values() {
        return loc$values;
    }

    @Override
    public int count$() {
        return VCNT$();
    }

    /**
     * Dispatches trigger callbacks by id. Id 0 is the scalar change on row and runs setValue; id 1
     * is a sequence change on values and runs fill. arg$0 holds the ListField, and any other id
     * falls through to SBECL's own handling.
     */
    private static class ChangeBinding<T> extends SBECL<T> {

        public void compute() {
        }

        @Override
        public void onChange(final int $oldValue, final int $newValue) {
            switch (id) {
                case 0:
                    {
                        ListField self = (ListField) arg$0;
                        self.setValue();
                        break;
                    }
                default:
                    super.onChange($oldValue, $newValue);
            }
        }

        @Override
        public void onChange(final ArraySequence<T> $buffer$, final Sequence<? extends T> $oldValue$, final int $startPos$, final int $endPos$, final Sequence<? extends T> $newElements$) {
            switch (id) {
                case 1:
                    {
                        ListField self = (ListField) arg$0;
                        self.fill();
                        break;
                    }
                default:
                    super.onChange($buffer$, $oldValue$, $startPos$, $endPos$, $newElements$);
            }
        }

        private ChangeBinding(final int id, final Object arg$0, final Object arg$1, final Object[] moreArgs) {
            super(id, arg$0, arg$1, moreArgs);
        }
    }

    /**
     * Filled by ComboItemListener's static initializer when that class is first loaded.
     */
    static short[] MAP$ItemListener$anon18;

    public static short[] GETMAP$ItemListener$anon18() {
        return MAP$ItemListener$anon18;
    }

    /**
     * -1 marks the count as not yet computed; VCNT$() fills in it and the offsets below on its
     * first call.
     */
    public static int VCNT$ = -1;

    public static int VOFF$jComboBox = 0;

    public static int VOFF$torvalio$field$ListField$model = 1;

    public static int VOFF$torvalio$field$ListField$lock = 2;

    public static int VOFF$row = 3;

    public static int VOFF$key = 4;

    public static int VOFF$title = 5;

    public static int VOFF$values = 6;

    /**
     * This class's seven variables follow the parent's. If UIComponent.VCNT$() returned 10, VCNT$
     * becomes 17, jComboBox sits at slot 10 and values at slot 16.
     */
    public static int VCNT$() {
        if (VCNT$ == -1) {
            VCNT$ = UIComponent.VCNT$() + 7;
            VOFF$jComboBox = VCNT$ - 7;
            VOFF$torvalio$field$ListField$model = VCNT$ - 6;
            VOFF$torvalio$field$ListField$lock = VCNT$ - 5;
            VOFF$row = VCNT$ - 4;
            VOFF$key = VCNT$ - 3;
            VOFF$title = VCNT$ - 2;
            VOFF$values = VCNT$ - 1;
        }
        return VCNT$;
    }

    /**
     * Bits 0x1 to 0x20 record that jComboBox, model, lock, row, key and title, in that order, have
     * been set.
     */
    int VFLGS$0;

    @Override
    public boolean isInitialized$(int varNum$) {
        // Converts a global slot to this class's local index from 0 to 6; lower slots belong to
        // UIComponent. With VCNT$ at 17, slot 13 gives local index 3 and bit 0x8, which is row.
        int varLocalNum$ = varNum$ - (VCNT$ - 7);
        if (varLocalNum$ < 0) {
            return super.isInitialized$(varNum$);
        }
        final int varBit$ = (varLocalNum$ & ((1 << 5) - 1));
        final int varWord$ = VFLGS$0;
        return ((varWord$) & (1 << varBit$)) != 0;
    }

    @Override
    public void applyDefaults$(final int varNum$) {
        // Each case applies a default only while the matching flag bit is still clear, so a value
        // set before this phase survives. Model and values get no default here.
        switch (varNum$ - VCNT$) {
            case - 7:
                if ((VFLGS$0 & 0x1) == 0 && loc$jComboBox != null) {
                    loc$jComboBox.setDefault();
                }
                return;
            case - 6:
                return;
            case - 5:
                // Lock defaults to true, so setValue does nothing until fill clears it.
                if ((VFLGS$0 & 0x4) == 0) {
                    set$torvalio$field$ListField$lock(true);
                }
                return;
            case - 4:
                if ((VFLGS$0 & 0x8) == 0) {
                    set$row(0);
                }
                return;
            case - 3:
                if ((VFLGS$0 & 0x10) == 0) {
                    set$key("");
                }
                return;
            case - 2:
                if ((VFLGS$0 & 0x20) == 0) {
                    set$title("");
                }
                return;
            case - 1:
                return;
        }
        super.applyDefaults$(varNum$);
    }

    @Override
    public Location loc$(int varNum$) {
        switch (varNum$ - VCNT$) {
            case - 7:
                return loc$jComboBox();
            case - 6:
                return loc$torvalio$field$ListField$model();
            case - 5:
                return loc$torvalio$field$ListField$lock();
            case - 4:
                return this.loc$row();
            case - 3:
                return this.loc$key();
            case - 2:
                return this.loc$title();
            case - 1:
                return this.loc$values();
        }
        return super.loc$(varNum$);
    }

    @Override
    public void initialize$() {
        addTriggers$();
        applyDefaults$();
        complete$();
    }

    @Override
    public void addTriggers$() {
        super.addTriggers$();
        loc$row().addChangeListener(new ChangeBinding<>(0, this, null, null));
        loc$values().addSequenceChangeListener(new ChangeBinding<>(1, this, null, null));
    }

    /**
     * Builds the object without initializing it; the caller must then run the init phases, as the
     * no-argument constructor does.
     */
    public ListField(final boolean dummy) {
        super(dummy);
    }

    public ListField() {
        this(false);
        initialize$();
    }
}
