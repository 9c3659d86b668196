/*
 * Horizontal, non-opaque scroll bar whose setUI installs the UI given at construction instead of
 * the one it is passed.
 */
package torvalio.control;

import javax.swing.JScrollBar;
import javax.swing.plaf.ScrollBarUI;

class HJScrollBar extends JScrollBar 
{
	 ScrollBarUI scrollBarUI;

	
	
	 public HJScrollBar(ScrollBarUI scrollBarUI) {
		super(JScrollBar.HORIZONTAL);
		this.scrollBarUI = scrollBarUI;
		setOpaque(false);
		// Called again once the field is set, so the supplied UI gets installed.
		updateUI();

	}

	public void setUI(ScrollBarUI ui) 
	{
		super.setUI(scrollBarUI);
		
	}
	
	
}
