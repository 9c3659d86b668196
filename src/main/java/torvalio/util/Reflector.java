/*
 * Holds a class name and prints, through JavaFX reflection, that class's superclasses, its own
 * variables with type name and sequence type, and its functions, then passes the prefixes javafx
 * and torvalio to Tools.getClasses. The name is a JavaFX variable kept in $fullClassName until
 * loc$fullClassName() creates a location, after which get and set go through that location. Bit 0
 * of VFLGS$0 records that the name was assigned.
 */
package torvalio.util;

import com.sun.javafx.runtime.FXBase;
import com.sun.javafx.runtime.FXObject;
import com.sun.javafx.runtime.annotation.Public;
import com.sun.javafx.runtime.annotation.SourceName;
import com.sun.javafx.runtime.location.Location;
import com.sun.javafx.runtime.location.ObjectVariable;

import java.util.List;

import javafx.lang.Builtins;
import javafx.reflect.FXClassType;
import javafx.reflect.FXFunctionMember;
import javafx.reflect.FXLocal;
import javafx.reflect.FXType;
import javafx.reflect.FXVarMember;

@Public
public class Reflector extends FXBase implements FXObject {
    public static int VCNT$ = -1;
    public static int VOFF$fullClassName = 0;
    int VFLGS$0 = 0;
    @Public
    @SourceName("fullClassName")
    public String $fullClassName = "";
    @Public
    @SourceName("fullClassName")
    public ObjectVariable<String> loc$fullClassName;

    /**
     * Prints the super classes, variables and functions of the class named by fullClassName.
     */
    @Public
    public void dumpInfo() {
        try {
            Builtins.println(get$fullClassName());
            Builtins.println("mixin-----------");
            FXLocal.Context context = FXLocal.Context.getInstance();
            // With no context, or no class of that name, cls is null and the three sections below
            // print their headers with nothing under them.
            FXClassType cls = context != null ? context.findClass(get$fullClassName()) : null;
            List mixins = cls != null ? cls.getSuperClasses(true) : List.of();
            for (Object entry : mixins) {
                Builtins.println(entry);
            }
            Builtins.println("members------------------------");
            List members = cls != null ? cls.getVariables(false) : List.of();
            for (Object entry : members) {
                // An element that is not an FXVarMember throws ClassCastException here, which the
                // catch below passes on unchanged.
                FXVarMember vm = (FXVarMember) entry;
                FXType t = vm != null ? vm.getType() : null;
                Builtins.println(vm);
                Builtins.println(String.format("\t%s", t != null ? t.getName() : null));
                Builtins.println(String.format("\t%s", t != null ? t.getSequenceType() : null));
            }
            Builtins.println("functions---------------------");
            List functions = cls != null ? cls.getFunctions(false) : List.of();
            for (Object entry : functions) {
                FXFunctionMember fm = (FXFunctionMember) entry;
                Builtins.println(fm);
            }
            Builtins.println("javafx---------------");
            Tools.getClasses("javafx");
            Builtins.println("torvalio---------------");
            Tools.getClasses("torvalio");
        } catch (Throwable undeclared$) {
            // rethrow$ throws the original Throwable unchecked, so callers see the same exception
            // type and not a wrapper.
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Lazily adds this class's one variable to the parent count: if FXBase.VCNT$() returns n,
     * VCNT$ becomes n+1 and fullClassName takes slot n, the last one.
     */
    public static int VCNT$() {
        if (VCNT$ == -1) {
            VCNT$ = FXBase.VCNT$() + 1;
            VOFF$fullClassName = VCNT$ - 1;
        }
        return VCNT$;
    }

    public int count$() {
        return VCNT$();
    }

    @Public
    public String get$fullClassName() {
        if (loc$fullClassName != null) {
            return loc$fullClassName.get();
        }
        return $fullClassName;
    }

    @Public
    public String set$fullClassName(String value) {
        // Set before the location check, so assigning through either path counts and later blocks
        // the default.
        VFLGS$0 |= 1;
        if (loc$fullClassName != null) {
            return loc$fullClassName.set(value);
        }
        $fullClassName = value;
        return value;
    }

    @Public
    public ObjectVariable<String> loc$fullClassName() {
        if (loc$fullClassName == null) {
            // Seeded with the current field value as its default.
            loc$fullClassName = ObjectVariable.makeWithDefault($fullClassName);
        }
        return loc$fullClassName;
    }

    @Override
    public boolean isInitialized$(int varNum$) {
        // Slot VCNT$-1 gives local number 0 and so bit 0, the bit set$fullClassName sets; lower
        // slots belong to FXBase.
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
        Reflector receiver$ = this;
        switch (varNum$ - VCNT$) {
            case -1:
                // Assigns the empty-string default only when no earlier set$fullClassName call has
                // set bit 0.
                if ((VFLGS$0 & 1) == 0) {
                    receiver$.set$fullClassName("");
                }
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
                return loc$fullClassName();
            default:
                return super.loc$(varNum$);
        }
    }

    public void initialize$() {
        addTriggers$();
        applyDefaults$();
        complete$();
    }

    public Reflector() {
        this(false);
        initialize$();
    }

    /**
     * Only calls the superclass constructor and skips initialize$, so a caller using it must run
     * addTriggers$, applyDefaults$ and complete$ itself.
     */
    public Reflector(boolean dummy) {
        super(dummy);
    }

    @Override
    public void userInit$() {
        super.userInit$();
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
