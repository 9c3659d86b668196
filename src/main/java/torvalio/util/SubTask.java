/*
 * Runs a page load as a JavaFX asynchronous task: create() packs the current url and jEditorPane
 * into a RunnableFutureTask, which sets the page when run. Both values are JavaFX variables kept
 * as plain fields until their loc$ method creates a location, after which get and set go through
 * it. Bits 1 and 2 of VFLGS$0 record explicit assignment of url and jEditorPane.
 */
package torvalio.util;

import com.sun.javafx.runtime.FXObject;
import com.sun.javafx.runtime.annotation.Protected;
import com.sun.javafx.runtime.annotation.Public;
import com.sun.javafx.runtime.annotation.SourceName;
import com.sun.javafx.runtime.location.Location;
import com.sun.javafx.runtime.location.ObjectVariable;

import java.net.URL;

import javafx.async.JavaTaskBase;
import javafx.async.RunnableFuture;

import javax.swing.JEditorPane;

@Public
public class SubTask extends JavaTaskBase implements FXObject {
    public static int VCNT$ = -1;
    public static int VOFF$url = 0;
    public static int VOFF$jEditorPane = 1;
    int VFLGS$0 = 0;
    @Public
    @SourceName("url")
    public URL $url = null;
    @Public
    @SourceName("url")
    public ObjectVariable<URL> loc$url;
    @Public
    @SourceName("jEditorPane")
    public JEditorPane $jEditorPane = null;
    @Public
    @SourceName("jEditorPane")
    public ObjectVariable<JEditorPane> loc$jEditorPane;

    @Protected
    public RunnableFuture create() {
        RunnableFutureTask task = new RunnableFutureTask();
        if (task != null) {
            task.url = get$url();
        }
        if (task != null) {
            task.jEditorPane = get$jEditorPane();
        }
        return task;
    }

    public static int VCNT$() {
        if (VCNT$ == -1) {
            // Adds two slots to the parent count: with a parent count of n, url gets slot n and
            // jEditorPane n+1.
            VCNT$ = JavaTaskBase.VCNT$() + 2;
            VOFF$url = VCNT$ - 2;
            VOFF$jEditorPane = VCNT$ - 1;
        }
        return VCNT$;
    }

    public int count$() {
        return VCNT$();
    }

    @Public
    public URL get$url() {
        if (loc$url != null) {
            return loc$url.get();
        }
        return $url;
    }

    @Public
    public URL set$url(URL value) {
        // Set before the location check, so assigning through either path marks url as set.
        VFLGS$0 |= 1;
        if (loc$url != null) {
            return loc$url.set(value);
        }
        $url = value;
        return value;
    }

    @Public
    public ObjectVariable<URL> loc$url() {
        if (loc$url == null) {
            // Seeded with the current field value.
            loc$url = ObjectVariable.make($url);
        }
        return loc$url;
    }

    @Public
    public JEditorPane get$jEditorPane() {
        if (loc$jEditorPane != null) {
            return loc$jEditorPane.get();
        }
        return $jEditorPane;
    }

    @Public
    public JEditorPane set$jEditorPane(JEditorPane value) {
        VFLGS$0 |= 2;
        if (loc$jEditorPane != null) {
            return loc$jEditorPane.set(value);
        }
        $jEditorPane = value;
        return value;
    }

    @Public
    public ObjectVariable<JEditorPane> loc$jEditorPane() {
        if (loc$jEditorPane == null) {
            loc$jEditorPane = ObjectVariable.make($jEditorPane);
        }
        return loc$jEditorPane;
    }

    @Override
    public boolean isInitialized$(int varNum$) {
        // Local number 0 is url (bit 0, flag 1) and 1 is jEditorPane (bit 1, flag 2); negative
        // numbers belong to JavaTaskBase.
        int varLocalNum$ = varNum$ - (VCNT$ - 2);
        if (varLocalNum$ < 0) {
            return super.isInitialized$(varNum$);
        }
        int varBit$ = varLocalNum$ & 0x1f;
        int varWord$ = VFLGS$0;
        return (varWord$ & 1 << varBit$) != 0;
    }

    @Override
    public void applyDefaults$(int varNum$) {
        switch (varNum$ - VCNT$) {
            case -2:
                // Only resets through a location that already exists; without one, the null field
                // initializer already holds the default.
                if ((VFLGS$0 & 1) == 0 && loc$url != null) {
                    loc$url.setDefault();
                }
                return;
            case -1:
                if ((VFLGS$0 & 2) == 0 && loc$jEditorPane != null) {
                    loc$jEditorPane.setDefault();
                }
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
                return loc$url();
            case -1:
                return loc$jEditorPane();
            default:
                return super.loc$(varNum$);
        }
    }

    /**
     * Triggers first, then defaults, then complete$; SubTask() runs this, SubTask(boolean) does
     * not.
     */
    public void initialize$() {
        addTriggers$();
        applyDefaults$();
        complete$();
    }

    public SubTask() {
        this(false);
        initialize$();
    }

    public SubTask(boolean dummy) {
        super(dummy);
    }
}
