package torvalio.util;

import com.sun.javafx.functions.Function0;
import com.sun.javafx.runtime.FXBase;
import com.sun.javafx.runtime.FXObject;
import com.sun.javafx.runtime.TypeInfo;
import com.sun.javafx.runtime.annotation.Public;
import com.sun.javafx.runtime.annotation.ScriptPrivate;
import com.sun.javafx.runtime.annotation.SourceName;
import com.sun.javafx.runtime.annotation.Static;
import com.sun.javafx.runtime.location.Location;
import com.sun.javafx.runtime.location.ObjectVariable;
import com.sun.javafx.runtime.sequence.ObjectArraySequence;

import torvalio.field.StringField;
import torvalio.navigation.MenuLink;
import torvalio.navigation.MenuPad;
import torvalio.navigation.PopUp;
import torvalio.util.resources.ResourceLoader;

import javax.swing.Icon;

/**
 * Components shared by the fields: one popup of Copy, Cut, Paste and Select all, acting on the
 * StringField it was last shown for.
 */
@Public
public class DefaultComponents extends FXBase implements FXObject {
    public static int VCNT$ = -1;
    public static int VOFF$torvalio$util$DefaultComponents$target = 0;
    public static int VOFF$popup = 1;
    /**
     * Bit 1 marks target as set and bit 2 marks popup.
     */
    int VFLGS$0 = 0;
    /**
     * The one shared instance, made on first use.
     */
    @Static
    @Public
    @SourceName("instance")
    public static DefaultComponents $instance = null;
    @ScriptPrivate
    @SourceName("target")
    public StringField $torvalio$util$DefaultComponents$target = null;
    @Public
    @SourceName("popup")
    public PopUp $popup = null;

    @Static
    @Public
    public static DefaultComponents get$instance() {
        if ($instance == null) {
            $instance = new DefaultComponents();
        }
        return $instance;
    }

    /**
     * Shows the popup at x, y, relative to target, whose text the entries then act on.
     */
    @Public
    public void showPopup(StringField target, int x, int y) {
        set$torvalio$util$DefaultComponents$target(target);
        if (get$popup() != null) {
            get$popup().show(target, x, y);
        }
    }

    // An entry of the popup, built as an object literal: text, icon and action set, the rest defaulted.
    @ScriptPrivate
    public MenuLink link(String text, Icon icon, Function0<Void> action) {
        MenuLink link = new MenuLink(true);
        link.addTriggers$();
        link.set$text(text);
        link.set$icon(icon);
        link.set$action(action);
        link.applyDefaults$();
        link.complete$();
        return link;
    }

    public static int VCNT$() {
        if (VCNT$ == -1) {
            VCNT$ = FXBase.VCNT$() + 2;
            VOFF$torvalio$util$DefaultComponents$target = VCNT$ - 2;
            VOFF$popup = VCNT$ - 1;
        }
        return VCNT$;
    }

    public int count$() {
        return VCNT$();
    }

    @ScriptPrivate
    public StringField get$torvalio$util$DefaultComponents$target() {
        return $torvalio$util$DefaultComponents$target;
    }

    @ScriptPrivate
    public StringField set$torvalio$util$DefaultComponents$target(StringField value) {
        VFLGS$0 |= 1;
        return $torvalio$util$DefaultComponents$target = value;
    }

    @ScriptPrivate
    public ObjectVariable<StringField> loc$torvalio$util$DefaultComponents$target() {
        return ObjectVariable.make($torvalio$util$DefaultComponents$target);
    }

    @Public
    public PopUp get$popup() {
        return $popup;
    }

    @Public
    public PopUp set$popup(PopUp value) {
        VFLGS$0 |= 2;
        return $popup = value;
    }

    @Public
    public ObjectVariable<PopUp> loc$popup() {
        return ObjectVariable.make($popup);
    }

    @Override
    public boolean isInitialized$(int varNum$) {
        int varLocalNum$ = varNum$ - (VCNT$ - 2);
        if (varLocalNum$ < 0) {
            return super.isInitialized$(varNum$);
        }
        int varBit$ = varLocalNum$ & 0x1f;
        return (VFLGS$0 & 1 << varBit$) != 0;
    }

    @Override
    public void applyDefaults$(int varNum$) {
        // Neither variable has a default: target comes with each showPopup, popup is made in
        // userInit$.
        switch (varNum$ - VCNT$) {
            case -2:
                return;
            case -1:
                return;
            default:
                super.applyDefaults$(varNum$);
                return;
        }
    }

    @Override
    public Location loc$(int varNum$) {
        switch (varNum$ - VCNT$) {
            case -2:
                return loc$torvalio$util$DefaultComponents$target();
            case -1:
                return loc$popup();
            default:
                return super.loc$(varNum$);
        }
    }

    public void initialize$() {
        addTriggers$();
        applyDefaults$();
        complete$();
    }

    public DefaultComponents() {
        this(false);
        initialize$();
    }

    public DefaultComponents(boolean dummy) {
        super(dummy);
    }

    /**
     * Builds the popup: Copy, Cut, a separator, Paste, a separator, Select all. The entries go
     * through the target's own methods, so cut also brings its text up to date.
     */
    @Override
    public void userInit$() {
        super.userInit$();
        ObjectArraySequence<MenuPad> items = new ObjectArraySequence<>(6, TypeInfo.<MenuPad>getTypeInfo());
        items.add(link("Copy", ResourceLoader.imageIcon("copy.png"), new Function0<Void>() {
            public Void invoke() {
                get$torvalio$util$DefaultComponents$target().copy();
                return null;
            }
        }));
        items.add(link("Cut", ResourceLoader.imageIcon("cut.png"), new Function0<Void>() {
            public Void invoke() {
                get$torvalio$util$DefaultComponents$target().cut();
                return null;
            }
        }));
        items.add(new MenuPad());
        items.add(link("Paste", ResourceLoader.imageIcon("paste.png"), new Function0<Void>() {
            public Void invoke() {
                get$torvalio$util$DefaultComponents$target().paste();
                return null;
            }
        }));
        items.add(new MenuPad());
        items.add(link("Select all", null, new Function0<Void>() {
            public Void invoke() {
                get$torvalio$util$DefaultComponents$target().selectAll();
                return null;
            }
        }));
        PopUp menu = new PopUp();
        menu.loc$items().setAsSequence(items);
        set$popup(menu);
    }
}
