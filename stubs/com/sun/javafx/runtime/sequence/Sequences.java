/* Plain stand-in for the JavaFX 1.x runtime, written from this project's call sites (shared/host-api.md). */
package com.sun.javafx.runtime.sequence;

import com.sun.javafx.runtime.TypeInfo;

public class Sequences {
    public static int size(Sequence<?> sequence) {
        return sequence == null ? 0 : sequence.size();
    }

    /** A one-element sequence; a null value gives an empty one. */
    public static <T> Sequence<T> singleton(TypeInfo<T> type, T value) {
        ObjectArraySequence<T> sequence = new ObjectArraySequence<>(1, type);
        sequence.add(value);
        return sequence;
    }

    /** The array's elements; a null array gives an empty sequence. */
    public static <T> Sequence<T> fromArray(TypeInfo<T> type, T[] values) {
        ObjectArraySequence<T> sequence = new ObjectArraySequence<>(type);
        for (int i = 0; values != null && i < values.length; i++) {
            sequence.add(values[i]);
        }
        return sequence;
    }
}
