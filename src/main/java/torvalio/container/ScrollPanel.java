/*
 * Shows one child component inside a transparent Swing scroll pane and keeps the scroll pane's
 * viewport in step with that child. userInit$ creates the JScrollPane, clears opacity on its
 * viewport and on the pane, and adds the current content's component. A change listener added in
 * addTriggers$ removes the old content's component from the viewport, adds the new one and
 * revalidates the pane. The scroll pane is kept in a plain field until a location for it is
 * requested, after which the getter and setter go through that location. gather reports the panel
 * as a "ScrollBox" node holding the content's own tree.
 */
package torvalio.container;

import com.sun.javafx.runtime.FXObject;
import com.sun.javafx.runtime.TypeInfo;
import com.sun.javafx.runtime.annotation.Protected;
import com.sun.javafx.runtime.annotation.Public;
import com.sun.javafx.runtime.annotation.SourceName;
import com.sun.javafx.runtime.location.Location;
import com.sun.javafx.runtime.location.ObjectVariable;
import com.sun.javafx.runtime.location.SBECL;
import com.sun.javafx.runtime.location.SequenceVariable;

import torvalio.data.DataTree;
import torvalio.interop.UIComponent;

import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JViewport;

@Public
public class ScrollPanel extends UIComponent implements FXObject {
    /**
     * Holds -1 until VCNT$() first runs; isInitialized$ and applyDefaults$ read this field
     * directly, so they rely on it having been computed.
     */
    public static int VCNT$ = -1;
    public static int VOFF$jScrollPane = 0;
    public static int VOFF$content = 1;
    /**
     * Set-flags: bit value 1 marks jScrollPane as set and 2 marks content.
     */
    int VFLGS$0 = 0;
    @Protected
    @SourceName("jScrollPane")
    public JScrollPane $jScrollPane = null;
    @Protected
    @SourceName("jScrollPane")
    public ObjectVariable<JScrollPane> loc$jScrollPane;
    @Public
    @SourceName("content")
    public ObjectVariable<UIComponent> loc$content = ObjectVariable.make();

    @Override
    @Public
    public JComponent getJComponent() {
        // Returns null before userInit$ has created the scroll pane.
        return get$jScrollPane();
    }

    @Override
    @Public
    public boolean highlight(String s) {
        // A null content gives false; otherwise the content's own result is returned.
        if (get$content() != null && get$content().highlight(s)) {
            return true;
        }
        return false;
    }

    @Override
    @Public
    public DataTree gather() {
        DataTree me = null;
        // The tree is made uninitialized so its name can be set before defaults and completion
        // run.
        DataTree tree = new DataTree(true);
        tree.addTriggers$();
        int count = tree.count$();
        int nameOffset = DataTree.VOFF$name;
        // Every slot but name gets its default here; name is set to "ScrollBox", and complete$
        // must follow the loop.
        for (int varNum = 0; varNum < count; varNum++) {
            if (varNum == nameOffset) {
                tree.set$name("ScrollBox");
            } else {
                tree.applyDefaults$(varNum);
            }
        }
        tree.complete$();
        me = tree;
        // If the content node is null, the content's tree goes into a new empty sequence variable
        // and is not kept; a null content inserts null.
        DataTree contentNode = me != null ? me.node("content") : null;
        (contentNode != null ? contentNode.loc$children()
                : SequenceVariable.make(TypeInfo.getTypeInfo(), TypeInfo.getTypeInfo().emptySequence))
                .insert(get$content() != null ? get$content().gather() : null);
        return me;
    }

    /**
     * With UIComponent.VCNT$() returning 5, this gives VCNT$ 7, slot 5 for jScrollPane and slot 6
     * for content.
     */
    public static int VCNT$() {
        if (VCNT$ == -1) {
            VCNT$ = UIComponent.VCNT$() + 2;
            VOFF$jScrollPane = VCNT$ - 2;
            VOFF$content = VCNT$ - 1;
        }
        return VCNT$;
    }

    @Override
    public int count$() {
        return VCNT$();
    }

    @Protected
    public JScrollPane get$jScrollPane() {
        // Prefers the location once it exists, since the plain field is not updated after that
        // point.
        if (loc$jScrollPane != null) {
            return loc$jScrollPane.get();
        }
        return $jScrollPane;
    }

    @Protected
    public JScrollPane set$jScrollPane(JScrollPane value) {
        // The flag is set whichever storage receives the value, so applyDefaults$ skips the
        // default either way.
        VFLGS$0 |= 1;
        if (loc$jScrollPane != null) {
            return loc$jScrollPane.set(value);
        }
        $jScrollPane = value;
        return value;
    }

    @Protected
    public ObjectVariable<JScrollPane> loc$jScrollPane() {
        // Created on first request and seeded with the field's current value; later calls return
        // the same location.
        if (loc$jScrollPane == null) {
            loc$jScrollPane = ObjectVariable.make($jScrollPane);
        }
        return loc$jScrollPane;
    }

    @Public
    public UIComponent get$content() {
        return loc$content.get();
    }

    @Public
    public UIComponent set$content(UIComponent value) {
        // Marks content as set, so applyDefaults$ leaves it alone, and the store fires the
        // viewport-swapping listener.
        VFLGS$0 |= 2;
        return loc$content.set(value);
    }

    @Public
    public ObjectVariable<UIComponent> loc$content() {
        return loc$content;
    }

    @Override
    public boolean isInitialized$(int varNum$) {
        // With VCNT$ 7, slot 6 gives local number 1, so the check reads bit value 2, the one set
        // by set$content.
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
        switch (varNum$ - VCNT$) {
            case -2:
                // The scroll pane is defaulted only if its setter has not run and a location
                // already exists; with no location the plain field keeps its value.
                if ((VFLGS$0 & 1) == 0 && loc$jScrollPane != null) {
                    loc$jScrollPane.setDefault();
                }
                return;
            case -1:
                // Content is defaulted only if set$content has not run.
                if ((VFLGS$0 & 2) == 0) {
                    loc$content.setDefault();
                }
                return;
            default:
                super.applyDefaults$(varNum$);
                return;
        }
    }

    @Override
    public Location loc$(int varNum$) {
        // Maps the last two slots to their locations; asking for slot -2 also creates the scroll
        // pane's location.
        switch (varNum$ - VCNT$) {
            case -2:
                return loc$jScrollPane();
            case -1:
                return loc$content();
            default:
                return super.loc$(varNum$);
        }
    }

    @Override
    public void initialize$() {
        // Triggers come first so the content listener is registered before content gets its
        // initial value.
        addTriggers$();
        applyDefaults$();
        complete$();
    }

    /**
     * Runs full initialization, which eventually reaches userInit$ and builds the scroll pane.
     */
    public ScrollPanel() {
        this(false);
        initialize$();
    }

    @Override
    public void addTriggers$() {
        super.addTriggers$();
        // Every change to content fires listener id 0, which moves Swing components in the
        // viewport.
        loc$content().addChangeListener(new _SBECL<>(0, this, null, null));
    }

    /**
     * Skips initialization so a caller can set variables before running the setup steps itself.
     */
    public ScrollPanel(boolean dummy) {
        super(dummy);
    }

    @Override
    public void userInit$() {
        super.userInit$();
        //
        // Set up JScrollPane
        //
        set$jScrollPane(new JScrollPane());
        //
        // make JViewPort transparent
        //
        JViewport scrollViewport = get$jScrollPane() != null ? get$jScrollPane().getViewport() : null;
        if (scrollViewport != null) {
            scrollViewport.setOpaque(false);
        }
        //
        // make jScrollPane transparent as well.
        //
        if (get$jScrollPane() != null) {
            get$jScrollPane().setOpaque(false);
        }
        //
        // set the content panel in the Viewport
        //
        Component contentComponent = get$content() != null ? get$content().getJComponent() : null;
        JViewport addViewport = get$jScrollPane() != null ? get$jScrollPane().getViewport() : null;
        if (addViewport != null) {
            // Content that is present when initialization ends is added here, because the listener
            // adds nothing while no scroll pane exists.
            addViewport.add(contentComponent);
        }
    }

    private static class _SBECL<T> extends SBECL<T> {
        public void compute() {}

        @Override
        public void onChange(T $oldValue, T $newValue) {
            // Only id 0, whose first argument is the owning ScrollPanel, is handled here; other
            // ids go to the parent listener.
            switch (id) {
                case 0:
                    {
                        // Swap the old content component for the new one in the viewport.
                        ScrollPanel receiver$ = (ScrollPanel) arg$0;
                        UIComponent oldContent = (UIComponent) $oldValue;
                        UIComponent newContent = (UIComponent) $newValue;
                        // Before userInit$ the scroll pane is null, so neither the removal nor the
                        // addition happens; userInit$ later adds whatever content is current.
                        if (oldContent != null) {
                            Component oldComponent = oldContent != null ? oldContent.getJComponent() : null;
                            JViewport removeViewport = receiver$.get$jScrollPane() != null
                                    ? receiver$.get$jScrollPane().getViewport() : null;
                            if (removeViewport != null) {
                                removeViewport.remove(oldComponent);
                            }
                        }
                        // Removal runs before addition so the viewport holds only the new
                        // component when both are present.
                        if (newContent != null) {
                            Component newComponent = newContent != null ? newContent.getJComponent() : null;
                            JViewport addViewport = receiver$.get$jScrollPane() != null
                                    ? receiver$.get$jScrollPane().getViewport() : null;
                            if (addViewport != null) {
                                addViewport.add(newComponent);
                            }
                        }
                        // validate is called after the swap so the scroll pane lays out the
                        // changed viewport.
                        if (receiver$.get$jScrollPane() != null) {
                            receiver$.get$jScrollPane().validate();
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
