/*
 * Wraps a Swing JTree in a scroll pane as a UI component whose rows come from a sequence of
 * TreeItem objects held in content. userInit$ builds the tree, its renderer, editor, listeners and
 * look, then calls reset, which builds a fresh root, asks each non-null item to attach itself
 * through its own add(this, root), and installs a new model; Tree.add is the helper that wraps one
 * TreeItem in a StandardTreeNode under a parent. Rendering, tooltips, selection and popups all go
 * through extract to get a node's TreeItem back and then hand the work to that item. Each script
 * variable has a numbered slot (VCNT$, VOFF$), and per-variable set flags are kept as bits in
 * VFLGS$0.
 */
package torvalio.navigation;

import com.sun.javafx.functions.Function0;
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
import com.sun.javafx.runtime.sequence.ObjectArraySequence;
import com.sun.javafx.runtime.sequence.Sequence;
import com.sun.javafx.runtime.sequence.Sequences;

import torvalio.data.DataTree;
import torvalio.interop.UIComponent;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.EventObject;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.JViewport;
import javax.swing.ToolTipManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.event.CellEditorListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellEditor;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeCellEditor;
import javax.swing.tree.TreePath;

/**
 * Adds six variable slots after those of UIComponent: five private Swing parts and the public
 * content sequence, in that slot order.
 */
@Public public class Tree extends UIComponent implements FXObject
{
/**
 * Stays -1 until VCNT$() first runs, then holds the total slot count including inherited slots.
 */
public static int VCNT$ = -1;
/**
 * These start as local indices 0 to 5; VCNT$() rewrites them to absolute slot numbers once the
 * superclass count is known.
 */
public static int VOFF$torvalio$navigation$Tree$jTree = 0;
public static int VOFF$torvalio$navigation$Tree$jScrollPane = 1;
public static int VOFF$torvalio$navigation$Tree$model = 2;
public static int VOFF$torvalio$navigation$Tree$root = 3;
public static int VOFF$torvalio$navigation$Tree$renderer = 4;
public static int VOFF$content = 5;
/**
 * One bit per local slot: the five private setters set bits 0 to 4 (values 1, 2, 4, 8, 0x10), and
 * isInitialized$ reads them.
 */
int VFLGS$0 = 0;
@ScriptPrivate @SourceName("jTree") public JTree $torvalio$navigation$Tree$jTree = null;
@ScriptPrivate @SourceName("jScrollPane") public JScrollPane $torvalio$navigation$Tree$jScrollPane = null;
@ScriptPrivate @SourceName("model") public DefaultTreeModel $torvalio$navigation$Tree$model = null;
@ScriptPrivate @SourceName("root") public DefaultMutableTreeNode $torvalio$navigation$Tree$root = null;
@ScriptPrivate @SourceName("renderer") public StandardTreeCellRenderer $torvalio$navigation$Tree$renderer = null;
/**
 * The items shown in the tree; reset reads them through loc$content() and rebuilds every node from
 * them.
 */
@Public @SourceName("content") public SequenceVariable<TreeItem> loc$content = SequenceVariable.make(TypeInfo.getTypeInfo());
/**
 * Init maps for the local classes; three are filled by those classes' static blocks, and the
 * editor map is built lazily by its GETMAP getter.
 */
static short[] MAP$MouseAdapter$anon33;
static short[] MAP$JTree$anon31;
static short[] MAP$torvalio$navigation$Tree$StandardTreeCellEditor;
static short[] MAP$TreeSelectionListener$anon32;

/**
 * Handles the platform popup gesture: selects the row nearest the mouse if it is not already
 * selected, gives the item a default popup if it has none, then shows the item's popup at the
 * mouse position. The setSelectionPath call fires the selection listener, so a right click on an
 * unselected row also runs that item's onSelect.
 */
@ScriptPrivate public void checkPopup(MouseEvent e) {
    if (e != null && e.isPopupTrigger()) {
        int x = e != null ? e.getX() : 0;
        int y = e != null ? e.getY() : 0;
        // getClosestPathForLocation returns the nearest row even when the click falls below the
        // last row, and null only when no row is viewable.
        TreePath treePath = get$torvalio$navigation$Tree$jTree() != null
                ? get$torvalio$navigation$Tree$jTree().getClosestPathForLocation(x, y) : null;
        // Reduces to: the tree exists and the clicked path is not already selected, so
        // right-clicking inside an existing multi-row selection keeps that selection.
        if ((get$torvalio$navigation$Tree$jTree() == null
                || !get$torvalio$navigation$Tree$jTree().isPathSelected(treePath))
                && get$torvalio$navigation$Tree$jTree() != null) {
            get$torvalio$navigation$Tree$jTree().setSelectionPath(treePath);
        }
        // After the step above this is the clicked row, unless that row was already selected, in
        // which case it is the most recently selected row.
        StandardTreeNode node = extract(get$torvalio$navigation$Tree$jTree() != null
                ? get$torvalio$navigation$Tree$jTree().getLastSelectedPathComponent() : null);
        if (node != null) {
            TreeItem content = node != null ? node.get$content() : null;
            // items without their own popup get a default one with a single "Find" entry
            if ((content != null ? content.get$popup() : null) == null) {
                // Two-phase construction: built with true, triggers added, then every slot gets
                // either its override or its default exactly once before complete$; the MenuLink
                // below follows the same pattern.
                PopUp popUp = new PopUp(true);
                popUp.addTriggers$();
                int popUpCount = popUp.count$();
                int itemsOffset = PopUp.VOFF$items;
                for (int i = 0; i < popUpCount; i++) {
                    if (i == itemsOffset) {
                        SequenceVariable items = popUp.loc$items();
                        // A one-element sequence holding the single link, set as the popup's
                        // items.
                        ObjectArraySequence<MenuPad> data = new ObjectArraySequence(1, TypeInfo.getTypeInfo());
                        MenuLink link = new MenuLink(true);
                        link.addTriggers$();
                        int linkCount = link.count$();
                        int textOffset = MenuLink.VOFF$text;
                        for (int j = 0; j < linkCount; j++) {
                            if (j == textOffset) {
                                link.set$text("Find");
                            } else {
                                link.applyDefaults$(j);
                            }
                        }
                        link.complete$();
                        data.add(link);
                        items.setAsSequence(data);
                    } else {
                        popUp.applyDefaults$(i);
                    }
                }
                popUp.complete$();
                // Stores the popup on the item, so later triggers on the same item reuse it
                // instead of building another.
                TreeItem target = node != null ? node.get$content() : null;
                if (target != null) {
                    target.set$popup(popUp);
                }
            }
        }
        x = e != null ? e.getX() : 0;
        y = e != null ? e.getY() : 0;
        // Null when nothing is selected or the selected node was not made by add; then no popup is
        // shown.
        TreeItem item = node != null ? node.get$content() : null;
        PopUp popup = item != null ? item.get$popup() : null;
        if (popup != null) {
            popup.show(this, x, y);
        }
    }
}
/**
 * Returns the argument as a StandardTreeNode only when its runtime class name matches exactly, so
 * a plain DefaultMutableTreeNode (such as the root from reset) and any subclass of
 * StandardTreeNode give null. For example, the root's name is "class
 * javax.swing.tree.DefaultMutableTreeNode", which fails the test. A null value leaves type empty
 * and gives null. Any Throwable is printed and null is returned.
 */
@ScriptPrivate public StandardTreeNode extract(Object value) {
    StandardTreeNode node = null;
    try {
        Class<? extends Object> valueClass = value != null ? value.getClass() : null;
        String className = valueClass != null ? valueClass.toString() : null;
        String type = className != null ? className : "";
        // only nodes created by add() carry a TreeItem
        if (type != null && type.equals("class torvalio.navigation.Tree$StandardTreeNode")) {
            node = (StandardTreeNode) value;
        }
    }
    catch (Throwable x) {
        if (x != null) {
            x.printStackTrace();
        }
    }
    return node;
}
/**
 * Wraps a TreeItem in a new StandardTreeNode, appends it as the parent's last child, and returns
 * that new node so callers can nest more items beneath it. With a null parent the node is built
 * but not attached, and null is returned.
 */
@Public public DefaultMutableTreeNode add(DefaultMutableTreeNode parent, TreeItem node) {
    StandardTreeNode treeNode = new StandardTreeNode(true);
    treeNode.addTriggers$();
    int count = treeNode.count$();
    int contentOffset = StandardTreeNode.VOFF$content;
    for (int i = 0; i < count; i++) {
        // Only the content slot is set; add's loop never calls applyDefaults$ for it, so
        // StandardTreeNode's default branch is not reached here.
        if (i == contentOffset) {
            treeNode.set$content(node);
        } else {
            treeNode.applyDefaults$(i);
        }
    }
    treeNode.complete$();
    MutableTreeNode child = treeNode;
    if (parent != null) {
        parent.add(child);
    }
    // Right after parent.add the last child is the node just appended.
    return (DefaultMutableTreeNode) (parent != null ? parent.getLastChild() : null);
}
/**
 * Rebuilds the whole tree from content: earlier nodes are dropped with the old root, which is
 * hidden by setRootVisible(false), so each top-level item shows as a top row. Must run after jTree
 * exists for the new model to reach the view.
 */
@Public public void reset() {
    set$torvalio$navigation$Tree$root(new DefaultMutableTreeNode());
    Sequence<? extends TreeItem> items = loc$content().getAsSequence();
    int size = Sequences.size(items);
    // Null entries in content are skipped.
    for (int i = 0; i < size; i++) {
        TreeItem item = items.get(i);
        if (item != null) {
            item.add(this, get$torvalio$navigation$Tree$root());
        }
    }
    // The model is made only after every item is attached, then installed with a single setModel
    // so the view sees the complete structure at once.
    set$torvalio$navigation$Tree$model(new DefaultTreeModel(get$torvalio$navigation$Tree$root()));
    if (get$torvalio$navigation$Tree$jTree() != null) {
        get$torvalio$navigation$Tree$jTree().setModel(get$torvalio$navigation$Tree$model());
    }
}
/**
 * Returns the scroll pane, so callers embed the scrolling wrapper rather than the bare JTree.
 */
@Override @Public public JComponent getJComponent() {
    return get$torvalio$navigation$Tree$jScrollPane();
}
/**
 * Reports no match for any string.
 */
@Override @Public public boolean highlight(String s) {
    return false;
}
/**
 * Returns a DataTree named "Tree" with every other slot at its default; no item data is gathered.
 */
@Override @Public public DataTree gather() {
    DataTree data = new DataTree(true);
    data.addTriggers$();
    int count = data.count$();
    int nameOffset = DataTree.VOFF$name;
    for (int i = 0; i < count; i++) {
        if (i == nameOffset) {
            data.set$name("Tree");
        } else {
            data.applyDefaults$(i);
        }
    }
    data.complete$();
    return data;
}
/**
 * Computes slot numbers once. For example, if UIComponent.VCNT$() returns 10, VCNT$ becomes 16,
 * jTree gets slot 10, model slot 12 and content slot 15.
 */
public static int VCNT$() {
    if (VCNT$ == -1) {
        VCNT$ = UIComponent.VCNT$() + 6;
        VOFF$torvalio$navigation$Tree$jTree = VCNT$ - 6;
        VOFF$torvalio$navigation$Tree$jScrollPane = VCNT$ - 5;
        VOFF$torvalio$navigation$Tree$model = VCNT$ - 4;
        VOFF$torvalio$navigation$Tree$root = VCNT$ - 3;
        VOFF$torvalio$navigation$Tree$renderer = VCNT$ - 2;
        VOFF$content = VCNT$ - 1;
    }
    return VCNT$;
}
@Override public int count$() {
    return VCNT$();
}
@ScriptPrivate public JTree get$torvalio$navigation$Tree$jTree() {
    return $torvalio$navigation$Tree$jTree;
}
/**
 * Marks bit 0 in VFLGS$0 and stores the value; the other private setters follow the same pattern
 * with their own bits.
 */
@ScriptPrivate public JTree set$torvalio$navigation$Tree$jTree(JTree value) {
    VFLGS$0 |= 1;
    $torvalio$navigation$Tree$jTree = value;
    return value;
}
/**
 * Wraps the current field value through ObjectVariable.make on each call, unlike loc$content(),
 * which returns the one stored variable.
 */
@ScriptPrivate public ObjectVariable<JTree> loc$torvalio$navigation$Tree$jTree() {
    return ObjectVariable.make($torvalio$navigation$Tree$jTree);
}
@ScriptPrivate public JScrollPane get$torvalio$navigation$Tree$jScrollPane() {
    return $torvalio$navigation$Tree$jScrollPane;
}
@ScriptPrivate public JScrollPane set$torvalio$navigation$Tree$jScrollPane(JScrollPane value) {
    VFLGS$0 |= 2;
    $torvalio$navigation$Tree$jScrollPane = value;
    return value;
}
@ScriptPrivate public ObjectVariable<JScrollPane> loc$torvalio$navigation$Tree$jScrollPane() {
    return ObjectVariable.make($torvalio$navigation$Tree$jScrollPane);
}
@ScriptPrivate public DefaultTreeModel get$torvalio$navigation$Tree$model() {
    return $torvalio$navigation$Tree$model;
}
@ScriptPrivate public DefaultTreeModel set$torvalio$navigation$Tree$model(DefaultTreeModel value) {
    VFLGS$0 |= 4;
    $torvalio$navigation$Tree$model = value;
    return value;
}
@ScriptPrivate public ObjectVariable<DefaultTreeModel> loc$torvalio$navigation$Tree$model() {
    return ObjectVariable.make($torvalio$navigation$Tree$model);
}
@ScriptPrivate public DefaultMutableTreeNode get$torvalio$navigation$Tree$root() {
    return $torvalio$navigation$Tree$root;
}
@ScriptPrivate public DefaultMutableTreeNode set$torvalio$navigation$Tree$root(DefaultMutableTreeNode value) {
    VFLGS$0 |= 8;
    $torvalio$navigation$Tree$root = value;
    return value;
}
@ScriptPrivate public ObjectVariable<DefaultMutableTreeNode> loc$torvalio$navigation$Tree$root() {
    return ObjectVariable.make($torvalio$navigation$Tree$root);
}
@ScriptPrivate public StandardTreeCellRenderer get$torvalio$navigation$Tree$renderer() {
    return $torvalio$navigation$Tree$renderer;
}
@ScriptPrivate public StandardTreeCellRenderer set$torvalio$navigation$Tree$renderer(StandardTreeCellRenderer value) {
    VFLGS$0 |= 0x10;
    $torvalio$navigation$Tree$renderer = value;
    return value;
}
@ScriptPrivate public ObjectVariable<StandardTreeCellRenderer> loc$torvalio$navigation$Tree$renderer() {
    return ObjectVariable.make($torvalio$navigation$Tree$renderer);
}
@Public public SequenceVariable<TreeItem> loc$content() {
    return loc$content;
}
/**
 * Slots below this class's first slot are passed to the superclass. Otherwise the local index
 * picks a bit: model is slot VCNT$-4, so localNum is 2 and the mask is 1 << 2 = 4, the bit its
 * setter sets.
 */
@Override public boolean isInitialized$(int varNum) {
    int localNum = varNum - (VCNT$ - 6);
    if (localNum < 0) {
        return super.isInitialized$(varNum);
    }
    int bit = localNum & 0x1f;
    int word = VFLGS$0;
    return (word & 1 << bit) != 0;
}
/**
 * The six local slots have no default action: their values come from field initializers and
 * userInit$; every other slot goes to the superclass.
 */
@Override public void applyDefaults$(int varNum) {
    switch (varNum - VCNT$) {
        case -6:
            return;
        case -5:
            return;
        case -4:
            return;
        case -3:
            return;
        case -2:
            return;
        case -1:
            return;
        default:
            super.applyDefaults$(varNum);
            return;
    }
}
/**
 * Maps a slot to its Location by its distance from the end of the slot range, -6 for jTree through
 * -1 for content.
 */
@Override public Location loc$(int varNum) {
    switch (varNum - VCNT$) {
        case -6:
            return loc$torvalio$navigation$Tree$jTree();
        case -5:
            return loc$torvalio$navigation$Tree$jScrollPane();
        case -4:
            return loc$torvalio$navigation$Tree$model();
        case -3:
            return loc$torvalio$navigation$Tree$root();
        case -2:
            return loc$torvalio$navigation$Tree$renderer();
        case -1:
            return loc$content();
        default:
            return super.loc$(varNum);
    }
}
/**
 * These three getters return maps that stay null until the matching local class has loaded and run
 * its static block.
 */
public static short[] GETMAP$MouseAdapter$anon33() {
    return MAP$MouseAdapter$anon33;
}
public static short[] GETMAP$JTree$anon31() {
    return MAP$JTree$anon31;
}
/**
 * Builds the editor's init map on first use from its slot count and the editor and renderer
 * offsets; userInit$ reads entry 1 as editor and 2 as renderer, the order they are passed here.
 */
public static short[] GETMAP$torvalio$navigation$Tree$StandardTreeCellEditor() {
    return MAP$torvalio$navigation$Tree$StandardTreeCellEditor == null
            ? (MAP$torvalio$navigation$Tree$StandardTreeCellEditor = FXBase.makeInitMap$(StandardTreeCellEditor.VCNT$(),
            new int[]{StandardTreeCellEditor.VOFF$torvalio$navigation$Tree$StandardTreeCellEditor$editor,
            StandardTreeCellEditor.VOFF$torvalio$navigation$Tree$StandardTreeCellEditor$renderer}))
            : MAP$torvalio$navigation$Tree$StandardTreeCellEditor;
}
public static short[] GETMAP$TreeSelectionListener$anon32() {
    return MAP$TreeSelectionListener$anon32;
}
/**
 * Order matters: triggers first, then defaults, then complete$, which runs the init hooks such as
 * userInit$.
 */
@Override public void initialize$() {
    addTriggers$();
    applyDefaults$();
    complete$();
}
/**
 * Fully initializes; the boolean constructor only allocates and leaves addTriggers$, defaults and
 * complete$ to the caller.
 */
public Tree() {
    this(false);
    initialize$();
}
public Tree(boolean dummy) {
    super(dummy);
}
/**
 * Builds the Swing parts in a fixed order: jTree must exist before the renderer and editor are
 * attached, before reset installs the model, and before the listeners and tooltip registration
 * that refer to it.
 */
@Override public void userInit$() {
    super.userInit$();
    set$torvalio$navigation$Tree$jScrollPane(new JScrollPane());
    // A JTree whose tooltip text comes from the TreeItem of the row under the mouse.
    @Static @ScriptPrivate final class ToolTipTree extends JTree implements FXObject {
        public static int VCNT$ = -1;
        public Tree accessOuterField$;

        static {
            Tree.MAP$JTree$anon31 = FXBase.makeInitMap$(VCNT$(), new int[0]);
        }

        @Override @Public public String getToolTipText(MouseEvent e) {
            int x = e != null ? e.getX() : 0;
            int y = e != null ? e.getY() : 0;
            // Reads the outer jTree field, which is this same instance once userInit$ has stored
            // it.
            TreePath treePath = accessOuter$().get$torvalio$navigation$Tree$jTree() != null
                    ? accessOuter$().get$torvalio$navigation$Tree$jTree().getClosestPathForLocation(x, y) : null;
            // Because the closest path is used, hovering below the last row shows the last row's
            // tooltip.
            StandardTreeNode node = accessOuter$().extract(treePath != null ? treePath.getLastPathComponent() : null);
            if (node != null) {
                TreeItem content = node != null ? node.get$content() : null;
                // A node with no item gives an empty string.
                return content != null ? content.get$tooltip() : "";
            }
            return "";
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
        public void complete$() {
            userInit$();
            postInit$();
        }
        public Tree accessOuter$() {
            return accessOuterField$;
        }
        public void addTriggers$() {
        }
        public ToolTipTree(Tree accessOuterField$, boolean dummy) {
            this.accessOuterField$ = accessOuterField$;
        }
        public void userInit$() {
        }
        public void postInit$() {
        }
    }
    // Built with true and then completed by hand; its hooks are empty, so only the Swing
    // construction does work.
    ToolTipTree toolTipTree = new ToolTipTree(this, true);
    toolTipTree.addTriggers$();
    toolTipTree.applyDefaults$();
    toolTipTree.complete$();
    set$torvalio$navigation$Tree$jTree(toolTipTree);
    // The renderer keeps the outer Tree so it can call extract.
    StandardTreeCellRenderer cellRenderer = new StandardTreeCellRenderer(this, true);
    cellRenderer.addTriggers$();
    cellRenderer.applyDefaults$();
    cellRenderer.complete$();
    set$torvalio$navigation$Tree$renderer(cellRenderer);
    if (get$torvalio$navigation$Tree$jTree() != null) {
        get$torvalio$navigation$Tree$jTree().setCellRenderer(get$torvalio$navigation$Tree$renderer());
    }
    // The helper supplies the editing behavior that the wrapper editor below forwards to, while
    // drawing is done by the item renderer.
    DefaultTreeCellEditor editorHelper = new DefaultTreeCellEditor(get$torvalio$navigation$Tree$jTree(), get$torvalio$navigation$Tree$renderer());
    StandardTreeCellEditor cellEditor = new StandardTreeCellEditor(true);
    cellEditor.addTriggers$();
    int count = cellEditor.count$();
    short[] map = GETMAP$torvalio$navigation$Tree$StandardTreeCellEditor();
    // Map entry 1 fills the editor slot and 2 the renderer slot; every other slot gets its
    // default.
    for (int i = 0; i < count; i++) {
        switch (map[i]) {
            case 1:
                cellEditor.set$torvalio$navigation$Tree$StandardTreeCellEditor$editor(editorHelper);
                break;
            case 2:
                cellEditor.set$torvalio$navigation$Tree$StandardTreeCellEditor$renderer(get$torvalio$navigation$Tree$renderer());
                break;
            default:
                cellEditor.applyDefaults$(i);
                break;
        }
    }
    cellEditor.complete$();
    if (get$torvalio$navigation$Tree$jTree() != null) {
        get$torvalio$navigation$Tree$jTree().setCellEditor(cellEditor);
    }
    // Pads the tree by 4 pixels on each side.
    EmptyBorder border = new EmptyBorder(4, 4, 4, 4);
    if (get$torvalio$navigation$Tree$jTree() != null) {
        get$torvalio$navigation$Tree$jTree().setBorder(border);
    }
    if (get$torvalio$navigation$Tree$jTree() != null) {
        // With the root hidden, root handles are turned on so top-level items still show expand
        // handles.
        get$torvalio$navigation$Tree$jTree().setRootVisible(false);
    }
    if (get$torvalio$navigation$Tree$jTree() != null) {
        get$torvalio$navigation$Tree$jTree().setShowsRootHandles(true);
    }
    if (get$torvalio$navigation$Tree$jTree() != null) {
        // A single click expands or collapses a row.
        get$torvalio$navigation$Tree$jTree().setToggleClickCount(1);
    }
    JViewport viewport = get$torvalio$navigation$Tree$jScrollPane() != null
            ? get$torvalio$navigation$Tree$jScrollPane().getViewport() : null;
    if (viewport != null) {
        viewport.add(get$torvalio$navigation$Tree$jTree());
    }
    // The scroll pane, its viewport and the tree are all made non-opaque so the parent's
    // background shows through.
    if (get$torvalio$navigation$Tree$jScrollPane() != null) {
        get$torvalio$navigation$Tree$jScrollPane().setOpaque(false);
    }
    JViewport opaqueViewport = get$torvalio$navigation$Tree$jScrollPane() != null
            ? get$torvalio$navigation$Tree$jScrollPane().getViewport() : null;
    if (opaqueViewport != null) {
        opaqueViewport.setOpaque(false);
    }
    Border emptyBorder = new EmptyBorder(0, 0, 0, 0);
    if (get$torvalio$navigation$Tree$jScrollPane() != null) {
        get$torvalio$navigation$Tree$jScrollPane().setBorder(emptyBorder);
    }
    if (get$torvalio$navigation$Tree$jTree() != null) {
        get$torvalio$navigation$Tree$jTree().setOpaque(false);
    }
    // Runs before the selection listener is added, so building the first model runs no onSelect
    // callbacks.
    reset();
    // Listens for selection changes and lets the selected item decide whether editing starts.
    @Static @ScriptPrivate final class SelectionListener extends FXBase implements FXObject, TreeSelectionListener {
        public static int VCNT$ = -1;
        public Tree accessOuterField$;

        static {
            Tree.MAP$TreeSelectionListener$anon32 = FXBase.makeInitMap$(VCNT$(), new int[0]);
        }

        @Public public void valueChanged(TreeSelectionEvent e) {
            // A cleared selection yields null here, and nothing happens.
            StandardTreeNode node = accessOuter$().extract(accessOuter$().get$torvalio$navigation$Tree$jTree() != null
                    ? accessOuter$().get$torvalio$navigation$Tree$jTree().getLastSelectedPathComponent() : null);
            if (node != null) {
                TreeItem content = node != null ? node.get$content() : null;
                Function0<? extends Boolean> onSelect = content != null ? content.get$onSelect() : null;
                // editing starts when the item's onSelect callback answers true
                if (onSelect != null ? ((Boolean) onSelect.invoke()).booleanValue() : false) {
                    TreePath selectionPath = accessOuter$().get$torvalio$navigation$Tree$jTree() != null
                            ? accessOuter$().get$torvalio$navigation$Tree$jTree().getSelectionPath() : null;
                    if (accessOuter$().get$torvalio$navigation$Tree$jTree() != null) {
                        // Editing draws through StandardTreeCellEditor, whose editing component is
                        // the item's own cell component.
                        accessOuter$().get$torvalio$navigation$Tree$jTree().startEditingAtPath(selectionPath);
                    }
                }
            }
        }
        public static int VCNT$() {
            if (VCNT$ == -1) {
                // No slots beyond those of FXBase.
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
        public Tree accessOuter$() {
            return accessOuterField$;
        }
        /**
         * Keeps the outer Tree, since extract and jTree are reached through it.
         */
        public SelectionListener(Tree accessOuterField$, boolean dummy) {
            super(dummy);
            this.accessOuterField$ = accessOuterField$;
        }
    }
    SelectionListener selectionListener = new SelectionListener(this, true);
    selectionListener.addTriggers$();
    selectionListener.applyDefaults$();
    selectionListener.complete$();
    if (get$torvalio$navigation$Tree$jTree() != null) {
        get$torvalio$navigation$Tree$jTree().addTreeSelectionListener(selectionListener);
    }
    // Registering the tree is what makes Swing call ToolTipTree.getToolTipText.
    ToolTipManager toolTipManager = ToolTipManager.sharedInstance();
    if (toolTipManager != null) {
        toolTipManager.registerComponent(get$torvalio$navigation$Tree$jTree());
    }
    // Sends mouse presses and releases on the tree to checkPopup.
    @Static @ScriptPrivate final class PopupMouseAdapter extends MouseAdapter implements FXObject {
        public static int VCNT$ = -1;
        public Tree accessOuterField$;

        static {
            Tree.MAP$MouseAdapter$anon33 = FXBase.makeInitMap$(VCNT$(), new int[0]);
        }

        /**
         * Both press and release are checked because platforms differ in which of them is the
         * popup trigger.
         */
        @Override @Public public void mousePressed(MouseEvent e) {
            accessOuter$().checkPopup(e);
        }
        @Override @Public public void mouseReleased(MouseEvent e) {
            accessOuter$().checkPopup(e);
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
        public void complete$() {
            userInit$();
            postInit$();
        }
        public Tree accessOuter$() {
            return accessOuterField$;
        }
        public void addTriggers$() {
        }
        public PopupMouseAdapter(Tree accessOuterField$, boolean dummy) {
            this.accessOuterField$ = accessOuterField$;
        }
        public void userInit$() {
        }
        public void postInit$() {
        }
    }
    PopupMouseAdapter popupMouseAdapter = new PopupMouseAdapter(this, true);
    popupMouseAdapter.addTriggers$();
    popupMouseAdapter.applyDefaults$();
    popupMouseAdapter.complete$();
    if (get$torvalio$navigation$Tree$jTree() != null) {
        get$torvalio$navigation$Tree$jTree().addMouseListener(popupMouseAdapter);
    }
    if (get$torvalio$navigation$Tree$jTree() != null) {
        // startEditingAtPath has no effect on a non-editable JTree, so this is needed for
        // onSelect-driven editing.
        get$torvalio$navigation$Tree$jTree().setEditable(true);
    }
    if (get$torvalio$navigation$Tree$jTree() != null) {
        // A row height of zero or less makes JTree ask the renderer for each row's height, so
        // items' components may differ in height.
        get$torvalio$navigation$Tree$jTree().setRowHeight(0);
    }
}

/**
 * Draws StandardTreeNodes entirely with their item's getCellComponent; any other value, such as
 * the root, falls back to the default label rendering.
 */
@Static @ScriptPrivate public static class StandardTreeCellRenderer extends DefaultTreeCellRenderer implements FXObject {
    public static int VCNT$ = -1;
    public Tree accessOuterField$;

    @Override @Public public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded,
            boolean leaf, int row, boolean hasFocus) {
        StandardTreeNode node = accessOuter$().extract(value);
        if (node != null) {
            TreeItem content = node != null ? node.get$content() : null;
            Component component = content != null
                    ? content.getCellComponent(tree, value, selected, expanded, leaf, row, hasFocus) : null;
            return component;
        }
        return super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);
    }
    /**
     * No script variables: slot queries report initialized, no default does anything, and no
     * Location is returned.
     */
    public static int VCNT$() {
        if (VCNT$ == -1) {
            VCNT$ = 0;
        }
        return VCNT$;
    }
    public int count$() {
        return VCNT$();
    }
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
    public void complete$() {
        userInit$();
        postInit$();
    }
    public Tree accessOuter$() {
        return accessOuterField$;
    }
    public void addTriggers$() {
    }
    /**
     * Keeps the outer Tree because extract is an instance method of it.
     */
    public StandardTreeCellRenderer(Tree accessOuterField$, boolean dummy) {
        this.accessOuterField$ = accessOuterField$;
    }
    public void userInit$() {
    }
    public void postInit$() {
    }
}

/**
 * A TreeCellEditor that shows the item renderer's component while editing and forwards every other
 * editor call to the DefaultTreeCellEditor held in editor.
 */
@Static @ScriptPrivate public static class StandardTreeCellEditor extends FXBase implements FXObject, TreeCellEditor {
    public static int VCNT$ = -1;
    public static int VOFF$torvalio$navigation$Tree$StandardTreeCellEditor$editor = 0;
    public static int VOFF$torvalio$navigation$Tree$StandardTreeCellEditor$renderer = 1;
    int VFLGS$0 = 0;
    @ScriptPrivate @SourceName("editor") public DefaultTreeCellEditor $torvalio$navigation$Tree$StandardTreeCellEditor$editor = null;
    @ScriptPrivate @SourceName("renderer") public StandardTreeCellRenderer $torvalio$navigation$Tree$StandardTreeCellEditor$renderer = null;

    @Public public Component getTreeCellEditorComponent(JTree tree, Object value, boolean selected, boolean expanded,
            boolean leaf, int row) {
        // Passes hasFocus as true, so the item draws its focused look while editing.
        return get$torvalio$navigation$Tree$StandardTreeCellEditor$renderer() != null
                ? get$torvalio$navigation$Tree$StandardTreeCellEditor$renderer()
                .getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, true) : null;
    }
    @Public public Object getCellEditorValue() {
        // The value reported back comes from the helper editor; without a helper it is null.
        return get$torvalio$navigation$Tree$StandardTreeCellEditor$editor() != null
                ? get$torvalio$navigation$Tree$StandardTreeCellEditor$editor().getCellEditorValue() : null;
    }
    @Public public boolean isCellEditable(EventObject e) {
        // Whether an event starts editing is the helper's decision; without a helper no event
        // does.
        return get$torvalio$navigation$Tree$StandardTreeCellEditor$editor() != null
                ? get$torvalio$navigation$Tree$StandardTreeCellEditor$editor().isCellEditable(e) : false;
    }
    @Public public boolean shouldSelectCell(EventObject e) {
        return get$torvalio$navigation$Tree$StandardTreeCellEditor$editor() != null
                ? get$torvalio$navigation$Tree$StandardTreeCellEditor$editor().shouldSelectCell(e) : false;
    }
    /**
     * Without a helper this reports that editing did not stop.
     */
    @Public public boolean stopCellEditing() {
        return get$torvalio$navigation$Tree$StandardTreeCellEditor$editor() != null
                ? get$torvalio$navigation$Tree$StandardTreeCellEditor$editor().stopCellEditing() : false;
    }
    @Public public void cancelCellEditing() {
        if (get$torvalio$navigation$Tree$StandardTreeCellEditor$editor() != null) {
            get$torvalio$navigation$Tree$StandardTreeCellEditor$editor().cancelCellEditing();
        }
    }
    @Public public void addCellEditorListener(CellEditorListener e) {
        // Listeners are registered on the helper, so stop and cancel notifications come from it.
        if (get$torvalio$navigation$Tree$StandardTreeCellEditor$editor() != null) {
            get$torvalio$navigation$Tree$StandardTreeCellEditor$editor().addCellEditorListener(e);
        }
    }
    @Public public void removeCellEditorListener(CellEditorListener e) {
        if (get$torvalio$navigation$Tree$StandardTreeCellEditor$editor() != null) {
            get$torvalio$navigation$Tree$StandardTreeCellEditor$editor().removeCellEditorListener(e);
        }
    }
    /**
     * Two slots after those of FXBase, editor then renderer.
     */
    public static int VCNT$() {
        if (VCNT$ == -1) {
            VCNT$ = FXBase.VCNT$() + 2;
            VOFF$torvalio$navigation$Tree$StandardTreeCellEditor$editor = VCNT$ - 2;
            VOFF$torvalio$navigation$Tree$StandardTreeCellEditor$renderer = VCNT$ - 1;
        }
        return VCNT$;
    }
    public int count$() {
        return VCNT$();
    }
    @ScriptPrivate public DefaultTreeCellEditor get$torvalio$navigation$Tree$StandardTreeCellEditor$editor() {
        return $torvalio$navigation$Tree$StandardTreeCellEditor$editor;
    }
    @ScriptPrivate public DefaultTreeCellEditor set$torvalio$navigation$Tree$StandardTreeCellEditor$editor(DefaultTreeCellEditor value) {
        VFLGS$0 |= 1;
        $torvalio$navigation$Tree$StandardTreeCellEditor$editor = value;
        return value;
    }
    @ScriptPrivate public ObjectVariable<DefaultTreeCellEditor> loc$torvalio$navigation$Tree$StandardTreeCellEditor$editor() {
        return ObjectVariable.make($torvalio$navigation$Tree$StandardTreeCellEditor$editor);
    }
    @ScriptPrivate public StandardTreeCellRenderer get$torvalio$navigation$Tree$StandardTreeCellEditor$renderer() {
        return $torvalio$navigation$Tree$StandardTreeCellEditor$renderer;
    }
    @ScriptPrivate public StandardTreeCellRenderer set$torvalio$navigation$Tree$StandardTreeCellEditor$renderer(StandardTreeCellRenderer value) {
        VFLGS$0 |= 2;
        $torvalio$navigation$Tree$StandardTreeCellEditor$renderer = value;
        return value;
    }
    @ScriptPrivate public ObjectVariable<StandardTreeCellRenderer> loc$torvalio$navigation$Tree$StandardTreeCellEditor$renderer() {
        return ObjectVariable.make($torvalio$navigation$Tree$StandardTreeCellEditor$renderer);
    }
    /**
     * Same bit scheme as Tree: editor is local index 0 (mask 1), renderer index 1 (mask 2),
     * matching their setters.
     */
    @Override public boolean isInitialized$(int varNum) {
        int localNum = varNum - (VCNT$ - 2);
        if (localNum < 0) {
            return super.isInitialized$(varNum);
        }
        int bit = localNum & 0x1f;
        int word = VFLGS$0;
        return (word & 1 << bit) != 0;
    }
    /**
     * Neither local slot has a default action; both are filled through the init map in
     * Tree.userInit$.
     */
    @Override public void applyDefaults$(int varNum) {
        switch (varNum - VCNT$) {
            case -2:
                return;
            case -1:
                return;
            default:
                super.applyDefaults$(varNum);
                return;
        }
    }
    @Override public Location loc$(int varNum) {
        switch (varNum - VCNT$) {
            case -2:
                return loc$torvalio$navigation$Tree$StandardTreeCellEditor$editor();
            case -1:
                return loc$torvalio$navigation$Tree$StandardTreeCellEditor$renderer();
            default:
                return super.loc$(varNum);
        }
    }
    public void initialize$() {
        addTriggers$();
        applyDefaults$();
        complete$();
    }
    /**
     * Fully initializes; Tree.userInit$ uses the boolean constructor and runs the phases itself.
     */
    public StandardTreeCellEditor() {
        this(false);
        initialize$();
    }
    public StandardTreeCellEditor(boolean dummy) {
        super(dummy);
    }
}

/**
 * A DefaultMutableTreeNode that carries one TreeItem; extract recognizes it by exact class name.
 * Its content lives in a plain field until loc$content() is first called, and in an ObjectVariable
 * after that.
 */
@Static @ScriptPrivate public static class StandardTreeNode extends DefaultMutableTreeNode implements FXObject {
    public static int VCNT$ = -1;
    public static int VOFF$content = 0;
    int VFLGS$0 = 0;
    @Public @SourceName("content") public TreeItem $content = null;
    @Public @SourceName("content") public ObjectVariable<TreeItem> loc$content;

    /**
     * No inherited slots, so the single content slot is 0.
     */
    public static int VCNT$() {
        if (VCNT$ == -1) {
            VCNT$ = 1;
            VOFF$content = VCNT$ - 1;
        }
        return VCNT$;
    }
    public int count$() {
        return VCNT$();
    }
    /**
     * Reads the variable once one exists, otherwise the field.
     */
    @Public public TreeItem get$content() {
        if (loc$content != null) {
            return loc$content.get();
        }
        return $content;
    }
    /**
     * Sets bit 0 and writes through the same path as the getter, so after loc$content() has been
     * called the field is no longer updated.
     */
    @Public public TreeItem set$content(TreeItem value) {
        VFLGS$0 |= 1;
        if (loc$content != null) {
            return loc$content.set(value);
        }
        $content = value;
        return value;
    }
    /**
     * Created on first call, seeded from the current field value, and returned on every later
     * call.
     */
    @Public public ObjectVariable<TreeItem> loc$content() {
        if (loc$content == null) {
            loc$content = ObjectVariable.make($content);
        }
        return loc$content;
    }
    /**
     * No superclass branch is needed since every slot is local; content is index 0, tested with
     * mask 1.
     */
    public boolean isInitialized$(int varNum) {
        int localNum = varNum - (VCNT$ - 1);
        int bit = localNum & 0x1f;
        int word = VFLGS$0;
        return (word & 1 << bit) != 0;
    }
    /**
     * Applies content's default only when content was never set and a variable already exists;
     * otherwise it does nothing.
     */
    public void applyDefaults$(int varNum) {
        switch (varNum - VCNT$) {
            case -1:
                if ((VFLGS$0 & 1) == 0 && loc$content != null) {
                    loc$content.setDefault();
                }
                return;
            default:
                return;
        }
    }
    public void applyDefaults$() {
        FXBase.applyDefaults$(this);
    }
    public Location loc$(int varNum) {
        switch (varNum - VCNT$) {
            case -1:
                return loc$content();
            default:
                return null;
        }
    }
    public void initialize$() {
        addTriggers$();
        applyDefaults$();
        complete$();
    }
    public void complete$() {
        userInit$();
        postInit$();
    }
    /**
     * Fully initializes; add uses the boolean constructor and runs the phases itself.
     */
    public StandardTreeNode() {
        this(false);
        initialize$();
    }
    public void addTriggers$() {
    }
    /**
     * Calls the DefaultMutableTreeNode no-argument constructor, so the node has no user object and
     * shows only what its item's component draws.
     */
    public StandardTreeNode(boolean dummy) {
    }
    public void userInit$() {
    }
    public void postInit$() {
    }
}
}
