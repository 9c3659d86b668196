/* Plain stand-in for the JavaFX 1.x host (scene graph), written from this project's call sites (shared/host-api.md). */
package javafx.scene.paint;

/** A colour whose components and opacity are in 0..1. */
public class Color extends Paint {
    private final float red;
    private final float green;
    private final float blue;
    private final float opacity;

    private Color(float red, float green, float blue, float opacity) {
        super(false);
        this.red = red;
        this.green = green;
        this.blue = blue;
        this.opacity = opacity;
    }

    /** The colour of a web code "#rrggbb", opaque. */
    public static Color web(String code) {
        return web(code, 1.0F);
    }

    public static Color web(String code, float opacity) {
        int rgb = Integer.parseInt(code.substring(1), 16);
        return new Color((rgb >> 16 & 0xff) / 255.0F, (rgb >> 8 & 0xff) / 255.0F, (rgb & 0xff) / 255.0F, opacity);
    }

    public float get$red() {
        return red;
    }

    public float get$green() {
        return green;
    }

    public float get$blue() {
        return blue;
    }

    public float get$opacity() {
        return opacity;
    }
}
