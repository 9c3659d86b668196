/*
 * Shows a set of DeskPanel items as draggable pieces inside one group, keeping each panel's x and
 * y in step with its dragger and moving a pressed panel to the front. create() clears the lock and
 * runs refill, which rebuilds the group's children from content; after that the listener from
 * addTriggers$ reruns refill on each content change. The lock, true by default, makes refill do
 * nothing, so changes before create() or inside the mouse-press handler do not rebuild the
 * draggers. The slot methods number the three own variables after those of CustomNode.
 */
package torvalio.container;

import com.sun.javafx.functions.Function1;
import com.sun.javafx.runtime.FXBase;
import com.sun.javafx.runtime.FXObject;
import com.sun.javafx.runtime.TypeInfo;
import com.sun.javafx.runtime.annotation.Public;
import com.sun.javafx.runtime.annotation.ScriptPrivate;
import com.sun.javafx.runtime.annotation.SourceName;
import com.sun.javafx.runtime.location.BooleanVariable;
import com.sun.javafx.runtime.location.FloatVariable;
import com.sun.javafx.runtime.location.Location;
import com.sun.javafx.runtime.location.Locations;
import com.sun.javafx.runtime.location.ObjectVariable;
import com.sun.javafx.runtime.location.SBECL;
import com.sun.javafx.runtime.location.SequenceVariable;
import com.sun.javafx.runtime.sequence.ArraySequence;
import com.sun.javafx.runtime.sequence.BoundSequences;
import com.sun.javafx.runtime.sequence.Sequence;
import com.sun.javafx.runtime.sequence.Sequences;

import torvalio.control.Dragger;

import javafx.scene.CustomNode;
import javafx.scene.Group;
import javafx.scene.Node;
import javafx.scene.input.MouseEvent;

@Public
public class Desk extends CustomNode implements FXObject {
    public static int VCNT$ = -1;
    public static int VOFF$content = 0;
    public static int VOFF$torvalio$container$Desk$group = 1;
    public static int VOFF$torvalio$container$Desk$lock = 2;
    /**
     * Bit flags for variables whose setter has run: 2 for group, 4 for lock.
     */
    int VFLGS$0 = 0;
    @Public
    @SourceName("content")
    public SequenceVariable<DeskPanel> loc$content = SequenceVariable.make(TypeInfo.getTypeInfo());
    @ScriptPrivate
    @SourceName("group")
    public ObjectVariable<Group> loc$torvalio$container$Desk$group = ObjectVariable.make();
    @ScriptPrivate
    @SourceName("lock")
    public boolean $torvalio$container$Desk$lock = false;
    /**
     * Lazily built by the GETMAP$ methods below.
     */
    static short[] MAP$javafx$scene$Group;
    static short[] MAP$torvalio$control$Dragger;

    // Wraps every panel in a draggable group; skipped while the lock is set.
    @ScriptPrivate
    public void refill() {
        // The lock is true from the defaults until create() and during a mouse press, so refill
        // calls then are skipped; otherwise all existing draggers are cleared first, and if group
        // is null the deleteAll goes to a temporary empty sequence and changes nothing.
        if (get$torvalio$container$Desk$lock()) {
            return;
        }
        (get$torvalio$container$Desk$group() != null ? get$torvalio$container$Desk$group().loc$content()
                : SequenceVariable.make(TypeInfo.getTypeInfo(), TypeInfo.getTypeInfo().emptySequence)).deleteAll();
        Sequence<? extends DeskPanel> panels = loc$content().getAsSequence();
        int panelCount = Sequences.size(panels);
        for (int panelIndex = 0; panelIndex < panelCount; panelIndex++) {
            DeskPanel node = panels.get(panelIndex);
            // The panel and its dragger are held in variables so the mouse-press handler made
            // below can reach them; me is filled in only once the dragger is complete.
            ObjectVariable<DeskPanel> panelHolder = ObjectVariable.make();
            ObjectVariable<Dragger> me = ObjectVariable.make();
            Node panelContent = node != null ? node.get$content() : null;
            // A node can have only one parent, so content still inside a group from an earlier
            // refill is removed there before a new wrapper takes it.
            if ((panelContent != null ? panelContent.get$parent() : null) != null) {
                // Detach the panel content from its previous parent group.
                try {
                    Node oldContent = node != null ? node.get$content() : null;
                    Group g = (Group) (oldContent != null ? oldContent.get$parent() : null);
                    (g != null ? g.loc$content()
                            : SequenceVariable.make(TypeInfo.getTypeInfo(), TypeInfo.getTypeInfo().emptySequence))
                            .deleteValue(node != null ? node.get$content() : null);
                } catch (Throwable x) {
                    // Failures here, such as the parent not being a Group, are printed and the
                    // rebuild goes on.
                    if (x != null) {
                        x.printStackTrace();
                    }
                }
            }
            me.set(null);
            panelHolder.set(node);
            SequenceVariable groupContent = get$torvalio$container$Desk$group() != null
                    ? get$torvalio$container$Desk$group().loc$content()
                    : SequenceVariable.make(TypeInfo.getTypeInfo(), TypeInfo.getTypeInfo().emptySequence);
            Dragger dragger = new Dragger(true);
            dragger.addTriggers$();
            int draggerVarCount = dragger.count$();
            // The switch treats the x, y and content slots listed in
            // GETMAP$torvalio$control$Dragger as 1, 2 and 3, and sends every other slot to its
            // default.
            short[] draggerMap = GETMAP$torvalio$control$Dragger();
            for (int draggerVar = 0; draggerVar < draggerVarCount; draggerVar++) {
                switch (draggerMap[draggerVar]) {
                    case 1:
                        {
                            // bijectiveBind ties the two both ways, so dragging moves the panel's
                            // x and a change to the panel moves the dragger; a null panel binds to
                            // a new variable holding 0.
                            dragger.loc$x()
                                    .bijectiveBind(panelHolder.get() != null ? panelHolder.get().loc$x()
                                    : FloatVariable.make(0.0F));
                            break;
                        }
                    case 2:
                        {
                            dragger.loc$y()
                                    .bijectiveBind(panelHolder.get() != null ? panelHolder.get().loc$y()
                                    : FloatVariable.make(0.0F));
                            break;
                        }
                    case 3:
                        {
                            Group wrapper = new Group(true);
                            wrapper.addTriggers$();
                            int groupVarCount = wrapper.count$();
                            short[] groupMap = GETMAP$javafx$scene$Group();
                            for (int groupVar = 0; groupVar < groupVarCount; groupVar++) {
                                switch (groupMap[groupVar]) {
                                    case 1:
                                        {
                                            // The wrapper holds only the panel's content node.
                                            wrapper.loc$content()
                                                    .setAsSequence(Sequences.singleton(TypeInfo.getTypeInfo(),
                                                    node != null ? node.get$content() : null));
                                            break;
                                        }
                                    case 2:
                                        {
                                            wrapper.set$onMousePressed(new Function1<Void, MouseEvent>() {
                                                // Brings the pressed panel to the front and moves it to the end
                                                // of the content without triggering a refill.
                                                @com.sun.javafx.runtime.annotation.Package
                                                public void lambda(MouseEvent e) {
                                                    // me is set as the dragger is inserted into the
                                                    // group, so the check guards only a press before
                                                    // that.
                                                    if (me.get() != null) {
                                                        me.get().toFront();
                                                    }
                                                    // The lock keeps the content listener's refill from
                                                    // rebuilding every dragger, this one included, while
                                                    // the panel moves to the end of content; a later
                                                    // refill then adds it last, so it is drawn above the
                                                    // others.
                                                    Desk.this.set$torvalio$container$Desk$lock(true);
                                                    Desk.this.loc$content().deleteValue(node);
                                                    Desk.this.loc$content().insert(node);
                                                    Desk.this.set$torvalio$container$Desk$lock(false);
                                                }

                                                public Void invoke(MouseEvent event) {
                                                    lambda(event);
                                                    return null;
                                                }
                                            });
                                            break;
                                        }
                                    default:
                                        wrapper.applyDefaults$(groupVar);
                                        break;
                                }
                            }
                            wrapper.complete$();
                            dragger.set$content(wrapper);
                            break;
                        }
                    default:
                        dragger.applyDefaults$(draggerVar);
                        break;
                }
            }
            dragger.complete$();
            // me.set returns the dragger, so one step stores it for the handler and adds it to the
            // group.
            groupContent.insert(me.set(dragger));
        }
    }

    @Public
    public Node create() {
        // Clearing the lock first lets this refill and later listener calls run; before this the
        // default true lock blocks them.
        set$torvalio$container$Desk$lock(false);
        refill();
        Group root = new Group(true);
        root.addTriggers$();
        int varCount = root.count$();
        int contentOffset = Group.VOFF$content;
        for (int varNum = 0; varNum < varCount; varNum++) {
            if (varNum == contentOffset) {
                // The root's content is bound to a one-item sequence of the current group, so
                // replacing the group value replaces the root's child.
                root.loc$content()
                        .bind(false,
                        BoundSequences.singleton(false, TypeInfo.getTypeInfo(),
                        Locations.upcast(TypeInfo.getTypeInfo(), loc$torvalio$container$Desk$group())));
            } else {
                root.applyDefaults$(varNum);
            }
        }
        root.complete$();
        return root;
    }

    public static int VCNT$() {
        if (VCNT$ == -1) {
            // Computed once: own slots follow CustomNode's, e.g. a parent count of 10 gives 13,
            // with content 10, group 11 and lock 12.
            VCNT$ = CustomNode.VCNT$() + 3;
            VOFF$content = VCNT$ - 3;
            VOFF$torvalio$container$Desk$group = VCNT$ - 2;
            VOFF$torvalio$container$Desk$lock = VCNT$ - 1;
        }
        return VCNT$;
    }

    public int count$() {
        return VCNT$();
    }

    @Public
    public SequenceVariable<DeskPanel> loc$content() {
        return loc$content;
    }

    @ScriptPrivate
    public Group get$torvalio$container$Desk$group() {
        return loc$torvalio$container$Desk$group.get();
    }

    @ScriptPrivate
    public Group set$torvalio$container$Desk$group(Group value) {
        VFLGS$0 |= 2;
        return loc$torvalio$container$Desk$group.set(value);
    }

    @ScriptPrivate
    public ObjectVariable<Group> loc$torvalio$container$Desk$group() {
        return loc$torvalio$container$Desk$group;
    }

    @ScriptPrivate
    public boolean get$torvalio$container$Desk$lock() {
        return $torvalio$container$Desk$lock;
    }

    @ScriptPrivate
    public boolean set$torvalio$container$Desk$lock(boolean value) {
        // Every set marks lock as set, the handler's included, so applyDefaults$ will not reset it
        // afterwards.
        VFLGS$0 |= 4;
        $torvalio$container$Desk$lock = value;
        return value;
    }

    @ScriptPrivate
    public BooleanVariable loc$torvalio$container$Desk$lock() {
        // Each call wraps the current value in a new variable.
        return BooleanVariable.make($torvalio$container$Desk$lock);
    }

    @Override
    public boolean isInitialized$(int varNum) {
        // Own slots map to bits 1, 2 and 4 of VFLGS$0, group using 2 and lock 4; this reads the
        // VCNT$ field, so VCNT$() must have run first.
        int localNum = varNum - (VCNT$ - 3);
        if (localNum < 0) {
            return super.isInitialized$(varNum);
        }
        int bit = localNum & 0x1f;
        int word = VFLGS$0;
        return (word & 1 << bit) != 0;
    }

    @Override
    public void applyDefaults$(int varNum) {
        Desk receiver$ = this;
        switch (varNum - VCNT$) {
            case -3:
                return;
            case -2:
                // Defaults apply only when the setter has not run: group gets a new Group and lock
                // starts true, which holds refill off until create().
                if ((VFLGS$0 & 2) == 0) {
                    receiver$.set$torvalio$container$Desk$group(new Group());
                }
                return;
            case -1:
                if ((VFLGS$0 & 4) == 0) {
                    receiver$.set$torvalio$container$Desk$lock(true);
                }
                return;
            default:
                super.applyDefaults$(varNum);
                return;
        }
    }

    @Override
    public Location loc$(int varNum) {
        switch (varNum - VCNT$) {
            case -3:
                return loc$content();
            case -2:
                return loc$torvalio$container$Desk$group();
            case -1:
                return loc$torvalio$container$Desk$lock();
            default:
                return super.loc$(varNum);
        }
    }

    public static short[] GETMAP$javafx$scene$Group() {
        // Built once and reused; the listed content and onMousePressed offsets become cases 1 and
        // 2 in refill's wrapper switch.
        return MAP$javafx$scene$Group == null
                ? (MAP$javafx$scene$Group = FXBase.makeInitMap$(Group.VCNT$(),
                new int[]{Group.VOFF$content, Group.VOFF$onMousePressed})) : MAP$javafx$scene$Group;
    }

    public static short[] GETMAP$torvalio$control$Dragger() {
        return MAP$torvalio$control$Dragger == null
                ? (MAP$torvalio$control$Dragger = FXBase.makeInitMap$(Dragger.VCNT$(),
                new int[]{Dragger.VOFF$x, Dragger.VOFF$y, Dragger.VOFF$content})) : MAP$torvalio$control$Dragger;
    }

    public void initialize$() {
        // Triggers are registered before defaults are applied, then complete$ runs.
        addTriggers$();
        applyDefaults$();
        complete$();
    }

    public Desk() {
        // The boolean constructor skips initialization, leaving addTriggers$, defaults and
        // complete$ to the caller.
        this(false);
        initialize$();
    }

    @Override
    public void addTriggers$() {
        super.addTriggers$();
        // Listener id 0 makes each change to content run refill, which returns at once while the
        // lock is set.
        loc$content().addSequenceChangeListener(new _SBECL<>(0, this, null, null));
    }

    public Desk(boolean dummy) {
        super(dummy);
    }

    // Refills the desk whenever the content sequence changes.
    private static class _SBECL<T> extends SBECL<T> {
        public void compute() {}

        @Override
        public void onChange(ArraySequence<T> buffer, Sequence<? extends T> oldValue, int index, int lastIndex,
                Sequence<? extends T> newElements) {
            // Only id 0 is handled; other ids go on to SBECL.
            switch (id) {
                case 0:
                    {
                        Desk receiver$ = (Desk) arg$0;
                        receiver$.refill();
                        break;
                    }
                default:
                    super.onChange(buffer, oldValue, index, lastIndex, newElements);
                    break;
            }
        }

        private _SBECL(int id, Object arg$0, Object arg$1, Object[] moreArgs) {
            super(id, arg$0, arg$1, moreArgs);
        }
    }
}
