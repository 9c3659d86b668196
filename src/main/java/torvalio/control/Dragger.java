/*
 * Wraps one content node in a mouse-blocking Group that the user can drag, and exposes its
 * position as the bindable variables x and y. create builds the Group, binds its translateX and
 * translateY two ways to x and y, and binds its content to content. On mouse press the current x
 * and y are saved in pressedX and pressedY. On each drag event x and y become that saved start
 * plus the drag offset, and through the binding this moves the Group. Variables are addressed by
 * number: VCNT$() places this class's six offsets after the parent's, and bits in VFLGS$0 record
 * which variables have been set.
 */
package torvalio.control;

import com.sun.javafx.functions.Function1;
import com.sun.javafx.runtime.FXBase;
import com.sun.javafx.runtime.FXObject;
import com.sun.javafx.runtime.TypeInfo;
import com.sun.javafx.runtime.annotation.Public;
import com.sun.javafx.runtime.annotation.ScriptPrivate;
import com.sun.javafx.runtime.annotation.SourceName;
import com.sun.javafx.runtime.location.FloatVariable;
import com.sun.javafx.runtime.location.Location;
import com.sun.javafx.runtime.location.ObjectVariable;
import com.sun.javafx.runtime.sequence.BoundSequences;

import javafx.scene.CustomNode;
import javafx.scene.Group;
import javafx.scene.Node;
import javafx.scene.input.MouseEvent;

/** 
 * Allows tracking of moving an item.
 */
@Public
public class Dragger extends CustomNode implements FXObject {
    /**
     * -1 marks the count as not yet computed; VCNT$() then rewrites it and every VOFF$ offset
     * below relative to the parent's count.
     */
    public static int VCNT$ = -1;
    public static int VOFF$content = 0;
    public static int VOFF$x = 1;
    public static int VOFF$y = 2;
    public static int VOFF$torvalio$control$Dragger$pressedX = 3;
    public static int VOFF$torvalio$control$Dragger$pressedY = 4;
    public static int VOFF$torvalio$control$Dragger$group = 5;
    /**
     * Bits record which variables have been set: 1 content, 2 x, 4 y, 8 pressedX, 0x10 pressedY,
     * 0x20 group. The setters turn them on, and isInitialized$ and applyDefaults$ read them.
     */
    int VFLGS$0 = 0;
    @Public
    @SourceName("content")
    public ObjectVariable<Node> loc$content = ObjectVariable.make();
    /**
     * Two-way bound to the Group's translateX in create, so writing x moves the node.
     */
    @Public
    @SourceName("x")
    public FloatVariable loc$x = FloatVariable.make();
    @Public
    @SourceName("y")
    public FloatVariable loc$y = FloatVariable.make();
    /**
     * Drag origin, kept as a plain field rather than a variable, captured on mouse press and read
     * on every drag event.
     */
    @ScriptPrivate
    @SourceName("pressedX")
    public float $torvalio$control$Dragger$pressedX = 0.0F;
    @ScriptPrivate
    @SourceName("pressedY")
    public float $torvalio$control$Dragger$pressedY = 0.0F;
    @ScriptPrivate
    @SourceName("group")
    public Group $torvalio$control$Dragger$group = null;
    /**
     * Built on first use by GETMAP$javafx$scene$Group and reused after that.
     */
    static short[] MAP$javafx$scene$Group;

    /**
     * Builds and returns the draggable Group. It visits every variable number of Group. The map
     * turns the six numbers this class configures into cases 1 to 6, in the order they are listed
     * in GETMAP$javafx$scene$Group. Every other number falls to default and gets Group's own
     * default value.
     */
    @Public
    public Node create() {
        Group group = new Group(true);
        // Triggers are registered before any value is set, the same addTriggers$, defaults,
        // complete$ order that initialize$ uses.
        group.addTriggers$();
        int count = group.count$();
        short[] map = GETMAP$javafx$scene$Group();
        for (int loop = 0; loop < count; loop++) {
            switch (map[loop]) {
                case 1:
                    {
                        // Lets the Group take mouse events, so press and drag reach the handlers
                        // below.
                        group.set$blocksMouse(true);
                        break;
                    }
                case 2:
                    {
                        // The binding works both ways: changing x moves the Group, and a change to
                        // translateX is written back into x.
                        group.loc$translateX().bijectiveBind(loc$x());
                        break;
                    }
                case 3:
                    {
                        group.loc$translateY().bijectiveBind(loc$y());
                        break;
                    }
                case 4:
                    {
                        // The Group's content follows a one-element sequence built from content,
                        // so replacing content swaps the node being dragged.
                        group.loc$content()
                                .bind(false, BoundSequences.singleton(false, TypeInfo.getTypeInfo(), loc$content()));
                        break;
                    }
                case 5:
                    {
                        group.set$onMousePressed(new Function1<Void, MouseEvent>() {
                            @com.sun.javafx.runtime.annotation.Package
                            public void lambda(MouseEvent e) {
                                // Records where the node is when the press starts. Drag offsets
                                // are measured from this point, not from the current position.
                                Dragger.this.set$torvalio$control$Dragger$pressedX(Dragger.this.get$x());
                                Dragger.this.set$torvalio$control$Dragger$pressedY(Dragger.this.get$y());
                            }

                            public Void invoke(MouseEvent event) {
                                lambda(event);
                                return null;
                            }
                        });
                        break;
                    }
                case 6:
                    {
                        group.set$onMouseDragged(new Function1<Void, MouseEvent>() {
                            @com.sun.javafx.runtime.annotation.Package
                            public void lambda(MouseEvent e) {
                                // New position is the press origin plus the total drag offset. For
                                // example, pressed at x=40 and dragged 15 to the right gives x=55.
                                // A null event counts as zero offset, which puts x back at the
                                // origin.
                                Dragger.this.set$x((e != null ? e.get$dragX() : 0.0F)
                                        + Dragger.this.get$torvalio$control$Dragger$pressedX());
                                Dragger.this.set$y((e != null ? e.get$dragY() : 0.0F)
                                        + Dragger.this.get$torvalio$control$Dragger$pressedY());
                            }

                            public Void invoke(MouseEvent event) {
                                lambda(event);
                                return null;
                            }
                        });
                        break;
                    }
                default:
                    group.applyDefaults$(loop);
                    break;
            }
        }
        // Ends initialization only after every variable has been handled in the loop.
        group.complete$();
        // Stores the Group in the private field and returns it as the node's content.
        return set$torvalio$control$Dragger$group(group);
    }

    /**
     * Computed once. If CustomNode.VCNT$() returns N, the count becomes N+6, with content at N, x
     * at N+1, y at N+2, pressedX at N+3, pressedY at N+4 and group at N+5.
     */
    public static int VCNT$() {
        if (VCNT$ == -1) {
            VCNT$ = CustomNode.VCNT$() + 6;
            VOFF$content = VCNT$ - 6;
            VOFF$x = VCNT$ - 5;
            VOFF$y = VCNT$ - 4;
            VOFF$torvalio$control$Dragger$pressedX = VCNT$ - 3;
            VOFF$torvalio$control$Dragger$pressedY = VCNT$ - 2;
            VOFF$torvalio$control$Dragger$group = VCNT$ - 1;
        }
        return VCNT$;
    }

    public int count$() {
        return VCNT$();
    }

    @Public
    public Node get$content() {
        return loc$content.get();
    }

    /**
     * Sets bit 1 before writing, so applyDefaults$ will not overwrite the value.
     */
    @Public
    public Node set$content(Node value) {
        VFLGS$0 |= 1;
        return loc$content.set(value);
    }

    @Public
    public ObjectVariable<Node> loc$content() {
        return loc$content;
    }

    @Public
    public float get$x() {
        return loc$x.getAsFloat();
    }

    @Public
    public float set$x(float value) {
        VFLGS$0 |= 2;
        return loc$x.setAsFloat(value);
    }

    @Public
    public FloatVariable loc$x() {
        return loc$x;
    }

    @Public
    public float get$y() {
        return loc$y.getAsFloat();
    }

    @Public
    public float set$y(float value) {
        VFLGS$0 |= 4;
        return loc$y.setAsFloat(value);
    }

    @Public
    public FloatVariable loc$y() {
        return loc$y;
    }

    @ScriptPrivate
    public float get$torvalio$control$Dragger$pressedX() {
        return $torvalio$control$Dragger$pressedX;
    }

    @ScriptPrivate
    public float set$torvalio$control$Dragger$pressedX(float value) {
        VFLGS$0 |= 8;
        $torvalio$control$Dragger$pressedX = value;
        return value;
    }

    @ScriptPrivate
    public FloatVariable loc$torvalio$control$Dragger$pressedX() {
        return FloatVariable.make($torvalio$control$Dragger$pressedX);
    }

    @ScriptPrivate
    public float get$torvalio$control$Dragger$pressedY() {
        return $torvalio$control$Dragger$pressedY;
    }

    @ScriptPrivate
    public float set$torvalio$control$Dragger$pressedY(float value) {
        VFLGS$0 |= 0x10;
        $torvalio$control$Dragger$pressedY = value;
        return value;
    }

    @ScriptPrivate
    public FloatVariable loc$torvalio$control$Dragger$pressedY() {
        return FloatVariable.make($torvalio$control$Dragger$pressedY);
    }

    @ScriptPrivate
    public Group get$torvalio$control$Dragger$group() {
        return $torvalio$control$Dragger$group;
    }

    @ScriptPrivate
    public Group set$torvalio$control$Dragger$group(Group value) {
        VFLGS$0 |= 0x20;
        $torvalio$control$Dragger$group = value;
        return value;
    }

    @ScriptPrivate
    public ObjectVariable<Group> loc$torvalio$control$Dragger$group() {
        return ObjectVariable.make($torvalio$control$Dragger$group);
    }

    /**
     * Subtracts the first local offset from the number. A negative result belongs to the parent
     * and is passed up; otherwise the result picks a flag bit. For example, y is local index 2, so
     * it is tested with bit 4.
     */
    @Override
    public boolean isInitialized$(int varNum$) {
        int varLocalNum$ = varNum$ - (VCNT$ - 6);
        if (varLocalNum$ < 0) {
            return super.isInitialized$(varNum$);
        }
        // Masking with 0x1f keeps the shift between 0 and 31, inside the one flag word.
        int varBit$ = varLocalNum$ & 0x1f;
        int varWord$ = VFLGS$0;
        return (varWord$ & 1 << varBit$) != 0;
    }

    /**
     * Only content, x and y are reset to their defaults, and only when they have not been set.
     * pressedX, pressedY and group keep their field initial values.
     */
    @Override
    public void applyDefaults$(int varNum$) {
        switch (varNum$ - VCNT$) {
            case -6:
                if ((VFLGS$0 & 1) == 0) {
                    loc$content.setDefault();
                }
                return;
            case -5:
                if ((VFLGS$0 & 2) == 0) {
                    loc$x.setDefault();
                }
                return;
            case -4:
                if ((VFLGS$0 & 4) == 0) {
                    loc$y.setDefault();
                }
                return;
            case -3:
                return;
            case -2:
                return;
            case -1:
                return;
            default:
                super.applyDefaults$(varNum$);
                return;
        }
    }

    /**
     * Maps an absolute variable number to its Location by its distance from VCNT$, and sends
     * numbers below the local range to the parent.
     */
    @Override
    public Location loc$(int varNum$) {
        switch (varNum$ - VCNT$) {
            case -6:
                return loc$content();
            case -5:
                return loc$x();
            case -4:
                return loc$y();
            case -3:
                return loc$torvalio$control$Dragger$pressedX();
            case -2:
                return loc$torvalio$control$Dragger$pressedY();
            case -1:
                return loc$torvalio$control$Dragger$group();
            default:
                return super.loc$(varNum$);
        }
    }

    /**
     * Builds the Group map lazily on first call. The order of the offsets in the array sets which
     * case number create uses for each variable.
     */
    public static short[] GETMAP$javafx$scene$Group() {
        return MAP$javafx$scene$Group == null
                ? (MAP$javafx$scene$Group = FXBase.makeInitMap$(Group.VCNT$(),
                new int[]{Group.VOFF$blocksMouse, Group.VOFF$translateX, Group.VOFF$translateY, Group.VOFF$content,
                Group.VOFF$onMousePressed, Group.VOFF$onMouseDragged})) : MAP$javafx$scene$Group;
    }

    /**
     * Registers triggers, then fills defaults for unset variables, then completes initialization,
     * in that order.
     */
    public void initialize$() {
        addTriggers$();
        applyDefaults$();
        complete$();
    }

    /**
     * Runs full initialization right after the base construction.
     */
    public Dragger() {
        this(false);
        initialize$();
    }

    /**
     * Only passes the flag on to the parent. initialize$ is not called, so subclasses such as the
     * no-arg constructor call it themselves.
     */
    public Dragger(boolean dummy) {
        super(dummy);
    }
}
