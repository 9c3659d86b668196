/* Plain stand-in for the JavaFX 1.x host (scene graph), written from this project's call sites (shared/host-api.md). */
package javafx.scene;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.util.HashSet;
import java.util.Set;
import javafx.ext.swing.SwingComponent;
import javafx.scene.paint.Color;
import javafx.scene.text.Text;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * How the host shows a scene in Swing: the Swing nodes' components at their place and size, and
 * the Text nodes drawn with their font, each node offset by its own and its holders' translation.
 * Other nodes are not painted.
 */
class ScenePanel extends JPanel {
    private final Scene scene;
    private boolean pending;

    ScenePanel(Scene scene) {
        super(null);
        this.scene = scene;
        setOpaque(false);
        refresh();
    }

    /** Arranges the scene again on the Swing thread; changes in between are taken together. */
    synchronized void refresh() {
        if (!pending) {
            pending = true;
            SwingUtilities.invokeLater(this::arrange);
        }
    }

    private void arrange() {
        synchronized (this) {
            pending = false;
        }
        Set<Component> shown = new HashSet<>();
        for (Node node : scene.nodes()) {
            place(node, 0.0F, 0.0F, shown);
        }
        for (Component component : getComponents()) {
            if (!shown.contains(component)) {
                remove(component);
            }
        }
        revalidate();
        repaint();
    }

    private void place(Node node, float x, float y, Set<Component> shown) {
        if (!node.get$visible()) {
            return;
        }
        x += node.get$translateX();
        y += node.get$translateY();
        if (node instanceof SwingComponent) {
            SwingComponent swing = (SwingComponent) node;
            JComponent component = swing.getJComponent();
            if (component.getParent() != this) {
                add(component, 0);
            }
            // A size left at 0 takes the component's preferred size.
            int width = swing.get$width() > 0 ? Math.round(swing.get$width()) : component.getPreferredSize().width;
            int height = swing.get$height() > 0 ? Math.round(swing.get$height()) : component.getPreferredSize().height;
            component.setBounds(Math.round(x), Math.round(y), width, height);
            shown.add(component);
        }
        for (Node child : node.children()) {
            place(child, x, y, shown);
        }
    }

    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        Graphics2D g2 = (Graphics2D) g.create();
        g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        if (scene.get$fill() instanceof Color) {
            Color fill = (Color) scene.get$fill();
            g2.setColor(new java.awt.Color(fill.get$red(), fill.get$green(), fill.get$blue(), fill.get$opacity()));
            g2.fillRect(0, 0, getWidth(), getHeight());
        }
        g2.setColor(java.awt.Color.BLACK);
        for (Node node : scene.nodes()) {
            paint(g2, node, 0.0F, 0.0F);
        }
        g2.dispose();
    }

    private void paint(Graphics2D g, Node node, float x, float y) {
        if (!node.get$visible()) {
            return;
        }
        x += node.get$translateX();
        y += node.get$translateY();
        if (node instanceof Text) {
            Text text = (Text) node;
            g.setFont(text.get$font() != null ? getFont().deriveFont(text.get$font().get$size()) : getFont());
            g.drawString(text.get$content(), x + text.get$x(), y + text.get$y());
        }
        for (Node child : node.children()) {
            paint(g, child, x, y);
        }
    }
}
