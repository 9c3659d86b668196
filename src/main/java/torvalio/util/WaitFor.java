/*
 * Waits for a Boolean flag and then runs a callback: start builds a JavaFX Timeline that repeats
 * forever with one KeyFrame at 100 ms, and the frame's action checks isDone, stops the timeline
 * and calls action once it is true. isDone is a BooleanVariable from the start, while action stays
 * a plain field until loc$action() creates its location. Timeline and KeyFrame are built in order:
 * addTriggers$, then each variable set or defaulted by slot through an init map, then complete$.
 */
package torvalio.util;

import com.sun.javafx.functions.Function0;
import com.sun.javafx.runtime.FXBase;
import com.sun.javafx.runtime.FXObject;
import com.sun.javafx.runtime.TypeInfo;
import com.sun.javafx.runtime.annotation.Public;
import com.sun.javafx.runtime.annotation.SourceName;
import com.sun.javafx.runtime.location.BooleanVariable;
import com.sun.javafx.runtime.location.Location;
import com.sun.javafx.runtime.location.ObjectVariable;
import com.sun.javafx.runtime.location.SequenceVariable;
import com.sun.javafx.runtime.sequence.Sequences;

import javafx.animation.KeyFrame;
import javafx.animation.Timeline;
import javafx.lang.Duration;

@Public
public class WaitFor extends FXBase implements FXObject {
    public static int VCNT$ = -1;
    public static int VOFF$isDone = 0;
    public static int VOFF$action = 1;
    int VFLGS$0 = 0;
    @Public
    @SourceName("isDone")
    public BooleanVariable loc$isDone = BooleanVariable.make();
    @Public
    @SourceName("action")
    public Function0<Void> $action = null;
    @Public
    @SourceName("action")
    public ObjectVariable<Function0<Void>> loc$action;
    /**
     * Cached maps from a class's variable slots to the case numbers used in start, built on first
     * use by the GETMAP$ methods.
     */
    static short[] MAP$javafx$animation$Timeline;
    static short[] MAP$javafx$animation$KeyFrame;

    /**
     * Polls isDone every 100ms; once it is true, stops polling and invokes action.
     */
    @Public
    public void start() {
        // Each call makes its own timeline, so calling start twice leaves two pollers, and action
        // runs once per timeline when isDone turns true.
        ObjectVariable<Timeline> timeline = ObjectVariable.make();
        Timeline timelineObj = new Timeline(true);
        timelineObj.addTriggers$();
        // count$ gives the total slots, inherited ones included, so the loop visits every Timeline
        // variable.
        int timelineCount = timelineObj.count$();
        short[] timelineMap = GETMAP$javafx$animation$Timeline();
        for (int timelineVar = 0; timelineVar < timelineCount; timelineVar++) {
            // Cases 1 and 2 match the first and second offsets passed to makeInitMap$, repeatCount
            // and keyFrames; every other Timeline variable gets its default.
            switch (timelineMap[timelineVar]) {
                case 1:
                    {
                        timelineObj.set$repeatCount(Timeline.get$INDEFINITE());
                        break;
                    }
                case 2:
                    {
                        // The key frame is fully built and completed before it is stored as the
                        // single element of keyFrames.
                        SequenceVariable variable = timelineObj.loc$keyFrames();
                        TypeInfo typeInfo = TypeInfo.getTypeInfo();
                        KeyFrame keyFrame = new KeyFrame(true);
                        keyFrame.addTriggers$();
                        int keyFrameCount = keyFrame.count$();
                        short[] keyFrameMap = GETMAP$javafx$animation$KeyFrame();
                        for (int keyFrameVar = 0; keyFrameVar < keyFrameCount; keyFrameVar++) {
                            switch (keyFrameMap[keyFrameVar]) {
                                case 1:
                                    {
                                        keyFrame.set$time(Duration.valueOf(100.0F));
                                        break;
                                    }
                                case 2:
                                    {
                                        keyFrame.set$action(new Function0<Void>() {
                                            @com.sun.javafx.runtime.annotation.Package
                                            public void lambda() {
                                                // While isDone is false the frame does nothing and
                                                // the timeline fires again 100 ms later; the first
                                                // true check stops the timeline before calling
                                                // action.
                                                if (WaitFor.this.get$isDone()) {
                                                    if (timelineObj != null) {
                                                        timelineObj.stop();
                                                    }
                                                    // A null action is skipped, so with no action set
                                                    // the timeline just stops.
                                                    if (WaitFor.this.get$action() != null) {
                                                        WaitFor.this.get$action().invoke();
                                                    }
                                                }
                                            }

                                            public Void invokeLambda() {
                                                lambda();
                                                return null;
                                            }

                                            // invoke and invokeLambda only run lambda and return
                                            // null, as Function0<Void> requires.
                                            public Void invoke() {
                                                return invokeLambda();
                                            }
                                        });
                                        break;
                                    }
                                default:
                                    keyFrame.applyDefaults$(keyFrameVar);
                                    break;
                            }
                        }
                        keyFrame.complete$();
                        variable.setAsSequence(Sequences.singleton(typeInfo, keyFrame));
                        break;
                    }
                default:
                    timelineObj.applyDefaults$(timelineVar);
                    break;
            }
        }
        // The timeline is completed before play, so repeatCount and keyFrames are in place when it
        // starts.
        timelineObj.complete$();
        timeline.set(timelineObj);
        if (timeline.get() != null) {
            timeline.get().play();
        }
    }

    public static int VCNT$() {
        if (VCNT$ == -1) {
            // isDone takes slot n and action n+1, where n is FXBase's count.
            VCNT$ = FXBase.VCNT$() + 2;
            VOFF$isDone = VCNT$ - 2;
            VOFF$action = VCNT$ - 1;
        }
        return VCNT$;
    }

    public int count$() {
        return VCNT$();
    }

    @Public
    public boolean get$isDone() {
        return loc$isDone.getAsBoolean();
    }

    @Public
    public boolean set$isDone(boolean value) {
        // Bit 0 marks isDone assigned, keeping applyDefaults$ from resetting it.
        VFLGS$0 |= 1;
        return loc$isDone.setAsBoolean(value);
    }

    @Public
    public BooleanVariable loc$isDone() {
        return loc$isDone;
    }

    @Public
    public Function0<Void> get$action() {
        if (loc$action != null) {
            return loc$action.get();
        }
        return $action;
    }

    @Public
    public Function0<Void> set$action(Function0<Void> value) {
        VFLGS$0 |= 2;
        if (loc$action != null) {
            return loc$action.set(value);
        }
        $action = value;
        return value;
    }

    @Public
    public ObjectVariable<Function0<Void>> loc$action() {
        if (loc$action == null) {
            loc$action = ObjectVariable.make($action);
        }
        return loc$action;
    }

    @Override
    public boolean isInitialized$(int varNum$) {
        // Local 0 is isDone (bit 0), local 1 is action (bit 1).
        int varLocalNum$ = varNum$ - (VCNT$ - 2);
        if (varLocalNum$ < 0) {
            return super.isInitialized$(varNum$);
        }
        int varBit$ = varLocalNum$ & 0x1f;
        int varWord$ = VFLGS$0;
        return (varWord$ & 1 << varBit$) != 0;
    }

    @Override
    public void applyDefaults$(int varNum$) {
        switch (varNum$ - VCNT$) {
            case -2:
                // isDone's location is made with the field, so only the set flag is checked;
                // action also needs its location to exist.
                if ((VFLGS$0 & 1) == 0) {
                    loc$isDone.setDefault();
                }
                return;
            case -1:
                if ((VFLGS$0 & 2) == 0 && loc$action != null) {
                    loc$action.setDefault();
                }
                return;
            default:
                super.applyDefaults$(varNum$);
                return;
        }
    }

    @Override
    public Location loc$(int varNum$) {
        switch (varNum$ - VCNT$) {
            case -2:
                return loc$isDone();
            case -1:
                return loc$action();
            default:
                return super.loc$(varNum$);
        }
    }

    public static short[] GETMAP$javafx$animation$Timeline() {
        // E.g. the Timeline map is sized by Timeline.VCNT$() and marks Timeline.VOFF$repeatCount
        // and VOFF$keyFrames for cases 1 and 2 in start.
        return MAP$javafx$animation$Timeline == null
                ? (MAP$javafx$animation$Timeline = FXBase.makeInitMap$(Timeline.VCNT$(),
                new int[]{Timeline.VOFF$repeatCount, Timeline.VOFF$keyFrames})) : MAP$javafx$animation$Timeline;
    }

    public static short[] GETMAP$javafx$animation$KeyFrame() {
        return MAP$javafx$animation$KeyFrame == null
                ? (MAP$javafx$animation$KeyFrame = FXBase.makeInitMap$(KeyFrame.VCNT$(),
                new int[]{KeyFrame.VOFF$time, KeyFrame.VOFF$action})) : MAP$javafx$animation$KeyFrame;
    }

    public void initialize$() {
        addTriggers$();
        applyDefaults$();
        complete$();
    }

    /**
     * Runs initialize$ right away; WaitFor(boolean) skips it.
     */
    public WaitFor() {
        this(false);
        initialize$();
    }

    public WaitFor(boolean dummy) {
        super(dummy);
    }
}
