/* Plain stand-in for the JavaFX 1.x runtime, written from this project's call sites (shared/host-api.md). */
package com.sun.javafx.runtime.location;

import com.sun.javafx.runtime.sequence.ArraySequence;
import com.sun.javafx.runtime.sequence.Sequence;

/**
 * A change listener, or a bound expression. As a listener it gets the onChange overload of the
 * variable's kind after each change. As an expression (the form with a dependents mask) its
 * compute() pushes the value into the location it is attached to, and runs again whenever an
 * operand named by the mask changes: bit 1 is arg$0, bit 2 is arg$1.
 */
public abstract class SBECL<T> {
    protected final int id;
    protected final Object arg$0;
    protected final Object arg$1;
    protected final Object[] moreArgs;
    private final int dependents;
    private Var target;

    protected SBECL(int id, Object arg$0, Object arg$1, Object[] moreArgs) {
        this(id, arg$0, arg$1, moreArgs, 0);
    }

    protected SBECL(int id, Object arg$0, Object arg$1, Object[] moreArgs, int dependents) {
        this.id = id;
        this.arg$0 = arg$0;
        this.arg$1 = arg$1;
        this.moreArgs = moreArgs;
        this.dependents = dependents;
    }

    public abstract void compute();

    /** Attaches the expression to the location it computes, and computes it. */
    void attach(Var location) {
        target = location;
        if ((dependents & 1) != 0) {
            ((Var) arg$0).addChangeListener(new Var.Follower(this::evaluate));
        }
        if ((dependents & 2) != 0) {
            ((Var) arg$1).addChangeListener(new Var.Follower(this::evaluate));
        }
        evaluate();
    }

    /** As in a bound JavaFX expression, a select through a null object gives the default value. */
    private void evaluate() {
        try {
            compute();
        } catch (NullPointerException noObject) {
            target.push(null);
        }
    }

    protected void pushValue(Object value) {
        target.push(value);
    }

    protected void pushValue(boolean value) {
        target.push(value);
    }

    protected void pushValue(float value) {
        target.push(value);
    }

    protected void pushValue(int value) {
        target.push(value);
    }

    public void onChange(T oldValue, T newValue) {
    }

    public void onChange(boolean oldValue, boolean newValue) {
    }

    public void onChange(float oldValue, float newValue) {
    }

    public void onChange(int oldValue, int newValue) {
    }

    public void onChange(ArraySequence<T> buffer, Sequence<? extends T> oldValue, int index, int lastIndex,
            Sequence<? extends T> newElements) {
    }
}
