/* Plain stand-in for the JavaFX 1.x runtime, written from this project's call sites (shared/host-api.md). */
package com.sun.javafx.runtime;

import javax.swing.SwingUtilities;

public class Entry {
    /** Runs the action later on the Swing event thread. */
    public static void deferAction(Runnable action) {
        SwingUtilities.invokeLater(action);
    }
}
