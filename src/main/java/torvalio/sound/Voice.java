/*
 * Plays one note through the MIDI class and schedules its release on a JavaFX timeline. Four float
 * properties (instrument, pitch, velocity, part) describe the note. Each property is kept in a
 * plain field until a caller asks for its FloatVariable, and from then on every read and write
 * goes through that variable. play() opens the note at once, builds a Timeline holding one
 * KeyFrame whose time is the note length and whose action closes the note, then starts it. The
 * remaining members give the runtime slot numbers, defaults and locations for the four properties,
 * and VFLGS$0 records which of them have been set.
 */
package torvalio.sound;

import com.sun.javafx.functions.Function0;
import com.sun.javafx.runtime.FXBase;
import com.sun.javafx.runtime.FXObject;
import com.sun.javafx.runtime.TypeInfo;
import com.sun.javafx.runtime.annotation.Public;
import com.sun.javafx.runtime.annotation.SourceName;
import com.sun.javafx.runtime.location.FloatVariable;
import com.sun.javafx.runtime.location.Location;
import com.sun.javafx.runtime.location.SequenceVariable;
import com.sun.javafx.runtime.sequence.Sequences;

import javafx.animation.KeyFrame;
import javafx.animation.Timeline;
import javafx.lang.Duration;

@Public
public class Voice extends FXBase implements FXObject {
    /**
     * Total variable slots of this class, inherited ones included; it stays -1 until VCNT$()
     * computes it, and the VOFF$ fields are overwritten there with the real slot numbers.
     */
    public static int VCNT$ = -1;
    public static int VOFF$instrument = 0;
    public static int VOFF$pitch = 1;
    public static int VOFF$velocity = 2;
    public static int VOFF$part = 3;
    /**
     * One bit per property, set by its setter: 1 for instrument, 2 for pitch, 4 for velocity and 8
     * for part. applyDefaults$ skips any property whose bit is already set.
     */
    int VFLGS$0 = 0;
    @Public
    @SourceName("instrument")
    public float $instrument = 0.0F;
    @Public
    @SourceName("instrument")
    public FloatVariable loc$instrument;
    @Public
    @SourceName("pitch")
    public float $pitch = 0.0F;
    @Public
    @SourceName("pitch")
    public FloatVariable loc$pitch;
    @Public
    @SourceName("velocity")
    public float $velocity = 0.0F;
    @Public
    @SourceName("velocity")
    public FloatVariable loc$velocity;
    @Public
    @SourceName("part")
    public float $part = 0.0F;
    @Public
    @SourceName("part")
    public FloatVariable loc$part;
    /**
     * Cached init map for KeyFrame, built by the first call to GETMAP$javafx$animation$KeyFrame.
     */
    static short[] MAP$javafx$animation$KeyFrame;

    @Public
    public void play(float playTempo) {
        // These are FloatVariables rather than plain locals so that the key-frame action created
        // below can read them when it runs later.
        FloatVariable notePitch = FloatVariable.make();
        FloatVariable noteId = FloatVariable.make();
        float tempo = playTempo;
        // An instrument outside 0 to 127 is written back as 0 through the setter, so the object
        // keeps the corrected value and its set bit afterwards; the part check below works the
        // same way.
        if (get$instrument() < 0.0F || get$instrument() > 127.0F) {
            set$instrument(0.0F);
        }
        // A part below 1, including 0 and negative values, becomes 4, so the divisor used for the
        // duration is always at least 1, a whole note.
        if (get$part() < 1.0F) {
            set$part(4.0F);
        }
        // Only the local copy changes, so a zero or negative tempo plays at 120 beats per minute
        // without altering anything stored.
        if (tempo <= 0.0F) {
            tempo = 120.0F;
        }
        // Velocity is a fraction scaled to the MIDI range and truncated by the int cast: 1.0 gives
        // 127, while 0.5 gives 63.5 and so 63. The value openNote returns is kept as the id that
        // closeNote needs later.
        noteId.setAsFloat(MIDI.openNote((int) get$instrument(), (int) get$pitch(), (int) (127.0F * get$velocity())));
        notePitch.setAsFloat(get$pitch());
        // The true argument defers initialization, so the loop below can fill keyFrames between
        // addTriggers$ and complete$ while every other slot takes its default.
        Timeline timeline = new Timeline(true);
        timeline.addTriggers$();
        int timelineCount = timeline.count$();
        int keyFramesOffset = Timeline.VOFF$keyFrames;
        for (int timelineVar = 0; timelineVar < timelineCount; timelineVar++) {
            if (timelineVar == keyFramesOffset) {
                SequenceVariable variable = timeline.loc$keyFrames();
                TypeInfo typeInfo = TypeInfo.getTypeInfo();
                KeyFrame keyFrame = new KeyFrame(true);
                keyFrame.addTriggers$();
                int keyFrameCount = keyFrame.count$();
                // The map gives 1 for the time slot and 2 for the action slot, in the order of the
                // offsets passed in GETMAP$javafx$animation$KeyFrame; every other slot reads 0 and
                // falls to the default branch.
                short[] keyFrameMap = GETMAP$javafx$animation$KeyFrame();
                for (int keyFrameVar = 0; keyFrameVar < keyFrameCount; keyFrameVar++) {
                    switch (keyFrameMap[keyFrameVar]) {
                        case 1:
                            {
                                // length of a whole note (four beats) in ms, divided by the note part
                                keyFrame.set$time(Duration.valueOf(240000.0F / tempo / get$part()));
                                break;
                            }
                        case 2:
                            {
                                keyFrame.set$action(new Function0<Void>() {
                                    @com.sun.javafx.runtime.annotation.Package
                                    public void lambda() {
                                        // Releases the note when the frame's time is reached,
                                        // using the pitch and id that were captured before the
                                        // timeline started.
                                        MIDI.closeNote((int) notePitch.getAsFloat(), (int) noteId.getAsFloat());
                                    }

                                    public Void invokeLambda() {
                                        lambda();
                                        return null;
                                    }

                                    public Object invoke() {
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
                // The single frame replaces the whole keyFrames sequence.
                variable.setAsSequence(Sequences.singleton(typeInfo, keyFrame));
            } else {
                timeline.applyDefaults$(timelineVar);
            }
        }
        timeline.complete$();
        timeline.play();
    }

    /**
     * Computed once, with this class's four slots placed after the parent's: if the parent has n
     * slots, instrument is n, pitch n+1, velocity n+2, part n+3, and the count is n+4.
     */
    public static int VCNT$() {
        if (VCNT$ == -1) {
            VCNT$ = FXBase.VCNT$() + 4;
            VOFF$instrument = VCNT$ - 4;
            VOFF$pitch = VCNT$ - 3;
            VOFF$velocity = VCNT$ - 2;
            VOFF$part = VCNT$ - 1;
        }
        return VCNT$;
    }

    public int count$() {
        return VCNT$();
    }

    /**
     * Reads the FloatVariable once loc$instrument() has created it and the plain field before
     * that; the other three getters follow the same pattern.
     */
    @Public
    public float get$instrument() {
        if (loc$instrument != null) {
            return loc$instrument.getAsFloat();
        }
        return $instrument;
    }

    /**
     * Marks the property as set before writing, so a later applyDefaults$ leaves the value alone.
     */
    @Public
    public float set$instrument(float value) {
        VFLGS$0 |= 1;
        if (loc$instrument != null) {
            return loc$instrument.setAsFloat(value);
        }
        $instrument = value;
        return value;
    }

    /**
     * Created lazily and seeded with the current field value; after this point the field is no
     * longer read or written.
     */
    @Public
    public FloatVariable loc$instrument() {
        if (loc$instrument == null) {
            loc$instrument = FloatVariable.make($instrument);
        }
        return loc$instrument;
    }

    @Public
    public float get$pitch() {
        if (loc$pitch != null) {
            return loc$pitch.getAsFloat();
        }
        return $pitch;
    }

    @Public
    public float set$pitch(float value) {
        VFLGS$0 |= 2;
        if (loc$pitch != null) {
            return loc$pitch.setAsFloat(value);
        }
        $pitch = value;
        return value;
    }

    @Public
    public FloatVariable loc$pitch() {
        if (loc$pitch == null) {
            loc$pitch = FloatVariable.make($pitch);
        }
        return loc$pitch;
    }

    @Public
    public float get$velocity() {
        if (loc$velocity != null) {
            return loc$velocity.getAsFloat();
        }
        return $velocity;
    }

    @Public
    public float set$velocity(float value) {
        VFLGS$0 |= 4;
        if (loc$velocity != null) {
            return loc$velocity.setAsFloat(value);
        }
        $velocity = value;
        return value;
    }

    @Public
    public FloatVariable loc$velocity() {
        if (loc$velocity == null) {
            loc$velocity = FloatVariable.make($velocity);
        }
        return loc$velocity;
    }

    @Public
    public float get$part() {
        if (loc$part != null) {
            return loc$part.getAsFloat();
        }
        return $part;
    }

    @Public
    public float set$part(float value) {
        VFLGS$0 |= 8;
        if (loc$part != null) {
            return loc$part.setAsFloat(value);
        }
        $part = value;
        return value;
    }

    @Public
    public FloatVariable loc$part() {
        if (loc$part == null) {
            loc$part = FloatVariable.make($part);
        }
        return loc$part;
    }

    /**
     * Depends on the static VCNT$ having been computed already. varLocalNum$ is the slot's index
     * among this class's four slots; for pitch it is 1, so bit 1 << 1 = 2 is tested, which matches
     * set$pitch. Negative values belong to the parent.
     */
    @Override
    public boolean isInitialized$(int varNum$) {
        int varLocalNum$ = varNum$ - (VCNT$ - 4);
        if (varLocalNum$ < 0) {
            return super.isInitialized$(varNum$);
        }
        int varBit$ = varLocalNum$ & 0x1f;
        int varWord$ = VFLGS$0;
        return (varWord$ & 1 << varBit$) != 0;
    }

    /**
     * The defaults are instrument 0, pitch 70, velocity 1 and part 4, and each one is written only
     * if that property's setter has not already run.
     */
    @Override
    public void applyDefaults$(int varNum$) {
        Voice receiver$ = this;
        switch (varNum$ - VCNT$) {
            case -4:
                if ((VFLGS$0 & 1) == 0) {
                    receiver$.set$instrument(0.0F);
                }
                return;
            case -3:
                if ((VFLGS$0 & 2) == 0) {
                    receiver$.set$pitch(70.0F);
                }
                return;
            case -2:
                if ((VFLGS$0 & 4) == 0) {
                    receiver$.set$velocity(1.0F);
                }
                return;
            case -1:
                if ((VFLGS$0 & 8) == 0) {
                    receiver$.set$part(4.0F);
                }
                return;
            default:
                super.applyDefaults$(varNum$);
                return;
        }
    }

    /**
     * Maps a slot number to its FloatVariable, creating the variable if needed, using the same
     * offsets as applyDefaults$.
     */
    @Override
    public Location loc$(int varNum$) {
        switch (varNum$ - VCNT$) {
            case -4:
                return loc$instrument();
            case -3:
                return loc$pitch();
            case -2:
                return loc$velocity();
            case -1:
                return loc$part();
            default:
                return super.loc$(varNum$);
        }
    }

    /**
     * Built once and cached in the static field; it marks KeyFrame's time and action slots so that
     * play() can tell them apart.
     */
    public static short[] GETMAP$javafx$animation$KeyFrame() {
        return MAP$javafx$animation$KeyFrame == null
                ? (MAP$javafx$animation$KeyFrame = FXBase.makeInitMap$(KeyFrame.VCNT$(),
                new int[]{KeyFrame.VOFF$time, KeyFrame.VOFF$action})) : MAP$javafx$animation$KeyFrame;
    }

    /**
     * The order matters: triggers come first, then defaults for unset properties, then completion.
     */
    public void initialize$() {
        addTriggers$();
        applyDefaults$();
        complete$();
    }

    /**
     * Runs full initialization straight away, so a Voice built this way already holds its
     * defaults.
     */
    public Voice() {
        this(false);
        initialize$();
    }

    /**
     * Skips initialization, so the caller must run addTriggers$, set values or defaults, and then
     * call complete$ itself, as play() does for Timeline and KeyFrame.
     */
    public Voice(boolean dummy) {
        super(dummy);
    }
}
