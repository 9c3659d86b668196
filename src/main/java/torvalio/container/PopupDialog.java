/*
 * Shows a Swing JPopupMenu whose only child is a JamTop body, with the body's content bound to
 * this dialog's content. userInit$ builds the menu with an empty border, registers a listener and
 * attaches the body's component. show() sizes the menu to width by height, sets the valid flag and
 * opens it at x, y relative to the parent's component. hide() clears the flag and hides the menu.
 * The listener clears the flag when the menu closes or is canceled. Each variable has an offset
 * derived from VCNT$, an assigned bit in VFLGS$0, and either a plain field or a Location object.
 */
package torvalio.container;

import com.sun.javafx.runtime.FXBase;
import com.sun.javafx.runtime.FXObject;
import com.sun.javafx.runtime.annotation.Public;
import com.sun.javafx.runtime.annotation.ScriptPrivate;
import com.sun.javafx.runtime.annotation.SourceName;
import com.sun.javafx.runtime.annotation.Static;
import com.sun.javafx.runtime.location.BooleanVariable;
import com.sun.javafx.runtime.location.FloatVariable;
import com.sun.javafx.runtime.location.Location;
import com.sun.javafx.runtime.location.ObjectVariable;

import torvalio.interop.UIComponent;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JPopupMenu;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

@Public
public class PopupDialog extends FXBase implements FXObject {
    /**
     * A value of -1 means the count has not been computed yet; VCNT$() fills it once with the
     * inherited count plus this class's nine variables.
     */
    public static int VCNT$ = -1;
    /**
     * These offsets are only correct after VCNT$() runs, which sets each one to VCNT$ minus a
     * fixed distance; with an inherited count of 5, VCNT$ becomes 14 and content's offset becomes
     * 14 - 8 = 6.
     */
    public static int VOFF$torvalio$container$PopupDialog$jPopupMenu = 0;
    public static int VOFF$content = 1;
    public static int VOFF$x = 2;
    public static int VOFF$y = 3;
    public static int VOFF$width = 4;
    public static int VOFF$height = 5;
    public static int VOFF$parent = 6;
    public static int VOFF$torvalio$container$PopupDialog$valid = 7;
    public static int VOFF$torvalio$container$PopupDialog$body = 8;

    /**
     * Each variable sets its own bit here when assigned: 1 jPopupMenu, 2 content, 4 x, 8 y, 16
     * width, 32 height, 64 parent, 128 valid, 256 body. applyDefaults$ and isInitialized$ read
     * these bits, so an explicit value is never replaced by a default.
     */
    int VFLGS$0 = 0;

    @ScriptPrivate
    @SourceName("jPopupMenu")
    public JPopupMenu $torvalio$container$PopupDialog$jPopupMenu = null;

    @Public
    @SourceName("content")
    public ObjectVariable<UIComponent> loc$content = ObjectVariable.make();
    /**
     * The plain field holds x until loc$x() creates a FloatVariable; after that, get$x and set$x
     * use the variable and no longer read the field.
     */
    @Public
    @SourceName("x")
    public float $x = 0.0f;
    @Public
    @SourceName("x")
    public FloatVariable loc$x;
    @Public
    @SourceName("y")
    public float $y = 0.0f;
    @Public
    @SourceName("y")
    public FloatVariable loc$y;
    @Public
    @SourceName("width")
    public float $width = 0.0f;
    @Public
    @SourceName("width")
    public FloatVariable loc$width;
    @Public
    @SourceName("height")
    public float $height = 0.0f;
    @Public
    @SourceName("height")
    public FloatVariable loc$height;

    @Public
    @SourceName("parent")
    public UIComponent $parent = null;
    @Public
    @SourceName("parent")
    public ObjectVariable<UIComponent> loc$parent;

    @ScriptPrivate
    @SourceName("valid")
    public boolean $torvalio$container$PopupDialog$valid = false;
    @ScriptPrivate
    @SourceName("body")
    public JamTop $torvalio$container$PopupDialog$body = null;

    /**
     * Filled by MenuListener's static initializer and returned as is by
     * GETMAP$PopupMenuListener$anon2.
     */
    static short[] MAP$PopupMenuListener$anon2;

    @Public
    public void show() {
        // The float sizes are truncated to int, so a width of 199.7 gives 199 pixels.
        Dimension size = new Dimension((int) get$width(), (int) get$height());

        if (get$torvalio$container$PopupDialog$jPopupMenu() != null) {
            get$torvalio$container$PopupDialog$jPopupMenu().setPreferredSize(size);
        }

        // The flag is set before the menu opens, so the listener acts on the close and cancel
        // events of this showing.
        set$torvalio$container$PopupDialog$valid(true);
        // With no parent, null is passed as the invoker to JPopupMenu.show.
        Component parentComponent = ((get$parent() != null) ? get$parent().getJComponent() : null);

        if (get$torvalio$container$PopupDialog$jPopupMenu() != null) {
            get$torvalio$container$PopupDialog$jPopupMenu().show(parentComponent, (int) get$x(), (int) get$y());
        }
    }

    @Public
    public void hide() {
        // The flag is cleared before setVisible(false), so the popupMenuWillBecomeInvisible event
        // that hiding fires finds it false and returns early.
        set$torvalio$container$PopupDialog$valid(false);

        if (get$torvalio$container$PopupDialog$jPopupMenu() != null) {
            get$torvalio$container$PopupDialog$jPopupMenu().setVisible(false);
        }
    }

    public static int VCNT$() {
        if (PopupDialog.VCNT$ == -1) {
            // Because of the -1 check, later calls return the cached count without changing the
            // offsets again.
            PopupDialog.VCNT$ = (FXBase.VCNT$() + 9);
            PopupDialog.VOFF$torvalio$container$PopupDialog$jPopupMenu = (PopupDialog.VCNT$ - 9);
            PopupDialog.VOFF$content = (PopupDialog.VCNT$ - 8);
            PopupDialog.VOFF$x = (PopupDialog.VCNT$ - 7);
            PopupDialog.VOFF$y = (PopupDialog.VCNT$ - 6);
            PopupDialog.VOFF$width = (PopupDialog.VCNT$ - 5);
            PopupDialog.VOFF$height = (PopupDialog.VCNT$ - 4);
            PopupDialog.VOFF$parent = (PopupDialog.VCNT$ - 3);
            PopupDialog.VOFF$torvalio$container$PopupDialog$valid = (PopupDialog.VCNT$ - 2);
            PopupDialog.VOFF$torvalio$container$PopupDialog$body = (PopupDialog.VCNT$ - 1);
        }

        return PopupDialog.VCNT$;
    }

    public int count$() {
        return VCNT$();
    }

    @ScriptPrivate
    public JPopupMenu get$torvalio$container$PopupDialog$jPopupMenu() {
        return this.$torvalio$container$PopupDialog$jPopupMenu;
    }

    @ScriptPrivate
    public JPopupMenu set$torvalio$container$PopupDialog$jPopupMenu(JPopupMenu varValue) {
        // Script-private setters record the assigned bit and store directly; they never go through
        // a Location.
        this.VFLGS$0 |= 1;
        this.$torvalio$container$PopupDialog$jPopupMenu = varValue;
        return varValue;
    }

    @ScriptPrivate
    public ObjectVariable<JPopupMenu> loc$torvalio$container$PopupDialog$jPopupMenu() {
        // Each call returns a new variable holding the current value, so writing to it does not
        // change the field.
        return ObjectVariable.<JPopupMenu>make(this.$torvalio$container$PopupDialog$jPopupMenu);
    }

    @Public
    public UIComponent get$content() {
        return this.loc$content.get();
    }

    @Public
    public UIComponent set$content(UIComponent varValue) {
        this.VFLGS$0 |= 2;
        return this.loc$content.set(varValue);
    }

    @Public
    public ObjectVariable<UIComponent> loc$content() {
        return this.loc$content;
    }

    @Public
    public float get$x() {
        // The variable, once created, holds the value; otherwise the plain field does.
        return (this.loc$x != null) ? this.loc$x.getAsFloat() : this.$x;
    }

    @Public
    public float set$x(float varValue) {
        this.VFLGS$0 |= 4;
        if (this.loc$x != null) {
            return this.loc$x.setAsFloat(varValue);
        }
        return this.$x = varValue;
    }

    @Public
    public FloatVariable loc$x() {
        if (this.loc$x == null) {
            // The variable starts from the current field value so that nothing set earlier is
            // lost.
            this.loc$x = FloatVariable.make(this.$x);
        }
        return this.loc$x;
    }

    @Public
    public float get$y() {
        return (this.loc$y != null) ? this.loc$y.getAsFloat() : this.$y;
    }

    @Public
    public float set$y(float varValue) {
        this.VFLGS$0 |= 8;
        if (this.loc$y != null) {
            return this.loc$y.setAsFloat(varValue);
        }
        return this.$y = varValue;
    }

    @Public
    public FloatVariable loc$y() {
        if (this.loc$y == null) {
            this.loc$y = FloatVariable.make(this.$y);
        }
        return this.loc$y;
    }

    @Public
    public float get$width() {
        return (this.loc$width != null) ? this.loc$width.getAsFloat() : this.$width;
    }

    @Public
    public float set$width(float varValue) {
        this.VFLGS$0 |= 16;
        if (this.loc$width != null) {
            return this.loc$width.setAsFloat(varValue);
        }
        return this.$width = varValue;
    }

    @Public
    public FloatVariable loc$width() {
        if (this.loc$width == null) {
            this.loc$width = FloatVariable.make(this.$width);
        }
        return this.loc$width;
    }

    @Public
    public float get$height() {
        return (this.loc$height != null) ? this.loc$height.getAsFloat() : this.$height;
    }

    @Public
    public float set$height(float varValue) {
        this.VFLGS$0 |= 32;
        if (this.loc$height != null) {
            return this.loc$height.setAsFloat(varValue);
        }
        return this.$height = varValue;
    }

    @Public
    public FloatVariable loc$height() {
        if (this.loc$height == null) {
            this.loc$height = FloatVariable.make(this.$height);
        }
        return this.loc$height;
    }

    @Public
    public UIComponent get$parent() {
        // parent follows the same lazy field-or-Location scheme as x.
        return (this.loc$parent != null) ? this.loc$parent.get() : this.$parent;
    }

    @Public
    public UIComponent set$parent(UIComponent varValue) {
        this.VFLGS$0 |= 64;
        if (this.loc$parent != null) {
            return this.loc$parent.set(varValue);
        }
        return this.$parent = varValue;
    }

    @Public
    public ObjectVariable<UIComponent> loc$parent() {
        if (this.loc$parent == null) {
            this.loc$parent = ObjectVariable.make(this.$parent);
        }
        return this.loc$parent;
    }

    @ScriptPrivate
    public boolean get$torvalio$container$PopupDialog$valid() {
        return this.$torvalio$container$PopupDialog$valid;
    }

    @ScriptPrivate
    public boolean set$torvalio$container$PopupDialog$valid(boolean varValue) {
        this.VFLGS$0 |= 128;
        this.$torvalio$container$PopupDialog$valid = varValue;
        return varValue;
    }

    @ScriptPrivate
    public BooleanVariable loc$torvalio$container$PopupDialog$valid() {
        return BooleanVariable.make(this.$torvalio$container$PopupDialog$valid);
    }

    @ScriptPrivate
    public JamTop get$torvalio$container$PopupDialog$body() {
        return this.$torvalio$container$PopupDialog$body;
    }

    @ScriptPrivate
    public JamTop set$torvalio$container$PopupDialog$body(JamTop varValue) {
        this.VFLGS$0 |= 256;
        this.$torvalio$container$PopupDialog$body = varValue;
        return varValue;
    }

    @ScriptPrivate
    public ObjectVariable<JamTop> loc$torvalio$container$PopupDialog$body() {
        return ObjectVariable.<JamTop>make(this.$torvalio$container$PopupDialog$body);
    }

    @Override
    public boolean isInitialized$(final int varNum) {
        // This turns the global index into a position among this class's nine variables; a
        // negative result belongs to a superclass. For example, VOFF$width gives 4, which is
        // checked against bit 16.
        int varLocalNum$ = varNum - (VCNT$ - 9);

        if (varLocalNum$ < 0) {
            return super.isInitialized$(varNum);
        } else {
            // Masking with 31 keeps the shift inside one int; nine variables fit in a single flag
            // word.
            final int varBit$ = varLocalNum$ & 31;
            final int varWord$ = VFLGS$0;

            return (varWord$ & (1 << varBit$)) != 0;
        }
    }

    @Override
    public void applyDefaults$(final int varNum) {
        // Subtracting VCNT$ maps this class's variables to -9 through -1, in the same order as the
        // VOFF$ offsets.
        switch (varNum - VCNT$) {
            case -9:
                // No default for jPopupMenu; userInit$ assigns it.
                return;
            case -8:
                if ((VFLGS$0 & 0x2) == 0) {
                    loc$content.setDefault();
                }
                return;
            case -7:
                // If no Location exists yet, the field already holds its 0.0f initial value, so
                // nothing is reset.
                if ((VFLGS$0 & 0x4) == 0 && loc$x != null) {
                    loc$x.setDefault();
                }
                return;
            case -6:
                if ((VFLGS$0 & 0x8) == 0 && loc$y != null) {
                    loc$y.setDefault();
                }
                return;
            case -5:
                if ((VFLGS$0 & 0x10) == 0) {
                    // Width and height default to 200 only when nothing was assigned before
                    // defaults are applied.
                    set$width(200.0f);
                }
                return;
            case -4:
                if ((VFLGS$0 & 0x20) == 0) {
                    set$height(200.0f);
                }
                return;
            case -3:
                if ((VFLGS$0 & 0x40) == 0 && loc$parent != null) {
                    loc$parent.setDefault();
                }
                return;
            case -2:
                if ((VFLGS$0 & 0x80) == 0) {
                    set$torvalio$container$PopupDialog$valid(false);
                }
                return;
            case -1:
                // No default for body; userInit$ creates and assigns it.
                return;
            default:
                super.applyDefaults$(varNum);
                return;
        }
    }

    @Override
    public Location loc$(final int varNum) {
        switch (varNum - VCNT$) {
            case -9:
                // For jPopupMenu, valid and body, these accessors return copies of the value, not
                // live locations.
                return loc$torvalio$container$PopupDialog$jPopupMenu();
            case -8:
                return loc$content();
            case -7:
                return loc$x();
            case -6:
                return loc$y();
            case -5:
                return loc$width();
            case -4:
                return loc$height();
            case -3:
                return loc$parent();
            case -2:
                return loc$torvalio$container$PopupDialog$valid();
            case -1:
                return loc$torvalio$container$PopupDialog$body();
            default:
                return super.loc$(varNum);
        }
    }

    public static short[] GETMAP$PopupMenuListener$anon2() {
        return MAP$PopupMenuListener$anon2;
    }

    /**
     * Triggers must be in place before defaults, and complete$ runs after every variable has a
     * value.
     */
    public void initialize$() {
        addTriggers$();
        applyDefaults$();
        complete$();
    }

    public PopupDialog() {
        // The no-argument constructor runs the full initialization; the boolean constructor only
        // calls super, so the caller must run the steps itself, as userInit$ does for its own
        // objects.
        this(false);

        initialize$();
    }

    public PopupDialog(final boolean fxDummyParameterToGetPrivateConstructor) {
        super(fxDummyParameterToGetPrivateConstructor);
    }

    @Override
    public void userInit$() {
        // Superclass setup runs before the menu and body are built.
        super.userInit$();

        PopupMenuListener listener = null;

        // The menu exists only from here on, which is why show and hide check it for null.
        set$torvalio$container$PopupDialog$jPopupMenu(new JPopupMenu());

        // A zero-width empty border replaces the menu's default border, so the body fills the
        // popup up to its edges.
        Border border = new EmptyBorder(0, 0, 0, 0);
        if (get$torvalio$container$PopupDialog$jPopupMenu() != null) {
            get$torvalio$container$PopupDialog$jPopupMenu().setBorder(border);
        }

        @Static
        @ScriptPrivate
        final class MenuListener extends FXBase implements FXObject, PopupMenuListener {
            public static int VCNT$ = -1;
            public PopupDialog outer;

            static {
                // The map is built from this class's count and an empty index array.
                PopupDialog.MAP$PopupMenuListener$anon2 = FXBase.makeInitMap$(VCNT$(), new int[0]);
            }

            @Public
            public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
            }

            @Public
            public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
                // Closes are ignored unless show() armed the dialog.
                if (!outer().get$torvalio$container$PopupDialog$valid()) {
                    return;
                }

                // The menu is already closing, so only the dialog is disarmed.
                outer().set$torvalio$container$PopupDialog$valid(false);
            }

            @Public
            public void popupMenuCanceled(PopupMenuEvent e) {
                // As on close, a cancel is ignored unless the dialog is armed.
                if (!outer().get$torvalio$container$PopupDialog$valid()) {
                    return;
                }

                outer().set$torvalio$container$PopupDialog$valid(false);

                // Unlike a plain close, a cancel hides the menu here; the close event this fires
                // then finds the flag already false and returns.
                if (outer().get$torvalio$container$PopupDialog$jPopupMenu() != null) {
                    outer().get$torvalio$container$PopupDialog$jPopupMenu().setVisible(false);
                }
            }

            public static int VCNT$() {
                if (MenuListener.VCNT$ == -1) {
                    MenuListener.VCNT$ = (FXBase.VCNT$() + 0);
                }

                return MenuListener.VCNT$;
            }

            public int count$() {
                return VCNT$();
            }

            public void initialize$() {
                addTriggers$();
                applyDefaults$();
                complete$();
            }

            public PopupDialog outer() {
                return outer;
            }

            public MenuListener(PopupDialog outer, final boolean fxDummyParameterToGetPrivateConstructor) {
                super(fxDummyParameterToGetPrivateConstructor);
                this.outer = outer;
            }
        }

        // Passing true skips initialization in the constructor, so the next three lines run the
        // triggers, defaults and completion in the required order.
        MenuListener listenerObj = new MenuListener(this, true);

        listenerObj.addTriggers$();
        listenerObj.applyDefaults$();
        listenerObj.complete$();
        listener = listenerObj;

        if (get$torvalio$container$PopupDialog$jPopupMenu() != null) {
            get$torvalio$container$PopupDialog$jPopupMenu().addPopupMenuListener(listener);
        }

        // Initialized by hand rather than through applyDefaults$(), so that content can be bound
        // instead of given its default.
        JamTop bodyObj = new JamTop(true);

        bodyObj.addTriggers$();

        // Every variable index of the body is visited once; only content is handled differently.
        int count = bodyObj.count$();
        int contentOffset = JamTop.VOFF$content;

        // bind the body's content to this dialog's content, default everything else
        for (int index = 0; index < count; ++index) {
            if (index == contentOffset) {
                // The body's content tracks this dialog's content Location, so setting content on
                // the dialog changes what the body shows.
                bodyObj.loc$content().bind(false, loc$content());
            } else {
                bodyObj.applyDefaults$(index);
            }
        }

        // Completion runs only after every body variable is either bound or defaulted.
        bodyObj.complete$();
        // The body is stored before its component is read, so the getter below returns the new
        // instance.
        set$torvalio$container$PopupDialog$body(bodyObj);

        Component bodyComponent = ((get$torvalio$container$PopupDialog$body() != null)
                ? get$torvalio$container$PopupDialog$body().getJComponent() : null);

        if (get$torvalio$container$PopupDialog$jPopupMenu() != null) {
            // The body's component becomes the menu's only child, and show() sizes the menu around
            // it.
            get$torvalio$container$PopupDialog$jPopupMenu().add(bodyComponent);
        }
    }
}
