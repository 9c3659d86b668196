package torvalio.data;

import com.sun.javafx.runtime.FXBase;
import com.sun.javafx.runtime.FXObject;
import com.sun.javafx.runtime.TypeInfo;
import com.sun.javafx.runtime.annotation.Public;
import com.sun.javafx.runtime.annotation.SourceName;
import com.sun.javafx.runtime.location.BooleanVariable;
import com.sun.javafx.runtime.location.Location;
import com.sun.javafx.runtime.location.ObjectVariable;
import com.sun.javafx.runtime.location.SequenceVariable;
import com.sun.javafx.runtime.sequence.Sequence;

/**
 * A named node with children, attributes and text. A value is kept as the node's one unnamed
 * text child, the shape an XML element with text has, so it is saved and loaded with the tree.
 */
@Public
public class DataTree extends FXBase implements FXObject {
    public static int VCNT$ = -1;
    public static int VOFF$name = 0;
    public static int VOFF$parent = 1;
    public static int VOFF$isAttribute = 2;
    public static int VOFF$text = 3;
    public static int VOFF$children = 4;
    public static int VOFF$attributes = 5;
    /**
     * Bit 1 marks name as set, 2 parent, 4 isAttribute and 8 text; isInitialized$ reads these bits.
     */
    int VFLGS$0 = 0;
    @Public
    @SourceName("name")
    public ObjectVariable<String> loc$name = ObjectVariable.makeWithDefault("");
    @Public
    @SourceName("parent")
    public ObjectVariable<DataTree> loc$parent = ObjectVariable.makeWithDefault(null);
    @Public
    @SourceName("isAttribute")
    public BooleanVariable loc$isAttribute = BooleanVariable.make(false);
    @Public
    @SourceName("text")
    public ObjectVariable<String> loc$text = ObjectVariable.makeWithDefault("");
    @Public
    @SourceName("children")
    public SequenceVariable<DataTree> loc$children = SequenceVariable.make(TypeInfo.<DataTree>getTypeInfo());
    @Public
    @SourceName("attributes")
    public SequenceVariable<DataTree> loc$attributes = SequenceVariable.make(TypeInfo.<DataTree>getTypeInfo());

    /**
     * The first child named n, made and appended when there is none.
     */
    @Public
    public DataTree node(String n) {
        Sequence<? extends DataTree> list = loc$children.getAsSequence();
        for (int i = 0; i < list.size(); i++) {
            if (n.equals(list.get(i).get$name())) {
                return list.get(i);
            }
        }
        return add(n);
    }

    /**
     * Always appends a new child named n, whose parent is this node.
     */
    @Public
    public DataTree add(String n) {
        DataTree child = new DataTree(true);
        child.addTriggers$();
        int count = child.count$();
        for (int varNum = 0; varNum < count; varNum++) {
            if (varNum == VOFF$name) {
                child.set$name(n);
            } else if (varNum == VOFF$parent) {
                child.set$parent(this);
            } else {
                child.applyDefaults$(varNum);
            }
        }
        child.complete$();
        loc$children.insert(child);
        return child;
    }

    /**
     * The text of this node followed by that of its children, in order.
     */
    @Public
    public String gather() {
        StringBuilder all = new StringBuilder(get$text());
        Sequence<? extends DataTree> list = loc$children.getAsSequence();
        for (int i = 0; i < list.size(); i++) {
            all.append(list.get(i).gather());
        }
        return all.toString();
    }

    /**
     * Renames this node and empties it, so it can be loaded again.
     */
    @Public
    public void reset(String n) {
        set$name(n);
        loc$children.deleteAll();
        loc$attributes.deleteAll();
        set$text("");
    }

    @Public
    public StringData asString(String def) {
        return new StringData(this, def);
    }

    @Public
    public NumberData asNumber(float def) {
        return new NumberData(this);
    }

    @Public
    public IntegerData asInteger(int def) {
        return new IntegerData(this);
    }

    @Public
    public BooleanData asBoolean(boolean def) {
        return new BooleanData(this);
    }

    /** A view of a node's value, kept as the node's one unnamed text child. */
    static class Value {
        final DataTree node;

        Value(DataTree node) {
            this.node = node;
        }

        /** Replaces the unnamed children of the node with one text child holding value. */
        void store(String value) {
            Sequence<? extends DataTree> list = node.loc$children.getAsSequence();
            for (int i = 0; i < list.size(); i++) {
                if ("".equals(list.get(i).get$name())) {
                    node.loc$children.deleteValue(list.get(i));
                }
            }
            node.add("").set$text(value);
        }
    }

    /** The node's value read and written as a string. */
    public static class StringData extends Value {
        final String def;

        StringData(DataTree node, String def) {
            super(node);
            this.def = def;
        }

        /** The text of the unnamed children, or the default when there are none. */
        @Public
        public String get$value() {
            StringBuilder all = new StringBuilder();
            boolean found = false;
            Sequence<? extends DataTree> list = node.loc$children.getAsSequence();
            for (int i = 0; i < list.size(); i++) {
                if ("".equals(list.get(i).get$name())) {
                    all.append(list.get(i).gather());
                    found = true;
                }
            }
            return found ? all.toString() : def;
        }

        @Public
        public String set$value(String value) {
            store(value);
            return value;
        }
    }

    /** The node's value written as a number. */
    public static class NumberData extends Value {
        NumberData(DataTree node) {
            super(node);
        }

        @Public
        public float set$value(float value) {
            store(String.valueOf(value));
            return value;
        }
    }

    /** The node's value written as an integer. */
    public static class IntegerData extends Value {
        IntegerData(DataTree node) {
            super(node);
        }

        @Public
        public int set$value(int value) {
            store(String.valueOf(value));
            return value;
        }
    }

    /** The node's value written as a boolean. */
    public static class BooleanData extends Value {
        BooleanData(DataTree node) {
            super(node);
        }

        @Public
        public boolean set$value(boolean value) {
            store(String.valueOf(value));
            return value;
        }
    }

    public static int VCNT$() {
        if (VCNT$ == -1) {
            // The six variables take the last six slots after those of FXBase, in the order name,
            // parent, isAttribute, text, children, attributes.
            VCNT$ = FXBase.VCNT$() + 6;
            VOFF$name = VCNT$ - 6;
            VOFF$parent = VCNT$ - 5;
            VOFF$isAttribute = VCNT$ - 4;
            VOFF$text = VCNT$ - 3;
            VOFF$children = VCNT$ - 2;
            VOFF$attributes = VCNT$ - 1;
        }
        return VCNT$;
    }

    public int count$() {
        return VCNT$();
    }

    @Public
    public String get$name() {
        return loc$name.get();
    }

    @Public
    public String set$name(String value) {
        VFLGS$0 |= 1;
        return loc$name.set(value);
    }

    @Public
    public ObjectVariable<String> loc$name() {
        return loc$name;
    }

    @Public
    public DataTree get$parent() {
        return loc$parent.get();
    }

    @Public
    public DataTree set$parent(DataTree value) {
        VFLGS$0 |= 2;
        return loc$parent.set(value);
    }

    @Public
    public ObjectVariable<DataTree> loc$parent() {
        return loc$parent;
    }

    @Public
    public boolean set$isAttribute(boolean value) {
        VFLGS$0 |= 4;
        return loc$isAttribute.setAsBoolean(value);
    }

    @Public
    public BooleanVariable loc$isAttribute() {
        return loc$isAttribute;
    }

    @Public
    public String get$text() {
        return loc$text.get();
    }

    @Public
    public String set$text(String value) {
        VFLGS$0 |= 8;
        return loc$text.set(value);
    }

    @Public
    public ObjectVariable<String> loc$text() {
        return loc$text;
    }

    @Public
    public SequenceVariable<DataTree> loc$children() {
        return loc$children;
    }

    @Public
    public SequenceVariable<DataTree> loc$attributes() {
        return loc$attributes;
    }

    @Override
    public boolean isInitialized$(int varNum$) {
        // children and attributes (locals 4 and 5) have no bit and report as not set.
        int varLocalNum$ = varNum$ - (VCNT$ - 6);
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
            case -6:
                if ((VFLGS$0 & 1) == 0) {
                    loc$name.setDefault();
                }
                return;
            case -5:
                if ((VFLGS$0 & 2) == 0) {
                    loc$parent.setDefault();
                }
                return;
            case -4:
                if ((VFLGS$0 & 4) == 0) {
                    loc$isAttribute.setDefault();
                }
                return;
            case -3:
                if ((VFLGS$0 & 8) == 0) {
                    loc$text.setDefault();
                }
                return;
            // children and attributes start empty.
            case -2:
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
            case -6:
                return loc$name();
            case -5:
                return loc$parent();
            case -4:
                return loc$isAttribute();
            case -3:
                return loc$text();
            case -2:
                return loc$children();
            case -1:
                return loc$attributes();
            default:
                return super.loc$(varNum$);
        }
    }

    public void initialize$() {
        addTriggers$();
        applyDefaults$();
        complete$();
    }

    /**
     * The no-argument constructor runs initialize$. The boolean one leaves it to the caller, so
     * variables can be set first.
     */
    public DataTree() {
        this(false);
        initialize$();
    }

    public DataTree(boolean dummy) {
        super(dummy);
    }
}
