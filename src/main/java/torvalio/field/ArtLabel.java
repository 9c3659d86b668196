/*
 * Adds foreground color, background color and font settings to a standard label and applies them
 * to the Swing JLabel from get$jLabel(). Its seven settings take the slots after the superclass's
 * slots, and each has a bit in VFLGS$0 that marks an explicit value, so applyDefaults$ leaves
 * those values alone. At construction, triggers are registered, defaults filled in, and userInit$
 * sets colors and font and makes the label opaque. Later changes to either color go through
 * LabelListener and repaint only that color on the label.
 */
package torvalio.field;

@com.sun.javafx.runtime.annotation.Public
public class ArtLabel extends torvalio.field.StandardLabel implements com.sun.javafx.runtime.FXObject {
    /**
     * Cached total slot count; -1 until VCNT$() first runs.
     */
    public static int VCNT$ = -1;
    public static int VOFF$color = 0;
    public static int VOFF$background = VOFF$color + 1;
    public static int VOFF$bold = VOFF$background + 1;
    public static int VOFF$italic = VOFF$bold + 1;
    public static int VOFF$serifs = VOFF$italic + 1;
    public static int VOFF$monospaced = VOFF$serifs + 1;
    public static int VOFF$size = VOFF$monospaced + 1;
    
    /**
     * The component handed out for this field is the JLabel itself.
     */
    @Override
    @com.sun.javafx.runtime.annotation.Public
    public javax.swing.JComponent getJComponent() {
        
        {
            return get$jLabel();
        }
    }
    
    /**
     * Computed once: this class takes the last seven slots after StandardLabel's. For example, if
     * StandardLabel.VCNT$() returned 5, VCNT$ becomes 12, color gets 5 and size gets 11.
     */
    public static int VCNT$() {
        if (VCNT$ == -1) {
            VCNT$ = (torvalio.field.StandardLabel.VCNT$()) + 7;
            VOFF$color = VCNT$ - 7;
            VOFF$background = VCNT$ - 6;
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
    
    /**
     * One bit per setting, in slot order from color (0x1) to size (0x40), raised by each setter.
     */
    int VFLGS$0 = 0;

    /**
     * Both color variables exist from construction, because addTriggers$ attaches listeners to
     * them.
     */
    @com.sun.javafx.runtime.annotation.Public
    @com.sun.javafx.runtime.annotation.SourceName("color")
    public com.sun.javafx.runtime.location.ObjectVariable<javafx.scene.paint.Color> loc$color = com.sun.javafx.runtime.location.ObjectVariable.<javafx.scene.paint.Color>make();
    @com.sun.javafx.runtime.annotation.Public
    public javafx.scene.paint.Color get$color() {
        return this.loc$color.get();
    }
    @com.sun.javafx.runtime.annotation.Public
    public javafx.scene.paint.Color set$color(final javafx.scene.paint.Color $value) {
        VFLGS$0 |= 0x1;
        return this.loc$color.set($value);
    }
    @com.sun.javafx.runtime.annotation.Public
    public com.sun.javafx.runtime.location.ObjectVariable<javafx.scene.paint.Color> loc$color()   {
        return this.loc$color;
    }
    
    
    /**
     * Background color; its default is black at opacity 0.01, nearly transparent.
     */
    @com.sun.javafx.runtime.annotation.Public
    @com.sun.javafx.runtime.annotation.SourceName("background")
    public com.sun.javafx.runtime.location.ObjectVariable<javafx.scene.paint.Color> loc$background = com.sun.javafx.runtime.location.ObjectVariable.<javafx.scene.paint.Color>make();
    @com.sun.javafx.runtime.annotation.Public
    public javafx.scene.paint.Color get$background() {
        return this.loc$background.get();
    }
    @com.sun.javafx.runtime.annotation.Public
    public javafx.scene.paint.Color set$background(final javafx.scene.paint.Color $value) {
        VFLGS$0 |= 0x2;
        return this.loc$background.set($value);
    }
    @com.sun.javafx.runtime.annotation.Public
    public com.sun.javafx.runtime.location.ObjectVariable<javafx.scene.paint.Color> loc$background()   {
        return this.loc$background;
    }
    
    
    /**
     * Bold and the other font settings are read only once, in userInit$, so later changes do not
     * restyle the label.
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
        VFLGS$0 |= 0x4;
        return this.$bold =  $value;
    }
    /**
     * Creates a fresh variable from the current value on each call; none is cached.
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
        VFLGS$0 |= 0x8;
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
        VFLGS$0 |= 0x10;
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
        VFLGS$0 |= 0x20;
        return this.$monospaced =  $value;
    }
    @com.sun.javafx.runtime.annotation.PublicInitable
    @com.sun.javafx.runtime.annotation.ScriptPrivate
    public com.sun.javafx.runtime.location.BooleanVariable loc$monospaced() {
        return com.sun.javafx.runtime.location.BooleanVariable.make(this.$monospaced);
    }
    
    
    /**
     * Font size in points; userInit$ truncates it to an int.
     */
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
        VFLGS$0 |= 0x40;
        return this.$size =  $value;
    }
    @com.sun.javafx.runtime.annotation.PublicInitable
    @com.sun.javafx.runtime.annotation.ScriptPrivate
    public com.sun.javafx.runtime.location.FloatVariable loc$size() {
        return com.sun.javafx.runtime.location.FloatVariable.make(this.$size);
    }
    
    
    /**
     * Subtracting the first own slot, VCNT$ - 7, gives the index whose bit the setters raise. For
     * example, with VCNT$ 12, slot 6 (background) gives index 1, so bit 0x2 is tested.
     */
    @Override
    public boolean isInitialized$(final int varNum) {
        int tmp$varNum = varNum - (VCNT$ - 7);
        if (tmp$varNum < 0) {
            return super.isInitialized$(varNum);
        }
        final int bitnum = ((tmp$varNum) & 31);
        final int varbit = ((1 << (bitnum)));
        return ((VFLGS$0 & varbit) != 0);
    }
    
    /**
     * Fills in a default only if the matching bit is clear; it depends on VCNT$ having been
     * computed first.
     */
    @Override
    public void applyDefaults$(final int varNum) {
        switch (varNum - VCNT$) {
            
            case -7:
                {
                    if ((VFLGS$0 & 0x1) == 0) {
                        set$color(javafx.scene.paint.Color.web("#000000"));
                    }
                }
                return;
                
            // The 0.01 opacity makes the default background almost invisible even though userInit$
            // makes the label opaque.
            case -6:
                {
                    if ((VFLGS$0 & 0x2) == 0) {
                        set$background(javafx.scene.paint.Color.web("#000000", 0.01F));
                    }
                }
                return;
                
            case -5:
                if ((VFLGS$0 & 0x4) == 0) {
                    set$bold((false));
                }
                return;
                
            case -4:
                if ((VFLGS$0 & 0x8) == 0) {
                    set$italic((false));
                }
                return;
                
            case -3:
                if ((VFLGS$0 & 0x10) == 0) {
                    set$serifs((false));
                }
                return;
                
            case -2:
                if ((VFLGS$0 & 0x20) == 0) {
                    set$monospaced((false));
                }
                return;
                
            // Unset size defaults to 9.
            case -1:
                if ((VFLGS$0 & 0x40) == 0) {
                    set$size((9));
                }
                return;
                
            default:
                super.applyDefaults$(varNum);
                return;
        }
    }
    
    /**
     * Maps a slot to its variable, using the same -7..-1 offsets as applyDefaults$.
     */
    @Override
    public com.sun.javafx.runtime.location.Location loc$(final int varNum) {
        switch (varNum - VCNT$) {
            
            case -7:
                return loc$color();
                
            case -6:
                return loc$background();
                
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
     * Triggers come before defaults so that any change notice raised while defaults are set
     * reaches the listeners.
     */
    @Override
    public void initialize$() {
        addTriggers$();applyDefaults$();complete$();
    }
    
    
    /**
     * Only this constructor runs initialize$().
     */
    public ArtLabel() {
        this(false);
        initialize$();
        
    }
    
    /**
     * Listener id 0 handles the foreground and id 1 the background; each listener gets this label
     * as arg$0.
     */
    @Override
    public void addTriggers$() {
        super.addTriggers$();
        // id 0: repaint the foreground, id 1: repaint the background
        loc$color().addChangeListener(new LabelListener<javafx.scene.paint.Color>(0, this, null, null));
        loc$background().addChangeListener(new LabelListener<javafx.scene.paint.Color>(1, this, null, null));
    }
    
    /**
     * Leaves initialization to the caller, with no triggers or defaults applied.
     */
    public ArtLabel(final boolean $dummy) {
        super($dummy);
    }
    
    /**
     * Runs after defaults have been applied, so each setting holds its explicit or default value.
     */
    @Override
    public void userInit$() {
        super.userInit$();{
            
            java.awt.Font font = null;
            
            int fontStyle = 0;
            
            java.lang.String fontName = "";
            // A null color becomes 0,0,0,0 in the float Color constructor, so the foreground is
            // transparent.
            java.awt.Color awtColor = new java.awt.Color((this.get$color() != null ? this.get$color().get$red() : 0), (this.get$color() != null ? this.get$color().get$green() : 0), (this.get$color() != null ? this.get$color().get$blue() : 0), (this.get$color() != null ? this.get$color().get$opacity() : 0));
            if (this.get$jLabel()!=null) {
                    
                this.get$jLabel().setForeground(awtColor);
                
            }
            // Converted the same way as the foreground, including the transparent result for null.
            java.awt.Color awtBackground = new java.awt.Color((this.get$background() != null ? this.get$background().get$red() : 0), (this.get$background() != null ? this.get$background().get$green() : 0), (this.get$background() != null ? this.get$background().get$blue() : 0), (this.get$background() != null ? this.get$background().get$opacity() : 0));
            if (this.get$jLabel()!=null) {
                    
                this.get$jLabel().setBackground(awtBackground);
                
            }
            // Serifs is checked after monospaced, so it wins when both are true: Serif rather than
            // Monospaced.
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
                
                // Adding 1 gives Font.BOLD's value; italic then adds Font.ITALIC, so bold plus
                // italic gives 3.
                fontStyle++;
                        
            }
            if (!this.get$italic()) {
                    
                        
            } else {
                
                fontStyle = fontStyle + java.awt.Font.ITALIC;
                        
            }
            // The cast drops the fraction, so a size of 9.7 gives a 9-point font.
            font = new java.awt.Font(fontName, fontStyle, (int)this.get$size());
            if (this.get$jLabel()!=null) {
                    
                this.get$jLabel().setFont(font);
                
            }
            // The background color set above is painted only when the label is opaque.
            if (this.get$jLabel()!=null) {
                    
                this.get$jLabel().setOpaque(true);
                
            }
            
        }
    }
    
    /**
     * Serves both color triggers and chooses its action by id.
     */
    private static class LabelListener<T extends java.lang.Object> extends com.sun.javafx.runtime.location.SBECL<T> {
        
        /**
         * Left empty: this listener acts only through onChange.
         */
        public void compute() {
        }
        
        /**
         * Each branch reads the current color from the label rather than newValue, then applies it
         * to the JLabel if one exists.
         */
        @Override
        public void onChange(final T oldValue, final T newValue) {
            switch(id) {
            case 0: {
                    final torvalio.field.ArtLabel self = (torvalio.field.ArtLabel)arg$0;
                    java.awt.Color awtColor = new java.awt.Color((self.get$color() != null ? self.get$color().get$red() : 0), (self.get$color() != null ? self.get$color().get$green() : 0), (self.get$color() != null ? self.get$color().get$blue() : 0), (self.get$color() != null ? self.get$color().get$opacity() : 0));
                    if (self.get$jLabel()!=null) {
                            
                        self.get$jLabel().setForeground(awtColor);
                        
                    }
                    break;
                }
            // Background changes are applied here; unknown ids go to the superclass.
            case 1: {
                    final torvalio.field.ArtLabel self = (torvalio.field.ArtLabel)arg$0;
                    java.awt.Color awtBackground = new java.awt.Color((self.get$background() != null ? self.get$background().get$red() : 0), (self.get$background() != null ? self.get$background().get$green() : 0), (self.get$background() != null ? self.get$background().get$blue() : 0), (self.get$background() != null ? self.get$background().get$opacity() : 0));
                    if (self.get$jLabel()!=null) {
                            
                        self.get$jLabel().setBackground(awtBackground);
                        
                    }
                    break;
                }
            default:
                super.onChange(oldValue, newValue);
                break;
                }
            }
        
        /**
         * Passes id and owner up; this code always passes null for arg$1 and moreArgs.
         */
        private LabelListener(final int id, final java.lang.Object arg$0, final java.lang.Object arg$1, final java.lang.Object[] moreArgs) {
            super(id, arg$0, arg$1, moreArgs);
        }
        }
        
            
}
