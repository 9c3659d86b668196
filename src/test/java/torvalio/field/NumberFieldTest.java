/*
 * Checks that NumberField keeps its value and JSpinner in step, clamps to the range and pushes a
 * new maximum into the spinner model.
 */
package torvalio.field;

import static org.junit.jupiter.api.Assertions.assertEquals;

import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

import org.junit.jupiter.api.Test;

class NumberFieldTest {

    @Test
    void spinnerAndValueFollowEachOtherWithinTheRange() {
        NumberField n = new NumberField(true);
        n.addTriggers$();
        n.set$value(5000f);
        n.applyDefaults$();
        n.complete$();
        JSpinner spinner = (JSpinner) n.getJComponent();
        // 5000 lies above the default maximum, so the value settles at 1000.
        assertEquals(1000f, n.get$value());
        assertEquals(1000.0, spinner.getValue());
        // The spinner holds doubles and the field holds floats, so 2.5 crosses over in both types.
        spinner.setValue(2.5);
        assertEquals(2.5f, n.get$value());
        n.set$value(3f);
        assertEquals(3.0, spinner.getValue());
        n.set$max(10f);
        assertEquals(10.0, ((SpinnerNumberModel) spinner.getModel()).getMaximum());
        // gather writes the float as text, 3.0.
        assertEquals("3.0", n.gather().node("value").asString("").get$value());
    }
}
