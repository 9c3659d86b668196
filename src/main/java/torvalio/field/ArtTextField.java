/*
 * Extends TextField with artwork for the scroll bars, plus text colors and font settings for the
 * Swing text area and scroll pane it wraps. Each of twenty properties has a backing field or
 * ObjectVariable, a get$/set$/loc$ trio, a slot number from VCNT$() and a bit in VFLGS$0. A setter
 * raises that bit so applyDefaults$ leaves set values alone. The no-arg constructor runs
 * initialize$, which registers the color listeners, applies defaults and completes. userInit$
 * styles the text area and scroll pane, fills any null art with fallbacks and hands everything to
 * GridTools.installScrollBars, while ColorListener copies later color changes onto the text area.
 */
package torvalio.field;

import com.sun.javafx.runtime.FXObject;
import com.sun.javafx.runtime.annotation.Public;
import com.sun.javafx.runtime.annotation.PublicInitable;
import com.sun.javafx.runtime.annotation.ScriptPrivate;
import com.sun.javafx.runtime.annotation.SourceName;
import com.sun.javafx.runtime.location.BooleanVariable;
import com.sun.javafx.runtime.location.FloatVariable;
import com.sun.javafx.runtime.location.Location;
import com.sun.javafx.runtime.location.ObjectVariable;
import com.sun.javafx.runtime.location.SBECL;

import torvalio.control.GridTools;
import torvalio.interop.UIComponent;
import torvalio.util.resources.ResourceLoader;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Font;
import java.awt.LayoutManager;

import javafx.scene.paint.Color;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JViewport;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

/**
 * ArtTextField which is a subclass of TextField, enables us to put artwork in the scrollbars.
 *
 */
@Public
public class ArtTextField extends TextField implements FXObject {
    /**
     * Total slot count, counting TextField's slots as well as this class's. VCNT$() computes it
     * lazily, and -1 means it has not been computed yet.
     */
    public static int VCNT$ = -1;
    /**
     * Slot numbers of this class's twenty variables. VCNT$() replaces these starting values 0 to
     * 19 with absolute numbers that follow TextField's slots.
     */
    public static int VOFF$upOn = 0;
    public static int VOFF$upOff = 1;
    public static int VOFF$downOn = 2;
    public static int VOFF$downOff = 3;
    public static int VOFF$leftOn = 4;
    public static int VOFF$leftOff = 5;
    public static int VOFF$rightOn = 6;
    public static int VOFF$rightOff = 7;
    public static int VOFF$verticalTrack = 8;
    public static int VOFF$verticalThumb = 9;
    public static int VOFF$horizontalTrack = 10;
    public static int VOFF$horizontalThumb = 11;
    public static int VOFF$color = 12;
    public static int VOFF$selectionColor = 13;
    public static int VOFF$selectionBackground = 14;
    public static int VOFF$bold = 15;
    public static int VOFF$italic = 16;
    public static int VOFF$serifs = 17;
    public static int VOFF$monospaced = 18;
    public static int VOFF$size = 19;
    /**
     * Holds one bit per local variable index, raised by that variable's setter: bit 0 (1) is upOn,
     * and so on down to bit 19 (0x80000) for size. isInitialized$ and applyDefaults$ test these
     * bits.
     */
    int VFLGS$0 = 0;
    /**
     * Plain backing value, used until loc$upOn() creates the location. Every ImageIcon and
     * UIComponent property down to horizontalThumb repeats this pairing of a field with a lazy
     * location.
     */
    @Public
    @SourceName("upOn")
    public ImageIcon $upOn = null;
    /**
     * Null until a location is requested. Once it is set, get$upOn and set$upOn go through it and
     * no longer read the plain field.
     */
    @Public
    @SourceName("upOn")
    public ObjectVariable<ImageIcon> loc$upOn;
    @Public
    @SourceName("upOff")
    public ImageIcon $upOff = null;
    @Public
    @SourceName("upOff")
    public ObjectVariable<ImageIcon> loc$upOff;
    @Public
    @SourceName("downOn")
    public ImageIcon $downOn = null;
    @Public
    @SourceName("downOn")
    public ObjectVariable<ImageIcon> loc$downOn;
    @Public
    @SourceName("downOff")
    public ImageIcon $downOff = null;
    @Public
    @SourceName("downOff")
    public ObjectVariable<ImageIcon> loc$downOff;
    @Public
    @SourceName("leftOn")
    public ImageIcon $leftOn = null;
    @Public
    @SourceName("leftOn")
    public ObjectVariable<ImageIcon> loc$leftOn;
    @Public
    @SourceName("leftOff")
    public ImageIcon $leftOff = null;
    @Public
    @SourceName("leftOff")
    public ObjectVariable<ImageIcon> loc$leftOff;
    @Public
    @SourceName("rightOn")
    public ImageIcon $rightOn = null;
    @Public
    @SourceName("rightOn")
    public ObjectVariable<ImageIcon> loc$rightOn;
    @Public
    @SourceName("rightOff")
    public ImageIcon $rightOff = null;
    @Public
    @SourceName("rightOff")
    public ObjectVariable<ImageIcon> loc$rightOff;
    /**
     * Component placed in the vertical track panel that userInit$ builds. If it is still null
     * there, userInit$ replaces it with a new StandardLabel.
     */
    @Public
    @SourceName("verticalTrack")
    public UIComponent $verticalTrack = null;
    @Public
    @SourceName("verticalTrack")
    public ObjectVariable<UIComponent> loc$verticalTrack;
    @Public
    @SourceName("verticalThumb")
    public UIComponent $verticalThumb = null;
    @Public
    @SourceName("verticalThumb")
    public ObjectVariable<UIComponent> loc$verticalThumb;
    @Public
    @SourceName("horizontalTrack")
    public UIComponent $horizontalTrack = null;
    @Public
    @SourceName("horizontalTrack")
    public ObjectVariable<UIComponent> loc$horizontalTrack;
    @Public
    @SourceName("horizontalThumb")
    public UIComponent $horizontalThumb = null;
    @Public
    @SourceName("horizontalThumb")
    public ObjectVariable<UIComponent> loc$horizontalThumb;
    /**
     * Made eagerly, unlike the image and component properties, because addTriggers$ attaches a
     * ColorListener to it. There is no plain backing field, so every get and set goes through this
     * variable.
     */
    @Public
    @SourceName("color")
    public ObjectVariable<Color> loc$color = ObjectVariable.make();
    @Public
    @SourceName("selectionColor")
    public ObjectVariable<Color> loc$selectionColor = ObjectVariable.make();
    @Public
    @SourceName("selectionBackground")
    public ObjectVariable<Color> loc$selectionBackground = ObjectVariable.make();
    /**
     * The font properties are plain fields with no stored location. userInit$ reads them once to
     * build the text area's font.
     */
    @PublicInitable
    @ScriptPrivate
    @SourceName("bold")
    public boolean $bold = false;
    @PublicInitable
    @ScriptPrivate
    @SourceName("italic")
    public boolean $italic = false;
    @PublicInitable
    @ScriptPrivate
    @SourceName("serifs")
    public boolean $serifs = false;
    @PublicInitable
    @ScriptPrivate
    @SourceName("monospaced")
    public boolean $monospaced = false;
    /**
     * Point size, truncated to an int when the Font is built. applyDefaults$ sets it to 9 if it
     * was never set.
     */
    @PublicInitable
    @ScriptPrivate
    @SourceName("size")
    public float $size = 0.0F;

    /**
     * Assigns slot numbers on the first call, placing this class's slots after TextField's, and
     * returns the total. Example: if TextField.VCNT$() returns 30, VCNT$ becomes 50, upOn gets
     * slot 30 and size gets slot 49. Later calls return the cached value.
     */
    public static int VCNT$() {
        if (VCNT$ == -1) {
            // The twenty own slots sit at the end, so each offset runs from VCNT$ minus 20 to
            // minus 1. These are the same numbers the switch statements below use as cases.
            VCNT$ = TextField.VCNT$() + 20;
            VOFF$upOn = VCNT$ - 20;
            VOFF$upOff = VCNT$ - 19;
            VOFF$downOn = VCNT$ - 18;
            VOFF$downOff = VCNT$ - 17;
            VOFF$leftOn = VCNT$ - 16;
            VOFF$leftOff = VCNT$ - 15;
            VOFF$rightOn = VCNT$ - 14;
            VOFF$rightOff = VCNT$ - 13;
            VOFF$verticalTrack = VCNT$ - 12;
            VOFF$verticalThumb = VCNT$ - 11;
            VOFF$horizontalTrack = VCNT$ - 10;
            VOFF$horizontalThumb = VCNT$ - 9;
            VOFF$color = VCNT$ - 8;
            VOFF$selectionColor = VCNT$ - 7;
            VOFF$selectionBackground = VCNT$ - 6;
            VOFF$bold = VCNT$ - 5;
            VOFF$italic = VCNT$ - 4;
            VOFF$serifs = VCNT$ - 3;
            VOFF$monospaced = VCNT$ - 2;
            VOFF$size = VCNT$ - 1;
        }
        return VCNT$;
    }

    /**
     * Reports the full count, covering both TextField's variables and this class's.
     */
    @Override
    public int count$() {
        return VCNT$();
    }

    /**
     * Reads through the location when one exists, otherwise returns the plain field.
     */
    @Public
    public ImageIcon get$upOn() {
        if (loc$upOn != null) {
            return loc$upOn.get();
        }
        return $upOn;
    }

    /**
     * Raises bit 0 before storing so applyDefaults$ will not overwrite the value. The write goes
     * to the location when one exists, so readers of that location see the change.
     */
    @Public
    public ImageIcon set$upOn(ImageIcon value) {
        VFLGS$0 |= 1;
        if (loc$upOn != null) {
            return loc$upOn.set(value);
        }
        $upOn = value;
        return value;
    }

    /**
     * Creates the location on the first request, seeded with the current plain value. Later calls
     * return the same instance, and from then on get$upOn and set$upOn use it.
     */
    @Public
    public ObjectVariable<ImageIcon> loc$upOn() {
        if (loc$upOn == null) {
            loc$upOn = ObjectVariable.make($upOn);
        }
        return loc$upOn;
    }

    @Public
    public ImageIcon get$upOff() {
        if (loc$upOff != null) {
            return loc$upOff.get();
        }
        return $upOff;
    }

    @Public
    public ImageIcon set$upOff(ImageIcon value) {
        // Bit 1 (2). The remaining setters raise bits 2 through 19 in declaration order.
        VFLGS$0 |= 2;
        if (loc$upOff != null) {
            return loc$upOff.set(value);
        }
        $upOff = value;
        return value;
    }

    @Public
    public ObjectVariable<ImageIcon> loc$upOff() {
        if (loc$upOff == null) {
            loc$upOff = ObjectVariable.make($upOff);
        }
        return loc$upOff;
    }

    @Public
    public ImageIcon get$downOn() {
        if (loc$downOn != null) {
            return loc$downOn.get();
        }
        return $downOn;
    }

    @Public
    public ImageIcon set$downOn(ImageIcon value) {
        VFLGS$0 |= 4;
        if (loc$downOn != null) {
            return loc$downOn.set(value);
        }
        $downOn = value;
        return value;
    }

    @Public
    public ObjectVariable<ImageIcon> loc$downOn() {
        if (loc$downOn == null) {
            loc$downOn = ObjectVariable.make($downOn);
        }
        return loc$downOn;
    }

    @Public
    public ImageIcon get$downOff() {
        if (loc$downOff != null) {
            return loc$downOff.get();
        }
        return $downOff;
    }

    @Public
    public ImageIcon set$downOff(ImageIcon value) {
        VFLGS$0 |= 8;
        if (loc$downOff != null) {
            return loc$downOff.set(value);
        }
        $downOff = value;
        return value;
    }

    @Public
    public ObjectVariable<ImageIcon> loc$downOff() {
        if (loc$downOff == null) {
            loc$downOff = ObjectVariable.make($downOff);
        }
        return loc$downOff;
    }

    @Public
    public ImageIcon get$leftOn() {
        if (loc$leftOn != null) {
            return loc$leftOn.get();
        }
        return $leftOn;
    }

    @Public
    public ImageIcon set$leftOn(ImageIcon value) {
        VFLGS$0 |= 0x10;
        if (loc$leftOn != null) {
            return loc$leftOn.set(value);
        }
        $leftOn = value;
        return value;
    }

    @Public
    public ObjectVariable<ImageIcon> loc$leftOn() {
        if (loc$leftOn == null) {
            loc$leftOn = ObjectVariable.make($leftOn);
        }
        return loc$leftOn;
    }

    @Public
    public ImageIcon get$leftOff() {
        if (loc$leftOff != null) {
            return loc$leftOff.get();
        }
        return $leftOff;
    }

    @Public
    public ImageIcon set$leftOff(ImageIcon value) {
        VFLGS$0 |= 0x20;
        if (loc$leftOff != null) {
            return loc$leftOff.set(value);
        }
        $leftOff = value;
        return value;
    }

    @Public
    public ObjectVariable<ImageIcon> loc$leftOff() {
        if (loc$leftOff == null) {
            loc$leftOff = ObjectVariable.make($leftOff);
        }
        return loc$leftOff;
    }

    @Public
    public ImageIcon get$rightOn() {
        if (loc$rightOn != null) {
            return loc$rightOn.get();
        }
        return $rightOn;
    }

    @Public
    public ImageIcon set$rightOn(ImageIcon value) {
        VFLGS$0 |= 0x40;
        if (loc$rightOn != null) {
            return loc$rightOn.set(value);
        }
        $rightOn = value;
        return value;
    }

    @Public
    public ObjectVariable<ImageIcon> loc$rightOn() {
        if (loc$rightOn == null) {
            loc$rightOn = ObjectVariable.make($rightOn);
        }
        return loc$rightOn;
    }

    @Public
    public ImageIcon get$rightOff() {
        if (loc$rightOff != null) {
            return loc$rightOff.get();
        }
        return $rightOff;
    }

    @Public
    public ImageIcon set$rightOff(ImageIcon value) {
        VFLGS$0 |= 0x80;
        if (loc$rightOff != null) {
            return loc$rightOff.set(value);
        }
        $rightOff = value;
        return value;
    }

    @Public
    public ObjectVariable<ImageIcon> loc$rightOff() {
        if (loc$rightOff == null) {
            loc$rightOff = ObjectVariable.make($rightOff);
        }
        return loc$rightOff;
    }

    @Public
    public UIComponent get$verticalTrack() {
        if (loc$verticalTrack != null) {
            return loc$verticalTrack.get();
        }
        return $verticalTrack;
    }

    /**
     * Bit 8 (0x100). If userInit$ has to substitute a fallback component, it also calls this
     * setter and so raises the bit.
     */
    @Public
    public UIComponent set$verticalTrack(UIComponent value) {
        VFLGS$0 |= 0x100;
        if (loc$verticalTrack != null) {
            return loc$verticalTrack.set(value);
        }
        $verticalTrack = value;
        return value;
    }

    /**
     * Same lazy pattern as loc$upOn(). Once a caller holds this variable, userInit$ reads and
     * writes the component through it.
     */
    @Public
    public ObjectVariable<UIComponent> loc$verticalTrack() {
        if (loc$verticalTrack == null) {
            loc$verticalTrack = ObjectVariable.make($verticalTrack);
        }
        return loc$verticalTrack;
    }

    @Public
    public UIComponent get$verticalThumb() {
        if (loc$verticalThumb != null) {
            return loc$verticalThumb.get();
        }
        return $verticalThumb;
    }

    @Public
    public UIComponent set$verticalThumb(UIComponent value) {
        VFLGS$0 |= 0x200;
        if (loc$verticalThumb != null) {
            return loc$verticalThumb.set(value);
        }
        $verticalThumb = value;
        return value;
    }

    @Public
    public ObjectVariable<UIComponent> loc$verticalThumb() {
        if (loc$verticalThumb == null) {
            loc$verticalThumb = ObjectVariable.make($verticalThumb);
        }
        return loc$verticalThumb;
    }

    @Public
    public UIComponent get$horizontalTrack() {
        if (loc$horizontalTrack != null) {
            return loc$horizontalTrack.get();
        }
        return $horizontalTrack;
    }

    @Public
    public UIComponent set$horizontalTrack(UIComponent value) {
        VFLGS$0 |= 0x400;
        if (loc$horizontalTrack != null) {
            return loc$horizontalTrack.set(value);
        }
        $horizontalTrack = value;
        return value;
    }

    @Public
    public ObjectVariable<UIComponent> loc$horizontalTrack() {
        if (loc$horizontalTrack == null) {
            loc$horizontalTrack = ObjectVariable.make($horizontalTrack);
        }
        return loc$horizontalTrack;
    }

    @Public
    public UIComponent get$horizontalThumb() {
        if (loc$horizontalThumb != null) {
            return loc$horizontalThumb.get();
        }
        return $horizontalThumb;
    }

    @Public
    public UIComponent set$horizontalThumb(UIComponent value) {
        VFLGS$0 |= 0x800;
        if (loc$horizontalThumb != null) {
            return loc$horizontalThumb.set(value);
        }
        $horizontalThumb = value;
        return value;
    }

    @Public
    public ObjectVariable<UIComponent> loc$horizontalThumb() {
        if (loc$horizontalThumb == null) {
            loc$horizontalThumb = ObjectVariable.make($horizontalThumb);
        }
        return loc$horizontalThumb;
    }

    /**
     * Always reads the eagerly made variable. loc$color is assigned when the field is initialized,
     * so no null check is needed here.
     */
    @Public
    public Color get$color() {
        return loc$color.get();
    }

    /**
     * Bit 12 (0x1000). The write goes into the variable that the ColorListener with id 0 watches.
     */
    @Public
    public Color set$color(Color value) {
        VFLGS$0 |= 0x1000;
        return loc$color.set(value);
    }

    @Public
    public ObjectVariable<Color> loc$color() {
        return loc$color;
    }

    @Public
    public Color get$selectionColor() {
        return loc$selectionColor.get();
    }

    /**
     * Bit 13 (0x2000). The write goes into the variable that the ColorListener with id 1 watches.
     */
    @Public
    public Color set$selectionColor(Color value) {
        VFLGS$0 |= 0x2000;
        return loc$selectionColor.set(value);
    }

    @Public
    public ObjectVariable<Color> loc$selectionColor() {
        return loc$selectionColor;
    }

    @Public
    public Color get$selectionBackground() {
        return loc$selectionBackground.get();
    }

    /**
     * Bit 14 (0x4000). The write goes into the variable that the ColorListener with id 2 watches.
     */
    @Public
    public Color set$selectionBackground(Color value) {
        VFLGS$0 |= 0x4000;
        return loc$selectionBackground.set(value);
    }

    @Public
    public ObjectVariable<Color> loc$selectionBackground() {
        return loc$selectionBackground;
    }

    @PublicInitable
    @ScriptPrivate
    public boolean get$bold() {
        return $bold;
    }

    @PublicInitable
    @ScriptPrivate
    public boolean set$bold(boolean value) {
        VFLGS$0 |= 0x8000;
        $bold = value;
        return value;
    }

    /**
     * Each call returns a new BooleanVariable holding the current $bold. Writes to that variable
     * are not copied back to $bold, and later set$bold calls do not update it. italic, serifs,
     * monospaced and size follow the same pattern.
     */
    @PublicInitable
    @ScriptPrivate
    public BooleanVariable loc$bold() {
        return BooleanVariable.make($bold);
    }

    @PublicInitable
    @ScriptPrivate
    public boolean get$italic() {
        return $italic;
    }

    @PublicInitable
    @ScriptPrivate
    public boolean set$italic(boolean value) {
        VFLGS$0 |= 0x10000;
        $italic = value;
        return value;
    }

    @PublicInitable
    @ScriptPrivate
    public BooleanVariable loc$italic() {
        return BooleanVariable.make($italic);
    }

    @PublicInitable
    @ScriptPrivate
    public boolean get$serifs() {
        return $serifs;
    }

    @PublicInitable
    @ScriptPrivate
    public boolean set$serifs(boolean value) {
        VFLGS$0 |= 0x20000;
        $serifs = value;
        return value;
    }

    @PublicInitable
    @ScriptPrivate
    public BooleanVariable loc$serifs() {
        return BooleanVariable.make($serifs);
    }

    @PublicInitable
    @ScriptPrivate
    public boolean get$monospaced() {
        return $monospaced;
    }

    @PublicInitable
    @ScriptPrivate
    public boolean set$monospaced(boolean value) {
        VFLGS$0 |= 0x40000;
        $monospaced = value;
        return value;
    }

    @PublicInitable
    @ScriptPrivate
    public BooleanVariable loc$monospaced() {
        return BooleanVariable.make($monospaced);
    }

    @PublicInitable
    @ScriptPrivate
    public float get$size() {
        return $size;
    }

    @PublicInitable
    @ScriptPrivate
    public float set$size(float value) {
        VFLGS$0 |= 0x80000;
        $size = value;
        return value;
    }

    /**
     * Like the boolean locations, this builds a new FloatVariable from the current $size on every
     * call.
     */
    @PublicInitable
    @ScriptPrivate
    public FloatVariable loc$size() {
        return FloatVariable.make($size);
    }

    /**
     * Maps the absolute slot to a local index by subtracting the first own slot, and sends a
     * negative result to TextField. Example: with VCNT$ at 50, slot 42 gives local index 12
     * (color) and tests bit 0x1000. It reads the VCNT$ field directly, so VCNT$() must already
     * have run.
     */
    @Override
    public boolean isInitialized$(int varNum$) {
        int varLocalNum$ = varNum$ - (VCNT$ - 20);
        if (varLocalNum$ < 0) {
            return super.isInitialized$(varNum$);
        }
        // Masking to 0..31 keeps the shift within one int, and all twenty local indices fit in
        // VFLGS$0.
        int varBit$ = varLocalNum$ & 0x1f;
        int varWord$ = VFLGS$0;
        return (varWord$ & 1 << varBit$) != 0;
    }

    /**
     * Applies the default for one slot, but only if that slot's setter was never called. Slots are
     * matched by their offset from VCNT$, from -20 for upOn to -1 for size, and any other offset
     * goes to TextField.
     */
    @Override
    public void applyDefaults$(int varNum$) {
        ArtTextField receiver$ = this;
        switch (varNum$ - VCNT$) {
            case -20:
                // Image and component properties get a default only when a location exists,
                // through setDefault on it. Otherwise the field stays null and userInit$ later
                // supplies a fallback.
                if ((VFLGS$0 & 1) == 0 && loc$upOn != null) {
                    loc$upOn.setDefault();
                }
                return;
            case -19:
                if ((VFLGS$0 & 2) == 0 && loc$upOff != null) {
                    loc$upOff.setDefault();
                }
                return;
            case -18:
                if ((VFLGS$0 & 4) == 0 && loc$downOn != null) {
                    loc$downOn.setDefault();
                }
                return;
            case -17:
                if ((VFLGS$0 & 8) == 0 && loc$downOff != null) {
                    loc$downOff.setDefault();
                }
                return;
            case -16:
                if ((VFLGS$0 & 0x10) == 0 && loc$leftOn != null) {
                    loc$leftOn.setDefault();
                }
                return;
            case -15:
                if ((VFLGS$0 & 0x20) == 0 && loc$leftOff != null) {
                    loc$leftOff.setDefault();
                }
                return;
            case -14:
                if ((VFLGS$0 & 0x40) == 0 && loc$rightOn != null) {
                    loc$rightOn.setDefault();
                }
                return;
            case -13:
                if ((VFLGS$0 & 0x80) == 0 && loc$rightOff != null) {
                    loc$rightOff.setDefault();
                }
                return;
            case -12:
                if ((VFLGS$0 & 0x100) == 0 && loc$verticalTrack != null) {
                    loc$verticalTrack.setDefault();
                }
                return;
            case -11:
                if ((VFLGS$0 & 0x200) == 0 && loc$verticalThumb != null) {
                    loc$verticalThumb.setDefault();
                }
                return;
            case -10:
                if ((VFLGS$0 & 0x400) == 0 && loc$horizontalTrack != null) {
                    loc$horizontalTrack.setDefault();
                }
                return;
            case -9:
                if ((VFLGS$0 & 0x800) == 0 && loc$horizontalThumb != null) {
                    loc$horizontalThumb.setDefault();
                }
                return;
            // All three colors default to opaque black through their setters. The write lands in
            // the same variables that the ColorListeners registered in addTriggers$ watch.
            case -8:
                if ((VFLGS$0 & 0x1000) == 0) {
                    receiver$.set$color(Color.web("#000000"));
                }
                return;
            case -7:
                if ((VFLGS$0 & 0x2000) == 0) {
                    receiver$.set$selectionColor(Color.web("#000000"));
                }
                return;
            case -6:
                if ((VFLGS$0 & 0x4000) == 0) {
                    receiver$.set$selectionBackground(Color.web("#000000"));
                }
                return;
            // The boolean defaults also go through setters, which raise their bits. Only size has
            // a non-false default, 9.
            case -5:
                if ((VFLGS$0 & 0x8000) == 0) {
                    receiver$.set$bold(false);
                }
                return;
            case -4:
                if ((VFLGS$0 & 0x10000) == 0) {
                    receiver$.set$italic(false);
                }
                return;
            case -3:
                if ((VFLGS$0 & 0x20000) == 0) {
                    receiver$.set$serifs(false);
                }
                return;
            case -2:
                if ((VFLGS$0 & 0x40000) == 0) {
                    receiver$.set$monospaced(false);
                }
                return;
            case -1:
                if ((VFLGS$0 & 0x80000) == 0) {
                    receiver$.set$size(9.0F);
                }
                return;
            default:
                super.applyDefaults$(varNum$);
                return;
        }
    }

    /**
     * Returns the location for a slot, using the same offsets as applyDefaults$. For image and
     * component slots this creates the variable if needed, and for font slots it builds a new one
     * each time.
     */
    @Override
    public Location loc$(int varNum$) {
        switch (varNum$ - VCNT$) {
            case -20:
                return loc$upOn();
            case -19:
                return loc$upOff();
            case -18:
                return loc$downOn();
            case -17:
                return loc$downOff();
            case -16:
                return loc$leftOn();
            case -15:
                return loc$leftOff();
            case -14:
                return loc$rightOn();
            case -13:
                return loc$rightOff();
            case -12:
                return loc$verticalTrack();
            case -11:
                return loc$verticalThumb();
            case -10:
                return loc$horizontalTrack();
            case -9:
                return loc$horizontalThumb();
            case -8:
                return loc$color();
            case -7:
                return loc$selectionColor();
            case -6:
                return loc$selectionBackground();
            case -5:
                return loc$bold();
            case -4:
                return loc$italic();
            case -3:
                return loc$serifs();
            case -2:
                return loc$monospaced();
            case -1:
                return loc$size();
            default:
                return super.loc$(varNum$);
        }
    }

    /**
     * Triggers are added before defaults, so the color listeners are already registered when
     * applyDefaults$ writes the default colors. complete$ runs last.
     */
    @Override
    public void initialize$() {
        addTriggers$();
        applyDefaults$();
        complete$();
    }

    /**
     * Builds through the flag constructor, which only reaches TextField, and then runs the full
     * initialization.
     */
    public ArtTextField() {
        this(false);
        initialize$();
    }

    @Override
    public void addTriggers$() {
        super.addTriggers$();
        // The id passed to each listener selects its case in ColorListener.onChange: 0 foreground, 1
        // selected text, 2 selection background.
        loc$color().addChangeListener(new ArtTextField.ColorListener<>(0, this, null, null));
        loc$selectionColor().addChangeListener(new ArtTextField.ColorListener<>(1, this, null, null));
        loc$selectionBackground().addChangeListener(new ArtTextField.ColorListener<>(2, this, null, null));
    }

    /**
     * Passes the flag straight to TextField and does no initialization of its own. The no-arg
     * constructor calls initialize$ after this one returns.
     */
    public ArtTextField(boolean dummy) {
        super(dummy);
    }

    @Override
    public void userInit$() {
        // Runs TextField's own setup first. Each step below reads get$jTextArea() or
        // get$jScrollPane() again and is skipped when that value is null.
        super.userInit$();
        Border theBorder = new EmptyBorder(0, 0, 0, 0);
        if (get$jTextArea() != null) {
            get$jTextArea().setBorder(theBorder);
        }
        if (get$jTextArea() != null) {
            get$jTextArea().setOpaque(false);
        }
        // Alpha 0 makes the background fully transparent, matching the non-opaque text area.
        java.awt.Color awtColor = new java.awt.Color(0, 0, 0, 0);
        if (get$jTextArea() != null) {
            get$jTextArea().setBackground(awtColor);
        }

        // Converts the JavaFX color to AWT using its float channels in the range 0 to 1. A null
        // color becomes fully transparent black (0,0,0,0) rather than failing. Example: the opaque
        // black default gives (0,0,0,1).
        awtColor = new java.awt.Color(get$color() != null ? get$color().get$red() : 0.0F,
                get$color() != null ? get$color().get$green() : 0.0F,
                get$color() != null ? get$color().get$blue() : 0.0F,
                get$color() != null ? get$color().get$opacity() : 0.0F);
        if (get$jTextArea() != null) {
            get$jTextArea().setForeground(awtColor);
        }

        awtColor = new java.awt.Color(get$selectionColor() != null ? get$selectionColor().get$red() : 0.0F,
                get$selectionColor() != null ? get$selectionColor().get$green() : 0.0F,
                get$selectionColor() != null ? get$selectionColor().get$blue() : 0.0F,
                get$selectionColor() != null ? get$selectionColor().get$opacity() : 0.0F);
        if (get$jTextArea() != null) {
            get$jTextArea().setSelectedTextColor(awtColor);
        }

        awtColor = new java.awt.Color(get$selectionBackground() != null ? get$selectionBackground().get$red() : 0.0F,
                get$selectionBackground() != null ? get$selectionBackground().get$green() : 0.0F,
                get$selectionBackground() != null ? get$selectionBackground().get$blue() : 0.0F,
                get$selectionBackground() != null ? get$selectionBackground().get$opacity() : 0.0F);
        if (get$jTextArea() != null) {
            get$jTextArea().setSelectionColor(awtColor);
        }

        // The family is chosen with serif first, then monospaced, then SansSerif. The style adds
        // Font.BOLD (1) and Font.ITALIC (2) to PLAIN (0), so bold and italic together give 3.
        String fontName = "SansSerif";
        if (get$monospaced())
            fontName = "Monospaced";
        if (get$serifs())
            fontName = "Serif"; // trumps monospaced
        int fontStyle = Font.PLAIN;
        if (get$bold())
            fontStyle = fontStyle + Font.BOLD;
        if (get$italic())
            fontStyle = fontStyle + Font.ITALIC;
        // The float size is truncated, so both 9.0 and 9.7 give 9.
        Font font = new Font(fontName, fontStyle, (int) get$size());
        if (get$jTextArea() != null) {
            get$jTextArea().setFont(font);
        }

        // The viewport, pane and text area are made non-opaque and borderless, so only the text
        // and the supplied artwork are painted.
        JViewport viewPort = get$jScrollPane() != null ? get$jScrollPane().getViewport() : null;
        if (viewPort != null) {
            viewPort.setOpaque(false);
        }
        Border theViewBorder = new EmptyBorder(0, 0, 0, 0);
        if (get$jScrollPane() != null) {
            get$jScrollPane().setBorder(theViewBorder);
        }
        if (get$jScrollPane() != null) {
            get$jScrollPane().setViewportBorder(theViewBorder);
        }
        if (get$jScrollPane() != null) {
            get$jScrollPane().setOpaque(false);
        }
        if (get$jTextArea() != null) {
            get$jTextArea().setOpaque(false);
        }

        // Each of the four art components sits at CENTER of its own non-opaque BorderLayout panel,
        // so it fills whatever size the panel is given. The false argument turns off double
        // buffering.
        JPanel verticalThumbPanel = new JPanel(false);
        JPanel verticalTrackPanel = new JPanel(false);
        JPanel horizontalThumbPanel = new JPanel(false);
        JPanel horizontalTrackPanel = new JPanel(false);

        verticalThumbPanel.setOpaque(false);
        LayoutManager verticalThumbLayout = new BorderLayout();
        verticalThumbPanel.setLayout(verticalThumbLayout);
        // A null component is replaced through the setter, which also raises its bit, so the
        // substitute counts as an explicitly set value.
        if (get$verticalThumb() == null) {
            set$verticalThumb(new StandardLabel());
        }
        Component verticalThumbComponent = get$verticalThumb() != null ? get$verticalThumb().getJComponent() : null;
        Object verticalThumbConstraints = BorderLayout.CENTER;
        verticalThumbPanel.add(verticalThumbComponent, verticalThumbConstraints);

        verticalTrackPanel.setOpaque(false);
        LayoutManager verticalTrackLayout = new BorderLayout();
        verticalTrackPanel.setLayout(verticalTrackLayout);
        if (get$verticalTrack() == null)
            set$verticalTrack(new StandardLabel());
        Component verticalTrackComponent = get$verticalTrack() != null ? get$verticalTrack().getJComponent() : null;
        Object verticalTrackConstraints = BorderLayout.CENTER;
        verticalTrackPanel.add(verticalTrackComponent, verticalTrackConstraints);

        horizontalThumbPanel.setOpaque(false);
        LayoutManager horizontalThumbLayout = new BorderLayout();
        horizontalThumbPanel.setLayout(horizontalThumbLayout);
        if (get$horizontalThumb() == null)
            set$horizontalThumb(new StandardLabel());
        Component horizontalThumbComponent = get$horizontalThumb() != null ? get$horizontalThumb().getJComponent() : null;
        Object horizontalThumbConstraints = BorderLayout.CENTER;
        horizontalThumbPanel.add(horizontalThumbComponent, horizontalThumbConstraints);

        horizontalTrackPanel.setOpaque(false);
        LayoutManager horizontalTrackLayout = new BorderLayout();
        horizontalTrackPanel.setLayout(horizontalTrackLayout);
        if (get$horizontalTrack() == null)
            set$horizontalTrack(new StandardLabel());
        Component horizontalTrackComponent = get$horizontalTrack() != null ? get$horizontalTrack().getJComponent() : null;
        Object horizontalTrackConstraints = BorderLayout.CENTER;
        horizontalTrackPanel.add(horizontalTrackComponent, horizontalTrackConstraints);

        // Any arrow icon that is still null falls back to the same bundled image loaded through
        // ResourceLoader. Icons already set, by a caller or by a location default, are kept.
        if (get$upOn() == null)
            set$upOn(ResourceLoader.imageIcon("torvalio16.png"));
        if (get$upOff() == null)
            set$upOff(ResourceLoader.imageIcon("torvalio16.png"));
        if (get$downOn() == null)
            set$downOn(ResourceLoader.imageIcon("torvalio16.png"));
        if (get$downOff() == null)
            set$downOff(ResourceLoader.imageIcon("torvalio16.png"));
        if (get$leftOn() == null)
            set$leftOn(ResourceLoader.imageIcon("torvalio16.png"));
        if (get$leftOff() == null)
            set$leftOff(ResourceLoader.imageIcon("torvalio16.png"));
        if (get$rightOn() == null)
            set$rightOn(ResourceLoader.imageIcon("torvalio16.png"));
        if (get$rightOff() == null)
            set$rightOff(ResourceLoader.imageIcon("torvalio16.png"));

        // Hands GridTools the pane, the eight arrow icons and the four panels in this order: up,
        // down, left and right on/off pairs, then vertical track and thumb, then horizontal track
        // and thumb.
        GridTools.installScrollBars(get$jScrollPane(),
                                    get$upOn(), get$upOff(),
                                    get$downOn(), get$downOff(),
                                    get$leftOn(), get$leftOff(),
                                    get$rightOn(), get$rightOff(),
                                    verticalTrackPanel, verticalThumbPanel,
                                    horizontalTrackPanel, horizontalThumbPanel
                                    );

        // Fills the scroll pane's upper-right corner with an empty label.
        String corner = ScrollPaneConstants.UPPER_RIGHT_CORNER;
        Component filler = new JLabel("");

        if (get$jScrollPane() != null) {
            get$jScrollPane().setCorner(corner, filler);
        }
    }

    // Pushes color changes on to the wrapped Swing text area
    private static class ColorListener<T> extends SBECL<T> {
        /**
         * Nothing to compute; all the work happens in onChange.
         */
        public void compute() {}

        /**
         * Ignores the old and new values it is passed and rereads the current color from the
         * ArtTextField held in arg$0. The conversion matches userInit$, with null mapping to
         * transparent black. Ids other than 0, 1 and 2 go to the superclass.
         */
        @Override
        public void onChange(T $oldValue, T $newValue) {
            switch (id) {
                case 0:
                    {
                        // arg$0 is the field that addTriggers$ passed as this.
                        ArtTextField receiver$ = (ArtTextField) arg$0;
                        java.awt.Color awtColor = new java.awt.Color(receiver$.get$color() != null
                                ? receiver$.get$color().get$red() : 0.0F,
                                receiver$.get$color() != null ? receiver$.get$color().get$green() : 0.0F,
                                receiver$.get$color() != null ? receiver$.get$color().get$blue() : 0.0F,
                                receiver$.get$color() != null ? receiver$.get$color().get$opacity() : 0.0F);
                        // The update is skipped when the field has no text area.
                        if (receiver$.get$jTextArea() != null) {
                            receiver$.get$jTextArea().setForeground(awtColor);
                        }
                        break;
                    }
                case 1:
                    {
                        ArtTextField receiver$ = (ArtTextField) arg$0;
                        // Id 1 updates the color of text drawn inside a selection.
                        java.awt.Color awtColor = new java.awt.Color(receiver$.get$selectionColor() != null
                                ? receiver$.get$selectionColor().get$red() : 0.0F,
                                receiver$.get$selectionColor() != null ? receiver$.get$selectionColor().get$green()
                                : 0.0F,
                                receiver$.get$selectionColor() != null ? receiver$.get$selectionColor().get$blue()
                                : 0.0F,
                                receiver$.get$selectionColor() != null ? receiver$.get$selectionColor().get$opacity()
                                : 0.0F);
                        if (receiver$.get$jTextArea() != null) {
                            receiver$.get$jTextArea().setSelectedTextColor(awtColor);
                        }
                        break;
                    }
                case 2:
                    {
                        ArtTextField receiver$ = (ArtTextField) arg$0;
                        // Id 2 updates the highlight drawn behind selected text.
                        java.awt.Color awtColor = new java.awt.Color(receiver$.get$selectionBackground() != null
                                ? receiver$.get$selectionBackground().get$red() : 0.0F,
                                receiver$.get$selectionBackground() != null
                                ? receiver$.get$selectionBackground().get$green() : 0.0F,
                                receiver$.get$selectionBackground() != null
                                ? receiver$.get$selectionBackground().get$blue() : 0.0F,
                                receiver$.get$selectionBackground() != null
                                ? receiver$.get$selectionBackground().get$opacity() : 0.0F);
                        if (receiver$.get$jTextArea() != null) {
                            receiver$.get$jTextArea().setSelectionColor(awtColor);
                        }
                        break;
                    }
                default:
                    super.onChange($oldValue, $newValue);
                    break;
            }
        }

        /**
         * Private, so listeners are made only inside ArtTextField; the three calls in addTriggers$
         * pass null for both arg$1 and moreArgs.
         */
        private ColorListener(int id, Object arg$0, Object arg$1, Object[] moreArgs) {
            super(id, arg$0, arg$1, moreArgs);
        }
    }
}
