/*
 * Runs JavaScript through the javax.script API. userInit$ asks a ScriptEngineManager for the
 * engine named "JavaScript" and stores it. evaluate runs text in that engine and add binds Java
 * objects into its scope. If no such engine is found, evaluate and add do nothing. javafx$run$ is
 * a small entry point that builds one instance and runs a sample script.
 */
package torvalio.util;

import com.sun.javafx.runtime.FXBase;
import com.sun.javafx.runtime.FXObject;
import com.sun.javafx.runtime.annotation.Public;
import com.sun.javafx.runtime.annotation.ScriptPrivate;
import com.sun.javafx.runtime.annotation.SourceName;
import com.sun.javafx.runtime.annotation.Static;
import com.sun.javafx.runtime.location.Location;
import com.sun.javafx.runtime.location.ObjectVariable;
import com.sun.javafx.runtime.sequence.Sequence;

import javax.script.ScriptEngine;
import javax.script.ScriptEngineManager;

@Public
public class JS extends FXBase implements FXObject {
    public static int VCNT$ = -1;
    public static int VOFF$torvalio$util$JS$engine = 0;
    int VFLGS$0 = 0;
    /**
     * Stays null until userInit$ assigns it; applyDefaults$ leaves it alone.
     */
    @ScriptPrivate
    @SourceName("engine")
    public ScriptEngine $torvalio$util$JS$engine = null;

    /**
     * Runs a sample script.
     */
    @Static
    @Public
    public static Object javafx$run$(Sequence<? extends String> args) {
        JS j = new JS();
        if (j != null) {
            // The script adds 1 and 2 and passes 3 to the engine's print function.
            j.evaluate("print(1+2)");
        }
        return null;
    }

    /**
     * Evaluates a script command.
     */
    @Public
    public void evaluate(String command) {
        // Any failure, including the checked ScriptException from eval, is rethrown unchanged
        // through rethrow$ rather than wrapped, so callers see the original exception type.
        try {
            if (get$torvalio$util$JS$engine() != null) {
                get$torvalio$util$JS$engine().eval(command);
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Adds a value to the engine scope.
     */
    @Public
    public void add(Object value, String name) {
        // The value comes first in this method's parameters, but the engine's put takes the name
        // first. The binding goes into the engine scope.
        if (get$torvalio$util$JS$engine() != null) {
            get$torvalio$util$JS$engine().put(name, value);
        }
    }

    /**
     * Puts the engine in the slot right after FXBase's and computes this once.
     */
    public static int VCNT$() {
        if (VCNT$ == -1) {
            VCNT$ = FXBase.VCNT$() + 1;
            VOFF$torvalio$util$JS$engine = VCNT$ - 1;
        }
        return VCNT$;
    }

    public int count$() {
        return VCNT$();
    }

    @ScriptPrivate
    public ScriptEngine get$torvalio$util$JS$engine() {
        return $torvalio$util$JS$engine;
    }

    @ScriptPrivate
    public ScriptEngine set$torvalio$util$JS$engine(ScriptEngine value) {
        VFLGS$0 |= 1;
        $torvalio$util$JS$engine = value;
        return value;
    }

    @ScriptPrivate
    public ObjectVariable<ScriptEngine> loc$torvalio$util$JS$engine() {
        return ObjectVariable.make($torvalio$util$JS$engine);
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

    /**
     * The engine slot gets no default here; it is filled later in userInit$.
     */
    @Override
    public void applyDefaults$(int varNum$) {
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
                return loc$torvalio$util$JS$engine();
            default:
                return super.loc$(varNum$);
        }
    }

    public void initialize$() {
        addTriggers$();
        applyDefaults$();
        complete$();
    }

    public JS() {
        this(false);
        initialize$();
    }

    public JS(boolean dummy) {
        super(dummy);
    }

    /**
     * Runs after defaults. The engine is looked up once per instance, and a missing engine leaves
     * the field null.
     */
    @Override
    public void userInit$() {
        super.userInit$();
        ScriptEngineManager factory = new ScriptEngineManager();
        set$torvalio$util$JS$engine(factory != null ? factory.getEngineByName("JavaScript") : null);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown as it is. At
        // the call site T is inferred as RuntimeException, so no throws clause is needed there.
        // The return type only lets callers write throw rethrow$(...).
        throw (T) thrown;
    }
}
