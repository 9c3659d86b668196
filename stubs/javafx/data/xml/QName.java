/* Plain stand-in for the JavaFX 1.x XML name, written from this project's call sites (shared/host-api.md). */
package javafx.data.xml;

/** The name of an element or attribute; toString gives the plain name. */
public class QName {
    private final String name;

    public QName(String name) {
        this.name = name;
    }

    public String get$name() {
        return name;
    }

    public String toString() {
        return name;
    }
}
