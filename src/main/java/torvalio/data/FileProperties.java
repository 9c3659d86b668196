/*
 * Saves a DataTree, this object included, as an XML file at path, and keeps an input stream open
 * on that same path. getElement turns the tree into DOM nodes recursively. save wraps the result
 * in a new document and writes it through a transformer with indentation. A change listener on
 * path opens a FileInputStream for the new path and hands it to set$stream. Errors while saving or
 * while creating elements are reported through ConsoleIO rather than thrown.
 */
package torvalio.data;

import com.sun.javafx.runtime.Checks;
import com.sun.javafx.runtime.FXObject;
import com.sun.javafx.runtime.TypeInfo;
import com.sun.javafx.runtime.annotation.Public;
import com.sun.javafx.runtime.annotation.ScriptPrivate;
import com.sun.javafx.runtime.annotation.SourceName;
import com.sun.javafx.runtime.location.Location;
import com.sun.javafx.runtime.location.ObjectVariable;
import com.sun.javafx.runtime.location.SBECL;
import com.sun.javafx.runtime.sequence.Sequence;
import com.sun.javafx.runtime.sequence.Sequences;

import torvalio.util.ConsoleIO;

import java.io.File;
import java.io.FileInputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

@Public
public class FileProperties extends StreamProperties implements FXObject {
    public static int VCNT$ = -1;
    public static int VOFF$path = 0;
    int VFLGS$0 = 0;
    @Public
    @SourceName("path")
    public ObjectVariable<String> loc$path = ObjectVariable.makeWithDefault("");

    // builds the DOM node for a DataTree branch; unnamed branches become text nodes
    @ScriptPrivate
    public Node getElement(Document document, DataTree branch) {
        Node node = null;
        // A null branch counts as an empty name and becomes an empty text node. Example: a branch
        // with no name whose gather() yields "hi" becomes the text node hi.
        if (Checks.equals(branch != null ? branch.get$name() : "", "")) {
            String text = branch != null ? branch.gather() : "";
            node = document != null ? document.createTextNode(text) : null;
        } else {
            try {
                // If creating the element from the branch name throws, the element made here is
                // kept, so children and attributes still have a parent; the error goes to
                // ConsoleIO.
                node = document != null ? document.createElement("badTagName") : null;
                String tagName = branch != null ? branch.get$name() : "";
                node = document != null ? document.createElement(tagName) : null;
            } catch (Throwable t) {
                ConsoleIO.error(this, t);
            }
            // Children are converted depth first and appended in sequence order. With a null
            // document each child comes back null and nothing is appended.
            if (Sequences.size(branch != null ? branch.loc$children().getAsSequence()
                    : TypeInfo.getTypeInfo().emptySequence) > 0) {
                Sequence<? extends DataTree> children = branch != null ? branch.loc$children().getAsSequence()
                        : TypeInfo.getTypeInfo().emptySequence;
                int childCount = Sequences.size(children);
                for (int i = 0; i < childCount; i++) {
                    DataTree b = children.get(i);
                    Node child = getElement(document, b);
                    if (node != null) {
                        node.appendChild(child);
                    }
                }
            }
                // Each attribute branch contributes its name and its gather() text. Example: a
                // branch named item with an attribute id gathering "7" and an unnamed child
                // gathering "hi" becomes <item id="7">hi</item>.
                if (Sequences.size(branch != null ? branch.loc$attributes().getAsSequence()
                        : TypeInfo.getTypeInfo().emptySequence) > 0) {
                    Sequence<? extends DataTree> attributes = branch != null ? branch.loc$attributes().getAsSequence()
                            : TypeInfo.getTypeInfo().emptySequence;
                    int attributeCount = Sequences.size(attributes);
                    for (int i = 0; i < attributeCount; i++) {
                        DataTree a = attributes.get(i);
                        Attr attr = null;
                        String attrName = a != null ? a.get$name() : "";
                        attr = document != null ? document.createAttribute(attrName) : null;
                        String attrValue = a != null ? a.gather() : "";
                        if (attr != null) {
                            attr.setValue(attrValue);
                        }
                        NamedNodeMap attrMap = node != null ? node.getAttributes() : null;
                        if (attrMap != null) {
                            // setNamedItem replaces an earlier attribute of the same name, so with
                            // duplicate names the last one wins.
                            attrMap.setNamedItem(attr);
                        }
                    }
                }
        }
        return node;
    }

    // writes this tree as an xml file to path
    @Public
    public void save() {
        Result result = null;
        Source source = null;
        DocumentBuilderFactory factory = null;
        factory = DocumentBuilderFactory.newInstance();
        try {
            Transformer transformer = null;
            TransformerFactory tf = null;
            File file = null;
            Node el = null;
            Document document = null;
            DocumentBuilder builder = null;
            // A root with an empty name would become a text node, which a DOM document can't take
            // as its root, so an unnamed tree is saved as properties. The name stays changed
            // afterwards.
            if (Checks.equals(get$name(), "")) {
                set$name("properties");
            }
            builder = factory != null ? factory.newDocumentBuilder() : null;
            document = builder != null ? builder.newDocument() : null;
            el = getElement(document, this);
            // A null root is only reported here, and processing continues.
            if (el == null) {
                ConsoleIO.message(this, " is null");
            }
            if (document != null) {
                document.appendChild(el);
            }
            source = new DOMSource(document);
            file = new File(get$path());
            result = new StreamResult(file);
            tf = TransformerFactory.newInstance();
            // Indentation is requested three ways: indent-number on the factory, the indent-amount
            // output property and the standard indent flag. Which width applies depends on the
            // transformer implementation.
            Object indent = new Integer(2);
            if (tf != null) {
                tf.setAttribute("indent-number", indent);
            }
            transformer = tf != null ? tf.newTransformer() : null;
            if (transformer != null) {
                transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "5");
            }
            if (transformer != null) {
                transformer.setOutputProperty("indent", "yes");
            }
            if (transformer != null) {
                // transform writes the file at path, replacing any existing content. Every
                // exception in save ends in ConsoleIO.error and is not rethrown.
                transformer.transform(source, result);
            }
        } catch (Throwable e) {
            ConsoleIO.error(this, e);
        }
    }

    public static int VCNT$() {
        if (VCNT$ == -1) {
            // One own slot follows those of StreamProperties.
            VCNT$ = StreamProperties.VCNT$() + 1;
            VOFF$path = VCNT$ - 1;
        }
        return VCNT$;
    }

    @Override
    public int count$() {
        return VCNT$();
    }

    @Public
    public String get$path() {
        return loc$path.get();
    }

    @Public
    public String set$path(String value) {
        // Bit 1 marks path as set, so applyDefaults$ leaves it alone.
        VFLGS$0 |= 1;
        return loc$path.set(value);
    }

    @Public
    public ObjectVariable<String> loc$path() {
        return loc$path;
    }

    @Override
    public boolean isInitialized$(int varNum$) {
        int varLocalNum$ = varNum$ - (VCNT$ - 1);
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
            case -1:
                // Resets path to its declared "" only when set$path has not run.
                if ((VFLGS$0 & 1) == 0) {
                    loc$path.setDefault();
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
            case -1:
                return loc$path();
            default:
                return super.loc$(varNum$);
        }
    }

    @Override
    public void initialize$() {
        addTriggers$();
        applyDefaults$();
        complete$();
    }

    public FileProperties() {
        this(false);
        initialize$();
    }

    @Override
    public void addTriggers$() {
        super.addTriggers$();
        // Attached in addTriggers$, so the listener is in place before applyDefaults$ runs.
        loc$path().addChangeListener(new _SBECL<>(0, this, null, null));
    }

    public FileProperties(boolean dummy) {
        super(dummy);
    }

    private static class _SBECL<T> extends SBECL<T> {
        public void compute() {}

        @Override
        public void onChange(T $oldValue, T $newValue) {
            switch (id) {
                case 0:
                    {
                        // reopen the input stream whenever the path changes
                        FileProperties receiver$ = (FileProperties) arg$0;
                        // An empty or unreadable path throws here. The catch drops the error
                        // without any report and leaves the previous stream in place.
                        String newFile = (String) $newValue;
                        try {
                            receiver$.set$stream(new FileInputStream(newFile));
                            break;
                        } catch (Throwable x) {
                            break;
                        }
                    }
                default:
                    // Any other id falls through to the base listener.
                    super.onChange($oldValue, $newValue);
                    break;
            }
        }

        private _SBECL(int id, Object arg$0, Object arg$1, Object[] moreArgs) {
            super(id, arg$0, arg$1, moreArgs);
        }
    }
}
