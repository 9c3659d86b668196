/*
 * Checks StandardList, which shows one field of each Fields record in a JList inside a scroll
 * pane. The key names that field, and the selected row and the list selection follow each other. A
 * row out of range falls back to 0, an empty list has row -1, and only a double click runs the
 * action.
 */
package torvalio.control;

import static org.junit.jupiter.api.Assertions.*;

import com.sun.javafx.runtime.TypeInfo;
import com.sun.javafx.runtime.sequence.ObjectArraySequence;

import java.awt.event.MouseEvent;

import javax.swing.JList;
import javax.swing.JScrollPane;

import org.junit.jupiter.api.Test;

import torvalio.data.Fields;

class StandardListTest {
    /**
     * Counts action runs; JUnit makes a new instance for each test, so the count starts at 0.
     */
    int runs;

    StandardList list(String... values) {
        ObjectArraySequence<Fields> rows = new ObjectArraySequence<>(TypeInfo.<Fields>getTypeInfo());
        for (String value : values) {
            Fields f = new Fields();
            f.set("value", value);
            rows.add(f);
        }
        StandardList l = new StandardList(true);
        l.addTriggers$();
        l.set$key("value");
        l.loc$data().setAsSequence(rows);
        l.set$action(() -> { runs++; return null; });
        l.applyDefaults$();
        l.complete$();
        return l;
    }

    static JList<?> jList(StandardList l) {
        return (JList<?>) ((JScrollPane) l.getJComponent()).getViewport().getView();
    }

    @Test
    void showsKeyOfEachRecordAndRowFollowsSelection() {
        StandardList l = list("a", "b", "c");
        JList<?> j = jList(l);
        assertEquals(3, j.getModel().getSize());
        assertEquals("b", j.getModel().getElementAt(1));
        assertEquals(0, l.get$row());
        assertEquals(0, j.getSelectedIndex());
        l.set$row(2);
        assertEquals(2, j.getSelectedIndex());
        j.setSelectedIndex(1);
        assertEquals(1, l.get$row());
        // Row 5 is past the three rows, so it is expected to fall back to 0 and select the first
        // item.
        l.set$row(5);
        assertEquals(0, l.get$row());
        assertEquals(0, j.getSelectedIndex());
        assertEquals(-1, list().get$row());
    }

    @Test
    void onlyDoubleClickRunsAction() {
        JList<?> j = jList(list("a"));
        // The last int argument is the click count: 1 here and 2 below.
        j.dispatchEvent(new MouseEvent(j, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 1, false));
        assertEquals(0, runs);
        j.dispatchEvent(new MouseEvent(j, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 2, false));
        assertEquals(1, runs);
    }
}
