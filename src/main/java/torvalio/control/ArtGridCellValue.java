/*
 * Lets a cell component update itself from a cell's value, selection and position.
 */
package torvalio.control;

public interface ArtGridCellValue {
	void change(String value, boolean isSelected, int row, int column);

}
