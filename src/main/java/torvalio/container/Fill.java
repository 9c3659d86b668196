/*
 * Wraps a content component in a JamTop panel, makes that panel's Swing component opaque and
 * paints its background with color. userInit$ creates the panel with real set to true, realX and
 * realY set to 0 and content bound to this object's content. It then stores the panel and calls
 * setFill, and a change listener on color calls setFill again. getJComponent and highlight
 * delegate to the panel and return null or false until userInit$ has run. gather does not
 * delegate: it builds its own DataTree named Fill and nests the content's gathered tree under a
 * content node.
 */
package torvalio.container;

import com.sun.javafx.runtime.FXBase;
import com.sun.javafx.runtime.FXObject;
import com.sun.javafx.runtime.TypeInfo;
import com.sun.javafx.runtime.annotation.Public;
import com.sun.javafx.runtime.annotation.ScriptPrivate;
import com.sun.javafx.runtime.annotation.SourceName;
import com.sun.javafx.runtime.location.Location;
import com.sun.javafx.runtime.location.ObjectVariable;
import com.sun.javafx.runtime.location.SBECL;
import com.sun.javafx.runtime.location.SequenceVariable;

import torvalio.data.DataTree;
import torvalio.interop.UIComponent;

import javafx.scene.paint.Color;

import javax.swing.JComponent;

/**
 * Wraps content in an opaque panel filled with a color.
 */
@Public
public class Fill extends UIComponent implements FXObject {
    public static int VCNT$ = -1;
    public static int VOFF$torvalio$container$Fill$panel = 0;
    public static int VOFF$content = 1;
    public static int VOFF$color = 2;
    /**
     * Bit 1 is panel, 2 is content and 4 is color. Each is 1 shifted by the variable's local
     * offset, as isInitialized$ reads them.
     */
    int VFLGS$0 = 0;

    @ScriptPrivate
    @SourceName("panel")
    public JamTop $torvalio$container$Fill$panel = null;

    @Public
    @SourceName("content")
    public ObjectVariable<UIComponent> loc$content = ObjectVariable.make();

    @Public
    @SourceName("color")
    public ObjectVariable<Color> loc$color = ObjectVariable.make();

    /**
     * This is filled once by GETMAP$torvalio$container$JamTop and reused by every instance.
     */
    static short[] MAP$torvalio$container$JamTop;

    @ScriptPrivate
    public void setFill() {
        // A null color leaves the current background untouched. Otherwise the Color components,
        // each in 0 to 1, go straight into the float AWT constructor.
        if (get$color() != null) {
            java.awt.Color awtColor = new java.awt.Color(get$color() != null ? get$color().get$red() : 0.0F,
                    get$color() != null ? get$color().get$green() : 0.0F,
                    get$color() != null ? get$color().get$blue() : 0.0F,
                    get$color() != null ? get$color().get$opacity() : 0.0F);
            JComponent jcp = get$torvalio$container$Fill$panel() != null
                    ? get$torvalio$container$Fill$panel().getJComponent() : null;
            // Nothing is painted until userInit$ has stored the panel.
            if (jcp != null) {
                jcp.setBackground(awtColor);
            }
        }
    }

    @Override
    @Public
    public JComponent getJComponent() {
        return get$torvalio$container$Fill$panel() != null ? get$torvalio$container$Fill$panel().getJComponent() : null;
    }

    @Override
    @Public
    public boolean highlight(String s) {
        return get$torvalio$container$Fill$panel() != null ? get$torvalio$container$Fill$panel().highlight(s) : false;
    }

    @Override
    @Public
    public DataTree gather() {
        DataTree me = null;
        // Uses the flag constructor so that name can be set to Fill during the single pass over
        // the tree's variables. All other variables get defaults before complete$.
        DataTree tree = new DataTree(true);
        tree.addTriggers$();
        int count = tree.count$();
        int nameOffset = DataTree.VOFF$name;
        for (int i = 0; i < count; i++) {
            if (i == nameOffset) {
                tree.set$name("Fill");
            } else {
                tree.applyDefaults$(i);
            }
        }
        tree.complete$();
        me = tree;
        // add the gathered content under the "content" node
        DataTree contentNode = me != null ? me.node("content") : null;
        (contentNode != null ? contentNode.loc$children()
                : SequenceVariable.make(TypeInfo.getTypeInfo(), TypeInfo.getTypeInfo().emptySequence))
                .insert(get$content() != null ? get$content().gather() : null);
        // If node("content") returned null, the insert above went into a fresh empty sequence that
        // is then dropped, so the returned tree has no content entry. A null content passes null
        // to insert.
        return me;
    }

    public static int VCNT$() {
        if (VCNT$ == -1) {
            // Appends three variables after UIComponent's. With a base count of 10, VCNT$ is 13,
            // and panel, content and color get 10, 11 and 12.
            VCNT$ = UIComponent.VCNT$() + 3;
            VOFF$torvalio$container$Fill$panel = VCNT$ - 3;
            VOFF$content = VCNT$ - 2;
            VOFF$color = VCNT$ - 1;
        }
        return VCNT$;
    }

    @Override
    public int count$() {
        return VCNT$();
    }

    @ScriptPrivate
    public JamTop get$torvalio$container$Fill$panel() {
        return $torvalio$container$Fill$panel;
    }

    @ScriptPrivate
    public JamTop set$torvalio$container$Fill$panel(JamTop value) {
        VFLGS$0 |= 1;
        $torvalio$container$Fill$panel = value;
        return value;
    }

    @ScriptPrivate
    public ObjectVariable<JamTop> loc$torvalio$container$Fill$panel() {
        // Builds a new location holding the current panel on every call rather than returning a
        // stored one.
        return ObjectVariable.make($torvalio$container$Fill$panel);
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

    @Override
    public boolean isInitialized$(int varNum$) {
        // Local index 0 is panel, 1 is content and 2 is color; the mask 1 << index matches the
        // setters' 1, 2 and 4. Negative indices belong to inherited variables.
        int varLocalNum$ = varNum$ - (VCNT$ - 3);
        if (varLocalNum$ < 0) {
            return super.isInitialized$(varNum$);
        }
        int varBit$ = varLocalNum$ & 0x1f;
        int varWord$ = VFLGS$0;
        return (varWord$ & 1 << varBit$) != 0;
    }

    @Override
    public void applyDefaults$(int varNum$) {
        switch (varNum$ - VCNT$) {
            case -3:
                // No default for the panel; it stays null until userInit$.
                return;
            case -2:
                if ((VFLGS$0 & 2) == 0) {
                    loc$content.setDefault();
                }
                return;
            case -1:
                if ((VFLGS$0 & 4) == 0) {
                    loc$color.setDefault();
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
            case -3:
                return loc$torvalio$container$Fill$panel();
            case -2:
                return loc$content();
            case -1:
                return loc$color();
            default:
                return super.loc$(varNum$);
        }
    }

    // Maps JamTop variable offsets to the initializers used in userInit$.
    public static short[] GETMAP$torvalio$container$JamTop() {
        // Built on the first call and cached in the static field, with the map sized by JamTop's
        // variable count. userInit$ reads codes 1 to 4 as the four listed offsets in list order,
        // and sends any other code to the default branch.
        return MAP$torvalio$container$JamTop == null
                ? (MAP$torvalio$container$JamTop = FXBase.makeInitMap$(JamTop.VCNT$(),
                new int[]{JamTop.VOFF$real, JamTop.VOFF$realX, JamTop.VOFF$realY, JamTop.VOFF$content}))
                : MAP$torvalio$container$JamTop;
    }

    @Override
    public void initialize$() {
        addTriggers$();
        applyDefaults$();
        complete$();
    }

    public Fill() {
        this(false);
        initialize$();
    }

    // Re-apply the background whenever color changes.
    @Override
    public void addTriggers$() {
        super.addTriggers$();
        loc$color().addChangeListener(new _SBECL<>(0, this, null, null));
    }

    public Fill(boolean dummy) {
        super(dummy);
    }

    @Override
    public void userInit$() {
        super.userInit$();
        JamTop newPanel = new JamTop(true);
        // Triggers go on before the variable pass. count$ covers every JamTop variable number, so
        // each one is either set from the map or defaulted.
        newPanel.addTriggers$();
        int count = newPanel.count$();
        short[] map = GETMAP$torvalio$container$JamTop();
        for (int i = 0; i < count; i++) {
            switch (map[i]) {
                case 1:
                    {
                        newPanel.set$real(true);
                        break;
                    }
                case 2:
                    {
                        newPanel.set$realX(0);
                        break;
                    }
                case 3:
                    {
                        newPanel.set$realY(0);
                        break;
                    }
                case 4:
                    {
                        // Bound, so later changes to Fill's content carry into the panel.
                        newPanel.loc$content().bind(false, loc$content());
                        break;
                    }
                default:
                    newPanel.applyDefaults$(i);
                    break;
            }
        }
        newPanel.complete$();
        // Stored before the opaque step and setFill, because both read the panel's component.
        set$torvalio$container$Fill$panel(newPanel);
        JComponent jcp = get$torvalio$container$Fill$panel() != null
                ? get$torvalio$container$Fill$panel().getJComponent() : null;
        if (jcp != null) {
            // Swing paints a component's background only when it is opaque, so this makes the
            // color from setFill visible.
            jcp.setOpaque(true);
        }
        setFill();
    }

    /**
     * Listener with id 0 for color; arg$0 is the owning Fill, and other ids go to SBECL's
     * onChange.
     */
    private static class _SBECL<T> extends SBECL<T> {
        public void compute() {}

        @Override
        public void onChange(T $oldValue, T $newValue) {
            switch (id) {
                case 0:
                    {
                        Fill receiver$ = (Fill) arg$0;
                        receiver$.setFill();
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
