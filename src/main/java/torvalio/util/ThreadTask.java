/*
 * go builds a fresh SwingWorker per call, since each runs only once; its background step calls
 * threadAction, which by default prints its own qualified name.
 */
package torvalio.util;

import javax.swing.SwingWorker;

/**
 * Runs threadAction() on a background SwingWorker thread.
 */
public class ThreadTask {
    public void threadAction() {
        System.out.println("torvalio.util.ThreadTask.threadAction()");
    }

    public void go() {
        SwingWorker worker = new SwingWorker<Void, Void>() {
            @Override
            public Void doInBackground() {
                ThreadTask.this.threadAction();
                return null;
            }
        };
        worker.execute();
    }
}
