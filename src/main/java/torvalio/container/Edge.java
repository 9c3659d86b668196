/*
 * Wraps a content component in a JamTop panel and draws a Swing LineBorder on that panel's
 * JComponent, using color and thickness. userInit$ builds the panel with its content bound to this
 * object's content, stores it and then calls setEdge. Change listeners on color and thickness call
 * setEdge again, so the border tracks both values. getJComponent, highlight and gather delegate to
 * the panel and return null, false or null while it is unset. Setters record assignment in VFLGS$0
 * bits, so applyDefaults$ skips any variable that was set explicitly.
 */
package torvalio.container;

import com.sun.javafx.runtime.FXObject;
import com.sun.javafx.runtime.annotation.Public;
import com.sun.javafx.runtime.annotation.ScriptPrivate;
import com.sun.javafx.runtime.annotation.SourceName;
import com.sun.javafx.runtime.location.FloatVariable;
import com.sun.javafx.runtime.location.Location;
import com.sun.javafx.runtime.location.ObjectVariable;
import com.sun.javafx.runtime.location.SBECL;

import torvalio.data.DataTree;
import torvalio.interop.UIComponent;

import javafx.scene.paint.Color;

import javax.swing.JComponent;
import javax.swing.border.Border;
import javax.swing.border.LineBorder;

/**
 * Wraps content in a panel with a line border.
 */
@Public
public class Edge extends UIComponent implements FXObject {
    public static int VCNT$ = -1;
    public static int VOFF$torvalio$container$Edge$panel = 0;
    public static int VOFF$content = 1;
    public static int VOFF$color = 2;
    public static int VOFF$thickness = 3;
    /**
     * Bit 1 is panel, 2 is content, 4 is color and 8 is thickness. Each is 1 shifted by the
     * variable's local offset, which is how isInitialized$ reads them.
     */
    int VFLGS$0 = 0;

    @ScriptPrivate
    @SourceName("panel")
    public JamTop $torvalio$container$Edge$panel = null;

    @Public
    @SourceName("content")
    public ObjectVariable<UIComponent> loc$content = ObjectVariable.make();

    @Public
    @SourceName("color")
    public ObjectVariable<Color> loc$color = ObjectVariable.make();

    @Public
    @SourceName("thickness")
    public FloatVariable loc$thickness = FloatVariable.make();

    // wrap content with LineBorder in panel
    @ScriptPrivate
    public void setEdge() {
        // A null color gives components 0, 0, 0, 0, which is a fully transparent border. The float
        // AWT constructor expects each component in 0 to 1. The int cast truncates thickness, so
        // 2.7 becomes a 2-pixel line.
        Border edgeBorder = new LineBorder(new java.awt.Color(get$color() != null ? get$color().get$red() : 0.0F,
                get$color() != null ? get$color().get$green() : 0.0F,
                get$color() != null ? get$color().get$blue() : 0.0F,
                get$color() != null ? get$color().get$opacity() : 0.0F), (int) get$thickness());
        JComponent jcp = get$torvalio$container$Edge$panel() != null
                ? get$torvalio$container$Edge$panel().getJComponent() : null;
        // Until userInit$ has stored the panel there is no component, so any setEdge call before
        // then builds a border and drops it.
        if (jcp != null) {
            jcp.setBorder(edgeBorder);
        }
    }

    @Override
    @Public
    public JComponent getJComponent() {
        return get$torvalio$container$Edge$panel() != null ? get$torvalio$container$Edge$panel().getJComponent() : null;
    }

    @Override
    @Public
    public boolean highlight(String s) {
        return get$torvalio$container$Edge$panel() != null ? get$torvalio$container$Edge$panel().highlight(s) : false;
    }

    @Override
    @Public
    public DataTree gather() {
        return get$torvalio$container$Edge$panel() != null ? get$torvalio$container$Edge$panel().gather() : null;
    }

    public static int VCNT$() {
        if (VCNT$ == -1) {
            VCNT$ = UIComponent.VCNT$() + 4;
            VOFF$torvalio$container$Edge$panel = VCNT$ - 4;
            VOFF$content = VCNT$ - 3;
            VOFF$color = VCNT$ - 2;
            VOFF$thickness = VCNT$ - 1;
        }
        return VCNT$;
    }

    @Override
    public int count$() {
        return VCNT$();
    }

    @ScriptPrivate
    public JamTop get$torvalio$container$Edge$panel() {
        return $torvalio$container$Edge$panel;
    }

    @ScriptPrivate
    public JamTop set$torvalio$container$Edge$panel(JamTop value) {
        VFLGS$0 |= 1;
        $torvalio$container$Edge$panel = value;
        return value;
    }

    @ScriptPrivate
    public ObjectVariable<JamTop> loc$torvalio$container$Edge$panel() {
        // Builds a new location holding the current panel on each call rather than returning a
        // stored one.
        return ObjectVariable.make($torvalio$container$Edge$panel);
    }

    @Public
    public UIComponent get$content() {
        return loc$content.get();
    }

    @Public
    public UIComponent set$content(UIComponent value) {
        VFLGS$0 |= 2;
        return loc$content.set(value);
    }

    @Public
    public ObjectVariable<UIComponent> loc$content() {
        return loc$content;
    }

    @Public
    public Color get$color() {
        return loc$color.get();
    }

    @Public
    public Color set$color(Color value) {
        VFLGS$0 |= 4;
        return loc$color.set(value);
    }

    @Public
    public ObjectVariable<Color> loc$color() {
        return loc$color;
    }

    @Public
    public float get$thickness() {
        return loc$thickness.getAsFloat();
    }

    @Public
    public float set$thickness(float value) {
        VFLGS$0 |= 8;
        return loc$thickness.setAsFloat(value);
    }

    @Public
    public FloatVariable loc$thickness() {
        return loc$thickness;
    }

    @Override
    public boolean isInitialized$(int varNum$) {
        // Edge's four variables take the last four numbers, so panel maps to bit 0 (mask 1) and
        // thickness to bit 3 (mask 8).
        int varLocalNum$ = varNum$ - (VCNT$ - 4);
        if (varLocalNum$ < 0) {
            return super.isInitialized$(varNum$);
        }
        int varBit$ = varLocalNum$ & 0x1f;
        int varWord$ = VFLGS$0;
        return (varWord$ & 1 << varBit$) != 0;
    }

    @Override
    public void applyDefaults$(int varNum$) {
        Edge receiver$ = this;
        switch (varNum$ - VCNT$) {
            // The panel gets no default here; it stays null until userInit$ sets it.
            case -4:
                return;
            case -3:
                if ((VFLGS$0 & 2) == 0) {
                    loc$content.setDefault();
                }
                return;
            case -2:
                if ((VFLGS$0 & 4) == 0) {
                    loc$color.setDefault();
                }
                return;
            case -1:
                // default border thickness
                if ((VFLGS$0 & 8) == 0) {
                    // Uses the setter rather than setDefault, so bit 8 is set and isInitialized$
                    // reports thickness as initialized after defaulting.
                    receiver$.set$thickness(1.0F);
                }
                return;
            default:
                super.applyDefaults$(varNum$);
                return;
        }
    }

    @Override
    public Location loc$(int varNum$) {
        switch (varNum$ - VCNT$) {
            case -4:
                return loc$torvalio$container$Edge$panel();
            case -3:
                return loc$content();
            case -2:
                return loc$color();
            case -1:
                return loc$thickness();
            default:
                return super.loc$(varNum$);
        }
    }

    @Override
    public void initialize$() {
        // Triggers are attached before defaults are applied, so the color and thickness listeners
        // are registered before any default value is written.
        addTriggers$();
        applyDefaults$();
        complete$();
    }

    public Edge() {
        this(false);
        initialize$();
    }

    // Re-apply the border whenever color or thickness changes.
    @Override
    public void addTriggers$() {
        super.addTriggers$();
        // The id picks the branch in _SBECL. Id 0 is matched in the object-typed onChange for
        // color, and id 1 in the float onChange for thickness.
        loc$color().addChangeListener(new _SBECL<>(0, this, null, null));
        loc$thickness().addChangeListener(new _SBECL<>(1, this, null, null));
    }

    /**
     * Only passes the flag up and skips initialize$, which leaves triggers, defaults and complete$
     * to the caller, as userInit$ does with JamTop.
     */
    public Edge(boolean dummy) {
        super(dummy);
    }

    @Override
    public void userInit$() {
        super.userInit$();
        // panel's content is bound to this content
        JamTop newPanel = new JamTop(true);
        // Triggers go on first. The loop then visits every variable number below count$, binding
        // content and applying defaults to the rest before complete$.
        newPanel.addTriggers$();
        int count = newPanel.count$();
        int contentOffset = JamTop.VOFF$content;
        for (int i = 0; i < count; i++) {
            if (i == contentOffset) {
                // Binds rather than copies, so later changes to this Edge's content reach the
                // panel. Every other variable just gets its default.
                newPanel.loc$content().bind(false, loc$content());
            } else {
                newPanel.applyDefaults$(i);
            }
        }
        newPanel.complete$();
        set$torvalio$container$Edge$panel(newPanel);
        // Must come after the panel is stored, because setEdge reads the panel's component to
        // apply the border.
        setEdge();
    }

    /**
     * Change listener whose id selects the action and whose arg$0 is the owning Edge. Ids it does
     * not handle go to SBECL's own onChange.
     */
    private static class _SBECL<T> extends SBECL<T> {
        public void compute() {}

        @Override
        public void onChange(float $oldValue, float $newValue) {
            switch (id) {
                case 1:
                    {
                        Edge receiver$ = (Edge) arg$0;
                        receiver$.setEdge();
                        break;
                    }
                default:
                    super.onChange($oldValue, $newValue);
                    break;
            }
        }

        @Override
        public void onChange(T $oldValue, T $newValue) {
            switch (id) {
                case 0:
                    {
                        Edge receiver$ = (Edge) arg$0;
                        receiver$.setEdge();
                        break;
                    }
                default:
                    super.onChange($oldValue, $newValue);
                    break;
            }
        }

        private _SBECL(int id, Object arg$0, Object arg$1, Object[] moreArgs) {
            super(id, arg$0, arg$1, moreArgs);
        }
    }
}
