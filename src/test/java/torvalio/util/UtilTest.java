/*
 * Checks three small helpers: SingleTrue's set over the values it holds, the console lines that
 * ConsoleIO prints, and ThreadTask running its action away from the caller's thread.
 */
package torvalio.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sun.javafx.runtime.TypeInfo;
import com.sun.javafx.runtime.sequence.ObjectArraySequence;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import org.junit.jupiter.api.Test;

class UtilTest {
    @Test
    void singleTrueSetsEveryValue() {
        SingleTrue single = new SingleTrue();
        ObjectArraySequence<Boolean> values = new ObjectArraySequence<>(TypeInfo.Boolean);
        values.add(true);
        values.add(false);
        single.loc$values().setAsSequence(values);
        // set(false) must turn index 0 from true to false, and set(true) must turn index 1 from
        // false to true. This shows that set reaches every value, not just one.
        single.set(false);
        assertEquals(false, single.loc$values().getAsSequence().get(0));
        single.set(true);
        assertEquals(true, single.loc$values().getAsSequence().get(1));
    }

    @Test
    void consoleMessagesNameTheObjectsClassAndTheError() {
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buffer, true));
        try {
            ConsoleIO.message(this, "hello");
            ConsoleIO.error(null);
        } finally {
            System.setOut(out);
        }
        // The \R pattern splits on any line break, so the check does not depend on the platform's
        // separator.
        String[] lines = buffer.toString().split("\\R");
        // The start of each line is not checked. message ends with the caller's class name and the
        // text, and error given null ends with null.
        assertTrue(lines[0].endsWith(": torvalio.util.UtilTest: hello"), lines[0]);
        assertTrue(lines[1].endsWith(": error: null"), lines[1]);
    }

    @Test
    void threadTaskRunsItsActionOnAnotherThread() throws Exception {
        CountDownLatch ran = new CountDownLatch(1);
        Thread caller = Thread.currentThread();
        new ThreadTask() {
            public void threadAction() {
                // The latch counts down only off the caller's thread. A run on the caller's own
                // thread would leave it at 1, and the wait would fail after ten seconds.
                if (Thread.currentThread() != caller) {
                    ran.countDown();
                }
            }
        }.go();
        assertTrue(ran.await(10, TimeUnit.SECONDS));
    }
}
