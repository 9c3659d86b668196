/* Plain stand-in for the JavaFX 1.x runtime, written from this project's call sites (shared/host-api.md). */
package com.sun.javafx.runtime.location;

import com.sun.javafx.runtime.TypeInfo;

public class Locations {
    @SuppressWarnings("unchecked")
    public static <T> ObjectLocation<T> upcast(TypeInfo<T> type, ObjectLocation<? extends T> location) {
        return (ObjectLocation<T>) location;
    }

    /** A location equal to cond ? then : otherwise, following all three. */
    public static FloatLocation makeBoundIf(TypeInfo<Float> type, boolean lazy, BooleanVariable cond,
            FloatLocation then, FloatLocation otherwise) {
        FloatVariable result = FloatVariable.make();
        choose(result, cond, (Var) then, (Var) otherwise);
        return result;
    }

    public static <T> ObjectLocation<T> makeBoundIf(TypeInfo<T> type, boolean lazy, BooleanVariable cond,
            ObjectLocation<? extends T> then, ObjectLocation<? extends T> otherwise) {
        ObjectVariable<T> result = ObjectVariable.make();
        choose(result, cond, (Var) then, (Var) otherwise);
        return result;
    }

    private static void choose(Var result, BooleanVariable cond, Var then, Var otherwise) {
        Runnable update = () -> result.push(cond.getAsBoolean() ? then.value() : otherwise.value());
        cond.addChangeListener(new Var.Follower(update));
        then.addChangeListener(new Var.Follower(update));
        otherwise.addChangeListener(new Var.Follower(update));
        update.run();
    }

    /**
     * A location that follows the location the selector pushes, and selects again when the
     * selector's operand changes. A selector that fails on a null object gives the type's
     * default: 0 for Float, "" for String, null otherwise.
     */
    public static <T> Location makeBoundSelect(TypeInfo<T> type, boolean lazy, SBECL<?> selector) {
        Object none = type == TypeInfo.Float ? Float.valueOf(0.0F) : type == TypeInfo.String ? "" : null;
        Var result = type == TypeInfo.Float ? FloatVariable.make() : ObjectVariable.make(none);
        ObjectVariable<Var> chosen = new ObjectVariable<Var>(null, false) {
            void push(Object selected) {
                Var location = (Var) selected;
                set(location);
                if (location != null) {
                    location.addChangeListener(new Follower(() -> {
                        if (get() == location) {
                            result.push(location.value());
                        }
                    }));
                }
                result.push(location == null ? none : location.value());
            }
        };
        selector.attach(chosen);
        return result;
    }
}
