/* Plain stand-in for the JavaFX 1.x runtime, written from this project's call sites (shared/host-api.md). */
package com.sun.javafx.runtime.location;

public class IntVariable extends Var implements IntLocation {
    private int value;
    private final int dflt;

    IntVariable(int value) {
        this.value = value;
        this.dflt = value;
    }

    public static IntVariable make() {
        return new IntVariable(0);
    }

    public static IntVariable make(int value) {
        return new IntVariable(value);
    }

    /** A variable bound to an expression. */
    public static IntVariable make(boolean lazy, SBECL<?> expr, DependencySource[] deps) {
        IntVariable variable = new IntVariable(0);
        expr.attach(variable);
        return variable;
    }

    public int getAsInt() {
        return value;
    }

    public int setAsInt(int nw) {
        int old = value;
        value = nw;
        changed(old, nw, old == nw);
        return value;
    }

    public void setDefault() {
        setAsInt(dflt);
    }

    Object value() {
        return value;
    }

    void push(Object nw) {
        setAsInt(nw == null ? 0 : ((Number) nw).intValue());
    }

    void notify(SBECL<?> listener, Object old, Object nw) {
        listener.onChange((int) old, (int) nw);
    }

    /** Takes the other's value, then each side follows the other. */
    public void bijectiveBind(IntVariable other) {
        follow(other);
        addChangeListener(new Follower(() -> other.push(value)));
    }
}
