/*
 * Turns the wrapped Swing button into an icon-only control with an optional rollover icon. On init
 * it removes text, focus painting, content fill and border, enables rollover, and sizes the button
 * to its icon. The rollover variable takes the slot after all of StandardButton's slots, and bit 0
 * of VFLGS$0 records that it was set explicitly. A change listener copies each new rollover icon
 * onto the Swing button. The no-argument constructor runs the internal constructor first, then
 * initialize$, which adds triggers, then applies defaults, then completes.
 */
package torvalio.control;

import com.sun.javafx.runtime.FXObject;
import com.sun.javafx.runtime.annotation.Public;
import com.sun.javafx.runtime.annotation.SourceName;
import com.sun.javafx.runtime.location.Location;
import com.sun.javafx.runtime.location.ObjectVariable;
import com.sun.javafx.runtime.location.SBECL;

import java.awt.Dimension;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

@Public
public class ArtButton extends StandardButton implements FXObject {

    @Public
    public JComponent getJComponent() {
        return this.get$jButton();
    }

    public static int VCNT$ = -1;
    public static int VOFF$rollover = 0;

    /**
     * Computed once, on the first call. The count is the parent's count plus one, and rollover
     * takes the last slot. For example, a parent count of 5 gives VCNT$ 6 and VOFF$rollover 5.
     */
    public static int VCNT$() {
        if (VCNT$ == -1) {
            VCNT$ = StandardButton.VCNT$() + 1;
            VOFF$rollover = VCNT$ - 1;
        }
        return VCNT$;
    }

    public int count$() {
        return VCNT$();
    }

    @SourceName("rollover")
    @Public
    public ObjectVariable<Icon> loc$rollover = ObjectVariable.make();

    @Public
    public Icon get$rollover() {
        return loc$rollover.get();
    }

    @Public
    public Icon set$rollover(Icon value) {
        // Marks rollover as explicitly set so that applyDefaults$ skips resetting it.
        VFLGS$0 |= (1 << 0);
        return loc$rollover.set(value);
    }

    @Public
    public ObjectVariable<Icon> loc$rollover() {
        return loc$rollover;
    }

    int VFLGS$0;

    public boolean isInitialized$(int varNum) {
        // i is 0 for the rollover slot. A negative i means a parent variable, which the parent
        // answers.
        int i = varNum - (VCNT$ - 1);
        if (i < 0) {
            return super.isInitialized$(varNum);
        }
        int bit = i & 0x1F;
        int word = VFLGS$0;
        return ((word & (1 << bit)) != 0);
    }

    public void applyDefaults$(int varNum) {
        var $this = this;
        // A result of -1 is the rollover slot; every other slot number goes to the default branch.
        switch (varNum - VCNT$) {
            case -1:
                if (((VFLGS$0 & 1 << 0) == 0)) {
                    this.loc$rollover.setDefault();
                }
                return;
            default:
                // The text slot gets an empty-string default here, unless it is already
                // initialized, before the parent is consulted.
                if ((varNum) == (VOFF$text)) {
                    if (!isInitialized$(varNum)) {
                        $this.set$text("");
                    }
                    return;
                }
                super.applyDefaults$(varNum);
                return;
        }
    }

    public Location loc$(int varNum) {
        switch (varNum - VCNT$) {
            case -1:
                return this.loc$rollover();
            default:
                return super.loc$(varNum);
        }
    }

    public void initialize$() {
        this.addTriggers$();
        applyDefaults$();
        complete$();
    }

    public ArtButton() {
        this(false);
        initialize$();
    }

    private static class ChangeHandler<T> extends SBECL<T> {

        @Override
        public void onChange(T oldValue, T newValue) {
            // Id 1, registered on rollover, pushes the new icon to the Swing button when one
            // exists. Id 0, registered on text, does nothing.
            switch (id) {
                case 0:
                    break;
                case 1:
                    var button = (ArtButton)arg$0;
                    if (button.get$jButton()!= null)button.get$jButton().setRolloverIcon(button.get$rollover());
                    break;
                default:
                    super.onChange(oldValue , newValue);
            }
        }

        @Override
        public void compute() {
        }
        private ChangeHandler(int id, Object arg$0, Object arg$1, Object[] moreArgs) {
            super(id, arg$0, arg$1, moreArgs);
        }
    }
    public void addTriggers$() {
        super.addTriggers$();
        this.loc$rollover().addChangeListener(
            new ChangeHandler<>(1, this, null, null));
        this.loc$text().addChangeListener(
            new ChangeHandler<>(0, this, null, null));
    }
    /**
     * Skips initialize$, which the no-argument constructor calls itself once this returns.
     */
    public ArtButton(boolean __dontCallThisInternalConstructor$) {
        super(__dontCallThisInternalConstructor$);
    }

    public void userInit$() {
        super.userInit$();
        // Each Swing call is guarded because get$jButton may return null.
        if (get$jButton() != null)get$jButton().setText("");
        if (get$jButton() != null)get$jButton().setRolloverIcon(get$rollover());
        if (get$jButton() != null)get$jButton().setFocusPainted(false);
        if (get$jButton() != null)get$jButton().setContentAreaFilled(false);
        if (get$jButton() != null)get$jButton().setRolloverEnabled(true);
        Border border = new EmptyBorder(0, 0, 0, 0);
        if (get$jButton() != null)get$jButton().setBorder(border);
        // The preferred size matches the icon, so a 32x24 icon gives 32x24. With no icon, the size
        // becomes 0x0.
        Icon widthIcon = get$icon();
        int width = widthIcon != null ? widthIcon.getIconWidth() : 0;
        Icon heightIcon = get$icon();
        var size = new Dimension(width, heightIcon != null ? heightIcon.getIconHeight() : 0);
        if (get$jButton() != null)get$jButton().setPreferredSize(size);
    }
}
