/*
 * Loads XML from an input stream into a DataTree of elements and attributes. The tests check the
 * parent links, the gathered text and the attribute flags. A missing or malformed stream must make
 * load return false.
 */
package torvalio.data;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import org.junit.jupiter.api.Test;

class StreamPropertiesTest {
    static ByteArrayInputStream xml(String s) {
        return new ByteArrayInputStream(s.getBytes());
    }

    @Test
    void loadsTheStreamGivenAtCreation() {
        StreamProperties s = new StreamProperties(true);
        s.addTriggers$();
        // The stream and encoding are set at their own offsets, and every other offset gets its
        // defaults one at a time.
        for (int i = 0; i < s.count$(); i++) {
            if (i == StreamProperties.VOFF$stream) {
                s.set$stream(xml("<root a=\"1\"><item>x</item><item b=\"2\">y<![CDATA[<z>]]></item></root>"));
            } else if (i == StreamProperties.VOFF$encoding) {
                s.set$encoding(null);
            } else {
                s.applyDefaults$(i);
            }
        }
        s.complete$();
        assertEquals("root", s.get$name());
        // gather joins the text of the whole subtree, CDATA included, and leaves attribute values
        // out, so x, y and <z> give xy<z>.
        assertEquals("xy<z>", s.gather());
        DataTree second = s.loc$children().getAsSequence().get(1);
        assertEquals("item", second.get$name());
        assertSame(s, second.get$parent());
        // Attributes are kept in their own sequence, apart from children, and are flagged by
        // isAttribute.
        DataTree a = s.loc$attributes().getAsSequence().get(0);
        assertEquals("a", a.get$name());
        assertEquals("1", a.gather());
        assertTrue(a.loc$isAttribute().getAsBoolean());
        assertEquals("2", second.loc$attributes().getAsSequence().get(0).gather());
    }

    @Test
    void badOrMissingStreamGivesFalse() {
        StreamProperties s = new StreamProperties();
        // With no stream set, load returns false instead of throwing, and a mismatched closing tag
        // also gives false.
        assertFalse(s.load());
        s.set$stream(xml("<root><open></root>"));
        assertFalse(s.load());
    }
}
