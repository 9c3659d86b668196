/*
 * Extends a string input field with appearance attributes: text color, selected-text color,
 * selection background, and a font chosen by bold, italic, serifs, monospaced and size. The eight
 * attributes take the last eight slots after StringField's. Each setter marks a bit in flags, so
 * applyDefaults$ fills only the slots the caller left unset. userInit$ removes the Swing text
 * field's border and background, then copies the colors and a built Font onto it. After that only
 * the three colors stay live: ColorListener instances added in addTriggers$ recolor the text field
 * when a color changes, while the font attributes are read only in userInit$.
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

import java.awt.Font;

import javafx.scene.paint.Color;

import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

@Public
public class ArtStringField extends StringField implements FXObject {

    /**
     * Holds -1 until VCNT$() first runs; the check against -1 there makes the count and the
     * offsets get computed only once.
     */
    public static int VCNT$ = -1;

    /**
     * VCNT$() overwrites all eight offsets so they sit after the superclass slots. For example, if
     * StringField.VCNT$() returns 12, color becomes 12 and size becomes 19.
     */
    public static int VOFF$color = 0;

    public static int VOFF$selectionColor = 1;

    public static int VOFF$selectionBackground = 2;

    public static int VOFF$bold = 3;

    public static int VOFF$italic = 4;

    public static int VOFF$serifs = 5;

    public static int VOFF$monospaced = 6;

    public static int VOFF$size = 7;
    /**
     * Holds one bit per attribute, in offset order: 1 color, 2 selectionColor, 4
     * selectionBackground, 8 bold, 16 italic, 32 serifs, 64 monospaced, 128 size. A set bit means
     * the attribute was assigned, so applyDefaults$ must not overwrite it.
     */
    int flags = 0;

    @Public
    @SourceName("color")
    public ObjectVariable<Color> loc$color = ObjectVariable.make();

    @Public
    public Color get$color() {
        return loc$color.get();
    }

    @Public
    public Color set$color(Color value) {
        // The bit is marked before storing, so a later applyDefaults$ leaves this explicitly set
        // color alone.
        flags |= 1;
        return loc$color.set(value);
    }

    @Public
    public ObjectVariable<Color> loc$color() {
        return loc$color;
    }

    @Public
    @SourceName("selectionColor")
    public ObjectVariable<Color> loc$selectionColor = ObjectVariable.make();

    @Public
    public Color get$selectionColor() {
        return loc$selectionColor.get();
    }

    @Public
    public Color set$selectionColor(Color value) {
        flags |= 2;
        return loc$selectionColor.set(value);
    }

    @Public
    public ObjectVariable<Color> loc$selectionColor() {
        return loc$selectionColor;
    }

    @Public
    @SourceName("selectionBackground")
    public ObjectVariable<Color> loc$selectionBackground = ObjectVariable.make();

    @Public
    public Color get$selectionBackground() {
        return loc$selectionBackground.get();
    }

    @Public
    public Color set$selectionBackground(Color value) {
        flags |= 4;
        return loc$selectionBackground.set(value);
    }

    @Public
    public ObjectVariable<Color> loc$selectionBackground() {
        return loc$selectionBackground;
    }

    @ScriptPrivate
    @PublicInitable
    @SourceName("bold")
    public boolean $bold = false;

    @ScriptPrivate
    @PublicInitable
    public boolean get$bold() {
        return $bold;
    }

    @ScriptPrivate
    @PublicInitable
    public boolean set$bold(boolean value) {
        flags |= 8;
        $bold = value;
        return value;
    }

    @ScriptPrivate
    @PublicInitable
    public BooleanVariable loc$bold() {
        // Calls BooleanVariable.make with the current value on each request instead of returning a
        // held variable; italic, serifs, monospaced and size follow the same pattern.
        return BooleanVariable.make($bold);
    }

    @ScriptPrivate
    @PublicInitable
    @SourceName("italic")
    public boolean $italic = false;

    @ScriptPrivate
    @PublicInitable
    public boolean get$italic() {
        return $italic;
    }

    @ScriptPrivate
    @PublicInitable
    public boolean set$italic(boolean value) {
        flags |= 16;
        $italic = value;
        return value;
    }

    @ScriptPrivate
    @PublicInitable
    public BooleanVariable loc$italic() {
        return BooleanVariable.make($italic);
    }

    @ScriptPrivate
    @PublicInitable
    @SourceName("serifs")
    public boolean $serifs = false;

    @ScriptPrivate
    @PublicInitable
    public boolean get$serifs() {
        return $serifs;
    }

    @ScriptPrivate
    @PublicInitable
    public boolean set$serifs(boolean value) {
        flags |= 32;
        $serifs = value;
        return value;
    }

    @ScriptPrivate
    @PublicInitable
    public BooleanVariable loc$serifs() {
        return BooleanVariable.make($serifs);
    }

    @ScriptPrivate
    @PublicInitable
    @SourceName("monospaced")
    public boolean $monospaced = false;

    @ScriptPrivate
    @PublicInitable
    public boolean get$monospaced() {
        return $monospaced;
    }

    @ScriptPrivate
    @PublicInitable
    public boolean set$monospaced(boolean value) {
        flags |= 64;
        $monospaced = value;
        return value;
    }

    @ScriptPrivate
    @PublicInitable
    public BooleanVariable loc$monospaced() {
        return BooleanVariable.make($monospaced);
    }

    @ScriptPrivate
    @PublicInitable
    @SourceName("size")
    public float $size = 0.0F;

    @ScriptPrivate
    @PublicInitable
    public float get$size() {
        return $size;
    }

    @ScriptPrivate
    @PublicInitable
    public float set$size(float value) {
        flags |= 128;
        $size = value;
        return value;
    }

    @ScriptPrivate
    @PublicInitable
    public FloatVariable loc$size() {
        return FloatVariable.make($size);
    }

    /**
     * Adds eight to the superclass count, then places the eight offsets at the top of that range
     * in declaration order, with color lowest and size highest.
     */
    public static int VCNT$() {
        if (VCNT$ == -1) {
            VCNT$ = StringField.VCNT$() + 8;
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

    @Override
    public int count$() {
        return VCNT$();
    }

    @Override
    public boolean isInitialized$(int varNum) {
        // Converts a global slot number to this class's bit index. For example, with VCNT$ at 20,
        // slot 12 gives bit 0 (color) and slot 19 gives bit 7 (size). A negative result means the
        // slot belongs to the superclass.
        int varBitNum = varNum - (VCNT$ - 8);
        if (varBitNum < 0) {
            return super.isInitialized$(varNum);
        }
        // Masking to 0..31 keeps the shift within an int; only bits 0..7 are ever set by this
        // class.
        int varBit = (varBitNum & 31);
        int varWord = this.flags;
        return (varWord & (1 << varBit)) != 0;
    }

    @Override
    public void applyDefaults$(int varNum) {
        final ArtStringField self = this;
        // Relative offsets -8..-1 are this class's attributes in declaration order; any other
        // offset is handed to the superclass.
        switch (varNum - VCNT$) {
            default:
                super.applyDefaults$(varNum);
                break;
            case -8:
                if ((flags & 1) == 0) {
                    // All three colors default to opaque black unless a caller already set them.
                    self.set$color(Color.web("#000000"));
                }
                break;
            case -7:
                if ((flags & 2) == 0) {
                    self.set$selectionColor(Color.web("#000000"));
                }
                break;
            case -6:
                if ((flags & 4) == 0) {
                    self.set$selectionBackground(Color.web("#000000"));
                }
                break;
            case -5:
                if ((flags & 8) == 0) {
                    self.set$bold(false);
                }
                break;
            case -4:
                if ((flags & 16) == 0) {
                    self.set$italic(false);
                }
                break;
            case -3:
                if ((flags & 32) == 0) {
                    self.set$serifs(false);
                }
                break;
            case -2:
                if ((flags & 64) == 0) {
                    self.set$monospaced(false);
                }
                break;
            case -1:
                if ((flags & 128) == 0) {
                    // The font size defaults to 9; userInit$ later truncates it to an int point
                    // size.
                    self.set$size(9.0F);
                }
                break;
        }
    }

    @Override
    public Location loc$(int offset) {
        // Uses the same relative mapping as applyDefaults$. The bold, italic, serifs, monospaced
        // and size slots yield a variable made from their current value.
        switch (offset - VCNT$) {
            default:
                return super.loc$(offset);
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
        }
    }

    @Override
    public void initialize$() {
        // Triggers are added before defaults, so the color listeners already exist when the
        // default colors are assigned. Each listener skips its update while get$jTextField() is
        // null.
        addTriggers$();
        applyDefaults$();
        complete$();
    }

    public ArtStringField() {
        // Runs the dummy constructor first, then the full initialize$ sequence.
        this(false);
        initialize$();
    }

    @Override
    public void addTriggers$() {
        super.addTriggers$();
        // listener ids: 0 = color, 1 = selectionColor, 2 = selectionBackground
        loc$color().addChangeListener(new ColorListener<Color>(0, this, null, null));
        loc$selectionColor().addChangeListener(new ColorListener<Color>(1, this, null, null));
        loc$selectionBackground().addChangeListener(new ColorListener<Color>(2, this, null, null));
    }

    /**
     * Only passes the flag to the superclass and does not call initialize$, so whoever uses this
     * constructor must run the initialization steps itself.
     */
    public ArtStringField(final boolean dummy) {
        super(dummy);
    }

    @Override
    public void userInit$() {
        // The superclass runs first. Every later step null-checks get$jTextField(), because the
        // text field comes from the superclass.
        super.userInit$();
        Font font = null;
        int fontStyle = 0;
        String fontName = "";
        // Zero insets on every side, so the text sits flush with the component's edges.
        Border border = new EmptyBorder(0, 0, 0, 0);
        if (get$jTextField() != null) {
            get$jTextField().setBorder(border);
        }
        if (get$jTextField() != null) {
            get$jTextField().setOpaque(false);
        }
        // An alpha of 0, together with setOpaque(false), lets whatever is behind the field show
        // through.
        java.awt.Color background = new java.awt.Color(0, 0, 0, 0);
        if (get$jTextField() != null) {
            get$jTextField().setBackground(background);
        }
        // JavaFX color channels and opacity are floats in 0..1, which matches the float
        // java.awt.Color constructor. A null color maps to 0,0,0,0, which is fully transparent.
        java.awt.Color foreground = new java.awt.Color((get$color() != null ? get$color().get$red() : 0.0F), (get$color() != null ? get$color().get$green() : 0.0F), (get$color() != null ? get$color().get$blue() : 0.0F), (get$color() != null ? get$color().get$opacity() : 0.0F));
        if (get$jTextField() != null) {
            get$jTextField().setForeground(foreground);
        }
        java.awt.Color selectedText = new java.awt.Color((get$selectionColor() != null ? get$selectionColor().get$red() : 0.0F), (get$selectionColor() != null ? get$selectionColor().get$green() : 0.0F), (get$selectionColor() != null ? get$selectionColor().get$blue() : 0.0F), (get$selectionColor() != null ? get$selectionColor().get$opacity() : 0.0F));
        if (get$jTextField() != null) {
            get$jTextField().setSelectedTextColor(selectedText);
        }
        java.awt.Color selection = new java.awt.Color((get$selectionBackground() != null ? get$selectionBackground().get$red() : 0.0F), (get$selectionBackground() != null ? get$selectionBackground().get$green() : 0.0F), (get$selectionBackground() != null ? get$selectionBackground().get$blue() : 0.0F), (get$selectionBackground() != null ? get$selectionBackground().get$opacity() : 0.0F));
        if (get$jTextField() != null) {
            get$jTextField().setSelectionColor(selection);
        }
        // Serifs takes precedence over monospaced, which takes precedence over the SansSerif
        // fallback, because each later check overwrites the name. With both flags true, the name
        // is Serif.
        fontName = "SansSerif";
        if (get$monospaced()) {
            fontName = "Monospaced";
        }
        if (get$serifs()) {
            fontName = "Serif";
        }
        fontStyle = 0;
        // Adding one adds Font.BOLD, whose value is 1. If italic (Font.ITALIC, value 2) is also
        // true, the style becomes 3, which is bold italic.
        if (get$bold()) {
            fontStyle++;
        }
        if (get$italic()) {
            fontStyle += Font.ITALIC;
        }
        // The float size is truncated to an int point size; for example, 9.7 becomes 9.
        font = new Font(fontName, fontStyle, (int) get$size());
        if (get$jTextField() != null) {
            get$jTextField().setFont(font);
        }
    }

    /**
     * A change listener whose id selects which color attribute to re-apply; arg$0 is the owning
     * ArtStringField. Each case repeats the color conversion done in userInit$.
     */
    private static class ColorListener<T> extends SBECL<T> {

        /**
         * Left empty because this listener only reacts to change notifications.
         */
        public void compute() {
        }

        @Override
        public void onChange(T oldValue, T newValue) {
            switch (id) {
                default:
                    // Ids other than 0, 1 and 2 fall back to the base class behaviour.
                    super.onChange(oldValue, newValue);
                    break;
                case 0:
                    {
                        ArtStringField self = (ArtStringField) arg$0;
                        {
                            java.awt.Color foreground = new java.awt.Color((self.get$color() != null ? self.get$color().get$red() : 0.0F), (self.get$color() != null ? self.get$color().get$green() : 0.0F), (self.get$color() != null ? self.get$color().get$blue() : 0.0F), (self.get$color() != null ? self.get$color().get$opacity() : 0.0F));
                            if (self.get$jTextField() != null) {
                                self.get$jTextField().setForeground(foreground);
                            }
                        }
                    }
                    break;
                case 1:
                    {
                        ArtStringField self = (ArtStringField) arg$0;
                        {
                            java.awt.Color selectedText = new java.awt.Color((self.get$selectionColor() != null ? self.get$selectionColor().get$red() : 0.0F), (self.get$selectionColor() != null ? self.get$selectionColor().get$green() : 0.0F), (self.get$selectionColor() != null ? self.get$selectionColor().get$blue() : 0.0F), (self.get$selectionColor() != null ? self.get$selectionColor().get$opacity() : 0.0F));
                            if (self.get$jTextField() != null) {
                                self.get$jTextField().setSelectedTextColor(selectedText);
                            }
                        }
                    }
                    break;
                case 2:
                    {
                        ArtStringField self = (ArtStringField) arg$0;
                        {
                            java.awt.Color selection = new java.awt.Color((self.get$selectionBackground() != null ? self.get$selectionBackground().get$red() : 0.0F), (self.get$selectionBackground() != null ? self.get$selectionBackground().get$green() : 0.0F), (self.get$selectionBackground() != null ? self.get$selectionBackground().get$blue() : 0.0F), (self.get$selectionBackground() != null ? self.get$selectionBackground().get$opacity() : 0.0F));
                            if (self.get$jTextField() != null) {
                                self.get$jTextField().setSelectionColor(selection);
                            }
                        }
                    }
                    break;
            }
        }

        /**
         * Private, so only addTriggers$ creates these listeners, and it passes null for arg$1 and
         * moreArgs.
         */
        private ColorListener(int id, final Object arg$0, final Object arg$1, final Object[] moreArgs) {
            super(id, arg$0, arg$1, moreArgs);
        }
    }
}
