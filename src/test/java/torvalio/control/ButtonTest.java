/*
 * Checks two button wrappers. StandardButton copies its text, icon and action onto a JButton and
 * reports its text through gather(). ArtButton sizes the button to its icon, keeps the rollover
 * icon in step and shows no text.
 */
package torvalio.control;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Dimension;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;
import javax.swing.JButton;

import org.junit.jupiter.api.Test;

class ButtonTest {

    @Test
    void standardButtonShowsTextAndIconAndRunsActionOnClick() {
        StandardButton b = new StandardButton();
        JButton j = (JButton) b.getJComponent();
        // A click before any action is set must not throw.
        j.doClick();
        ImageIcon icon = new ImageIcon(new BufferedImage(8, 8, BufferedImage.TYPE_INT_ARGB));
        b.set$text("OK");
        b.set$icon(icon);
        assertEquals("OK", j.getText());
        assertSame(icon, j.getIcon());
        int[] clicks = {0};
        // The action is a function that returns null; the one-element array lets the lambda count
        // the calls.
        b.set$action(() -> { clicks[0]++; return null; });
        j.doClick();
        assertEquals(1, clicks[0]);
        assertEquals("OK", b.gather().node("text").asString("").get$value());
        assertEquals("StandardButton", b.gather().get$name());
    }

    @Test
    void artButtonIsItsIconWithRollover() {
        ImageIcon icon = new ImageIcon(new BufferedImage(24, 16, BufferedImage.TYPE_INT_ARGB));
        ImageIcon r = new ImageIcon(new BufferedImage(24, 16, BufferedImage.TYPE_INT_ARGB));
        // Built with the flag true, the button is set up by the explicit sequence used across
        // these tests: addTriggers$, then the setters, then applyDefaults$ and complete$.
        ArtButton a = new ArtButton(true);
        a.addTriggers$();
        a.set$icon(icon);
        a.set$text("x");
        a.set$rollover(r);
        a.applyDefaults$();
        a.complete$();
        JButton j = (JButton) a.getJComponent();
        assertEquals(new Dimension(24, 16), j.getPreferredSize());
        assertSame(r, j.getRolloverIcon());
        // The text "x" is set but not shown, because the button is drawn only as its icon.
        assertEquals("", j.getText());
        ImageIcon r2 = new ImageIcon(new BufferedImage(24, 16, BufferedImage.TYPE_INT_ARGB));
        a.set$rollover(r2);
        assertSame(r2, j.getRolloverIcon());
    }
}
