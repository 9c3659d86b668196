/* Plain stand-in for the JavaFX 1.x host, written from this project's call sites (shared/host-api.md). */
package javafx.reflect;

/** Reflection on the classes of this virtual machine, handed on to Java reflection. */
public class FXLocal {
    public static class Context {
        private static final Context INSTANCE = new Context();

        public static Context getInstance() {
            return INSTANCE;
        }

        /** The class of that name, or null when there is none. */
        public FXClassType findClass(String name) {
            try {
                return new FXClassType(Class.forName(name));
            } catch (ClassNotFoundException e) {
                return null;
            }
        }
    }
}
