/* Plain stand-in for the JavaFX 1.x host (stage), written from this project's call sites (shared/host-api.md). */
package javafx.stage;

import com.sun.javafx.runtime.FXBase;
import com.sun.javafx.runtime.TypeInfo;
import com.sun.javafx.runtime.location.FloatVariable;
import com.sun.javafx.runtime.location.Location;
import com.sun.javafx.runtime.location.ObjectVariable;
import com.sun.javafx.runtime.location.SBECL;
import com.sun.javafx.runtime.location.SequenceVariable;
import com.sun.javafx.runtime.sequence.ArraySequence;
import com.sun.javafx.runtime.sequence.Sequence;
import java.awt.BorderLayout;
import java.awt.Toolkit;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import javafx.scene.Scene;
import javafx.scene.image.Image;
import javax.swing.JFrame;
import javax.swing.WindowConstants;

/**
 * A window: a Swing frame with the stage's title, size and icons, showing its scene. The frame is
 * made in addTriggers$ and shown once the stage is complete.
 */
public class Stage extends FXBase {
    public static int VCNT$ = -1;
    public static int VOFF$title = 0;
    public static int VOFF$width = 1;
    public static int VOFF$height = 2;
    public static int VOFF$scene = 3;
    public static int VOFF$icons = 4;
    int VFLGS$0 = 0;
    private final ObjectVariable<String> loc$title = ObjectVariable.makeWithDefault("");
    private final FloatVariable loc$width = FloatVariable.make(0.0F);
    private final FloatVariable loc$height = FloatVariable.make(0.0F);
    private final ObjectVariable<Scene> loc$scene = ObjectVariable.make();
    private final SequenceVariable<Image> loc$icons = SequenceVariable.make(TypeInfo.<Image>getTypeInfo());
    private JFrame frame;

    public static int VCNT$() {
        if (VCNT$ == -1) {
            VCNT$ = FXBase.VCNT$() + 5;
            VOFF$title = VCNT$ - 5;
            VOFF$width = VCNT$ - 4;
            VOFF$height = VCNT$ - 3;
            VOFF$scene = VCNT$ - 2;
            VOFF$icons = VCNT$ - 1;
        }
        return VCNT$;
    }

    public int count$() {
        return VCNT$();
    }

    public Stage(boolean dummy) {
        super(dummy);
    }

    public String set$title(String value) {
        VFLGS$0 |= 1;
        return loc$title.set(value);
    }

    public float set$width(float value) {
        VFLGS$0 |= 2;
        return loc$width.setAsFloat(value);
    }

    public float set$height(float value) {
        VFLGS$0 |= 4;
        return loc$height.setAsFloat(value);
    }

    public Scene set$scene(Scene value) {
        VFLGS$0 |= 8;
        return loc$scene.set(value);
    }

    public SequenceVariable<Image> loc$icons() {
        return loc$icons;
    }

    /** The Swing frame of this stage. */
    public JFrame getJFrame() {
        return frame;
    }

    /** Brings a changed variable to the frame. */
    private void show(int slot) {
        if (slot == 0) {
            frame.setTitle(loc$title.get());
        } else if (slot == 1 || slot == 2) {
            // The frame gets a size only when width or height is set, so an unset size leaves the
            // Swing frame at its own default; a JavaFX Stage sizes itself to its scene instead.
            frame.setSize(Math.round(loc$width.getAsFloat()), Math.round(loc$height.getAsFloat()));
        } else if (slot == 3) {
            frame.getContentPane().removeAll();
            if (loc$scene.get() != null) {
                frame.getContentPane().add(loc$scene.get().getJComponent(), BorderLayout.CENTER);
            }
            frame.getContentPane().validate();
        } else {
            List<java.awt.Image> images = new ArrayList<>();
            Sequence<? extends Image> icons = loc$icons.getAsSequence();
            for (int i = 0; i < icons.size(); i++) {
                try {
                    images.add(Toolkit.getDefaultToolkit().getImage(new URL(icons.get(i).get$url())));
                } catch (java.net.MalformedURLException noImage) {
                    // An icon without a URL is left out.
                }
            }
            frame.setIconImages(images);
        }
    }

    public void addTriggers$() {
        super.addTriggers$();
        frame = new JFrame();
        frame.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        frame.getContentPane().setLayout(new BorderLayout());
        loc$title.addChangeListener(new Show(this, 0));
        loc$width.addChangeListener(new Show(this, 1));
        loc$height.addChangeListener(new Show(this, 2));
        loc$scene.addChangeListener(new Show(this, 3));
        loc$icons.addSequenceChangeListener(new Show(this, 4));
    }

    /** Shows the frame once every variable is set. */
    public void postInit$() {
        super.postInit$();
        // This stub has no visible variable, so the frame is always shown and cannot be hidden
        // through the stage, unlike JavaFX, whose Stage has one.
        frame.setVisible(true);
    }

    public void applyDefaults$(int varNum) {
        int local = varNum - (VCNT$ - 5);
        if (local < 0) {
            super.applyDefaults$(varNum);
        } else if ((VFLGS$0 & 1 << local) == 0) {
            switch (local) {
                case 0: loc$title.setDefault(); break;
                case 1: loc$width.setDefault(); break;
                case 2: loc$height.setDefault(); break;
                case 3: loc$scene.setDefault(); break;
                default: break;
            }
        }
    }

    public Location loc$(int varNum) {
        switch (varNum - VCNT$) {
            case -5: return loc$title;
            case -4: return loc$width;
            case -3: return loc$height;
            case -2: return loc$scene;
            case -1: return loc$icons;
            default: return super.loc$(varNum);
        }
    }

    /** The host's trigger that brings one variable of the stage to its frame. */
    private static class Show extends SBECL<Object> {
        Show(Stage stage, int slot) {
            super(slot, stage, null, null);
        }

        public void compute() {
        }

        public void onChange(Object oldValue, Object newValue) {
            ((Stage) arg$0).show(id);
        }

        public void onChange(float oldValue, float newValue) {
            ((Stage) arg$0).show(id);
        }

        public void onChange(ArraySequence<Object> buffer, Sequence<? extends Object> oldValue, int index,
                int lastIndex, Sequence<? extends Object> newElements) {
            ((Stage) arg$0).show(id);
        }
    }
}
