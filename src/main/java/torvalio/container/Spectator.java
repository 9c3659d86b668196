/*
 * Wraps a JamTop panel bound to this object's content, as Sizer does, and forwards the panel's
 * mouse events to five optional script functions. userInit$ builds the panel, then defines a local
 * MouseListener class and registers one instance of it on the panel's Swing component. On each
 * callback the listener reads the matching function from the outer Spectator and invokes it with
 * the event if it is not null. Because the function is read at event time, assigning clicked,
 * entered, exited, pressed or released after initialization takes effect on the next event. Each
 * function lives in a plain field until its loc$ accessor is first called, and from then on in an
 * ObjectVariable.
 */
package torvalio.container;

import com.sun.javafx.functions.Function1;
import com.sun.javafx.runtime.FXBase;
import com.sun.javafx.runtime.FXObject;
import com.sun.javafx.runtime.TypeInfo;
import com.sun.javafx.runtime.annotation.Public;
import com.sun.javafx.runtime.annotation.ScriptPrivate;
import com.sun.javafx.runtime.annotation.SourceName;
import com.sun.javafx.runtime.annotation.Static;
import com.sun.javafx.runtime.location.Location;
import com.sun.javafx.runtime.location.ObjectVariable;
import com.sun.javafx.runtime.location.SequenceVariable;

import torvalio.data.DataTree;
import torvalio.interop.UIComponent;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JComponent;

@Public
public class Spectator extends UIComponent implements FXObject {
    @SourceName("panel")
    @ScriptPrivate
    public JamTop $torvalio$container$Spectator$panel = null;

    /**
     * Bound one way into the panel's content during userInit$.
     */
    @SourceName("content")
    @Public
    public ObjectVariable<UIComponent> loc$content = ObjectVariable.<UIComponent>make();

    /**
     * Invoked with the MouseEvent when the panel is clicked. When it is null, the click is
     * ignored.
     */
    @SourceName("clicked")
    @Public
    public Function1<Void, ? super MouseEvent> $clicked = null;

    @SourceName("entered")
    @Public
    public Function1<Void, ? super MouseEvent> $entered = null;

    @SourceName("exited")
    @Public
    public Function1<Void, ? super MouseEvent> $exited = null;

    @SourceName("pressed")
    @Public
    public Function1<Void, ? super MouseEvent> $pressed = null;

    @SourceName("released")
    @Public
    public Function1<Void, ? super MouseEvent> $released = null;

    @Override
    public void userInit$() {
        final Spectator self = this;
        super.userInit$();
        // Uses the same manual initialization as Sizer: triggers first, then a binding for the
        // content slot and defaults for every other slot, then complete$.
        JamTop jtop = new JamTop(true);
        jtop.addTriggers$();
        final int count = jtop.count$();
        final int contentOffset = JamTop.VOFF$content;
        for (int i = 0; i < count; i++) {
            if (i == contentOffset) {
                jtop.loc$content().bind(false, loc$content());
            } else {
                jtop.applyDefaults$(i);
            }
        }
        jtop.complete$();
        // Must be stored before the listener is registered below, because registration reads the
        // component through this field.
        self.set$torvalio$container$Spectator$panel(jtop);
        // Forwards mouse events of the panel to the script-level handlers
        @Static
        final @ScriptPrivate class MouseHandler extends FXBase implements FXObject, MouseListener {
            final public Spectator getOuter() {
                return outer;
            }

            final private Spectator outer;

            @Public
            public void mouseClicked(MouseEvent e) {
                final MouseHandler self = this;
                // The getter runs twice, once for the null check and once for the call, so each
                // read sees the current value, whether it comes from the plain field or from the
                // variable.
                if (self.getOuter().get$clicked() != null) {
                    // Function1.invoke receives the original Swing event unchanged. The Void
                    // result is discarded.
                    self.getOuter().get$clicked().invoke(e);
                }
            }

            @Public
            public void mouseEntered(MouseEvent e) {
                final MouseHandler self = this;
                if (self.getOuter().get$entered() != null) {
                    self.getOuter().get$entered().invoke(e);
                }
            }

            @Public
            public void mouseExited(MouseEvent e) {
                final MouseHandler self = this;
                if (self.getOuter().get$exited() != null) {
                    self.getOuter().get$exited().invoke(e);
                }
            }

            @Public
            public void mousePressed(MouseEvent e) {
                final MouseHandler self = this;
                if (self.getOuter().get$pressed() != null) {
                    self.getOuter().get$pressed().invoke(e);
                }
            }

            @Public
            public void mouseReleased(MouseEvent e) {
                final MouseHandler self = this;
                if (self.getOuter().get$released() != null) {
                    self.getOuter().get$released().invoke(e);
                }
            }

            // Generated methods, constructors, and attributes

            public static int VCNT$() {
                if (VCNT$ == -1) VCNT$ = FXBase.VCNT$() + 0;
                return VCNT$;
            }

            @Override
            public int count$() {
                return VCNT$();
            }

            public static int VCNT$ = -1;

            static {
                // Runs when MouseHandler is loaded. It stores an init map built for its zero extra
                // variables into Spectator's static field, which GETMAP$MouseListener$anon3
                // returns.
                Spectator.MAP$MouseListener$anon3 = FXBase.makeInitMap$(MouseHandler.VCNT$(), new int[]{});
            }

            public void initialize$() {
                addTriggers$();
                applyDefaults$();
                complete$();
            }

            /**
             * Called below with dummy set to true, so the caller must run addTriggers$,
             * applyDefaults$ and complete$ itself.
             */
            public MouseHandler(final Spectator outer, boolean dummy) {
                super(dummy);
                this.outer = outer;
            }
        }
        final MouseHandler handler = new MouseHandler(self, true);
        handler.addTriggers$();
        handler.applyDefaults$();
        handler.complete$();
        MouseListener listener = handler;
        {
            // If the panel or its component is null, no listener is added, and none of the five
            // functions will ever be called for this instance.
            final JComponent comp = self.get$torvalio$container$Spectator$panel() != null ? self.get$torvalio$container$Spectator$panel().getJComponent() : null;
            if (comp != null) {
                comp.addMouseListener(listener);
            }
        }
    }

    @Override
    @Public
    public JComponent getJComponent() {
        final Spectator self = this;
        return self.get$torvalio$container$Spectator$panel() != null ? self.get$torvalio$container$Spectator$panel().getJComponent() : null;
    }

    @Override
    @Public
    public boolean highlight(String text) {
        final Spectator self = this;
        return self.get$torvalio$container$Spectator$panel() != null ? self.get$torvalio$container$Spectator$panel().highlight(text) : false;
    }

    @Override
    @Public
    public DataTree gather() {
        final Spectator self = this;
        DataTree me = null;
        final DataTree tree = new DataTree(true);
        tree.addTriggers$();
        final int count = tree.count$();
        final int nameOffset = DataTree.VOFF$name;
        for (int i = 0; i < count; i++) {
            if (i == nameOffset) {
                tree.set$name("Spectator");
            } else {
                tree.applyDefaults$(i);
            }
        }
        tree.complete$();
        me = tree;
        final DataTree child = me != null ? me.node("content") : null;
        (child != null ? child.loc$children() : SequenceVariable.<DataTree>make(TypeInfo.<DataTree>getTypeInfo(), TypeInfo.<DataTree>getTypeInfo().emptySequence)).insert(self.get$content() != null ? self.get$content().gather() : null);
        return me;
    }

    // Generated methods, constructors, and attributes

    public static int VCNT$() {
        // Same pattern as Sizer with seven slots. For example, an inherited count of 5 gives VCNT$
        // 12, with panel through released at offsets 5 to 11.
        if (VCNT$ == -1) {
            VCNT$ = UIComponent.VCNT$() + 7;
            VOFF$torvalio$container$Spectator$panel = VCNT$ - 7;
            VOFF$content = VCNT$ - 6;
            VOFF$clicked = VCNT$ - 5;
            VOFF$entered = VCNT$ - 4;
            VOFF$exited = VCNT$ - 3;
            VOFF$pressed = VCNT$ - 2;
            VOFF$released = VCNT$ - 1;
        }
        return VCNT$;
    }

    @Override
    public int count$() {
        return Spectator.VCNT$();
    }

    public static int VCNT$ = -1;

    public static int VOFF$torvalio$container$Spectator$panel = 0, VOFF$content = 1, VOFF$clicked = 2, VOFF$entered = 3, VOFF$exited = 4, VOFF$pressed = 5, VOFF$released = 6;

    @ScriptPrivate
    public JamTop get$torvalio$container$Spectator$panel() {
        return $torvalio$container$Spectator$panel;
    }

    @ScriptPrivate
    public JamTop set$torvalio$container$Spectator$panel(JamTop $value) {
        // Bits 0x1 to 0x40 follow slot order: panel, content, clicked, entered, exited, pressed,
        // released.
        initFlags |= 0x1;
        $torvalio$container$Spectator$panel = $value;
        return $value;
    }

    @ScriptPrivate
    public ObjectVariable<JamTop> loc$torvalio$container$Spectator$panel() {
        // Returns a new variable wrapping the current panel on each call. It is not stored.
        return ObjectVariable.<JamTop>make($torvalio$container$Spectator$panel);
    }

    int initFlags = 0x0;

    @Public
    public UIComponent get$content() {
        return loc$content.get();
    }

    @Public
    public UIComponent set$content(UIComponent $value) {
        initFlags |= 0x2;
        return loc$content.set($value);
    }

    @Public
    public ObjectVariable<UIComponent> loc$content() {
        return loc$content;
    }

    @Public
    public Function1<Void, ? super MouseEvent> get$clicked() {
        // Once loc$clicked exists it holds the value, and the plain field is no longer updated.
        if (loc$clicked != null) return this.loc$clicked.get();
        return $clicked;
    }

    @Public
    public Function1<Void, ? super MouseEvent> set$clicked(Function1<Void, ? super MouseEvent> $value) {
        initFlags |= 0x4;
        // Still records the flag when the write goes to the variable, so isInitialized$ reports
        // the slot as set either way.
        if (loc$clicked != null) return this.loc$clicked.set($value);
        return $clicked = $value;
    }

    @Public
    public ObjectVariable<Function1<Void, ? super MouseEvent>> loc$clicked() {
        if (loc$clicked == null) {
            // Created on first request, holding the current plain value. Later reads and writes
            // then go through this variable, so a binding placed on it is seen by the mouse
            // handler.
            loc$clicked = ObjectVariable.make($clicked);
        }
        return loc$clicked;
    }

    /**
     * Null until loc$clicked() is first called, as are the other four handler variables below.
     */
    @SourceName("clicked")
    @Public
    public ObjectVariable<Function1<Void, ? super MouseEvent>> loc$clicked;

    @Public
    public Function1<Void, ? super MouseEvent> get$entered() {
        // Same field-or-variable lookup as get$clicked, here for entered, with flag 0x8.
        if (loc$entered != null) return this.loc$entered.get();
        return $entered;
    }

    @Public
    public Function1<Void, ? super MouseEvent> set$entered(Function1<Void, ? super MouseEvent> $value) {
        initFlags |= 0x8;
        if (loc$entered != null) return this.loc$entered.set($value);
        return $entered = $value;
    }

    @Public
    public ObjectVariable<Function1<Void, ? super MouseEvent>> loc$entered() {
        if (loc$entered == null) {
            loc$entered = ObjectVariable.make($entered);
        }
        return loc$entered;
    }

    @SourceName("entered")
    @Public
    public ObjectVariable<Function1<Void, ? super MouseEvent>> loc$entered;

    @Public
    public Function1<Void, ? super MouseEvent> get$exited() {
        // Same lookup for exited, with flag 0x10 in the setter.
        if (loc$exited != null) return this.loc$exited.get();
        return $exited;
    }

    @Public
    public Function1<Void, ? super MouseEvent> set$exited(Function1<Void, ? super MouseEvent> $value) {
        initFlags |= 0x10;
        if (loc$exited != null) return this.loc$exited.set($value);
        return $exited = $value;
    }

    @Public
    public ObjectVariable<Function1<Void, ? super MouseEvent>> loc$exited() {
        if (loc$exited == null) {
            loc$exited = ObjectVariable.make($exited);
        }
        return loc$exited;
    }

    @SourceName("exited")
    @Public
    public ObjectVariable<Function1<Void, ? super MouseEvent>> loc$exited;

    @Public
    public Function1<Void, ? super MouseEvent> get$pressed() {
        // Same lookup for pressed, with flag 0x20 in the setter.
        if (loc$pressed != null) return this.loc$pressed.get();
        return $pressed;
    }

    @Public
    public Function1<Void, ? super MouseEvent> set$pressed(Function1<Void, ? super MouseEvent> $value) {
        initFlags |= 0x20;
        if (loc$pressed != null) return this.loc$pressed.set($value);
        return $pressed = $value;
    }

    @Public
    public ObjectVariable<Function1<Void, ? super MouseEvent>> loc$pressed() {
        if (loc$pressed == null) {
            loc$pressed = ObjectVariable.make($pressed);
        }
        return loc$pressed;
    }

    @SourceName("pressed")
    @Public
    public ObjectVariable<Function1<Void, ? super MouseEvent>> loc$pressed;

    @Public
    public Function1<Void, ? super MouseEvent> get$released() {
        // Same lookup for released, with flag 0x40 in the setter.
        if (loc$released != null) return this.loc$released.get();
        return $released;
    }

    @Public
    public Function1<Void, ? super MouseEvent> set$released(Function1<Void, ? super MouseEvent> $value) {
        initFlags |= 0x40;
        if (loc$released != null) return this.loc$released.set($value);
        return $released = $value;
    }

    @Public
    public ObjectVariable<Function1<Void, ? super MouseEvent>> loc$released() {
        if (loc$released == null) {
            loc$released = ObjectVariable.make($released);
        }
        return loc$released;
    }

    @SourceName("released")
    @Public
    public ObjectVariable<Function1<Void, ? super MouseEvent>> loc$released;


    @Override
    public boolean isInitialized$(int varNum) {
        // Example with VCNT$ at 12: varNum 7 (clicked) gives diff 2 and bit 0x4, which is the flag
        // set$clicked sets. Lower slots are passed to the superclass.
        int diff$ = varNum - (Spectator.VCNT$ - 7);
        if (diff$ < 0) {
            return super.isInitialized$(varNum);
        }
        int bit = 1 << (diff$ & 31);
        int word = initFlags;
        return (word & bit) != 0;
    }

    @Override
    public void applyDefaults$(int varNum) {
        // Handler defaults reach only variables that already exist. Without one, the plain field
        // keeps its initial null. Content always takes its variable's default unless it was set.
        switch (varNum - Spectator.VCNT$) {
            case -7:
                return;
            case -6:
                if ((initFlags & 0x2) == 0) {
                    loc$content.setDefault();
                }
                return;
            case -5:
                if ((initFlags & 0x4) == 0) {
                    if (loc$clicked != null) {
                        loc$clicked.setDefault();
                    }
                }
                return;
            case -4:
                if ((initFlags & 0x8) == 0) {
                    if (loc$entered != null) {
                        loc$entered.setDefault();
                    }
                }
                return;
            case -3:
                if ((initFlags & 0x10) == 0) {
                    if (loc$exited != null) {
                        loc$exited.setDefault();
                    }
                }
                return;
            case -2:
                if ((initFlags & 0x20) == 0) {
                    if (loc$pressed != null) {
                        loc$pressed.setDefault();
                    }
                }
                return;
            case -1:
                if ((initFlags & 0x40) == 0) {
                    if (loc$released != null) {
                        loc$released.setDefault();
                    }
                }
                return;
            default:
                super.applyDefaults$(varNum);
        }
    }

    @Override
    public Location loc$(int varNum) {
        switch (varNum - Spectator.VCNT$) {
            // Asking for any handler slot here creates its variable through the lazy loc$
            // accessor.
            case -7:
                return loc$torvalio$container$Spectator$panel();
            case -6:
                return loc$content();
            case -5:
                return loc$clicked();
            case -4:
                return loc$entered();
            case -3:
                return loc$exited();
            case -2:
                return loc$pressed();
            case -1:
                return loc$released();
            default:
                return super.loc$(varNum);
        }
    }

    /**
     * Null until MouseHandler is first loaded, which happens in userInit$.
     */
    static short[] MAP$MouseListener$anon3;

    public static short[] GETMAP$MouseListener$anon3() {
        return MAP$MouseListener$anon3;
    }

    @Override
    public void initialize$() {
        addTriggers$();
        applyDefaults$();
        complete$();
    }

    /**
     * Performs the full initialization, while the boolean constructor leaves it to the caller.
     */
    public Spectator() {
        this(false);
        initialize$();
    }

    public Spectator(final boolean dummy) {
        super(dummy);
    }
}
