/*
 * Static console logging helpers that prefix each line with the current date, optionally a class
 * name, and colon separators; a memory report uses the same output. Instances add no variables of
 * their own.
 */
package torvalio.util;

import com.sun.javafx.runtime.FXBase;
import com.sun.javafx.runtime.FXObject;
import com.sun.javafx.runtime.annotation.Public;
import com.sun.javafx.runtime.annotation.Static;

import java.util.Date;

import javafx.lang.Builtins;

@Public
public class ConsoleIO extends FXBase implements FXObject {
    public static int VCNT$ = -1;

    /**
     * Prints the Date's default string, then ": ", then the text, all on one line.
     */
    @Static
    @Public
    public static void message(String text) {
        Builtins.print(new Date());
        Builtins.print(": ");
        Builtins.println(text);
    }

    @Static
    @Public
    public static void message(Object object, String text) {
        Builtins.print(new Date());
        Builtins.print(": ");
        Class<? extends Object> objectClass = object != null ? object.getClass() : null;
        Builtins.print(objectClass != null ? objectClass.getName() : null);
        Builtins.print(": ");
        Builtins.println(text);
    }

    @Static
    @Public
    public static void error(Throwable throwable) {
        message(String.format("error: %s", throwable != null ? throwable.getMessage() : null));
        if (throwable != null) {
            throwable.printStackTrace();
        }
    }

    @Static
    @Public
    public static void error(Object object, Throwable throwable) {
        message(object, String.format("error: %s", throwable != null ? throwable.getMessage() : null));
        if (throwable != null) {
            throwable.printStackTrace();
        }
    }

    @Static
    @Public
    public static void dumpMemory() {
        Object[] values = new Object[4];
        Runtime runtime = Runtime.getRuntime();
        long total = runtime != null ? runtime.totalMemory() : 0L;
        Runtime freeRuntime = Runtime.getRuntime();
        values[0] = (total - (freeRuntime != null ? freeRuntime.freeMemory() : 0L)) / 1000L;
        Runtime freeMemoryRuntime = Runtime.getRuntime();
        values[1] = (freeMemoryRuntime != null ? freeMemoryRuntime.freeMemory() : 0L) / 1000L;
        Runtime totalMemoryRuntime = Runtime.getRuntime();
        values[2] = (totalMemoryRuntime != null ? totalMemoryRuntime.totalMemory() : 0L) / 1000L;
        Runtime maxMemoryRuntime = Runtime.getRuntime();
        values[3] = (maxMemoryRuntime != null ? maxMemoryRuntime.maxMemory() : 0L) / 1000L;
        // The Object[] is passed as the varargs array and fills the four %s in order.
        message(String.format("Allocated: %skb, Free Memory:%skb, Total Memory:%skb, Max Memory:%skb", values));
    }

    /**
     * Adds no slots to FXBase's count.
     */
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

    public ConsoleIO() {
        this(false);
        initialize$();
    }

    public ConsoleIO(boolean dummy) {
        super(dummy);
    }
}
