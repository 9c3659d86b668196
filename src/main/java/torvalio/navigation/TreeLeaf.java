/*
 * Concrete tree entry that shows a text label with an optional icon and runs an action when it is
 * selected. It adds text, icon, action and a private renderer attribute after TreeItem's slots,
 * using the same field-or-location pattern and its own flags bits. During userInit$ it builds a
 * DefaultTreeCellRenderer with no background, copies the icon into it and installs an onSelect
 * function that calls the action. getCellComponent later asks that renderer for a component
 * showing the text. Its default tooltip is TreeLeaf rather than TreeItem.
 */
package torvalio.navigation;

import com.sun.javafx.functions.Function0;
import com.sun.javafx.runtime.FXBase;
import com.sun.javafx.runtime.FXObject;
import com.sun.javafx.runtime.annotation.Public;
import com.sun.javafx.runtime.annotation.ScriptPrivate;
import com.sun.javafx.runtime.annotation.SourceName;
import com.sun.javafx.runtime.annotation.Static;
import com.sun.javafx.runtime.location.Location;
import com.sun.javafx.runtime.location.ObjectVariable;

import java.awt.Color;
import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

@Public
@SuppressWarnings("unchecked")
public class TreeLeaf extends TreeItem implements FXObject {

    @Public
    @Override
    public void add(Tree tree, DefaultMutableTreeNode root) {
        // A null tree is ignored; otherwise the leaf passes itself and the parent node to the
        // tree.
        if (tree != null) {
            tree.add(root, this);
        }
    }

    @Public
    @Override
    public Component getCellComponent(JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus) {
        final TreeLeaf self = this;
        // Stays null until userInit$ has set the renderer, so calls made before then return null.
        Component c = null;
        // The cell shows get$text() rather than the value passed in, and leaf is forced to true so
        // the renderer always uses its leaf icon.
        if (self.get$torvalio$navigation$TreeLeaf$renderer() != null) c = self.get$torvalio$navigation$TreeLeaf$renderer().
        getTreeCellRendererComponent(tree, get$text(), selected, expanded, true, row, hasFocus);
        return c;
    }
    

    public static int VCNT$ = -1;
    public static int VOFF$text = 0;
    public static int VOFF$icon = 1;
    public static int VOFF$action = 2;
    public static int VOFF$torvalio$navigation$TreeLeaf$renderer = 3;

    /**
     * Separate from TreeItem's flags field: bit 1 is text, 2 is icon, 4 is action and 8 is
     * renderer.
     */
    int flags = 0;

    @Public
    @SourceName("text")
    public String $text = "";
    @Public
    @SourceName("text")
    public ObjectVariable<String> loc$text;
    @Public
    @SourceName("icon")
    public Icon $icon = null;
    @Public
    @SourceName("icon")
    public ObjectVariable<Icon> loc$icon;
    @Public
    @SourceName("action")
    public Function0<Void> $action = null;
    @Public
    @SourceName("action")
    public ObjectVariable<Function0<Void>> loc$action;
    /**
     * Has no location field, so its getter and setter use only this field.
     */
    @ScriptPrivate
    @SourceName("renderer")
    public DefaultTreeCellRenderer $torvalio$navigation$TreeLeaf$renderer = null;

    /**
     * Continues after TreeItem's slots. If TreeItem.VCNT$() returned 6, the count becomes 10 and
     * text, icon, action and renderer get 6 to 9.
     */
    public static int VCNT$() {
        if (VCNT$ == -1) {
            VCNT$ = TreeItem.VCNT$() + 4;
            VOFF$text = VCNT$ - 4;
            VOFF$icon = VCNT$ - 3;
            VOFF$action = VCNT$ - 2;
            VOFF$torvalio$navigation$TreeLeaf$renderer = VCNT$ - 1;
        }
        return VCNT$;
    }

    @Override
    public int count$() {
        return VCNT$();
    }

    @Public
    public String get$text() {
        if (loc$text != null) {
            return loc$text.get();
        }
        return this.$text;
    }

    @Public
    public String set$text(String text) {
        flags |= 1;
        if (loc$text != null) {
            return loc$text.set(text);
        }
        return this.$text = text;
    }

    @Public
    public ObjectVariable<String> loc$text() {
        if (loc$text == null) {
            loc$text = ObjectVariable.<String>makeWithDefault($text);
        }
        return loc$text;
    }

    @Public
    public Icon get$icon() {
        if (loc$icon != null) {
            return loc$icon.get();
        }
        return this.$icon;
    }

    @Public
    public Icon set$icon(Icon icon) {
        flags |= 2;
        if (loc$icon != null) {
            return loc$icon.set(icon);
        }
        return this.$icon = icon;
    }

    @Public
    public ObjectVariable<Icon> loc$icon() {
        if (loc$icon == null) {
            loc$icon = ObjectVariable.<Icon>make($icon);
        }
        return loc$icon;
    }

    @Public
    public Function0<Void> get$action() {
        if (loc$action != null) {
            return loc$action.get();
        }
        return this.$action;
    }

    @Public
    public Function0<Void> set$action(Function0<Void> action) {
        flags |= 4;
        if (loc$action != null) {
            return loc$action.set(action);
        }
        return this.$action = action;
    }

    @Public
    public ObjectVariable<Function0<Void>> loc$action() {
        if (loc$action == null) {
            loc$action = ObjectVariable.<Function0<Void>>make($action);
        }
        return loc$action;
    }

    @ScriptPrivate
    public DefaultTreeCellRenderer get$torvalio$navigation$TreeLeaf$renderer() {
        return this.$torvalio$navigation$TreeLeaf$renderer;
    }

    @ScriptPrivate
    public DefaultTreeCellRenderer set$torvalio$navigation$TreeLeaf$renderer(DefaultTreeCellRenderer renderer) {
        flags |= 8;
        return this.$torvalio$navigation$TreeLeaf$renderer = renderer;
    }

    @ScriptPrivate
    public ObjectVariable<DefaultTreeCellRenderer> loc$torvalio$navigation$TreeLeaf$renderer() {
        // Each call wraps the current value in a new location that is not stored, so later changes
        // made through it do not reach the field.
        return ObjectVariable.<DefaultTreeCellRenderer>make($torvalio$navigation$TreeLeaf$renderer);
    }

    @Override
    public boolean isInitialized$(int varNum) {
        // Uses this class's VCNT$, so TreeItem's slots give a negative localNum and are checked
        // against TreeItem's own flags.
        int localNum = varNum - (VCNT$ - 4);
        if (localNum < 0) {
            return super.isInitialized$(varNum);
        }
        int mask = 1 << (localNum & 31);
        return (flags & mask) != 0;
    }

    @Override
    public void applyDefaults$(int varNum) {
        final TreeLeaf self = this;
        // Cases -4 to -1 are this class's slots. Text, icon and action only reset a location that
        // already exists. The renderer gets no default here because userInit$ creates it.
        switch (varNum - VCNT$) {
        case -4:
            if ((flags & 1) == 0) { if (loc$text != null) loc$text.setDefault(); }
            break;
        case -3:
            if ((flags & 2) == 0) { if (loc$icon != null) loc$icon.setDefault(); }
            break;
        case -2:
            if ((flags & 4) == 0) { if (loc$action != null) loc$action.setDefault(); }
            break;
        case -1:
            break;
        default:
            // tooltip is a TreeItem slot, so it reaches the default branch. It is set to TreeLeaf
            // only if it has not been set already, and the break skips TreeItem's own default of
            // TreeItem.
            if (varNum == VOFF$tooltip) {
                if (! isInitialized$(varNum)) { self.set$tooltip("TreeLeaf"); }
                break;
            }
            super.applyDefaults$(varNum);
        }
    }

    @Override
    public Location loc$(int varNum) {
        switch (varNum - VCNT$) {
        case -4:
            return loc$text();
        case -3:
            return loc$icon();
        case -2:
            return loc$action();
        case -1:
            return loc$torvalio$navigation$TreeLeaf$renderer();
        default:
            return super.loc$(varNum);
        }
    }

    /**
     * Filled by LeafRenderer's static initializer with an init map built from its slot count and
     * an empty int array.
     */
    static short[] MAP$DefaultTreeCellRenderer$anon35;

    public static short[] GETMAP$DefaultTreeCellRenderer$anon35() {
        return MAP$DefaultTreeCellRenderer$anon35;
    }

    @Override
    public void initialize$() {
        addTriggers$();
        applyDefaults$();
        complete$();
    }

    public TreeLeaf() {
        this(false);
        initialize$();
    }

    public TreeLeaf(boolean withinScript$) {
        super(withinScript$);
    }

    public void userInit$() {
        final TreeLeaf self = this;
        super.userInit$();
        // Renderer without a background, so the tree's own background shows through
        @Static @ScriptPrivate final class LeafRenderer extends DefaultTreeCellRenderer implements FXObject {

            /**
             * The renderer declares no attributes, so VCNT$() settles at 0.
             */
            public static int VCNT$ = -1;

            static {
                MAP$DefaultTreeCellRenderer$anon35 = FXBase.makeInitMap$(VCNT$(), new int[]{});
            }

            @Public
            @Override
            public Color getBackground() {
                // With both colors null, an unselected cell has no color to fill with; selected
                // cells still use the selection color.
                return null;
            }

            @Public
            @Override
            public Color getBackgroundNonSelectionColor() {
                return null;
            }

            public static int VCNT$() {
                if (VCNT$ == -1) {
                    VCNT$ = 0;
                }
                return VCNT$;
            }

            public int count$() {
                return VCNT$();
            }

            /**
             * Every slot counts as initialized because there are none.
             */
            public boolean isInitialized$(int varNum) {
                return true;
            }

            public void applyDefaults$(int varNum) {
            }

            public void applyDefaults$() {
                FXBase.applyDefaults$(this);
            }

            public Location loc$(int varNum) {
                return null;
            }

            public void initialize$() {
                addTriggers$();
                applyDefaults$();
                complete$();
            }

            /**
             * Runs userInit$ and then postInit$, both of which are empty here.
             */
            public void complete$() {
                userInit$();
                postInit$();
            }

            public LeafRenderer() {
                this(false);
                initialize$();
            }

            public void addTriggers$() {
            }

            /**
             * Runs none of the init steps; TreeLeaf.userInit$ performs them after construction.
             */
            public LeafRenderer(boolean withinScript$) {
            }

            public void userInit$() {
            }

            public void postInit$() {
            }
        }
        // Built with the boolean constructor, so the three init steps follow by hand in the same
        // order that initialize$ uses.
        LeafRenderer renderer = new LeafRenderer(true);
        renderer.addTriggers$();
        renderer.applyDefaults$();
        renderer.complete$();
        // Going through the setter also sets flag bit 8.
        self.set$torvalio$navigation$TreeLeaf$renderer(renderer);
        // The icon is read only here, so an icon set after initialization does not reach the
        // renderer. With no icon, the renderer keeps its own leaf icon.
        if (self.get$icon() != null && self.get$torvalio$navigation$TreeLeaf$renderer() != null) {
            self.get$torvalio$navigation$TreeLeaf$renderer().setLeafIcon(self.get$icon());
        }
        // onSelect calls the action if one is set and always returns false. The action is looked
        // up again at each selection, so a later set$action takes effect.
        self.set$onSelect(new Function0<Boolean>() {

            @com.sun.javafx.runtime.annotation.Package
            public boolean onSelect() {
                if (self.get$action() != null) self.get$action().invoke();
                return false;
            }

            public Boolean invoke() {
                return onSelect();
            }
        });
    }
}
