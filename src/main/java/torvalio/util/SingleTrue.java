/*
 * Wraps a JavaFX sequence of Booleans and offers set, which writes one value into every element
 * and leaves the length unchanged. The sequence variable is created with the object, so there is
 * no lazy location and no default to apply.
 */
package torvalio.util;

import com.sun.javafx.runtime.FXBase;
import com.sun.javafx.runtime.FXObject;
import com.sun.javafx.runtime.TypeInfo;
import com.sun.javafx.runtime.annotation.Public;
import com.sun.javafx.runtime.annotation.SourceName;
import com.sun.javafx.runtime.location.Location;
import com.sun.javafx.runtime.location.SequenceVariable;
import com.sun.javafx.runtime.sequence.Sequence;
import com.sun.javafx.runtime.sequence.Sequences;

@Public
public class SingleTrue extends FXBase implements FXObject {
    public static int VCNT$ = -1;
    public static int VOFF$values = 0;
    int VFLGS$0 = 0;
    @Public
    @SourceName("values")
    public SequenceVariable<Boolean> loc$values = SequenceVariable.make(TypeInfo.Boolean);

    @Public
    public void set(boolean value) {
        // The size is read once; for an empty sequence the loop does nothing, so set never grows
        // the sequence.
        Sequence<? extends Boolean> sequence = loc$values().getAsSequence();
        int limit = Sequences.size(sequence);
        for (int index = 0; index < limit; index++) {
            // Each write goes through loc$values() by index, e.g. with three elements and value
            // true it writes indexes 0, 1 and 2.
            SequenceVariable.set(loc$values(), index, value);
        }
    }

    public static int VCNT$() {
        if (VCNT$ == -1) {
            VCNT$ = FXBase.VCNT$() + 1;
            VOFF$values = VCNT$ - 1;
        }
        return VCNT$;
    }

    public int count$() {
        return VCNT$();
    }

    @Public
    public SequenceVariable<Boolean> loc$values() {
        return loc$values;
    }

    @Override
    public boolean isInitialized$(int varNum$) {
        int varLocalNum$ = varNum$ - (VCNT$ - 1);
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
            case -1:
                // Nothing to apply: the field initializer already made the variable.
                return;
            default:
                super.applyDefaults$(varNum$);
                return;
        }
    }

    @Override
    public Location loc$(int varNum$) {
        switch (varNum$ - VCNT$) {
            case -1:
                return loc$values();
            default:
                return super.loc$(varNum$);
        }
    }

    public void initialize$() {
        addTriggers$();
        applyDefaults$();
        complete$();
    }

    public SingleTrue() {
        this(false);
        initialize$();
    }

    /**
     * Skips initialize$, so the caller must finish initialization itself.
     */
    public SingleTrue(boolean dummy) {
        super(dummy);
    }
}
