/*
 * A JLabel that also implements the cell-update callback, so the table renderer sends it values
 * through change rather than setText.
 */
package torvalio.control;

import javax.swing.JLabel;

public class ArtGridLabel extends JLabel implements ArtGridCellValue {

	@Override
	public void change(String value, boolean isSelected, int row, int column) {
	
	}

}
