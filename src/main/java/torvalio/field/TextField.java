/*
 * Wraps a Swing JTextArea, placed in a JScrollPane, as a UI component whose observable text
 * variable mirrors the area's content in both directions. Key, focus, paste and cut events copy
 * the area's text into text. A change listener on text writes it back into the area with setText,
 * and a second listener keeps the area's orientation in step with leftToRight. Each property lives
 * in a plain field until its ObjectVariable is requested, and a bit in VFLGS$0 records which
 * properties were set so that defaults do not overwrite them. Construction runs addTriggers$, then
 * defaults, then completion; userInit$ builds the Swing parts, hooks the mouse, key and focus
 * listeners and sets up drop handling, while the Copy/Cut/Paste menu is built on the first popup
 * trigger.
 */
package torvalio.field;

import com.sun.javafx.functions.Function0;
import com.sun.javafx.functions.Function1;
import com.sun.javafx.runtime.FXBase;
import com.sun.javafx.runtime.FXObject;
import com.sun.javafx.runtime.TypeInfo;
import com.sun.javafx.runtime.annotation.Protected;
import com.sun.javafx.runtime.annotation.Public;
import com.sun.javafx.runtime.annotation.PublicInitable;
import com.sun.javafx.runtime.annotation.ScriptPrivate;
import com.sun.javafx.runtime.annotation.SourceName;
import com.sun.javafx.runtime.annotation.Static;
import com.sun.javafx.runtime.location.BooleanVariable;
import com.sun.javafx.runtime.location.Location;
import com.sun.javafx.runtime.location.ObjectVariable;
import com.sun.javafx.runtime.location.SBECL;
import com.sun.javafx.runtime.location.SequenceVariable;
import com.sun.javafx.runtime.sequence.ObjectArraySequence;
import com.sun.javafx.runtime.sequence.Sequence;
import com.sun.javafx.runtime.sequence.Sequences;

import torvalio.data.DataTree;
import torvalio.interop.UIComponent;
import torvalio.navigation.MenuLink;
import torvalio.navigation.MenuPad;
import torvalio.navigation.PopUp;
import torvalio.util.DropCatcher;
import torvalio.util.resources.ResourceLoader;

import java.awt.ComponentOrientation;
import java.awt.Point;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JViewport;
import javax.swing.UIManager;

/**
 * UIComponent for text input, shown as a JTextArea inside a JScrollPane.
 */
@Public
public class TextField extends UIComponent implements FXObject {
    /**
     * VCNT$ holds the total variable count including UIComponent's and stays -1 until VCNT$()
     * first runs; the VOFF$ values below give each variable's place among this class's ten, and
     * VCNT$() moves them past the inherited slots.
     */
    public static int VCNT$ = -1;
    public static int VOFF$jTextArea = 0;
    public static int VOFF$jScrollPane = 1;
    public static int VOFF$torvalio$field$TextField$dropCatcher = 2;
    public static int VOFF$onKey = 3;
    public static int VOFF$keyEvent = 4;
    public static int VOFF$popup = 5;
    public static int VOFF$text = 6;
    public static int VOFF$onLostFocus = 7;
    public static int VOFF$onDrop = 8;
    public static int VOFF$leftToRight = 9;
    /**
     * Bit i marks that local variable i has been set, from 1 for jTextArea to 0x200 for
     * leftToRight, in VOFF$ order. Setters OR their bit in, isInitialized$ reads it and
     * applyDefaults$ skips any variable whose bit is set.
     */
    int VFLGS$0 = 0;
    /**
     * The area the user edits; it is null until userInit$ creates it, which is why every use
     * checks for null, since listeners on text and leftToRight can fire during defaults before it
     * exists.
     */
    @Protected
    @SourceName("jTextArea")
    public JTextArea $jTextArea = null;
    /**
     * Created on the first call to loc$jTextArea(); once present, get and set go through it
     * instead of the plain field, and the other loc$ pairs follow the same rule.
     */
    @Protected
    @SourceName("jTextArea")
    public ObjectVariable<JTextArea> loc$jTextArea;
    /**
     * Scroll pane holding the area in its viewport; getJComponent hands out this pane, not the
     * area.
     */
    @Protected
    @SourceName("jScrollPane")
    public JScrollPane $jScrollPane = null;
    @Protected
    @SourceName("jScrollPane")
    public ObjectVariable<JScrollPane> loc$jScrollPane;
    /**
     * Holds the DropCatcher built at the end of userInit$, tied to the area and to the onDrop
     * function current at that moment.
     */
    @ScriptPrivate
    @SourceName("dropCatcher")
    public DropCatcher $torvalio$field$TextField$dropCatcher = null;
    /**
     * Called from keyTyped after text has been refreshed from the area; when null, nothing is
     * called.
     */
    @Public
    @SourceName("onKey")
    public Function0<Void> $onKey = null;
    @Public
    @SourceName("onKey")
    public ObjectVariable<Function0<Void>> loc$onKey;
    /**
     * Last key event seen by the key handler, stored before text is copied.
     */
    @Public
    @SourceName("keyEvent")
    public KeyEvent $keyEvent = null;
    @Public
    @SourceName("keyEvent")
    public ObjectVariable<KeyEvent> loc$keyEvent;
    /**
     * Context menu; when left null, showPopup builds the Copy/Cut/Paste/Select all menu on first
     * use and keeps it here.
     */
    @Public
    @SourceName("popup")
    public PopUp $popup = null;
    @Public
    @SourceName("popup")
    public ObjectVariable<PopUp> loc$popup;
    /**
     * Always present with default "", so get$text and set$text need no null branch; addTriggers$
     * attaches the listener that writes its changes into the area.
     */
    @Public
    @SourceName("text")
    public ObjectVariable<String> loc$text = ObjectVariable.makeWithDefault("");
    /**
     * Called by the focus handler on focus loss, after text has been copied from the area.
     */
    @Public
    @SourceName("onLostFocus")
    public Function0<Void> $onLostFocus = null;
    @Public
    @SourceName("onLostFocus")
    public ObjectVariable<Function0<Void>> loc$onLostFocus;
    /**
     * Receives dropped strings; if it is still null when userInit$ runs, a default that inserts
     * them at the selection start is stored.
     */
    @PublicInitable
    @ScriptPrivate
    @SourceName("onDrop")
    public Function1<Void, ? super Sequence<? extends String>> $onDrop = null;
    @PublicInitable
    @ScriptPrivate
    @SourceName("onDrop")
    public ObjectVariable<Function1<Void, ? super Sequence<? extends String>>> loc$onDrop;
    /**
     * Chooses the area's component orientation; applyDefaults$ sets it to true, and a listener
     * reapplies the orientation on each change.
     */
    @Public
    @SourceName("leftToRight")
    public BooleanVariable loc$leftToRight = BooleanVariable.make();
    /**
     * Slot maps used when building a DropCatcher or MenuLink, filled on first request; the three
     * anonymous maps are set only by the static blocks of the local handler classes, so they stay
     * null until those classes load.
     */
    static short[] MAP$torvalio$util$DropCatcher;
    static short[] MAP$FocusAdapter$anon28;
    static short[] MAP$MouseAdapter$anon26;
    static short[] MAP$torvalio$navigation$MenuLink;
    static short[] MAP$KeyAdapter$anon27;

    /**
     * With no area, the cut does nothing and text is set to "".
     */
    @Public
    public void cut() {
        if (get$jTextArea() != null) {
            get$jTextArea().cut();
        }
        // Cut changes the area without a key event, so text is updated here, as paste does.
        String areaText = get$jTextArea() != null ? get$jTextArea().getText() : null;
        set$text(areaText != null ? areaText : "");
    }

    /**
     * Copies the area's selection to the clipboard; text is unchanged, so no sync is needed.
     */
    @Public
    public void copy() {
        if (get$jTextArea() != null) {
            get$jTextArea().copy();
        }
    }

    /**
     * Inserts the clipboard contents at the caret, then pulls the whole area text into text,
     * because no key event reports a paste; with no area, text becomes "".
     */
    @Public
    public void paste() {
        if (get$jTextArea() != null) {
            get$jTextArea().paste();
        }
        String areaText = get$jTextArea() != null ? get$jTextArea().getText() : null;
        set$text(areaText != null ? areaText : "");
    }

    /**
     * Selects the whole area from 0 to the length of its current text; for example, "hello" gives
     * a selection from 0 to 5. The length comes from the area, not from text, so it fits the area
     * even if the two differ.
     */
    @Public
    public void selectAll() {
        if (get$jTextArea() != null) {
            get$jTextArea().setSelectionStart(0);
        }
        String currentText = get$jTextArea() != null ? get$jTextArea().getText() : null;
        int end = currentText != null ? currentText.length() : 0;
        if (get$jTextArea() != null) {
            get$jTextArea().setSelectionEnd(end);
        }
    }

    /**
     * Shows the context menu at (x, y) relative to this component. The menu is built only when
     * popup is null and is then stored, so later calls reuse it, and a popup supplied by the
     * caller is used instead of the built one.
     */
    @ScriptPrivate
    public void showPopup(int x, int y) {
        if (get$popup() == null) {
            // Two-phase construction: the boolean constructor skips init, addTriggers$ attaches
            // listeners, each slot is set or given its default, and complete$ finishes; leaving
            // out a step leaves the object half built.
            PopUp popupLiteral = new PopUp(true);
            popupLiteral.addTriggers$();
            int popupCount = popupLiteral.count$();
            int itemsOffset = PopUp.VOFF$items;
            // Only the items slot gets a value; every other PopUp slot takes its default.
            for (int popupVar = 0; popupVar < popupCount; popupVar++) {
                if (popupVar == itemsOffset) {
                    SequenceVariable items = popupLiteral.loc$items();
                    // A capacity of 6 fits the six entries: Copy, Cut, a MenuPad, Paste, another
                    // MenuPad and Select all.
                    ObjectArraySequence<MenuPad> menuItems = new ObjectArraySequence(6, TypeInfo.getTypeInfo());
                    MenuLink copyLink = new MenuLink(true);
                    copyLink.addTriggers$();
                    int copyCount = copyLink.count$();
                    // The case numbers follow the order text, action, icon passed in
                    // GETMAP$torvalio$navigation$MenuLink, so case 1 is text, 2 is action and 3 is
                    // icon, and any other slot gets its default.
                    short[] copyMap = GETMAP$torvalio$navigation$MenuLink();
                    for (int copyVar = 0; copyVar < copyCount; copyVar++) {
                        switch (copyMap[copyVar]) {
                            case 1:
                                {
                                    copyLink.set$text("Copy");
                                    break;
                                }
                            case 2:
                                {
                                    // Each action calls back into this TextField, so the menu acts
                                    // on this field's own area.
                                    copyLink.set$action(new Function0<Void>() {
                                        public Void invoke() {
                                            TextField.this.copy();
                                            return null;
                                        }
                                    });
                                    break;
                                }
                            case 3:
                                {
                                    copyLink.set$icon(ResourceLoader.imageIcon("copy.png"));
                                    break;
                                }
                            default:
                                copyLink.applyDefaults$(copyVar);
                                break;
                        }
                    }
                    copyLink.complete$();
                    menuItems.add(copyLink);
                    MenuLink cutLink = new MenuLink(true);
                    cutLink.addTriggers$();
                    int cutCount = cutLink.count$();
                    short[] cutMap = GETMAP$torvalio$navigation$MenuLink();
                    for (int cutVar = 0; cutVar < cutCount; cutVar++) {
                        switch (cutMap[cutVar]) {
                            case 1:
                                {
                                    cutLink.set$text("Cut");
                                    break;
                                }
                            case 2:
                                {
                                    cutLink.set$action(new Function0<Void>() {
                                        public Void invoke() {
                                            TextField.this.cut();
                                            return null;
                                        }
                                    });
                                    break;
                                }
                            case 3:
                                {
                                    cutLink.set$icon(ResourceLoader.imageIcon("cut.png"));
                                    break;
                                }
                            default:
                                cutLink.applyDefaults$(cutVar);
                                break;
                        }
                    }
                    cutLink.complete$();
                    menuItems.add(cutLink);
                    // A bare MenuPad separates the groups, after Cut and after Paste.
                    menuItems.add(new MenuPad());
                    MenuLink pasteLink = new MenuLink(true);
                    pasteLink.addTriggers$();
                    int pasteCount = pasteLink.count$();
                    short[] pasteMap = GETMAP$torvalio$navigation$MenuLink();
                    for (int pasteVar = 0; pasteVar < pasteCount; pasteVar++) {
                        switch (pasteMap[pasteVar]) {
                            case 1:
                                {
                                    pasteLink.set$text("Paste");
                                    break;
                                }
                            case 2:
                                {
                                    pasteLink.set$action(new Function0<Void>() {
                                        public Void invoke() {
                                            TextField.this.paste();
                                            return null;
                                        }
                                    });
                                    break;
                                }
                            case 3:
                                {
                                    pasteLink.set$icon(ResourceLoader.imageIcon("paste.png"));
                                    break;
                                }
                            default:
                                pasteLink.applyDefaults$(pasteVar);
                                break;
                        }
                    }
                    pasteLink.complete$();
                    menuItems.add(pasteLink);
                    menuItems.add(new MenuPad());
                    MenuLink selectAllLink = new MenuLink(true);
                    selectAllLink.addTriggers$();
                    int selectAllCount = selectAllLink.count$();
                    short[] selectAllMap = GETMAP$torvalio$navigation$MenuLink();
                    // Select all has no case 3, so its icon slot falls through to the default.
                    for (int selectAllVar = 0; selectAllVar < selectAllCount; selectAllVar++) {
                        switch (selectAllMap[selectAllVar]) {
                            case 1:
                                {
                                    selectAllLink.set$text("Select all");
                                    break;
                                }
                            case 2:
                                {
                                    selectAllLink.set$action(new Function0<Void>() {
                                        public Void invoke() {
                                            TextField.this.selectAll();
                                            return null;
                                        }
                                    });
                                    break;
                                }
                            default:
                                selectAllLink.applyDefaults$(selectAllVar);
                                break;
                        }
                    }
                    selectAllLink.complete$();
                    menuItems.add(selectAllLink);
                    // Replaces the whole items sequence in one step once all six entries are
                    // built.
                    items.setAsSequence(menuItems);
                } else {
                    popupLiteral.applyDefaults$(popupVar);
                }
            }
            popupLiteral.complete$();
            set$popup(popupLiteral);
        }
        // Shows whichever menu popup now holds, whether built above or supplied by the caller.
        if (get$popup() != null) {
            get$popup().show(this, x, y);
        }
    }

    /**
     * The scroll pane is returned so the area scrolls inside whatever container lays this
     * component out.
     */
    @Override
    @Public
    public JComponent getJComponent() {
        return get$jScrollPane();
    }

    /**
     * A text field never reports a highlight match; the argument is ignored.
     */
    @Override
    @Public
    public boolean highlight(String s) {
        return false;
    }

    /**
     * Builds a DataTree named "TextField" with a child node "text" holding the current text; for
     * example, text "abc" gives a text node with the string value "abc".
     */
    @Override
    @Public
    public DataTree gather() {
        DataTree me = null;
        DataTree tree = new DataTree(true);
        tree.addTriggers$();
        int treeCount = tree.count$();
        int nameOffset = DataTree.VOFF$name;
        for (int treeVar = 0; treeVar < treeCount; treeVar++) {
            if (treeVar == nameOffset) {
                tree.set$name("TextField");
            } else {
                tree.applyDefaults$(treeVar);
            }
        }
        tree.complete$();
        me = tree;
        DataTree textNode = me != null ? me.node("text") : null;
        DataTree.StringData textData = textNode != null ? textNode.asString("") : null;
        if (textData != null) {
            textData.set$value(get$text());
        }
        return me;
    }

    /**
     * Computes the total variable count on the first call as UIComponent's count plus 10, with
     * this class's slots at the end. If UIComponent.VCNT$() returned 20, VCNT$ becomes 30,
     * jTextArea gets slot 20 and leftToRight gets 29; later calls return the cached total.
     */
    public static int VCNT$() {
        if (VCNT$ == -1) {
            VCNT$ = UIComponent.VCNT$() + 10;
            VOFF$jTextArea = VCNT$ - 10;
            VOFF$jScrollPane = VCNT$ - 9;
            VOFF$torvalio$field$TextField$dropCatcher = VCNT$ - 8;
            VOFF$onKey = VCNT$ - 7;
            VOFF$keyEvent = VCNT$ - 6;
            VOFF$popup = VCNT$ - 5;
            VOFF$text = VCNT$ - 4;
            VOFF$onLostFocus = VCNT$ - 3;
            VOFF$onDrop = VCNT$ - 2;
            VOFF$leftToRight = VCNT$ - 1;
        }
        return VCNT$;
    }

    /**
     * Going through VCNT$() makes sure the offsets are absolute before any slot loop uses them.
     */
    @Override
    public int count$() {
        return VCNT$();
    }

    /**
     * Reads through the ObjectVariable once one exists, and from the plain field otherwise; the
     * other get$ methods of this form work the same way.
     */
    @Protected
    public JTextArea get$jTextArea() {
        if (loc$jTextArea != null) {
            return loc$jTextArea.get();
        }
        return $jTextArea;
    }

    /**
     * Marks bit 1 in VFLGS$0 before storing, so a later applyDefaults$ leaves this value alone;
     * the value goes to the ObjectVariable when one exists, so its listeners see the change.
     */
    @Protected
    public JTextArea set$jTextArea(JTextArea value) {
        VFLGS$0 |= 1;
        if (loc$jTextArea != null) {
            return loc$jTextArea.set(value);
        }
        $jTextArea = value;
        return value;
    }

    /**
     * Creates the variable on first request, seeded with the current field value; from then on,
     * get and set no longer use the plain field.
     */
    @Protected
    public ObjectVariable<JTextArea> loc$jTextArea() {
        if (loc$jTextArea == null) {
            loc$jTextArea = ObjectVariable.make($jTextArea);
        }
        return loc$jTextArea;
    }

    @Protected
    public JScrollPane get$jScrollPane() {
        if (loc$jScrollPane != null) {
            return loc$jScrollPane.get();
        }
        return $jScrollPane;
    }

    @Protected
    public JScrollPane set$jScrollPane(JScrollPane value) {
        VFLGS$0 |= 2;
        if (loc$jScrollPane != null) {
            return loc$jScrollPane.set(value);
        }
        $jScrollPane = value;
        return value;
    }

    @Protected
    public ObjectVariable<JScrollPane> loc$jScrollPane() {
        if (loc$jScrollPane == null) {
            loc$jScrollPane = ObjectVariable.make($jScrollPane);
        }
        return loc$jScrollPane;
    }

    /**
     * Unlike the other properties, this one has no cached variable: get and set use the plain
     * field only.
     */
    @ScriptPrivate
    public DropCatcher get$torvalio$field$TextField$dropCatcher() {
        return $torvalio$field$TextField$dropCatcher;
    }

    @ScriptPrivate
    public DropCatcher set$torvalio$field$TextField$dropCatcher(DropCatcher value) {
        VFLGS$0 |= 4;
        $torvalio$field$TextField$dropCatcher = value;
        return value;
    }

    /**
     * Each call wraps the current value in a new ObjectVariable; nothing keeps it, and the getter
     * and setter go on using the plain field.
     */
    @ScriptPrivate
    public ObjectVariable<DropCatcher> loc$torvalio$field$TextField$dropCatcher() {
        return ObjectVariable.make($torvalio$field$TextField$dropCatcher);
    }

    @Public
    public Function0<Void> get$onKey() {
        if (loc$onKey != null) {
            return loc$onKey.get();
        }
        return $onKey;
    }

    @Public
    public Function0<Void> set$onKey(Function0<Void> value) {
        VFLGS$0 |= 8;
        if (loc$onKey != null) {
            return loc$onKey.set(value);
        }
        $onKey = value;
        return value;
    }

    @Public
    public ObjectVariable<Function0<Void>> loc$onKey() {
        if (loc$onKey == null) {
            loc$onKey = ObjectVariable.make($onKey);
        }
        return loc$onKey;
    }

    @Public
    public KeyEvent get$keyEvent() {
        if (loc$keyEvent != null) {
            return loc$keyEvent.get();
        }
        return $keyEvent;
    }

    @Public
    public KeyEvent set$keyEvent(KeyEvent value) {
        VFLGS$0 |= 0x10;
        if (loc$keyEvent != null) {
            return loc$keyEvent.set(value);
        }
        $keyEvent = value;
        return value;
    }

    @Public
    public ObjectVariable<KeyEvent> loc$keyEvent() {
        if (loc$keyEvent == null) {
            loc$keyEvent = ObjectVariable.make($keyEvent);
        }
        return loc$keyEvent;
    }

    @Public
    public PopUp get$popup() {
        if (loc$popup != null) {
            return loc$popup.get();
        }
        return $popup;
    }

    /**
     * showPopup stores its built menu through this setter, which also marks the slot as set.
     */
    @Public
    public PopUp set$popup(PopUp value) {
        VFLGS$0 |= 0x20;
        if (loc$popup != null) {
            return loc$popup.set(value);
        }
        $popup = value;
        return value;
    }

    @Public
    public ObjectVariable<PopUp> loc$popup() {
        if (loc$popup == null) {
            loc$popup = ObjectVariable.make($popup);
        }
        return loc$popup;
    }

    /**
     * text has no plain field, so reads and writes always go through loc$text.
     */
    @Public
    public String get$text() {
        return loc$text.get();
    }

    /**
     * The listener added in addTriggers$ then pushes the new value into the area.
     */
    @Public
    public String set$text(String value) {
        VFLGS$0 |= 0x40;
        return loc$text.set(value);
    }

    @Public
    public ObjectVariable<String> loc$text() {
        return loc$text;
    }

    @Public
    public Function0<Void> get$onLostFocus() {
        if (loc$onLostFocus != null) {
            return loc$onLostFocus.get();
        }
        return $onLostFocus;
    }

    @Public
    public Function0<Void> set$onLostFocus(Function0<Void> value) {
        VFLGS$0 |= 0x80;
        if (loc$onLostFocus != null) {
            return loc$onLostFocus.set(value);
        }
        $onLostFocus = value;
        return value;
    }

    @Public
    public ObjectVariable<Function0<Void>> loc$onLostFocus() {
        if (loc$onLostFocus == null) {
            loc$onLostFocus = ObjectVariable.make($onLostFocus);
        }
        return loc$onLostFocus;
    }

    @PublicInitable
    @ScriptPrivate
    public Function1<Void, ? super Sequence<? extends String>> get$onDrop() {
        if (loc$onDrop != null) {
            return loc$onDrop.get();
        }
        return $onDrop;
    }

    @PublicInitable
    @ScriptPrivate
    public Function1<Void, ? super Sequence<? extends String>> set$onDrop(Function1<Void, ? super Sequence<? extends String>> value) {
        VFLGS$0 |= 0x100;
        if (loc$onDrop != null) {
            return loc$onDrop.set(value);
        }
        $onDrop = value;
        return value;
    }

    @PublicInitable
    @ScriptPrivate
    public ObjectVariable<Function1<Void, ? super Sequence<? extends String>>> loc$onDrop() {
        if (loc$onDrop == null) {
            loc$onDrop = ObjectVariable.make($onDrop);
        }
        return loc$onDrop;
    }

    /**
     * leftToRight likewise always uses its BooleanVariable.
     */
    @Public
    public boolean get$leftToRight() {
        return loc$leftToRight.getAsBoolean();
    }

    /**
     * Sets bit 0x200; the orientation listener applies the change to the area.
     */
    @Public
    public boolean set$leftToRight(boolean value) {
        VFLGS$0 |= 0x200;
        return loc$leftToRight.setAsBoolean(value);
    }

    @Public
    public BooleanVariable loc$leftToRight() {
        return loc$leftToRight;
    }

    /**
     * Turns an absolute slot into a local index by subtracting the first local slot, VCNT$ - 10; a
     * negative index is an inherited slot and goes to UIComponent. For example, with VCNT$ at 30,
     * slot 26 is local 6 and bit 0x40, which is true once text has been set. The & 0x1f keeps the
     * shift inside one int.
     */
    @Override
    public boolean isInitialized$(int varNum$) {
        int varLocalNum$ = varNum$ - (VCNT$ - 10);
        if (varLocalNum$ < 0) {
            return super.isInitialized$(varNum$);
        }
        int varBit$ = varLocalNum$ & 0x1f;
        int varWord$ = VFLGS$0;
        return (varWord$ & 1 << varBit$) != 0;
    }

    /**
     * Gives a slot its default unless its VFLGS$0 bit is set; each case is the slot's offset from
     * the end, from -10 for jTextArea to -1 for leftToRight. Variable-backed slots are reset only
     * when their variable exists, while popup, text and leftToRight go through their setters,
     * which also set their bits.
     */
    @Override
    public void applyDefaults$(int varNum$) {
        switch (varNum$ - VCNT$) {
            case -10:
                if ((VFLGS$0 & 1) == 0 && loc$jTextArea != null) {
                    loc$jTextArea.setDefault();
                }
                return;
            case -9:
                if ((VFLGS$0 & 2) == 0 && loc$jScrollPane != null) {
                    loc$jScrollPane.setDefault();
                }
                return;
            // dropCatcher has no default step; it stays null until userInit$.
            case -8:
                return;
            case -7:
                if ((VFLGS$0 & 8) == 0 && loc$onKey != null) {
                    loc$onKey.setDefault();
                }
                return;
            case -6:
                if ((VFLGS$0 & 0x10) == 0 && loc$keyEvent != null) {
                    loc$keyEvent.setDefault();
                }
                return;
            case -5:
                if ((VFLGS$0 & 0x20) == 0) {
                    this.set$popup(null);
                }
                return;
            case -4:
                if ((VFLGS$0 & 0x40) == 0) {
                    this.set$text("");
                }
                return;
            case -3:
                if ((VFLGS$0 & 0x80) == 0 && loc$onLostFocus != null) {
                    loc$onLostFocus.setDefault();
                }
                return;
            case -2:
                if ((VFLGS$0 & 0x100) == 0 && loc$onDrop != null) {
                    loc$onDrop.setDefault();
                }
                return;
            case -1:
                if ((VFLGS$0 & 0x200) == 0) {
                    this.set$leftToRight(true);
                }
                return;
            default:
                super.applyDefaults$(varNum$);
                return;
        }
    }

    /**
     * Returns the Location for a slot, creating on demand any variable not yet made; inherited
     * slots go to UIComponent.
     */
    @Override
    public Location loc$(int varNum$) {
        switch (varNum$ - VCNT$) {
            case -10:
                return loc$jTextArea();
            case -9:
                return loc$jScrollPane();
            case -8:
                return loc$torvalio$field$TextField$dropCatcher();
            case -7:
                return loc$onKey();
            case -6:
                return loc$keyEvent();
            case -5:
                return loc$popup();
            case -4:
                return loc$text();
            case -3:
                return loc$onLostFocus();
            case -2:
                return loc$onDrop();
            case -1:
                return loc$leftToRight();
            default:
                return super.loc$(varNum$);
        }
    }

    /**
     * Built once from DropCatcher's count and its component and onDrop offsets; userInit$ reads
     * case 1 as component and case 2 as onDrop.
     */
    public static short[] GETMAP$torvalio$util$DropCatcher() {
        return MAP$torvalio$util$DropCatcher == null
                ? (MAP$torvalio$util$DropCatcher = FXBase.makeInitMap$(DropCatcher.VCNT$(),
                new int[]{DropCatcher.VOFF$component, DropCatcher.VOFF$onDrop})) : MAP$torvalio$util$DropCatcher;
    }

    /**
     * Returns null until the local FocusHandler class is loaded, because only its static block
     * fills this map.
     */
    public static short[] GETMAP$FocusAdapter$anon28() {
        return MAP$FocusAdapter$anon28;
    }

    /**
     * Returns null until MouseHandler is loaded, for the same reason.
     */
    public static short[] GETMAP$MouseAdapter$anon26() {
        return MAP$MouseAdapter$anon26;
    }

    public static short[] GETMAP$torvalio$navigation$MenuLink() {
        return MAP$torvalio$navigation$MenuLink == null
                ? (MAP$torvalio$navigation$MenuLink = FXBase.makeInitMap$(MenuLink.VCNT$(),
                new int[]{MenuLink.VOFF$text, MenuLink.VOFF$action, MenuLink.VOFF$icon}))
                : MAP$torvalio$navigation$MenuLink;
    }

    /**
     * Returns null until KeyHandler is loaded, for the same reason.
     */
    public static short[] GETMAP$KeyAdapter$anon27() {
        return MAP$KeyAdapter$anon27;
    }

    /**
     * Runs the init phases in order: listeners before defaults, so the listeners see the default
     * values, and complete$ last.
     */
    @Override
    public void initialize$() {
        addTriggers$();
        applyDefaults$();
        complete$();
    }

    /**
     * The no-argument constructor runs the full init itself, unlike TextField(boolean).
     */
    public TextField() {
        this(false);
        initialize$();
    }

    /**
     * Listener id 0 writes text into the area and id 1 applies leftToRight as orientation. Both
     * check jTextArea for null because the area is not built during defaults, so userInit$ applies
     * text and orientation itself once the area exists.
     */
    @Override
    public void addTriggers$() {
        super.addTriggers$();
        loc$text().addChangeListener(new FieldListener<>(0, this, null, null));
        loc$leftToRight().addChangeListener(new FieldListener<>(1, this, null, null));
    }

    /**
     * Leaves the object uninitialized; the caller must run addTriggers$, the defaults and
     * complete$, as showPopup does for its menu items.
     */
    public TextField(boolean dummy) {
        super(dummy);
    }

    /**
     * Builds the Swing parts and hooks them to this field's variables; it runs after defaults, so
     * text, leftToRight and onDrop already hold their initial values.
     */
    @Override
    public void userInit$() {
        super.userInit$();
        FocusAdapter focusAdapter = null;
        KeyAdapter keyAdapter = null;
        MouseAdapter mouseAdapter = null;
        // Writes the application-wide look-and-feel defaults, so every text area created
        // afterwards, this one included, uses the text-field font; it must come before new
        // JTextArea.
        UIManager.put("TextArea.font", UIManager.get("TextField.font"));
        set$jScrollPane(new JScrollPane());
        set$jTextArea(new JTextArea());
        if (get$jTextArea() != null) {
            // The listener on text did nothing while the area was null, so the current text is
            // copied in by hand here.
            get$jTextArea().setText(get$text());
        }
        JViewport viewport = get$jScrollPane() != null ? get$jScrollPane().getViewport() : null;
        if (viewport != null) {
            // Adding the area to the viewport makes it the scroll pane's view.
            viewport.add(get$jTextArea());
        }
        // Opens the context menu at the click point, given in the area's coordinates.
        @Static
        @ScriptPrivate
        final class MouseHandler extends MouseAdapter implements FXObject {
            public static int VCNT$ = -1;
            public TextField accessOuterField$;

            static {
                TextField.MAP$MouseAdapter$anon26 = FXBase.makeInitMap$(VCNT$(), new int[0]);
            }

            @Override
            @Public
            public void mousePressed(MouseEvent e) {
                // Both press and release are checked because platforms differ in which of the two
                // is the popup trigger.
                if (e != null && e.isPopupTrigger()) {
                    Point relative = e != null ? e.getPoint() : null;
                    accessOuter$().showPopup(relative != null ? relative.x : 0, relative != null ? relative.y : 0);
                }
            }

            @Override
            @Public
            public void mouseReleased(MouseEvent e) {
                if (e != null && e.isPopupTrigger()) {
                    Point relative = e != null ? e.getPoint() : null;
                    accessOuter$().showPopup(relative != null ? relative.x : 0, relative != null ? relative.y : 0);
                }
            }

            /**
             * The handler has no variables of its own: its count is 0, every slot reports
             * initialized, loc$ gives null and the remaining FXObject methods do nothing.
             */
            public static int VCNT$() {
                if (VCNT$ == -1) {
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

            public TextField accessOuter$() {
                return accessOuterField$;
            }

            public void addTriggers$() {}

            /**
             * dummy is unused; the handler only keeps its owning TextField.
             */
            public MouseHandler(TextField accessOuterField$, boolean dummy) {
                this.accessOuterField$ = accessOuterField$;
            }

            public void userInit$() {}

            public void postInit$() {}
        }
        // The handler is built with the same phases as the other objects here before it is
        // registered on the area.
        MouseHandler mouseListener = new MouseHandler(this, true);
        mouseListener.addTriggers$();
        mouseListener.applyDefaults$();
        mouseListener.complete$();
        mouseAdapter = mouseListener;
        if (get$jTextArea() != null) {
            get$jTextArea().addMouseListener(mouseAdapter);
        }
        // Each key event copies the area's text into the text variable and keeps the selection.
        @Static
        @ScriptPrivate
        final class KeyHandler extends KeyAdapter implements FXObject {
            public static int VCNT$ = -1;
            public TextField accessOuterField$;

            static {
                TextField.MAP$KeyAdapter$anon27 = FXBase.makeInitMap$(VCNT$(), new int[0]);
            }

            @Override
            @Public
            public void keyPressed(KeyEvent evt) {
                // The selection is saved first because set$text triggers setText on the area,
                // which can move the caret and the selection; both are restored afterwards.
                int selectionEnd = 0;
                int selectionStart = 0;
                // keyEvent is stored before text changes, so code that reacts to text can read the
                // event behind the change.
                accessOuter$().set$keyEvent(evt);
                selectionStart = accessOuter$().get$jTextArea() != null ? accessOuter$().get$jTextArea().getSelectionStart() : 0;
                selectionEnd = accessOuter$().get$jTextArea() != null ? accessOuter$().get$jTextArea().getSelectionEnd() : 0;
                TextField field = accessOuter$();
                String areaText = accessOuter$().get$jTextArea() != null ? accessOuter$().get$jTextArea().getText()
                        : null;
                field.set$text(areaText != null ? areaText : "");
                if (accessOuter$().get$jTextArea() != null) {
                    accessOuter$().get$jTextArea().setSelectionStart(selectionStart);
                }
                if (accessOuter$().get$jTextArea() != null) {
                    accessOuter$().get$jTextArea().setSelectionEnd(selectionEnd);
                }
            }

            /**
             * Repeats the copy from keyPressed, so text catches up with whatever the key changed
             * in the area.
             */
            @Override
            @Public
            public void keyReleased(KeyEvent evt) {
                int selectionEnd = 0;
                int selectionStart = 0;
                accessOuter$().set$keyEvent(evt);
                selectionStart = accessOuter$().get$jTextArea() != null ? accessOuter$().get$jTextArea().getSelectionStart() : 0;
                selectionEnd = accessOuter$().get$jTextArea() != null ? accessOuter$().get$jTextArea().getSelectionEnd() : 0;
                TextField field = accessOuter$();
                String areaText = accessOuter$().get$jTextArea() != null ? accessOuter$().get$jTextArea().getText()
                        : null;
                field.set$text(areaText != null ? areaText : "");
                if (accessOuter$().get$jTextArea() != null) {
                    accessOuter$().get$jTextArea().setSelectionStart(selectionStart);
                }
                if (accessOuter$().get$jTextArea() != null) {
                    accessOuter$().get$jTextArea().setSelectionEnd(selectionEnd);
                }
            }

            /**
             * Does the same copy and restore as the other key callbacks, then calls onKey, so
             * onKey sees the refreshed text and keyEvent.
             */
            @Override
            @Public
            public void keyTyped(KeyEvent evt) {
                int selectionEnd = 0;
                int selectionStart = 0;
                accessOuter$().set$keyEvent(evt);
                selectionStart = accessOuter$().get$jTextArea() != null ? accessOuter$().get$jTextArea().getSelectionStart() : 0;
                selectionEnd = accessOuter$().get$jTextArea() != null ? accessOuter$().get$jTextArea().getSelectionEnd() : 0;
                TextField field = accessOuter$();
                String areaText = accessOuter$().get$jTextArea() != null ? accessOuter$().get$jTextArea().getText()
                        : null;
                field.set$text(areaText != null ? areaText : "");
                if (accessOuter$().get$jTextArea() != null) {
                    accessOuter$().get$jTextArea().setSelectionStart(selectionStart);
                }
                if (accessOuter$().get$jTextArea() != null) {
                    accessOuter$().get$jTextArea().setSelectionEnd(selectionEnd);
                }
                if (accessOuter$().get$onKey() != null) {
                    accessOuter$().get$onKey().invoke();
                }
            }

            /**
             * Same empty variable set as MouseHandler: count 0, and no slots to default or locate.
             */
            public static int VCNT$() {
                if (VCNT$ == -1) {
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

            public TextField accessOuter$() {
                return accessOuterField$;
            }

            public void addTriggers$() {}

            public KeyHandler(TextField accessOuterField$, boolean dummy) {
                this.accessOuterField$ = accessOuterField$;
            }

            public void userInit$() {}

            public void postInit$() {}
        }
        // The key handler goes through the same phases before it is registered on the area.
        KeyHandler keyListener = new KeyHandler(this, true);
        keyListener.addTriggers$();
        keyListener.applyDefaults$();
        keyListener.complete$();
        keyAdapter = keyListener;
        if (get$jTextArea() != null) {
            get$jTextArea().addKeyListener(keyAdapter);
        }
        // Orientation is set by hand here for the same reason as text: the leftToRight listener
        // found no area during defaults.
        if (get$leftToRight()) {
            ComponentOrientation orientation = ComponentOrientation.LEFT_TO_RIGHT;
            if (get$jTextArea() != null) {
                get$jTextArea().setComponentOrientation(orientation);
            }
        } else {
            ComponentOrientation orientation = ComponentOrientation.RIGHT_TO_LEFT;
            if (get$jTextArea() != null) {
                get$jTextArea().setComponentOrientation(orientation);
            }
        }
        @Static
        @ScriptPrivate
        final class FocusHandler extends FocusAdapter implements FXObject {
            public static int VCNT$ = -1;
            public TextField accessOuterField$;

            static {
                TextField.MAP$FocusAdapter$anon28 = FXBase.makeInitMap$(VCNT$(), new int[0]);
            }

            @Override
            @Public
            public void focusGained(FocusEvent evt) {}

            /**
             * Copies the area into text before calling onLostFocus, so the callback reads the
             * final content.
             */
            @Override
            @Public
            public void focusLost(FocusEvent evt) {
                TextField field = accessOuter$();
                String areaText = accessOuter$().get$jTextArea() != null ? accessOuter$().get$jTextArea().getText()
                        : null;
                field.set$text(areaText != null ? areaText : "");
                if (accessOuter$().get$onLostFocus() != null) {
                    accessOuter$().get$onLostFocus().invoke();
                }
            }

            /**
             * Same empty variable set as the other local handlers.
             */
            public static int VCNT$() {
                if (VCNT$ == -1) {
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

            public TextField accessOuter$() {
                return accessOuterField$;
            }

            public void addTriggers$() {}

            public FocusHandler(TextField accessOuterField$, boolean dummy) {
                this.accessOuterField$ = accessOuterField$;
            }

            public void userInit$() {}

            public void postInit$() {}
        }
        // The focus handler goes through the same phases before it is registered.
        FocusHandler focusListener = new FocusHandler(this, true);
        focusListener.addTriggers$();
        focusListener.applyDefaults$();
        focusListener.complete$();
        focusAdapter = focusListener;
        if (get$jTextArea() != null) {
            get$jTextArea().addFocusListener(focusAdapter);
        }
        // A value given before init wins; the default is stored only when none was set.
        if (get$onDrop() == null) {
            // Default drop: insert the dropped strings, one per line, at the selection start.
            set$onDrop(new Function1<Void, Sequence<? extends String>>() {
                @com.sun.javafx.runtime.annotation.Package
                public void lambda(Sequence<? extends String> files) {
                    files.incrementSharing();
                    int insertAt = 0;
                    boolean first = false;
                    String joined = "";
                    first = true;
                    Sequence<? extends String> dropped = files;
                    int limit = Sequences.size(dropped);
                    // A newline is added before each item except the first, so none follows the
                    // last item.
                    for (int index = 0; index < limit; index++) {
                        String item = dropped.get(index);
                        if (!first) {
                            joined = String.format("%s\n", joined);
                        }
                        first = false;
                        joined = String.format("%s%s", joined, item);
                    }
                    // The insert point is the area's selection start, applied to text. Example:
                    // text "abcd" with selection start 2, and dropped items "x" and "y", gives
                    // "abx\nycd". An empty drop leaves joined as "" and the text as it was.
                    insertAt = TextField.this.get$jTextArea() != null ? TextField.this.get$jTextArea().getSelectionStart() : 0;
                    TextField.this.set$text(String.format("%s%s%s",
                            TextField.this.get$text() != null ? TextField.this.get$text().substring(0, insertAt) : null, joined,
                            TextField.this.get$text() != null ? TextField.this.get$text().substring(insertAt) : null));
                }

                public Void invoke(Sequence<? extends String> files) {
                    lambda(files);
                    return null;
                }
            });
        }
        // The catcher receives the area and the onDrop function current at this point, so a later
        // set$onDrop does not reach it.
        DropCatcher catcher = new DropCatcher(true);
        catcher.addTriggers$();
        int catcherCount = catcher.count$();
        short[] catcherMap = GETMAP$torvalio$util$DropCatcher();
        for (int catcherVar = 0; catcherVar < catcherCount; catcherVar++) {
            // Case 1 is the component slot and case 2 the onDrop slot, following the list in
            // GETMAP$torvalio$util$DropCatcher; other slots take defaults.
            switch (catcherMap[catcherVar]) {
                case 1:
                    {
                        catcher.set$component(get$jTextArea());
                        break;
                    }
                case 2:
                    {
                        catcher.set$onDrop(get$onDrop());
                        break;
                    }
                default:
                    catcher.applyDefaults$(catcherVar);
                    break;
            }
        }
        catcher.complete$();
        set$torvalio$field$TextField$dropCatcher(catcher);
        // Turns on the area's built-in Swing drag support for its text.
        if (get$jTextArea() != null) {
            get$jTextArea().setDragEnabled(true);
        }
        // Collapses the selection to the start after the text was set, so the caret begins at
        // position 0.
        if (get$jTextArea() != null) {
            get$jTextArea().setSelectionStart(0);
        }
        if (get$jTextArea() != null) {
            get$jTextArea().setSelectionEnd(0);
        }
    }

    /**
     * Change listener shared by both triggers; id picks the action and arg$0 holds the owning
     * TextField.
     */
    private static class FieldListener<T> extends SBECL<T> {
        public void compute() {}

        /**
         * Boolean changes: id 1 reapplies the orientation from leftToRight, and any other id goes
         * to SBECL.
         */
        @Override
        public void onChange(boolean $oldValue, boolean $newValue) {
            switch (id) {
                case 1:
                    {
                        TextField field = (TextField) arg$0;
                        if (field.get$leftToRight()) {
                            ComponentOrientation orientation = ComponentOrientation.LEFT_TO_RIGHT;
                            if (field.get$jTextArea() != null) {
                                field.get$jTextArea().setComponentOrientation(orientation);
                            }
                            break;
                        }
                        ComponentOrientation orientation = ComponentOrientation.RIGHT_TO_LEFT;
                        if (field.get$jTextArea() != null) {
                            field.get$jTextArea().setComponentOrientation(orientation);
                        }
                        break;
                    }
                default:
                    super.onChange($oldValue, $newValue);
                    break;
            }
        }

        /**
         * Object changes: id 0 copies text into the area with setText, the half of the sync that
         * runs when code sets text.
         */
        @Override
        public void onChange(T $oldValue, T $newValue) {
            switch (id) {
                case 0:
                    {
                        TextField field = (TextField) arg$0;
                        if (field.get$jTextArea() != null) {
                            field.get$jTextArea().setText(field.get$text());
                        }
                        break;
                    }
                default:
                    super.onChange($oldValue, $newValue);
                    break;
            }
        }

        /**
         * arg$1 and moreArgs are passed through unchanged; addTriggers$ gives null for both.
         */
        private FieldListener(int id, Object arg$0, Object arg$1, Object[] moreArgs) {
            super(id, arg$0, arg$1, moreArgs);
        }
    }
}
