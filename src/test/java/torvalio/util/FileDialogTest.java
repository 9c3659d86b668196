/*
 * Drives a FileDialog through a real JFileChooser. The choose helper opens the dialog on the event
 * thread, waits until the chooser shows, then approves a name or cancels. The test checks that the
 * first extension is added when a name has none and that a listed extension is kept whatever its
 * case. It also checks that cancel leaves file unchanged and skips the action, and that folder
 * follows the choice. The runs counter and the dialog field are shared between choose and the
 * test.
 */
package torvalio.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sun.javafx.functions.Function0;
import com.sun.javafx.runtime.TypeInfo;
import com.sun.javafx.runtime.sequence.ObjectArraySequence;
import java.io.File;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FileDialogTest {
    private final AtomicInteger runs = new AtomicInteger();
    private FileDialog dialog;

    /** Opens the dialog on the event thread, then picks name (or cancels, for null) in the chooser. */
    private void choose(File folder, String name) throws Exception {
        CountDownLatch closed = new CountDownLatch(1);
        // open does not return until the chooser closes, so it is queued rather than waited for.
        // The latch marks the moment it returns.
        SwingUtilities.invokeLater(() -> {
            dialog.set$folder(folder.getPath());
            dialog.open(new Function0<Void>() {
                public Void invoke() {
                    runs.incrementAndGet();
                    return null;
                }
            });
            closed.countDown();
        });
        JFileChooser chooser = dialog.get$torvalio$util$FileDialog$chooser();
        AtomicBoolean showing = new AtomicBoolean();
        // Polls the showing flag on the event thread for up to ten seconds. The modal chooser
        // keeps handling events while open waits.
        for (long end = System.currentTimeMillis() + 10000; !showing.get() && System.currentTimeMillis() < end;) {
            SwingUtilities.invokeAndWait(() -> showing.set(chooser.isShowing()));
        }
        // Cancels for a null name. Otherwise it selects the name in folder and approves it, and
        // either way the pending open call ends.
        SwingUtilities.invokeAndWait(() -> {
            if (name == null) {
                chooser.cancelSelection();
            } else {
                chooser.setSelectedFile(new File(folder, name));
                chooser.approveSelection();
            }
        });
        assertTrue(closed.await(10, TimeUnit.SECONDS));
    }

    @Test
    void openSetsFileWithExtensionAndRunsAction(@TempDir File folder) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            dialog = new FileDialog(true);
            dialog.addTriggers$();
            ObjectArraySequence<String> extensions = new ObjectArraySequence<>(TypeInfo.String);
            extensions.add(".crud");
            extensions.add(".txt");
            dialog.loc$extensions().setAsSequence(extensions);
            dialog.applyDefaults$();
            dialog.complete$();
        });
        choose(folder, "notes");
        // notes has no extension, so the first listed extension, .crud, is appended.
        assertEquals(new File(folder, "notes.crud").getAbsolutePath(), dialog.get$file());
        assertEquals(folder.getAbsolutePath(), dialog.get$folder());
        assertEquals(1, runs.get());
        // notes.TXT matches .txt when case is ignored, so no extension is added.
        choose(folder, "notes.TXT");
        assertEquals(new File(folder, "notes.TXT").getAbsolutePath(), dialog.get$file());
        // Cancelling keeps the last file and does not run the action, so runs stays at 2.
        choose(folder, null);
        assertEquals(new File(folder, "notes.TXT").getAbsolutePath(), dialog.get$file());
        assertEquals(2, runs.get());
        // With no extensions, the filter lets every file through.
        dialog.loc$extensions().setAsSequence(TypeInfo.String.emptySequence);
        assertTrue(dialog.get$torvalio$util$FileDialog$filter().accept(new File(folder, "notes.TXT")));
    }
}
