/* Plain stand-in for the JavaFX 1.x host, written from this project's call sites (shared/host-api.md). */
package javafx.async;

import com.sun.javafx.runtime.FXBase;

/** A task whose work create() makes; start() runs that work on a background thread. */
public abstract class JavaTaskBase extends FXBase {
    public static int VCNT$ = -1;

    public static int VCNT$() {
        if (VCNT$ == -1) {
            VCNT$ = FXBase.VCNT$();
        }
        return VCNT$;
    }

    public int count$() {
        return VCNT$();
    }

    protected abstract RunnableFuture create();

    public void start() {
        RunnableFuture work = create();
        new Thread(() -> {
            try {
                work.run();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }).start();
    }

    public JavaTaskBase(boolean dummy) {
        super(dummy);
    }
}
