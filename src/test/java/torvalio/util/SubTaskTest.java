/*
 * Checks that a SubTask given a file URL and a JEditorPane loads that page into the pane once
 * started. The pane's page property change marks the load. The latch waits up to five seconds for
 * it, and only then is the text checked.
 */
package torvalio.util;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import javax.swing.JEditorPane;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SubTaskTest {
    @Test
    void loadsPageIntoPane(@TempDir File folder) throws Exception {
        File page = new File(folder, "page.html");
        Files.writeString(page.toPath(), "<html><body>hello page</body></html>");
        JEditorPane pane = new JEditorPane();
        CountDownLatch loaded = new CountDownLatch(1);
        pane.addPropertyChangeListener("page", e -> loaded.countDown());
        SubTask task = new SubTask();
        task.set$url(page.toURI().toURL());
        task.set$jEditorPane(pane);
        task.start();
        assertTrue(loaded.await(5, TimeUnit.SECONDS));
        assertTrue(pane.getText().contains("hello page"));
    }
}
