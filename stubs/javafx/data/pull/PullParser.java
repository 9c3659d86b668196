/* Plain stand-in for the JavaFX 1.x pull parser, handing on to the JDK's StAX (shared/host-api.md). */
package javafx.data.pull;

import com.sun.javafx.functions.Function1;
import com.sun.javafx.runtime.FXBase;
import com.sun.javafx.runtime.location.Location;
import com.sun.javafx.runtime.location.ObjectVariable;
import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;
import javafx.data.xml.QName;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

/** Reads an XML document from input and calls onEvent for each element start and end and each text. */
public class PullParser extends FXBase {
    public static int VCNT$ = -1;
    public static int VOFF$documentType = 0;
    public static int VOFF$input = 1;
    public static int VOFF$encoding = 2;
    public static int VOFF$onEvent = 3;
    /**
     * documentType is stored but parse never reads it, so input is always read as XML here, unlike
     * the JavaFX PullParser, which also reads JSON when documentType is set to JSON.
     */
    private final ObjectVariable<String> documentType = ObjectVariable.makeWithDefault(get$XML());
    private final ObjectVariable<InputStream> input = ObjectVariable.makeWithDefault(null);
    private final ObjectVariable<String> encoding = ObjectVariable.makeWithDefault("");
    private final ObjectVariable<Function1<Void, ? super Event>> onEvent = ObjectVariable.makeWithDefault(null);
    private int set;

    public PullParser(boolean dummy) {
        super(dummy);
    }

    public static int VCNT$() {
        if (VCNT$ == -1) {
            VCNT$ = FXBase.VCNT$() + 4;
            VOFF$documentType = VCNT$ - 4;
            VOFF$input = VCNT$ - 3;
            VOFF$encoding = VCNT$ - 2;
            VOFF$onEvent = VCNT$ - 1;
        }
        return VCNT$;
    }

    public int count$() {
        return VCNT$();
    }

    public static String get$XML() {
        return "xml";
    }

    public static int get$START_ELEMENT() {
        return XMLStreamConstants.START_ELEMENT;
    }

    public static int get$END_ELEMENT() {
        return XMLStreamConstants.END_ELEMENT;
    }

    public static int get$TEXT() {
        return XMLStreamConstants.CHARACTERS;
    }

    public static int get$CDATA() {
        return XMLStreamConstants.CDATA;
    }

    public String set$documentType(String value) {
        set |= 1;
        return documentType.set(value);
    }

    public InputStream set$input(InputStream value) {
        set |= 2;
        return input.set(value);
    }

    public String set$encoding(String value) {
        set |= 4;
        return encoding.set(value);
    }

    public Function1<Void, ? super Event> set$onEvent(Function1<Void, ? super Event> value) {
        set |= 8;
        return onEvent.set(value);
    }

    public boolean isInitialized$(int varNum) {
        int local = varNum - (VCNT$() - 4);
        return local < 0 ? super.isInitialized$(varNum) : (set & 1 << local) != 0;
    }

    public void applyDefaults$(int varNum) {
        int local = varNum - (VCNT$() - 4);
        if (local < 0) {
            super.applyDefaults$(varNum);
        } else if ((set & 1 << local) == 0) {
            ((ObjectVariable<?>) loc$(varNum)).setDefault();
        }
    }

    public Location loc$(int varNum) {
        switch (varNum - VCNT$()) {
            case -4:
                return documentType;
            case -3:
                return input;
            case -2:
                return encoding;
            case -1:
                return onEvent;
            default:
                return super.loc$(varNum);
        }
    }

    /** Blocks until the document is read; an empty encoding lets StAX detect it. */
    public void parse() throws XMLStreamException {
        XMLInputFactory factory = XMLInputFactory.newInstance();
        String en = encoding.get();
        XMLStreamReader reader = en == null || en.isEmpty() ? factory.createXMLStreamReader(input.get())
                : factory.createXMLStreamReader(input.get(), en);
        while (reader.hasNext()) {
            int type = reader.next();
            Map<String, String> attributes = new LinkedHashMap<>();
            if (type == XMLStreamConstants.START_ELEMENT) {
                for (int i = 0; i < reader.getAttributeCount(); i++) {
                    attributes.put(reader.getAttributeLocalName(i), reader.getAttributeValue(i));
                }
            } else if (type == XMLStreamConstants.SPACE) {
                type = XMLStreamConstants.CHARACTERS;
            } else if (type != XMLStreamConstants.END_ELEMENT && type != XMLStreamConstants.CHARACTERS
                    && type != XMLStreamConstants.CDATA) {
                continue;
            }
            boolean element = type == XMLStreamConstants.START_ELEMENT || type == XMLStreamConstants.END_ELEMENT;
            Event event = new Event(type, element ? new QName(reader.getLocalName()) : null,
                    element ? "" : reader.getText(), attributes);
            if (onEvent.get() != null) {
                onEvent.get().invoke(event);
            }
        }
        reader.close();
    }
}
