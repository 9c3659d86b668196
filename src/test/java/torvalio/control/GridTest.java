/*
 * Tests StandardGrid, a JTable in a scroll pane built from GridColumn descriptions and Fields
 * records. Columns are placed by their order value rather than by insertion order. Titles and
 * widths come from the column objects and follow later title changes, and rows follow inserts into
 * the data. A header click runs the column's action, and cells are drawn by an ArtGridCell through
 * EmptyTableCellRenderet.
 */
package torvalio.control;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.MouseEvent;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;

import org.junit.jupiter.api.Test;

import com.sun.javafx.functions.Function0;

import torvalio.data.Fields;

class GridTest {

    /**
     * Builds a record with the two keys the test columns read, name and age.
     */
    static Fields record(String name, String age) {
        Fields f = new Fields();
        f.set("name", name);
        f.set("age", age);
        return f;
    }

    static GridColumn column(String key, String title, int order, float width) {
        GridColumn c = new GridColumn();
        c.set$key(key);
        c.set$title(title);
        c.set$order(order);
        c.set$width(width);
        return c;
    }

    @Test
    void gridShowsColumnsByOrderOverDataAndRenamesByKey() {
        GridColumn name = column("name", "Name", 1, 120);
        // Age is inserted second but has order 0, so it is expected as the first column.
        GridColumn age = column("age", "Age", 0, 40);
        ArtGridCell cell = new ArtGridCell();
        StandardGrid g = new StandardGrid(true);
        g.addTriggers$();
        g.set$cell(cell);
        g.loc$columns().insert(name);
        g.loc$columns().insert(age);
        g.loc$data().insert(record("Ann", "31"));
        g.applyDefaults$();
        g.complete$();
        JTable t = (JTable) ((JScrollPane) g.getJComponent()).getViewport().getView();

        TableColumn first = t.getColumnModel().getColumn(0);
        assertEquals("Age", first.getHeaderValue());
        assertEquals(40, first.getPreferredWidth());
        assertEquals("Name", t.getColumnModel().getColumn(1).getHeaderValue());
        // Row 0, column 0 is Age, so the value is the record's age text.
        assertEquals("31", t.getValueAt(0, 0));
        Component c = t.prepareRenderer(t.getCellRenderer(0, 1), 0, 1);
        // The renderer hands back the ArtGridCell's own label, filled with the cell's value.
        assertSame(cell.getJComponent(), c);
        assertEquals("Ann", ((JLabel) c).getText());

        name.set$title("Full name");
        assertEquals("Full name", t.getColumnModel().getColumn(1).getHeaderValue());
        // Renaming a key that no column has is expected to change nothing and not throw.
        g.renameColumn("none", "x");

        g.loc$data().insert(record("Bob", "42"));
        assertEquals(2, t.getRowCount());
        assertEquals("Bob", t.getValueAt(1, 1));
    }

    @Test
    void headerClickRunsTheColumnsActionAndCellsCannotBeEdited() {
        AtomicInteger runs = new AtomicInteger();
        GridColumn age = column("age", "Age", 0, 40);
        age.set$action(new Function0<Void>() {
            public Void invoke() {
                runs.incrementAndGet();
                return null;
            }
        });
        // Built with the no-argument constructor, the grid works without the init calls used in
        // the first test.
        StandardGrid g = new StandardGrid();
        g.loc$columns().insert(age);
        g.loc$columns().insert(column("name", "Name", 1, 120));
        Fields ann = record("Ann", "31");
        g.loc$data().insert(ann);
        JTable t = (JTable) ((JScrollPane) g.getJComponent()).getViewport().getView();
        JTableHeader header = t.getTableHeader();

        // columns are 75 wide until laid out: x 5 is Age, x 80 is Name, which has no action
        header.dispatchEvent(new MouseEvent(header, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 1, false));
        assertEquals(1, runs.get());
        header.dispatchEvent(new MouseEvent(header, MouseEvent.MOUSE_CLICKED, 0, 0, 80, 5, 1, false));
        assertEquals(1, runs.get());

        // editCellAt returns false, so neither the table nor the record changes.
        assertFalse(t.editCellAt(0, 1));
        assertEquals("Ann", t.getValueAt(0, 1));
        assertEquals("Ann", ann.get("name"));
    }

    @Test
    void cellsAreDrawnInTheCellsColoursOrAsPlainText() {
        ArtGridCell cell = new ArtGridCell();
        JLabel lab = (JLabel) cell.getJComponent();
        EmptyTableCellRenderet r = new EmptyTableCellRenderet(lab);
        JTable table = new JTable();
        assertSame(lab, r.getTableCellRendererComponent(table, "abc", true, false, 0, 0));
        assertEquals("abc", lab.getText());
        assertEquals("abc", cell.get$text());
        // A selected cell is drawn as white text on black.
        assertEquals(Color.WHITE, lab.getForeground());
        assertEquals(Color.BLACK, lab.getBackground());
        r.getTableCellRendererComponent(table, "def", false, false, 0, 0);
        assertEquals(Color.BLACK, lab.getForeground());
        // An unselected cell has black text on a background with an alpha of only 3, so it is
        // nearly see-through.
        assertEquals(3, lab.getBackground().getAlpha());
        assertEquals(new Font("SansSerif", Font.PLAIN, 9), lab.getFont());
        // A null value clears the text.
        cell.change(null, false, 0, 0);
        assertEquals("", lab.getText());

        JLabel plain = new JLabel();
        // A plain JLabel gets the value's string form, so the number 7 shows as "7".
        new EmptyTableCellRenderet(plain).getTableCellRendererComponent(table, 7, false, false, 0, 0);
        assertEquals("7", plain.getText());
    }
}
