/* Plain stand-in for the JavaFX 1.x host (scene graph), written from this project's call sites (shared/host-api.md). */
package javafx.scene.image;

import com.sun.javafx.runtime.FXBase;
import com.sun.javafx.runtime.location.FloatVariable;
import com.sun.javafx.runtime.location.Location;
import com.sun.javafx.runtime.location.ObjectVariable;
import com.sun.javafx.runtime.location.SBECL;
import java.awt.image.BufferedImage;
import java.net.URL;
import javax.imageio.ImageIO;

/** An image read from its URL; width and height are its size, 0 while it cannot be read. */
public class Image extends FXBase {
    public static int VCNT$ = -1;
    public static int VOFF$url = 0;
    int VFLGS$0 = 0;
    private final ObjectVariable<String> loc$url = ObjectVariable.makeWithDefault("");
    private final FloatVariable loc$width = FloatVariable.make(0.0F);
    private final FloatVariable loc$height = FloatVariable.make(0.0F);

    public static int VCNT$() {
        if (VCNT$ == -1) {
            VCNT$ = FXBase.VCNT$() + 1;
            VOFF$url = VCNT$ - 1;
        }
        return VCNT$;
    }

    public int count$() {
        return VCNT$();
    }

    public Image(boolean dummy) {
        super(dummy);
    }

    public String get$url() {
        return loc$url.get();
    }

    public String set$url(String value) {
        VFLGS$0 |= 1;
        return loc$url.set(value);
    }

    public FloatVariable loc$width() {
        return loc$width;
    }

    public FloatVariable loc$height() {
        return loc$height;
    }

    /** Reads the image at the URL for its size. */
    private void load(String url) {
        BufferedImage image = null;
        try {
            image = ImageIO.read(new URL(url));
        } catch (Exception unreadable) {
            // No image: the size stays 0.
        }
        loc$width.setAsFloat(image == null ? 0.0F : image.getWidth());
        loc$height.setAsFloat(image == null ? 0.0F : image.getHeight());
    }

    public void addTriggers$() {
        super.addTriggers$();
        loc$url.addChangeListener(new SBECL<String>(0, this, null, null) {
            public void compute() {
            }

            public void onChange(String oldValue, String newValue) {
                load(newValue);
            }
        });
    }

    public void applyDefaults$(int varNum) {
        if (varNum != VCNT$ - 1) {
            super.applyDefaults$(varNum);
        } else if ((VFLGS$0 & 1) == 0) {
            loc$url.setDefault();
        }
    }

    public Location loc$(int varNum) {
        return varNum == VCNT$ - 1 ? loc$url : super.loc$(varNum);
    }
}
