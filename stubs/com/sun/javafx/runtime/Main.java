/* Plain stand-in for the JavaFX 1.x runtime, written from this project's call sites (shared/host-api.md). */
package com.sun.javafx.runtime;

import com.sun.javafx.runtime.sequence.ObjectArraySequence;

/**
 * The host's part in starting a script: calls the named class's static javafx$run$ with the
 * remaining command-line arguments as a sequence of strings.
 */
public class Main {
    public static void main(String[] args) throws Exception {
        ObjectArraySequence<String> rest = new ObjectArraySequence<>(TypeInfo.String);
        for (int i = 1; i < args.length; i++) {
            rest.add(args[i]);
        }
        Class.forName(args[0]).getMethod("javafx$run$", com.sun.javafx.runtime.sequence.Sequence.class).invoke(null, rest);
    }
}
