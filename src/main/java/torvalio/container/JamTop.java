/*
 * Stacks two UIComponents in a non-opaque PanelTool with a BorderLayout: the jam component along
 * the north edge and the content component in the center. setup builds the panel, copies the real,
 * realX and realY values into it when real is true, and adds the children present at that moment.
 * Change listeners from addTriggers$ then swap the panel's children whenever jam or content is
 * reassigned. highlight and gather forward to jam first, then content. The six variables are
 * numbered after the inherited ones, and a bit field records which were explicitly set so that
 * defaults do not overwrite them.
 */
package torvalio.container;

import com.sun.javafx.runtime.FXObject;
import com.sun.javafx.runtime.TypeInfo;
import com.sun.javafx.runtime.annotation.Public;
import com.sun.javafx.runtime.annotation.ScriptPrivate;
import com.sun.javafx.runtime.annotation.SourceName;
import com.sun.javafx.runtime.location.BooleanVariable;
import com.sun.javafx.runtime.location.IntVariable;
import com.sun.javafx.runtime.location.Location;
import com.sun.javafx.runtime.location.ObjectVariable;
import com.sun.javafx.runtime.location.SBECL;
import com.sun.javafx.runtime.location.SequenceVariable;

import torvalio.data.DataTree;
import torvalio.interop.UIComponent;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JComponent;

@Public
public class JamTop extends UIComponent implements FXObject {
    
    /**
     * The container that getJComponent returns; it stays null until setup runs, so each use checks
     * it first.
     */
    @ScriptPrivate
    @SourceName("panel")
    public PanelTool $torvalio$container$JamTop$panel = null;
    
    /**
     * Plain storage for real, used only until loc$real creates a location; from then on the getter
     * and setter go through that location instead.
     */
    @Public
    @SourceName("real")
    public boolean $real;
    
    /**
     * Created lazily by loc$real. While it is null, the field above holds the value.
     */
    @Public
    @SourceName("real")
    public BooleanVariable loc$real;
    
    /**
     * realX and realY use the same lazy field-then-location scheme as real.
     */
    @Public
    @SourceName("realX")
    public int $realX;
    
    @Public
    @SourceName("realX")
    public IntVariable loc$realX;
    
    @Public
    @SourceName("realY")
    public int $realY;
    
    @Public
    @SourceName("realY")
    public IntVariable loc$realY;
    
    /**
     * Component placed at BorderLayout.NORTH; the listener with id 0 re-places it when it changes.
     */
    @Public
    @SourceName("jam")
    public ObjectVariable<UIComponent> loc$jam = ObjectVariable.<UIComponent>make();
    
    /**
     * Component placed at BorderLayout.CENTER; the listener with id 1 re-places it when it
     * changes.
     */
    @Public
    @SourceName("content")
    public ObjectVariable<UIComponent> loc$content = ObjectVariable.<UIComponent>make();
    
    /**
     * Bit flags of explicitly assigned variables: 0x1 panel, 0x2 real, 0x4 realX, 0x8 realY, 0x10
     * jam, 0x20 content.
     */
    int VFLGS$0 = 0;
    /**
     * Creates a fresh panel on each call and adds whichever of jam and content are already set; a
     * null child leaves its region empty.
     */
    @ScriptPrivate
    public void setup() {
        final JamTop receiver$ = this;
        BorderLayout layout = null;
        receiver$.set$torvalio$container$JamTop$panel(new PanelTool(false));
        // The three values reach the panel only when real is true; otherwise the PanelTool keeps
        // what its own constructor set. They are copied once here, so later changes to realX or
        // realY are not passed on.
        if (receiver$.get$real()) {
            if (receiver$.get$torvalio$container$JamTop$panel() != null) {
                receiver$.get$torvalio$container$JamTop$panel().real = true;
            }
            if (receiver$.get$torvalio$container$JamTop$panel() != null) {
                receiver$.get$torvalio$container$JamTop$panel().realX = receiver$.get$realX();
            }
            if (receiver$.get$torvalio$container$JamTop$panel() != null) {
                receiver$.get$torvalio$container$JamTop$panel().realY = receiver$.get$realY();
            }
        }
        layout = new BorderLayout();
        if (receiver$.get$torvalio$container$JamTop$panel() != null) {
            receiver$.get$torvalio$container$JamTop$panel().setLayout(layout);
        }
        if (receiver$.get$torvalio$container$JamTop$panel() != null) {
            receiver$.get$torvalio$container$JamTop$panel().setOpaque(false);
        }
        if (receiver$.get$jam() != null) {
            Component jamComponent = receiver$.get$jam() != null ? receiver$.get$jam().getJComponent() : null;
            Object jamConstraint = BorderLayout.NORTH;
            if (receiver$.get$torvalio$container$JamTop$panel() != null) {
                receiver$.get$torvalio$container$JamTop$panel().add(jamComponent, jamConstraint);
            }
        }
        if (receiver$.get$content() != null) {
            Component contentComponent = receiver$.get$content() != null ? receiver$.get$content().getJComponent() : null;
            Object contentConstraint = BorderLayout.CENTER;
            if (receiver$.get$torvalio$container$JamTop$panel() != null) {
                receiver$.get$torvalio$container$JamTop$panel().add(contentComponent, contentConstraint);
            }
        }
    }
    
    /**
     * Returns null before setup has created the panel.
     */
    @Public
    public JComponent getJComponent() {
        final JamTop receiver$ = this;
        return receiver$.get$torvalio$container$JamTop$panel();
    }
    
    /**
     * Asks jam first, then content, which is the reverse of JamRight, and stops at the first
     * match. With both children null the result is false.
     */
    @Public
    public boolean highlight(final String text) {
        final JamTop receiver$ = this;
        if ((receiver$.get$jam() != null && receiver$.get$jam().highlight(text))) {
            return true;
        }
        if ((receiver$.get$content() != null && receiver$.get$content().highlight(text))) {
            return true;
        }
        return false;
    }
    
    /**
     * Builds a DataTree named JamTop and inserts each child's gathered tree under the subnode
     * me.node returns for jam, then for content. A null child adds a null entry.
     */
    @Public
    public DataTree gather() {
        final JamTop receiver$ = this;
        DataTree me = null;
        {
            // DataTree(true) leaves initialization to the caller: triggers are added first, then
            // every variable except name takes its default, then complete$ runs.
            DataTree objLit = new DataTree(true);
            objLit.addTriggers$();
            for (int count = objLit.count$(), i = 0; i < count; i++) {
                if (i == DataTree.VOFF$name) {
                    objLit.set$name("JamTop");
                } else {
                    objLit.applyDefaults$(i);
                }
            }
            objLit.complete$();
            me = objLit;
        }
        {
            DataTree jamNode = (me != null ? me.node("jam") : null);
            {
                // With no subnode, the insert lands in a discarded empty sequence.
                SequenceVariable<DataTree> children = (jamNode != null ? jamNode.loc$children() : SequenceVariable.make(TypeInfo.getTypeInfo(), TypeInfo.getTypeInfo().emptySequence));
                children.insert((receiver$.get$jam() != null ? receiver$.get$jam().gather() : null));
            }
        }
        {
            DataTree contentNode = (me != null ? me.node("content") : null);
            {
                SequenceVariable<DataTree> children = (contentNode != null ? contentNode.loc$children() : SequenceVariable.make(TypeInfo.getTypeInfo(), TypeInfo.getTypeInfo().emptySequence));
                children.insert((receiver$.get$content() != null ? receiver$.get$content().gather() : null));
            }
        }
        return me;
    }
    
    /**
     * Reads the location if one has been created, otherwise the plain field.
     */
    @Public
    public boolean get$real() {
        if (this.loc$real != null) {
            return this.loc$real.getAsBoolean();
        }
        return this.$real;
    }
    
    /**
     * Marks bit 0x2, then writes to whichever storage is current, so the value stays consistent
     * with get$real.
     */
    @Public
    public boolean set$real(final boolean x) {
        VFLGS$0 |= 0x2;
        if (this.loc$real != null) {
            return this.loc$real.setAsBoolean(x);
        }
        return this.$real = x;
    }
    
    @Public
    public int get$realX() {
        if (this.loc$realX != null) {
            return this.loc$realX.getAsInt();
        }
        return this.$realX;
    }
    
    /**
     * Same pattern as set$real, using bit 0x4; set$realY below uses 0x8.
     */
    @Public
    public int set$realX(final int x) {
        VFLGS$0 |= 0x4;
        if (this.loc$realX != null) {
            return this.loc$realX.setAsInt(x);
        }
        return this.$realX = x;
    }
    
    @Public
    public int get$realY() {
        if (this.loc$realY != null) {
            return this.loc$realY.getAsInt();
        }
        return this.$realY;
    }
    
    @Public
    public int set$realY(final int x) {
        VFLGS$0 |= 0x8;
        if (this.loc$realY != null) {
            return this.loc$realY.setAsInt(x);
        }
        return this.$realY = x;
    }
    
    @Public
    public UIComponent get$jam() {
        return this.loc$jam.get();
    }
    
    /**
     * Bits 0x10 and 0x20 guard jam and content against applyDefaults$.
     */
    @Public
    public UIComponent set$jam(final UIComponent x) {
        VFLGS$0 |= 0x10;
        return this.loc$jam.set(x);
    }
    
    @Public
    public UIComponent get$content() {
        return this.loc$content.get();
    }
    
    @Public
    public UIComponent set$content(final UIComponent x) {
        VFLGS$0 |= 0x20;
        return this.loc$content.set(x);
    }
    
    /**
     * A value of -1 means not yet computed; the first call to VCNT$() fills in this count and the
     * six offsets.
     */
    public static int VCNT$ = -1;
    public static int VOFF$torvalio$container$JamTop$panel = 0;
    public static int VOFF$real = 1;
    public static int VOFF$realX = 2;
    public static int VOFF$realY = 3;
    public static int VOFF$jam = 4;
    public static int VOFF$content = 5;
    
    public int count$() {
        return JamTop.VCNT$();
    }
    
    /**
     * For example, if UIComponent.VCNT$() returned 10, the total becomes 16, with panel 10, real
     * 11, realX 12, realY 13, jam 14 and content 15.
     */
    public static int VCNT$() {
        if (VCNT$ == -1) {
            VCNT$ = UIComponent.VCNT$() + 6;
            VOFF$torvalio$container$JamTop$panel = VCNT$ - 6;
            VOFF$real = VCNT$ - 5;
            VOFF$realX = VCNT$ - 4;
            VOFF$realY = VCNT$ - 3;
            VOFF$jam = VCNT$ - 2;
            VOFF$content = VCNT$ - 1;
        }
        return VCNT$;
    }
    
    /**
     * Sets the primitive fields to false and 0 before any location exists; initialize$ is not run
     * here.
     */
    public JamTop(final boolean $reserved) {
        super($reserved);
        this.$real = false;
        this.$realX = 0;
        this.$realY = 0;
    }
    
    public JamTop() {
        this(false);
        JamTop.this.initialize$();
    }
    
    /**
     * The superclass's user init runs before setup.
     */
    public void userInit$() {
        final JamTop receiver$ = this;
        super.userInit$();
        receiver$.setup();
    }
    
    /**
     * Ids 0 and 1 must match the jam and content branches of _SBECL.onChange.
     */
    public void addTriggers$() {
        super.addTriggers$();
        this.loc$jam().addChangeListener(new _SBECL<UIComponent>(0, this, null, null));
        this.loc$content().addChangeListener(new _SBECL<UIComponent>(1, this, null, null));
    }
    
    @ScriptPrivate
    public PanelTool get$torvalio$container$JamTop$panel() {
        return this.$torvalio$container$JamTop$panel;
    }
    
    @ScriptPrivate
    public PanelTool set$torvalio$container$JamTop$panel(final PanelTool value) {
        VFLGS$0 |= 0x1;
        return this.$torvalio$container$JamTop$panel = value;
    }
    
    /**
     * The panel is a plain field, so this wraps its current value with ObjectVariable.make on each
     * call instead of returning a stored location.
     */
    @ScriptPrivate
    public ObjectVariable<PanelTool> loc$torvalio$container$JamTop$panel() {
        return ObjectVariable.<PanelTool>make(this.$torvalio$container$JamTop$panel);
    }
    
    /**
     * Seeds the location with the field's value on the first request. After that, reads and writes
     * use the location and the field is no longer updated.
     */
    @Public
    public BooleanVariable loc$real() {
        if (this.loc$real == null) {
            this.loc$real = BooleanVariable.make(this.$real);
        }
        return this.loc$real;
    }
    
    @Public
    public IntVariable loc$realX() {
        if (this.loc$realX == null) {
            this.loc$realX = IntVariable.make(this.$realX);
        }
        return this.loc$realX;
    }
    
    @Public
    public IntVariable loc$realY() {
        if (this.loc$realY == null) {
            this.loc$realY = IntVariable.make(this.$realY);
        }
        return this.loc$realY;
    }
    
    @Public
    public ObjectVariable<UIComponent> loc$jam() {
        return this.loc$jam;
    }
    
    @Public
    public ObjectVariable<UIComponent> loc$content() {
        return this.loc$content;
    }
    
    /**
     * With VCNT$ at 16, index 14 gives localNum 14 - 10 = 4 and tests bit 0x10, which is the bit
     * set$jam sets; indices below 10 go to the superclass.
     */
    public boolean isInitialized$(final int varNum) {
        final int localNum = varNum - (VCNT$ - 6);
        if (localNum < 0) {
            return super.isInitialized$(varNum);
        }
        // one flag bit per local variable, set by its setter
        final int ivarNum = localNum & 0x1F;
        return (this.VFLGS$0 & 1 << ivarNum) != 0x0;
    }
    
    /**
     * The real, realX and realY defaults go through their setters, which also set their flag bits,
     * so isInitialized$ reports them as set afterwards. The jam and content defaults use
     * setDefault and leave their bits clear.
     */
    public void applyDefaults$(final int varNum) {
        final JamTop receiver$ = this;
        switch (varNum - VCNT$) {
            case -6: {
                break;
            }
            case -5: {
                if ((VFLGS$0 & 0x2) == 0x0) {
                    receiver$.set$real(false);
                }
                break;
            }
            case -4: {
                if ((VFLGS$0 & 0x4) == 0x0) {
                    receiver$.set$realX(0);
                }
                break;
            }
            case -3: {
                if ((VFLGS$0 & 0x8) == 0x0) {
                    receiver$.set$realY(0);
                }
                break;
            }
            case -2: {
                if ((VFLGS$0 & 0x10) == 0x0) {
                    this.loc$jam.setDefault();
                }
                break;
            }
            case -1: {
                if ((VFLGS$0 & 0x20) == 0x0) {
                    this.loc$content.setDefault();
                }
                break;
            }
            default: {
                super.applyDefaults$(varNum);
                break;
            }
        }
    }
    
    /**
     * VCNT$ minus 6 through minus 1 select panel, real, realX, realY, jam and content. For real,
     * realX and realY, asking for the location also creates it.
     */
    public Location loc$(final int varNum) {
        switch (varNum - VCNT$) {
            case -6: {
                return this.loc$torvalio$container$JamTop$panel();
            }
            case -5: {
                return this.loc$real();
            }
            case -4: {
                return this.loc$realX();
            }
            case -3: {
                return this.loc$realY();
            }
            case -2: {
                return this.loc$jam();
            }
            case -1: {
                return this.loc$content();
            }
            default: {
                return super.loc$(varNum);
            }
        }
    }
    
    /**
     * Listeners are registered before defaults are applied, and complete$ runs last.
     */
    public void initialize$() {
        this.addTriggers$();
        this.applyDefaults$();
        this.complete$();
    }
    
    // Re-places the jam (id 0, north) or content (id 1, center) component when it changes.
    private static class _SBECL<T> extends SBECL<T> {
        
        /**
         * Nothing to compute; these listeners act only in onChange.
         */
        public void compute() {
        }
        
        @Override
        public void onChange(final T oldValue, final T newValue) {
            switch (id) {
                case 0: {
                    final JamTop receiver$ = (JamTop)arg$0;
                    final UIComponent oldJam = (UIComponent)oldValue;
                    final UIComponent newJam = (UIComponent)newValue;
                    if (oldJam != null) {
                        Component oldComponent = (oldJam != null ? oldJam.getJComponent() : null);
                        if (receiver$.get$torvalio$container$JamTop$panel() != null) {
                            receiver$.get$torvalio$container$JamTop$panel().remove(oldComponent);
                        }
                    }
                    if (newJam != null) {
                        Component newComponent = (newJam != null ? newJam.getJComponent() : null);
                        Object constraint = BorderLayout.NORTH;
                        if (receiver$.get$torvalio$container$JamTop$panel() != null) {
                            receiver$.get$torvalio$container$JamTop$panel().add(newComponent, constraint);
                        }
                    }
                    if (receiver$.get$torvalio$container$JamTop$panel() != null) {
                        receiver$.get$torvalio$container$JamTop$panel().validate();
                    }
                    break;
                }
                case 1: {
                    final JamTop receiver$ = (JamTop)arg$0;
                    final UIComponent oldContent = (UIComponent)oldValue;
                    final UIComponent newContent = (UIComponent)newValue;
                    if (oldContent != null) {
                        Component oldComponent = (oldContent != null ? oldContent.getJComponent() : null);
                        if (receiver$.get$torvalio$container$JamTop$panel() != null) {
                            receiver$.get$torvalio$container$JamTop$panel().remove(oldComponent);
                        }
                    }
                    if (newContent != null) {
                        Component newComponent = (newContent != null ? newContent.getJComponent() : null);
                        Object constraint = BorderLayout.CENTER;
                        if (receiver$.get$torvalio$container$JamTop$panel() != null) {
                            receiver$.get$torvalio$container$JamTop$panel().add(newComponent, constraint);
                        }
                    }
                    if (receiver$.get$torvalio$container$JamTop$panel() != null) {
                        receiver$.get$torvalio$container$JamTop$panel().validate();
                    }
                    break;
                }
                // Ids other than 0 and 1 fall through to the base listener.
                default: {
                    super.onChange(oldValue, newValue);
                    break;
                }
            }
        }
        
        /**
         * arg$0 carries the owning JamTop, which onChange casts back; the remaining arguments are
         * not read here.
         */
        private _SBECL(final int id, final Object arg$0, final Object arg$1, final Object[] moreArgs) {
            super(id, arg$0, arg$1, moreArgs);
        }
    }
}
