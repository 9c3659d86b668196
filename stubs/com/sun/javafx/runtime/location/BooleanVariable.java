/* Plain stand-in for the JavaFX 1.x runtime, written from this project's call sites (shared/host-api.md). */
package com.sun.javafx.runtime.location;

public class BooleanVariable extends Var {
    private boolean value;
    private final boolean dflt;

    BooleanVariable(boolean value) {
        this.value = value;
        this.dflt = value;
    }

    public static BooleanVariable make() {
        return new BooleanVariable(false);
    }

    public static BooleanVariable make(boolean value) {
        return new BooleanVariable(value);
    }

    /** A variable bound to an expression. */
    public static BooleanVariable make(boolean lazy, SBECL<?> expr, DependencySource[] deps) {
        // The lazy and deps arguments are ignored here, so the expression is computed at once,
        // whereas a lazy binding in JavaFX computes only when read.
        BooleanVariable variable = new BooleanVariable(false);
        expr.attach(variable);
        return variable;
    }

    public boolean getAsBoolean() {
        return value;
    }

    public boolean setAsBoolean(boolean nw) {
        boolean old = value;
        value = nw;
        changed(old, nw, old == nw);
        return value;
    }

    public void setDefault() {
        setAsBoolean(dflt);
    }

    Object value() {
        return value;
    }

    void push(Object nw) {
        setAsBoolean(nw == null ? false : (Boolean) nw);
    }

    void notify(SBECL<?> listener, Object old, Object nw) {
        listener.onChange((boolean) old, (boolean) nw);
    }

    public void bind(boolean lazy, SBECL<?> expr, DependencySource[] deps) {
        expr.attach(this);
    }
}
