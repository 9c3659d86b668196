/*
 * Parses JSON files from file URLs into a DataTree and flattens the tree into one line for
 * comparison. A missing file or a bad URL must leave the tree empty, and parse with nothing loaded
 * must return.
 */
package torvalio.data;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.net.MalformedURLException;
import java.nio.file.Files;
import java.time.Duration;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class JSONDataTest {
    @TempDir
    File dir;

    /** name=value for scalars, name(...) for nested objects, in order. */
    static String show(DataTree t) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < t.loc$children().getAsSequence().size(); i++) {
            DataTree c = t.loc$children().getAsSequence().get(i);
            // A child that is itself a JSONData is an object and recurses; any other child is a
            // scalar leaf, read with asString and an empty default.
            s.append(' ').append(c.get$name()).append(c instanceof JSONData
                    ? "(" + show(c).trim() + ")" : "=" + c.asString("").get$value());
        }
        return s.toString();
    }

    @Test
    void queryBuildsTheTreeInOrder() throws Exception {
        File f = new File(dir, "a.json");
        Files.writeString(f.toPath(), "{\"name\":\"Alice\",\"age\":42,\"tags\":[\"a\",\"b\"],"
                + "\"addr\":{\"city\":\"Oslo\",\"in\":{\"x\":[1]},\"q\":\"say \\\"hi\\\"\"},"
                + "\"e\":{},\"arr\":[{\"b\":1},{\"b\":2}],\"n\":1}");
        JSONData j = new JSONData();
        j.query(f.toURI().toString());
        // Each array becomes repeated siblings with the array's name (tags=a tags=b, arr(b=1)
        // arr(b=2)). An empty object gives e(). Escaped quotes keep their backslashes.
        assertEquals(" name=Alice age=42 tags=a tags=b addr(city=Oslo in(x=1) q=say \\\"hi\\\")"
                + " e() arr(b=1) arr(b=2) n=1", show(j));
    }

    @Test
    void failuresLeaveTheTreeEmpty() {
        JSONData j = new JSONData();
        // A missing file is expected to leave the tree empty without throwing.
        j.query(new File(dir, "missing.json").toURI().toString());
        assertThrows(MalformedURLException.class, () -> j.query("no url"));
        // Calling parse with no source loaded must finish within five seconds rather than block.
        assertTimeoutPreemptively(Duration.ofSeconds(5), j::parse);
        assertEquals("", show(j));
    }
}
