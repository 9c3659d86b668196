/*
 * Checks that PasswordField copies the typed password into text on a key or a focus loss and fires
 * onKey and onLostFocus. For ArtPasswordField it checks the bare look, the font set before
 * defaults and the live colours.
 */
package torvalio.field;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.util.concurrent.atomic.AtomicInteger;

import java.awt.Font;
import java.awt.Insets;

import javafx.scene.paint.Color;

import javax.swing.JPasswordField;

import org.junit.jupiter.api.Test;

class PasswordFieldTest {

    @Test
    void textFollowsTheTypedPasswordAndTheFieldFollowsText() {
        PasswordField p = new PasswordField();
        AtomicInteger lost = new AtomicInteger(), keys = new AtomicInteger();
        p.set$onLostFocus(() -> { lost.incrementAndGet(); return null; });
        p.set$onKey(() -> { keys.incrementAndGet(); return null; });
        JPasswordField f = (JPasswordField) p.getJComponent();
        p.set$text("s3");
        assertEquals("s3", new String(f.getPassword()));
        // Setting the password box alone changes nothing; the typed key event is what copies xy
        // into text and fires onKey once.
        f.setText("xy");
        FieldEvents.keyTyped(f, 'y');
        assertEquals("xy", p.get$text());
        assertEquals(1, keys.get());
        f.setText("xyz");
        // Losing focus copies the box's content into text again and fires onLostFocus once.
        FieldEvents.focusLost(f);
        assertEquals("xyz", p.get$text());
        assertEquals(1, lost.get());
    }

    @Test
    void artPasswordFieldIsBareWithItsFontAndLiveColours() {
        ArtPasswordField p = new ArtPasswordField(true);
        p.addTriggers$();
        // bold and size are set before applyDefaults$ so the font is built as bold SansSerif 12.
        p.set$bold(true);
        p.set$size(12f);
        p.applyDefaults$();
        p.complete$();
        JPasswordField f = (JPasswordField) p.getJComponent();
        assertFalse(f.isOpaque());
        // The border has zero insets and the field is not opaque.
        assertEquals(new Insets(0, 0, 0, 0), f.getBorder().getBorderInsets(f));
        assertEquals(new Font("SansSerif", Font.BOLD, 12), f.getFont());
        p.set$color(Color.web("#ff0000"));
        p.set$selectionBackground(Color.web("#0000ff"));
        assertEquals(java.awt.Color.RED, f.getForeground());
        assertEquals(java.awt.Color.BLUE, f.getSelectionColor());
    }
}
