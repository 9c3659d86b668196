/*
 * Shows a StringField's Swing text field but makes it non-editable after the parent's userInit$
 * creates it. It adds no variables, so its count equals StringField's. The no-argument constructor
 * fully initializes, while the boolean one leaves initialization to the caller.
 */
package torvalio.field;

import com.sun.javafx.runtime.FXObject;
import com.sun.javafx.runtime.annotation.Public;

@Public
public class ReadOnlyStringField extends StringField implements FXObject {
    public static int VCNT$ = -1;

    public static int VCNT$() {
        if (VCNT$ == -1) {
            VCNT$ = StringField.VCNT$() + 0;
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

    public ReadOnlyStringField() {
        this(false);
        initialize$();
    }

    public ReadOnlyStringField(boolean dummy) {
        super(dummy);
    }

    @Override
    public void userInit$() {
        super.userInit$();
        // Runs after the parent so the field exists, and is skipped when it is null.
        if (get$jTextField() != null) get$jTextField().setEditable(false);
    }
}
