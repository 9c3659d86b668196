/*
 * Shows a TextField's Swing text area but makes it non-editable once the parent's userInit$ has
 * created it. It adds no variables, so its count equals TextField's. The no-argument constructor
 * fully initializes, while the boolean one leaves initialization to the caller.
 */
package torvalio.field;

import com.sun.javafx.runtime.FXObject;
import com.sun.javafx.runtime.annotation.Public;

@Public
public class ReadOnlyTextField extends TextField implements FXObject {
    public static int VCNT$ = -1;

    public static int VCNT$() {
        if (VCNT$ == -1) {
            VCNT$ = TextField.VCNT$() + 0;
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

    public ReadOnlyTextField() {
        this(false);
        initialize$();
    }

    public ReadOnlyTextField(boolean dummy) {
        super(dummy);
    }

    @Override
    public void userInit$() {
        super.userInit$();
        // Runs after the parent so the area exists, and is skipped when it is null.
        if (get$jTextArea() != null) get$jTextArea().setEditable(false);
    }
}
