/* Plain stand-in for the JavaFX 1.x host, written from this project's call sites (shared/host-api.md). */
package javafx.animation;

import com.sun.javafx.functions.Function0;
import com.sun.javafx.runtime.FXBase;
import com.sun.javafx.runtime.location.Location;
import com.sun.javafx.runtime.location.ObjectVariable;
import javafx.lang.Duration;

/** A point in a timeline's cycle: its action runs when the cycle reaches time (default 0 ms). */
public class KeyFrame extends FXBase {
    /**
     * Only the time and action slots exist in this stub, so a frame cannot carry values to tween
     * or a canSkip flag, unlike the JavaFX KeyFrame, which has both.
     */
    public static int VCNT$ = -1;
    public static int VOFF$time = 0;
    public static int VOFF$action = 1;
    int VFLGS$0 = 0;
    public ObjectVariable<Duration> loc$time = ObjectVariable.makeWithDefault(Duration.valueOf(0.0F));
    public ObjectVariable<Function0<Void>> loc$action = ObjectVariable.make();

    public static int VCNT$() {
        if (VCNT$ == -1) {
            VCNT$ = FXBase.VCNT$() + 2;
            VOFF$time = VCNT$ - 2;
            VOFF$action = VCNT$ - 1;
        }
        return VCNT$;
    }

    public int count$() {
        return VCNT$();
    }

    public Duration get$time() {
        return loc$time.get();
    }

    public Duration set$time(Duration value) {
        VFLGS$0 |= 1;
        return loc$time.set(value);
    }

    public Function0<Void> get$action() {
        return loc$action.get();
    }

    public Function0<Void> set$action(Function0<Void> value) {
        VFLGS$0 |= 2;
        return loc$action.set(value);
    }

    @Override
    public void applyDefaults$(int varNum$) {
        switch (varNum$ - VCNT$) {
            case -2:
                if ((VFLGS$0 & 1) == 0) {
                    loc$time.setDefault();
                }
                return;
            case -1:
                if ((VFLGS$0 & 2) == 0) {
                    loc$action.setDefault();
                }
                return;
            default:
                super.applyDefaults$(varNum$);
        }
    }

    @Override
    public Location loc$(int varNum$) {
        switch (varNum$ - VCNT$) {
            case -2:
                return loc$time;
            case -1:
                return loc$action;
            default:
                return super.loc$(varNum$);
        }
    }

    public KeyFrame(boolean dummy) {
        super(dummy);
    }
}
