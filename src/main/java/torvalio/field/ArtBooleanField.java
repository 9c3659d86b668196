/*
 * Adds icon, color and font settings to a boolean check-box field and applies them to the Swing
 * check box returned by get$jCheckBox(). Each of its eight settings has a slot number after the
 * superclass's slots, and a bit in VFLGS$0 that records whether it was set explicitly;
 * applyDefaults$ fills in only the settings whose bit is still clear. On construction, triggers
 * are registered, defaults applied, and userInit$ pushes color, font and the current icon onto the
 * check box. Later color or value changes reach FieldListener, which repaints the foreground or
 * swaps the icon.
 */
package torvalio.field;

@com.sun.javafx.runtime.annotation.Public
public class ArtBooleanField extends torvalio.field.BooleanField implements com.sun.javafx.runtime.FXObject {
    /**
     * Cached total slot count, including superclass slots; -1 means VCNT$() has not run yet.
     */
    public static int VCNT$ = -1;
    /**
     * These starting offsets 0..7 only hold until VCNT$() runs, which moves them past the
     * superclass's slots.
     */
    public static int VOFF$icon = 0;
    public static int VOFF$selectedIcon = VOFF$icon + 1;
    public static int VOFF$color = VOFF$selectedIcon + 1;
    public static int VOFF$bold = VOFF$color + 1;
    public static int VOFF$italic = VOFF$bold + 1;
    public static int VOFF$serifs = VOFF$italic + 1;
    public static int VOFF$monospaced = VOFF$serifs + 1;
    public static int VOFF$size = VOFF$monospaced + 1;
    
    /**
     * Shows selectedIcon while the value is true and icon while it is false, and does nothing if
     * no check box exists yet; it runs at the end of userInit$ and on every value change.
     */
    @com.sun.javafx.runtime.annotation.ScriptPrivate
    public void setStateIcon() {
        
        {
            if (this.get$value()) {
                    
                if (this.get$jCheckBox()!=null) {
                        
                    this.get$jCheckBox().setIcon(this.get$selectedIcon());
                }
            } else {
                    
                if (this.get$jCheckBox()!=null) {
                        
                    this.get$jCheckBox().setIcon(this.get$icon());
                }
            }
        }
    }
    
    /**
     * Computes the slot layout once: this class takes the last eight slots after BooleanField's.
     * For example, if BooleanField.VCNT$() returned 10, VCNT$ becomes 18, icon gets 10 and size
     * gets 17.
     */
    public static int VCNT$() {
        if (VCNT$ == -1) {
            VCNT$ = (torvalio.field.BooleanField.VCNT$()) + 8;
            VOFF$icon = VCNT$ - 8;
            VOFF$selectedIcon = VCNT$ - 7;
            VOFF$color = VCNT$ - 6;
            VOFF$bold = VCNT$ - 5;
            VOFF$italic = VCNT$ - 4;
            VOFF$serifs = VCNT$ - 3;
            VOFF$monospaced = VCNT$ - 2;
            VOFF$size = VCNT$ - 1;
        }
        return VCNT$;
    }
    
    /**
     * Every per-slot dispatch here depends on VCNT$ having been computed, and this call makes sure
     * it has.
     */
    @Override
    public int count$() {
        return VCNT$();
    }
    
    /**
     * One bit per own setting, in slot order from icon (0x1) to size (0x80); a setter sets its
     * bit, and the bit then blocks the default for that setting.
     */
    int VFLGS$0 = 0;

    /**
     * Plain storage for icon, used only until loc$icon() creates the bindable variable.
     */
    @com.sun.javafx.runtime.annotation.Public
    @com.sun.javafx.runtime.annotation.SourceName("icon")
    public javax.swing.Icon $icon = null;
    /**
     * Once loc$icon exists it holds the live value and $icon is no longer read.
     */
    @com.sun.javafx.runtime.annotation.Public
    public javax.swing.Icon get$icon() {
        if (this.loc$icon != null) { return this.loc$icon.get(); }
        return this.$icon;
    }
    /**
     * Marks icon as explicitly set before storing, so applyDefaults$ will not overwrite it even if
     * the value is null.
     */
    @com.sun.javafx.runtime.annotation.Public
    public javax.swing.Icon set$icon(final javax.swing.Icon $value) {
        VFLGS$0 |= 0x1;
        if (this.loc$icon != null) { return this.loc$icon.set($value); }
        else return this.$icon =  $value;
    }
    @com.sun.javafx.runtime.annotation.Public
    @com.sun.javafx.runtime.annotation.SourceName("icon")
    public com.sun.javafx.runtime.location.ObjectVariable<javax.swing.Icon> loc$icon;
    /**
     * Creates the variable lazily, seeded with the current $icon, so values set before this call
     * carry over.
     */
    @com.sun.javafx.runtime.annotation.Public
    public com.sun.javafx.runtime.location.ObjectVariable<javax.swing.Icon> loc$icon() {
        if (this.loc$icon == null) { this.loc$icon = com.sun.javafx.runtime.location.ObjectVariable.<javax.swing.Icon>make(this.$icon); }
        return this.loc$icon;
    }
    
    
    @com.sun.javafx.runtime.annotation.Public
    @com.sun.javafx.runtime.annotation.SourceName("selectedIcon")
    public javax.swing.Icon $selectedIcon = null;
    @com.sun.javafx.runtime.annotation.Public
    public javax.swing.Icon get$selectedIcon() {
        if (this.loc$selectedIcon != null) { return this.loc$selectedIcon.get(); }
        return this.$selectedIcon;
    }
    @com.sun.javafx.runtime.annotation.Public
    public javax.swing.Icon set$selectedIcon(final javax.swing.Icon $value) {
        VFLGS$0 |= 0x2;
        if (this.loc$selectedIcon != null) { return this.loc$selectedIcon.set($value); }
        else return this.$selectedIcon =  $value;
    }
    @com.sun.javafx.runtime.annotation.Public
    @com.sun.javafx.runtime.annotation.SourceName("selectedIcon")
    public com.sun.javafx.runtime.location.ObjectVariable<javax.swing.Icon> loc$selectedIcon;
    @com.sun.javafx.runtime.annotation.Public
    public com.sun.javafx.runtime.location.ObjectVariable<javax.swing.Icon> loc$selectedIcon() {
        if (this.loc$selectedIcon == null) { this.loc$selectedIcon = com.sun.javafx.runtime.location.ObjectVariable.<javax.swing.Icon>make(this.$selectedIcon); }
        return this.loc$selectedIcon;
    }
    
    
    /**
     * Unlike icon, color always has a variable from construction, because a change listener is
     * attached to it in addTriggers$.
     */
    @com.sun.javafx.runtime.annotation.Public
    @com.sun.javafx.runtime.annotation.SourceName("color")
    public com.sun.javafx.runtime.location.ObjectVariable<javafx.scene.paint.Color> loc$color = com.sun.javafx.runtime.location.ObjectVariable.<javafx.scene.paint.Color>make();
    @com.sun.javafx.runtime.annotation.Public
    public javafx.scene.paint.Color get$color() {
        return this.loc$color.get();
    }
    /**
     * Setting color marks bit 0x4, which keeps the black default from replacing it.
     */
    @com.sun.javafx.runtime.annotation.Public
    public javafx.scene.paint.Color set$color(final javafx.scene.paint.Color $value) {
        VFLGS$0 |= 0x4;
        return this.loc$color.set($value);
    }
    @com.sun.javafx.runtime.annotation.Public
    public com.sun.javafx.runtime.location.ObjectVariable<javafx.scene.paint.Color> loc$color()   {
        return this.loc$color;
    }
    
    
    /**
     * Bold and the other font settings are read only once, in userInit$, so changing them later
     * does not restyle the check box.
     */
    @com.sun.javafx.runtime.annotation.PublicInitable
    @com.sun.javafx.runtime.annotation.ScriptPrivate
    @com.sun.javafx.runtime.annotation.SourceName("bold")
    public boolean $bold = false;
    @com.sun.javafx.runtime.annotation.PublicInitable
    @com.sun.javafx.runtime.annotation.ScriptPrivate
    public boolean get$bold() {
        return this.$bold;
    }
    @com.sun.javafx.runtime.annotation.PublicInitable
    @com.sun.javafx.runtime.annotation.ScriptPrivate
    public boolean set$bold(final boolean $value) {
        VFLGS$0 |= 0x8;
        return this.$bold =  $value;
    }
    /**
     * Builds a new variable from the current value on every call instead of caching one the way
     * loc$icon() does.
     */
    @com.sun.javafx.runtime.annotation.PublicInitable
    @com.sun.javafx.runtime.annotation.ScriptPrivate
    public com.sun.javafx.runtime.location.BooleanVariable loc$bold() {
        return com.sun.javafx.runtime.location.BooleanVariable.make(this.$bold);
    }
    
    
    @com.sun.javafx.runtime.annotation.PublicInitable
    @com.sun.javafx.runtime.annotation.ScriptPrivate
    @com.sun.javafx.runtime.annotation.SourceName("italic")
    public boolean $italic = false;
    @com.sun.javafx.runtime.annotation.PublicInitable
    @com.sun.javafx.runtime.annotation.ScriptPrivate
    public boolean get$italic() {
        return this.$italic;
    }
    @com.sun.javafx.runtime.annotation.PublicInitable
    @com.sun.javafx.runtime.annotation.ScriptPrivate
    public boolean set$italic(final boolean $value) {
        VFLGS$0 |= 0x10;
        return this.$italic =  $value;
    }
    @com.sun.javafx.runtime.annotation.PublicInitable
    @com.sun.javafx.runtime.annotation.ScriptPrivate
    public com.sun.javafx.runtime.location.BooleanVariable loc$italic() {
        return com.sun.javafx.runtime.location.BooleanVariable.make(this.$italic);
    }
    
    
    @com.sun.javafx.runtime.annotation.PublicInitable
    @com.sun.javafx.runtime.annotation.ScriptPrivate
    @com.sun.javafx.runtime.annotation.SourceName("serifs")
    public boolean $serifs = false;
    @com.sun.javafx.runtime.annotation.PublicInitable
    @com.sun.javafx.runtime.annotation.ScriptPrivate
    public boolean get$serifs() {
        return this.$serifs;
    }
    @com.sun.javafx.runtime.annotation.PublicInitable
    @com.sun.javafx.runtime.annotation.ScriptPrivate
    public boolean set$serifs(final boolean $value) {
        VFLGS$0 |= 0x20;
        return this.$serifs =  $value;
    }
    @com.sun.javafx.runtime.annotation.PublicInitable
    @com.sun.javafx.runtime.annotation.ScriptPrivate
    public com.sun.javafx.runtime.location.BooleanVariable loc$serifs() {
        return com.sun.javafx.runtime.location.BooleanVariable.make(this.$serifs);
    }
    
    
    @com.sun.javafx.runtime.annotation.PublicInitable
    @com.sun.javafx.runtime.annotation.ScriptPrivate
    @com.sun.javafx.runtime.annotation.SourceName("monospaced")
    public boolean $monospaced = false;
    @com.sun.javafx.runtime.annotation.PublicInitable
    @com.sun.javafx.runtime.annotation.ScriptPrivate
    public boolean get$monospaced() {
        return this.$monospaced;
    }
    @com.sun.javafx.runtime.annotation.PublicInitable
    @com.sun.javafx.runtime.annotation.ScriptPrivate
    public boolean set$monospaced(final boolean $value) {
        VFLGS$0 |= 0x40;
        return this.$monospaced =  $value;
    }
    @com.sun.javafx.runtime.annotation.PublicInitable
    @com.sun.javafx.runtime.annotation.ScriptPrivate
    public com.sun.javafx.runtime.location.BooleanVariable loc$monospaced() {
        return com.sun.javafx.runtime.location.BooleanVariable.make(this.$monospaced);
    }
    
    
    @com.sun.javafx.runtime.annotation.PublicInitable
    @com.sun.javafx.runtime.annotation.ScriptPrivate
    @com.sun.javafx.runtime.annotation.SourceName("size")
    public float $size = 0.0f;
    @com.sun.javafx.runtime.annotation.PublicInitable
    @com.sun.javafx.runtime.annotation.ScriptPrivate
    public float get$size() {
        return this.$size;
    }
    @com.sun.javafx.runtime.annotation.PublicInitable
    @com.sun.javafx.runtime.annotation.ScriptPrivate
    public float set$size(final float $value) {
        VFLGS$0 |= 0x80;
        return this.$size =  $value;
    }
    /**
     * Like the other plain settings, a new variable is made per call from the current $size.
     */
    @com.sun.javafx.runtime.annotation.PublicInitable
    @com.sun.javafx.runtime.annotation.ScriptPrivate
    public com.sun.javafx.runtime.location.FloatVariable loc$size() {
        return com.sun.javafx.runtime.location.FloatVariable.make(this.$size);
    }
    
    
    /**
     * Reports whether a setting has been set explicitly, using the same bits the setters raise.
     */
    @Override
    public boolean isInitialized$(final int varNum) {
        // Turns the global slot number into an index among this class's eight settings; a negative
        // index belongs to a superclass. For example, with VCNT$ 18, slot 12 (color) gives index
        // 2, and 1 << 2 is 0x4, color's bit.
        int tmp$varNum = varNum - (VCNT$ - 8);
        if (tmp$varNum < 0) {
            return super.isInitialized$(varNum);
        }
        final int bitnum = ((tmp$varNum) & 31);
        final int varbit = ((1 << (bitnum)));
        return ((VFLGS$0 & varbit) != 0);
    }
    
    /**
     * Applies the default for one slot only if no explicit value was recorded; it reads the cached
     * VCNT$, so VCNT$() must already have run.
     */
    @Override
    public void applyDefaults$(final int varNum) {
        switch (varNum - VCNT$) {
            
            // Icon has no fixed default: the variable is reset only if it exists, and otherwise
            // $icon stays null.
            case -8:
                if ((VFLGS$0 & 0x1) == 0 && this.loc$icon != null) { this.loc$icon.setDefault(); }
                return;
                
            case -7:
                if ((VFLGS$0 & 0x2) == 0 && this.loc$selectedIcon != null) { this.loc$selectedIcon.setDefault(); }
                return;
                
            // Unset color defaults to opaque black. Setting it through set$color also raises bit
            // 0x4.
            case -6:
                {
                    if ((VFLGS$0 & 0x4) == 0) {
                        set$color(javafx.scene.paint.Color.web("#000000"));
                    }
                }
                return;
                
            case -5:
                if ((VFLGS$0 & 0x8) == 0) {
                    set$bold((false));
                }
                return;
                
            case -4:
                if ((VFLGS$0 & 0x10) == 0) {
                    set$italic((false));
                }
                return;
                
            case -3:
                if ((VFLGS$0 & 0x20) == 0) {
                    set$serifs((false));
                }
                return;
                
            case -2:
                if ((VFLGS$0 & 0x40) == 0) {
                    set$monospaced((false));
                }
                return;
                
            // Unset size defaults to 9, which userInit$ later passes to the font as 9 points.
            case -1:
                if ((VFLGS$0 & 0x80) == 0) {
                    set$size((9));
                }
                return;
                
            // Slots below this class's range are handled by the superclass.
            default:
                super.applyDefaults$(varNum);
                return;
        }
    }
    
    /**
     * Maps a slot number to its variable, with the same -8..-1 offsets as applyDefaults$.
     */
    @Override
    public com.sun.javafx.runtime.location.Location loc$(final int varNum) {
        switch (varNum - VCNT$) {
            
            case -8:
                return loc$icon();
                
            case -7:
                return loc$selectedIcon();
                
            case -6:
                return loc$color();
                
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
                return super.loc$(varNum);
        }
    }
    
    
    /**
     * Triggers are registered before defaults are applied, so any change notice raised while
     * defaults are set already reaches the listeners.
     */
    @Override
    public void initialize$() {
        addTriggers$();applyDefaults$();complete$();
    }
    
    
    /**
     * The public no-argument constructor is the one that runs full initialization.
     */
    public ArtBooleanField() {
        this(false);
        initialize$();
        
    }
    
    /**
     * Listener ids select the branch in FieldListener, and both listeners get this field as arg$0
     * so they can reach the check box.
     */
    @Override
    public void addTriggers$() {
        super.addTriggers$();
        // id 1: repaint the foreground on color change, id 0: swap the icon on value change
        loc$color().addChangeListener(new FieldListener<javafx.scene.paint.Color>(1, this, null, null));
        loc$value().addChangeListener(new FieldListener<java.lang.Boolean>(0, this, null, null));
    }
    
    /**
     * Skips initialize$(), leaving initialization to whoever calls this constructor.
     */
    public ArtBooleanField(final boolean $dummy) {
        super($dummy);
    }
    
    /**
     * Runs after defaults, so every setting read here already has its explicit or default value.
     */
    @Override
    public void userInit$() {
        super.userInit$();{
            
            java.awt.Font font = null;
            
            int fontStyle = 0;
            
            java.lang.String fontName = "";
            // The Color channels go into the float constructor of java.awt.Color; a null color
            // gives 0,0,0,0, which is fully transparent black.
            java.awt.Color awtColor = new java.awt.Color((this.get$color() != null ? this.get$color().get$red() : 0), (this.get$color() != null ? this.get$color().get$green() : 0), (this.get$color() != null ? this.get$color().get$blue() : 0), (this.get$color() != null ? this.get$color().get$opacity() : 0));
            if (this.get$jCheckBox()!=null) {
                    
                this.get$jCheckBox().setForeground(awtColor);
                
            }
            // The font family starts as SansSerif. Monospaced overrides it, and serifs overrides
            // both, so with monospaced and serifs both true the font is Serif.
            fontName = "SansSerif";
            if (!this.get$monospaced()) {
                    
                        
            } else {
                
                fontName = "Monospaced";
                        
            }
            if (!this.get$serifs()) {
                    
                        
            } else {
                
                fontName = "Serif";
                        
            }
            // style bits: 1 = bold, 2 = italic
            fontStyle = 0;
            if (!this.get$bold()) {
                    
                        
            } else {
                
                // Adding 1 gives the same value as Font.BOLD.
                fontStyle++;
                        
            }
            if (!this.get$italic()) {
                    
                        
            } else {
                
                fontStyle = fontStyle + java.awt.Font.ITALIC;
                        
            }
            // The size is truncated to whole points, so 9.7 becomes 9.
            font = new java.awt.Font(fontName, fontStyle, (int)this.get$size());
            if (this.get$jCheckBox()!=null) {
                    
                this.get$jCheckBox().setFont(font);
                
            }
            // Sets the icon for the initial value, because the value listener only acts on later
            // changes.
            setStateIcon();
            
                
    
        }
    }
    
    /**
     * A single listener class serves both triggers, switching on the id passed to its constructor.
     */
    private static class FieldListener<T extends java.lang.Object> extends com.sun.javafx.runtime.location.SBECL<T> {
        
        /**
         * Left empty on purpose: these listeners act only in onChange.
         */
        public void compute() {
        }
        
        /**
         * Receives boolean change notices; id 0, from the value variable, refreshes the icon, and
         * other ids go to the superclass.
         */
        @Override
        public void onChange(final boolean oldValue, final boolean newValue) {
            switch(id) {
            case 0: {
                    // arg$0 is the field that registered this listener in addTriggers$.
                    final torvalio.field.ArtBooleanField self = (torvalio.field.ArtBooleanField)arg$0;
                    self.setStateIcon();
                    break;
                }
            default:
                super.onChange(oldValue, newValue);
                break;
                }
            }
        
        /**
         * Receives object change notices; id 1, from the color variable, repaints the foreground.
         */
        @Override
        public void onChange(final T oldValue, final T newValue) {
            switch(id) {
            case 1: {
                    final torvalio.field.ArtBooleanField self = (torvalio.field.ArtBooleanField)arg$0;
                    // Same conversion as in userInit$, so a null color again gives transparent
                    // black.
                    java.awt.Color awtColor = new java.awt.Color((self.get$color() != null ? self.get$color().get$red() : 0), (self.get$color() != null ? self.get$color().get$green() : 0), (self.get$color() != null ? self.get$color().get$blue() : 0), (self.get$color() != null ? self.get$color().get$opacity() : 0));
                    if (self.get$jCheckBox()!=null) {
                            
                        self.get$jCheckBox().setForeground(awtColor);
                        
                    }
                    break;
                }
            default:
                super.onChange(oldValue, newValue);
                break;
                }
            }
        
        /**
         * The id, plus arg$0 as the owning field; this code always passes null for arg$1 and
         * moreArgs.
         */
        private FieldListener(final int id, final java.lang.Object arg$0, final java.lang.Object arg$1, final java.lang.Object[] moreArgs) {
            super(id, arg$0, arg$1, moreArgs);
        }
        }
                
}
