package torvalio.data;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/**
 * Checks GroupProperties, which reads values for the language named by current from a DataTree
 * laid out as key, then language. Found values are loaded and missing ones show ?key/language. The
 * same NamedValue follows a change of current, and gather() writes values back under the current
 * language.
 */
class GroupPropertiesTest {
    @Test
    void valuesFollowCurrentAndGatherWritesBack() {
        DataTree t = new DataTree();
        t.node("save").node("de").asString("").set$value("Speichern");
        GroupProperties g = new GroupProperties(true);
        g.addTriggers$();
        for (int i = 0; i < g.count$(); i++) {
            if (i == GroupProperties.VOFF$current) {
                g.set$current("de");
            } else if (i == GroupProperties.VOFF$dataTree) {
                g.set$dataTree(t);
            } else {
                g.applyDefaults$(i);
            }
        }
        g.complete$();
        NamedValue save = g.get("save");
        assertEquals("Speichern", save.get$value());
        assertSame(save, g.get("save"));
        assertEquals("?open/de", g.get("open").get$value());
        g.set$current("en");
        assertEquals("?save/en", save.get$value());
        g.gather();
        assertEquals("?save/en", t.node("save").node("en").asString("").get$value());
        assertEquals("Speichern", t.node("save").node("de").asString("").get$value());
    }

    @Test
    void withoutTreeNothingIsLoadedOrWritten() {
        // With no tree and no current, a missing key shows as ?k/ and gather() must not throw.
        GroupProperties g = new GroupProperties();
        assertEquals("?k/", g.get("k").get$value());
        g.gather();
    }
}
