/* Plain stand-in for the JavaFX 1.x runtime, written from this project's call sites (shared/host-api.md). */
package com.sun.javafx.runtime;

import java.net.URL;

public class PseudoVariables {
    /** The URL of the script's class file, or null when it cannot be found. */
    public static String get__FILE__(Class<?> script) {
        URL url = script.getResource(script.getSimpleName() + ".class");
        return url == null ? null : url.toString();
    }

    /** The folder URL of a script file, ending with a slash. */
    public static String get__DIR__(String file) {
        return file == null ? null : file.substring(0, file.lastIndexOf('/') + 1);
    }
}
