/*
 * Shows a sequence of Tab objects as pages of a Swing JTabbedPane. userInit$ creates the pane,
 * makes itself each tab's parent and adds one page per tab in sequence order, setting its title,
 * tooltip and icon. Because each tab then holds this panel as parent, later title or tooltip
 * changes come back through adjustTab, which finds the page by the tab's position in the sequence.
 * highlight and gather walk the same sequence, and the numbered slots follow the same pattern as
 * in Tab.
 */
package torvalio.container;

import com.sun.javafx.runtime.Checks;
import com.sun.javafx.runtime.FXObject;
import com.sun.javafx.runtime.TypeInfo;
import com.sun.javafx.runtime.annotation.Public;
import com.sun.javafx.runtime.annotation.ScriptPrivate;
import com.sun.javafx.runtime.annotation.SourceName;
import com.sun.javafx.runtime.location.Location;
import com.sun.javafx.runtime.location.ObjectVariable;
import com.sun.javafx.runtime.location.SequenceVariable;
import com.sun.javafx.runtime.sequence.Sequence;
import com.sun.javafx.runtime.sequence.Sequences;

import torvalio.data.DataTree;
import torvalio.interop.UIComponent;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JTabbedPane;

/** The `TabbedPanel` class represents a tab pane that can be
 * populated with TORVALIO components.
 */
@Public
public class TabbedPanel extends UIComponent implements FXObject {
    public static int VCNT$ = -1;
    public static int VOFF$torvalio$container$TabbedPanel$jTabbedPane = 0;
    public static int VOFF$content = 1;
    /**
     * Bit 1 marks the pane as set and bit 2 the content slot; applyDefaults$ assigns neither.
     */
    int VFLGS$0 = 0;
    /**
     * Null until userInit$ creates the pane, so every use checks for null first.
     */
    @ScriptPrivate
    @SourceName("jTabbedPane")
    public JTabbedPane $torvalio$container$TabbedPanel$jTabbedPane = null;

    //// Our local variables ////
    @Public
    @SourceName("content")
    public SequenceVariable<Tab> loc$content = SequenceVariable.make(TypeInfo.getTypeInfo());

    // Refreshes title and tooltip of the given tab in the Swing pane
    @Public
    public void adjustTab(Tab tab) {
        // Position of the current tab in the sequence, which matches its page index because
        // userInit$ adds one page per tab in the same order.
        int i = 0;
        Sequence<? extends Tab> tabs = loc$content().getAsSequence();
        int tabCount = Sequences.size(tabs);
        for (int index = 0; index < tabCount; index++) {
            Tab t = tabs.get(index);
            // Every position holding the tab is refreshed, so a tab listed twice updates both
            // pages; a tab not in the sequence changes nothing.
            if (Checks.equals(t, tab)) {
                String title = t != null ? t.get$text() : "";
                if (get$torvalio$container$TabbedPanel$jTabbedPane() != null) {
                    get$torvalio$container$TabbedPanel$jTabbedPane().setTitleAt(i, title);
                }
                String tooltip = t != null ? t.get$tooltip() : "";
                if (get$torvalio$container$TabbedPanel$jTabbedPane() != null) {
                    get$torvalio$container$TabbedPanel$jTabbedPane().setToolTipTextAt(i, tooltip);
                }
            }
            i++;
        }
    }

    @Override
    @Public
    public JComponent getJComponent() {
        // Null until userInit$ has run.
        return get$torvalio$container$TabbedPanel$jTabbedPane();
    }

    @Override
    @Public
    public boolean highlight(String s) {
        Sequence<? extends Tab> tabs = loc$content().getAsSequence();
        int tabCount = Sequences.size(tabs);
        for (int index = 0; index < tabCount; index++) {
            Tab c = tabs.get(index);
            // Stops at the first tab that reports a match, so later tabs are not visited; an empty
            // panel gives false.
            if (c != null && c.highlight(s)) {
                return true;
            }
        }
        return false;
    }

    // TODO: gathering needs to account for tab name/icon/etc
    @Override
    @Public
    public DataTree gather() {
        DataTree me = null;
        // Set up by hand as in Tab.gather, so the name slot gets "TabbedPanel" while every other
        // slot gets its default.
        DataTree tree = new DataTree(true);
        tree.addTriggers$();
        int count = tree.count$();
        int nameOffset = DataTree.VOFF$name;
        for (int index = 0; index < count; index++) {
            if (index == nameOffset) {
                tree.set$name("TabbedPanel");
            } else {
                tree.applyDefaults$(index);
            }
        }
        tree.complete$();
        me = tree;
        Sequence<? extends Tab> tabs = loc$content().getAsSequence();
        int tabCount = Sequences.size(tabs);
        // Each tab's tree is appended under the "content" child in sequence order, giving one
        // child per tab.
        for (int index = 0; index < tabCount; index++) {
            Tab c = tabs.get(index);
            DataTree contentNode = me != null ? me.node("content") : null;
            (contentNode != null ? contentNode.loc$children()
                    : SequenceVariable.make(TypeInfo.getTypeInfo(), TypeInfo.getTypeInfo().emptySequence))
                    .insert(c != null ? c.gather() : null);
        }
        return me;
    }

    public static int VCNT$() {
        if (VCNT$ == -1) {
            // Adds two slots after UIComponent's: the pane at VCNT$ - 2 and the content sequence
            // at VCNT$ - 1.
            VCNT$ = UIComponent.VCNT$() + 2;
            VOFF$torvalio$container$TabbedPanel$jTabbedPane = VCNT$ - 2;
            VOFF$content = VCNT$ - 1;
        }
        return VCNT$;
    }

    @Override
    public int count$() {
        return VCNT$();
    }

    @ScriptPrivate
    public JTabbedPane get$torvalio$container$TabbedPanel$jTabbedPane() {
        return $torvalio$container$TabbedPanel$jTabbedPane;
    }

    @ScriptPrivate
    public JTabbedPane set$torvalio$container$TabbedPanel$jTabbedPane(JTabbedPane value) {
        VFLGS$0 |= 1;
        $torvalio$container$TabbedPanel$jTabbedPane = value;
        return value;
    }

    @ScriptPrivate
    public ObjectVariable<JTabbedPane> loc$torvalio$container$TabbedPanel$jTabbedPane() {
        // Builds a new ObjectVariable from the current field value on every call; setting it does
        // not change the field.
        return ObjectVariable.make($torvalio$container$TabbedPanel$jTabbedPane);
    }

    @Public
    public SequenceVariable<Tab> loc$content() {
        return loc$content;
    }

    @Override
    public boolean isInitialized$(int varNum$) {
        // Local index 0 is the pane and 1 the content; negative values belong to UIComponent.
        int varLocalNum$ = varNum$ - (VCNT$ - 2);
        if (varLocalNum$ < 0) {
            return super.isInitialized$(varNum$);
        }
        int varBit$ = varLocalNum$ & 0x1f;
        int varWord$ = VFLGS$0;
        return (varWord$ & 1 << varBit$) != 0;
    }

    @Override
    public void applyDefaults$(int varNum$) {
        // Neither slot has a default to apply: the pane is created in userInit$ and the content
        // sequence starts empty.
        switch (varNum$ - VCNT$) {
            case -2:
                return;
            case -1:
                return;
            default:
                super.applyDefaults$(varNum$);
                return;
        }
    }

    @Override
    public Location loc$(int varNum$) {
        switch (varNum$ - VCNT$) {
            case -2:
                return loc$torvalio$container$TabbedPanel$jTabbedPane();
            case -1:
                return loc$content();
            default:
                return super.loc$(varNum$);
        }
    }

    @Override
    public void initialize$() {
        addTriggers$();
        applyDefaults$();
        complete$();
    }

    public TabbedPanel() {
        this(false);
        initialize$();
    }

    public TabbedPanel(boolean dummy) {
        super(dummy);
    }

    //// Our initialization ////
    @Override
    public void userInit$() {
        super.userInit$();
        // The pane must exist before the loop, since every page call below is skipped while it is
        // null.
        set$torvalio$container$TabbedPanel$jTabbedPane(new JTabbedPane());
        Sequence<? extends Tab> tabs = loc$content().getAsSequence();
        int tabCount = Sequences.size(tabs);
        for (int index = 0; index < tabCount; index++) {
            Tab t = tabs.get(index);
            if (t != null) {
                // Setting the parent lets the tab's listeners reach adjustTab when its title or
                // tooltip changes later.
                t.set$parent(this);
            }
            String title = t != null ? t.get$text() : "";
            UIComponent tabContent = t != null ? t.get$content() : null;
            // A tab with no content adds a page with a null component.
            Component component = tabContent != null ? tabContent.getJComponent() : null;
            if (get$torvalio$container$TabbedPanel$jTabbedPane() != null) {
                get$torvalio$container$TabbedPanel$jTabbedPane().add(title, component);
            }
            // Minus one gives the index of the tab just added. Example: after the third add the
            // count is 3, so the index is 2.
            int tooltipIndex = (get$torvalio$container$TabbedPanel$jTabbedPane() != null
                    ? get$torvalio$container$TabbedPanel$jTabbedPane().getTabCount() : 0) - 1;
            String tooltip = t != null ? t.get$tooltip() : "";
            if (get$torvalio$container$TabbedPanel$jTabbedPane() != null) {
                get$torvalio$container$TabbedPanel$jTabbedPane().setToolTipTextAt(tooltipIndex, tooltip);
            }
            int iconIndex = (get$torvalio$container$TabbedPanel$jTabbedPane() != null
                    ? get$torvalio$container$TabbedPanel$jTabbedPane().getTabCount() : 0) - 1;
            // The icon goes on the same page as the tooltip, the last one added.
            Icon icon = t != null ? t.get$icon() : null;
            if (get$torvalio$container$TabbedPanel$jTabbedPane() != null) {
                get$torvalio$container$TabbedPanel$jTabbedPane().setIconAt(iconIndex, icon);
            }
        }
    }
}
