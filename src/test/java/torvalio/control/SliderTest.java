/*
 * Checks that VerticalSlider keeps its value, maximum and minimum in step with a vertical JSlider
 * both ways, that the value drops to a lowered maximum, that gather() reports the value as text,
 * and that HorizontalSlider is horizontal.
 */
package torvalio.control;

import static org.junit.jupiter.api.Assertions.*;

import javax.swing.JSlider;

import org.junit.jupiter.api.Test;

class SliderTest {

    @Test
    void valueRangeFollowTheSliderBothWays() {
        VerticalSlider s = new VerticalSlider();
        JSlider j = (JSlider) s.getJComponent();
        assertEquals(JSlider.VERTICAL, j.getOrientation());
        assertEquals(50, j.getValue());
        s.set$value(30);
        assertEquals(30, j.getValue());
        j.setValue(70);
        assertEquals(70, s.get$value());
        s.set$maximum(20);
        assertEquals(20, j.getMaximum());
        assertEquals(20, s.get$value());
        s.set$minimum(10);
        assertEquals(10, j.getMinimum());
        assertEquals("20", s.gather().node("value").asString("").get$value());
        assertEquals(JSlider.HORIZONTAL, ((JSlider) new HorizontalSlider().getJComponent()).getOrientation());
    }
}
