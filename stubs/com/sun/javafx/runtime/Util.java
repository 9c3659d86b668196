/* Plain stand-in for the JavaFX 1.x runtime, written from this project's call sites (shared/host-api.md). */
package com.sun.javafx.runtime;

public class Util {
    /** A boxed number as an int; null is 0. */
    public static int objectToInt(Object o) {
        return o == null ? 0 : ((Number) o).intValue();
    }
}
