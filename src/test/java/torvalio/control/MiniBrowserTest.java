package torvalio.control;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.JEditorPane;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MiniBrowserTest {

    static JEditorPane shown(MiniBrowser m, String url) throws Exception {
        JScrollPane scroll = (JScrollPane) m.getJComponent();
        for (int i = 0; i < 500; i++) {
            JEditorPane[] pane = new JEditorPane[1];
            SwingUtilities.invokeAndWait(() -> {
                if (scroll.getViewport().getView() instanceof JEditorPane p && p.getPage() != null
                        && p.getPage().toString().equals(url) && p.getDocument().getLength() > 0) {
                    pane[0] = p;
                }
            });
            if (pane[0] != null) return pane[0];
            Thread.sleep(10);
        }
        return fail("page not shown: " + url);
    }

    @Test
    void showsPageAndTellsTheLinkUnderTheMouse(@TempDir Path dir) throws Exception {
        Path page = dir.resolve("x.html");
        Files.writeString(page, "<html><body><a href=\"http://example.org/\">link</a></body></html>");
        String url = page.toUri().toURL().toString();

        MiniBrowser m = new MiniBrowser(true);
        m.addTriggers$();
        m.set$currentURL(url);
        m.applyDefaults$();
        m.complete$();
        JEditorPane pane = shown(m, url);
        assertFalse(pane.isEditable());

        SwingUtilities.invokeAndWait(() -> {
            pane.setSize(300, 100);
            try {
                Rectangle r = pane.modelToView(2);
                pane.dispatchEvent(new MouseEvent(pane, MouseEvent.MOUSE_MOVED, 0, 0, r.x + 2, r.y + 2, 0, false));
                assertEquals("http://example.org/", m.get$hoverURL());
                pane.dispatchEvent(new MouseEvent(pane, MouseEvent.MOUSE_MOVED, 0, 0, 290, 90, 0, false));
                assertEquals("", m.get$hoverURL());
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });

        m.set$currentURL("not a url");
        assertNull(((JScrollPane) m.getJComponent()).getViewport().getView());
        Path other = dir.resolve("y.html");
        Files.writeString(other, "<html><body>y</body></html>");
        String otherUrl = other.toUri().toURL().toString();
        m.set$currentURL(otherUrl);
        shown(m, otherUrl);
    }
}
