/*
 * Builds an ArtScrollPanel in object-literal order: dummy constructor, addTriggers$, setters,
 * applyDefaults$, then complete$. Only content, the upper arrow icon and the vertical thumb are
 * set, and the test checks that these reach the scroll bars while every part left unset receives a
 * default label or icon.
 */
package torvalio.container;

import static org.junit.jupiter.api.Assertions.*;

import torvalio.field.StandardLabel;

import java.awt.image.BufferedImage;
import java.util.Arrays;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;

import org.junit.jupiter.api.Test;

class ArtScrollPanelTest {
    /**
     * Collects the icons of the bar's arrow buttons; children that are not buttons, such as the
     * thumb, are skipped.
     */
    private static Icon[] icons(JScrollBar bar) {
        return Arrays.stream(bar.getComponents()).filter(c -> c instanceof JButton)
                .map(c -> ((JButton) c).getIcon()).toArray(Icon[]::new);
    }

    @Test
    void artScrollPanelGivesArtScrollBarsWithDefaultsForWhatIsNotSet() {
        ArtScrollPanel s = new ArtScrollPanel(true);
        Leaf a = new Leaf("a"), thumb = new Leaf("thumb");
        // A 5 by 6 image, so it is told apart from the default icons, which the test expects to be
        // 16 wide.
        ImageIcon upOff = new ImageIcon(new BufferedImage(5, 6, BufferedImage.TYPE_INT_ARGB));
        s.addTriggers$();
        s.set$content(a);
        s.set$upOff(upOff);
        s.set$verticalThumb(thumb);
        s.applyDefaults$();
        s.complete$();
        JScrollPane pane = (JScrollPane) s.getJComponent();
        assertSame(a.l, pane.getViewport().getView());
        assertTrue(Arrays.asList(icons(pane.getVerticalScrollBar())).contains(upOff));
        // Nothing is set for the horizontal bar, so every one of its arrows must carry a default
        // icon.
        for (Icon icon : icons(pane.getHorizontalScrollBar())) {
            assertEquals(16, icon.getIconWidth());
        }
        assertSame(thumb, s.get$verticalThumb());
        assertNotNull(thumb.l.getParent());
        assertTrue(s.get$verticalTrack() instanceof StandardLabel);
        assertTrue(s.get$horizontalThumb() instanceof StandardLabel);
        assertTrue(s.get$horizontalTrack() instanceof StandardLabel);
        // An upper right corner label is expected even though no corner was set.
        assertTrue(pane.getCorner(ScrollPaneConstants.UPPER_RIGHT_CORNER) instanceof JLabel);
    }
}
