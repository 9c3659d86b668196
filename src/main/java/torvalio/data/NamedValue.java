/*
 * Holds a name and a value, each kept in an ObjectVariable whose default is the empty string, in
 * the last two slots after those of FXBase. A bit in VFLGS$0 records each setter call.
 * isInitialized$, applyDefaults$ and loc$ map slot numbers onto the two variables.
 */
package torvalio.data;

import com.sun.javafx.runtime.FXBase;
import com.sun.javafx.runtime.FXObject;
import com.sun.javafx.runtime.annotation.Public;
import com.sun.javafx.runtime.annotation.SourceName;
import com.sun.javafx.runtime.location.Location;
import com.sun.javafx.runtime.location.ObjectVariable;

@Public
public class NamedValue extends FXBase implements FXObject {
    public static int VCNT$ = -1;
    public static int VOFF$name = 0;
    public static int VOFF$value = 1;
    /**
     * Bit 1 marks name and bit 2 marks value as set through their setters.
     */
    int VFLGS$0 = 0;
    @Public
    @SourceName("name")
    public ObjectVariable<String> loc$name = ObjectVariable.makeWithDefault("");
    @Public
    @SourceName("value")
    public ObjectVariable<String> loc$value = ObjectVariable.makeWithDefault("");

    public static int VCNT$() {
        if (VCNT$ == -1) {
            // Computed once: the two slots follow FXBase's, so with 3 FXBase slots name is slot 3
            // and value slot 4.
            VCNT$ = FXBase.VCNT$() + 2;
            VOFF$name = VCNT$ - 2;
            VOFF$value = VCNT$ - 1;
        }
        return VCNT$;
    }

    public int count$() {
        return VCNT$();
    }

    @Public
    public String get$name() {
        return loc$name.get();
    }

    @Public
    public String set$name(String value) {
        // The flag is raised before the variable is set, and the set call's result is returned.
        VFLGS$0 |= 1;
        return loc$name.set(value);
    }

    @Public
    public ObjectVariable<String> loc$name() {
        return loc$name;
    }

    @Public
    public String get$value() {
        return loc$value.get();
    }

    @Public
    public String set$value(String value) {
        VFLGS$0 |= 2;
        return loc$value.set(value);
    }

    @Public
    public ObjectVariable<String> loc$value() {
        return loc$value;
    }

    @Override
    public boolean isInitialized$(int varNum$) {
        // With a count of 5, slot 4 gives local index 1 and tests the value bit.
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
        switch (varNum$ - VCNT$) {
            case -2:
                if ((VFLGS$0 & 1) == 0) {
                    // Name is reset through its variable's default without raising bit 1, while
                    // value goes through set$value, which raises bit 2, so afterwards
                    // isInitialized$ reports value as set and name as not.
                    loc$name.setDefault();
                }
                return;
            case -1:
                if ((VFLGS$0 & 2) == 0) {
                    set$value("");
                }
                return;
            default:
                super.applyDefaults$(varNum$);
                return;
        }
    }

    @Override
    public Location loc$(int varNum$) {
        // Slots two and one from the end map to name and value; the rest go to FXBase.
        switch (varNum$ - VCNT$) {
            case -2:
                return loc$name();
            case -1:
                return loc$value();
            default:
                return super.loc$(varNum$);
        }
    }

    public void initialize$() {
        addTriggers$();
        applyDefaults$();
        complete$();
    }

    public NamedValue() {
        // The boolean constructor skips initialization, for callers that set slots before
        // completing.
        this(false);
        initialize$();
    }

    public NamedValue(boolean dummy) {
        super(dummy);
    }
}
