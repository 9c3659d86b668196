/*
 * Makes `component` an AWT drop target and reports each drop to `onDrop` as a sequence of strings:
 * the absolute paths of dropped files or the dropped text. userInit$ creates a DropHandler that
 * keeps a reference to this instance and registers it through a new DropTarget on `component`. The
 * handler looks up `onDrop` through that reference on every drop, so it picks up reassignments
 * made after setup. Variables are stored, flagged and addressed by offset through VCNT$(),
 * isInitialized$, applyDefaults$ and loc$.
 */
package torvalio.util;

import com.sun.javafx.runtime.TypeInfo;
import com.sun.javafx.runtime.annotation.Public;
import com.sun.javafx.runtime.annotation.PublicInitable;
import com.sun.javafx.runtime.annotation.ScriptPrivate;
import com.sun.javafx.runtime.annotation.SourceName;
import com.sun.javafx.runtime.annotation.Static;

import java.awt.Component;

@Public public class DropCatcher extends com.sun.javafx.runtime.FXBase implements com.sun.javafx.runtime.FXObject {

    /**
     * Stays -1 until VCNT$() first computes the count.
     */
    public static int VCNT$ = -1;
    public static int VOFF$component = 0;
    public static int VOFF$onDrop = 1;

    public static int VCNT$() {
        // Own variables take the last two slots: with a base count of 3, `component` is 3 and
        // `onDrop` is 4.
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
     * Assignment flags: 1 for `component`, 2 for `onDrop`.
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
        // With VCNT$ 5, offset 4 gives index 1, so the mask is 2, the bit set$onDrop sets.
        // Negative indices go to the base class.
        int VOFF = VOFF$var - (VCNT$ - 2);
        if (VOFF < 0) {
            return super.isInitialized$(VOFF$var);
        }
        int bit = VOFF & 0x1F;
        int word = VFLGS$0;
        return (word & (1 << bit)) != 0;
    }

    @Override public void applyDefaults$(int VOFF$var) {
        switch (VOFF$var - VCNT$) {
            // Neither variable has a default value, so these cases do nothing.
            case -2: /*component*/
                return;
            case -1: /*onDrop*/
                return;
            default:
                super.applyDefaults$(VOFF$var);return;
        }
    }

    @Override public com.sun.javafx.runtime.location.Location loc$(int VOFF$var) {
        switch (VOFF$var - VCNT$) {
            case -2: /*component*/
                return loc$component();
            case -1: /*onDrop*/
                return loc$onDrop();
            default:
                return super.loc$(VOFF$var);
        }
    }

    // Collects dropped file paths or text and passes them to onDrop.
    @Static @ScriptPrivate private static final class DropHandler extends com.sun.javafx.runtime.FXBase implements com.sun.javafx.runtime.FXObject, java.awt.dnd.DropTargetListener {

        public static int VCNT$ = -1;
        /**
         * Back-reference to the owning DropCatcher, passed in the constructor; drop reads `onDrop`
         * through it.
         */
        public DropCatcher accessOuterField$;

        public static int VCNT$() {
            if (VCNT$ == -1) { VCNT$ = com.sun.javafx.runtime.FXBase.VCNT$() + 0;
            }
            return VCNT$;
        }

        public int count$() {
            return VCNT$();
        }


        /**
         * The drag-progress callbacks do nothing; accepting or rejecting happens only in drop.
         */
        @Public public void dragEnter(java.awt.dnd.DropTargetDragEvent e) {
        }

        @Public public void dragOver(java.awt.dnd.DropTargetDragEvent e) {
        }

        @Public public void dragExit(java.awt.dnd.DropTargetEvent e) {
        }

        @Public public void dropActionChanged(java.awt.dnd.DropTargetDragEvent e) {
        }

        @Public public void drop(java.awt.dnd.DropTargetDropEvent e) {
            // Starts empty, so a rejected drop still reaches `onDrop`, with an empty sequence.
            final com.sun.javafx.runtime.location.SequenceVariable<String> values = com.sun.javafx.runtime.location.SequenceVariable.make(TypeInfo.String);
            values.setAsSequence(TypeInfo.String.emptySequence);
            try {
                java.lang.String value = "";
                {
                    java.awt.datatransfer.Transferable t = e != null ? e.getTransferable() : null;
                    // The file list is checked first, so when both flavors are offered only file
                    // paths are collected.
                    if ( t != null ? t.isDataFlavorSupported(java.awt.datatransfer.DataFlavor.javaFileListFlavor) : false) {
                        java.io.File file = null;
                        int sz = 0;
                        int cnt = 0;
                        java.util.List list = null;
                        {
                            { if ( e != null) e.acceptDrop(java.awt.dnd.DnDConstants.ACTION_COPY)

                                ;
                                }
                            // An UnsupportedFlavorException or IOException from getTransferData
                            // jumps to the catch block, skipping dropComplete and the `onDrop`
                            // call.
                            list = (java.util.List)(t != null ? t.getTransferData(java.awt.datatransfer.DataFlavor.javaFileListFlavor) : null);
                            sz = list != null ? list.size() : 0;
                            // Inserts one path per list entry in list order, with a null entry
                            // becoming the empty string; dropping two files yields a two-element
                            // sequence.
                            for (; cnt < sz; cnt++) {
                                file = (java.io.File)(list != null ? list.get(cnt) : null);
                                final java.lang.String path = file != null ? file.getAbsolutePath() : null;
                                value = path != null ? path : "";
                                values.insert(value);
                            }
                        }
                        {
                            // Signals success only after every path has been collected.
                            final java.awt.dnd.DropTargetContext ctx = e != null ? e.getDropTargetContext() : null;
                            if (ctx != null) ctx.dropComplete(true)

                            ;
                        }
                    } else
                    {
                        if ( t != null ? t.isDataFlavorSupported(java.awt.datatransfer.DataFlavor.stringFlavor) : false) {
                            { if ( e != null) e.acceptDrop(java.awt.dnd.DnDConstants.ACTION_COPY)

                                ;
                                }
                            // Null transfer data ends up as the empty string.
                            final java.lang.Object data = t != null ? t.getTransferData(java.awt.datatransfer.DataFlavor.stringFlavor) : null;
                            final java.lang.String text = data != null ? data.toString() : null;
                            value = text != null ? text : "";
                            {
                                final java.awt.dnd.DropTargetContext ctx = e != null ? e.getDropTargetContext() : null;
                                if (ctx != null) ctx.dropComplete(true)

                                ;
                            }
                            values.insert(value);
                        } else
                        {
                            // Neither flavor matched, so `values` stays empty.
                            if ( e != null) e.rejectDrop()

                            ;
                        }
                    }


                    ;
                }
                // A null `onDrop` means the collected values are dropped silently.
                if (accessOuter$().get$onDrop() != null) {
                    accessOuter$().get$onDrop().invoke(values.getAsSequence());

                    ;
                }
            }
            catch (java.lang.Throwable ex) {
                // Catches every Throwable, including one thrown by `onDrop` itself, and only
                // prints it, so drop never throws.
                if ( ex != null) ex.printStackTrace()

                ;
            }
        }


        public void initialize$() {
            this.addTriggers$();
            this.applyDefaults$();
            this.complete$();
        }

        public DropCatcher accessOuter$() {
            return accessOuterField$;
        }

        /**
         * Skips initialize$; userInit$ runs the init steps after constructing the handler.
         */
        private DropHandler(final DropCatcher accessOuterField$, final boolean $dummy) {
            super($dummy);
            this.accessOuterField$ = accessOuterField$;
        }

        static {
            DropCatcher.MAP$DropTargetListener$anon38 = com.sun.javafx.runtime.FXBase.makeInitMap$(VCNT$(), new int[] {
            });
        }
    }
    /**
     * Null until DropHandler's static initializer runs.
     */
    static short[] MAP$DropTargetListener$anon38;

    public static short[] GETMAP$DropTargetListener$anon38() {
        return MAP$DropTargetListener$anon38;
    }


    public void initialize$() {
        this.addTriggers$();
        this.applyDefaults$();
        this.complete$();
    }

    public DropCatcher() {
        this(false);
        initialize$();
    }

    public DropCatcher(final boolean $dummy) {
        super($dummy);
    }

    @Override public void userInit$() {
        // Captured before super.userInit$ so the handler gets this instance as its outer
        // reference.
        final DropCatcher DropCatcher$this = this;
        super.userInit$();
        java.awt.dnd.DropTarget dropTarget = null;
        java.awt.dnd.DropTargetListener dropHandler = null;
        {
            final DropCatcher.DropHandler dh = new DropCatcher.DropHandler(DropCatcher$this, true);
            dh.addTriggers$();
            dh.applyDefaults$();
            dh.complete$();
            dropHandler = dh;
        }
        // The DropTarget constructor attaches itself to `component`, so the local need not be
        // kept. `component` is read only here, so assigning it later does not move the drop
        // target.
        dropTarget = new java.awt.dnd.DropTarget(get$component(), dropHandler);
    }
}
