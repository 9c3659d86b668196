/*
 * Makes `component` a drag source: when AWT recognizes a drag gesture on it, a copy-or-move drag
 * carrying a fixed string starts, and every drag-source event is printed. The two script
 * variables, `component` and `onDrop`, live in fields whose setters record assignment as bits in
 * VFLGS$0, and each variable is addressed by an offset that VCNT$() computes. userInit$ does all
 * the wiring: it builds the nested logger and gesture starter, creates a private DragSource and
 * attaches a recognizer to whatever `component` holds at that moment.
 */
package torvalio.util;

import com.sun.javafx.runtime.annotation.Public;
import com.sun.javafx.runtime.annotation.PublicInitable;
import com.sun.javafx.runtime.annotation.ScriptPrivate;
import com.sun.javafx.runtime.annotation.SourceName;
import com.sun.javafx.runtime.annotation.Static;

import java.awt.Component;

@Public public class DragCatcher extends com.sun.javafx.runtime.FXBase implements com.sun.javafx.runtime.FXObject {

    /**
     * -1 means the count is not yet computed; VCNT$() fills it in on first call.
     */
    public static int VCNT$ = -1;
    /**
     * The offsets stay 0 and 1 only until VCNT$() moves them to the last two slots after the base
     * class's variables.
     */
    public static int VOFF$component = 0;
    public static int VOFF$onDrop = 1;

    public static int VCNT$() {
        // With a base count of 5, this sets VCNT$ to 7, `component` to offset 5 and `onDrop` to
        // offset 6.
        if (VCNT$ == -1) { VCNT$ = com.sun.javafx.runtime.FXBase.VCNT$() + 2;
        VOFF$component = VCNT$ - 2;
        VOFF$onDrop = VCNT$ - 1;
        }
        return VCNT$;
    }

    public int count$() {
        return VCNT$();
    }


    /**
     * Bit 0 is set once `component` is assigned and bit 1 once `onDrop` is assigned;
     * isInitialized$ reads these bits.
     */
    int VFLGS$0;
    @PublicInitable @ScriptPrivate @SourceName("component") public Component $component;

    @PublicInitable @ScriptPrivate public Component get$component() {
        return $component;
    }

    @PublicInitable @ScriptPrivate public Component set$component(Component _$value) {
        VFLGS$0 |= 1;
        return $component = _$value;
    }

    @PublicInitable @ScriptPrivate public com.sun.javafx.runtime.location.ObjectVariable<Component> loc$component() {
        // Wraps the field's present value with ObjectVariable.make; loc$ returns this for the
        // `component` offset.
        return com.sun.javafx.runtime.location.ObjectVariable.make($component);
    }

    @PublicInitable @ScriptPrivate @SourceName("onDrop") public com.sun.javafx.functions.Function1<Void, ? super com.sun.javafx.runtime.sequence.Sequence<? extends String>> $onDrop;

    @PublicInitable @ScriptPrivate public com.sun.javafx.functions.Function1<Void, ? super com.sun.javafx.runtime.sequence.Sequence<? extends String>> get$onDrop() {
        return $onDrop;
    }

    @PublicInitable @ScriptPrivate public com.sun.javafx.functions.Function1<Void, ? super com.sun.javafx.runtime.sequence.Sequence<? extends String>> set$onDrop(com.sun.javafx.functions.Function1<Void, ? super com.sun.javafx.runtime.sequence.Sequence<? extends String>> _$value) {
        VFLGS$0 |= 2;
        return $onDrop = _$value;
    }

    @PublicInitable @ScriptPrivate public com.sun.javafx.runtime.location.ObjectVariable<com.sun.javafx.functions.Function1<Void, ? super com.sun.javafx.runtime.sequence.Sequence<? extends String>>> loc$onDrop() {
        return com.sun.javafx.runtime.location.ObjectVariable.make($onDrop);
    }


    @Override public boolean isInitialized$(int VOFF$var) {
        // Converts an absolute offset into this class's local index, which relies on VCNT$ already
        // holding its computed value. With VCNT$ 7, offset 6 gives index 1 and tests mask 2, the
        // bit set$onDrop sets. A negative index belongs to the base class.
        int VOFF = VOFF$var - (VCNT$ - 2);
        if (VOFF < 0) {
            return super.isInitialized$(VOFF$var);
        }
        // Masking keeps the bit position within 0..31, so a single int holds the flags.
        int bit = VOFF & 0x1F;
        int word = VFLGS$0;
        return (word & (1 << bit)) != 0;
    }

    @Override public void applyDefaults$(int VOFF$var) {
        // Own variables map to -2 and -1 here; neither has a default, so nothing is applied for
        // them, and any other offset goes to the base class.
        switch (VOFF$var - VCNT$) {
            case -2: /*component*/
                return;
            case -1: /*onDrop*/
                return;
            default:
                super.applyDefaults$(VOFF$var);return;
        }
    }

    @Override public com.sun.javafx.runtime.location.Location loc$(int VOFF$var) {
        // Uses the same -2/-1 mapping as applyDefaults$ to pick the location.
        switch (VOFF$var - VCNT$) {
            case -2: /*component*/
                return loc$component();
            case -1: /*onDrop*/
                return loc$onDrop();
            default:
                return super.loc$(VOFF$var);
        }
    }

    // Prints every drag source event to the console.
    @Static @ScriptPrivate private static final class DragSourceLogger extends com.sun.javafx.runtime.FXBase implements com.sun.javafx.runtime.FXObject, java.awt.dnd.DragSourceListener {

        /**
         * This class adds no variables, so its count equals the base count.
         */
        public static int VCNT$ = -1;

        public static int VCNT$() {
            if (VCNT$ == -1) { VCNT$ = com.sun.javafx.runtime.FXBase.VCNT$() + 0;
            }
            return VCNT$;
        }

        public int count$() {
            return VCNT$();
        }


        @Public public void dragEnter(java.awt.dnd.DragSourceDragEvent evt) {
            javafx.lang.Builtins.println(java.lang.String.format("dragEnter:%s", evt));

        }

        @Public public void dragOver(java.awt.dnd.DragSourceDragEvent evt) {
            javafx.lang.Builtins.println(java.lang.String.format("dragOver:%s", evt));

        }

        @Public public void dragExit(java.awt.dnd.DragSourceEvent evt) {
            javafx.lang.Builtins.println(java.lang.String.format("dragExit:%s", evt));

        }

        @Public public void dropActionChanged(java.awt.dnd.DragSourceDragEvent evt) {
            javafx.lang.Builtins.println(java.lang.String.format("dropActionChanged:%s", evt));

        }

        @Public public void dragDropEnd(java.awt.dnd.DragSourceDropEvent evt) {
            javafx.lang.Builtins.println(java.lang.String.format("dragDropEnd:%s", evt));

        }


        /**
         * The order is fixed: triggers first, then defaults, then completion.
         */
        public void initialize$() {
            this.addTriggers$();
            this.applyDefaults$();
            this.complete$();
        }

        /**
         * Skips initialize$, so a caller using this constructor must run the three init steps
         * itself, as userInit$ does.
         */
        private DragSourceLogger(final boolean $dummy) {
            super($dummy);
        }

        public DragSourceLogger() {
            this(false);
            initialize$();
        }
        static {
            // Records an init map with no entries, since the class declares no variables of its
            // own.
            DragCatcher.MAP$DragSourceListener$anon36 = com.sun.javafx.runtime.FXBase.makeInitMap$(VCNT$(), new int[] {
            });
        }
    }
    /**
     * Both maps stay null until the matching nested class runs its static initializer.
     */
    static short[] MAP$DragSourceListener$anon36;
    static short[] MAP$DragGestureListener$anon37;

    public static short[] GETMAP$DragSourceListener$anon36() {
        return MAP$DragSourceListener$anon36;
    }

    public static short[] GETMAP$DragGestureListener$anon37() {
        return MAP$DragGestureListener$anon37;
    }


    public void initialize$() {
        this.addTriggers$();
        this.applyDefaults$();
        this.complete$();
    }

    public DragCatcher() {
        this(false);
        initialize$();
    }

    public DragCatcher(final boolean $dummy) {
        super($dummy);
    }

    /**
     * Each instance gets its own DragSource, so the logger sees only drags started through the
     * recognizer made here. `component` is read once, so assigning it later does not move the
     * recognizer.
     */
    @Override public void userInit$() {
        super.userInit$();
        java.awt.dnd.DragGestureListener dragGestureListener = null;
        java.awt.dnd.DragSource dragSource = null;
        java.awt.dnd.DragSourceListener dragSourceListener = null;
        {
            // Built with the dummy constructor, then the same three steps initialize$ would run.
            final DragCatcher.DragSourceLogger dsl = new DragCatcher.DragSourceLogger(true);
            dsl.addTriggers$();
            dsl.applyDefaults$();
            dsl.complete$();
            dragSourceListener = dsl;
        }
        dragSource = new java.awt.dnd.DragSource();
        { if ( dragSource != null) dragSource.addDragSourceListener(dragSourceListener)

            ;
            }
        {
            // The starter becomes the gesture listener for a default recognizer on `component`
            // that allows copy or move.
            final DragCatcher.DragGestureStarter starter = new DragCatcher.DragGestureStarter(true);
            starter.addTriggers$();
            starter.applyDefaults$();
            starter.complete$();
            dragGestureListener = starter;
        }
        { if ( dragSource != null) dragSource.createDefaultDragGestureRecognizer(get$component(), java.awt.dnd.DnDConstants.ACTION_COPY_OR_MOVE, dragGestureListener)

            ;
            }
    }

    // Starts a drag carrying a fixed text whenever a drag gesture is recognized.
    @Static @ScriptPrivate private static final class DragGestureStarter extends com.sun.javafx.runtime.FXBase implements com.sun.javafx.runtime.FXObject, java.awt.dnd.DragGestureListener {

        public static int VCNT$ = -1;

        public static int VCNT$() {
            if (VCNT$ == -1) { VCNT$ = com.sun.javafx.runtime.FXBase.VCNT$() + 0;
            }
            return VCNT$;
        }

        public int count$() {
            return VCNT$();
        }


        /**
         * A null cursor lets AWT pick its default drag cursor. Nothing here catches an
         * InvalidDnDOperationException from startDrag, so it propagates to the caller.
         */
        @Public public void dragGestureRecognized(java.awt.dnd.DragGestureEvent dge) {
            javafx.lang.Builtins.println(java.lang.String.format("dragGestureRecognized:%s", dge));
            // The payload is a constant string, so every drag offers the same text.
            java.awt.datatransfer.StringSelection transferable = new java.awt.datatransfer.StringSelection("dsasrb");
            if ( dge != null) dge.startDrag(null, transferable)

            ;
        }


        public void initialize$() {
            this.addTriggers$();
            this.applyDefaults$();
            this.complete$();
        }

        private DragGestureStarter(final boolean $dummy) {
            super($dummy);
        }

        public DragGestureStarter() {
            this(false);
            initialize$();
        }
        static {
            // An empty init map, as in the logger, because no variables are declared.
            DragCatcher.MAP$DragGestureListener$anon37 = com.sun.javafx.runtime.FXBase.makeInitMap$(VCNT$(), new int[] {
            });
        }
    }
}
