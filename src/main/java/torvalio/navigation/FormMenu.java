/*
 * Builds a Swing menu bar for a stage's window from a sequence of FormSubMenu objects and keeps
 * the bar in step with that sequence. On user init it creates a new JMenuBar and attaches it to
 * the JFrame that Tools.stage2Frame returns for the stage, when that result is non-null. setItems
 * then fills the bar. A listener registered in addTriggers$ reruns setItems on every change to
 * content, so the bar is rebuilt from scratch each time rather than patched. The remaining members
 * map the variables jMenuBar, stage and content to numbered slots and set-flags that the runtime
 * reads.
 */
package torvalio.navigation;

import com.sun.javafx.runtime.FXBase;
import com.sun.javafx.runtime.FXObject;
import com.sun.javafx.runtime.TypeInfo;
import com.sun.javafx.runtime.annotation.Public;
import com.sun.javafx.runtime.annotation.PublicInitable;
import com.sun.javafx.runtime.annotation.ScriptPrivate;
import com.sun.javafx.runtime.annotation.SourceName;
import com.sun.javafx.runtime.location.Location;
import com.sun.javafx.runtime.location.ObjectVariable;
import com.sun.javafx.runtime.location.SBECL;
import com.sun.javafx.runtime.location.SequenceVariable;
import com.sun.javafx.runtime.sequence.ArraySequence;
import com.sun.javafx.runtime.sequence.Sequence;
import com.sun.javafx.runtime.sequence.Sequences;

import torvalio.util.Tools;

import javafx.stage.Stage;

import javax.swing.JFrame;
import javax.swing.JMenuBar;

@Public
public class FormMenu extends FXBase implements FXObject {
    /**
     * Total variable count for this class, including inherited ones. It stays -1 until VCNT$()
     * computes it, and the offsets below hold placeholder values until then.
     */
    public static int VCNT$ = -1;
    public static int VOFF$torvalio$navigation$FormMenu$jMenuBar = 0;
    public static int VOFF$stage = 1;
    public static int VOFF$content = 2;
    /**
     * Set-flags: set$torvalio$navigation$FormMenu$jMenuBar sets bit 1 and set$stage sets bit 2.
     * isInitialized$ reads them.
     */
    int VFLGS$0 = 0;
    @ScriptPrivate
    @SourceName("jMenuBar")
    public JMenuBar $torvalio$navigation$FormMenu$jMenuBar = null;
    @PublicInitable
    @ScriptPrivate
    @SourceName("stage")
    public Stage $stage = null;
    @Public
    @SourceName("content")
    public SequenceVariable<FormSubMenu> loc$content = SequenceVariable.make(TypeInfo.getTypeInfo());

    // Rebuilds the menu bar from the current content
    @ScriptPrivate
    public void setItems() {
        // removeAll clears the previous submenus so each rebuild starts from an empty bar. While
        // no bar exists yet, this clear and the repaint below are skipped.
        if (get$torvalio$navigation$FormMenu$jMenuBar() != null) {
            get$torvalio$navigation$FormMenu$jMenuBar().removeAll();
        }
        Sequence<? extends FormSubMenu> menus = loc$content().getAsSequence();
        int limit = Sequences.size(menus);
        // Null entries are skipped. Each submenu attaches its own JMenu through add, which ignores
        // a null bar, so a call made before userInit$ creates the bar adds nothing.
        for (int index = 0; index < limit; index++) {
            FormSubMenu menu = menus.get(index);
            if (menu != null) {
                menu.add(get$torvalio$navigation$FormMenu$jMenuBar());
            }
        }
        // revalidate and repaint make a bar that is already on screen show the new set of menus.
        if (get$torvalio$navigation$FormMenu$jMenuBar() != null) {
            get$torvalio$navigation$FormMenu$jMenuBar().revalidate();
            get$torvalio$navigation$FormMenu$jMenuBar().repaint();
        }
    }

    public static int VCNT$() {
        // Computed only once. The three own variables take the last three slots after the
        // inherited ones: for an inherited count of 5, VCNT$ becomes 8 and the offsets become 5, 6
        // and 7.
        if (VCNT$ == -1) {
            VCNT$ = FXBase.VCNT$() + 3;
            VOFF$torvalio$navigation$FormMenu$jMenuBar = VCNT$ - 3;
            VOFF$stage = VCNT$ - 2;
            VOFF$content = VCNT$ - 1;
        }
        return VCNT$;
    }

    public int count$() {
        return VCNT$();
    }

    @ScriptPrivate
    public JMenuBar get$torvalio$navigation$FormMenu$jMenuBar() {
        return $torvalio$navigation$FormMenu$jMenuBar;
    }

    @ScriptPrivate
    public JMenuBar set$torvalio$navigation$FormMenu$jMenuBar(JMenuBar value) {
        VFLGS$0 |= 1;
        $torvalio$navigation$FormMenu$jMenuBar = value;
        return value;
    }

    @ScriptPrivate
    public ObjectVariable<JMenuBar> loc$torvalio$navigation$FormMenu$jMenuBar() {
        return ObjectVariable.make($torvalio$navigation$FormMenu$jMenuBar);
    }

    @PublicInitable
    @ScriptPrivate
    public Stage get$stage() {
        return $stage;
    }

    @PublicInitable
    @ScriptPrivate
    public Stage set$stage(Stage value) {
        VFLGS$0 |= 2;
        $stage = value;
        return value;
    }

    @PublicInitable
    @ScriptPrivate
    public ObjectVariable<Stage> loc$stage() {
        return ObjectVariable.make($stage);
    }

    @Public
    public SequenceVariable<FormSubMenu> loc$content() {
        return loc$content;
    }

    @Override
    public boolean isInitialized$(int varNum$) {
        // Gives a local index of 0 to 2 for this class's variables; a negative result belongs to a
        // parent class. For example, stage has local index 1, so it tests mask 2, which is the bit
        // set$stage sets.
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
        // None of the three variables has a default to apply, so each keeps its field initializer.
        // Numbers outside this class's range go to the parent.
        switch (varNum$ - VCNT$) {
            case -3:
                return;
            case -2:
                return;
            case -1:
                return;
            default:
                super.applyDefaults$(varNum$);
                return;
        }
    }

    @Override
    public Location loc$(int varNum$) {
        // Offsets counted from VCNT$: -3 is jMenuBar, -2 is stage and -1 is content.
        switch (varNum$ - VCNT$) {
            case -3:
                return loc$torvalio$navigation$FormMenu$jMenuBar();
            case -2:
                return loc$stage();
            case -1:
                return loc$content();
            default:
                return super.loc$(varNum$);
        }
    }

    public void initialize$() {
        // Triggers are added before defaults are applied, and complete$ runs last.
        addTriggers$();
        applyDefaults$();
        complete$();
    }

    public FormMenu() {
        // The boolean constructor only runs the parent constructor, so initialize$ is called here
        // to finish setup.
        this(false);
        initialize$();
    }

    @Override
    public void addTriggers$() {
        super.addTriggers$();
        // Listener id 0 makes _SBECL call setItems on this menu whenever the content sequence
        // changes.
        loc$content().addSequenceChangeListener(new _SBECL<>(0, this, null, null));
    }

    public FormMenu(boolean dummy) {
        super(dummy);
    }

    @Override
    public void userInit$() {
        super.userInit$();
        // The bar exists before it is attached and before setItems fills it. If no frame is found,
        // the bar is still filled but stays unattached.
        set$torvalio$navigation$FormMenu$jMenuBar(new JMenuBar());
        JFrame frame = Tools.stage2Frame(get$stage());
        if (frame != null) {
            frame.setJMenuBar(get$torvalio$navigation$FormMenu$jMenuBar());
        }
        setItems();
    }

    // Rebuilds the menu bar whenever content changes
    private static class _SBECL<T> extends SBECL<T> {
        public void compute() {}

        @Override
        public void onChange(ArraySequence<T> $buffer$, Sequence<? extends T> $oldValue, int $index$, int $lastIndex$,
                Sequence<? extends T> $newElements$) {
            // Only id 0 is handled here; any other id falls back to SBECL's own handling.
            switch (id) {
                case 0:
                    {
                        FormMenu receiver$ = (FormMenu) arg$0;
                        receiver$.setItems();
                        break;
                    }
                default:
                    super.onChange($buffer$, $oldValue, $index$, $lastIndex$, $newElements$);
                    break;
            }
        }

        private _SBECL(int id, Object arg$0, Object arg$1, Object[] moreArgs) {
            super(id, arg$0, arg$1, moreArgs);
        }
    }
}
