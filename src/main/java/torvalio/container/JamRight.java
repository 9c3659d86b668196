/*
 * Lays out two UIComponents in a non-opaque Swing JPanel with a BorderLayout: the jam component on
 * the east edge and the content component in the center. setup builds the panel and adds whichever
 * children are already set. After that, the change listeners registered in addTriggers$ swap the
 * panel's children whenever jam or content is reassigned. highlight and gather forward to both
 * children, so a search or a data snapshot walks down through this container. The three variables
 * (panel, jam, content) are numbered after the inherited ones, and a bit field records which of
 * them have been explicitly set.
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

@Public
public class JamRight extends UIComponent implements FXObject {
    
    /**
     * The Swing container that getJComponent returns; it stays null until setup runs, which is why
     * every use below checks it first.
     */
    @ScriptPrivate
    @SourceName("panel")
    public JPanel $torvalio$container$JamRight$panel = null;
    
    /**
     * Component placed at BorderLayout.EAST; it is kept in an observable ObjectVariable so the
     * listener with id 0 can re-place it when it changes.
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
     * Bit flags of explicitly assigned variables: 0x1 panel, 0x2 jam, 0x4 content. applyDefaults$
     * skips any variable whose bit is set, so a default never overwrites a value given before
     * initialization.
     */
    int VFLGS$0 = 0;
    /**
     * Creates a fresh panel on each call and adds whichever of jam and content are already set. A
     * null child is simply left out, leaving that BorderLayout region empty; later reassignments
     * are handled by the listeners.
     */
    @ScriptPrivate
    public void setup() {
        final JamRight receiver$ = this;
        BorderLayout layout = null;
        // The setter also marks bit 0x1, so from here on isInitialized$ reports the panel as set.
        receiver$.set$torvalio$container$JamRight$panel(new JPanel());
        layout = new BorderLayout();
        if (receiver$.get$torvalio$container$JamRight$panel() != null) {
            receiver$.get$torvalio$container$JamRight$panel().setLayout(layout);
        }
        if (receiver$.get$torvalio$container$JamRight$panel() != null) {
            receiver$.get$torvalio$container$JamRight$panel().setOpaque(false);
        }
        if (receiver$.get$jam() != null) {
            Component jamComponent = receiver$.get$jam() != null ? receiver$.get$jam().getJComponent() : null;
            Object jamConstraint = BorderLayout.EAST;
            if (receiver$.get$torvalio$container$JamRight$panel() != null) {
                receiver$.get$torvalio$container$JamRight$panel().add(jamComponent, jamConstraint);
            }
        }
        if (receiver$.get$content() != null) {
            Component contentComponent = receiver$.get$content() != null ? receiver$.get$content().getJComponent() : null;
            Object contentConstraint = BorderLayout.CENTER;
            if (receiver$.get$torvalio$container$JamRight$panel() != null) {
                receiver$.get$torvalio$container$JamRight$panel().add(contentComponent, contentConstraint);
            }
        }
    }
    
    /**
     * Returns null before setup has created the panel.
     */
    @Public
    public JComponent getJComponent() {
        final JamRight receiver$ = this;
        return receiver$.get$torvalio$container$JamRight$panel();
    }
    
    /**
     * Asks content first, then jam, and stops at the first child that reports a match. If content
     * returns true, jam's highlight is never called; if both children are null the result is
     * false.
     */
    @Public
    public boolean highlight(final String text) {
        final JamRight receiver$ = this;
        if ((receiver$.get$content() != null && receiver$.get$content().highlight(text))) {
            return true;
        }
        if ((receiver$.get$jam() != null && receiver$.get$jam().highlight(text))) {
            return true;
        }
        return false;
    }
    
    /**
     * Builds a DataTree named JamRight and hangs each child's gathered tree under the subnode that
     * me.node returns for content and for jam. A null child contributes a null entry rather than
     * being skipped.
     */
    @Public
    public DataTree gather() {
        final JamRight receiver$ = this;
        DataTree me = null;
        {
            // DataTree(true) leaves initialization to the caller, so the name can be set in the
            // loop: triggers are added first, then each variable is filled in index order, then
            // complete$ runs.
            DataTree objLit = new DataTree(true);
            objLit.addTriggers$();
            for (int count = objLit.count$(), i = 0; i < count; i++) {
                if (i == DataTree.VOFF$name) {
                    objLit.set$name("JamRight");
                } else {
                    objLit.applyDefaults$(i);
                }
            }
            objLit.complete$();
            me = objLit;
        }
        {
            DataTree contentNode = (me != null ? me.node("content") : null);
            {
                // If no subnode comes back, the insert goes into a throwaway empty sequence and
                // the child's tree is discarded.
                SequenceVariable<DataTree> children = (contentNode != null ? contentNode.loc$children() : SequenceVariable.make(TypeInfo.getTypeInfo(), TypeInfo.getTypeInfo().emptySequence));
                children.insert((receiver$.get$content() != null ? receiver$.get$content().gather() : null));
            }
        }
        {
            DataTree jamNode = (me != null ? me.node("jam") : null);
            {
                SequenceVariable<DataTree> children = (jamNode != null ? jamNode.loc$children() : SequenceVariable.make(TypeInfo.getTypeInfo(), TypeInfo.getTypeInfo().emptySequence));
                children.insert((receiver$.get$jam() != null ? receiver$.get$jam().gather() : null));
            }
        }
        return me;
    }
    
    @Public
    public UIComponent get$jam() {
        return this.loc$jam.get();
    }
    
    /**
     * Marks bit 0x2 before storing, so a jam given before initialization survives applyDefaults$.
     */
    @Public
    public UIComponent set$jam(final UIComponent x) {
        VFLGS$0 |= 0x2;
        return this.loc$jam.set(x);
    }
    
    @Public
    public UIComponent get$content() {
        return this.loc$content.get();
    }
    
    /**
     * Same pattern as set$jam, using bit 0x4.
     */
    @Public
    public UIComponent set$content(final UIComponent x) {
        VFLGS$0 |= 0x4;
        return this.loc$content.set(x);
    }
    
    /**
     * A value of -1 means not yet computed; the first call to VCNT$() fills in this count and the
     * three offsets.
     */
    public static int VCNT$ = -1;
    public static int VOFF$torvalio$container$JamRight$panel = 0;
    public static int VOFF$jam = 1;
    public static int VOFF$content = 2;
    
    public int count$() {
        return JamRight.VCNT$();
    }
    
    /**
     * Places this class's three variables after all inherited ones. For example, if
     * UIComponent.VCNT$() returned 10, the total becomes 13, and panel, jam and content get
     * indices 10, 11 and 12.
     */
    public static int VCNT$() {
        if (VCNT$ == -1) {
            VCNT$ = UIComponent.VCNT$() + 3;
            VOFF$torvalio$container$JamRight$panel = VCNT$ - 3;
            VOFF$jam = VCNT$ - 2;
            VOFF$content = VCNT$ - 1;
        }
        return VCNT$;
    }
    
    /**
     * Does not run initialize$; only the no-argument constructor below does.
     */
    public JamRight(final boolean $reserved) {
        super($reserved);
    }
    
    public JamRight() {
        this(false);
        JamRight.this.initialize$();
    }
    
    /**
     * The superclass's user init runs before setup, so inherited state is in place when the panel
     * is built.
     */
    public void userInit$() {
        final JamRight receiver$ = this;
        super.userInit$();
        receiver$.setup();
    }
    
    /**
     * Listener ids 0 and 1 select the jam and content branches in _SBECL.onChange; these ids must
     * stay in step with that switch.
     */
    public void addTriggers$() {
        super.addTriggers$();
        this.loc$jam().addChangeListener(new _SBECL<UIComponent>(0, this, null, null));
        this.loc$content().addChangeListener(new _SBECL<UIComponent>(1, this, null, null));
    }
    
    @ScriptPrivate
    public JPanel get$torvalio$container$JamRight$panel() {
        return this.$torvalio$container$JamRight$panel;
    }
    
    @ScriptPrivate
    public JPanel set$torvalio$container$JamRight$panel(final JPanel value) {
        VFLGS$0 |= 0x1;
        return this.$torvalio$container$JamRight$panel = value;
    }
    
    /**
     * The panel is a plain field rather than a stored location, so this wraps its current value
     * with ObjectVariable.make on each call.
     */
    @ScriptPrivate
    public ObjectVariable<JPanel> loc$torvalio$container$JamRight$panel() {
        return ObjectVariable.<JPanel>make(this.$torvalio$container$JamRight$panel);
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
     * Maps a global index back to a local bit. With VCNT$ at 13, index 11 gives localNum 1 and
     * tests bit 0x2, the jam flag; indices below 10 go to the superclass.
     */
    public boolean isInitialized$(final int varNum) {
        final int localNum = varNum - (VCNT$ - 3);
        if (localNum < 0) {
            return super.isInitialized$(varNum);
        }
        // one flag bit per local variable, set by its setter
        final int ivarNum = localNum & 0x1F;
        return (this.VFLGS$0 & 1 << ivarNum) != 0x0;
    }
    
    /**
     * Case -3, the panel, has no default because setup assigns it. The jam and content defaults
     * apply only while their flag bit is clear.
     */
    public void applyDefaults$(final int varNum) {
        switch (varNum - VCNT$) {
            case -3: {
                break;
            }
            case -2: {
                if ((VFLGS$0 & 0x2) == 0x0) {
                    this.loc$jam.setDefault();
                }
                break;
            }
            case -1: {
                if ((VFLGS$0 & 0x4) == 0x0) {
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
     * Uses the same offset scheme as applyDefaults$: VCNT$ minus 3, 2 and 1 select panel, jam and
     * content, and anything lower is inherited.
     */
    public Location loc$(final int varNum) {
        switch (varNum - VCNT$) {
            case -3: {
                return this.loc$torvalio$container$JamRight$panel();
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
    
    // Re-places the jam (id 0, east) or content (id 1, center) component when it changes.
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
                    final JamRight receiver$ = (JamRight)arg$0;
                    final UIComponent oldJam = (UIComponent)oldValue;
                    final UIComponent newJam = (UIComponent)newValue;
                    if (oldJam != null) {
                        Component oldComponent = (oldJam != null ? oldJam.getJComponent() : null);
                        if (receiver$.get$torvalio$container$JamRight$panel() != null) {
                            receiver$.get$torvalio$container$JamRight$panel().remove(oldComponent);
                        }
                    }
                    if (newJam != null) {
                        Component newComponent = (newJam != null ? newJam.getJComponent() : null);
                        Object constraint = BorderLayout.EAST;
                        if (receiver$.get$torvalio$container$JamRight$panel() != null) {
                            receiver$.get$torvalio$container$JamRight$panel().add(newComponent, constraint);
                        }
                    }
                    if (receiver$.get$torvalio$container$JamRight$panel() != null) {
                        receiver$.get$torvalio$container$JamRight$panel().validate();
                    }
                    break;
                }
                case 1: {
                    final JamRight receiver$ = (JamRight)arg$0;
                    final UIComponent oldContent = (UIComponent)oldValue;
                    final UIComponent newContent = (UIComponent)newValue;
                    if (oldContent != null) {
                        Component oldComponent = (oldContent != null ? oldContent.getJComponent() : null);
                        if (receiver$.get$torvalio$container$JamRight$panel() != null) {
                            receiver$.get$torvalio$container$JamRight$panel().remove(oldComponent);
                        }
                    }
                    if (newContent != null) {
                        Component newComponent = (newContent != null ? newContent.getJComponent() : null);
                        Object constraint = BorderLayout.CENTER;
                        if (receiver$.get$torvalio$container$JamRight$panel() != null) {
                            receiver$.get$torvalio$container$JamRight$panel().add(newComponent, constraint);
                        }
                    }
                    if (receiver$.get$torvalio$container$JamRight$panel() != null) {
                        receiver$.get$torvalio$container$JamRight$panel().validate();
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
         * arg$0 carries the owning JamRight, which onChange casts back; the other arguments are
         * not read here.
         */
        private _SBECL(final int id, final Object arg$0, final Object arg$1, final Object[] moreArgs) {
            super(id, arg$0, arg$1, moreArgs);
        }
    }
}
