/*
 * Checks the text that Reflector prints for a class. The class name comes first and its
 * superclasses before the members heading. Members follow with tab-indented type and value lines,
 * then functions, then sections listing javafx and torvalio classes. The dump helper captures
 * System.out around dumpInfo and restores it afterwards.
 */
package torvalio.util;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import org.junit.jupiter.api.Test;

class ReflectorTest {
    private static String dump(String name) {
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buffer, true));
        try {
            Reflector reflector = new Reflector();
            reflector.set$fullClassName(name);
            reflector.dumpInfo();
        } finally {
            System.setOut(out);
        }
        return buffer.toString();
    }

    @Test
    void dumpsMembersThenPackages() {
        String text = dump("torvalio.data.NamedValue");
        // The members are the text between the members heading and the functions heading.
        String members = text.substring(text.indexOf("members---"), text.indexOf("functions---"));
        assertTrue(text.startsWith("torvalio.data.NamedValue"));
        assertTrue(text.indexOf("com.sun.javafx.runtime.FXBase") < text.indexOf("members---"));
        // Each member prints as its name, then its generic type and its value on tab-indented
        // lines. name holds null here.
        assertTrue(members.contains("loc$name\n\tcom.sun.javafx.runtime.location.ObjectVariable<java.lang.String>\n\tnull"));
        assertTrue(text.substring(text.indexOf("functions---")).contains("torvalio.data.NamedValue.set$name(java.lang.String)"));
        assertTrue(text.substring(text.indexOf("javafx---")).contains("javafx.lang.Duration"));
        assertTrue(text.substring(text.indexOf("torvalio---")).contains("torvalio.util.Reflector"));
    }

    @Test
    void unknownClassPrintsNoMembers() {
        // For a class that cannot be found, the mixin heading is followed directly by the members
        // heading. No tab-indented line appears before the javafx section.
        String text = dump("torvalio.Nothing");
        assertTrue(text.contains("mixin-----------\nmembers---"));
        assertFalse(text.substring(text.indexOf("members---"), text.indexOf("javafx---")).contains("\t"));
    }
}
