/* Plain stand-in for the JavaFX 1.x runtime, written from this project's call sites (shared/host-api.md). */
package com.sun.javafx.runtime.location;

import java.util.Objects;

public class ObjectVariable<T> extends Var implements ObjectLocation<T> {
    private T value;
    private final T dflt;
    private final boolean hasDefault;

    ObjectVariable(T value, boolean hasDefault) {
        this.value = value;
        this.dflt = value;
        this.hasDefault = hasDefault;
    }

    public static <T> ObjectVariable<T> make() {
        return new ObjectVariable<>(null, false);
    }

    public static <T> ObjectVariable<T> make(T value) {
        return new ObjectVariable<>(value, false);
    }

    public static <T> ObjectVariable<T> makeWithDefault(T value) {
        return new ObjectVariable<>(value, true);
    }

    /** A variable bound to an expression; dflt holds until the expression pushes a value. */
    public static <T> ObjectVariable<T> make(T dflt, boolean lazy, SBECL<?> expr, DependencySource[] deps) {
        // As in the other stubs, lazy and deps go unused, so the expression runs at once rather
        // than when the value is first read, as a lazy JavaFX binding would.
        ObjectVariable<T> variable = new ObjectVariable<>(dflt, false);
        expr.attach(variable);
        return variable;
    }

    public T get() {
        return value;
    }

    public T set(T nw) {
        T old = value;
        value = nw;
        changed(old, nw, Objects.equals(old, nw));
        return value;
    }

    public void setDefault() {
        set(hasDefault ? dflt : value);
    }

    public void bind(boolean lazy, ObjectLocation<? extends T> source) {
        follow((Var) source);
    }

    Object value() {
        return value;
    }

    @SuppressWarnings("unchecked")
    void push(Object nw) {
        set((T) nw);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    void notify(SBECL listener, Object old, Object nw) {
        listener.onChange(old, nw);
    }
}
