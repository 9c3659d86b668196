/* Plain stand-in for the JavaFX 1.x pull parser event, written from this project's call sites (shared/host-api.md). */
package javafx.data.pull;

import com.sun.javafx.runtime.TypeInfo;
import com.sun.javafx.runtime.sequence.ObjectArraySequence;
import com.sun.javafx.runtime.sequence.Sequence;
import java.util.Map;
import javafx.data.xml.QName;

/** One parser event: its type, the element name, the text, and a start element's attributes. */
public class Event {
    private final int type;
    private final QName qname;
    private final String text;
    private final Map<String, String> attributes;

    Event(int type, QName qname, String text, Map<String, String> attributes) {
        this.type = type;
        this.qname = qname;
        this.text = text;
        this.attributes = attributes;
    }

    public int get$type() {
        return type;
    }

    public QName get$qname() {
        return qname;
    }

    public String get$text() {
        return text;
    }

    public Sequence<? extends QName> getAttributeNames() {
        ObjectArraySequence<QName> names = new ObjectArraySequence<>(TypeInfo.<QName>getTypeInfo());
        for (String name : attributes.keySet()) {
            names.add(new QName(name));
        }
        return names;
    }

    public String getAttributeValue(QName name) {
        return attributes.get(name.get$name());
    }
}
