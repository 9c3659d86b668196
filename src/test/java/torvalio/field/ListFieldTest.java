/*
 * Checks that ListField fills its JComboBox with the title field of each Fields record and keeps
 * row and selected index in step both ways. A refill keeps the row, and a row past the end shows
 * no selection.
 */
package torvalio.field;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.sun.javafx.runtime.TypeInfo;
import com.sun.javafx.runtime.sequence.Sequences;

import javax.swing.JComboBox;

import org.junit.jupiter.api.Test;

import torvalio.data.Fields;

class ListFieldTest {

    /**
     * Builds one Fields per name, each storing it under "name", and installs them as the values
     * sequence in a single assignment.
     */
    private static void values(ListField l, String... names) {
        Fields[] fs = new Fields[names.length];
        for (int i = 0; i < names.length; i++) {
            fs[i] = new Fields();
            fs[i].set("name", names[i]);
        }
        l.loc$values().setAsSequence(Sequences.fromArray(TypeInfo.<Fields>getTypeInfo(), fs));
    }

    @Test
    void comboShowsTheTitlesAndFollowsRowBothWays() {
        ListField l = new ListField(true);
        l.addTriggers$();
        // title picks which field of each record appears as the combo item's text.
        l.set$title("name");
        values(l, "A", "B");
        l.applyDefaults$();
        l.complete$();
        JComboBox<?> box = (JComboBox<?>) l.getJComponent();
        assertEquals(2, box.getItemCount());
        assertEquals("B", box.getItemAt(1));
        l.set$row(1);
        assertEquals(1, box.getSelectedIndex());
        box.setSelectedIndex(0);
        assertEquals(0, l.get$row());
    }

    @Test
    void refillKeepsRowAndToleratesARowPastTheEnd() {
        ListField l = new ListField();
        l.set$title("name");
        JComboBox<?> box = (JComboBox<?>) l.getJComponent();
        // Before any values are given the combo has nothing selected, so the index is -1.
        assertEquals(-1, box.getSelectedIndex());
        values(l, "A", "B", "C");
        l.set$row(2);
        // Going from three records to four keeps row 2 and its selection.
        values(l, "A", "B", "C", "D");
        assertEquals(2, l.get$row());
        assertEquals(2, box.getSelectedIndex());
        values(l, "A");
        // With one record, row 2 has no item, so the combo shows no selection.
        assertEquals(-1, box.getSelectedIndex());
    }
}
