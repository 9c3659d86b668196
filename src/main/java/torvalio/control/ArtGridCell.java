/*
 * Wraps a Swing label as a grid cell component whose text, icon, orientation, colours and font
 * come from observable variables. Each variable has a getter, a setter and a location accessor,
 * and every setter records the assignment in a bit flag word that applyDefaults$ checks, so only
 * unassigned variables receive defaults. Construction runs addTriggers$, which attaches change
 * listeners to five locations, then defaults, then completion, and userInit$ builds the inner
 * label subclass and pushes the current values onto it. After that, the listeners keep icon, text,
 * orientation and both normal colours in sync. change() sets the text and picks normal or selected
 * colours, and gather() exports the text into a DataTree.
 */
package torvalio.control;

import com.sun.javafx.runtime.FXBase;
import com.sun.javafx.runtime.FXObject;
import com.sun.javafx.runtime.annotation.Protected;
import com.sun.javafx.runtime.annotation.Public;
import com.sun.javafx.runtime.annotation.PublicInitable;
import com.sun.javafx.runtime.annotation.ScriptPrivate;
import com.sun.javafx.runtime.annotation.SourceName;
import com.sun.javafx.runtime.annotation.Static;
import com.sun.javafx.runtime.location.BooleanVariable;
import com.sun.javafx.runtime.location.FloatVariable;
import com.sun.javafx.runtime.location.Location;
import com.sun.javafx.runtime.location.ObjectVariable;
import com.sun.javafx.runtime.location.SBECL;

import torvalio.data.DataTree;
import torvalio.interop.UIComponent;

import java.awt.ComponentOrientation;
import java.awt.Font;

import javafx.scene.paint.Color;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.SwingConstants;

@Public
public class ArtGridCell extends UIComponent implements FXObject, ArtGridCellValue {
    /**
     * Holds -1 until VCNT$() computes the total variable count, including the superclass's
     * variables.
     */
    public static int VCNT$ = -1;
    /**
     * These starting offsets 0..12 are only placeholders. VCNT$() rewrites them to absolute
     * positions that come after the superclass's variables.
     */
    public static int VOFF$jLabel = 0;
    public static int VOFF$icon = 1;
    public static int VOFF$text = 2;
    public static int VOFF$leftToRight = 3;
    public static int VOFF$color = 4;
    public static int VOFF$background = 5;
    public static int VOFF$selectedColor = 6;
    public static int VOFF$selectedBackground = 7;
    public static int VOFF$bold = 8;
    public static int VOFF$italic = 9;
    public static int VOFF$serifs = 10;
    public static int VOFF$monospaced = 11;
    public static int VOFF$size = 12;
    // One bit per variable, set once the variable has been assigned
    int VFLGS$0 = 0;
    /**
     * Plain storage for the label until loc$jLabel() creates a location. From then on, the getter
     * and setter go through that location instead.
     */
    @Protected
    @SourceName("jLabel")
    public ArtGridLabel $jLabel = null;
    @Protected
    @SourceName("jLabel")
    public ObjectVariable<ArtGridLabel> loc$jLabel;
    /**
     * Icon, text, leftToRight, color and background get their locations eagerly, because
     * addTriggers$ attaches listeners to them.
     */
    @Public
    @SourceName("icon")
    public ObjectVariable<Icon> loc$icon = ObjectVariable.make();
    @Public
    @SourceName("text")
    public ObjectVariable<String> loc$text = ObjectVariable.makeWithDefault("");
    @Public
    @SourceName("leftToRight")
    public BooleanVariable loc$leftToRight = BooleanVariable.make();
    @Public
    @SourceName("color")
    public ObjectVariable<Color> loc$color = ObjectVariable.make();
    @Public
    @SourceName("background")
    public ObjectVariable<Color> loc$background = ObjectVariable.make();
    /**
     * Uses the same lazy pattern as jLabel: the field is read only while loc$selectedColor is
     * still null.
     */
    @Public
    @SourceName("selectedColor")
    public Color $selectedColor = null;
    @Public
    @SourceName("selectedColor")
    public ObjectVariable<Color> loc$selectedColor;
    @Public
    @SourceName("selectedBackground")
    public Color $selectedBackground = null;
    @Public
    @SourceName("selectedBackground")
    public ObjectVariable<Color> loc$selectedBackground;
    /**
     * The font variables are plain fields with no location. userInit$ reads them once to build the
     * label's font.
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
    @PublicInitable
    @ScriptPrivate
    @SourceName("size")
    public float $size = 0.0F;
    /**
     * Filled by the static initializer of the CellLabel class inside userInit$.
     * GETMAP$ArtGridLabel$anon6() returns it.
     */
    static short[] MAP$ArtGridLabel$anon6;

    /**
     * Runs the full sequence: addTriggers$, then applyDefaults$, then complete$.
     */
    public ArtGridCell() {
        this(false);
        initialize$();
    }

    /**
     * Skips initialize$. A caller using this constructor must run addTriggers$, applyDefaults$ and
     * complete$ itself, as userInit$ does for CellLabel.
     */
    public ArtGridCell(boolean dummy) {
        super(dummy);
    }
    
    @Override
    @Public
    public boolean highlight(final String s) {
        // This cell never reports a highlight match, whatever the search string.
        return false;
    }
    
    @Override
    @Public
    public DataTree gather() {
        // The tree's steps are run by hand: triggers, then per-variable defaults, then complete$.
        // This lets the name variable be set explicitly while every other index takes its default.
        DataTree tree = new DataTree(true);
        tree.addTriggers$();
        int count = tree.count$();
        int nameOffset = DataTree.VOFF$name;
        for (int i = 0; i < count; i++) {
            if (i == nameOffset) {
                tree.set$name("StandardLabel");
            } else {
                tree.applyDefaults$(i);
            }
        }
        tree.complete$();
        DataTree me = tree;
        // Each step guards against null, so when there is no "text" node or no string data, the
        // tree comes back without the cell's text.
        DataTree textNode = me != null ? me.node("text") : null;
        DataTree.StringData textData = textNode != null ? textNode.asString("") : null;
        if (textData != null) {
            textData.set$value(get$text());
        }
        return me;
    }
    
    @Public
    public void change(final String userValue, final boolean isSelected, final int row, final int col) {
        // A null value becomes an empty string before it reaches set$text.
        String value = userValue;
        if (value == null) {
            value = "";
        }
        set$text(value);
        if (isSelected) {
            // Each channel falls back to 0 when selectedColor is null. A null colour therefore
            // becomes a fully transparent java.awt.Color(0,0,0,0).
            java.awt.Color color = new java.awt.Color((get$selectedColor() != null ? get$selectedColor().get$red():0.0F), (get$selectedColor() != null ? get$selectedColor().get$green():0.0F), (get$selectedColor() != null ? get$selectedColor().get$blue():0.0F), (get$selectedColor() != null ? get$selectedColor().get$opacity():0.0F));
            
            if (get$jLabel() != null) {
                get$jLabel().setForeground(color);
            }
            
            java.awt.Color background = new java.awt.Color((get$selectedBackground() != null ? get$selectedBackground().get$red():0.0F), (get$selectedBackground() != null ? get$selectedBackground().get$green():0.0F), (get$selectedBackground() != null ? get$selectedBackground().get$blue():0.0F), (get$selectedBackground() != null ? get$selectedBackground().get$opacity():0.0F));
            
            if (get$jLabel() != null) {
                get$jLabel().setBackground(background);
            }
        } else {
            // When not selected, the plain color and background are used, with the same fallback
            // to all-zero components when they are null.
            java.awt.Color color = new java.awt.Color((get$color() != null ? get$color().get$red():0.0F), (get$color() != null ? get$color().get$green():0.0F), (get$color() != null ? get$color().get$blue():0.0F), (get$color() != null ? get$color().get$opacity():0.0F));
            
            if (get$jLabel() != null) {
                get$jLabel().setForeground(color);
            }
            
            java.awt.Color background = new java.awt.Color((get$background() != null ? get$background().get$red():0.0F), (get$background() != null ? get$background().get$green():0.0F), (get$background() != null ? get$background().get$blue():0.0F), (get$background() != null ? get$background().get$opacity():0.0F));
            
            if (get$jLabel() != null) {
                get$jLabel().setBackground(background);
            }
        }
    }
    
    @Override
    @Public
    public JComponent getJComponent() {
        // Returns null until userInit$ has stored the label.
        return get$jLabel();
    }

    /**
     * For example, if UIComponent.VCNT$() returns 20, VCNT$ becomes 33, jLabel sits at 20 and size
     * at 32. The result is computed once and then reused.
     */
    public static int VCNT$() {
        if (VCNT$ == -1) {
            VCNT$ = UIComponent.VCNT$() + 13;
            VOFF$jLabel = VCNT$ - 13;
            VOFF$icon = VCNT$ - 12;
            VOFF$text = VCNT$ - 11;
            VOFF$leftToRight = VCNT$ - 10;
            VOFF$color = VCNT$ - 9;
            VOFF$background = VCNT$ - 8;
            VOFF$selectedColor = VCNT$ - 7;
            VOFF$selectedBackground = VCNT$ - 6;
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

    @Protected
    public ArtGridLabel get$jLabel() {
        // Once a location exists, it is the source of truth and $jLabel is no longer read.
        if (loc$jLabel != null) {
            return loc$jLabel.get();
        }
        return $jLabel;
    }
    
    @Protected
    public ArtGridLabel set$jLabel(final ArtGridLabel value) {
        // The bit is set even when value is null, so a later applyDefaults$ leaves jLabel alone.
        VFLGS$0 |= 1;
        if (loc$jLabel != null) {
            return loc$jLabel.set(value);
        }
        $jLabel = value;
        return value;
    }

    @Protected
    public ObjectVariable<ArtGridLabel> loc$jLabel() {
        // Creates the location lazily, seeded with the current field value, so nothing assigned
        // earlier is lost.
        if (loc$jLabel == null) {
            loc$jLabel = ObjectVariable.make($jLabel);
        }
        return loc$jLabel;
    }
    
    @Public
    public Icon get$icon() {
        return loc$icon.get();
    }
    
    @Public
    public Icon set$icon(final Icon value) {
        VFLGS$0 |= 2;
        return loc$icon.set(value);
    }
    
    @Public
    public ObjectVariable<Icon> loc$icon() {
        return loc$icon;
    }
    
    @Public
    public String get$text() {
        return loc$text.get();
    }
    
    @Public
    public String set$text(final String value) {
        // Bit 4 is the third flag. It matches localNum 2 in isInitialized$.
        VFLGS$0 |= 4;
        return loc$text.set(value);
    }
    
    @Public
    public ObjectVariable<String> loc$text() {
        return loc$text;
    }
    
    @Public
    public boolean get$leftToRight() {
        return loc$leftToRight.getAsBoolean();
    }
    
    @Public
    public boolean set$leftToRight(final boolean value) {
        VFLGS$0 |= 8;
        return loc$leftToRight.setAsBoolean(value);
    }
    
    @Public
    public BooleanVariable loc$leftToRight() {
        return loc$leftToRight;
    }
    
    @Public
    public Color get$color() {
        return loc$color.get();
    }
    
    @Public
    public Color set$color(final Color value) {
        VFLGS$0 |= 0x10;
        return loc$color.set(value);
    }
    
    @Public
    public ObjectVariable<Color> loc$color() {
        return loc$color;
    }
    
    @Public
    public Color get$background() {
        return loc$background.get();
    }
    
    @Public
    public Color set$background(final Color value) {
        VFLGS$0 |= 0x20;
        return loc$background.set(value);
    }
    
    @Public
    public ObjectVariable<Color> loc$background() {
        return loc$background;
    }

    @Public
    public Color get$selectedColor() {
        if (loc$selectedColor != null) {
            return loc$selectedColor.get();
        }
        return $selectedColor;
    }

    @Public
    public Color set$selectedColor(final Color value) {
        // Bit 0x40 corresponds to localNum 6, the seventh of this class's variables.
        VFLGS$0 |= 0x40;
        if (loc$selectedColor != null) {
            return loc$selectedColor.set(value);
        }
        $selectedColor = value;
        return value;
    }

    @Public
    public ObjectVariable<Color> loc$selectedColor() {
        // Same lazy creation as loc$jLabel(). After this call, get$selectedColor reads only the
        // location.
        if (loc$selectedColor == null) {
            loc$selectedColor = ObjectVariable.make($selectedColor);
        }
        return loc$selectedColor;
    }

    @Public
    public Color get$selectedBackground() {
        if (loc$selectedBackground != null) {
            return loc$selectedBackground.get();
        }
        return $selectedBackground;
    }

    @Public
    public Color set$selectedBackground(final Color value) {
        VFLGS$0 |= 0x80;
        if (loc$selectedBackground != null) {
            return loc$selectedBackground.set(value);
        }
        $selectedBackground = value;
        return value;
    }

    @Public
    public ObjectVariable<Color> loc$selectedBackground() {
        if (loc$selectedBackground == null) {
            loc$selectedBackground = ObjectVariable.make($selectedBackground);
        }
        return loc$selectedBackground;
    }
    
    @PublicInitable
    @ScriptPrivate
    public boolean get$bold() {
        return $bold;
    }
    
    @PublicInitable
    @ScriptPrivate
    public boolean set$bold(final boolean value) {
        VFLGS$0 |= 0x100;
        $bold = value;
        return value;
    }

    @PublicInitable
    @ScriptPrivate
    public BooleanVariable loc$bold() {
        // Builds a new location from the current $bold on every call. loc$selectedColor() caches
        // its location; this one does not.
        return BooleanVariable.make($bold);
    }
    
    @PublicInitable
    @ScriptPrivate
    public boolean get$italic() {
        return $italic;
    }
    
    @PublicInitable
    @ScriptPrivate
    public boolean set$italic(final boolean value) {
        VFLGS$0 |= 0x200;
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
    public boolean set$serifs(final boolean value) {
        VFLGS$0 |= 0x400;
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
    public boolean set$monospaced(final boolean value) {
        VFLGS$0 |= 0x800;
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
    public float set$size(final float value) {
        // Bit 0x1000 is the thirteenth and last flag, for localNum 12.
        VFLGS$0 |= 0x1000;
        $size = value;
        return value;
    }

    @PublicInitable
    @ScriptPrivate
    public FloatVariable loc$size() {
        return FloatVariable.make($size);
    }

    @Override
    public boolean isInitialized$(int varNum$) {
        // Converts an absolute index to one of this class's own indices. For example, with VCNT$
        // 33, varNum 22 (text) gives localNum 2, which tests bit 4, the bit set$text sets.
        int localNum = varNum$ - (VCNT$ - 13);
        if (localNum < 0) {
            // Negative local numbers belong to the superclass, so the check is handed up to it.
            return super.isInitialized$(varNum$);
        }
        // Masking with 0x1f keeps the shift inside the 32-bit word. All 13 variables fit in
        // VFLGS$0.
        int bit = localNum & 0x1f;
        int word = VFLGS$0;
        return (word & 1 << bit) != 0;
    }

    @Override
    public void applyDefaults$(int varNum$) {
        // Offsets run from -13 for jLabel to -1 for size. For example, with VCNT$ 33, index 27
        // gives -6, which is selectedBackground.
        switch (varNum$ - VCNT$) {
            case -13:
                // jLabel has no default value. Only an existing location is reset, and only if the
                // variable was never assigned.
                if ((VFLGS$0 & 1) == 0 && loc$jLabel != null) {
                    loc$jLabel.setDefault();
                }
                return;
            case -12:
                if ((VFLGS$0 & 2) == 0) {
                    loc$icon.setDefault();
                }
                return;
            case -11:
                if ((VFLGS$0 & 4) == 0) {
                    set$text("");
                }
                return;
            case -10:
                if ((VFLGS$0 & 8) == 0) {
                    set$leftToRight(true);
                }
                return;
            case -9:
                if ((VFLGS$0 & 0x10) == 0) {
                    // The default foreground is opaque #000000.
                    set$color(Color.web("#000000"));
                }
                return;
            case -8:
                if ((VFLGS$0 & 0x20) == 0) {
                    // The default background is #000000 at 0.01 opacity, which is almost fully
                    // transparent.
                    set$background(Color.web("#000000", 0.01F));
                }
                return;
            case -7:
                if ((VFLGS$0 & 0x40) == 0) {
                    // Selected rows default to #ffffff text on a #000000 background.
                    set$selectedColor(Color.web("#ffffff"));
                }
                return;
            case -6:
                if ((VFLGS$0 & 0x80) == 0) {
                    set$selectedBackground(Color.web("#000000"));
                }
                return;
            case -5:
                if ((VFLGS$0 & 0x100) == 0) {
                    set$bold(false);
                }
                return;
            case -4:
                if ((VFLGS$0 & 0x200) == 0) {
                    set$italic(false);
                }
                return;
            case -3:
                if ((VFLGS$0 & 0x400) == 0) {
                    set$serifs(false);
                }
                return;
            case -2:
                if ((VFLGS$0 & 0x800) == 0) {
                    set$monospaced(false);
                }
                return;
            case -1:
                if ((VFLGS$0 & 0x1000) == 0) {
                    // The default font size is 9. userInit$ casts it to an int point size.
                    set$size(9.0F);
                }
                return;
            default:
                super.applyDefaults$(varNum$);
                return;
        }
    }

    @Override
    public Location loc$(int varNum$) {
        // Uses the same offset numbering as applyDefaults$. Any index below this class's block
        // goes to the superclass.
        switch (varNum$ - VCNT$) {
            case -13:
                return loc$jLabel();
            case -12:
                return loc$icon();
            case -11:
                return loc$text();
            case -10:
                return loc$leftToRight();
            case -9:
                return loc$color();
            case -8:
                return loc$background();
            case -7:
                return loc$selectedColor();
            case -6:
                return loc$selectedBackground();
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

    public static short[] GETMAP$ArtGridLabel$anon6() {
        return MAP$ArtGridLabel$anon6;
    }

    @Override
    public void initialize$() {
        // Triggers come first, so the default values set next already pass through the listeners.
        // Those listeners skip their work while jLabel is still null.
        addTriggers$();
        applyDefaults$();
        complete$();
    }

    @Override
    public void addTriggers$() {
        super.addTriggers$();
        // The first argument is the id that _SBECL switches on: 0 icon, 1 text, 2 leftToRight, 3
        // color, 4 background. selectedColor, selectedBackground and the font fields get no
        // listener here.
        loc$icon().addChangeListener(new _SBECL<>(0, this, null, null));
        loc$text().addChangeListener(new _SBECL<>(1, this, null, null));
        loc$leftToRight().addChangeListener(new _SBECL<>(2, this, null, null));
        loc$color().addChangeListener(new _SBECL<>(3, this, null, null));
        loc$background().addChangeListener(new _SBECL<>(4, this, null, null));
    }
    
    @Override
    public void userInit$() {
        super.userInit$();
        // The holder gives the CellLabel class a reference to this cell, so it can forward change
        // calls.
        ObjectVariable<ArtGridCell> me = ObjectVariable.make();
        me.set(this);
        @Static
        @ScriptPrivate
        final class CellLabel extends ArtGridLabel implements FXObject {
            public static int VCNT$ = -1;

            static {
                // Builds the init map from a variable count of 0 and an empty index array.
                ArtGridCell.MAP$ArtGridLabel$anon6 = FXBase.makeInitMap$(VCNT$(), new int[0]);
            }

            @Override
            @Public
            public void change(final String userValue, final boolean isSelected, final int row, final int col) {
                // Forwards to the enclosing cell's change, so a label-level change call restyles
                // through this cell's variables.
                if (me.get() != null) {
                    me.get().change(userValue, isSelected, row, col);
                }
            }

            public static int VCNT$() {
                if (VCNT$ == -1) {
                    // CellLabel adds no variables of its own, so its count is 0.
                    VCNT$ = 0;
                }
                return VCNT$;
            }

            public int count$() {
                return VCNT$();
            }

            public boolean isInitialized$(int varNum$) {
                return true;
            }

            public void applyDefaults$(int varNum$) {}

            public void applyDefaults$() {
                FXBase.applyDefaults$(this);
            }

            public Location loc$(int varNum$) {
                return null;
            }

            public void initialize$() {
                addTriggers$();
                applyDefaults$();
                complete$();
            }

            public void complete$() {
                userInit$();
                postInit$();
            }

            public CellLabel() {
                this(false);
                initialize$();
            }

            public void addTriggers$() {}

            public CellLabel(boolean dummy) {}

            public void userInit$() {}

            public void postInit$() {}
        }
        
        // The boolean constructor skips initialize$, so the next three calls perform the same
        // steps by hand before the label is stored.
        CellLabel label = new CellLabel(true);
        label.addTriggers$();
        label.applyDefaults$();
        label.complete$();
        set$jLabel(label);
        
        // From here on, each block copies a current variable onto the label. Later changes to
        // icon, text, orientation and the two normal colours reach it through the _SBECL
        // listeners.
        if (get$jLabel() != null) {
            get$jLabel().setText(get$text());
        }
        // A true leftToRight gives LEFT_TO_RIGHT orientation. False gives RIGHT_TO_LEFT.
        if (get$leftToRight()) {
            ComponentOrientation c = ComponentOrientation.LEFT_TO_RIGHT;
            if (get$jLabel() != null) {
                get$jLabel().setComponentOrientation(c);
            }
        } else {
            ComponentOrientation c = ComponentOrientation.RIGHT_TO_LEFT;
            if (get$jLabel() != null) {
                get$jLabel().setComponentOrientation(c);
            }
        }
        if (get$jLabel() != null) {
            // Text is pinned to the top of the cell's height.
            get$jLabel().setVerticalAlignment(SwingConstants.TOP);
        }
        if (get$jLabel() != null) {
            get$jLabel().setIcon(get$icon());
        }
        if (get$jLabel() != null) {
            get$jLabel().setOpaque(false);
        }
        // A null color maps to all-zero components, giving a fully transparent foreground.
        java.awt.Color foreground = new java.awt.Color((get$color() != null ? get$color().get$red():0.0F), (get$color() != null ? get$color().get$green():0.0F), (get$color() != null ? get$color().get$blue():0.0F), (get$color() != null ? get$color().get$opacity():0.0F));
        
        if (get$jLabel() != null) {
            get$jLabel().setForeground(foreground);
        }
        java.awt.Color background = new java.awt.Color((get$background() != null ? get$background().get$red():0.0F), (get$background() != null ? get$background().get$green():0.0F), (get$background() != null ? get$background().get$blue():0.0F), (get$background() != null ? get$background().get$opacity():0.0F));
        
        if (get$jLabel() != null) {
            get$jLabel().setBackground(background);
        }
        // Serif is checked last, so it wins. With both monospaced and serifs true, fname ends as
        // "Serif".
        String fname = "SansSerif";
        if (get$monospaced()) {
            fname = "Monospaced";
        }
        if (get$serifs()) {
            fname = "Serif";
        }
        // Font style bits: 1 = bold, 2 = italic
        int fstyle = Font.PLAIN;
        // Bold adds 1 and italic adds 2, so both flags together give style 3, which is bold plus
        // italic.
        if (get$bold()) {
            fstyle += Font.BOLD;
        }
        if (get$italic()) {
            fstyle += Font.ITALIC;
        }
        // The float size is truncated, so 9.0 gives 9 and 10.8 gives 10.
        Font font = new Font(fname, fstyle, (int) get$size());
        if (get$jLabel() != null) {
            get$jLabel().setFont(font);
        }
        if (get$jLabel() != null) {
            get$jLabel().setOpaque(true);
        }
    }

    /**
     * One listener class serves every trigger. The id given at construction selects which
     * variable's change is copied to the label, and arg$0 carries the cell.
     */
    private static class _SBECL<T> extends SBECL<T> {
        /**
         * Has an empty compute, so the listener only reacts to changes through onChange.
         */
        public void compute() {}

        @Override
        public void onChange(boolean $oldValue, boolean $newValue) {
            // Only id 2, leftToRight, arrives as a boolean change. Any other id goes to the
            // superclass.
            switch (id) {
                case 2:
                    {
                        ArtGridCell cell = (ArtGridCell) arg$0;
                        // Recomputes orientation from the cell's current value rather than from
                        // $newValue, with the same mapping as userInit$.
                        if (cell.get$leftToRight()) {
                            ComponentOrientation c = ComponentOrientation.LEFT_TO_RIGHT;
                            if (cell.get$jLabel() != null) {
                                cell.get$jLabel().setComponentOrientation(c);
                            }
                            break;
                        }
                        ComponentOrientation c = ComponentOrientation.RIGHT_TO_LEFT;
                        if (cell.get$jLabel() != null) {
                            cell.get$jLabel().setComponentOrientation(c);
                        }
                        break;
                    }
                default:
                    super.onChange($oldValue, $newValue);
                    break;
            }
        }

        @Override
        public void onChange(T $oldValue, T $newValue) {
            // Ids 0, 1, 3 and 4 are the object-valued triggers from addTriggers$. Id 2 is handled
            // by the boolean overload above.
            switch (id) {
                case 0:
                    {
                        ArtGridCell cell = (ArtGridCell) arg$0;
                        if (cell.get$jLabel() != null) {
                            cell.get$jLabel().setIcon(cell.get$icon());
                        }
                        break;
                    }
                case 1:
                    {
                        ArtGridCell cell = (ArtGridCell) arg$0;
                        if (cell.get$jLabel() != null) {
                            cell.get$jLabel().setText(cell.get$text());
                        }
                        break;
                    }
                case 3:
                    {
                        ArtGridCell cell = (ArtGridCell) arg$0;
                        // Null colours again become transparent (0,0,0,0), matching userInit$.
                        java.awt.Color color = new java.awt.Color((cell.get$color() != null ? cell.get$color().get$red():0.0F), (cell.get$color() != null ? cell.get$color().get$green():0.0F), (cell.get$color() != null ? cell.get$color().get$blue():0.0F), (cell.get$color() != null ? cell.get$color().get$opacity():0.0F));
                        if (cell.get$jLabel() != null) {
                            cell.get$jLabel().setForeground(color);
                        }
                        break;
                    }
                case 4:
                    {
                        ArtGridCell cell = (ArtGridCell) arg$0;
                        java.awt.Color background = new java.awt.Color((cell.get$background() != null ? cell.get$background().get$red():0.0F), (cell.get$background() != null ? cell.get$background().get$green():0.0F), (cell.get$background() != null ? cell.get$background().get$blue():0.0F), (cell.get$background() != null ? cell.get$background().get$opacity():0.0F));
                        if (cell.get$jLabel() != null) {
                            cell.get$jLabel().setBackground(background);
                        }
                        break;
                    }
                default:
                    super.onChange($oldValue, $newValue);
                    break;
            }
        }

        /**
         * arg$1 and moreArgs are passed as null by every registration in addTriggers$. Only the id
         * and the cell in arg$0 are used.
         */
        private _SBECL(int id, Object arg$0, Object arg$1, Object[] moreArgs) {
            super(id, arg$0, arg$1, moreArgs);
        }
    }
}
