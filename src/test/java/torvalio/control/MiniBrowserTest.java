/*
 * Checks MiniBrowser against a local HTTP server and a temporary file. Setting currentURL loads
 * the page into a read-only JEditorPane inside its scroll pane, and hovered links are reported
 * through hoverURL. An unparsable URL leaves the viewport empty, and a later good URL loads again.
 * Pages load off the event thread, so shown() polls until the expected text appears.
 */
package torvalio.control;

import static org.junit.jupiter.api.Assertions.*;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.JEditorPane;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.event.HyperlinkEvent;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.sun.net.httpserver.HttpServer;

class MiniBrowserTest {

    /**
     * Polls up to 500 times, 10 ms apart (about five seconds), for an editor pane whose page is
     * the given URL and whose text contains the given words, and fails otherwise.
     */
    static JEditorPane shown(MiniBrowser m, String url, String text) throws Exception {
        JScrollPane scroll = (JScrollPane) m.getJComponent();
        for (int i = 0; i < 500; i++) {
            JEditorPane[] pane = new JEditorPane[1];
            SwingUtilities.invokeAndWait(() -> {
                // The check runs on the event thread, where Swing components are read.
                if (scroll.getViewport().getView() instanceof JEditorPane p && p.getPage() != null
                        && p.getPage().toString().equals(url)) {
                    // read under the document's lock: the page loads on another thread
                    Document d = p.getDocument();
                    d.render(() -> {
                        try {
                            pane[0] = d.getText(0, d.getLength()).contains(text) ? p : null;
                        } catch (BadLocationException e) {
                            throw new IllegalStateException(e);
                        }
                    });
                }
            });
            // The array carries the result out of the lambda that ran on the event thread.
            if (pane[0] != null) return pane[0];
            Thread.sleep(10);
        }
        return fail("page not shown: " + url);
    }

    @Test
    void showsPageAndTellsTheHoveredLink(@TempDir Path dir) throws Exception {
        AtomicInteger requests = new AtomicInteger();
        // Port 0 lets the system pick a free port, which is read back from getAddress when the URL
        // is built.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            requests.incrementAndGet();
            // The page holds a single link whose text is the word shown() waits for.
            byte[] body = "<html><body><a href=\"http://example.org/\">link</a></body></html>".getBytes();
            exchange.getResponseHeaders().set("Content-Type", "text/html");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/x.html";

        MiniBrowser m = new MiniBrowser(true);
        m.addTriggers$();
        m.set$currentURL(url);
        m.applyDefaults$();
        m.complete$();
        JEditorPane pane = shown(m, url, "link");
        assertFalse(pane.isEditable());
        // the page given at creation is fetched once
        assertEquals(1, requests.get());
        // The server is stopped before the hover checks, which need no network.
        server.stop(0);

        URL link = new URL("http://example.org/");
        pane.fireHyperlinkUpdate(new HyperlinkEvent(pane, HyperlinkEvent.EventType.ENTERED, link));
        assertEquals("http://example.org/", m.get$hoverURL());
        pane.fireHyperlinkUpdate(new HyperlinkEvent(pane, HyperlinkEvent.EventType.EXITED, link));
        assertEquals("", m.get$hoverURL());

        m.set$currentURL("not a url");
        assertNull(((JScrollPane) m.getJComponent()).getViewport().getView());
        Path other = dir.resolve("y.html");
        Files.writeString(other, "<html><body>second</body></html>");
        // A file URL built from the temporary path, compared as a string with the pane's page in
        // shown().
        String otherUrl = other.toUri().toURL().toString();
        m.set$currentURL(otherUrl);
        shown(m, otherUrl, "second");
    }
}
