/*
 * Wraps a Swing check box as a UI component with a label text and a boolean value, keeping value
 * and box selection in step in both directions. userInit$ creates the box, copies value and text
 * onto it, and registers an action listener that writes the box's selection back into value.
 * FieldListener instances added in addTriggers$ push later changes of text and value onto the box.
 * gather exports the state as a DataTree named BooleanField with a boolean child named value. The
 * three attributes take the last three slots after UIComponent's, and flags bits 1, 2 and 4 record
 * which were set explicitly.
 */
package torvalio.field;

import com.sun.javafx.runtime.FXBase;
import com.sun.javafx.runtime.FXObject;
import com.sun.javafx.runtime.annotation.Protected;
import com.sun.javafx.runtime.annotation.Public;
import com.sun.javafx.runtime.annotation.ScriptPrivate;
import com.sun.javafx.runtime.annotation.SourceName;
import com.sun.javafx.runtime.annotation.Static;
import com.sun.javafx.runtime.location.BooleanVariable;
import com.sun.javafx.runtime.location.Location;
import com.sun.javafx.runtime.location.ObjectVariable;
import com.sun.javafx.runtime.location.SBECL;

import torvalio.data.DataTree;
import torvalio.interop.UIComponent;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JComponent;

@Public
public class BooleanField extends UIComponent implements FXObject {

    public static int VCNT$ = -1;

    public static int VOFF$jCheckBox = 0;

    public static int VOFF$text = 1;

    public static int VOFF$value = 2;
    int flags = 0;

    @Public
    public JComponent getJComponent() {
        return get$jCheckBox();
    }

    /**
     * Always returns false, whatever the pattern, including null.
     */
    @Public
    public boolean highlight(final String pat) {
        return false;
    }

    @Public
    public DataTree gather() {
        // Builds the tree step by step: name is set at its own slot, every other slot gets its
        // default, then complete$ finishes it. This is the initialize$ order with the name already
        // supplied.
        DataTree me = null;
        {
            final DataTree tree = new DataTree(true);
            tree.addTriggers$();
            int count = tree.count$();
            int nameOffset = DataTree.VOFF$name;
            for (int i = 0; i < count; i++) {
                if (i == nameOffset) {
                    tree.set$name("BooleanField");
                } else {
                    tree.applyDefaults$(i);
                }
            }
            tree.complete$();
            me = tree;
        }
        // If the value node or its boolean data is null, the tree is returned without a copied
        // value.
        DataTree child = (me != null ? me.node("value") : null);
        DataTree.BooleanData valueData = (child != null ? child.asBoolean(false) : null);
        if (valueData != null) {
            {
                final boolean value = get$value();
                valueData.set$value(value);
            }
        }
        return me;
    }

    @Protected
    @SourceName("jCheckBox")
    public JCheckBox $jCheckBox = null;

    /**
     * Null until loc$jCheckBox() is first called; from then on get$jCheckBox and set$jCheckBox use
     * this variable instead of the plain field.
     */
    @Protected
    @SourceName("jCheckBox")
    public ObjectVariable<JCheckBox> loc$jCheckBox = null;

    @Protected
    public JCheckBox get$jCheckBox() {
        if (loc$jCheckBox != null) {
            return loc$jCheckBox.get();
        } else {
            return $jCheckBox;
        }
    }

    @Protected
    public JCheckBox set$jCheckBox(JCheckBox value) {
        flags |= 1;
        if (loc$jCheckBox != null) {
            return loc$jCheckBox.set(value);
        } else {
            $jCheckBox = value;
            return value;
        }
    }

    @Protected
    public ObjectVariable<JCheckBox> loc$jCheckBox() {
        if (loc$jCheckBox == null) {
            // Seeds the variable with the plain field's current value, so switching storage loses
            // nothing.
            loc$jCheckBox = ObjectVariable.make($jCheckBox);
        }
        return loc$jCheckBox;
    }

    @Public
    @SourceName("text")
    public ObjectVariable<String> loc$text = ObjectVariable.makeWithDefault("");

    @Public
    public String get$text() {
        return loc$text.get();
    }

    @Public
    public String set$text(String value) {
        flags |= 2;
        return loc$text.set(value);
    }

    @Public
    public ObjectVariable<String> loc$text() {
        return loc$text;
    }

    @Public
    @SourceName("value")
    public BooleanVariable loc$value = BooleanVariable.make();

    @Public
    public boolean get$value() {
        return loc$value.getAsBoolean();
    }

    @Public
    public boolean set$value(boolean value) {
        flags |= 4;
        return loc$value.setAsBoolean(value);
    }

    @Public
    public BooleanVariable loc$value() {
        return loc$value;
    }

    public static int VCNT$() {
        if (VCNT$ == -1) {
            // Adds three to the superclass count; jCheckBox, text and value take the top three
            // offsets, in that order.
            VCNT$ = UIComponent.VCNT$() + 3;
            VOFF$jCheckBox = VCNT$ - 3;
            VOFF$text = VCNT$ - 2;
            VOFF$value = VCNT$ - 1;
        }
        return VCNT$;
    }

    @Override
    public int count$() {
        return VCNT$();
    }

    @Override
    public boolean isInitialized$(int varNum) {
        // For example, with VCNT$ at 15, slot 12 maps to bit 0 (jCheckBox), 13 to bit 1 (text) and
        // 14 to bit 2 (value).
        int varBitNum = varNum - (VCNT$ - 3);
        if (varBitNum < 0) {
            return super.isInitialized$(varNum);
        }
        int varBit = (varBitNum & 31);
        int varWord = this.flags;
        return (varWord & (1 << varBit)) != 0;
    }

    @Override
    public void applyDefaults$(int varNum) {
        switch (varNum - VCNT$) {
            default:
                super.applyDefaults$(varNum);
                break;
            case -3:
                // The check box default is applied only if its variable already exists; otherwise
                // the plain field keeps its value.
                if ((flags & 1) == 0 && loc$jCheckBox != null) {
                    loc$jCheckBox.setDefault();
                }
                break;
            case -2:
                if ((flags & 2) == 0) {
                    loc$text.setDefault();
                }
                break;
            case -1:
                if ((flags & 4) == 0) {
                    loc$value.setDefault();
                }
                break;
        }
    }

    @Override
    public Location loc$(int offset) {
        switch (offset - VCNT$) {
            default:
                return super.loc$(offset);
            case -3:
                return loc$jCheckBox();
            case -2:
                return loc$text();
            case -1:
                return loc$value();
        }
    }

    /**
     * Assigned in CheckBoxActionListener's static initializer, so it stays null until that class
     * is initialized.
     */
    static short[] MAP$ActionListener$anon17 = null;

    public static short[] GETMAP$ActionListener$anon17() {
        return MAP$ActionListener$anon17;
    }

    @Override
    public void initialize$() {
        // Uses the same order as ArtStringField: triggers first, then defaults, then complete$.
        addTriggers$();
        applyDefaults$();
        complete$();
    }

    public BooleanField() {
        this(false);
        initialize$();
    }

    @Override
    public void addTriggers$() {
        super.addTriggers$();
        // listener ids: 0 = text, 1 = value
        loc$text().addChangeListener(new FieldListener<String>(0, this, null, null));
        loc$value().addChangeListener(new FieldListener<Boolean>(1, this, null, null));
    }

    public BooleanField(final boolean dummy) {
        super(dummy);
    }

    @Override
    public void userInit$() {
        final BooleanField self = this;
        super.userInit$();
        {
            // Creates a new check box on each run of userInit$; set$jCheckBox also marks bit 1 in
            // flags.
            final JCheckBox checkBox = new JCheckBox();
            set$jCheckBox(checkBox);
        }
        if (get$jCheckBox() != null) {
            get$jCheckBox().setSelected(get$value());
        }
        if (get$jCheckBox() != null) {
            get$jCheckBox().setText(get$text());
        }
        if (get$jCheckBox() != null) {
            get$jCheckBox().setOpaque(false);
        }
        @Static
        @ScriptPrivate
        final class CheckBoxActionListener extends FXBase implements ActionListener, FXObject {

            public static int VCNT$ = -1;

            static {
                BooleanField.MAP$ActionListener$anon17 = FXBase.makeInitMap$(VCNT$(), new int[0]);
            }

            @Public
            public void actionPerformed(ActionEvent e) {
                final CheckBoxActionListener self = this;
                // Copies the box's selection into value, which fires the value listener. That
                // listener calls setSelected with the same state, and setSelected does not raise
                // an ActionEvent, so the round trip stops there. If there is no box, value becomes
                // false.
                self.outer().set$value((outer().get$jCheckBox() != null ? outer().get$jCheckBox().isSelected() : false));
            }

            public static int VCNT$() {
                if (VCNT$ == -1) {
                    VCNT$ = FXBase.VCNT$() + 0;
                }
                return VCNT$;
            }

            @Override
            public int count$() {
                return VCNT$();
            }

            @Override
            public void initialize$() {
                addTriggers$();
                applyDefaults$();
                complete$();
            }

            /**
             * Set by the constructor; outer() is how actionPerformed reaches the owning field.
             */
            public BooleanField outerField;

            public BooleanField outer() {
                return outerField;
            }

            public CheckBoxActionListener(final BooleanField outer, final boolean dummy) {
                super(dummy);
                this.outerField = outer;
            }
        }
        final CheckBoxActionListener listener;
        {
            // The dummy constructor skips initialize$, so the three initialization steps run here
            // explicitly.
            listener = new CheckBoxActionListener(self, true);
            listener.addTriggers$();
            listener.applyDefaults$();
            listener.complete$();
        }
        ActionListener actionListener = listener;
        if (get$jCheckBox() != null) {
            // Registered last, after the box already shows the current value and text.
            get$jCheckBox().addActionListener(actionListener);
        }
    }

    /**
     * Uses both overloads of onChange: the boolean one handles id 1 (value) and the generic one
     * handles id 0 (text). Any other id goes to the base class.
     */
    private static class FieldListener<T> extends SBECL<T> {

        public void compute() {
        }

        @Override
        public void onChange(boolean oldValue, boolean newValue) {
            switch (id) {
                default:
                    super.onChange(oldValue, newValue);
                    break;
                case 1:
                    {
                        BooleanField self = (BooleanField) arg$0;
                        if (self.get$jCheckBox() != null) {
                            // Mirrors a changed value onto the box. Before userInit$ creates the
                            // box this is skipped, and userInit$ then copies the current value
                            // itself.
                            self.get$jCheckBox().setSelected(self.get$value());
                        }
                    }
                    break;
            }
        }

        @Override
        public void onChange(T oldValue, T newValue) {
            switch (id) {
                default:
                    super.onChange(oldValue, newValue);
                    break;
                case 0:
                    {
                        BooleanField self = (BooleanField) arg$0;
                        if (self.get$jCheckBox() != null) {
                            self.get$jCheckBox().setText(self.get$text());
                        }
                    }
                    break;
            }
        }

        private FieldListener(int id, final Object arg$0, final Object arg$1, final Object[] moreArgs) {
            super(id, arg$0, arg$1, moreArgs);
        }
    }
}
