/* Plain stand-in for the JavaFX 1.x runtime, written from this project's call sites (shared/host-api.md). */
package com.sun.javafx.runtime.location;

public class ObjectConstant<T> extends ObjectVariable<T> {
    private ObjectConstant(T value) {
        super(value, false);
    }

    public static <T> ObjectConstant<T> make(T value) {
        return new ObjectConstant<>(value);
    }
}
