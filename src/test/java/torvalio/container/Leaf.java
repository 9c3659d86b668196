package torvalio.container;

import torvalio.data.DataTree;
import torvalio.interop.UIComponent;

import javax.swing.JComponent;
import javax.swing.JLabel;

/** A UIComponent showing one label; it matches its own word and gathers a tree of that name. */
class Leaf extends UIComponent {
    final JLabel l;
    final String w;

    Leaf(String w) {
        this.w = w;
        l = new JLabel(w);
    }

    public JComponent getJComponent() {
        return l;
    }

    public boolean highlight(String s) {
        return w.equals(s);
    }

    public DataTree gather() {
        DataTree t = new DataTree();
        t.set$name(w);
        return t;
    }

    /** The name of the first child gathered under the tree's child of that name. */
    static String under(DataTree t, String node) {
        return ((DataTree) t.node(node).loc$children().getAsSequence().get(0)).get$name();
    }
}
