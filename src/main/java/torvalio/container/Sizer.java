/*
 * Wraps a JamTop panel whose content is bound to this object's content, and gives that panel a
 * preferred pixel size taken from the width and height variables. userInit$ builds and initializes
 * the panel, then calls setSize once. After that, the change listeners registered in addTriggers$
 * call setSize again whenever width or height changes. getJComponent and highlight delegate to the
 * panel and return null or false while it is still unset. gather reports a tree named "Sizer"
 * whose "content" node receives the content's own gathered tree. The four variables take slot
 * numbers after the inherited UIComponent slots, and bits in initFlags record which of them were
 * set explicitly.
 */
package torvalio.container;

import com.sun.javafx.runtime.FXObject;
import com.sun.javafx.runtime.TypeInfo;
import com.sun.javafx.runtime.annotation.Public;
import com.sun.javafx.runtime.annotation.ScriptPrivate;
import com.sun.javafx.runtime.annotation.SourceName;
import com.sun.javafx.runtime.location.FloatVariable;
import com.sun.javafx.runtime.location.Location;
import com.sun.javafx.runtime.location.ObjectVariable;
import com.sun.javafx.runtime.location.SBECL;
import com.sun.javafx.runtime.location.SequenceVariable;

import torvalio.data.DataTree;
import torvalio.interop.UIComponent;

import java.awt.Dimension;

import javax.swing.JComponent;

@Public
public class Sizer extends UIComponent implements FXObject {
    /**
     * Null until userInit$ assigns it. setSize, getJComponent and highlight test for null, so they
     * have no effect before then.
     */
    @SourceName("panel")
    @ScriptPrivate
    public JamTop $torvalio$container$Sizer$panel = null;

    /**
     * Read as a pixel count. setSize truncates it to an int and replaces values below 1 or above
     * 12345 with 8.
     */
    @SourceName("width")
    @Public
    public FloatVariable loc$width = FloatVariable.make();

    @SourceName("height")
    @Public
    public FloatVariable loc$height = FloatVariable.make();

    /**
     * Bound one way into the panel's content in userInit$, so assigning a component here also
     * changes what the panel shows.
     */
    @SourceName("content")
    @Public
    public ObjectVariable<UIComponent> loc$content = ObjectVariable.<UIComponent>make();

    @Override
    public void addTriggers$() {
        super.addTriggers$();
        loc$width().addChangeListener(new SizeListener<>(0, this, null, null));
        loc$height().addChangeListener(new SizeListener<>(1, this, null, null));
    }

    @Override
    public void userInit$() {
        final Sizer self = this;
        super.userInit$();
        // The panel is created with the boolean constructor, which skips initialization. The steps
        // below then run it by hand so that the content slot gets a binding instead of its default
        // value.
        JamTop jtop = new JamTop(true);
        jtop.addTriggers$();
        final int count = jtop.count$();
        final int contentOffset = JamTop.VOFF$content;
        // Visits every variable slot of JamTop. The content slot is bound to this Sizer's content,
        // and every other slot takes its default.
        for (int i = 0; i < count; i++) {
            if (i == contentOffset) {
                jtop.loc$content().bind(false, loc$content());
            } else {
                jtop.applyDefaults$(i);
            }
        }
        jtop.complete$();
        // The panel is stored only after complete$, so setSize and the delegating methods never
        // see a half-initialized panel.
        self.set$torvalio$container$Sizer$panel(jtop);
        // Applies the current width and height once, because the listeners react only to later
        // changes.
        self.setSize();
    }

    @ScriptPrivate
    public void setSize() {
        final Sizer self = this;
        float h = 0.0F;
        float w = 0.0F;
        if (self.get$torvalio$container$Sizer$panel() == null) {
            return;
        }
        w = self.get$width();
        h = self.get$height();
        // Fall back to 8x8 when a dimension is unset or out of range
        if (w < 1.0F || w > 12345F) {
            w = 8.0F;
        }
        if (h < 1.0F || h > 12345F) {
            h = 8.0F;
        }
        final Dimension size = new Dimension((int) w, (int) h);
        final JComponent preferredTarget = self.get$torvalio$container$Sizer$panel() != null ? self.get$torvalio$container$Sizer$panel().getJComponent() : null;
        if (preferredTarget != null) {
            // The preferred size is set before revalidate so that the layout pass sees the new size.
            preferredTarget.setPreferredSize(size);
        }
        // Reads the panel again instead of reusing preferredTarget, so a null component skips the
        // revalidate step.
        final JComponent validateTarget = self.get$torvalio$container$Sizer$panel() != null ? self.get$torvalio$container$Sizer$panel().getJComponent() : null;
        if (validateTarget != null) {
            // revalidate marks the component invalid, so Swing runs a new layout pass that applies
            // the preferred size just set.
            validateTarget.revalidate();
        }
    }

    @Override
    @Public
    public JComponent getJComponent() {
        final Sizer self = this;
        // Returns null before userInit$ has created the panel, or when the panel itself has no
        // component.
        return self.get$torvalio$container$Sizer$panel() != null ? self.get$torvalio$container$Sizer$panel().getJComponent() : null;
    }

    @Override
    @Public
    public boolean highlight(String text) {
        final Sizer self = this;
        return self.get$torvalio$container$Sizer$panel() != null ? self.get$torvalio$container$Sizer$panel().highlight(text) : false;
    }

    @Override
    @Public
    public DataTree gather() {
        // Builds a DataTree using the same manual sequence as userInit$, with only the name slot
        // set to "Sizer". It then inserts the content's gathered tree into the children of the
        // tree's "content" node. A null is inserted when there is no content. If node returns
        // null, the insert goes into a new empty sequence that is thrown away.
        final Sizer self = this;
        DataTree me = null;
        final DataTree tree = new DataTree(true);
        tree.addTriggers$();
        final int count = tree.count$();
        final int nameOffset = DataTree.VOFF$name;
        for (int i = 0; i < count; i++) {
            if (i == nameOffset) {
                tree.set$name("Sizer");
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

    /**
     * A single listener class serves both size variables. The id passed to the constructor picks
     * the branch, and arg$0 carries the Sizer to resize. Any other id falls through to the SBECL
     * handling.
     */
    static private class SizeListener<T> extends SBECL<T> {
        public void compute() {
        }

        @Override
        public void onChange(float oldValue, float newValue) {
            switch (id) {
                case 0: {
                    Sizer self = (Sizer) arg$0;
                    self.setSize();
                    break;
                }
                case 1: {
                    Sizer self = (Sizer) arg$0;
                    self.setSize();
                    break;
                }
                default:
                    super.onChange(oldValue, newValue);
            }
        }

        private SizeListener(int id, Object arg$0, Object arg$1, Object[] moreArgs) {
            super(id, arg$0, arg$1, moreArgs);
        }
    }


    // Generated methods, constructors, and attributes

    public static int VCNT$() {
        // Computed on the first call and cached. For example, if UIComponent.VCNT$() returns 5,
        // then VCNT$ becomes 9, and panel, width, height and content get offsets 5, 6, 7 and 8.
        // The VOFF$ fields hold 0 to 3 until that first call.
        if (VCNT$ == -1) {
            VCNT$ = UIComponent.VCNT$() + 4;
            VOFF$torvalio$container$Sizer$panel = VCNT$ - 4;
            VOFF$width = VCNT$ - 3;
            VOFF$height = VCNT$ - 2;
            VOFF$content = VCNT$ - 1;
        }
        return VCNT$;
    }

    @Override
    public int count$() {
        return Sizer.VCNT$();
    }

    public static int VCNT$ = -1;

    public static int VOFF$torvalio$container$Sizer$panel = 0, VOFF$width = 1, VOFF$height = 2, VOFF$content = 3;

    @ScriptPrivate
    public JamTop get$torvalio$container$Sizer$panel() {
        return $torvalio$container$Sizer$panel;
    }

    @ScriptPrivate
    public JamTop set$torvalio$container$Sizer$panel(JamTop $value) {
        // Bits 0x1, 0x2, 0x4 and 0x8 stand for panel, width, height and content, in slot order.
        // isInitialized$ reads them, and applyDefaults$ uses them to skip variables that were set
        // explicitly.
        initFlags |= 0x1;
        $torvalio$container$Sizer$panel = $value;
        return $value;
    }

    @ScriptPrivate
    public ObjectVariable<JamTop> loc$torvalio$container$Sizer$panel() {
        // Creates a new variable holding the current value on each call. It is not kept, so writes
        // to it do not reach the field.
        return ObjectVariable.<JamTop>make($torvalio$container$Sizer$panel);
    }

    int initFlags = 0x0;

    @Public
    public float get$width() {
        return loc$width.getAsFloat();
    }

    @Public
    public float set$width(float $value) {
        initFlags |= 0x2;
        return loc$width.setAsFloat($value);
    }

    @Public
    public FloatVariable loc$width() {
        return loc$width;
    }

    @Public
    public float get$height() {
        return loc$height.getAsFloat();
    }

    @Public
    public float set$height(float $value) {
        initFlags |= 0x4;
        return loc$height.setAsFloat($value);
    }

    @Public
    public FloatVariable loc$height() {
        return loc$height;
    }

    @Public
    public UIComponent get$content() {
        return loc$content.get();
    }

    @Public
    public UIComponent set$content(UIComponent $value) {
        initFlags |= 0x8;
        return loc$content.set($value);
    }

    @Public
    public ObjectVariable<UIComponent> loc$content() {
        return loc$content;
    }


    @Override
    public boolean isInitialized$(int varNum) {
        // Expects VCNT$() to have run already, as count$ does. Example with VCNT$ at 9: varNum 7
        // (height) gives diff 2 and bit 0x4, which is the flag set$height sets. Slots below this
        // block are passed to the superclass.
        int diff$ = varNum - (Sizer.VCNT$ - 4);
        if (diff$ < 0) {
            return super.isInitialized$(varNum);
        }
        int bit = 1 << (diff$ & 31);
        int word = initFlags;
        return (word & bit) != 0;
    }

    @Override
    public void applyDefaults$(int varNum) {
        final Sizer self = this;
        switch (varNum - Sizer.VCNT$) {
            case -4:
                return;
            case -3:
                if ((initFlags & 0x2) == 0) {
                    self.set$width(0.0f);
                }
                return;
            case -2:
                if ((initFlags & 0x4) == 0) {
                    self.set$height(0.0f);
                }
                return;
            case -1:
                if ((initFlags & 0x8) == 0) {
                    loc$content.setDefault();
                }
                return;
            default:
                super.applyDefaults$(varNum);
        }
    }

    @Override
    public Location loc$(int varNum) {
        // Maps a slot number to the variable object for that slot, counting back from VCNT$ in the
        // same order as the offsets.
        switch (varNum - Sizer.VCNT$) {
            case -4:
                return loc$torvalio$container$Sizer$panel();
            case -3:
                return loc$width();
            case -2:
                return loc$height();
            case -1:
                return loc$content();
            default:
                return super.loc$(varNum);
        }
    }

    @Override
    public void initialize$() {
        // Triggers are added before defaults are applied, so the size listeners already exist when
        // width and height receive their default values.
        addTriggers$();
        applyDefaults$();
        complete$();
    }

    /**
     * The no-argument constructor runs the full initialization. The boolean constructor leaves it
     * to the caller, as userInit$ and gather do for JamTop and DataTree.
     */
    public Sizer() {
        this(false);
        initialize$();
    }

    public Sizer(final boolean dummy) {
        super(dummy);
    }
}
