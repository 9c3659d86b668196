/*
 * Checks JS in two ways. Started as a script through the runtime launcher, it prints 3 to standard
 * out. Used directly, it binds added values into its script engine and lets script errors through
 * as ScriptException.
 */
package torvalio.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.sun.javafx.runtime.Main;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import javax.script.ScriptException;
import org.junit.jupiter.api.Test;

class JSTest {
    @Test
    void scriptStartedThroughTheLauncherPrintsThree() throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        // System.out is swapped for a buffer and put back in finally, so a failing launch cannot
        // leave the stream redirected.
        System.setOut(new PrintStream(buffer, true));
        try {
            Main.main(new String[] {"torvalio.util.JS"});
        } finally {
            System.setOut(out);
        }
        assertEquals("3", buffer.toString().trim());
    }

    @Test
    void addedValueIsSeenByTheScriptAndErrorsPropagate() {
        JS js = new JS();
        // add binds 5 under the name x, so the script sets out to 6. The result is read as a
        // Number because the engine may return any numeric type.
        js.add(5, "x");
        js.evaluate("out = x + 1");
        assertEquals(6, ((Number) js.get$torvalio$util$JS$engine().get("out")).intValue());
        assertThrows(ScriptException.class, () -> js.evaluate("("));
    }
}
