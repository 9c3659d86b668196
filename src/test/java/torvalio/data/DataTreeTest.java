/*
 * Checks DataTree. node() finds or creates a named child, while add() makes a new one even when
 * the name exists. asString, asNumber and asBoolean share one value child per node, gather() joins
 * the root's text with the values below it, and reset() renames the tree and clears it.
 */
package torvalio.data;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class DataTreeTest {
    @Test
    void nodesValuesGatherAndReset() {
        DataTree t = new DataTree();
        DataTree a = t.node("a");
        assertSame(a, t.node("a"));
        assertSame(t, a.get$parent());
        assertNotSame(t.add("a"), a);
        assertEquals(2, t.loc$children().getAsSequence().size());

        assertEquals("none", a.asString("none").get$value());
        a.asString("").set$value("x");
        a.asNumber(0F).set$value(2.5F);
        assertEquals("2.5", a.asString("").get$value());
        assertEquals(1, a.loc$children().getAsSequence().size());
        a.node("b").asBoolean(false).set$value(true);
        t.set$text("<");
        assertEquals("<2.5true", t.gather());

        t.reset("http");
        assertEquals("http", t.get$name());
        assertEquals("", t.gather());
        assertEquals(0, t.loc$children().getAsSequence().size());
    }
}
