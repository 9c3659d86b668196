/* Plain stand-in for the JavaFX 1.x host, written from this project's call sites (shared/host-api.md). */
package javafx.reflect;

import com.sun.javafx.runtime.location.SequenceVariable;
import com.sun.javafx.runtime.sequence.Sequence;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/** The type of a variable, as Java reflection gives it. */
public class FXType {
    private final Type type;

    FXType(Type type) {
        this.type = type;
    }

    public String getName() {
        return type.getTypeName();
    }

    /** For a sequence, the type of its elements; otherwise null. */
    public FXType getSequenceType() {
        if (type instanceof ParameterizedType) {
            Type raw = ((ParameterizedType) type).getRawType();
            if (raw == SequenceVariable.class || raw == Sequence.class) {
                return new FXType(((ParameterizedType) type).getActualTypeArguments()[0]);
            }
        }
        return null;
    }

    public String toString() {
        return getName();
    }
}
