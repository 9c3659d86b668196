/* Plain stand-in for the JavaFX 1.x host, written from this project's call sites (shared/host-api.md). */
package javafx.reflect;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/** A class seen through Java reflection: its super classes, fields as variables, methods as functions. */
public class FXClassType {
    private final Class<?> type;

    FXClassType(Class<?> type) {
        this.type = type;
    }

    /** The direct super class and interfaces; with all, theirs too, up to Object, each once. */
    public List<FXClassType> getSuperClasses(boolean all) {
        Set<Class<?>> found = new LinkedHashSet<>();
        addSuperClasses(type, all, found);
        List<FXClassType> result = new ArrayList<>();
        for (Class<?> parent : found) {
            result.add(new FXClassType(parent));
        }
        return result;
    }

    private static void addSuperClasses(Class<?> type, boolean all, Set<Class<?>> found) {
        List<Class<?>> direct = new ArrayList<>(List.of(type.getInterfaces()));
        if (type.getSuperclass() != null) {
            direct.add(0, type.getSuperclass());
        }
        for (Class<?> parent : direct) {
            if (found.add(parent) && all) {
                addSuperClasses(parent, true, found);
            }
        }
    }

    /** The instance fields of this class, and with inherited those of its super classes. */
    public List<FXVarMember> getVariables(boolean inherited) {
        List<FXVarMember> result = new ArrayList<>();
        for (Class<?> c = type; c != null; c = inherited ? c.getSuperclass() : null) {
            for (Field field : c.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers()) && !field.isSynthetic()) {
                    result.add(new FXVarMember(field));
                }
            }
        }
        return result;
    }

    /** The methods of this class, and with inherited those of its super classes. */
    public List<FXFunctionMember> getFunctions(boolean inherited) {
        List<FXFunctionMember> result = new ArrayList<>();
        for (Class<?> c = type; c != null; c = inherited ? c.getSuperclass() : null) {
            for (Method method : c.getDeclaredMethods()) {
                if (!method.isSynthetic()) {
                    result.add(new FXFunctionMember(method));
                }
            }
        }
        return result;
    }

    public String toString() {
        return type.getName();
    }
}
