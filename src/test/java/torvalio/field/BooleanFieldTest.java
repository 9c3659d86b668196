/*
 * Ties BooleanField to its JCheckBox in both directions and checks that gather names the record
 * and writes the value as text. For ArtBooleanField it checks that the shown icon follows the
 * state and that the FX colour becomes the box's AWT foreground.
 */
package torvalio.field;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javafx.scene.paint.Color;

import javax.swing.ImageIcon;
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
        // A click toggles the box from selected to clear, and the field's value follows it to
        // false.
        box.doClick();
        assertFalse(b.get$value());
        // The gathered record is named BooleanField and stores the value as the string "false".
        assertEquals("BooleanField", b.gather().get$name());
        assertEquals("false", b.gather().node("value").asString("").get$value());
    }

    @Test
    void artBooleanFieldShowsTheIconOfTheStateAndItsColour() {
        ArtBooleanField b = new ArtBooleanField();
        JCheckBox box = (JCheckBox) b.getJComponent();
        ImageIcon off = new ImageIcon(), on = new ImageIcon();
        b.set$icon(off);
        b.set$selectedIcon(on);
        b.set$value(true);
        // A true value shows selectedIcon, and after a click the plain icon comes back.
        assertSame(on, box.getIcon());
        box.doClick();
        assertSame(off, box.getIcon());
        b.set$color(Color.web("#ff0000"));
        // The FX colour #ff0000 is converted to the box foreground, which equals Color.RED.
        assertEquals(java.awt.Color.RED, box.getForeground());
    }
}
