/*
 * Checks that a HomeProperties key names a file in the user's home directory: with user.home
 * pointed at a temporary folder holding t.xml, setting the key must give the joined path, a
 * successful load and the root element's name.
 */
package torvalio.data;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class HomePropertiesTest {
    @Test
    void keyNamesAFileInTheHome(@TempDir File dir) throws Exception {
        Files.writeString(new File(dir, "t.xml").toPath(), "<home/>");
        String home = System.getProperty("user.home");
        // The real home is saved first and put back in finally, so later tests in the same JVM see
        // it even when an assertion fails.
        System.setProperty("user.home", dir.getPath());
        try {
            HomeProperties h = new HomeProperties();
            h.set$key("t.xml");
            assertEquals(dir.getPath() + File.separator + "t.xml", h.get$path());
            assertTrue(h.load());
            assertEquals("home", h.get$name());
        } finally {
            System.setProperty("user.home", home);
        }
    }
}
