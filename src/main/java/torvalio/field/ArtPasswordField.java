/*
 * Extends a password field so its Swing text component draws with no border and a transparent
 * background, using colors and a font taken from eight script variables. The three color variables
 * are observable, and each has a change listener that updates the matching Swing color. The font
 * flags and size are plain fields that userInit$ reads. Construction registers triggers, then
 * applies defaults only to variables whose bit in flags is still clear, then completes. Variable
 * numbers follow the parent's count, so loc$, applyDefaults$ and isInitialized$ each turn a global
 * number into a local one.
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
public class ArtPasswordField extends PasswordField implements FXObject {

/**
 * Bitmask of variables set explicitly, one bit per local offset: 1 color, 2 selectionColor, 4
 * selectionBackground, 8 bold, 16 italic, 32 serifs, 64 monospaced, 128 size. The setters raise
 * these bits, so applyDefaults$ skips values already assigned and isInitialized$ can report them.
 */
int flags = 0;

/** Creates a new instance of ArtPasswordField */
public ArtPasswordField() {
    // The boolean constructor only builds the parent, so initialize$ must run afterwards to
    // register triggers and apply defaults.
    this(false);
    initialize$();
}
@Override
public void initialize$() {
    // Triggers are registered before applyDefaults$ assigns any value, so the color listeners
    // already exist when the defaults are set.
    addTriggers$();
    applyDefaults$();
    complete$();
}
@Override
public void userInit$() {
    // Parent setup runs first. Every Swing call below is guarded because the inner password
    // component may be null.
    super.userInit$();
    Font font = null;
    int style = 0;
    String name = "";
    // A zero-inset border, a non-opaque component and a fully transparent background together
    // leave only the text itself visible.
    Border border = new EmptyBorder(0, 0, 0, 0);
    if( get$jPasswordField() != null) {
        get$jPasswordField().setBorder(border);
    }
    if( get$jPasswordField() != null) {
        get$jPasswordField().setOpaque(false);
    }
    java.awt.Color transparent = new java.awt.Color(0, 0, 0, 0);
    if( get$jPasswordField() != null) {
        get$jPasswordField().setBackground(transparent);
    }
    // JavaFX channels, opacity included, are floats from 0 to 1, which fits the float AWT
    // constructor. A null color becomes (0,0,0,0), a fully transparent black, instead of throwing.
    // For example, red at opacity 0.5 gives the AWT color (1,0,0,0.5).
    java.awt.Color color = new java.awt.Color((get$color() != null ? get$color().get$red() : 0.0f), (get$color() != null ? get$color().get$green() : 0.0f), (get$color() != null ? get$color().get$blue() : 0.0f), (get$color() != null ? get$color().get$opacity() : 0.0f));
    if( get$jPasswordField() != null) {
        get$jPasswordField().setForeground(color);
    }
    java.awt.Color selectionColor = new java.awt.Color((get$selectionColor() != null ? get$selectionColor().get$red() : 0.0f), (get$selectionColor() != null ? get$selectionColor().get$green() : 0.0f), (get$selectionColor() != null ? get$selectionColor().get$blue() : 0.0f), (get$selectionColor() != null ? get$selectionColor().get$opacity() : 0.0f));
    if( get$jPasswordField() != null) {
        get$jPasswordField().setSelectedTextColor(selectionColor);
    }
    java.awt.Color selectionBackground = new java.awt.Color((get$selectionBackground() != null ? get$selectionBackground().get$red() : 0.0f), (get$selectionBackground() != null ? get$selectionBackground().get$green() : 0.0f), (get$selectionBackground() != null ? get$selectionBackground().get$blue() : 0.0f), (get$selectionBackground() != null ? get$selectionBackground().get$opacity() : 0.0f));
    if( get$jPasswordField() != null) {
        get$jPasswordField().setSelectionColor(selectionBackground);
    }
    // serif wins over monospaced when both are set
    name = "SansSerif";
    if( get$monospaced()) {
        name = "Monospaced";
    }
    if( get$serifs()) {
        name = "Serif";
    }
    // Font.BOLD = 1, Font.ITALIC = 2
    style = 0;
    // Bold adds 1 and italic adds 2, so when both are set the style is 3, which is BOLD and ITALIC
    // combined.
    if( get$bold()) style++;
    if( get$italic()) style += Font.ITALIC;
    // The cast truncates the size to whole points, so 9.5 becomes 9.
    font = new Font(name, style, (int)get$size());
    if( get$jPasswordField() != null) {
        get$jPasswordField().setFont(font);
    }
}
/************************* Variable: color ******************************************/ 
@Public
public Color get$color() {
    return this.loc$color.get();
}
@Public
public Color set$color(Color $color) {
    // Marks color as user-set with bit 1 before storing it, so applyDefaults$ will not overwrite
    // it.
    this.flags |= 1;
    return this.loc$color.set($color);
}
@Public
public ObjectVariable<Color> loc$color() {
    return this.loc$color;
}
// Pushes color changes into the Swing password field; id selects which property changed
private static class ColorListener<T> extends SBECL<T> {
public void compute() {}
@Override
public void onChange(T oldValue, T newValue) {
// The id is fixed when addTriggers$ creates the listener: 0 for color, 1 for selectionColor and 2
// for selectionBackground. arg$0 is the owning field. Each case rebuilds the AWT color from the
// variable's current value rather than from newValue, with the same null-to-transparent rule used
// in userInit$.
switch (this.id) {
case 0:
{
ArtPasswordField receiver = (ArtPasswordField) arg$0;
java.awt.Color color = new java.awt.Color(receiver.get$color() != null ? receiver.get$color().get$red() : 0.0f, receiver.get$color() != null ? receiver.get$color().get$green() : 0.0f, receiver.get$color() != null ? receiver.get$color().get$blue() : 0.0f, receiver.get$color() != null ? receiver.get$color().get$opacity() : 0.0f);
if (receiver.get$jPasswordField() != null) {
receiver.get$jPasswordField().setForeground(color);
}
break;
}
case 1:
{
ArtPasswordField receiver = (ArtPasswordField) arg$0;
java.awt.Color selectionColor = new java.awt.Color(receiver.get$selectionColor() != null ? receiver.get$selectionColor().get$red() : 0.0f, receiver.get$selectionColor() != null ? receiver.get$selectionColor().get$green() : 0.0f, receiver.get$selectionColor() != null ? receiver.get$selectionColor().get$blue() : 0.0f, receiver.get$selectionColor() != null ? receiver.get$selectionColor().get$opacity() : 0.0f);
if (receiver.get$jPasswordField() != null) {
receiver.get$jPasswordField().setSelectedTextColor(selectionColor);
}
break;
}
case 2:
{
ArtPasswordField receiver = (ArtPasswordField) arg$0;
java.awt.Color selectionBackground = new java.awt.Color(receiver.get$selectionBackground() != null ? receiver.get$selectionBackground().get$red() : 0.0f, receiver.get$selectionBackground() != null ? receiver.get$selectionBackground().get$green() : 0.0f, receiver.get$selectionBackground() != null ? receiver.get$selectionBackground().get$blue() : 0.0f, receiver.get$selectionBackground() != null ? receiver.get$selectionBackground().get$opacity() : 0.0f);
if (receiver.get$jPasswordField() != null) {
receiver.get$jPasswordField().setSelectionColor(selectionBackground);
}
break;
}
default:
// Any other id falls back to the base listener's behavior.
super.onChange(oldValue, newValue);
break;
}
}
private ColorListener(int id, Object arg$0, Object arg$1, Object[] arg$More) {
super(id, arg$0, arg$1, arg$More);
}
}
@Override
public void addTriggers$() {
super.addTriggers$();
// Only the three color variables get listeners. The setters for bold, italic, serifs, monospaced
// and size just store the value and call nothing on the Swing component.
loc$color().addChangeListener(new ColorListener<Color>(0, this, null, null));
loc$selectionColor().addChangeListener(new ColorListener<Color>(1, this, null, null));
loc$selectionBackground().addChangeListener(new ColorListener<Color>(2, this, null, null));
}
@Public
@SourceName("color")
public ObjectVariable<Color> loc$color = ObjectVariable.make();
/************************* Variable: selectionColor ******************************************/ 
@Public
public Color get$selectionColor() {
    return this.loc$selectionColor.get();
}
@Public
public Color set$selectionColor(Color $selectionColor) {
    this.flags |= 2;
    return this.loc$selectionColor.set($selectionColor);
}
@Public
public ObjectVariable<Color> loc$selectionColor() {
    return this.loc$selectionColor;
}
@Public
@SourceName("selectionColor")
public ObjectVariable<Color> loc$selectionColor = ObjectVariable.make();
/************************* Variable: selectionBackground ******************************************/ 
@Public
public Color get$selectionBackground() {
    return this.loc$selectionBackground.get();
}
@Public
public Color set$selectionBackground(Color $selectionBackground) {
    this.flags |= 4;
    return this.loc$selectionBackground.set($selectionBackground);
}
@Public
public ObjectVariable<Color> loc$selectionBackground() {
    return this.loc$selectionBackground;
}
@Public
@SourceName("selectionBackground")
public ObjectVariable<Color> loc$selectionBackground = ObjectVariable.make();
/************************* Variable: bold ******************************************/ 
@PublicInitable
@ScriptPrivate
@SourceName("bold")
public boolean $bold = false;

@Override
public void applyDefaults$(int varNum) {
// Subtracting VCNT$ gives this class's variables keys from -8 to -1. For example, if the parent
// reports 10 variables, VCNT$ is 18, so color (global 10) gives -8 and size (global 17) gives -1.
// Anything else goes to the parent.
switch (varNum - VCNT$) {

case -8: {
// Each default is applied only when its flag bit is clear, so a value set before initialization is
// kept.
if (( flags & 1) == 0) {
set$color(Color.web("#000000"));
}
return;
}
case -7: {
if (( flags & 2) == 0) {
set$selectionColor(Color.web("#000000"));
}
return;
}
case -6: {
if (( flags & 4) == 0) {
set$selectionBackground(Color.web("#000000"));
}
return;
}
case -5: {
if (( flags & 8) == 0) {
set$bold(false);
}
return;
}
case -4: {
if (( flags & 16) == 0) {
set$italic(false);
}
return;
}
case -3: {
if (( flags & 32) == 0) {
set$serifs(false);
}
return;
}
case -2: {
if (( flags & 64) == 0) {
set$monospaced(false);
}
return;
}
case -1: {
if (( flags & 128) == 0) {
// The default size is 9, which userInit$ uses as an int point size.
set$size(9.0f);
}
return;
}
default: {
super.applyDefaults$(varNum);
return;
}
}
}
@PublicInitable
@ScriptPrivate
public boolean get$bold() {
    return this.$bold;
}
@PublicInitable
@ScriptPrivate
public boolean set$bold(boolean $bold) {
    this.flags |= 8;

    this.$bold = $bold;
    return $bold;
}
@PublicInitable
@ScriptPrivate
public BooleanVariable loc$bold() {
    // Because a primitive is passed, the returned location wraps a copy of the current value and
    // is not bound to $bold. The same holds for the other boolean and float loc$ methods.
    return BooleanVariable.make($bold);
}
/************************* Variable: italic ******************************************/ 
@PublicInitable
@ScriptPrivate
@SourceName("italic")
public boolean $italic = false;
@PublicInitable
@ScriptPrivate
public boolean get$italic() {
    return this.$italic;
}
@PublicInitable
@ScriptPrivate
public boolean set$italic(boolean $italic) {
    this.flags |= 16;

    this.$italic = $italic;
    return $italic;
}
@PublicInitable
@ScriptPrivate
public BooleanVariable loc$italic() {
    return BooleanVariable.make($italic);
}
/************************* Variable: serifs ******************************************/ 
@PublicInitable
@ScriptPrivate
@SourceName("serifs")
public boolean $serifs = false;
@PublicInitable
@ScriptPrivate
public boolean get$serifs() {
    return this.$serifs;
}
@PublicInitable
@ScriptPrivate
public boolean set$serifs(boolean $serifs) {
    this.flags |= 32;

    this.$serifs = $serifs;
    return $serifs;
}
@PublicInitable
@ScriptPrivate
public BooleanVariable loc$serifs() {
    return BooleanVariable.make($serifs);
}
/************************* Variable: monospaced ******************************************/ 
@PublicInitable
@ScriptPrivate
@SourceName("monospaced")
public boolean $monospaced = false;
@PublicInitable
@ScriptPrivate
public boolean get$monospaced() {
    return this.$monospaced;
}
@PublicInitable
@ScriptPrivate
public boolean set$monospaced(boolean $monospaced) {
    this.flags |= 64;

    this.$monospaced = $monospaced;
    return $monospaced;
}
@PublicInitable
@ScriptPrivate
public BooleanVariable loc$monospaced() {
    return BooleanVariable.make($monospaced);
}
/************************* Variable: size ******************************************/ 
@PublicInitable
@ScriptPrivate
@SourceName("size")
public float $size = 0.0f;
@PublicInitable
@ScriptPrivate
public float get$size() {
    return this.$size;
}
@PublicInitable
@ScriptPrivate
public float set$size(float $size) {
    this.flags |= 128;

    this.$size = $size;
    return $size;
}
@PublicInitable
@ScriptPrivate
public FloatVariable loc$size() {
    return FloatVariable.make($size);
}
@Override
public Location loc$(int varNum) {
// Uses the same offset translation as applyDefaults$: keys -8 through -1 return this class's
// locations, and all other numbers are passed to the parent.
switch (varNum - VCNT$) {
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
return super.loc$(varNum);
}
}
@Override
public boolean isInitialized$(int varNum) {
// localNum is this class's offset from 0 to 7. For example, with VCNT$ at 18, size (global 17)
// gives 7, which tests bit 128, the bit set$size raises. A negative result means the variable
// belongs to the parent.
int localNum = varNum - (VCNT$ - 8);
if (localNum < 0) {
return super.isInitialized$(varNum);
}
// Masking to five bits keeps the shift inside a single int. With eight variables, only bits 0 to 7
// are used.
int bit = localNum & 0x1f;
int word = flags;
return (word & 1 << bit) != 0;
}
/**
 * A value of -1 means the count is not yet computed. Until VCNT$() runs, the offsets below keep
 * their placeholder values 0 to 7.
 */
public static int VCNT$ = -1;
public static int VOFF$color = 0;
public static int VOFF$selectionColor = 1;
public static int VOFF$selectionBackground = 2;
public static int VOFF$bold = 3;
public static int VOFF$italic = 4;
public static int VOFF$serifs = 5;
public static int VOFF$monospaced = 6;
public static int VOFF$size = 7;
public static int VCNT$() {
if (VCNT$ == -1) {
// Computed once. This class's eight variables take the last eight numbers below the new total, in
// the same order as the flag bits.
VCNT$ = PasswordField.VCNT$() + 8;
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
/**
 * Does no initialization of its own. The no-argument constructor calls initialize$ after it.
 */
public ArtPasswordField(boolean dummy) {
super(dummy);
}
}
