/*
 * Fills a width-by-height area with an image while keeping the image's aspect ratio. create()
 * binds a ratio to the image's width over its height and returns an ImageView. That view's
 * fitWidth or fitHeight is bound to the area size, chosen by whether the area's own
 * width-to-height ratio exceeds the image's, and preserveRatio scales the other side. Because
 * these are bindings, later changes to image, width or height keep updating the view. The nested
 * _SBECL evaluates each bound expression by id, and the remaining members supply slot numbers,
 * defaults and locations for the three properties.
 */
package torvalio.util;

import com.sun.javafx.runtime.FXBase;
import com.sun.javafx.runtime.FXObject;
import com.sun.javafx.runtime.TypeInfo;
import com.sun.javafx.runtime.annotation.Public;
import com.sun.javafx.runtime.annotation.SourceName;
import com.sun.javafx.runtime.location.BooleanVariable;
import com.sun.javafx.runtime.location.DependencySource;
import com.sun.javafx.runtime.location.FloatConstant;
import com.sun.javafx.runtime.location.FloatLocation;
import com.sun.javafx.runtime.location.FloatVariable;
import com.sun.javafx.runtime.location.Location;
import com.sun.javafx.runtime.location.Locations;
import com.sun.javafx.runtime.location.ObjectLocation;
import com.sun.javafx.runtime.location.ObjectVariable;
import com.sun.javafx.runtime.location.SBECL;

import javafx.scene.CustomNode;
import javafx.scene.Node;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;

@Public
public class BackgroundImage extends CustomNode implements FXObject {
    public static int VCNT$ = -1;
    public static int VOFF$image = 0;
    public static int VOFF$width = 1;
    public static int VOFF$height = 2;
    int VFLGS$0 = 0;
    @Public
    @SourceName("image")
    public ObjectVariable<Image> loc$image = ObjectVariable.make();
    @Public
    @SourceName("width")
    public FloatVariable loc$width = FloatVariable.make();
    @Public
    @SourceName("height")
    public FloatVariable loc$height = FloatVariable.make();
    /**
     * Cached init map for ImageView, built by the first call to
     * GETMAP$javafx$scene$image$ImageView.
     */
    static short[] MAP$javafx$scene$image$ImageView;

    @Public
    public Node create() {
        // bound to image.width / image.height
        FloatVariable ratio = FloatVariable.make();
        // Ids 1 and 2 select the image's width and height locations and id 0 divides them, so a
        // 400 by 300 image gives about 1.333.
        ratio.bind(false,
                new _SBECL(0,
                Locations.makeBoundSelect(TypeInfo.Float, false, new _SBECL<>(1, loc$image(), null, null, 1)),
                Locations.makeBoundSelect(TypeInfo.Float, false, new _SBECL<>(2, loc$image(), null, null, 1)), null, 3),
                new DependencySource[0]);
        // Deferred construction lets the loop bind slots before complete$; any slot not in the map
        // takes its default.
        ImageView imageView = new ImageView(true);
        imageView.addTriggers$();
        int imageViewCount = imageView.count$();
        short[] imageViewMap = GETMAP$javafx$scene$image$ImageView();
        for (int imageViewVar = 0; imageViewVar < imageViewCount; imageViewVar++) {
            switch (imageViewMap[imageViewVar]) {
                // Id 4 divides width by height and id 3 compares the result with the ratio, and
                // when the test is false the bound value is 0. With an 800 by 400 area and a 400
                // by 300 image, 2 > 1.333, so fitWidth is 800 and the kept ratio makes the view
                // 600 tall, taller than the area.
                case 1:
                    {
                        // fit to width when the area is wider than the image
                        imageView.loc$fitWidth()
                                .bind(false,
                                Locations.makeBoundIf(TypeInfo.Float, false,
                                BooleanVariable.make(false,
                                new _SBECL(3,
                                FloatVariable.make(false, new _SBECL(4, loc$width(), loc$height(), null, 3),
                                new DependencySource[0]), ratio, null, 3), new DependencySource[0]), loc$width(),
                                FloatConstant.make(0.0F)));
                        break;
                    }
                // Ids 7 and 6 form the complementary test with <=, so for finite values only one
                // fit size is nonzero. A 400 by 800 area with the same image gives 0.5 <= 1.333,
                // so fitHeight is 800 and the width becomes about 1067.
                case 2:
                    {
                        // otherwise fit to height
                        imageView.loc$fitHeight()
                                .bind(false,
                                Locations.makeBoundIf(TypeInfo.Float, false,
                                BooleanVariable.make(false,
                                new _SBECL(6,
                                FloatVariable.make(false, new _SBECL(7, loc$width(), loc$height(), null, 3),
                                new DependencySource[0]), ratio, null, 3), new DependencySource[0]), loc$height(),
                                FloatConstant.make(0.0F)));
                        break;
                    }
                case 3:
                    {
                        imageView.set$preserveRatio(true);
                        break;
                    }
                // Bound like the fit sizes, so a later image change reaches the view as well as
                // the ratio.
                case 4:
                    {
                        imageView.loc$image().bind(false, loc$image());
                        break;
                    }
                default:
                    imageView.applyDefaults$(imageViewVar);
                    break;
            }
        }
        imageView.complete$();
        return imageView;
    }

    /**
     * This class's three slots follow CustomNode's: with n inherited slots, image is n, width n+1
     * and height n+2, and the count is n+3.
     */
    public static int VCNT$() {
        if (VCNT$ == -1) {
            VCNT$ = CustomNode.VCNT$() + 3;
            VOFF$image = VCNT$ - 3;
            VOFF$width = VCNT$ - 2;
            VOFF$height = VCNT$ - 1;
        }
        return VCNT$;
    }

    public int count$() {
        return VCNT$();
    }

    @Public
    public Image get$image() {
        return loc$image.get();
    }

    /**
     * Each setter sets its bit before writing (1 for image, 2 for width, 4 for height), which
     * stops applyDefaults$ from resetting the value.
     */
    @Public
    public Image set$image(Image value) {
        VFLGS$0 |= 1;
        return loc$image.set(value);
    }

    @Public
    public ObjectVariable<Image> loc$image() {
        return loc$image;
    }

    @Public
    public float get$width() {
        return loc$width.getAsFloat();
    }

    @Public
    public float set$width(float value) {
        VFLGS$0 |= 2;
        return loc$width.setAsFloat(value);
    }

    @Public
    public FloatVariable loc$width() {
        return loc$width;
    }

    @Public
    public float get$height() {
        return loc$height.getAsFloat();
    }

    @Public
    public float set$height(float value) {
        VFLGS$0 |= 4;
        return loc$height.setAsFloat(value);
    }

    @Public
    public FloatVariable loc$height() {
        return loc$height;
    }

    /**
     * Depends on VCNT$ being computed already. The scheme matches the bit layout of the setters,
     * so width is local index 1 and is tested with bit 2.
     */
    @Override
    public boolean isInitialized$(int varNum$) {
        int varLocalNum$ = varNum$ - (VCNT$ - 3);
        if (varLocalNum$ < 0) {
            return super.isInitialized$(varNum$);
        }
        int varBit$ = varLocalNum$ & 0x1f;
        int varWord$ = VFLGS$0;
        return (varWord$ & 1 << varBit$) != 0;
    }

    /**
     * setDefault is applied only to slots whose setter has not run.
     */
    @Override
    public void applyDefaults$(int varNum$) {
        switch (varNum$ - VCNT$) {
            case -3:
                if ((VFLGS$0 & 1) == 0) {
                    loc$image.setDefault();
                }
                return;
            case -2:
                if ((VFLGS$0 & 2) == 0) {
                    loc$width.setDefault();
                }
                return;
            case -1:
                if ((VFLGS$0 & 4) == 0) {
                    loc$height.setDefault();
                }
                return;
            default:
                super.applyDefaults$(varNum$);
                return;
        }
    }

    /**
     * Uses the same offsets as applyDefaults$, mapping -3, -2 and -1 to image, width and height.
     */
    @Override
    public Location loc$(int varNum$) {
        switch (varNum$ - VCNT$) {
            case -3:
                return loc$image();
            case -2:
                return loc$width();
            case -1:
                return loc$height();
            default:
                return super.loc$(varNum$);
        }
    }

    /**
     * Gives fitWidth 1, fitHeight 2, preserveRatio 3 and image 4, matching the cases in create().
     */
    public static short[] GETMAP$javafx$scene$image$ImageView() {
        return MAP$javafx$scene$image$ImageView == null
                ? (MAP$javafx$scene$image$ImageView = FXBase.makeInitMap$(ImageView.VCNT$(),
                new int[]{ImageView.VOFF$fitWidth, ImageView.VOFF$fitHeight, ImageView.VOFF$preserveRatio,
                ImageView.VOFF$image})) : MAP$javafx$scene$image$ImageView;
    }

    /**
     * The order matters: triggers come first, then defaults for unset properties, then completion.
     */
    public void initialize$() {
        addTriggers$();
        applyDefaults$();
        complete$();
    }

    public BackgroundImage() {
        this(false);
        initialize$();
    }

    /**
     * Skips initialization, so the caller must run addTriggers$, set values or defaults, and then
     * call complete$.
     */
    public BackgroundImage(boolean dummy) {
        super(dummy);
    }

    /**
     * Each instance evaluates one bound expression, picked by the id given at construction, with
     * arg$0 and arg$1 as its input locations. Float division by zero does not throw: a zero area
     * height gives an infinite quotient when width is positive, which takes the width branch. When
     * both are zero the quotient is NaN, both comparisons are false, and both fit sizes become 0.
     */
    private static class _SBECL<T> extends SBECL<T> {
        public void compute() {
            switch (id) {
                case 0:
                    pushValue(((FloatLocation) arg$0).getAsFloat() / ((FloatLocation) arg$1).getAsFloat());
                    break;
                case 1:
                    pushValue(((Image) ((ObjectLocation) arg$0).get()).loc$width());
                    break;
                case 2:
                    pushValue(((Image) ((ObjectLocation) arg$0).get()).loc$height());
                    break;
                case 3:
                    pushValue(((FloatLocation) arg$0).getAsFloat() > ((FloatLocation) arg$1).getAsFloat());
                    break;
                case 4:
                    pushValue(((FloatLocation) arg$0).getAsFloat() / ((FloatLocation) arg$1).getAsFloat());
                    break;
                case 6:
                    pushValue(((FloatLocation) arg$0).getAsFloat() <= ((FloatLocation) arg$1).getAsFloat());
                    break;
                case 7:
                    pushValue(((FloatLocation) arg$0).getAsFloat() / ((FloatLocation) arg$1).getAsFloat());
                    break;
                default:
                    break;
            }
        }

        private _SBECL(int id, Object arg$0, Object arg$1, Object[] moreArgs, int dependents) {
            super(id, arg$0, arg$1, moreArgs, dependents);
        }
    }
}
