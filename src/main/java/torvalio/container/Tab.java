/*
 * Describes one page of a tabbed panel: a title, a tooltip, an icon, the component shown in the
 * page and the panel that owns it. Each property is kept in a plain field or an ObjectVariable,
 * and numbered slots let the runtime reach them generically through count$, loc$, isInitialized$
 * and applyDefaults$. Listeners attached in addTriggers$ call the owning panel's adjustTab
 * whenever the title or tooltip changes, so nothing is mirrored until a panel has set itself as
 * parent. highlight and gather pass through to the content component.
 */
package torvalio.container;

import com.sun.javafx.runtime.FXBase;
import com.sun.javafx.runtime.FXObject;
import com.sun.javafx.runtime.TypeInfo;
import com.sun.javafx.runtime.annotation.Public;
import com.sun.javafx.runtime.annotation.SourceName;
import com.sun.javafx.runtime.location.Location;
import com.sun.javafx.runtime.location.ObjectVariable;
import com.sun.javafx.runtime.location.SBECL;
import com.sun.javafx.runtime.location.SequenceVariable;

import torvalio.data.DataTree;
import torvalio.interop.UIComponent;

import javax.swing.Icon;

/** The `Tab` class represents a UI element contained in a `TabbedPanel`.
 */
@Public
public class Tab extends FXBase implements FXObject {
    /**
     * Total slot count for this class and its ancestors; -1 means VCNT$() has not computed it yet.
     */
    public static int VCNT$ = -1;
    /**
     * Starting offsets only; VCNT$() replaces them, placing the five slots after the ancestors'
     * slots.
     */
    public static int VOFF$text = 0;
    public static int VOFF$tooltip = 1;
    public static int VOFF$icon = 2;
    public static int VOFF$content = 3;
    public static int VOFF$parent = 4;
    /**
     * One bit per property recording that its setter has run: 1 text, 2 tooltip, 4 icon, 8
     * content, 0x10 parent. applyDefaults$ skips any property whose bit is set.
     */
    int VFLGS$0 = 0;
    // Description of content to display on tab (for the tab user)
    @Public
    @SourceName("text")
    public ObjectVariable<String> loc$text = ObjectVariable.makeWithDefault("");
    @Public
    @SourceName("tooltip")
    public ObjectVariable<String> loc$tooltip = ObjectVariable.makeWithDefault("");
    /**
     * Holds the icon until loc$icon() is first called; after that the ObjectVariable owns the
     * value and this field is no longer read. Content and parent are stored the same way.
     */
    @Public
    @SourceName("icon")
    public Icon $icon = null;
    @Public
    @SourceName("icon")
    public ObjectVariable<Icon> loc$icon;
    // Content of the tab
    @Public
    @SourceName("content")
    public UIComponent $content = null;
    @Public
    @SourceName("content")
    public ObjectVariable<UIComponent> loc$content;
    /**
     * Set by TabbedPanel.userInit$; the change listeners use it to reach adjustTab and do nothing
     * while it is null.
     */
    @Public
    @SourceName("parent")
    public TabbedPanel $parent = null;
    @Public
    @SourceName("parent")
    public ObjectVariable<TabbedPanel> loc$parent;

    @Public
    public boolean highlight(String s) {
        // A tab with no content never reports a match.
        return get$content() != null ? get$content().highlight(s) : false;
    }

    @Public
    public DataTree gather() {
        DataTree me = null;
        // The tree is set up by hand: triggers first, then every slot's default except the name
        // slot, which is given "Tab", then complete$.
        DataTree tree = new DataTree(true);
        tree.addTriggers$();
        int count = tree.count$();
        int nameOffset = DataTree.VOFF$name;
        for (int index = 0; index < count; index++) {
            if (index == nameOffset) {
                tree.set$name("Tab");
            } else {
                tree.applyDefaults$(index);
            }
        }
        tree.complete$();
        me = tree;
        // The content component's own tree is added under the child named "content".
        DataTree contentNode = me != null ? me.node("content") : null;
        (contentNode != null ? contentNode.loc$children()
                : SequenceVariable.make(TypeInfo.getTypeInfo(), TypeInfo.getTypeInfo().emptySequence))
                .insert(get$content() != null ? get$content().gather() : null);
        return me;
    }

    public static int VCNT$() {
        if (VCNT$ == -1) {
            // Example: if FXBase.VCNT$() returned 3, VCNT$ becomes 8 and text, tooltip, icon,
            // content and parent get slots 3 through 7.
            VCNT$ = FXBase.VCNT$() + 5;
            VOFF$text = VCNT$ - 5;
            VOFF$tooltip = VCNT$ - 4;
            VOFF$icon = VCNT$ - 3;
            VOFF$content = VCNT$ - 2;
            VOFF$parent = VCNT$ - 1;
        }
        return VCNT$;
    }

    public int count$() {
        return VCNT$();
    }

    @Public
    public String get$text() {
        return loc$text.get();
    }

    @Public
    public String set$text(String value) {
        // Marking the bit first keeps a later applyDefaults$ from overwriting the caller's value.
        VFLGS$0 |= 1;
        return loc$text.set(value);
    }

    @Public
    public ObjectVariable<String> loc$text() {
        return loc$text;
    }

    @Public
    public String get$tooltip() {
        return loc$tooltip.get();
    }

    @Public
    public String set$tooltip(String value) {
        VFLGS$0 |= 2;
        return loc$tooltip.set(value);
    }

    @Public
    public ObjectVariable<String> loc$tooltip() {
        return loc$tooltip;
    }

    @Public
    public Icon get$icon() {
        // Reads through the location once it exists, since set$icon then writes there instead of
        // the field.
        if (loc$icon != null) {
            return loc$icon.get();
        }
        return $icon;
    }

    @Public
    public Icon set$icon(Icon value) {
        VFLGS$0 |= 4;
        if (loc$icon != null) {
            return loc$icon.set(value);
        }
        $icon = value;
        return value;
    }

    @Public
    public ObjectVariable<Icon> loc$icon() {
        if (loc$icon == null) {
            // Created lazily from the current field value; from then on get$icon and set$icon use
            // this variable.
            loc$icon = ObjectVariable.make($icon);
        }
        return loc$icon;
    }

    @Public
    public UIComponent get$content() {
        if (loc$content != null) {
            return loc$content.get();
        }
        return $content;
    }

    @Public
    public UIComponent set$content(UIComponent value) {
        VFLGS$0 |= 8;
        if (loc$content != null) {
            return loc$content.set(value);
        }
        $content = value;
        return value;
    }

    @Public
    public ObjectVariable<UIComponent> loc$content() {
        if (loc$content == null) {
            loc$content = ObjectVariable.make($content);
        }
        return loc$content;
    }

    @Public
    public TabbedPanel get$parent() {
        if (loc$parent != null) {
            return loc$parent.get();
        }
        return $parent;
    }

    @Public
    public TabbedPanel set$parent(TabbedPanel value) {
        VFLGS$0 |= 0x10;
        if (loc$parent != null) {
            return loc$parent.set(value);
        }
        $parent = value;
        return value;
    }

    @Public
    public ObjectVariable<TabbedPanel> loc$parent() {
        if (loc$parent == null) {
            loc$parent = ObjectVariable.make($parent);
        }
        return loc$parent;
    }

    @Override
    public boolean isInitialized$(int varNum$) {
        // Turns an absolute slot into a local index 0 to 4; negative means an ancestor's slot.
        // Example: with VCNT$ 8, slot 6 (content) gives local 3, tested against bit 8.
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
        Tab receiver$ = this;
        // Subtracting VCNT$ maps the five local slots to -5 through -1, so the cases stay fixed
        // whatever the ancestors' count.
        switch (varNum$ - VCNT$) {
            case -5:
                if ((VFLGS$0 & 1) == 0) {
                    // Text and tooltip default to "Tab" unless a setter already ran, replacing the
                    // empty strings they were created with.
                    receiver$.set$text("Tab");
                }
                return;
            case -4:
                if ((VFLGS$0 & 2) == 0) {
                    receiver$.set$tooltip("Tab");
                }
                return;
            case -3:
                // Icon, content and parent are reset only once their location exists; before that
                // the plain fields already hold null.
                if ((VFLGS$0 & 4) == 0 && loc$icon != null) {
                    loc$icon.setDefault();
                }
                return;
            case -2:
                if ((VFLGS$0 & 8) == 0 && loc$content != null) {
                    loc$content.setDefault();
                }
                return;
            case -1:
                if ((VFLGS$0 & 0x10) == 0 && loc$parent != null) {
                    loc$parent.setDefault();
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
                return loc$text();
            case -4:
                return loc$tooltip();
            case -3:
                return loc$icon();
            case -2:
                return loc$content();
            case -1:
                return loc$parent();
            default:
                return super.loc$(varNum$);
        }
    }

    public void initialize$() {
        // Triggers are attached before defaults are applied, so the default title and tooltip are
        // written with the listeners already in place.
        addTriggers$();
        applyDefaults$();
        complete$();
    }

    public Tab() {
        // The boolean constructor skips initialization; this one runs it straight away.
        this(false);
        initialize$();
    }

    // Changes to text or tooltip are pushed to the owning panel
    @Override
    public void addTriggers$() {
        super.addTriggers$();
        loc$text().addChangeListener(new _SBECL<>(0, this, null, null));
        loc$tooltip().addChangeListener(new _SBECL<>(1, this, null, null));
    }

    /**
     * Leaves the object uninitialized; the caller must run addTriggers$, the defaults and
     * complete$ itself.
     */
    public Tab(boolean dummy) {
        super(dummy);
    }

    /**
     * Change listener whose id picks the action and whose arg$0 holds the Tab it watches.
     */
    private static class _SBECL<T> extends SBECL<T> {
        public void compute() {}

        @Override
        public void onChange(T $oldValue, T $newValue) {
            // Ids 0 (text) and 1 (tooltip) both ask the parent panel to refresh this tab's title
            // and tooltip.
            switch (id) {
                case 0:
                    {
                        Tab receiver$ = (Tab) arg$0;
                        if (receiver$.get$parent() != null) {
                            receiver$.get$parent().adjustTab(receiver$);
                        }
                        break;
                    }
                case 1:
                    {
                        Tab receiver$ = (Tab) arg$0;
                        if (receiver$.get$parent() != null) {
                            receiver$.get$parent().adjustTab(receiver$);
                        }
                        break;
                    }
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
