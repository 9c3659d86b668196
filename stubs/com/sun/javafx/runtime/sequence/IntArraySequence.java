/* Plain stand-in for the JavaFX 1.x runtime, written from this project's call sites (shared/host-api.md). */
package com.sun.javafx.runtime.sequence;

import com.sun.javafx.runtime.TypeInfo;

public class IntArraySequence extends ObjectArraySequence<Integer> {
    public IntArraySequence() {
        super(TypeInfo.Integer);
    }

    public void add(int value) {
        add(Integer.valueOf(value));
    }
}
