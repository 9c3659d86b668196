/*
 * Wraps a vertical Swing JSlider as a UIComponent and keeps its minimum, maximum and value in step
 * with three bindable int attributes, in both directions. Change listeners added by addTriggers$
 * push each attribute change into the slider. userInit$ creates the slider, copies the current
 * attribute values into it, and then attaches a Swing listener that writes slider movements back
 * into value. The slot counters and the VFLGS$0 bits record which attributes were set explicitly,
 * so applyDefaults$ fills in 0, 100 and 50 only for the rest. gather reports the current value
 * through a DataTree.
 */
package torvalio.control;

import com.sun.javafx.runtime.FXBase;
import com.sun.javafx.runtime.FXObject;
import com.sun.javafx.runtime.annotation.Protected;
import com.sun.javafx.runtime.annotation.Public;
import com.sun.javafx.runtime.annotation.ScriptPrivate;
import com.sun.javafx.runtime.annotation.SourceName;
import com.sun.javafx.runtime.annotation.Static;
import com.sun.javafx.runtime.location.IntVariable;
import com.sun.javafx.runtime.location.Location;
import com.sun.javafx.runtime.location.ObjectVariable;
import com.sun.javafx.runtime.location.SBECL;

import torvalio.data.DataTree;
import torvalio.interop.UIComponent;

import javax.swing.JComponent;
import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

@Public
public class VerticalSlider extends UIComponent implements FXObject {
    /**
     * Total attribute slot count, inherited slots included, and -1 until VCNT$() first computes
     * it. isInitialized$, applyDefaults$ and loc$ read this field directly, so VCNT$() must have
     * run before them; count$ does that.
     */
    public static int VCNT$ = -1;
    /**
     * Slot offsets of the four own attributes. VCNT$() reassigns them to the last four slot
     * numbers, after the inherited ones.
     */
    public static int VOFF$jSlider = 0;
    public static int VOFF$minimum = 1;
    public static int VOFF$maximum = 2;
    public static int VOFF$value = 3;
    /**
     * One bit per own attribute, set by its setter: 1 jSlider, 2 minimum, 4 maximum, 8 value. A
     * set bit keeps applyDefaults$ from overwriting that attribute.
     */
    int VFLGS$0 = 0;
    // declarations for Swing widgets
    @Protected
    @SourceName("jSlider")
    public JSlider $jSlider = null;
    /**
     * Created lazily by loc$jSlider(). Once it exists, get$jSlider and set$jSlider go through it
     * instead of $jSlider.
     */
    @Protected
    @SourceName("jSlider")
    public ObjectVariable<JSlider> loc$jSlider;
    @Public
    @SourceName("minimum")
    public IntVariable loc$minimum = IntVariable.make();
    @Public
    @SourceName("maximum")
    public IntVariable loc$maximum = IntVariable.make();
    @Public
    @SourceName("value")
    public IntVariable loc$value = IntVariable.make();
    /**
     * Init map for the anonymous listener class. Only that class's static initializer assigns it,
     * so it stays null until the listener class is loaded.
     */
    static short[] MAP$ChangeListener$anon16;

    // inherited from UIComponent
    @Override
    @Public
    public JComponent getJComponent() {
        // Returns the slider created in userInit$, so it is null before that has run.
        return get$jSlider();
    }

    @Override
    @Public
    public boolean highlight(String s) {
        // Never highlights anything; the string is ignored.
        return false;
    }

    @Override
    @Public
    public DataTree gather() {
        // Builds the result tree by hand: triggers first, then the name slot set to
        // "VerticalSlider" and defaults for every other slot, then complete$.
        DataTree tree = new DataTree(true);
        tree.addTriggers$();
        int count = tree.count$();
        int nameOffset = DataTree.VOFF$name;
        for (int loop = 0; loop < count; loop++) {
            if (loop == nameOffset) {
                tree.set$name("VerticalSlider");
            } else {
                tree.applyDefaults$(loop);
            }
        }
        tree.complete$();
        DataTree me = tree;
        // copy the slider's current value into the "value" node
        DataTree valueNode = me != null ? me.node("value") : null;
        // When the tree has no "value" node, or that node gives no integer data, the tree is
        // returned without the slider value.
        DataTree.IntegerData valueData = valueNode != null ? valueNode.asInteger(0) : null;
        if (valueData != null) {
            valueData.set$value(get$value());
        }
        return me;
    }

    public static int VCNT$() {
        // Own slots follow the inherited ones. Example: if UIComponent.VCNT$() returns 10, VCNT$
        // becomes 14, and jSlider, minimum, maximum and value take slots 10, 11, 12 and 13.
        if (VCNT$ == -1) {
            VCNT$ = UIComponent.VCNT$() + 4;
            VOFF$jSlider = VCNT$ - 4;
            VOFF$minimum = VCNT$ - 3;
            VOFF$maximum = VCNT$ - 2;
            VOFF$value = VCNT$ - 1;
        }
        return VCNT$;
    }

    @Override
    public int count$() {
        return VCNT$();
    }

    @Protected
    public JSlider get$jSlider() {
        // Once the location exists it holds the slider, and set$jSlider no longer updates
        // $jSlider.
        if (loc$jSlider != null) {
            return loc$jSlider.get();
        }
        return $jSlider;
    }

    @Protected
    public JSlider set$jSlider(JSlider value) {
        // Marks jSlider as set so applyDefaults$ leaves it alone.
        VFLGS$0 |= 1;
        if (loc$jSlider != null) {
            return loc$jSlider.set(value);
        }
        $jSlider = value;
        return value;
    }

    @Protected
    public ObjectVariable<JSlider> loc$jSlider() {
        // Seeds the new location with the plain field, so a slider stored before this call carries
        // over.
        if (loc$jSlider == null) {
            loc$jSlider = ObjectVariable.make($jSlider);
        }
        return loc$jSlider;
    }

    @Public
    public int get$minimum() {
        return loc$minimum.getAsInt();
    }

    @Public
    public int set$minimum(int value) {
        VFLGS$0 |= 2;
        return loc$minimum.setAsInt(value);
    }

    @Public
    public IntVariable loc$minimum() {
        return loc$minimum;
    }

    @Public
    public int get$maximum() {
        return loc$maximum.getAsInt();
    }

    @Public
    public int set$maximum(int value) {
        VFLGS$0 |= 4;
        return loc$maximum.setAsInt(value);
    }

    @Public
    public IntVariable loc$maximum() {
        return loc$maximum;
    }

    @Public
    public int get$value() {
        return loc$value.getAsInt();
    }

    @Public
    public int set$value(int value) {
        VFLGS$0 |= 8;
        return loc$value.setAsInt(value);
    }

    @Public
    public IntVariable loc$value() {
        return loc$value;
    }

    @Override
    public boolean isInitialized$(int varNum$) {
        // Maps a global slot to a local index. With VCNT$ at 14, slot 12 gives 2 and tests bit 4
        // (maximum), while slots below 10 go to the superclass.
        int varLocalNum$ = varNum$ - (VCNT$ - 4);
        if (varLocalNum$ < 0) {
            return super.isInitialized$(varNum$);
        }
        int varBit$ = varLocalNum$ & 0x1f;
        int varWord$ = VFLGS$0;
        return (varWord$ & 1 << varBit$) != 0;
    }

    @Override
    public void applyDefaults$(int varNum$) {
        VerticalSlider receiver$ = this;
        // Offsets from VCNT$ pick the attribute: -4 jSlider, -3 minimum, -2 maximum, -1 value.
        // Each default is written only while its flag bit is clear.
        switch (varNum$ - VCNT$) {
            case -4:
                // jSlider has no declared default, and its location is reset only if it was
                // already created.
                if ((VFLGS$0 & 1) == 0 && loc$jSlider != null) {
                    loc$jSlider.setDefault();
                }
                return;
            case -3:
                if ((VFLGS$0 & 2) == 0) {
                    receiver$.set$minimum(0);
                }
                return;
            case -2:
                if ((VFLGS$0 & 4) == 0) {
                    receiver$.set$maximum(100);
                }
                return;
            case -1:
                if ((VFLGS$0 & 8) == 0) {
                    receiver$.set$value(50);
                }
                return;
            default:
                super.applyDefaults$(varNum$);
                return;
        }
    }

    @Override
    public Location loc$(int varNum$) {
        // Asking for the jSlider slot creates its location as a side effect.
        switch (varNum$ - VCNT$) {
            case -4:
                return loc$jSlider();
            case -3:
                return loc$minimum();
            case -2:
                return loc$maximum();
            case -1:
                return loc$value();
            default:
                return super.loc$(varNum$);
        }
    }

    public static short[] GETMAP$ChangeListener$anon16() {
        return MAP$ChangeListener$anon16;
    }

    @Override
    public void initialize$() {
        // Triggers are attached before defaults are applied; the trigger bodies skip the slider
        // while it is still null, so early changes reach it only through the copies in userInit$.
        addTriggers$();
        applyDefaults$();
        complete$();
    }

    public VerticalSlider() {
        // The boolean constructor only runs the superclass setup, and this one then runs the full
        // initialization.
        this(false);
        initialize$();
    }

    @Override
    public void addTriggers$() {
        super.addTriggers$();
        // Ids 0, 1 and 2 select the case in _SBECL.onChange that copies minimum, maximum or value
        // into the slider.
        loc$minimum().addChangeListener(new _SBECL<>(0, this, null, null));
        loc$maximum().addChangeListener(new _SBECL<>(1, this, null, null));
        loc$value().addChangeListener(new _SBECL<>(2, this, null, null));
    }

    public VerticalSlider(boolean dummy) {
        super(dummy);
    }

    @Override
    public void userInit$() {
        VerticalSlider receiver$ = this;
        super.userInit$();
        // The attribute values are copied in before the Swing listener is attached below, so these
        // first writes are not echoed back into value.
        set$jSlider(new JSlider(JSlider.VERTICAL));
        if (get$jSlider() != null) {
            get$jSlider().setMinimum(get$minimum());
        }
        if (get$jSlider() != null) {
            get$jSlider().setMaximum(get$maximum());
        }
        if (get$jSlider() != null) {
            get$jSlider().setValue(get$value());
        }
        // pushes slider movements back into the value attribute
        @Static
        @ScriptPrivate
        final class ChangeListener$anon16 extends FXBase implements FXObject, ChangeListener {
            public static int VCNT$ = -1;
            public VerticalSlider accessOuterField$;

            static {
                VerticalSlider.MAP$ChangeListener$anon16 = FXBase.makeInitMap$(VCNT$(), new int[0]);
            }

            @Public
            public void stateChanged(ChangeEvent e) {
                // Writes the slider's current position into value, or 0 when there is no slider.
                // Setting value in turn fires the value trigger, which sets the slider to that
                // same number.
                accessOuter$()
                        .set$value(accessOuter$().get$jSlider() != null ? accessOuter$().get$jSlider().getValue() : 0);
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

            public VerticalSlider accessOuter$() {
                return accessOuterField$;
            }

            public ChangeListener$anon16(VerticalSlider accessOuterField$, boolean dummy) {
                super(dummy);
                this.accessOuterField$ = accessOuterField$;
            }
        }
        // Built with dummy true, so the constructor skips initialization and the three calls below
        // run it in the usual order.
        ChangeListener$anon16 sliderListener = new ChangeListener$anon16(receiver$, true);
        sliderListener.addTriggers$();
        sliderListener.applyDefaults$();
        sliderListener.complete$();
        ChangeListener listener = sliderListener;
        if (get$jSlider() != null) {
            get$jSlider().addChangeListener(listener);
        }
    }

    /**
     * Change listener for the three int attributes: id selects the action, and arg$0 holds the
     * owning VerticalSlider.
     */
    private static class _SBECL<T> extends SBECL<T> {
        public void compute() {}

        @Override
        public void onChange(int $oldValue, int $newValue) {
            switch (id) {
                case 0:
                    {
                        VerticalSlider receiver$ = (VerticalSlider) arg$0;
                        if (receiver$.get$jSlider() != null) {
                            receiver$.get$jSlider().setMinimum(receiver$.get$minimum());
                        }
                        break;
                    }
                case 1:
                    {
                        VerticalSlider receiver$ = (VerticalSlider) arg$0;
                        // Swing's default range model pulls the slider's value into the new range.
                        // For example, with value 50 and maximum set to 30, the slider's value
                        // becomes 30, its change event fires, and the Swing listener writes 30
                        // back into value.
                        if (receiver$.get$jSlider() != null) {
                            receiver$.get$jSlider().setMaximum(receiver$.get$maximum());
                        }
                        break;
                    }
                case 2:
                    {
                        VerticalSlider receiver$ = (VerticalSlider) arg$0;
                        if (receiver$.get$jSlider() != null) {
                            receiver$.get$jSlider().setValue(receiver$.get$value());
                        }
                        break;
                    }
                default:
                    // Any other id falls through to the base listener.
                    super.onChange($oldValue, $newValue);
                    break;
            }
        }

        private _SBECL(int id, Object arg$0, Object arg$1, Object[] moreArgs) {
            super(id, arg$0, arg$1, moreArgs);
        }
    }
}
