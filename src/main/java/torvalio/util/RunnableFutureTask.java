/*
 * Loads url into jEditorPane: run passes setPage to Entry.deferAction instead of calling it
 * directly, and an IOException from loading goes to ConsoleIO.error with this task.
 */
package torvalio.util;

import com.sun.javafx.runtime.Entry;

import java.net.URL;

import javafx.async.RunnableFuture;

import javax.swing.JEditorPane;

public class RunnableFutureTask implements RunnableFuture {
    public URL url;
    public JEditorPane jEditorPane;

    public void run() throws Exception {
        Entry.deferAction(new Runnable() {
            public void run() {
                try {
                    jEditorPane.setPage(url);
                } catch (java.io.IOException e) {
                    ConsoleIO.error(RunnableFutureTask.this, e);
                }
            }
        });
    }
}
