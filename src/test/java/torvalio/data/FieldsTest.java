package torvalio.data;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.sun.javafx.runtime.sequence.Sequences;
import org.junit.jupiter.api.Test;

/**
 * Checks Fields: set() keeps first-set order and turns null into an empty value, and getting an
 * unknown name returns an empty string and appends that name as a new empty field, here the third.
 */
class FieldsTest {
    @Test
    void setThenGetKeepsOrderAndMissingNameIsAppendedEmpty() {
        Fields fields = new Fields();
        fields.set("b", "2");
        fields.set("a", "1");
        fields.set("b", null);
        assertEquals("1", fields.get("a"));
        assertEquals("", fields.get("b"));
        assertEquals("", fields.get("c"));
        assertEquals(3, Sequences.size(fields.loc$fields().getAsSequence()));
        assertEquals("c", ((NamedValue) fields.loc$fields().getAsSequence().get(2)).get$name());
    }
}
