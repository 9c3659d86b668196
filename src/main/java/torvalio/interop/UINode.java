/*
 * Hosts a UIComponent inside a JavaFX SwingComponent. createJComponent builds a transparent
 * BorderLayout panel. The content variable is an ObjectVariable whose change listener, attached in
 * addTriggers$, removes the old content's JComponent from the panel, adds the new one at the
 * center, and refreshes the panel. The panel and content take the last two slots after
 * SwingComponent's.
 */
package torvalio.interop;

import com.sun.javafx.runtime.FXObject;
import com.sun.javafx.runtime.annotation.Public;
import com.sun.javafx.runtime.annotation.ScriptPrivate;
import com.sun.javafx.runtime.annotation.SourceName;
import com.sun.javafx.runtime.location.Location;
import com.sun.javafx.runtime.location.ObjectVariable;
import com.sun.javafx.runtime.location.SBECL;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.LayoutManager;

import javafx.ext.swing.SwingComponent;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

@Public
public class UINode extends SwingComponent implements FXObject {

    /**
     * -1 means the count is not yet computed; VCNT$() fills it in along with the two offsets.
     */
    public static int VCNT$ = -1;
    public static int VOFF$torvalio$interop$UINode$jPanel = 0;
    public static int VOFF$content = 1;

    /**
     * Bit 0 is set by the jPanel setter and bit 1 by the content setter.
     */
    int VFLGS$0 = 0;

    @ScriptPrivate
    @SourceName("jPanel")
    public JPanel $torvalio$interop$UINode$jPanel = null;

    @Public
    @SourceName("content")
    public ObjectVariable<UIComponent> loc$content = ObjectVariable.<UIComponent>make();

    @Public
    public JComponent createJComponent() {
        // The panel is stored before it is returned so the content listener can find it; if
        // content changes before this runs, the listener's null checks skip all panel work.
        set$torvalio$interop$UINode$jPanel(new JPanel());
        { if (get$torvalio$interop$UINode$jPanel() != null) { get$torvalio$interop$UINode$jPanel().setOpaque(false); } };
        LayoutManager layout = new BorderLayout();
        { if (get$torvalio$interop$UINode$jPanel() != null) { get$torvalio$interop$UINode$jPanel().setLayout(layout); } };
        return get$torvalio$interop$UINode$jPanel();
    }

    static public int VCNT$() {
        if (VCNT$ == -1) {
            // Two slots after SwingComponent's: if that returned 10, VCNT$ would be 12, with
            // jPanel at 10 and content at 11.
            VCNT$ = SwingComponent.VCNT$() + 2;
            VOFF$torvalio$interop$UINode$jPanel = VCNT$ - 2;
            VOFF$content = VCNT$ - 1;
        }
        return VCNT$;
    }

    public int count$() {
        return VCNT$();
    }

    @ScriptPrivate
    public JPanel get$torvalio$interop$UINode$jPanel() {
        return $torvalio$interop$UINode$jPanel;
    }

    @ScriptPrivate
    public JPanel set$torvalio$interop$UINode$jPanel(final JPanel value) {
        VFLGS$0 |= 1;
        return $torvalio$interop$UINode$jPanel = value;
    }

    @ScriptPrivate
    public ObjectVariable<JPanel> loc$torvalio$interop$UINode$jPanel() {
        return ObjectVariable.make($torvalio$interop$UINode$jPanel);
    }

    @Public
    public UIComponent get$content() {
        return loc$content.get();
    }

    @Public
    public UIComponent set$content(final UIComponent value) {
        VFLGS$0 |= 2;
        // Setting through the location fires the content listener, which updates the panel.
        return loc$content.set(value);
    }

    @Public
    public ObjectVariable<UIComponent> loc$content() {
        return loc$content;
    }

    @Override
    public boolean isInitialized$(final int varNum) {
        // Local index 0 is jPanel and 1 is content; negative values go to the parent.
        final int $varNum$ = varNum - (VCNT$ - 2);
        if ($varNum$ < 0) {
            return super.isInitialized$(varNum);
        } else {
            final int $bitNum$ = $varNum$ & 0x1F;
            return (VFLGS$0 & 1 << $bitNum$) != 0;
        }
    }

    @Override
    public void applyDefaults$(final int varNum) {
        final UINode self = this;

        switch (varNum - VCNT$) {
            // jPanel has no default and is filled only by createJComponent.
            case -2: {
            }
                break;
            case -1: {
                // The location's default is used only if content was not assigned first.
                if ((VFLGS$0 & 2) == 0) {
                    self.loc$content().setDefault();
                }
            }
                break;
            default:
                super.applyDefaults$(varNum);
                break;
        }
    }

    @Override
    public Location loc$(final int varNum) {
        switch (varNum - VCNT$) {
            case -2:
                return loc$torvalio$interop$UINode$jPanel();
            case -1:
                return loc$content();
            default:
                return super.loc$(varNum);
        }
    }

    public void initialize$() {
        // Triggers come before defaults, so the content listener is already attached when the
        // content slot is filled.
        addTriggers$();
        applyDefaults$();
        complete$();
    }

    public UINode() {

        this(false);

        initialize$();
    }

    @Override
    public void addTriggers$() {
        super.addTriggers$();
        // Id 0 selects the content case in onChange, and this node is passed as arg$0 for the
        // listener to use.
        loc$content().addChangeListener(new ContentChangeListener<>(0, this, null, null));
    }

    // Swaps the content component inside the panel whenever content changes
    static private class ContentChangeListener<T> extends SBECL<T> {

        /**
         * Left empty: the listener acts only in onChange.
         */
        public void compute() {
        }

        @Override
        public void onChange(final T oldValue, final T newValue) {
            switch (id) {
                case 0: {
                    // arg$0 is the UINode that registered this listener.
                    final UINode self = (UINode) arg$0;

                    final UIComponent o = (UIComponent) oldValue;
                    final UIComponent n = (UIComponent) newValue;
                    // The old component is removed first, so the panel holds at most the current
                    // content.
                    if (o != null) {
                        Component oldComponent = o != null ? o.getJComponent() : null;
                        { if (self.get$torvalio$interop$UINode$jPanel() != null) { self.get$torvalio$interop$UINode$jPanel().remove(oldComponent); } };
                    }
                    if (n != null) {
                        Component newComponent = n != null ? n.getJComponent() : null;
                        // CENTER makes the content fill the panel under BorderLayout.
                        Object constraints = BorderLayout.CENTER;
                        { if (self.get$torvalio$interop$UINode$jPanel() != null) { self.get$torvalio$interop$UINode$jPanel().add(newComponent, constraints); } };
                    }
                    { if (self.get$torvalio$interop$UINode$jPanel() != null) { self.get$torvalio$interop$UINode$jPanel().validate(); } };
                    { if (self.get$torvalio$interop$UINode$jPanel() != null) { SwingUtilities.updateComponentTreeUI(self.get$torvalio$interop$UINode$jPanel()); } };
                }
                    break;
                default:
                    // Any other id goes to the base listener.
                    super.onChange(oldValue, newValue);
                    break;
            }
        }

        private ContentChangeListener(final int id, final Object arg$0, final Object arg$1, final Object[] moreArgs) {
            super(id, arg$0, arg$1, moreArgs);
        }

    }

    public UINode(final boolean dummy) {

        super(dummy);
    }

}
