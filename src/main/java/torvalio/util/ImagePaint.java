/*
 * Supplies a platform paint that tiles bufferedImage as an AWT TexturePaint. The image property
 * lives in a plain field or a lazily created location, like other bindable properties.
 * impl_getPlatformPaint fills in a 16x16 image when none is set, then builds a new TexturePaint on
 * every call.
 */
package torvalio.util;

import com.sun.javafx.runtime.FXObject;
import com.sun.javafx.runtime.annotation.Public;
import com.sun.javafx.runtime.annotation.SourceName;
import com.sun.javafx.runtime.location.Location;
import com.sun.javafx.runtime.location.ObjectVariable;

import java.awt.TexturePaint;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;

import javafx.scene.paint.Paint;

@Public
public class ImagePaint extends Paint implements FXObject {
    public static int VCNT$ = -1;
    public static int VOFF$bufferedImage = 0;
    int VFLGS$0 = 0;
    @Public
    @SourceName("bufferedImage")
    public BufferedImage $bufferedImage = null;
    @Public
    @SourceName("bufferedImage")
    public ObjectVariable<BufferedImage> loc$bufferedImage;

    /**
     * The anchor rectangle starts at the origin and has the image's own size, so each tile is one
     * copy of the image; a 16x16 image repeats every 16 units across and down. The substitute
     * image is stored through the setter, so later calls reuse it and bit 1 of VFLGS$0 is set.
     */
    @Public
    public Object impl_getPlatformPaint() {
        // Fall back to a blank 16x16 image.
        if (get$bufferedImage() == null) {
            set$bufferedImage(new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB));
        }

        Rectangle2D.Double anchor = new Rectangle2D.Double(0.0, 0.0,
                get$bufferedImage() != null ? get$bufferedImage().getWidth() : 0.0,
                get$bufferedImage() != null ? get$bufferedImage().getHeight() : 0.0);
        TexturePaint paint = new TexturePaint(get$bufferedImage(), anchor);

        return paint;
    }

    /**
     * Places bufferedImage in the slot right after the superclass's, at index Paint.VCNT$(), and
     * computes this only once.
     */
    public static int VCNT$() {
        if (VCNT$ == -1) {
            VCNT$ = Paint.VCNT$() + 1;
            VOFF$bufferedImage = VCNT$ - 1;
        }
        return VCNT$;
    }

    public int count$() {
        return VCNT$();
    }

    @Public
    public BufferedImage get$bufferedImage() {
        if (loc$bufferedImage != null) {
            return loc$bufferedImage.get();
        }
        return $bufferedImage;
    }

    @Public
    public BufferedImage set$bufferedImage(BufferedImage value) {
        VFLGS$0 |= 1;
        if (loc$bufferedImage != null) {
            return loc$bufferedImage.set(value);
        }
        $bufferedImage = value;
        return value;
    }

    /**
     * Created on first request from the current field value. After that, get and set go through
     * it.
     */
    @Public
    public ObjectVariable<BufferedImage> loc$bufferedImage() {
        if (loc$bufferedImage == null) {
            loc$bufferedImage = ObjectVariable.make($bufferedImage);
        }
        return loc$bufferedImage;
    }

    /**
     * With one variable, slot VCNT$ - 1 maps to bit 1 and lower slots go to Paint.
     */
    @Override
    public boolean isInitialized$(int varNum$) {
        int varLocalNum$ = varNum$ - (VCNT$ - 1);
        if (varLocalNum$ < 0) {
            return super.isInitialized$(varNum$);
        }
        int varBit$ = varLocalNum$ & 0x1f;
        int varWord$ = VFLGS$0;
        return (varWord$ & 1 << varBit$) != 0;
    }

    /**
     * If no image was assigned, the default writes null through the setter, which also marks the
     * variable as set.
     */
    @Override
    public void applyDefaults$(int varNum$) {
        ImagePaint receiver$ = this;
        switch (varNum$ - VCNT$) {
            case -1:
                if ((VFLGS$0 & 1) == 0) {
                    receiver$.set$bufferedImage(null);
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
            case -1:
                return loc$bufferedImage();
            default:
                return super.loc$(varNum$);
        }
    }

    public void initialize$() {
        addTriggers$();
        applyDefaults$();
        complete$();
    }

    /**
     * Initializes immediately; the boolean constructor below does not.
     */
    public ImagePaint() {
        this(false);
        initialize$();
    }

    public ImagePaint(boolean dummy) {
        super(dummy);
    }
}
