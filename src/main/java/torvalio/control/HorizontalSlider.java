/*
 * Slider that reuses VerticalSlider and adds no variables of its own. The only difference is that
 * it switches the wrapped JSlider to horizontal orientation after the parent's user
 * initialization.
 */
package torvalio.control;

import com.sun.javafx.runtime.FXObject;
import com.sun.javafx.runtime.annotation.Public;

import javax.swing.JSlider;

@Public
public class HorizontalSlider extends VerticalSlider implements FXObject {
    public static int VCNT$ = -1;

    public static int VCNT$() {
        if (VCNT$ == -1) {
            // Adding zero keeps the count equal to the parent's, since no variables are declared
            // here.
            VCNT$ = VerticalSlider.VCNT$() + 0;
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

    public HorizontalSlider() {
        this(false);
        initialize$();
    }

    public HorizontalSlider(boolean dummy) {
        super(dummy);
    }

    @Override
    public void userInit$() {
        // The parent runs first so its setup is done before the orientation changes. If
        // get$jSlider() returns null, nothing is changed.
        super.userInit$();
        if (get$jSlider() != null) {
            get$jSlider().setOrientation(JSlider.HORIZONTAL);
        }
    }
}
