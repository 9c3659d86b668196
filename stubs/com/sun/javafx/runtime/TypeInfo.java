/* Plain stand-in for the JavaFX 1.x runtime, written from this project's call sites (shared/host-api.md). */
package com.sun.javafx.runtime;

import com.sun.javafx.runtime.sequence.ObjectArraySequence;
import com.sun.javafx.runtime.sequence.Sequence;

/** Describes an element type; the location classes give String, Float, Integer and Boolean their defaults. */
public class TypeInfo<T> {
    private static final TypeInfo<Object> OBJECT = new TypeInfo<>();
    public static final TypeInfo<String> String = new TypeInfo<>();
    public static final TypeInfo<Float> Float = new TypeInfo<>();
    public static final TypeInfo<Boolean> Boolean = new TypeInfo<>();
    public static final TypeInfo<Integer> Integer = new TypeInfo<>();

    @SuppressWarnings("rawtypes")
    public final Sequence emptySequence = new ObjectArraySequence<T>(this);

    @SuppressWarnings("unchecked")
    public static <T> TypeInfo<T> getTypeInfo() {
        return (TypeInfo<T>) OBJECT;
    }
}
