/*
 * Checks that ResourceLoader opens a named resource as a stream, returns null rather than throwing
 * for a missing name, and loads torvalio32.png as an icon 32 pixels wide.
 */
package torvalio.util.resources;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

class ResourceLoaderTest {
    @Test
    void loadsResourcesBesideItselfAndMissingStreamIsNull() throws Exception {
        // try-with-resources closes the stream once its presence has been checked.
        try (java.io.InputStream stream = ResourceLoader.stream("torvalio16.png")) {
            assertNotNull(stream);
        }
        assertNull(ResourceLoader.stream("missing.png"));
        assertEquals(32, ResourceLoader.imageIcon("torvalio32.png").getIconWidth());
    }
}
