/*
 * Table cell renderer that reuses one JLabel for every cell and turns each value into text. That
 * text goes to the label's change callback, or to setText when the label lacks one.
 */
package torvalio.control;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

class EmptyTableCellRenderet implements TableCellRenderer {

	JLabel label;
    boolean art = false;
	public EmptyTableCellRenderet(JLabel la) {
		
		label = la;
		// Decided once here, so every later render takes the same path.
		if (label instanceof ArtGridCellValue) art = true;
		
	}

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) 
	{
		if (art) ((ArtGridCellValue)label).change("" + value,isSelected,row,column);
		else label.setText("" + value);
		return label;
	}

}
