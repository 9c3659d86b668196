/* Plain stand-in for the JavaFX 1.x host, written from this project's call sites (shared/host-api.md). */
package javafx.reflect;

import java.lang.reflect.Field;

/** A variable: a field seen through Java reflection. */
public class FXVarMember {
    private final Field field;

    FXVarMember(Field field) {
        this.field = field;
    }

    public FXType getType() {
        return new FXType(field.getGenericType());
    }

    public String toString() {
        return field.getName();
    }
}
