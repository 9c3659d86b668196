/* Plain stand-in for the JavaFX 1.x runtime, written from this project's call sites (shared/host-api.md). */
package com.sun.javafx.runtime.location;

public class IntConstant extends IntVariable {
    private IntConstant(int value) {
        super(value);
    }

    public static IntConstant make(int value) {
        return new IntConstant(value);
    }
}
