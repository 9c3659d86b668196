/*
 * Checks that WaitFor, started on the event thread, holds back its action while isDone is false
 * and runs it once after isDone turns true. The 250 ms pause shows that nothing runs early. The
 * 300 ms pause after the run shows that the action does not repeat.
 */
package torvalio.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sun.javafx.functions.Function0;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.Test;

class WaitForTest {
    @Test
    void runsActionOnceWhenDone() throws Exception {
        AtomicInteger runs = new AtomicInteger();
        CountDownLatch ran = new CountDownLatch(1);
        WaitFor waitFor = new WaitFor();
        waitFor.set$action(new Function0<Void>() {
            public Void invoke() {
                runs.incrementAndGet();
                ran.countDown();
                return null;
            }
        });
        SwingUtilities.invokeAndWait(waitFor::start);
        Thread.sleep(250);
        assertEquals(0, runs.get());
        SwingUtilities.invokeAndWait(() -> waitFor.set$isDone(true));
        assertTrue(ran.await(2, TimeUnit.SECONDS));
        Thread.sleep(300);
        assertEquals(1, runs.get());
    }
}
