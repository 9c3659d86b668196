/*
 * Checks HTTPProperties.request against a loopback server. A good URL returns true and loads the
 * XML, with the root tag as the name and the text gathered. A bad URL returns false and leaves the
 * tree reset to the name http and empty.
 */
package torvalio.data;

import static org.junit.jupiter.api.Assertions.*;

import com.sun.net.httpserver.HttpServer;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import org.junit.jupiter.api.Test;

class HTTPPropertiesTest {
    @Test
    void requestLoadsXmlOverHttp() throws Exception {
        // Port 0 picks a free port, which is read back when the URL is built.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = "<root><a>x</a></root>".getBytes();
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            HTTPProperties h = new HTTPProperties();
            assertTrue(h.request("http://127.0.0.1:" + server.getAddress().getPort() + "/p.xml"));
            assertEquals("root", h.get$name());
            assertEquals("x", h.gather());
            assertFalse(h.request("not a url"));
            assertEquals("http", h.get$name());
            assertEquals("", h.gather());
        } finally {
            server.stop(0);
        }
    }
}
