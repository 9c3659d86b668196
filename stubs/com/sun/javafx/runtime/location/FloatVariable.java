/* Plain stand-in for the JavaFX 1.x runtime, written from this project's call sites (shared/host-api.md). */
package com.sun.javafx.runtime.location;

public class FloatVariable extends Var implements FloatLocation {
    private float value;
    private final float dflt;

    FloatVariable(float value) {
        this.value = value;
        this.dflt = value;
    }

    public static FloatVariable make() {
        return new FloatVariable(0.0F);
    }

    public static FloatVariable make(float value) {
        return new FloatVariable(value);
    }

    /** A variable bound to an expression. */
    public static FloatVariable make(boolean lazy, SBECL<?> expr, DependencySource[] deps) {
        // This stub ignores lazy and deps and computes the expression at once; a lazy JavaFX
        // binding waits until the value is read.
        FloatVariable variable = new FloatVariable(0.0F);
        expr.attach(variable);
        return variable;
    }

    public float getAsFloat() {
        return value;
    }

    public float setAsFloat(float nw) {
        float old = value;
        value = nw;
        changed(old, nw, Float.floatToIntBits(old) == Float.floatToIntBits(nw));
        return value;
    }

    public void setDefault() {
        setAsFloat(dflt);
    }

    Object value() {
        return value;
    }

    void push(Object nw) {
        setAsFloat(nw == null ? 0.0F : ((Number) nw).floatValue());
    }

    void notify(SBECL<?> listener, Object old, Object nw) {
        listener.onChange((float) old, (float) nw);
    }

    public void bind(boolean lazy, FloatLocation source) {
        follow((Var) source);
    }

    public void bind(boolean lazy, SBECL<?> expr, DependencySource[] deps) {
        expr.attach(this);
    }

    /** Takes the other's value, then each side follows the other. */
    public void bijectiveBind(FloatVariable other) {
        follow(other);
        addChangeListener(new Follower(() -> other.push(value)));
    }
}
