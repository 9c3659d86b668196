/*
 * Shows a modal Swing file chooser for opening or saving and copies the user's choice back into
 * bindable properties. open and save share one path. First setFolder pushes the folder and
 * directory-mode settings into the chooser. Then the dialog runs with no parent window. On
 * approval, readFolder and readFile write the chosen folder and absolute file path back before the
 * caller's callback runs. The chooser is created while defaults are applied. userInit$ then
 * configures it and installs an inner filter that reads the extensions and description properties
 * at each call, so later changes to them are seen without rebuilding the filter.
 */
package torvalio.util;

import com.sun.javafx.functions.Function0;
import com.sun.javafx.runtime.FXBase;
import com.sun.javafx.runtime.FXObject;
import com.sun.javafx.runtime.TypeInfo;
import com.sun.javafx.runtime.annotation.Public;
import com.sun.javafx.runtime.annotation.ScriptPrivate;
import com.sun.javafx.runtime.annotation.SourceName;
import com.sun.javafx.runtime.annotation.Static;
import com.sun.javafx.runtime.location.BooleanVariable;
import com.sun.javafx.runtime.location.Location;
import com.sun.javafx.runtime.location.ObjectVariable;
import com.sun.javafx.runtime.location.SequenceVariable;
import com.sun.javafx.runtime.sequence.Sequence;
import com.sun.javafx.runtime.sequence.Sequences;

import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;

/**
 * Provides a simple mechanism to display a modal dialog using the platform-specific file chooser.
 * The file folder, name and extension filters can be set directly.  There are also some properties
 * that may be used to bind to other objects.  Once the open or save method has completed (which is
 * a modal dialog), the folder and file properties will be updated to reflect the user's selections.
 * <p>
 * The underlying engine for display the dialog is {@link javax.swing.JFileChooser}.
 *
 * <pre>
 *     def dialog =
 *       FileDialog {
 *         extensions: [".crud"]
 *       }
 *
 *     // Open a dialog
 *     dialog.open(function () {
 *
 *         // User clicked Open button
 *         println "  file: {dialog.file}"
 *     });
 * </pre>
 *
 */
@Public
public class FileDialog extends FXBase implements FXObject {
    /**
     * Total variable slots for this class and its superclass. -1 means not yet computed, and
     * VCNT$() fills it in on its first call.
     */
    public static int VCNT$ = -1;
    /**
     * Slot indexes of the seven variables of this class. These starting values hold only until
     * VCNT$() shifts them past the superclass's slots.
     */
    public static int VOFF$folder = 0;
    public static int VOFF$extensions = 1;
    public static int VOFF$file = 2;
    public static int VOFF$description = 3;
    public static int VOFF$directory = 4;
    public static int VOFF$torvalio$util$FileDialog$chooser = 5;
    public static int VOFF$torvalio$util$FileDialog$filter = 6;
    /**
     * Holds one bit per variable of this class in slot order, as isInitialized$ reads it: folder
     * 1, extensions 2, file 4, description 8, directory 0x10, chooser 0x20, filter 0x40. Setters
     * mark their bit so that applyDefaults$ leaves an explicitly assigned value alone.
     */
    int VFLGS$0 = 0;

    /**
     * The folder name that will be set as the working folder, when the dialog is
     * opened.  If this property is blank, then the working folder will reflect
     * the last selection. This folder is set again, when the user's selection
     * has completed.
     */
    @Public
    @SourceName("folder")
    public String $folder = "";
    /**
     * Bindable location for folder, created on the first loc$folder() call. Once it exists,
     * get$folder and set$folder use it instead of $folder.
     */
    @Public
    @SourceName("folder")
    public ObjectVariable<String> loc$folder;

    /**
     * A list of file extensions that will applied as a filter to reduce the
     * number of files shown in the dialog.  Note:  This is a simple filter and
     * does not currently support extensions with asterisks.  In addition, this
     * filter is also used to append an extension onto the name of the file, if
     * the user's supplied name does not match any of the listed extensions.
     */
    @Public
    @SourceName("extensions")
    public SequenceVariable<String> loc$extensions = SequenceVariable.make(TypeInfo.String);

    /**
     * The file name which will be set when the user's selection has completed.
     * This is the full file name, including the working folder.
     */
    @Public
    @SourceName("file")
    public String $file = "";
    @Public
    @SourceName("file")
    public ObjectVariable<String> loc$file;

    /**
     * An optional description displayed by the dialog's filter.
     */
    @Public
    @SourceName("description")
    public String $description = "";
    @Public
    @SourceName("description")
    public ObjectVariable<String> loc$description;

    /**
     * Controls whether the Open/Save dialog allows for directory selection.
     * By default this property is false.  Generally speaking, this is
     * not something you would bind to.
     */
    @Public
    @SourceName("directory")
    public boolean $directory = false;
    @Public
    @SourceName("directory")
    public BooleanVariable loc$directory;

    /**
     * An internal reference to the chooser dialog.
     */
    @ScriptPrivate
    @SourceName("chooser")
    public JFileChooser $torvalio$util$FileDialog$chooser = null;

    /**
     * Internal filter.
     */
    @ScriptPrivate
    @SourceName("filter")
    public FileFilter $torvalio$util$FileDialog$filter = null;
    /**
     * Init map filled by ExtensionFilter's static initializer, which GETMAP$javax$anon39 returns.
     */
    static short[] MAP$javax$anon39;

    /**
     * On approval the folder and file properties are updated before action runs, so the callback
     * sees the new selection. On cancel or error nothing is written and action is not called. A
     * null action is allowed.
     */
    @Public
    public void open(Function0<Void> action) {
        setFolder();
        // A missing chooser counts as an approved selection.
        int result = get$torvalio$util$FileDialog$chooser() != null
                ? get$torvalio$util$FileDialog$chooser().showOpenDialog(null) : JFileChooser.APPROVE_OPTION;
        if (result == JFileChooser.APPROVE_OPTION) {
            readFolder();
            readFile();
            if (action != null) {
                action.invoke();
            }
        }
    }

    /**
     * Same flow as open but with the save dialog. readFile may add the first listed extension to
     * the chosen name before the callback sees it.
     */
    @Public
    public void save(Function0<Void> action) {
        setFolder();
        int result = get$torvalio$util$FileDialog$chooser() != null
                ? get$torvalio$util$FileDialog$chooser().showSaveDialog(null) : JFileChooser.APPROVE_OPTION;
        if (result == JFileChooser.APPROVE_OPTION) {
            readFolder();
            readFile();
            if (action != null) {
                action.invoke();
            }
        }
    }

    /**
     * Pushes settings into the chooser before it is shown. The directory flag switches between
     * directories-only and files-only selection, and folder becomes the current directory. Any
     * exception is logged through ConsoleIO.error and swallowed, so the dialog still opens.
     */
    @ScriptPrivate
    public void setFolder() {
        try {
            if (get$directory()) {
                if (get$torvalio$util$FileDialog$chooser() != null) {
                    get$torvalio$util$FileDialog$chooser().setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
                }
            } else {
                if (get$torvalio$util$FileDialog$chooser() != null) {
                    get$torvalio$util$FileDialog$chooser().setFileSelectionMode(JFileChooser.FILES_ONLY);
                }
            }
            File dir = new File(get$folder());
            if (get$torvalio$util$FileDialog$chooser() != null) {
                get$torvalio$util$FileDialog$chooser().setCurrentDirectory(dir);
            }
        } catch (Throwable e) {
            ConsoleIO.error(this, e);
        }
    }

    /**
     * Copies the chooser's current directory back into folder as an absolute path. When there is
     * no chooser or directory it stores an empty string instead. Errors are logged and swallowed.
     */
    @ScriptPrivate
    public void readFolder() {
        try {
            File current = get$torvalio$util$FileDialog$chooser() != null
                    ? get$torvalio$util$FileDialog$chooser().getCurrentDirectory() : null;
            String dir = current != null ? current.getAbsolutePath() : null;
            set$folder(dir != null ? dir : "");
        } catch (Throwable e) {
            ConsoleIO.error(this, e);
        }
    }

    /**
     * Stores the selected file's absolute path in file, or an empty string when nothing is
     * selected. Unlike readFolder it catches nothing, so an exception here reaches the caller of
     * open or save and the callback is skipped.
     */
    @ScriptPrivate
    public void readFile() {
        File f = get$torvalio$util$FileDialog$chooser() != null
                ? get$torvalio$util$FileDialog$chooser().getSelectedFile() : null;
        String path = f != null ? f.getAbsolutePath() : null;
        set$file(path != null ? path : "");
        if (Sequences.size(loc$extensions().getAsSequence()) > 0) {
            Sequence<? extends String> extensions = loc$extensions().getAsSequence();
            int count = Sequences.size(extensions);
            // The match ignores case. With extensions [".crud"], "/tmp/NOTES.CRUD" ends with
            // ".CRUD" and is kept as is. "/tmp/notes" matches nothing and becomes
            // "/tmp/notes.crud".
            for (int i = 0; i < count; i++) {
                String extension = extensions.get(i);
                String upperExtension = extension != null ? extension.toUpperCase() : null;
                String upperFile = get$file() != null ? get$file().toUpperCase() : null;
                if (upperFile != null ? upperFile.endsWith(upperExtension) : false) {
                    return;
                }
            }
            // No listed extension matches, so append the first one.
            set$file(String.format("%s%s", get$file(), loc$extensions().getAsSequence().get(0)));
        }
    }

    /**
     * Computes the slot layout once, with this class's seven variables placed after the
     * superclass's. If the superclass count is N, VCNT$ becomes N + 7, folder gets N and filter
     * gets N + 6. Later calls return the cached total.
     */
    public static int VCNT$() {
        if (VCNT$ == -1) {
            VCNT$ = FXBase.VCNT$() + 7;
            VOFF$folder = VCNT$ - 7;
            VOFF$extensions = VCNT$ - 6;
            VOFF$file = VCNT$ - 5;
            VOFF$description = VCNT$ - 4;
            VOFF$directory = VCNT$ - 3;
            VOFF$torvalio$util$FileDialog$chooser = VCNT$ - 2;
            VOFF$torvalio$util$FileDialog$filter = VCNT$ - 1;
        }
        return VCNT$;
    }

    public int count$() {
        return VCNT$();
    }

    /**
     * Reads through the location when one exists, otherwise from the plain field. The other
     * property getters and setters follow the same rule.
     */
    @Public
    public String get$folder() {
        if (loc$folder != null) {
            return loc$folder.get();
        }
        return $folder;
    }

    /**
     * Sets bit 1 in VFLGS$0 first, so defaults will not overwrite the value. It then writes to the
     * location if present and returns what the location returns.
     */
    @Public
    public String set$folder(String value) {
        VFLGS$0 |= 1;
        if (loc$folder != null) {
            return loc$folder.set(value);
        }
        $folder = value;
        return value;
    }

    /**
     * Creates the location lazily, seeded with the current $folder as its default. From then on
     * $folder is no longer read or written by the accessors.
     */
    @Public
    public ObjectVariable<String> loc$folder() {
        if (loc$folder == null) {
            loc$folder = ObjectVariable.makeWithDefault($folder);
        }
        return loc$folder;
    }

    /**
     * Unlike the other properties, extensions has no plain field; its sequence location is made
     * together with the object.
     */
    @Public
    public SequenceVariable<String> loc$extensions() {
        return loc$extensions;
    }

    @Public
    public String get$file() {
        if (loc$file != null) {
            return loc$file.get();
        }
        return $file;
    }

    @Public
    public String set$file(String value) {
        VFLGS$0 |= 4;
        if (loc$file != null) {
            return loc$file.set(value);
        }
        $file = value;
        return value;
    }

    @Public
    public ObjectVariable<String> loc$file() {
        if (loc$file == null) {
            loc$file = ObjectVariable.makeWithDefault($file);
        }
        return loc$file;
    }

    @Public
    public String get$description() {
        if (loc$description != null) {
            return loc$description.get();
        }
        return $description;
    }

    @Public
    public String set$description(String value) {
        VFLGS$0 |= 8;
        if (loc$description != null) {
            return loc$description.set(value);
        }
        $description = value;
        return value;
    }

    @Public
    public ObjectVariable<String> loc$description() {
        if (loc$description == null) {
            loc$description = ObjectVariable.makeWithDefault($description);
        }
        return loc$description;
    }

    @Public
    public boolean get$directory() {
        if (loc$directory != null) {
            return loc$directory.getAsBoolean();
        }
        return $directory;
    }

    @Public
    public boolean set$directory(boolean value) {
        VFLGS$0 |= 0x10;
        if (loc$directory != null) {
            return loc$directory.setAsBoolean(value);
        }
        $directory = value;
        return value;
    }

    @Public
    public BooleanVariable loc$directory() {
        if (loc$directory == null) {
            loc$directory = BooleanVariable.make($directory);
        }
        return loc$directory;
    }

    @ScriptPrivate
    public JFileChooser get$torvalio$util$FileDialog$chooser() {
        return $torvalio$util$FileDialog$chooser;
    }

    @ScriptPrivate
    public JFileChooser set$torvalio$util$FileDialog$chooser(JFileChooser value) {
        VFLGS$0 |= 0x20;
        $torvalio$util$FileDialog$chooser = value;
        return value;
    }

    /**
     * Wraps the current chooser in a new location on every call without storing it. Setting that
     * location does not change what the chooser getter returns. The filter's loc$ method works the
     * same way.
     */
    @ScriptPrivate
    public ObjectVariable<JFileChooser> loc$torvalio$util$FileDialog$chooser() {
        return ObjectVariable.make($torvalio$util$FileDialog$chooser);
    }

    @ScriptPrivate
    public FileFilter get$torvalio$util$FileDialog$filter() {
        return $torvalio$util$FileDialog$filter;
    }

    @ScriptPrivate
    public FileFilter set$torvalio$util$FileDialog$filter(FileFilter value) {
        VFLGS$0 |= 0x40;
        $torvalio$util$FileDialog$filter = value;
        return value;
    }

    @ScriptPrivate
    public ObjectVariable<FileFilter> loc$torvalio$util$FileDialog$filter() {
        return ObjectVariable.make($torvalio$util$FileDialog$filter);
    }

    /**
     * Maps a slot number to this class's bit. With VCNT$ = N + 7, slot N + 2 (file) gives local
     * index 2 and tests bit 4. Slots below N go to the superclass. It reads the VCNT$ field
     * directly, so VCNT$() must already have run.
     */
    @Override
    public boolean isInitialized$(int varNum$) {
        int varLocalNum$ = varNum$ - (VCNT$ - 7);
        if (varLocalNum$ < 0) {
            return super.isInitialized$(varNum$);
        }
        int varBit$ = varLocalNum$ & 0x1f;
        int varWord$ = VFLGS$0;
        return (varWord$ & 1 << varBit$) != 0;
    }

    /**
     * Applies the default of one slot unless its VFLGS$0 bit shows it was assigned.
     * Location-backed strings are reset only when a location exists. directory is set to false and
     * the chooser is created through their setters, which marks them as set. extensions and filter
     * get nothing here; the filter comes from userInit$.
     */
    @Override
    public void applyDefaults$(int varNum$) {
        FileDialog receiver$ = this;
        switch (varNum$ - VCNT$) {
            case -7:
                if ((VFLGS$0 & 1) == 0 && loc$folder != null) {
                    loc$folder.setDefault();
                }
                return;
            case -6:
                return;
            case -5:
                if ((VFLGS$0 & 4) == 0 && loc$file != null) {
                    loc$file.setDefault();
                }
                return;
            case -4:
                if ((VFLGS$0 & 8) == 0 && loc$description != null) {
                    loc$description.setDefault();
                }
                return;
            case -3:
                if ((VFLGS$0 & 0x10) == 0) {
                    receiver$.set$directory(false);
                }
                return;
            case -2:
                // Create the file chooser.
                if ((VFLGS$0 & 0x20) == 0) {
                    receiver$.set$torvalio$util$FileDialog$chooser(new JFileChooser());
                }
                return;
            case -1:
                return;
            default:
                super.applyDefaults$(varNum$);
                return;
        }
    }

    /**
     * Returns the location for a slot, creating lazily built ones on demand. Slots outside this
     * class go to the superclass.
     */
    @Override
    public Location loc$(int varNum$) {
        switch (varNum$ - VCNT$) {
            case -7:
                return loc$folder();
            case -6:
                return loc$extensions();
            case -5:
                return loc$file();
            case -4:
                return loc$description();
            case -3:
                return loc$directory();
            case -2:
                return loc$torvalio$util$FileDialog$chooser();
            case -1:
                return loc$torvalio$util$FileDialog$filter();
            default:
                return super.loc$(varNum$);
        }
    }

    public static short[] GETMAP$javax$anon39() {
        return MAP$javax$anon39;
    }

    /**
     * Runs the construction phases in order: triggers, then defaults, then completion.
     */
    public void initialize$() {
        addTriggers$();
        applyDefaults$();
        complete$();
    }

    /**
     * The chooser exists only after defaults run, and userInit$ depends on it, so initialization
     * must follow construction.
     */
    public FileDialog() {
        this(false);
        initialize$();
    }

    /**
     * Only passes the flag to the superclass and does no initialization. Whoever uses it must run
     * initialize$ or its phases.
     */
    public FileDialog(boolean dummy) {
        super(dummy);
    }

    /**
     * Finishes setup once defaults have created the chooser. Hidden files are shown, only one file
     * can be chosen, and a filter bound to this dialog is made and installed. Each chooser call is
     * skipped if the chooser is null.
     */
    @Override
    public void userInit$() {
        FileDialog receiver$ = this;
        super.userInit$();
        if (get$torvalio$util$FileDialog$chooser() != null) {
            get$torvalio$util$FileDialog$chooser().setFileHidingEnabled(false);
        }
        if (get$torvalio$util$FileDialog$chooser() != null) {
            get$torvalio$util$FileDialog$chooser().setMultiSelectionEnabled(false);
        }

        /**
         * An internal extension filter.
         */
        @Static
        @ScriptPrivate
        final class ExtensionFilter extends FileFilter implements FXObject {
            public static int VCNT$ = -1;
            /**
             * The dialog whose properties accept and getDescription read.
             */
            public FileDialog accessOuterField$;

            static {
                FileDialog.MAP$javax$anon39 = FXBase.makeInitMap$(VCNT$(), new int[0]);
            }

            /**
             * Accepts every directory so the user can still move between folders, and accepts
             * everything when no extensions are listed. Otherwise it accepts a file whose absolute
             * path ends with a listed extension, ignoring case; for example ".txt" accepts
             * "/a/B.TXT".
             */
            @Override
            @Public
            public boolean accept(File f) {
                if (f != null && f.isDirectory()) {
                    return true;
                }
                Sequence<? extends String> extensions = accessOuter$().loc$extensions().getAsSequence();
                int count = Sequences.size(extensions);
                // With no extensions there is nothing to filter by, so every file passes.
                if (count == 0) {
                    return true;
                }
                for (int i = 0; i < count; i++) {
                    String extension = extensions.get(i);
                    String upperExtension = extension != null ? extension.toUpperCase() : null;
                    String path = f != null ? f.getAbsolutePath() : null;
                    String upperPath = path != null ? path.toUpperCase() : null;
                    if (upperPath != null ? upperPath.endsWith(upperExtension) : false) {
                        return true;
                    }
                }
                return false;
            }

            /**
             * Returns the outer dialog's description at each call rather than a stored copy.
             */
            @Override
            @Public
            public String getDescription() {
                return accessOuter$().get$description();
            }

            /**
             * This filter declares no variables, so the count stays zero, isInitialized$ always
             * answers true and loc$ returns null.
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

            /**
             * Runs userInit$ and then postInit$, both empty here.
             */
            public void complete$() {
                userInit$();
                postInit$();
            }

            public FileDialog accessOuter$() {
                return accessOuterField$;
            }

            public void addTriggers$() {}

            /**
             * Keeps the owning dialog; the boolean is not used.
             */
            public ExtensionFilter(FileDialog accessOuterField$, boolean dummy) {
                this.accessOuterField$ = accessOuterField$;
            }

            public void userInit$() {}

            public void postInit$() {}
        }
        // Runs the filter's phases by hand, the same steps its initialize$ performs, because this
        // constructor skips them.
        ExtensionFilter extensionFilter = new ExtensionFilter(receiver$, true);
        extensionFilter.addTriggers$();
        extensionFilter.applyDefaults$();
        extensionFilter.complete$();
        // The filter is stored first because the next step reads it back through the getter to set
        // it on the chooser.
        set$torvalio$util$FileDialog$filter(extensionFilter);
        if (get$torvalio$util$FileDialog$chooser() != null) {
            get$torvalio$util$FileDialog$chooser().setFileFilter(get$torvalio$util$FileDialog$filter());
        }
    }
}
