/*
 * Parses JSON text, read character by character from a Reader, into a tree of DataTree children
 * under this node. readNext splits the stream into pieces that each end at the first brace,
 * bracket, colon or comma outside quotes. parse, readArrayProperty, readObjectProperty and skip
 * choose what to do from the last character of each piece. A piece ending in a colon sets
 * currentPropertyName, and the value piece after it becomes a string child with that name. A
 * nested object becomes a child JSONData that reads from the same Reader, so the parent resumes
 * after the child's closing brace.
 */
package torvalio.data;

import com.sun.javafx.runtime.FXObject;
import com.sun.javafx.runtime.annotation.Public;
import com.sun.javafx.runtime.annotation.ScriptPrivate;
import com.sun.javafx.runtime.annotation.SourceName;
import com.sun.javafx.runtime.location.BooleanVariable;
import com.sun.javafx.runtime.location.Location;
import com.sun.javafx.runtime.location.ObjectVariable;

import torvalio.util.Tools;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;

@Public
public class JSONData extends DataTree implements FXObject {
    /**
     * Minus one means the slot count is not yet computed; VCNT$() then rewrites the four offsets
     * below.
     */
    public static int VCNT$ = -1;
    public static int VOFF$torvalio$data$JSONData$piece = 0;
    public static int VOFF$torvalio$data$JSONData$currentPropertyName = 1;
    public static int VOFF$torvalio$data$JSONData$doneParsing = 2;
    public static int VOFF$torvalio$data$JSONData$reader = 3;
    /**
     * Bits 1, 2, 4 and 8 record that piece, currentPropertyName, doneParsing and reader have been
     * assigned through their setters.
     */
    int VFLGS$0 = 0;
    /**
     * Text of the current token, trimmed, still ending in the structural character that ended it.
     */
    @ScriptPrivate
    @SourceName("piece")
    public String $torvalio$data$JSONData$piece = "";
    /**
     * Name given to every child created after it is set, so each element of an array gets the
     * array's name.
     */
    @ScriptPrivate
    @SourceName("currentPropertyName")
    public String $torvalio$data$JSONData$currentPropertyName = "";
    /**
     * Set by setProperty when a value ends in a closing brace, which stops the parse loop.
     */
    @ScriptPrivate
    @SourceName("doneParsing")
    public boolean $torvalio$data$JSONData$doneParsing = false;
    /**
     * Passed on to nested JSONData children, so all levels consume one stream in order.
     */
    @ScriptPrivate
    @SourceName("reader")
    public Reader $torvalio$data$JSONData$reader = null;

    /** This function reads the next piece of data from the JSON String. */
    @ScriptPrivate
    public boolean readNext() {
        try {
            // Becomes true once any character is read, so the method returns false only at end of
            // stream or when no reader is set.
            boolean data = false;
            boolean keepGoing = false;
            String symbol = "";
            String previous = "";
            boolean inQuotes = false;
            // Minus one stands for end of stream and is also used when no reader is set.
            float code = 0.0F;
            set$torvalio$data$JSONData$piece("");
            keepGoing = true;

            code = get$torvalio$data$JSONData$reader() != null ? get$torvalio$data$JSONData$reader().read() : -1.0F;

            while (code > -1.0F && keepGoing) {
                String character = Tools.i2s((int) code);
                symbol = character != null ? character : "";
                data = true;

                // A character after a backslash is escaped: an escaped quote does not toggle
                // inQuotes, and an escaped backslash escapes nothing.
                boolean esc = previous.equals("\\");

                if (symbol.equals("\"") && !esc) {
                    inQuotes = !inQuotes;
                }

                set$torvalio$data$JSONData$piece(String.format("%s%s", get$torvalio$data$JSONData$piece(), symbol));
                // The terminator stays in piece so callers can branch on its last character;
                // inside quotes these characters are ordinary text.
                if (!inQuotes && (symbol.equals("{") || symbol.equals("}") || symbol.equals("[")
                        || symbol.equals("]") || symbol.equals(":") || symbol.equals(","))) {
                    keepGoing = false;
                }
                // Clearing previous after an escape means that in \\" the quote is not escaped and
                // does toggle inQuotes.
                previous = esc ? "" : symbol;
                if (keepGoing) {
                    code = get$torvalio$data$JSONData$reader() != null ? get$torvalio$data$JSONData$reader().read() : -1.0F;
                }
            }
            // Example: reading a space followed by "name" : yields the piece "name" : with its
            // colon.
            set$torvalio$data$JSONData$piece(get$torvalio$data$JSONData$piece().trim());
            return data;
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /** This function adds the piece of data as a property name. */
    @ScriptPrivate
    public void addProperty() {
        // Drops the colon, trims, then strips one quote at each end, so "name" : becomes "name"
        // and then name.
        set$torvalio$data$JSONData$piece(get$torvalio$data$JSONData$piece().substring(0,
                get$torvalio$data$JSONData$piece().length() - 1));
        set$torvalio$data$JSONData$piece(get$torvalio$data$JSONData$piece().trim());
        if (get$torvalio$data$JSONData$piece().substring(get$torvalio$data$JSONData$piece().length() - 1).equals("\"")) {
            set$torvalio$data$JSONData$piece(get$torvalio$data$JSONData$piece().substring(0,
                    get$torvalio$data$JSONData$piece().length() - 1));
        }
        if (get$torvalio$data$JSONData$piece().substring(0, 1).equals("\"")) {
            set$torvalio$data$JSONData$piece(get$torvalio$data$JSONData$piece().substring(1,
                    get$torvalio$data$JSONData$piece().length()));
        }
        set$torvalio$data$JSONData$currentPropertyName(get$torvalio$data$JSONData$piece());
    }

    /** This function sets the property to the current value. */
    @ScriptPrivate
    public void setProperty() {
        DataTree value = null;
        // Pieces shorter than two characters, such as a lone comma or closing bracket after a
        // nested object, add no child.
        if ((get$torvalio$data$JSONData$piece() != null ? get$torvalio$data$JSONData$piece().length() : 0) < 2) {
            return;
        }
        // A value ending in a closing brace is the last one of this object.
        if (get$torvalio$data$JSONData$piece().substring(get$torvalio$data$JSONData$piece().length() - 1).equals("}")) {
            set$torvalio$data$JSONData$doneParsing(true);
        }
        // Example: "Bob"} loses the brace and then its quotes, leaving Bob; 42, becomes 42.
        set$torvalio$data$JSONData$piece(get$torvalio$data$JSONData$piece().substring(0,
                get$torvalio$data$JSONData$piece().length() - 1));
        set$torvalio$data$JSONData$piece(get$torvalio$data$JSONData$piece().trim());
        // A comma left at the end after the terminator is removed is also dropped.
        if (get$torvalio$data$JSONData$piece().substring(get$torvalio$data$JSONData$piece().length() - 1).equals(",")) {
            set$torvalio$data$JSONData$piece(get$torvalio$data$JSONData$piece().substring(0,
                    get$torvalio$data$JSONData$piece().length() - 1));
            set$torvalio$data$JSONData$piece(get$torvalio$data$JSONData$piece().trim());
        }
        if (get$torvalio$data$JSONData$piece().substring(get$torvalio$data$JSONData$piece().length() - 1).equals("\"")) {
            set$torvalio$data$JSONData$piece(get$torvalio$data$JSONData$piece().substring(0,
                    get$torvalio$data$JSONData$piece().length() - 1));
        }
        if (get$torvalio$data$JSONData$piece().substring(0, 1).equals("\"")) {
            set$torvalio$data$JSONData$piece(get$torvalio$data$JSONData$piece().substring(1,
                    get$torvalio$data$JSONData$piece().length()));
        }

        // Object literal: DataTree { name: currentPropertyName }
        DataTree literal = new DataTree(true);
        // The child is built in the same order the no-argument constructor uses, triggers first
        // and complete$ last, but with name taken from currentPropertyName and every other slot
        // given its default.
        literal.addTriggers$();
        int count = literal.count$();
        int nameOffset = DataTree.VOFF$name;
        for (int varNum = 0; varNum < count; varNum++) {
            if (varNum == nameOffset) {
                literal.set$name(get$torvalio$data$JSONData$currentPropertyName());
            } else {
                literal.applyDefaults$(varNum);
            }
        }
        literal.complete$();
        value = literal;
        // The value text is stored only when asString returns a holder.
        DataTree.StringData stringData = value.asString("");
        if (stringData != null) {
            stringData.set$value(get$torvalio$data$JSONData$piece());
        }
        // Children are appended, so they keep the order of the input.
        loc$children().insert(value);
    }

    /** This function adds an object to the current JSONData. */
    @ScriptPrivate
    public void readObjectProperty() {
        // Called right after a piece ending in an opening brace, so the child starts parsing
        // inside the object.
        JSONData value = null;
        // Object literal: JSONData { name: currentPropertyName }
        JSONData literal = new JSONData(true);
        literal.addTriggers$();
        int count = literal.count$();
        int nameOffset = VOFF$name;
        for (int varNum = 0; varNum < count; varNum++) {
            if (varNum == nameOffset) {
                literal.set$name(get$torvalio$data$JSONData$currentPropertyName());
            } else {
                literal.applyDefaults$(varNum);
            }
        }
        literal.complete$();
        value = literal;
        // Sharing the reader lets the child consume the object through its closing brace, after
        // which this parser reads what follows.
        value.set$torvalio$data$JSONData$reader(get$torvalio$data$JSONData$reader());
        value.parse();
        // The child is inserted only after its parse returns, fully populated.
        loc$children().insert(value);
    }

    /** This function adds an array of JSONData to the current JSONData. */
    @ScriptPrivate
    public void readArrayProperty() {
        // Each element becomes a child of this node; [1, 2] yields the pieces 1, and 2] and two
        // children with values 1 and 2, both named currentPropertyName.
        boolean endArray = false;
        while (!endArray && readNext()) {
            // endArray is set before the element is stored, so the last element is still added; a
            // lone ] after an object is ignored by setProperty.
            if (get$torvalio$data$JSONData$piece().substring(get$torvalio$data$JSONData$piece().length() - 1).equals("]")) {
                endArray = true;
            }
            if (get$torvalio$data$JSONData$piece().substring(get$torvalio$data$JSONData$piece().length() - 1).equals("{")) {
                readObjectProperty();
                continue;
            }
            setProperty();
        }
    }

    /** This function skips ahead to the next object. */
    @ScriptPrivate
    public void skip() {
        // Discards pieces up to and including the first one ending in an opening brace, or up to
        // the end of the stream.
        while (readNext()) {
            if (get$torvalio$data$JSONData$piece().substring(get$torvalio$data$JSONData$piece().length() - 1).equals("{")) {
                break;
            }
        }
    }

    /** This function will query a website for JSON data. */
    @Public
    public void query(String address) {
        try {
            URL url = null;
            url = new URL(address);
            try {
                // InputStreamReader built this way decodes with the platform default charset.
                set$torvalio$data$JSONData$reader(new InputStreamReader(url.openStream()));
                // Skipping consumes the root object's opening brace, which parse expects to be
                // already read.
                skip();
                parse();
            } catch (Throwable x) {
                if (x != null) {
                    x.printStackTrace();
                }
            } finally {
                // The reader is closed also when skip or parse throws.
                if (get$torvalio$data$JSONData$reader() != null) {
                    get$torvalio$data$JSONData$reader().close();
                }
            }
        } catch (Throwable undeclared$) {
            // Rethrown unchecked, for example when the address is not a valid URL or closing the
            // reader fails.
            throw rethrow$(undeclared$);
        }
    }

    /** This function sets off the parse operation. */
    @Public
    public void parse() {
        // Reset so a later call can parse again after an earlier one ended on a closing brace.
        // Pieces not ending in a colon, such as a comma after a nested value, are passed over.
        set$torvalio$data$JSONData$doneParsing(false);
        while (!get$torvalio$data$JSONData$doneParsing() && readNext()) {
            // A closing brace ends this object, as after a nested object or array as its last value.
            if (get$torvalio$data$JSONData$piece().endsWith("}")) {
                break;
            }
            if (get$torvalio$data$JSONData$piece().substring(get$torvalio$data$JSONData$piece().length() - 1).equals(":")) {
                addProperty();
                // Reads the value piece; its last character chooses object, array or plain value.
                readNext();
                if (get$torvalio$data$JSONData$piece().substring(get$torvalio$data$JSONData$piece().length() - 1)
                        .equals("{")) {
                    readObjectProperty();
                    continue;
                }
                if (get$torvalio$data$JSONData$piece().substring(get$torvalio$data$JSONData$piece().length() - 1)
                        .equals("[")) {
                    readArrayProperty();
                    continue;
                }
                setProperty();
            }
        }
    }

    public static int VCNT$() {
        // Computed once: this class's four slots follow all of DataTree's, so with 5 DataTree
        // slots the count is 9 and piece takes slot 5.
        if (VCNT$ == -1) {
            VCNT$ = DataTree.VCNT$() + 4;
            VOFF$torvalio$data$JSONData$piece = VCNT$ - 4;
            VOFF$torvalio$data$JSONData$currentPropertyName = VCNT$ - 3;
            VOFF$torvalio$data$JSONData$doneParsing = VCNT$ - 2;
            VOFF$torvalio$data$JSONData$reader = VCNT$ - 1;
        }
        return VCNT$;
    }

    @Override
    public int count$() {
        return VCNT$();
    }

    @ScriptPrivate
    public String get$torvalio$data$JSONData$piece() {
        return $torvalio$data$JSONData$piece;
    }

    @ScriptPrivate
    public String set$torvalio$data$JSONData$piece(String value) {
        // Marks piece as assigned for isInitialized$ and applyDefaults$.
        VFLGS$0 |= 1;
        $torvalio$data$JSONData$piece = value;
        return value;
    }

    @ScriptPrivate
    public ObjectVariable<String> loc$torvalio$data$JSONData$piece() {
        // Wraps the field's current value in a variable for loc$.
        return ObjectVariable.make($torvalio$data$JSONData$piece);
    }

    @ScriptPrivate
    public String get$torvalio$data$JSONData$currentPropertyName() {
        return $torvalio$data$JSONData$currentPropertyName;
    }

    @ScriptPrivate
    public String set$torvalio$data$JSONData$currentPropertyName(String value) {
        VFLGS$0 |= 2;
        $torvalio$data$JSONData$currentPropertyName = value;
        return value;
    }

    @ScriptPrivate
    public ObjectVariable<String> loc$torvalio$data$JSONData$currentPropertyName() {
        return ObjectVariable.make($torvalio$data$JSONData$currentPropertyName);
    }

    @ScriptPrivate
    public boolean get$torvalio$data$JSONData$doneParsing() {
        return $torvalio$data$JSONData$doneParsing;
    }

    @ScriptPrivate
    public boolean set$torvalio$data$JSONData$doneParsing(boolean value) {
        VFLGS$0 |= 4;
        $torvalio$data$JSONData$doneParsing = value;
        return value;
    }

    @ScriptPrivate
    public BooleanVariable loc$torvalio$data$JSONData$doneParsing() {
        return BooleanVariable.make($torvalio$data$JSONData$doneParsing);
    }

    @ScriptPrivate
    public Reader get$torvalio$data$JSONData$reader() {
        return $torvalio$data$JSONData$reader;
    }

    @ScriptPrivate
    public Reader set$torvalio$data$JSONData$reader(Reader value) {
        VFLGS$0 |= 8;
        $torvalio$data$JSONData$reader = value;
        return value;
    }

    @ScriptPrivate
    public ObjectVariable<Reader> loc$torvalio$data$JSONData$reader() {
        return ObjectVariable.make($torvalio$data$JSONData$reader);
    }

    @Override
    public boolean isInitialized$(int varNum$) {
        // Relies on VCNT$ having been computed; with a count of 9, slot 7 gives local index 2 and
        // tests bit 4, the doneParsing flag.
        int varLocalNum$ = varNum$ - (VCNT$ - 4);
        if (varLocalNum$ < 0) {
            return super.isInitialized$(varNum$);
        }
        int varBit$ = varLocalNum$ & 0x1f;
        int varWord$ = VFLGS$0;
        return (varWord$ & 1 << varBit$) != 0;
    }

    @Override
    public void applyDefaults$(int varNum$) {
        // Only piece and currentPropertyName get defaults, and only if not yet assigned;
        // doneParsing and reader keep their field initial values.
        switch (varNum$ - VCNT$) {
            case -4:
                if ((VFLGS$0 & 1) == 0) {
                    set$torvalio$data$JSONData$piece("");
                }
                return;
            case -3:
                if ((VFLGS$0 & 2) == 0) {
                    set$torvalio$data$JSONData$currentPropertyName("");
                }
                return;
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
        // Offsets from the end of the count select this class's four slots; any other number goes
        // to DataTree.
        switch (varNum$ - VCNT$) {
            case -4:
                return loc$torvalio$data$JSONData$piece();
            case -3:
                return loc$torvalio$data$JSONData$currentPropertyName();
            case -2:
                return loc$torvalio$data$JSONData$doneParsing();
            case -1:
                return loc$torvalio$data$JSONData$reader();
            default:
                return super.loc$(varNum$);
        }
    }

    @Override
    public void initialize$() {
        // Triggers are added before defaults, and complete$ runs last.
        addTriggers$();
        applyDefaults$();
        complete$();
    }

    /**
     * Builds an instance and fully initializes it.
     */
    public JSONData() {
        this(false);
        initialize$();
    }

    /**
     * Builds without initialization, for code that sets slots itself before calling complete$, as
     * setProperty and readObjectProperty do.
     */
    public JSONData(boolean dummy) {
        super(dummy);
    }

    /**
     * Throws any Throwable, checked ones included, without declaring it; the return type only lets
     * callers write throw.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
