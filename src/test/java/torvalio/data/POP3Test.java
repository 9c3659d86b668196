/*
 * Reads a GreenMail POP3S mailbox through POP3 and walks the resulting DataTree. Each message is a
 * child holding subject, from and a parts tree, and attachments are flattened into content
 * strings. The default SSL context is replaced so the JVM trusts GreenMail's certificate. The
 * tests also cover the default port and a read that fails while the connection is still closed.
 */
package torvalio.data;

import static org.junit.jupiter.api.Assertions.*;

import com.icegreen.greenmail.user.GreenMailUser;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;
import java.io.ByteArrayInputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import javax.net.SocketFactory;
import javax.activation.DataHandler;
import javax.mail.util.ByteArrayDataSource;
import java.security.KeyStore;
import java.util.Properties;
import javax.mail.Session;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;
import org.junit.jupiter.api.Test;

class POP3Test {
    /** A null port leaves the default. */
    static POP3 open(String host, Integer port) {
        POP3 p = new POP3(true);
        p.addTriggers$();
        // Walks every variable offset and sets host, port, login and password at their own
        // offsets. Every other offset gets its defaults one at a time, and a null port falls into
        // that branch too.
        for (int i = 0; i < p.count$(); i++) {
            if (i == POP3.VOFF$host) {
                p.set$host(host);
            } else if (i == POP3.VOFF$port && port != null) {
                p.set$port(port);
            } else if (i == POP3.VOFF$login) {
                p.set$login("bob");
            } else if (i == POP3.VOFF$password) {
                p.set$password("secret");
            } else {
                p.applyDefaults$(i);
            }
        }
        p.complete$();
        return p;
    }

    static DataTree child(DataTree t, int i) {
        return t.loc$children().getAsSequence().get(i);
    }

    /**
     * Reads the named child as a string, with "" when it is absent.
     */
    static String value(DataTree t, String name) {
        return t.node(name).asString("").get$value();
    }

    /** The code forces the JVM's default SSL socket factory, so the JVM trusts GreenMail's certificate. */
    static SSLContext trustGreenMail() throws Exception {
        KeyStore keys = KeyStore.getInstance("PKCS12");
        keys.load(GreenMail.class.getResourceAsStream("/greenmail.p12"), "changeit".toCharArray());
        TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trust.init(keys);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(null, trust.getTrustManagers(), null);
        // Installing this context as the JVM default makes any later default SSL socket factory
        // use GreenMail's keystore as its trust store.
        SSLContext.setDefault(ssl);
        return ssl;
    }

    @Test
    void readsTheMailboxOverPop3s() throws Exception {
        trustGreenMail();
        int port;
        // Binding port 0 lets the system pick a free port, which is then closed and given to
        // GreenMail.
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        GreenMail mail = new GreenMail(new ServerSetup(port, "127.0.0.1", ServerSetup.PROTOCOL_POP3S));
        mail.start();
        try {
            GreenMailUser bob = mail.setUser("bob@localhost", "bob", "secret");
            Session session = Session.getInstance(new Properties());
            MimeMessage plain = new MimeMessage(session);
            plain.setFrom(new InternetAddress("a@x.org"));
            plain.setSubject("one");
            plain.setText("hello");
            bob.deliver(plain);
            MimeMessage multi = new MimeMessage(session);
            multi.setFrom(new InternetAddress("b@x.org"));
            MimeBodyPart text = new MimeBodyPart();
            text.setText("body");
            MimeBodyPart file = new MimeBodyPart();
            // The attachment is two raw bytes of an octet-stream type, which the reader is
            // expected to report as unknown binary.
            file.setDataHandler(new DataHandler(new ByteArrayDataSource(new byte[] {72, 105}, "application/octet-stream")));
            file.setFileName("hi.bin");
            multi.setContent(new MimeMultipart(text, file));
            bob.deliver(multi);

            POP3 p = open("127.0.0.1", port);
            // Both delivered messages appear, in delivery order.
            assertEquals(2, p.loc$children().getAsSequence().size());
            DataTree first = child(p, 0);
            assertEquals("one", value(first, "subject"));
            assertEquals("a@x.org", value(first.node("from"), "address"));
            // Even a plain single-body message has its body under parts/part.
            DataTree part = first.node("parts").node("part");
            assertEquals("text/plain", value(part, "MIME"));
            assertEquals("hello", value(part, "content").trim());
            DataTree parts = child(p, 1).node("parts").node("part");
            assertEquals("multipart/*", value(parts, "MIME"));
            // The attachment is expected at index 0 and the text body at index 1.
            DataTree attached = child(parts.node("parts"), 0);
            assertEquals("hi.bin", value(attached, "file"));
            assertEquals("unknown binary", value(attached, "MIME"));
            // Each byte is written as a slash and its decimal value, so the two bytes give
            // /72/105.
            assertEquals("/72/105", value(attached, "content"));
            assertEquals("body", value(child(parts.node("parts"), 1), "content").trim());
        } finally {
            mail.stop();
        }
        // With the server stopped, opening is expected to give an empty tree rather than throw.
        assertEquals(0, open("127.0.0.1", port).loc$children().getAsSequence().size());
    }

    @Test
    void noPortMeansPop3sOn995AndAFailedReadStillClosesTheConnection() throws Exception {
        // The factory instance stored under mail.pop3.socketFactory records every socket made
        // through the no-argument createSocket. Its other overloads throw, so any other path fails
        // the test.
        SocketFactory ssl = trustGreenMail().getSocketFactory();
        List<Socket> opened = new ArrayList<>();
        // JavaMail takes a socket factory object before the class name that the code sets.
        System.getProperties().put("mail.pop3.socketFactory", new SocketFactory() {
            public Socket createSocket() throws java.io.IOException {
                Socket socket = ssl.createSocket();
                opened.add(socket);
                return socket;
            }
            public Socket createSocket(String host, int port) { throw new UnsupportedOperationException(); }
            public Socket createSocket(String host, int port, InetAddress local, int localPort) { throw new UnsupportedOperationException(); }
            public Socket createSocket(InetAddress host, int port) { throw new UnsupportedOperationException(); }
            public Socket createSocket(InetAddress host, int port, InetAddress local, int localPort) { throw new UnsupportedOperationException(); }
        });
        // Port 995 is the standard POP3S port, so open with a null port reaches this server only
        // if the port default is POP3S on 995.
        GreenMail mail = new GreenMail(new ServerSetup(995, "127.0.0.1", ServerSetup.PROTOCOL_POP3S));
        mail.start();
        try {
            // Reading the body of a message in an unknown charset throws.
            mail.setUser("bob@localhost", "bob", "secret").deliver(new MimeMessage(Session.getInstance(new Properties()),
                    new ByteArrayInputStream("From: a@x.org\r\nSubject: odd\r\nContent-Type: text/plain; charset=no-such\r\n\r\nhi\r\n".getBytes())));
            POP3 p = open("127.0.0.1", null);
            // The subject is still read even though reading the body fails.
            assertEquals("odd", value(child(p, 0), "subject"));
            // The first socket opened must be closed after the failed read.
            assertTrue(opened.get(0).isClosed());
        } finally {
            // The property is removed so later JavaMail sessions in the JVM go back to the normal
            // factory lookup.
            System.getProperties().remove("mail.pop3.socketFactory");
            mail.stop();
        }
    }
}
