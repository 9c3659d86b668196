/* Plain stand-in for the JavaFX 1.x runtime, written from this project's call sites (shared/host-api.md). */
package com.sun.javafx.runtime.location;

import java.util.ArrayList;
import java.util.List;

/**
 * What every location shares: its change listeners (the project's triggers and the runtime's own
 * bindings alike), and a value that can be read and stored as an Object.
 */
abstract class Var implements Location {
    private final List<SBECL<?>> listeners = new ArrayList<>();
    /** The first store notifies even when the value is unchanged, so defaults reach the triggers. */
    private boolean stored;

    abstract Object value();

    /** Stores a value pushed by a binding or an expression. */
    abstract void push(Object value);

    /** Calls the onChange overload of this location's kind. */
    abstract void notify(SBECL<?> listener, Object old, Object nw);

    public void addChangeListener(SBECL<?> listener) {
        listeners.add(listener);
    }

    /** Tells the listeners after a store; returns whether the value changed. */
    boolean changed(Object old, Object nw, boolean same) {
        if (same && stored) {
            return false;
        }
        stored = true;
        for (SBECL<?> listener : new ArrayList<>(listeners)) {
            notify(listener, old, nw);
        }
        return true;
    }

    /** Makes this location take the source's value now and after each change of it. */
    void follow(Var source) {
        source.addChangeListener(new Follower(() -> push(source.value())));
        push(source.value());
    }

    /** A listener of the runtime's own that runs an action on any change. */
    static class Follower extends SBECL<Object> {
        private final Runnable action;

        Follower(Runnable action) {
            super(0, null, null, null);
            this.action = action;
        }

        public void compute() {
        }

        public void onChange(Object o, Object n) {
            action.run();
        }

        public void onChange(boolean o, boolean n) {
            action.run();
        }

        public void onChange(float o, float n) {
            action.run();
        }

        public void onChange(int o, int n) {
            action.run();
        }

        public void onChange(com.sun.javafx.runtime.sequence.ArraySequence<Object> buffer,
                com.sun.javafx.runtime.sequence.Sequence<? extends Object> oldValue, int index, int lastIndex,
                com.sun.javafx.runtime.sequence.Sequence<? extends Object> newElements) {
            action.run();
        }
    }
}
