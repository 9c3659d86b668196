/*
 * Lays out two UIComponents, left and right, side by side in a Swing JSplitPane and keeps the
 * pane's divider in step with the divider variable in both directions. userInit$ builds the pane,
 * sets the orientation, installs the children, applies divider and attaches a property listener.
 * That listener copies the pane's divider back into divider whenever it moves. Triggers from
 * addTriggers$ push later changes of divider into the pane and swap pane children when left or
 * right change. The lock flag is raised around the copy back, so the divider trigger does not
 * write the value into the pane again. highlight and gather delegate to both children.
 */
package torvalio.container;

import com.sun.javafx.runtime.FXBase;
import com.sun.javafx.runtime.FXObject;
import com.sun.javafx.runtime.TypeInfo;
import com.sun.javafx.runtime.annotation.Public;
import com.sun.javafx.runtime.annotation.ScriptPrivate;
import com.sun.javafx.runtime.annotation.SourceName;
import com.sun.javafx.runtime.annotation.Static;
import com.sun.javafx.runtime.location.BooleanVariable;
import com.sun.javafx.runtime.location.IntVariable;
import com.sun.javafx.runtime.location.Location;
import com.sun.javafx.runtime.location.ObjectVariable;
import com.sun.javafx.runtime.location.SBECL;
import com.sun.javafx.runtime.location.SequenceVariable;

import torvalio.data.DataTree;
import torvalio.interop.UIComponent;

import java.awt.Component;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JComponent;
import javax.swing.JSplitPane;

@Public
public class VerticalSplit extends UIComponent implements FXObject {
    /**
     * Slot count across UIComponent plus five local variables; it stays -1 until VCNT$() computes
     * it.
     */
    public static int VCNT$ = -1;
    public static int VOFF$torvalio$container$VerticalSplit$jSplitPane = 0;
    public static int VOFF$divider = 1;
    public static int VOFF$torvalio$container$VerticalSplit$lock = 2;
    public static int VOFF$left = 3;
    public static int VOFF$right = 4;
    /**
     * Assignment bits: 1 jSplitPane, 2 divider, 4 lock, 8 left, 0x10 right. A set bit stops
     * applyDefaults$ from overwriting the value.
     */
    int VFLGS$0 = 0;
    @ScriptPrivate
    @SourceName("jSplitPane")
    public JSplitPane $torvalio$container$VerticalSplit$jSplitPane = null;
    @Public
    @SourceName("divider")
    public IntVariable loc$divider = IntVariable.make();
    // Set while the divider is copied back from the pane, so the divider trigger does not push it again
    @ScriptPrivate
    @SourceName("lock")
    public boolean $torvalio$container$VerticalSplit$lock = false;
    @Public
    @SourceName("left")
    public ObjectVariable<UIComponent> loc$left = ObjectVariable.make();
    @Public
    @SourceName("right")
    public ObjectVariable<UIComponent> loc$right = ObjectVariable.make();
    static short[] MAP$PropertyChangeListener$anon5;

    @Override
    @Public
    public JComponent getJComponent() {
        return get$torvalio$container$VerticalSplit$jSplitPane();
    }

    @Override
    @Public
    public boolean highlight(String s) {
        // Left is tried first; right is asked only when left is null or reports no match.
        if (get$left() != null && get$left().highlight(s)) {
            return true;
        }
        if (get$right() != null && get$right().highlight(s)) {
            return true;
        }
        return false;
    }

    @Override
    @Public
    public DataTree gather() {
        // Name-only tree built the same way as the other containers; the children's subtrees are
        // added below.
        DataTree tree = new DataTree(true);
        tree.addTriggers$();
        int count = tree.count$();
        int nameOffset = DataTree.VOFF$name;
        for (int i = 0; i < count; i++) {
            if (i == nameOffset) {
                tree.set$name("VerticalSplit");
            } else {
                tree.applyDefaults$(i);
            }
        }
        tree.complete$();
        // Each child's gathered tree goes under the "left" node. If that node is missing, the
        // insert targets a fresh empty sequence, so the child's tree is dropped. A null child
        // contributes null as the inserted value.
        DataTree leftNode = tree != null ? tree.node("left") : null;
        (leftNode != null ? leftNode.loc$children()
                : SequenceVariable.make(TypeInfo.getTypeInfo(), TypeInfo.getTypeInfo().emptySequence))
                .insert(get$left() != null ? get$left().gather() : null);
        DataTree rightNode = tree != null ? tree.node("right") : null;
        (rightNode != null ? rightNode.loc$children()
                : SequenceVariable.make(TypeInfo.getTypeInfo(), TypeInfo.getTypeInfo().emptySequence))
                .insert(get$right() != null ? get$right().gather() : null);
        return tree;
    }

    public static int VCNT$() {
        if (VCNT$ == -1) {
            // If UIComponent reports 6 slots, VCNT$ becomes 11, giving jSplitPane 6, divider 7,
            // lock 8, left 9 and right 10.
            VCNT$ = UIComponent.VCNT$() + 5;
            VOFF$torvalio$container$VerticalSplit$jSplitPane = VCNT$ - 5;
            VOFF$divider = VCNT$ - 4;
            VOFF$torvalio$container$VerticalSplit$lock = VCNT$ - 3;
            VOFF$left = VCNT$ - 2;
            VOFF$right = VCNT$ - 1;
        }
        return VCNT$;
    }

    @Override
    public int count$() {
        return VCNT$();
    }

    @ScriptPrivate
    public JSplitPane get$torvalio$container$VerticalSplit$jSplitPane() {
        return $torvalio$container$VerticalSplit$jSplitPane;
    }

    @ScriptPrivate
    public JSplitPane set$torvalio$container$VerticalSplit$jSplitPane(JSplitPane value) {
        VFLGS$0 |= 1;
        $torvalio$container$VerticalSplit$jSplitPane = value;
        return value;
    }

    @ScriptPrivate
    public ObjectVariable<JSplitPane> loc$torvalio$container$VerticalSplit$jSplitPane() {
        return ObjectVariable.make($torvalio$container$VerticalSplit$jSplitPane);
    }

    @Public
    public int get$divider() {
        return loc$divider.getAsInt();
    }

    @Public
    public int set$divider(int value) {
        // Marks divider as explicitly set, so a later applyDefaults$ leaves it alone.
        VFLGS$0 |= 2;
        return loc$divider.setAsInt(value);
    }

    @Public
    public IntVariable loc$divider() {
        return loc$divider;
    }

    @ScriptPrivate
    public boolean get$torvalio$container$VerticalSplit$lock() {
        return $torvalio$container$VerticalSplit$lock;
    }

    @ScriptPrivate
    public boolean set$torvalio$container$VerticalSplit$lock(boolean value) {
        // Marks lock as set, so applyDefaults$ skips it.
        VFLGS$0 |= 4;
        $torvalio$container$VerticalSplit$lock = value;
        return value;
    }

    @ScriptPrivate
    public BooleanVariable loc$torvalio$container$VerticalSplit$lock() {
        return BooleanVariable.make($torvalio$container$VerticalSplit$lock);
    }

    @Public
    public UIComponent get$left() {
        return loc$left.get();
    }

    @Public
    public UIComponent set$left(UIComponent value) {
        // Bit 8 guards left from defaulting; the left trigger fires through the ObjectVariable.
        VFLGS$0 |= 8;
        return loc$left.set(value);
    }

    @Public
    public ObjectVariable<UIComponent> loc$left() {
        return loc$left;
    }

    @Public
    public UIComponent get$right() {
        return loc$right.get();
    }

    @Public
    public UIComponent set$right(UIComponent value) {
        // Bit 0x10 guards right from defaulting; the right trigger fires through the
        // ObjectVariable.
        VFLGS$0 |= 0x10;
        return loc$right.set(value);
    }

    @Public
    public ObjectVariable<UIComponent> loc$right() {
        return loc$right;
    }

    @Override
    public boolean isInitialized$(int varNum$) {
        // With VCNT$ 11, slot 9 (left) gives local number 3, so the test reads bit 8 of VFLGS$0.
        int varLocalNum$ = varNum$ - (VCNT$ - 5);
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
            // jSplitPane has no default; userInit$ builds it.
            case -5:
                return;
            case -4:
                // Defaults apply only to variables not set before initialization, such as values
                // given when the object was created.
                if ((VFLGS$0 & 2) == 0) {
                    loc$divider.setDefault();
                }
                return;
            case -3:
                if ((VFLGS$0 & 4) == 0) {
                    set$torvalio$container$VerticalSplit$lock(false);
                }
                return;
            case -2:
                if ((VFLGS$0 & 8) == 0) {
                    loc$left.setDefault();
                }
                return;
            case -1:
                if ((VFLGS$0 & 0x10) == 0) {
                    loc$right.setDefault();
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
            case -5:
                return loc$torvalio$container$VerticalSplit$jSplitPane();
            case -4:
                return loc$divider();
            case -3:
                return loc$torvalio$container$VerticalSplit$lock();
            case -2:
                return loc$left();
            case -1:
                return loc$right();
            default:
                return super.loc$(varNum$);
        }
    }

    public static short[] GETMAP$PropertyChangeListener$anon5() {
        return MAP$PropertyChangeListener$anon5;
    }

    @Override
    public void initialize$() {
        addTriggers$();
        applyDefaults$();
        complete$();
    }

    public VerticalSplit() {
        this(false);
        initialize$();
    }

    @Override
    public void addTriggers$() {
        super.addTriggers$();
        // Ids 0, 1 and 2 pick the divider, left and right branches of _SBECL.
        loc$divider().addChangeListener(new _SBECL<>(0, this, null, null));
        loc$left().addChangeListener(new _SBECL<>(1, this, null, null));
        loc$right().addChangeListener(new _SBECL<>(2, this, null, null));
    }

    public VerticalSplit(boolean dummy) {
        super(dummy);
    }

    @Override
    public void userInit$() {
        // Captured so the listener class can reach this split pane's owner.
        VerticalSplit receiver$ = this;
        super.userInit$();
        // A fresh pane is created and stored before any of the calls below, which is why their
        // null checks pass here.
        set$torvalio$container$VerticalSplit$jSplitPane(new JSplitPane());

        // Side-by-side layout
        if (get$torvalio$container$VerticalSplit$jSplitPane() != null) {
            // With HORIZONTAL_SPLIT, JSplitPane puts its top component on the left and its bottom
            // component on the right, which is why left becomes top and right becomes bottom.
            get$torvalio$container$VerticalSplit$jSplitPane().setOrientation(JSplitPane.HORIZONTAL_SPLIT);
        }

        // Now populate the new split pane
        Component bottom = get$right() != null ? get$right().getJComponent() : null;
        if (get$torvalio$container$VerticalSplit$jSplitPane() != null) {
            get$torvalio$container$VerticalSplit$jSplitPane().setBottomComponent(bottom);
        }
        Component top = get$left() != null ? get$left().getJComponent() : null;
        if (get$torvalio$container$VerticalSplit$jSplitPane() != null) {
            get$torvalio$container$VerticalSplit$jSplitPane().setTopComponent(top);
        }

        // Set the divider
        if (get$torvalio$container$VerticalSplit$jSplitPane() != null) {
            // Applies whatever divider holds after defaults and any initial value.
            get$torvalio$container$VerticalSplit$jSplitPane().setDividerLocation(get$divider());
        }

        if (get$torvalio$container$VerticalSplit$jSplitPane() != null) {
            // Lets the parent's background show through the pane.
            get$torvalio$container$VerticalSplit$jSplitPane().setOpaque(false);
        }

        // Copies the pane's divider location back into divider when the user moves it
        @Static
        @ScriptPrivate
        final class PropertyChangeListener$anon5 extends FXBase implements FXObject, PropertyChangeListener {
            public static int VCNT$ = -1;
            public VerticalSplit accessOuterField$;

            static {
                VerticalSplit.MAP$PropertyChangeListener$anon5 = FXBase.makeInitMap$(VCNT$(), new int[0]);
            }

            @Public
            public void propertyChange(PropertyChangeEvent evt) {
                // JSplitPane fires this property when its divider location changes, whether a user
                // drag or a setDividerLocation call moved it.
                Object lastDividerProperty = JSplitPane.LAST_DIVIDER_LOCATION_PROPERTY;
                String propertyName = evt != null ? evt.getPropertyName() : null;
                if (propertyName != null ? propertyName.equals(lastDividerProperty) : false) {
                    // Raising lock first makes the divider trigger skip its setDividerLocation
                    // call, so the copied value is not written back into the pane.
                    accessOuter$().set$torvalio$container$VerticalSplit$lock(true);
                    accessOuter$()
                            .set$divider(accessOuter$().get$torvalio$container$VerticalSplit$jSplitPane() != null
                            ? accessOuter$().get$torvalio$container$VerticalSplit$jSplitPane().getDividerLocation() : 0);
                    // Lowered again so later changes of divider from code reach the pane.
                    accessOuter$().set$torvalio$container$VerticalSplit$lock(false);
                }
            }

            public static int VCNT$() {
                if (VCNT$ == -1) {
                    // Adds no variables beyond FXBase's.
                    VCNT$ = FXBase.VCNT$() + 0;
                }
                return VCNT$;
            }

            public int count$() {
                return VCNT$();
            }

            public void initialize$() {
                addTriggers$();
                applyDefaults$();
                complete$();
            }

            public VerticalSplit accessOuter$() {
                return accessOuterField$;
            }

            /**
             * Dummy constructor; the caller runs the init phases, and the outer object is kept for
             * accessOuter$.
             */
            public PropertyChangeListener$anon5(VerticalSplit accessOuterField$, boolean dummy) {
                super(dummy);
                this.accessOuterField$ = accessOuterField$;
            }
        }
        // Built with the dummy constructor and taken through triggers, defaults and complete$ by
        // hand.
        PropertyChangeListener$anon5 dividerListener = new PropertyChangeListener$anon5(receiver$, true);
        dividerListener.addTriggers$();
        dividerListener.applyDefaults$();
        dividerListener.complete$();
        PropertyChangeListener propertyChangeListener = dividerListener;
        if (get$torvalio$container$VerticalSplit$jSplitPane() != null) {
            // The listener receives every pane property change; propertyChange filters for the
            // divider one.
            get$torvalio$container$VerticalSplit$jSplitPane().addPropertyChangeListener(propertyChangeListener);
        }
    }

    /**
     * Change listener for the three triggers; id selects the branch and arg$0 is the owning
     * VerticalSplit.
     */
    private static class _SBECL<T> extends SBECL<T> {
        public void compute() {}

        @Override
        public void onChange(int $oldValue, int $newValue) {
            // The int overload handles id 0, changes to divider.
            switch (id) {
                case 0:
                    {
                        VerticalSplit split = (VerticalSplit) arg$0;
                        // When lock is up, the new value came from the pane itself, so writing it
                        // back is skipped.
                        if (!split.get$torvalio$container$VerticalSplit$lock()
                                && split.get$torvalio$container$VerticalSplit$jSplitPane() != null) {
                            split.get$torvalio$container$VerticalSplit$jSplitPane()
                                    .setDividerLocation(split.get$divider());
                        }
                        break;
                    }
                default:
                    super.onChange($oldValue, $newValue);
                    break;
            }
        }

        @Override
        public void onChange(T $oldValue, T $newValue) {
            // The object overload handles ids 1 and 2, changes to left and right.
            switch (id) {
                case 1:
                    {
                        VerticalSplit split = (VerticalSplit) arg$0;
                        UIComponent oldValue = (UIComponent) $oldValue;
                        // Remove the old component
                        if (oldValue != null) {
                            // The old child's component is looked up through its own getJComponent
                            // and removed from the pane before the new one is installed.
                            Component oldComponent = oldValue != null ? oldValue.getJComponent() : null;
                            if (split.get$torvalio$container$VerticalSplit$jSplitPane() != null) {
                                split.get$torvalio$container$VerticalSplit$jSplitPane().remove(oldComponent);
                            }
                        }
                        // Add the new component
                        Component newTop = split.get$left() != null ? split.get$left().getJComponent()
                                : null;
                        if (split.get$torvalio$container$VerticalSplit$jSplitPane() != null) {
                            // A null left leaves the top slot set to null.
                            split.get$torvalio$container$VerticalSplit$jSplitPane().setTopComponent(newTop);
                        }
                        break;
                    }
                case 2:
                    {
                        // Mirrors the left branch but fills the bottom (right-hand) slot.
                        VerticalSplit split = (VerticalSplit) arg$0;
                        UIComponent oldValue = (UIComponent) $oldValue;
                        // Remove the old component
                        if (oldValue != null) {
                            Component oldComponent = oldValue != null ? oldValue.getJComponent() : null;
                            if (split.get$torvalio$container$VerticalSplit$jSplitPane() != null) {
                                split.get$torvalio$container$VerticalSplit$jSplitPane().remove(oldComponent);
                            }
                        }
                        // Add the new component
                        Component newBottom = split.get$right() != null ? split.get$right().getJComponent()
                                : null;
                        if (split.get$torvalio$container$VerticalSplit$jSplitPane() != null) {
                            split.get$torvalio$container$VerticalSplit$jSplitPane().setBottomComponent(newBottom);
                        }
                        break;
                    }
                // Any other id is passed to SBECL's own handling.
                default:
                    super.onChange($oldValue, $newValue);
                    break;
            }
        }

        private _SBECL(int id, Object arg$0, Object arg$1, Object[] moreArgs) {
            super(id, arg$0, arg$1, moreArgs);
        }
    }
}
