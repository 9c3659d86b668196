package torvalio.control;

import javax.swing.JScrollBar;
import javax.swing.plaf.ScrollBarUI;

class VJScrollBar extends JScrollBar   
{
    ScrollBarUI scrollBarUI;
    public VJScrollBar(ScrollBarUI ui)
    {
        
        super(JScrollBar.VERTICAL);
        
        // Every later setUI call installs this instance instead of the one it is given.
        scrollBarUI = ui;
        setOpaque(false);
        updateUI();
    }   
    
    // Always installs the UI given at construction, ignoring look-and-feel updates.
    @Override   
    public void setUI(ScrollBarUI ui)
    {
        super.setUI(scrollBarUI);
    }
}
