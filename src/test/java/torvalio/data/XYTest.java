/*
 * Checks that a value set after addTriggers$ but before applyDefaults$ survives the defaults and
 * is marked initialized, while unset values take defaults and stay writable through their
 * locations.
 */
package torvalio.data;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class XYTest {
    @Test
    void valueSetBeforeTheLocationIsMadeIsKeptThroughDefaults() {
        XY xy = new XY(true);
        xy.addTriggers$();
        xy.set$x(3F);
        xy.applyDefaults$();
        xy.complete$();
        assertTrue(xy.isInitialized$(XY.VOFF$x));
        // Only x was set, so y counts as uninitialized even after complete$.
        assertFalse(xy.isInitialized$(XY.VOFF$y));
        assertEquals(3F, xy.loc$x().getAsFloat());
        // Writing through the location is seen by the plain getter.
        xy.loc$y().setAsFloat(4F);
        assertEquals(4F, xy.get$y());
    }

    @Test
    void groupValueTakesItsDefaultsOnlyWhereNotSet() {
        GroupValue value = new GroupValue(true);
        value.addTriggers$();
        value.set$group("de");
        value.applyDefaults$();
        value.complete$();
        assertEquals("de", value.get$group());
        // The unset name and value default to empty strings.
        assertEquals("", value.get$name());
        assertEquals("", value.get$value());
    }
}
