/*
 * Shows a web page in a read-only Swing editor pane inside a scroll pane, and keeps hoverURL set
 * to the link under the mouse. A change listener that addTriggers$ puts on currentURL calls
 * refresh. refresh calls go, which clears the viewport and builds a new pane from the URL. It then
 * calls addPane to make the pane read-only, attach a link listener and place it in the viewport,
 * and finally attaches a listener that prints document edits. Each of the five script variables
 * has an offset counted on from the parent's variable count, and a bit in VFLGS$0 that its setter
 * sets; isInitialized$ and applyDefaults$ read that bit.
 */
package torvalio.control;

import com.sun.javafx.runtime.Checks;
import com.sun.javafx.runtime.FXBase;
import com.sun.javafx.runtime.FXObject;
import com.sun.javafx.runtime.annotation.Public;
import com.sun.javafx.runtime.annotation.ScriptPrivate;
import com.sun.javafx.runtime.annotation.SourceName;
import com.sun.javafx.runtime.annotation.Static;
import com.sun.javafx.runtime.location.BooleanVariable;
import com.sun.javafx.runtime.location.Location;
import com.sun.javafx.runtime.location.ObjectVariable;
import com.sun.javafx.runtime.location.SBECL;

import torvalio.data.DataTree;
import torvalio.interop.UIComponent;

import java.net.URL;

import javafx.lang.Builtins;

import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JScrollPane;
import javax.swing.JViewport;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.text.Document;

/**
 * Simple HTML viewer that loads {@code currentURL} into a Swing editor pane
 * and reports the link under the mouse in {@code hoverURL}.
 */
@Public
public class MiniBrowser extends UIComponent implements FXObject {
    /**
     * -1 means the count is not yet computed; VCNT$() fills it in once and moves all five offsets
     * below.
     */
    public static int VCNT$ = -1;
    /**
     * These starting offsets are replaced by VCNT$(): if UIComponent.VCNT$() returned 3, VCNT$
     * becomes 8 and the offsets become 3 through 7.
     */
    public static int VOFF$torvalio$control$MiniBrowser$jScrollPane = 0;
    public static int VOFF$torvalio$control$MiniBrowser$jEditorPane = 1;
    public static int VOFF$torvalio$control$MiniBrowser$lock = 2;
    public static int VOFF$hoverURL = 3;
    public static int VOFF$currentURL = 4;
    /**
     * Assignment flags: 1 jScrollPane, 2 jEditorPane, 4 lock, 8 hoverURL, 0x10 currentURL; the
     * matching setter sets each bit, and no code here clears one.
     */
    int VFLGS$0 = 0;
    @ScriptPrivate
    @SourceName("jScrollPane")
    public JScrollPane $torvalio$control$MiniBrowser$jScrollPane = null;
    @ScriptPrivate
    @SourceName("jEditorPane")
    public JEditorPane $torvalio$control$MiniBrowser$jEditorPane = null;
    /** Guards against re-entrant refreshes. */
    @ScriptPrivate
    @SourceName("lock")
    public boolean $torvalio$control$MiniBrowser$lock = false;
    /**
     * Holds the value only until loc$hoverURL() creates a location; after that, get$ and set$ go
     * through the location.
     */
    @Public
    @SourceName("hoverURL")
    public String $hoverURL = "";
    @Public
    @SourceName("hoverURL")
    public ObjectVariable<String> loc$hoverURL;
    /**
     * currentURL always has a location, made up front with default "", so its getter and setter
     * need no null check.
     */
    @Public
    @SourceName("currentURL")
    public ObjectVariable<String> loc$currentURL = ObjectVariable.makeWithDefault("");
    /**
     * Init maps for the two listener classes, filled by their static initializers when those
     * classes are loaded.
     */
    static short[] MAP$HyperlinkListener$anon8;
    static short[] MAP$DocumentListener$anon7;

    /**
     * Loads whatever currentURL holds. lock is true while go runs, so a call arriving meanwhile
     * prints a message and returns instead of starting a second load. go catches every Throwable,
     * so the reset below is reached even when loading fails.
     */
    @Public
    public void refresh() {
        if (get$torvalio$control$MiniBrowser$lock()) {
            Builtins.println("lock!!!");
            return;
        }
        set$torvalio$control$MiniBrowser$lock(true);
        String url = get$currentURL();
        go(url);
        set$torvalio$control$MiniBrowser$lock(false);
    }

    /**
     * Order matters: clear the viewport, store and show the new pane, then attach the document
     * listener to that pane's document.
     */
    @ScriptPrivate
    public void go(String url) {
        try {
            // The viewport is null before userInit$ creates the scroll pane; the pane is then only
            // stored, and userInit$ shows it later.
            JViewport viewport = get$torvalio$control$MiniBrowser$jScrollPane() != null
                    ? get$torvalio$control$MiniBrowser$jScrollPane().getViewport() : null;
            if (viewport != null) {
                viewport.removeAll();
            }
            // The new pane is stored, then shown in the viewport with its link listener.
            set$torvalio$control$MiniBrowser$jEditorPane(new JEditorPane(new URL(url)));
            addPane();
            @Static
            @ScriptPrivate
            final class DocumentListener$anon7 extends FXBase implements FXObject, DocumentListener {
                public static int VCNT$ = -1;

                static {
                    // The class declares no variables, so its map is built from an empty array.
                    MiniBrowser.MAP$DocumentListener$anon7 = FXBase.makeInitMap$(VCNT$(), new int[0]);
                }

                @Public
                public void insertUpdate(DocumentEvent e) {
                    Builtins.println(String.format("insertUpdate: %s", e));
                }

                @Public
                public void removeUpdate(DocumentEvent e) {
                    Builtins.println(String.format("removeUpdate: %s", e));
                }

                @Public
                public void changedUpdate(DocumentEvent e) {
                    Builtins.println(String.format("changedUpdate: %s", e));
                }

                public static int VCNT$() {
                    if (VCNT$ == -1) {
                        // Adds zero variables to the base count.
                        VCNT$ = FXBase.VCNT$() + 0;
                    }
                    return VCNT$;
                }

                public int count$() {
                    return VCNT$();
                }

                public void initialize$() {
                    addTriggers$();
                    applyDefaults$();
                    complete$();
                }

                /**
                 * The no-arg form runs full initialization. The boolean form skips it, so its
                 * caller must run the three phases itself, as done just below.
                 */
                public DocumentListener$anon7() {
                    this(false);
                    initialize$();
                }

                public DocumentListener$anon7(boolean dummy) {
                    super(dummy);
                }
            }
            // Built with the skipping constructor, then taken through triggers, defaults and
            // completion by hand, in that order.
            DocumentListener$anon7 listener = new DocumentListener$anon7(true);
            listener.addTriggers$();
            listener.applyDefaults$();
            listener.complete$();
            DocumentListener documentListener = listener;
            // The document of the pane just stored; a pane left from an earlier load is not
            // touched.
            Document document = get$torvalio$control$MiniBrowser$jEditorPane() != null
                    ? get$torvalio$control$MiniBrowser$jEditorPane().getDocument() : null;
            if (document != null) {
                document.addDocumentListener(documentListener);
            }
        } catch (Throwable x) {
            if (x != null) {
                x.printStackTrace();
            }
        }
    }

    @ScriptPrivate
    public void addPane() {
        // A read-only editor pane reports link activity as hyperlink events, which the listener
        // below depends on.
        if (get$torvalio$control$MiniBrowser$jEditorPane() != null) {
            get$torvalio$control$MiniBrowser$jEditorPane().setEditable(false);
        }
        @Static
        @ScriptPrivate
        final class HyperlinkListener$anon8 extends FXBase implements FXObject, HyperlinkListener {
            public static int VCNT$ = -1;
            public MiniBrowser accessOuterField$;

            static {
                MiniBrowser.MAP$HyperlinkListener$anon8 = FXBase.makeInitMap$(VCNT$(), new int[0]);
            }

            @Public
            public void hyperlinkUpdate(HyperlinkEvent he) {
                // Every event is printed. ACTIVATED events (clicks) match neither branch below, so
                // printing is all that happens for them.
                Builtins.println(he);
                HyperlinkEvent.EventType type = he != null ? he.getEventType() : null;
                // Checks.equals also accepts a null type, which matches neither branch.
                if (Checks.equals(type, HyperlinkEvent.EventType.ENTERED)) {
                    MiniBrowser browser = accessOuter$();
                    URL url = he != null ? he.getURL() : null;
                    String urlText = url != null ? url.toString() : null;
                    // A link whose target cannot form a URL gives a null getURL, so "" is stored
                    // and hoverURL never gets null from here.
                    browser.set$hoverURL(urlText != null ? urlText : "");
                } else if (Checks.equals(type, HyperlinkEvent.EventType.EXITED)) {
                    accessOuter$().set$hoverURL("");
                }
            }

            public static int VCNT$() {
                if (VCNT$ == -1) {
                    VCNT$ = FXBase.VCNT$() + 0;
                }
                return VCNT$;
            }

            public int count$() {
                return VCNT$();
            }

            public void initialize$() {
                addTriggers$();
                applyDefaults$();
                complete$();
            }

            public MiniBrowser accessOuter$() {
                return accessOuterField$;
            }

            public HyperlinkListener$anon8(MiniBrowser accessOuterField$, boolean dummy) {
                super(dummy);
                this.accessOuterField$ = accessOuterField$;
            }
        }
        // Passes this browser as the outer reference, then runs the same three init phases as the
        // document listener.
        HyperlinkListener$anon8 listener = new HyperlinkListener$anon8(this, true);
        listener.addTriggers$();
        listener.applyDefaults$();
        listener.complete$();
        HyperlinkListener hyperlinkListener = listener;
        if (get$torvalio$control$MiniBrowser$jEditorPane() != null) {
            get$torvalio$control$MiniBrowser$jEditorPane().addHyperlinkListener(hyperlinkListener);
        }
        JViewport viewport = get$torvalio$control$MiniBrowser$jScrollPane() != null
                ? get$torvalio$control$MiniBrowser$jScrollPane().getViewport() : null;
        if (viewport != null) {
            // The pane is placed in the viewport only after its listener is attached, and only if
            // the scroll pane exists.
            viewport.add(get$torvalio$control$MiniBrowser$jEditorPane());
        }
    }

    @Override
    @Public
    public JComponent getJComponent() {
        // Null until userInit$ has created the scroll pane.
        return get$torvalio$control$MiniBrowser$jScrollPane();
    }

    @Override
    @Public
    public boolean highlight(String s) {
        // No text search is offered; every call reports no match.
        return false;
    }

    @Override
    @Public
    public DataTree gather() {
        // Built with the skipping constructor so each variable can be set or defaulted one at a
        // time. With count 4 and nameOffset 2, indices 0, 1 and 3 get defaults and index 2 gets
        // the name.
        DataTree tree = new DataTree(true);
        tree.addTriggers$();
        int count = tree.count$();
        int nameOffset = DataTree.VOFF$name;
        // Set the name, let every other variable take its default
        for (int i = 0; i < count; i++) {
            if (i == nameOffset) {
                tree.set$name("MiniBrowser");
            } else {
                tree.applyDefaults$(i);
            }
        }
        tree.complete$();
        return tree;
    }

    /**
     * Appends five variables after the parent's. The offsets run from VCNT$-5 to VCNT$-1 in the
     * order jScrollPane, jEditorPane, lock, hoverURL, currentURL.
     */
    public static int VCNT$() {
        if (VCNT$ == -1) {
            VCNT$ = UIComponent.VCNT$() + 5;
            VOFF$torvalio$control$MiniBrowser$jScrollPane = VCNT$ - 5;
            VOFF$torvalio$control$MiniBrowser$jEditorPane = VCNT$ - 4;
            VOFF$torvalio$control$MiniBrowser$lock = VCNT$ - 3;
            VOFF$hoverURL = VCNT$ - 2;
            VOFF$currentURL = VCNT$ - 1;
        }
        return VCNT$;
    }

    @Override
    public int count$() {
        return VCNT$();
    }

    @ScriptPrivate
    public JScrollPane get$torvalio$control$MiniBrowser$jScrollPane() {
        return $torvalio$control$MiniBrowser$jScrollPane;
    }

    @ScriptPrivate
    public JScrollPane set$torvalio$control$MiniBrowser$jScrollPane(JScrollPane value) {
        // Marks jScrollPane assigned, so isInitialized$ reports it.
        VFLGS$0 |= 1;
        $torvalio$control$MiniBrowser$jScrollPane = value;
        return value;
    }

    @ScriptPrivate
    public ObjectVariable<JScrollPane> loc$torvalio$control$MiniBrowser$jScrollPane() {
        return ObjectVariable.make($torvalio$control$MiniBrowser$jScrollPane);
    }

    @ScriptPrivate
    public JEditorPane get$torvalio$control$MiniBrowser$jEditorPane() {
        return $torvalio$control$MiniBrowser$jEditorPane;
    }

    @ScriptPrivate
    public JEditorPane set$torvalio$control$MiniBrowser$jEditorPane(JEditorPane value) {
        // Bit 2 marks jEditorPane assigned.
        VFLGS$0 |= 2;
        $torvalio$control$MiniBrowser$jEditorPane = value;
        return value;
    }

    @ScriptPrivate
    public ObjectVariable<JEditorPane> loc$torvalio$control$MiniBrowser$jEditorPane() {
        return ObjectVariable.make($torvalio$control$MiniBrowser$jEditorPane);
    }

    @ScriptPrivate
    public boolean get$torvalio$control$MiniBrowser$lock() {
        return $torvalio$control$MiniBrowser$lock;
    }

    @ScriptPrivate
    public boolean set$torvalio$control$MiniBrowser$lock(boolean value) {
        // Bit 4 also stops applyDefaults$ from resetting lock to false afterwards.
        VFLGS$0 |= 4;
        $torvalio$control$MiniBrowser$lock = value;
        return value;
    }

    @ScriptPrivate
    public BooleanVariable loc$torvalio$control$MiniBrowser$lock() {
        return BooleanVariable.make($torvalio$control$MiniBrowser$lock);
    }

    @Public
    public String get$hoverURL() {
        // Uses the location once one exists; before that the plain field holds the value.
        if (loc$hoverURL != null) {
            return loc$hoverURL.get();
        }
        return $hoverURL;
    }

    @Public
    public String set$hoverURL(String value) {
        // Bit 8 keeps applyDefaults$ from overwriting this value with the default.
        VFLGS$0 |= 8;
        if (loc$hoverURL != null) {
            return loc$hoverURL.set(value);
        }
        $hoverURL = value;
        return value;
    }

    @Public
    public ObjectVariable<String> loc$hoverURL() {
        // Created lazily and seeded with the field's current value; later reads and writes go
        // through this location.
        if (loc$hoverURL == null) {
            loc$hoverURL = ObjectVariable.makeWithDefault($hoverURL);
        }
        return loc$hoverURL;
    }

    @Public
    public String get$currentURL() {
        return loc$currentURL.get();
    }

    @Public
    public String set$currentURL(String value) {
        // Bit 0x10 keeps applyDefaults$ from resetting currentURL. Setting a new value fires the
        // change listener that reloads the page.
        VFLGS$0 |= 0x10;
        return loc$currentURL.set(value);
    }

    @Public
    public ObjectVariable<String> loc$currentURL() {
        return loc$currentURL;
    }

    @Override
    public boolean isInitialized$(int varNum$) {
        // Converts a global variable number to this class's local index. With VCNT$ 8, variable 6
        // gives local 1, bit mask 2, so jEditorPane. A negative index belongs to the parent. This
        // uses the VCNT$ field directly, so VCNT$() must already have run.
        int varLocalNum$ = varNum$ - (VCNT$ - 5);
        if (varLocalNum$ < 0) {
            return super.isInitialized$(varNum$);
        }
        int varBit$ = varLocalNum$ & 0x1f;
        int varWord$ = VFLGS$0;
        return (varWord$ & 1 << varBit$) != 0;
    }

    @Override
    public void applyDefaults$(int varNum$) {
        MiniBrowser browser = this;
        // Offsets relative to VCNT$: -5 and -4 (the panes) get no default here. Each other
        // variable gets its default only if its flag bit is clear. hoverURL does so only when its
        // location exists; otherwise the field keeps its "" initializer.
        switch (varNum$ - VCNT$) {
            case -5:
                return;
            case -4:
                return;
            case -3:
                if ((VFLGS$0 & 4) == 0) {
                    browser.set$torvalio$control$MiniBrowser$lock(false);
                }
                return;
            case -2:
                if ((VFLGS$0 & 8) == 0 && loc$hoverURL != null) {
                    loc$hoverURL.setDefault();
                }
                return;
            case -1:
                if ((VFLGS$0 & 0x10) == 0) {
                    loc$currentURL.setDefault();
                }
                return;
            default:
                super.applyDefaults$(varNum$);
                return;
        }
    }

    @Override
    public Location loc$(int varNum$) {
        // Uses the same relative offsets as applyDefaults$; any other number goes to the parent.
        switch (varNum$ - VCNT$) {
            case -5:
                return loc$torvalio$control$MiniBrowser$jScrollPane();
            case -4:
                return loc$torvalio$control$MiniBrowser$jEditorPane();
            case -3:
                return loc$torvalio$control$MiniBrowser$lock();
            case -2:
                return loc$hoverURL();
            case -1:
                return loc$currentURL();
            default:
                return super.loc$(varNum$);
        }
    }

    public static short[] GETMAP$HyperlinkListener$anon8() {
        return MAP$HyperlinkListener$anon8;
    }

    public static short[] GETMAP$DocumentListener$anon7() {
        return MAP$DocumentListener$anon7;
    }

    @Override
    public void initialize$() {
        // Triggers come first, so the currentURL listener is in place before defaults are applied.
        addTriggers$();
        applyDefaults$();
        complete$();
    }

    public MiniBrowser() {
        // Full initialization; subclasses and builders use the boolean constructor to run the
        // phases themselves.
        this(false);
        initialize$();
    }

    @Override
    public void addTriggers$() {
        // The parent's triggers are registered first, then this class's currentURL listener.
        super.addTriggers$();
        // Reload the page whenever currentURL changes
        loc$currentURL().addChangeListener(new _SBECL<>(0, this, null, null));
    }

    public MiniBrowser(boolean dummy) {
        // Only runs the parent's constructor; none of the init phases run.
        super(dummy);
    }

    @Override
    public void userInit$() {
        super.userInit$();
        // The scroll pane is created only here, so a currentURL change that reloads before this
        // point finds no viewport in go.
        set$torvalio$control$MiniBrowser$jScrollPane(new JScrollPane());
        // A page loaded before the scroll pane existed is shown in it now, not loaded again.
        if (get$torvalio$control$MiniBrowser$jEditorPane() != null) {
            get$torvalio$control$MiniBrowser$jScrollPane().getViewport().add(get$torvalio$control$MiniBrowser$jEditorPane());
        }
    }

    /**
     * A change listener that acts on its id; only id 0, the currentURL reload registered in
     * addTriggers$, is used here.
     */
    private static class _SBECL<T> extends SBECL<T> {
        /**
         * Has no value to compute; only onChange does work.
         */
        public void compute() {}

        @Override
        public void onChange(T $oldValue, T $newValue) {
            switch (id) {
                case 0:
                    {
                        // arg$0 is the browser passed as this when the listener was created in
                        // addTriggers$.
                        MiniBrowser browser = (MiniBrowser) arg$0;
                        browser.refresh();
                        break;
                    }
                default:
                    // Any other id falls back to SBECL's own handling.
                    super.onChange($oldValue, $newValue);
                    break;
            }
        }

        private _SBECL(int id, Object arg$0, Object arg$1, Object[] moreArgs) {
            super(id, arg$0, arg$1, moreArgs);
        }
    }
}
