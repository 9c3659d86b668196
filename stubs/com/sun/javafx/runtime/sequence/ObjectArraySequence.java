/* Plain stand-in for the JavaFX 1.x runtime, written from this project's call sites (shared/host-api.md). */
package com.sun.javafx.runtime.sequence;

import com.sun.javafx.runtime.TypeInfo;
import java.util.ArrayList;
import java.util.List;

public class ObjectArraySequence<T> implements ArraySequence<T> {
    private final List<T> elements;

    public ObjectArraySequence(TypeInfo<T> type) {
        this(8, type);
    }

    /**
     * This stub ignores the type argument, so the sequence keeps no element type, unlike the
     * JavaFX runtime's sequence, which holds it.
     */
    public ObjectArraySequence(int capacity, TypeInfo<T> type) {
        elements = new ArrayList<>(capacity);
    }

    /** Appends a value; a null is left out, as JavaFX sequences hold none. */
    public void add(T value) {
        if (value != null) {
            elements.add(value);
        }
    }

    public void add(Sequence<? extends T> values) {
        for (int i = 0; i < values.size(); i++) {
            add(values.get(i));
        }
    }

    public T get(int index) {
        return index >= 0 && index < elements.size() ? elements.get(index) : null;
    }

    public int size() {
        return elements.size();
    }

    public boolean getAsBoolean(int index) {
        return get(index) != null && (Boolean) get(index);
    }

    public int getAsInt(int index) {
        return get(index) == null ? 0 : ((Number) get(index)).intValue();
    }

    public void toArray(int srcPos, int length, Object[] dest, int destPos) {
        for (int i = 0; i < length; i++) {
            dest[destPos + i] = get(srcPos + i);
        }
    }

    public void incrementSharing() {
    }

    public boolean equals(Object other) {
        return other instanceof ObjectArraySequence && elements.equals(((ObjectArraySequence<?>) other).elements);
    }

    public int hashCode() {
        return elements.hashCode();
    }

    public String toString() {
        return elements.toString();
    }
}
