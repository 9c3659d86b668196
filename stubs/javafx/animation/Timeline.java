/* Plain stand-in for the JavaFX 1.x host, written from this project's call sites (shared/host-api.md). */
package javafx.animation;

import com.sun.javafx.runtime.FXBase;
import com.sun.javafx.runtime.TypeInfo;
import com.sun.javafx.runtime.location.FloatVariable;
import com.sun.javafx.runtime.location.Location;
import com.sun.javafx.runtime.location.SequenceVariable;
import com.sun.javafx.runtime.sequence.Sequence;
import java.util.ArrayList;
import java.util.List;
import javax.swing.Timer;

/**
 * Runs its key frames' actions on the Swing event thread, each when the cycle reaches the frame's
 * time. A cycle lasts as long as the latest frame; repeatCount cycles run (1 by default), or
 * cycles repeat until stop() with INDEFINITE.
 */
public class Timeline extends FXBase {
    public static int VCNT$ = -1;
    public static int VOFF$repeatCount = 0;
    public static int VOFF$keyFrames = 1;
    int VFLGS$0 = 0;
    public FloatVariable loc$repeatCount = FloatVariable.make(1.0F);
    public SequenceVariable<KeyFrame> loc$keyFrames = SequenceVariable.make(TypeInfo.<KeyFrame>getTypeInfo());
    private final List<Timer> timers = new ArrayList<>();

    public static float get$INDEFINITE() {
        return -1.0F;
    }

    /** Starts the cycles over, one Swing timer per frame. */
    public synchronized void play() {
        stop();
        Sequence<? extends KeyFrame> frames = loc$keyFrames.getAsSequence();
        float cycle = 0.0F;
        for (int i = 0; i < frames.size(); i++) {
            cycle = Math.max(cycle, frames.get(i).get$time().toMillis());
        }
        for (int i = 0; i < frames.size(); i++) {
            KeyFrame frame = frames.get(i);
            Timer timer = new Timer(Math.round(cycle), null);
            timer.setInitialDelay(Math.round(frame.get$time().toMillis()));
            int[] runs = {0};
            timer.addActionListener(e -> {
                float repeats = loc$repeatCount.getAsFloat();
                if (repeats != get$INDEFINITE() && ++runs[0] >= repeats) {
                    timer.stop();
                }
                if (frame.get$action() != null) {
                    frame.get$action().invoke();
                }
            });
            timers.add(timer);
            timer.start();
        }
    }

    /** Stops every frame's timer; a tick already queued does not run. */
    public synchronized void stop() {
        for (Timer timer : timers) {
            timer.stop();
        }
        timers.clear();
    }

    public static int VCNT$() {
        if (VCNT$ == -1) {
            VCNT$ = FXBase.VCNT$() + 2;
            VOFF$repeatCount = VCNT$ - 2;
            VOFF$keyFrames = VCNT$ - 1;
        }
        return VCNT$;
    }

    public int count$() {
        return VCNT$();
    }

    public float set$repeatCount(float value) {
        VFLGS$0 |= 1;
        return loc$repeatCount.setAsFloat(value);
    }

    public SequenceVariable<KeyFrame> loc$keyFrames() {
        return loc$keyFrames;
    }

    @Override
    public void applyDefaults$(int varNum$) {
        switch (varNum$ - VCNT$) {
            case -2:
                if ((VFLGS$0 & 1) == 0) {
                    loc$repeatCount.setDefault();
                }
                return;
            case -1:
                return;
            default:
                super.applyDefaults$(varNum$);
        }
    }

    @Override
    public Location loc$(int varNum$) {
        switch (varNum$ - VCNT$) {
            case -2:
                return loc$repeatCount;
            case -1:
                return loc$keyFrames;
            default:
                return super.loc$(varNum$);
        }
    }

    public Timeline(boolean dummy) {
        super(dummy);
    }
}
