/*
 * Keeps an ordered list of name/value string pairs and gives lookup by name through get, set and
 * find. find scans the pairs in order by name and, when nothing matches, appends a new pair with
 * that name and an empty value. Both get and set therefore create missing fields as a side effect.
 * Null values are stored and returned as empty strings.
 */
package torvalio.data;

import com.sun.javafx.runtime.FXBase;
import com.sun.javafx.runtime.FXObject;
import com.sun.javafx.runtime.TypeInfo;
import com.sun.javafx.runtime.annotation.Public;
import com.sun.javafx.runtime.annotation.ScriptPrivate;
import com.sun.javafx.runtime.annotation.SourceName;
import com.sun.javafx.runtime.location.Location;
import com.sun.javafx.runtime.location.SequenceVariable;
import com.sun.javafx.runtime.sequence.Sequences;

@Public
public class Fields extends FXBase implements FXObject {
    /**
     * Slot count, with one own slot after the inherited ones.
     */
    public static int VCNT$ = -1;
    public static int VOFF$fields = 0;
    int VFLGS$0 = 0;
    @Public
    @SourceName("fields")
    public SequenceVariable<NamedValue> loc$fields = SequenceVariable.make(TypeInfo.getTypeInfo());
    /**
     * Init map for NamedValue, built on first use by GETMAP$torvalio$data$NamedValue.
     */
    static short[] MAP$torvalio$data$NamedValue;

    @Public
    public String get(String name) {
        int n = 0;
        // find always yields a usable index, either an existing pair or the one it just appended.
        // So get on an unknown name adds an empty field and returns "".
        n = find(name);
        //return value, but if null force empty string
        return loc$fields().getAsSequence().get(n) != null
                ? loc$fields().getAsSequence().get(n).get$value() : "";
    }

    @Public
    public void set(String name, String value) {
        int n = 0;
        n = find(name);
        // For a missing name, find has already appended the pair, so the value is filled into that
        // new pair.
        if (loc$fields().getAsSequence().get(n) != null) {
            NamedValue field = loc$fields().getAsSequence().get(n);
            String newValue = value;
            field.set$value(newValue != null ? newValue : "");
        }
    }

    // returns the index of the named field, appending an empty one if absent
    @ScriptPrivate
    public int find(String name) {
        int sz = 0;
        int n = 0;
        sz = Sequences.size(loc$fields().getAsSequence());
        // The first match wins, so with duplicate names only the earliest pair is ever read or
        // written. A null name matches no field, since equals(null) is false, so each such call
        // appends another pair named "".
        for (; n < sz; n++) {
            String fieldName = loc$fields().getAsSequence().get(n) != null
                    ? loc$fields().getAsSequence().get(n).get$name() : "";
            if (fieldName != null ? fieldName.equals(name) : false) {
                return n;
            }
        }
        SequenceVariable variable = loc$fields();
        // The new NamedValue is built with dummy true and initialized by hand: triggers, then
        // per-slot values, then complete$.
        NamedValue namedValue = new NamedValue(true);
        namedValue.addTriggers$();
        int count = namedValue.count$();
        short[] map = GETMAP$torvalio$data$NamedValue();
        for (int loop = 0; loop < count; loop++) {
            // The map gives 1 for the name slot and 2 for the value slot, in the order of the
            // array passed in GETMAP$torvalio$data$NamedValue. Every other slot gets its default.
            switch (map[loop]) {
                case 1:
                    {
                        String newName = name;
                        namedValue.set$name(newName != null ? newName : "");
                        break;
                    }
                case 2:
                    {
                        namedValue.set$value("");
                        break;
                    }
                default:
                    namedValue.applyDefaults$(loop);
                    break;
            }
        }
        namedValue.complete$();
        variable.insert(namedValue);
        // The new pair sits at the end, so its index is the size minus one.
        return Sequences.size(loc$fields().getAsSequence()) - 1;
    }

    public static int VCNT$() {
        if (VCNT$ == -1) {
            VCNT$ = FXBase.VCNT$() + 1;
            VOFF$fields = VCNT$ - 1;
        }
        return VCNT$;
    }

    public int count$() {
        return VCNT$();
    }

    @Public
    public SequenceVariable<NamedValue> loc$fields() {
        return loc$fields;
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
        // fields has no default to apply and keeps its initial empty sequence.
        switch (varNum$ - VCNT$) {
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
            case -1:
                return loc$fields();
            default:
                return super.loc$(varNum$);
        }
    }

    public static short[] GETMAP$torvalio$data$NamedValue() {
        return MAP$torvalio$data$NamedValue == null
                ? (MAP$torvalio$data$NamedValue = FXBase.makeInitMap$(NamedValue.VCNT$(),
                new int[]{NamedValue.VOFF$name, NamedValue.VOFF$value})) : MAP$torvalio$data$NamedValue;
    }

    public void initialize$() {
        addTriggers$();
        applyDefaults$();
        complete$();
    }

    public Fields() {
        this(false);
        initialize$();
    }

    public Fields(boolean dummy) {
        super(dummy);
    }
}
