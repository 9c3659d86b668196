package torvalio.control;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.CellRendererPane;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.border.EmptyBorder;
import javax.swing.plaf.basic.BasicScrollBarUI;

/**
 * Grid Tools
 * All methods are static.
 */
public class GridTools {

	/**
	 * Gives the pane art scroll bars: each arrow shows its "Off" image, and its "On" image under
	 * the mouse and while pressed; the track and thumb panels are painted stretched over the
	 * track and the thumb.
	 */
	public static void installScrollBars(JScrollPane pane, ImageIcon upOn, ImageIcon upOff,
			ImageIcon downOn, ImageIcon downOff, ImageIcon leftOn, ImageIcon leftOff,
			ImageIcon rightOn, ImageIcon rightOff, JPanel verticalTrack, JPanel verticalThumb,
			JPanel horizontalTrack, JPanel horizontalThumb) {
		if (pane == null) {
			return;
		}
		// One UI per bar: a UI keeps the scroll bar it is installed on.
		pane.setVerticalScrollBar(new VJScrollBar(
				new ArtScrollBarUI(upOn, upOff, downOn, downOff, verticalTrack, verticalThumb)));
		pane.setHorizontalScrollBar(new HJScrollBar(
				new ArtScrollBarUI(leftOn, leftOff, rightOn, rightOff, horizontalTrack, horizontalThumb)));
		// Steps like the pane's own bars: an arrow or wheel notch moves about a line, a track
		// click a page, the part now visible.
		for (JScrollBar bar : new JScrollBar[] {pane.getVerticalScrollBar(), pane.getHorizontalScrollBar()}) {
			bar.setUnitIncrement(16);
			bar.getModel().addChangeListener(e -> bar.setBlockIncrement(bar.getVisibleAmount()));
		}
	}

	/**
	 * A button showing only its image, sized to it, as ArtButton does.
	 */
	static JButton arrow(ImageIcon on, ImageIcon off) {
		JButton button = new JButton(off);
		button.setRolloverIcon(on);
		button.setPressedIcon(on);
		button.setRolloverEnabled(true);
		button.setBorder(new EmptyBorder(0, 0, 0, 0));
		button.setContentAreaFilled(false);
		button.setFocusPainted(false);
		button.setPreferredSize(new Dimension(off.getIconWidth(), off.getIconHeight()));
		return button;
	}

	/**
	 * Arrows from images, track and thumb from panels; decrease is up or left, increase down or right.
	 */
	static class ArtScrollBarUI extends BasicScrollBarUI {
		ImageIcon decreaseOn, decreaseOff, increaseOn, increaseOff;
		JPanel track, thumb;
		CellRendererPane rendererPane = new CellRendererPane();

		ArtScrollBarUI(ImageIcon decreaseOn, ImageIcon decreaseOff, ImageIcon increaseOn,
				ImageIcon increaseOff, JPanel track, JPanel thumb) {
			this.decreaseOn = decreaseOn;
			this.decreaseOff = decreaseOff;
			this.increaseOn = increaseOn;
			this.increaseOff = increaseOff;
			this.track = track;
			this.thumb = thumb;
		}

		protected JButton createDecreaseButton(int orientation) {
			return arrow(decreaseOn, decreaseOff);
		}

		protected JButton createIncreaseButton(int orientation) {
			return arrow(increaseOn, increaseOff);
		}

		protected void installComponents() {
			super.installComponents();
			// The panels are laid out and painted through this pane, which must sit in the bar.
			scrollbar.add(rendererPane);
		}

		protected void paintTrack(Graphics g, JComponent c, Rectangle r) {
			rendererPane.paintComponent(g, track, c, r.x, r.y, r.width, r.height, true);
		}

		protected void paintThumb(Graphics g, JComponent c, Rectangle r) {
			if (!r.isEmpty()) {
				rendererPane.paintComponent(g, thumb, c, r.x, r.y, r.width, r.height, true);
			}
		}
	}
}
