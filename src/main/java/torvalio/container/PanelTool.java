package torvalio.container;

import java.awt.Point;

import javax.swing.JPanel;

public class PanelTool extends JPanel {

  public boolean real = false;
  
  public int realX = 0;
  public int realY = 0;
  
  public PanelTool( boolean isDoubleBuffered ) {
    super(isDoubleBuffered);
  }
  
  @Override
  public Point getLocationOnScreen() {
    Point lOS_super = super.getLocationOnScreen();
    // The superclass call still runs first, so its failure when the panel is not showing still
    // happens.
    if (real) {
      return new Point(realX, realY);
    }
    return lOS_super;
  }
}
