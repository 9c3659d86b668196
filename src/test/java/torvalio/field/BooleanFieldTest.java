package torvalio.field;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.JCheckBox;

import org.junit.jupiter.api.Test;

class BooleanFieldTest {

    @Test
    void checkBoxAndValueFollowEachOther() {
        BooleanField b = new BooleanField();
        b.set$text("ok");
        b.set$value(true);
        JCheckBox box = (JCheckBox) b.getJComponent();
        assertTrue(box.isSelected());
        assertEquals("ok", box.getText());
        box.doClick();
        assertFalse(b.get$value());
        assertEquals("BooleanField", b.gather().get$name());
        assertEquals("false", b.gather().node("value").asString("").get$value());
    }
}
