package torvalio.field;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.concurrent.atomic.AtomicInteger;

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
        f.setText("xy");
        FieldEvents.keyTyped(f, 'y');
        assertEquals("xy", p.get$text());
        assertEquals(1, keys.get());
        f.setText("xyz");
        FieldEvents.focusLost(f);
        assertEquals("xyz", p.get$text());
        assertEquals(1, lost.get());
    }
}
