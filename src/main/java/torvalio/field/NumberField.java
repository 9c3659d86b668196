/*
 * A numeric input component that wraps a Swing JSpinner driven by a SpinnerNumberModel and keeps
 * the float properties value, stepSize, min and max in step with that model in both directions.
 * Each property lives in a FloatVariable. Listeners registered in addTriggers$ push property
 * changes into the model, and a listener attached to the model in userInit$ writes the model's
 * number back into value. Variable slots are numbered after the superclass's slots, and VFLGS$0
 * records which were set explicitly so applyDefaults$ fills only the rest. The model is built once
 * in userInit$, and gather reports the current value in a DataTree.
 */
package torvalio.field;

import com.sun.javafx.runtime.FXBase;
import com.sun.javafx.runtime.FXObject;
import com.sun.javafx.runtime.annotation.Protected;
import com.sun.javafx.runtime.annotation.Public;
import com.sun.javafx.runtime.annotation.ScriptPrivate;
import com.sun.javafx.runtime.annotation.SourceName;
import com.sun.javafx.runtime.annotation.Static;
import com.sun.javafx.runtime.location.FloatVariable;
import com.sun.javafx.runtime.location.Location;
import com.sun.javafx.runtime.location.ObjectVariable;
import com.sun.javafx.runtime.location.SBECL;

import torvalio.data.DataTree;
import torvalio.interop.UIComponent;

import javax.swing.JComponent;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

@Public
public class NumberField extends UIComponent implements FXObject {
    /**
     * -1 means not yet computed. The VOFF$ values below are relative placeholders until VCNT$()
     * rewrites them as absolute slot indices after the superclass's variables.
     */
    public static int VCNT$ = -1;
    public static int VOFF$jSpinner = 0;
    public static int VOFF$torvalio$field$NumberField$model = 1;
    public static int VOFF$value = 2;
    public static int VOFF$stepSize = 3;
    public static int VOFF$min = 4;
    public static int VOFF$max = 5;
    /**
     * One bit per own variable, in slot order: 1 jSpinner, 2 model, 4 value, 8 stepSize, 16 min,
     * 32 max. Each setter sets its bit, and isInitialized$ and applyDefaults$ read them.
     */
    int VFLGS$0 = 0;

    @Protected @SourceName("jSpinner") public JSpinner $jSpinner = null;
    /**
     * Stays null until loc$jSpinner() is called; until then get$jSpinner and set$jSpinner use the
     * plain field $jSpinner.
     */
    @Protected @SourceName("jSpinner") public ObjectVariable<JSpinner> loc$jSpinner;
    @ScriptPrivate @SourceName("model") public SpinnerNumberModel $torvalio$field$NumberField$model = null;
    @Public @SourceName("value") public FloatVariable loc$value = FloatVariable.make();
    @Public @SourceName("stepSize") public FloatVariable loc$stepSize = FloatVariable.make();
    @Public @SourceName("min") public FloatVariable loc$min = FloatVariable.make();
    @Public @SourceName("max") public FloatVariable loc$max = FloatVariable.make();

    /**
     * Assigned in ModelChangeListener's static block, so it stays null until that class has been
     * initialized.
     */
    static short[] MAP$ChangeListener$anon19;

    @Override()
    @Public()
    public JComponent getJComponent() {
        // Null until userInit$ has created the spinner.
        return get$jSpinner();
    }

    @Override()
    @Public()
    public boolean highlight(final String s) {
        // No text highlighting is supported, so every query reports no match.
        return false;
    }

    @Override()
    @Public()
    public DataTree gather() {
        // Builds the node with deferred initialization, then runs the init steps by hand so the
        // name slot gets "NumberField" instead of its default.
        DataTree me = null;
        DataTree node = new DataTree(true);
        node.addTriggers$();
        int count = node.count$();
        int nameOffset = DataTree.VOFF$name;
        for (int i = 0; i < count; i++) {
            if (i == nameOffset) {
                node.set$name("NumberField");
            } else {
                node.applyDefaults$(i);
            }
        }
        node.complete$();
        me = node;
        // The current value is copied into the "value" child only when that child exists and can
        // be read as a number.
        DataTree valueNode = me != null ? me.node("value") : null;
        DataTree.NumberData valueData = valueNode != null ? valueNode.asNumber(0.0F) : null;
        if (valueData != null) {
            valueData.set$value(get$value());
        }
        return me;
    }

    public static int VCNT$() {
        if (VCNT$ == -1) {
            // Example: if the superclass reported 10 slots, VCNT$ becomes 16 and the six own
            // variables take slots 10 to 15 in declaration order.
            VCNT$ = UIComponent.VCNT$() + 6;
            VOFF$jSpinner = VCNT$ - 6;
            VOFF$torvalio$field$NumberField$model = VCNT$ - 5;
            VOFF$value = VCNT$ - 4;
            VOFF$stepSize = VCNT$ - 3;
            VOFF$min = VCNT$ - 2;
            VOFF$max = VCNT$ - 1;
        }
        return VCNT$;
    }

    @Override()
    public int count$() {
        return VCNT$();
    }

    @Protected() public JSpinner get$jSpinner() {
        if (loc$jSpinner != null) {
            return loc$jSpinner.get();
        }
        return $jSpinner;
    }

    @Protected() public JSpinner set$jSpinner(final JSpinner $value) {
        // The bit is set before the write so a later applyDefaults$ leaves this explicit value
        // alone.
        VFLGS$0 |= 1;
        if (loc$jSpinner != null) {
            return loc$jSpinner.set($value);
        }
        $jSpinner = $value;
        return $value;
    }

    @Protected() public ObjectVariable<JSpinner> loc$jSpinner() {
        if (loc$jSpinner == null) {
            // Created lazily from the current plain value; after that every read and write goes
            // through this location.
            loc$jSpinner = ObjectVariable.make($jSpinner);
        }
        return loc$jSpinner;
    }

    @ScriptPrivate() public SpinnerNumberModel get$torvalio$field$NumberField$model() {
        return $torvalio$field$NumberField$model;
    }

    @ScriptPrivate() public SpinnerNumberModel set$torvalio$field$NumberField$model(final SpinnerNumberModel $value) {
        VFLGS$0 |= 2;
        $torvalio$field$NumberField$model = $value;
        return $value;
    }

    // The model is script-private and never bound, so a fresh location is handed out each time.
    @ScriptPrivate() public ObjectVariable<SpinnerNumberModel> loc$torvalio$field$NumberField$model() {
        return ObjectVariable.make($torvalio$field$NumberField$model);
    }

    @Public() public float get$value() {
        return loc$value.getAsFloat();
    }

    @Public() public float set$value(final float $value) {
        VFLGS$0 |= 4;
        return loc$value.setAsFloat($value);
    }

    @Public() public FloatVariable loc$value() {
        return loc$value;
    }

    @Public() public float get$stepSize() {
        return loc$stepSize.getAsFloat();
    }

    @Public() public float set$stepSize(final float $value) {
        VFLGS$0 |= 8;
        return loc$stepSize.setAsFloat($value);
    }

    @Public() public FloatVariable loc$stepSize() {
        return loc$stepSize;
    }

    @Public() public float get$min() {
        return loc$min.getAsFloat();
    }

    @Public() public float set$min(final float $value) {
        VFLGS$0 |= 16;
        return loc$min.setAsFloat($value);
    }

    @Public() public FloatVariable loc$min() {
        return loc$min;
    }

    @Public() public float get$max() {
        return loc$max.getAsFloat();
    }

    @Public() public float set$max(final float $value) {
        VFLGS$0 |= 32;
        return loc$max.setAsFloat($value);
    }

    @Public() public FloatVariable loc$max() {
        return loc$max;
    }

    @Override()
    public boolean isInitialized$(final int varNum$) {
        // Position relative to the first own slot; a negative position belongs to the superclass.
        // Example: with VCNT$ 16, varNum 12 gives position 2, mask 1 << 2 = 4, the value flag.
        int position$ = varNum$ - (VCNT$ - 6);
        if (position$ < 0) {
            return super.isInitialized$(varNum$);
        }
        // Masking keeps the shift within an int's 32 bits; only the low six bits are used here.
        int bit$ = position$ & 0x1f;
        return (VFLGS$0 & 1 << bit$) != 0;
    }

    @Override()
    public void applyDefaults$(final int varNum$) {
        // Own slots map to -6 through -1, in the same order as VOFF$.
        switch (varNum$ - VCNT$) {
            case -6:
                // If no location exists yet, the plain field is already null, so there is nothing
                // to reset.
                if (((VFLGS$0 & 1) == 0) && (loc$jSpinner != null)) {
                    loc$jSpinner.setDefault();
                }
                return;
            case -5:
                // The model gets no default; it stays null until userInit$ builds it.
                return;
            case -4:
                if ((VFLGS$0 & 4) == 0) {
                    // Defaults are value 0, step 0.1 and range -1000 to 1000, each applied only if
                    // the property was not set explicitly.
                    this.set$value(0.0F);
                }
                return;
            case -3:
                if ((VFLGS$0 & 8) == 0) {
                    this.set$stepSize(0.1F);
                }
                return;
            case -2:
                if ((VFLGS$0 & 16) == 0) {
                    this.set$min(-1000.0F);
                }
                return;
            case -1:
                if ((VFLGS$0 & 32) == 0) {
                    this.set$max(1000.0F);
                }
                return;
            default:
                super.applyDefaults$(varNum$);
                return;
        }
    }

    @Override()
    public Location loc$(final int varNum$) {
        switch (varNum$ - VCNT$) {
            case -6:
                return loc$jSpinner();
            case -5:
                return loc$torvalio$field$NumberField$model();
            case -4:
                return loc$value();
            case -3:
                return loc$stepSize();
            case -2:
                return loc$min();
            case -1:
                return loc$max();
            default:
                return super.loc$(varNum$);
        }
    }

    public static short[] GETMAP$ChangeListener$anon19() {
        return MAP$ChangeListener$anon19;
    }

    @Override()
    public void initialize$() {
        // Triggers are added before defaults, so default assignments reach the listeners. These do
        // nothing while the model is still null.
        addTriggers$();
        applyDefaults$();
        complete$();
    }

    public NumberField() {
        // The boolean constructor skips initialization so that a creator can set properties before
        // running the init steps itself.
        this(false);
        initialize$();
    }

    @Override()
    public void addTriggers$() {
        super.addTriggers$();
        // The id (0 value, 1 stepSize, 2 min, 3 max) selects the branch in
        // FieldChangeListener.onChange.
        loc$value().addChangeListener(new FieldChangeListener<>(0, this, null, null));
        loc$stepSize().addChangeListener(new FieldChangeListener<>(1, this, null, null));
        loc$min().addChangeListener(new FieldChangeListener<>(2, this, null, null));
        loc$max().addChangeListener(new FieldChangeListener<>(3, this, null, null));
    }

    public NumberField(final boolean fxInit$) {
        super(fxInit$);
    }

    @Override()
    public void userInit$() {
        super.userInit$();
        ChangeListener listener = null;
        set$jSpinner(new JSpinner());
        // clamp the initial value into [min, max]
        if (get$value() < get$min()) {
            // Example: with min -1000, max 1000 and value 1500, value becomes 1000. This is needed
            // because the SpinnerNumberModel constructor throws IllegalArgumentException when the
            // value lies outside its range, and it still throws if min exceeds max.
            set$value(get$min());
        }
        if (get$value() > get$max()) {
            set$value(get$max());
        }
        // Floats are widened to double, so the model holds Double values.
        set$torvalio$field$NumberField$model(new SpinnerNumberModel((double) get$value(), (double) get$min(), (double) get$max(), (double) get$stepSize()));
        if (get$jSpinner() != null) {
            get$jSpinner().setModel(get$torvalio$field$NumberField$model());
        }
        // Constructed with deferred initialization, then the init steps run by hand before the
        // listener is attached.
        ModelChangeListener modelListener = new ModelChangeListener(this, true);
        modelListener.addTriggers$();
        modelListener.applyDefaults$();
        modelListener.complete$();
        listener = modelListener;
        // From here on, every spinner edit reaches stateChanged.
        if (get$torvalio$field$NumberField$model() != null) {
            get$torvalio$field$NumberField$model().addChangeListener(listener);
        }
    }

    // Copies the spinner model's number back into 'value'.
    @Static
    @ScriptPrivate
    static final class ModelChangeListener extends FXBase implements FXObject, ChangeListener {
        public static int VCNT$ = -1;
        public NumberField outer;

        static {
            // ModelChangeListener declares no variables of its own, so its init map is built from
            // an empty list.
            NumberField.MAP$ChangeListener$anon19 = FXBase.makeInitMap$(VCNT$(), new int[0]);
        }

        @Public()
        public void stateChanged(final ChangeEvent e) {
            // A null model yields 0. Writing value fires the id 0 listener, which sends the
            // float-rounded number back to the model; SpinnerNumberModel ignores a setValue equal
            // to its current value.
            NumberField field = getOuter();
            Number number = getOuter().get$torvalio$field$NumberField$model() != null
                    ? getOuter().get$torvalio$field$NumberField$model().getNumber() : null;
            field.set$value(number != null ? (float) number.doubleValue() : 0.0F);
        }

        public static int VCNT$() {
            if (VCNT$ == -1) {
                // No own variables, so the count equals FXBase's.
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

        public NumberField getOuter() {
            return outer;
        }

        public ModelChangeListener(final NumberField outer, final boolean fxInit$) {
            super(fxInit$);
            this.outer = outer;
        }
    }

    // Pushes changes of value, stepSize, min and max into the spinner model.
    private static class FieldChangeListener<T> extends SBECL<T> {
        /**
         * Nothing to compute; only onChange does work.
         */
        public void compute() {
        }

        @Override()
        public void onChange(final float oldValue, final float newValue) {
            // id comes from the constructor call in addTriggers$, and arg$0 is the owning
            // NumberField.
            switch (id) {
                case 0: {
                    NumberField field = (NumberField) arg$0;
                    if (field.get$torvalio$field$NumberField$model() != null) {
                        field.get$torvalio$field$NumberField$model().setValue((double) field.get$value());
                    }
                    break;
                }
                case 1: {
                    NumberField field = (NumberField) arg$0;
                    if (field.get$torvalio$field$NumberField$model() != null) {
                        // Passes the float as a boxed Float, while the other branches pass
                        // doubles.
                        field.get$torvalio$field$NumberField$model().setStepSize(field.get$stepSize());
                    }
                    break;
                }
                case 2: {
                    NumberField field = (NumberField) arg$0;
                    if (field.get$torvalio$field$NumberField$model() != null) {
                        // Changing the bounds does not move the model's current value back into
                        // range.
                        field.get$torvalio$field$NumberField$model().setMinimum((double) field.get$min());
                    }
                    break;
                }
                case 3: {
                    NumberField field = (NumberField) arg$0;
                    if (field.get$torvalio$field$NumberField$model() != null) {
                        field.get$torvalio$field$NumberField$model().setMaximum((double) field.get$max());
                    }
                    break;
                }
                default:
                    // Any other id falls back to the SBECL handling.
                    super.onChange(oldValue, newValue);
                    break;
            }
        }

        /**
         * Private: instances are created only in NumberField.addTriggers$.
         */
        private FieldChangeListener(final int id, final Object arg$0, final Object arg$1, final Object[] args) {
            super(id, arg$0, arg$1, args);
        }
    }
}
