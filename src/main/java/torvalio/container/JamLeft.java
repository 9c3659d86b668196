/*
 * Builds a transparent Swing panel with a BorderLayout that puts the "jam" component's view along
 * the left edge and the "content" view in the rest. Construction registers change listeners on jam
 * and content, applies defaults and completes, and userInit$ then calls setup to create the panel
 * and add the children that are set. Later changes to jam or content are applied to the live panel
 * by those listeners. highlight and gather visit jam first, then content.
 */
package torvalio.container;

import com.sun.javafx.runtime.FXObject;
import com.sun.javafx.runtime.TypeInfo;
import com.sun.javafx.runtime.annotation.Public;
import com.sun.javafx.runtime.annotation.ScriptPrivate;
import com.sun.javafx.runtime.annotation.SourceName;
import com.sun.javafx.runtime.location.Location;
import com.sun.javafx.runtime.location.ObjectVariable;
import com.sun.javafx.runtime.location.SBECL;
import com.sun.javafx.runtime.location.SequenceVariable;

import torvalio.data.DataTree;
import torvalio.interop.UIComponent;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * A container. Creates a left "stripe" for the "jam", and places the
 * "content" in the remaining area.
 */
@Public
public class JamLeft extends UIComponent implements FXObject {
    /**
     * -1 means VCNT$() has not run yet; until it does, the offsets hold 0, 1 and 2 rather than
     * slots after the superclass's.
     */
    public static int VCNT$ = -1;
    public static int VOFF$torvalio$container$JamLeft$panel = 0;
    public static int VOFF$jam = 1;
    public static int VOFF$content = 2;

    /**
     * Flags for explicitly set variables: 1 panel, 2 jam, 4 content.
     */
    int VFLGS$0 = 0;

    /**
     * Exists only after setup; before that, getJComponent yields null and the panel guards below
     * skip their work.
     */
    @ScriptPrivate
    @SourceName("panel")
    public JPanel $torvalio$container$JamLeft$panel = null;
    @Public
    @SourceName("jam")
    public ObjectVariable<UIComponent> loc$jam = ObjectVariable.make();
    @Public
    @SourceName("content")
    public ObjectVariable<UIComponent> loc$content = ObjectVariable.make();

    /**
     * Makes a fresh panel on every call. A null jam or content is skipped, leaving its region
     * empty. WEST and CENTER each hold at most one component under BorderLayout.
     */
    @ScriptPrivate
    public void setup() {
        BorderLayout childLayout = null;
        // Uses the setter so the panel's flag bit is raised.
        set$torvalio$container$JamLeft$panel(new JPanel());
        childLayout = new BorderLayout();
        if (get$torvalio$container$JamLeft$panel() != null) {
            get$torvalio$container$JamLeft$panel().setLayout(childLayout);
        }
        if (get$torvalio$container$JamLeft$panel() != null) {
            // Not opaque, so the parent's background shows through the empty parts.
            get$torvalio$container$JamLeft$panel().setOpaque(false);
        }
        if (get$jam() != null) {
            Component component = get$jam().getJComponent();
            Object constraint = BorderLayout.WEST;
            if (get$torvalio$container$JamLeft$panel() != null) {
                get$torvalio$container$JamLeft$panel().add(component, constraint);
            }
        }
        if (get$content() != null) {
            Component component = get$content().getJComponent();
            Object constraint = BorderLayout.CENTER;
            if (get$torvalio$container$JamLeft$panel() != null) {
                get$torvalio$container$JamLeft$panel().add(component, constraint);
            }
        }
    }

    @Override
    @Public
    public JComponent getJComponent() {
        return get$torvalio$container$JamLeft$panel();
    }

    /**
     * Tries jam first, then content only if jam did not match, returning true at the first match.
     * It is false when both are null or neither matches.
     */
    @Override
    @Public
    public boolean highlight(String text) {
        if (get$jam() != null && get$jam().highlight(text)) {
            return true;
        }
        if (get$content() != null && get$content().highlight(text)) {
            return true;
        }
        return false;
    }

    /**
     * Creates a DataTree named "JamLeft" by running its setup steps by hand, then inserts each
     * child's gathered tree under the node for "jam" and then "content".
     */
    @Override
    @Public
    public DataTree gather() {
        DataTree me = null;
        DataTree tree = new DataTree(true);
        tree.addTriggers$();
        int count = tree.count$();
        int nameOffset = DataTree.VOFF$name;
        // The name slot receives "JamLeft"; every other slot gets its default before complete$
        // runs.
        for (int i = 0; i < count; i++) {
            if (i == nameOffset) {
                tree.set$name("JamLeft");
            } else {
                tree.applyDefaults$(i);
            }
        }
        tree.complete$();
        me = tree;
        // A null node("jam") sends the insert into a fresh empty sequence that is not kept, so the
        // jam subtree is left out of the result.
        DataTree jamNode = me != null ? me.node("jam") : null;
        (jamNode != null ? jamNode.loc$children()
                : SequenceVariable.make(TypeInfo.getTypeInfo(), TypeInfo.getTypeInfo().emptySequence))
                .insert(get$jam() != null ? get$jam().gather() : null);
        DataTree contentNode = me != null ? me.node("content") : null;
        (contentNode != null ? contentNode.loc$children()
                : SequenceVariable.make(TypeInfo.getTypeInfo(), TypeInfo.getTypeInfo().emptySequence))
                .insert(get$content() != null ? get$content().gather() : null);
        return me;
    }

    // Lazily computes the variable count and the offsets of this class's three variables.
    public static int VCNT$() {
        // Example: if UIComponent.VCNT$() returns 5, VCNT$ becomes 8 and panel, jam and content
        // take slots 5, 6 and 7.
        if (VCNT$ == -1) {
            VCNT$ = UIComponent.VCNT$() + 3;
            VOFF$torvalio$container$JamLeft$panel = VCNT$ - 3;
            VOFF$jam = VCNT$ - 2;
            VOFF$content = VCNT$ - 1;
        }
        return VCNT$;
    }

    @Override
    public int count$() {
        return VCNT$();
    }

    @ScriptPrivate
    public JPanel get$torvalio$container$JamLeft$panel() {
        return $torvalio$container$JamLeft$panel;
    }

    @ScriptPrivate
    public JPanel set$torvalio$container$JamLeft$panel(JPanel value) {
        VFLGS$0 |= 1;
        $torvalio$container$JamLeft$panel = value;
        return value;
    }

    /**
     * No stored variable backs panel; each call builds one from the field's value at that moment,
     * unlike the stored jam and content variables.
     */
    @ScriptPrivate
    public ObjectVariable<JPanel> loc$torvalio$container$JamLeft$panel() {
        return ObjectVariable.make($torvalio$container$JamLeft$panel);
    }

    @Public
    public UIComponent get$jam() {
        return loc$jam.get();
    }

    /**
     * The flag bit stops applyDefaults$ from replacing this value, and the set notifies the
     * listener that moves the component.
     */
    @Public
    public UIComponent set$jam(UIComponent value) {
        VFLGS$0 |= 2;
        return loc$jam.set(value);
    }

    @Public
    public ObjectVariable<UIComponent> loc$jam() {
        return loc$jam;
    }

    @Public
    public UIComponent get$content() {
        return loc$content.get();
    }

    @Public
    public UIComponent set$content(UIComponent value) {
        VFLGS$0 |= 4;
        return loc$content.set(value);
    }

    @Public
    public ObjectVariable<UIComponent> loc$content() {
        return loc$content;
    }

    /**
     * Subtracts the first local slot so panel, jam and content become 0, 1 and 2, then tests that
     * bit. Example: VCNT$ 8 and slot 6 give 1, mask 2, the jam flag. Uses the field, so VCNT$()
     * must have run first.
     */
    @Override
    public boolean isInitialized$(int varNum) {
        int localNum = varNum - (VCNT$ - 3);
        if (localNum < 0) {
            return super.isInitialized$(varNum);
        }
        int bit = localNum & 0x1f;
        int flags = VFLGS$0;
        return (flags & 1 << bit) != 0;
    }

    /**
     * Panel (-3) gets no default. Jam and content are defaulted only while their flag is clear, so
     * a value assigned before initialization is kept. Other slots go to the superclass.
     */
    @Override
    public void applyDefaults$(int varNum) {
        switch (varNum - VCNT$) {
            case -3:
                return;
            case -2:
                if ((VFLGS$0 & 2) == 0) {
                    loc$jam.setDefault();
                }
                return;
            case -1:
                if ((VFLGS$0 & 4) == 0) {
                    loc$content.setDefault();
                }
                return;
            default:
                super.applyDefaults$(varNum);
                return;
        }
    }

    /**
     * Maps each slot to its location, matching the offsets set in VCNT$().
     */
    @Override
    public Location loc$(int varNum) {
        switch (varNum - VCNT$) {
            case -3:
                return loc$torvalio$container$JamLeft$panel();
            case -2:
                return loc$jam();
            case -1:
                return loc$content();
            default:
                return super.loc$(varNum);
        }
    }

    @Override
    public void initialize$() {
        addTriggers$();
        applyDefaults$();
        complete$();
    }

    public JamLeft() {
        // Chains to the boolean constructor, then runs initialize$.
        this(false);
        initialize$();
    }

    @Override
    public void addTriggers$() {
        super.addTriggers$();
        loc$jam().addChangeListener(new _SBECL<>(0, this, null, null));
        loc$content().addChangeListener(new _SBECL<>(1, this, null, null));
    }

    /**
     * Does not run initialize$, unlike the no-argument constructor.
     */
    public JamLeft(boolean dummy) {
        super(dummy);
    }

    @Override
    public void userInit$() {
        super.userInit$();
        setup();
    }

    // Swaps the old component for the new one in the panel when "jam" (0) or "content" (1) changes.
    private static class _SBECL<T> extends SBECL<T> {
        /**
         * No computation is needed; the listener acts only in onChange.
         */
        public void compute() {}

        @Override
        public void onChange(T oldValue, T newValue) {
            switch (id) {
                case 0:
                    {
                        JamLeft instance = (JamLeft) arg$0;
                        UIComponent oldJam = (UIComponent) oldValue;
                        UIComponent newJam = (UIComponent) newValue;
                        if (oldJam != null) {
                            Component oldComponent = oldJam.getJComponent();
                            if (instance.get$torvalio$container$JamLeft$panel() != null) {
                                instance.get$torvalio$container$JamLeft$panel().remove(oldComponent);
                            }
                        }
                        if (newJam != null) {
                            Component newComponent = newJam.getJComponent();
                            Object constraint = BorderLayout.WEST;
                            if (instance.get$torvalio$container$JamLeft$panel() != null) {
                                instance.get$torvalio$container$JamLeft$panel().add(newComponent, constraint);
                            }
                        }
                        if (instance.get$torvalio$container$JamLeft$panel() != null) {
                            // Validation makes Swing lay out the panel again after the add or
                            // remove.
                            instance.get$torvalio$container$JamLeft$panel().validate();
                        }
                        break;
                    }
                case 1:
                    {
                        JamLeft instance = (JamLeft) arg$0;
                        UIComponent oldContent = (UIComponent) oldValue;
                        UIComponent newContent = (UIComponent) newValue;
                        if (oldContent != null) {
                            Component oldComponent = oldContent.getJComponent();
                            if (instance.get$torvalio$container$JamLeft$panel() != null) {
                                instance.get$torvalio$container$JamLeft$panel().remove(oldComponent);
                            }
                        }
                        if (newContent != null) {
                            Component newComponent = newContent.getJComponent();
                            Object constraint = BorderLayout.CENTER;
                            if (instance.get$torvalio$container$JamLeft$panel() != null) {
                                instance.get$torvalio$container$JamLeft$panel().add(newComponent, constraint);
                            }
                        }
                        if (instance.get$torvalio$container$JamLeft$panel() != null) {
                            instance.get$torvalio$container$JamLeft$panel().validate();
                        }
                        break;
                    }
                default:
                    // Unknown ids are handed to the superclass.
                    super.onChange(oldValue, newValue);
                    break;
            }
        }

        private _SBECL(int id, Object arg$0, Object arg$1, Object[] args) {
            super(id, arg$0, arg$1, args);
        }
    }
}
