/*
 * A JPanel whose getLocationOnScreen reports (realX, realY) when real is true, instead of the
 * position Swing computes.
 */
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
    if (real) {
      return new Point(realX, realY);
    }
    return super.getLocationOnScreen();
  }
}
