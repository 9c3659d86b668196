/* Plain stand-in for the JavaFX 1.x host, written from this project's call sites (shared/host-api.md). */
package javafx.reflect;

import java.lang.reflect.Method;

/** A function: a method seen through Java reflection. */
public class FXFunctionMember {
    private final Method method;

    FXFunctionMember(Method method) {
        this.method = method;
    }

    public String toString() {
        return method.toGenericString();
    }
}
