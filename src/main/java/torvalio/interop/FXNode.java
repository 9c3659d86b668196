/*
 * Wraps a JavaFX group so it can be shown as a Swing component among other UIComponent views. When
 * userInit$ runs, it builds a transparent JPanel with a BorderLayout. It then places the group in
 * a new Scene with a nearly transparent fill, turns that scene into a JComponent through
 * Tools.fromScene, and adds the result at the panel's center. getJComponent hands out that panel,
 * gather returns a DataTree named "FXNode", and highlight always reports no match. The three
 * variables take the last three slots after UIComponent's, numbered by VCNT$(), and their setters
 * mark flags in VFLGS$0 that isInitialized$ reads.
 */
package torvalio.interop;

import com.sun.javafx.runtime.FXBase;
import com.sun.javafx.runtime.FXObject;
import com.sun.javafx.runtime.TypeInfo;
import com.sun.javafx.runtime.annotation.Public;
import com.sun.javafx.runtime.annotation.PublicInitable;
import com.sun.javafx.runtime.annotation.ScriptPrivate;
import com.sun.javafx.runtime.annotation.SourceName;
import com.sun.javafx.runtime.location.Location;
import com.sun.javafx.runtime.location.ObjectVariable;
import com.sun.javafx.runtime.sequence.Sequences;

import torvalio.data.DataTree;
import torvalio.util.Tools;

import java.awt.BorderLayout;
import java.awt.LayoutManager;

import javafx.scene.Group;
import javafx.scene.Scene;
import javafx.scene.paint.Color;

import javax.swing.JComponent;
import javax.swing.JPanel;

@Public
public class FXNode extends UIComponent implements FXObject {

    /**
     * -1 marks the count as not yet computed; the first call to VCNT$() replaces it and rewrites
     * the three offsets below.
     */
    public static int VCNT$ = -1;
    public static int VOFF$torvalio$interop$FXNode$jPanel = 0;
    public static int VOFF$torvalio$interop$FXNode$jComponent = 1;
    public static int VOFF$group = 2;

    /**
     * Bit flags set by the setters: bit 0 for jPanel, bit 1 for jComponent, bit 2 for group.
     */
    int VFLGS$0 = 0;

    @ScriptPrivate
    @SourceName("jPanel")
    public JPanel $torvalio$interop$FXNode$jPanel = null;

    @ScriptPrivate
    @SourceName("jComponent")
    public JComponent $torvalio$interop$FXNode$jComponent = null;

    @PublicInitable
    @ScriptPrivate
    @SourceName("group")
    public Group $group = null;

    /**
     * Null until GETMAP$javafx$scene$Scene() first builds it; after that every instance reuses the
     * same map.
     */
    static short[] MAP$javafx$scene$Scene;

    @Override
    @Public
    public JComponent getJComponent() {
        final FXNode self = this;

        // This is the panel that userInit$ stores, so it is null until userInit$ has run.
        return self.get$torvalio$interop$FXNode$jPanel();
    }

    @Override
    @Public
    public boolean highlight(final String term) {
        return false;
    }

    @Override
    @Public
    public DataTree gather() {
        DataTree me = null;
        {
            // The dummy constructor skips initialization, so the trigger, default and complete
            // steps are driven by hand below and the name slot can be given a value.
            DataTree tree = new DataTree(true);
            tree.addTriggers$();
            {
                final int varCount = tree.count$();
                final int nameOffset = DataTree.VOFF$name;
                for (int i = 0; i < varCount; i++) {
                    // Only the name slot gets a value; every other slot takes its own default, so
                    // the tree differs from a default one only in its name.
                    if (i == nameOffset) {
                        tree.set$name("FXNode");
                    } else {
                        tree.applyDefaults$(i);
                    }
                }
            }
            // complete$ runs only after every slot has been filled.
            tree.complete$();
            me = tree;
        }
        return me;
    }

    static public int VCNT$() {
        if (VCNT$ == -1) {
            // Appends three slots after the parent's: if UIComponent.VCNT$() returned 5, VCNT$
            // becomes 8 and the offsets become 5, 6 and 7.
            VCNT$ = UIComponent.VCNT$() + 3;
            VOFF$torvalio$interop$FXNode$jPanel = VCNT$ - 3;
            VOFF$torvalio$interop$FXNode$jComponent = VCNT$ - 2;
            VOFF$group = VCNT$ - 1;
        }
        return VCNT$;
    }

    @Override
    public int count$() {
        return VCNT$();
    }

    @ScriptPrivate
    public JPanel get$torvalio$interop$FXNode$jPanel() {
        return $torvalio$interop$FXNode$jPanel;
    }

    @ScriptPrivate
    public JPanel set$torvalio$interop$FXNode$jPanel(final JPanel value) {
        VFLGS$0 |= 1;
        return $torvalio$interop$FXNode$jPanel = value;
    }

    @ScriptPrivate
    public ObjectVariable<JPanel> loc$torvalio$interop$FXNode$jPanel() {
        // Wraps the field's current value in a new ObjectVariable on each call.
        return ObjectVariable.make($torvalio$interop$FXNode$jPanel);
    }

    @ScriptPrivate
    public JComponent get$torvalio$interop$FXNode$jComponent() {
        return $torvalio$interop$FXNode$jComponent;
    }

    @ScriptPrivate
    public JComponent set$torvalio$interop$FXNode$jComponent(final JComponent value) {
        VFLGS$0 |= 2;
        return $torvalio$interop$FXNode$jComponent = value;
    }

    @ScriptPrivate
    public ObjectVariable<JComponent> loc$torvalio$interop$FXNode$jComponent() {
        return ObjectVariable.make($torvalio$interop$FXNode$jComponent);
    }

    @PublicInitable
    @ScriptPrivate
    public Group get$group() {
        return $group;
    }

    @PublicInitable
    @ScriptPrivate
    public Group set$group(final Group value) {
        VFLGS$0 |= 4;
        return $group = value;
    }

    @PublicInitable
    @ScriptPrivate
    public ObjectVariable<Group> loc$group() {
        return ObjectVariable.make($group);
    }

    @Override
    public boolean isInitialized$(final int varNum) {
        // Converts a global slot into a local index. With VCNT$ 8, varNum 6 gives 1, which tests
        // bit 1 (jComponent); a negative index belongs to a parent slot. This relies on VCNT$
        // having been computed already.
        final int $varNum$ = varNum - (VCNT$ - 3);
        if ($varNum$ < 0) {
            return super.isInitialized$(varNum);
        } else {
            final int $bitNum$ = $varNum$ & 0x1F;
            return (VFLGS$0 & 1 << $bitNum$) != 0;
        }
    }

    @Override
    public void applyDefaults$(final int varNum) {
        // None of the three slots has a default here, so their fields keep their null
        // initializers; any other slot is passed on to UIComponent.
        switch (varNum - VCNT$) {
            case -3: {
            }
                break;
            case -2: {
            }
                break;
            case -1: {
            }
                break;
            default:
                super.applyDefaults$(varNum);
                break;
        }
    }

    @Override
    public Location loc$(final int varNum) {
        // Uses the same offsets from the end as applyDefaults$: -3 is jPanel, -2 is jComponent and
        // -1 is group.
        switch (varNum - VCNT$) {
            case -3:
                return loc$torvalio$interop$FXNode$jPanel();
            case -2:
                return loc$torvalio$interop$FXNode$jComponent();
            case -1:
                return loc$group();
            default:
                return super.loc$(varNum);
        }
    }

    // Lazily built map: Scene content -> 1, Scene fill -> 2, anything else -> 0
    public static short[] GETMAP$javafx$scene$Scene() {
        return MAP$javafx$scene$Scene == null
                ? (MAP$javafx$scene$Scene = FXBase.makeInitMap$(Scene.VCNT$(),
                new int[] {Scene.VOFF$content, Scene.VOFF$fill})) : MAP$javafx$scene$Scene;
    }

    @Override
    public void initialize$() {
        // The order matters: triggers are installed before defaults are applied, and complete$
        // runs last.
        addTriggers$();
        applyDefaults$();
        complete$();
    }

    public FXNode() {

        // Delegates to the dummy constructor so the parent chain does not initialize, then
        // initializes exactly once here.
        this(false);

        initialize$();
    }

    public FXNode(final boolean dummy) {

        // Leaves initialization to the caller, the same way gather and userInit$ create DataTree
        // and Scene with true.
        super(dummy);
    }

    @Override
    public void userInit$() {
        // Parent setup runs first, then this builds the panel it will later return from
        // getJComponent.
        super.userInit$();
        set$torvalio$interop$FXNode$jPanel(new JPanel());
        LayoutManager layout = new BorderLayout();
        { if (get$torvalio$interop$FXNode$jPanel() != null) { get$torvalio$interop$FXNode$jPanel().setLayout(layout); } };
        { if (get$torvalio$interop$FXNode$jPanel() != null) { get$torvalio$interop$FXNode$jPanel().setOpaque(false); } };
        Scene sceneResult;
        {
            // Fills the new Scene slot by slot through the map: content gets the group, fill gets
            // a colour, and every other slot takes its default.
            Scene newScene = new Scene(true);
            newScene.addTriggers$();
            {
                final int varCount = newScene.count$();
                final short[] map = GETMAP$javafx$scene$Scene();
                for (int i = 0; i < varCount; i++) {
                    switch (map[i]) {
                        case 1:  {
                            // The group is read only once, here, as a one-element sequence;
                            // calling set$group later assigns the field but leaves this scene
                            // unchanged.
                            newScene.loc$content().setAsSequence(Sequences.<javafx.scene.Node>singleton(TypeInfo.getTypeInfo(), get$group()));
                        }
                            break;
                        case 2:  {
                            // An opacity of 0.01 makes the fill almost invisible, so whatever is
                            // behind the transparent panel shows through.
                            newScene.set$fill(Color.web("#ff0000", 0.01f));
                        }
                            break;

                        default:
                            newScene.applyDefaults$(i);
                            break;
                    }
                }
            }
            newScene.complete$();
            sceneResult = newScene;
        }
        final Scene scene = sceneResult;
        // The converted scene is stored as jComponent so it can be added to the panel next.
        set$torvalio$interop$FXNode$jComponent(Tools.fromScene(scene));
        // CENTER makes the scene component fill the panel under BorderLayout.
        Object constraints = BorderLayout.CENTER;
        { if (get$torvalio$interop$FXNode$jPanel() != null) { get$torvalio$interop$FXNode$jPanel().add(get$torvalio$interop$FXNode$jComponent(), constraints); } };
        { if (get$torvalio$interop$FXNode$jPanel() != null) { get$torvalio$interop$FXNode$jPanel().validate(); } };
    }

}
