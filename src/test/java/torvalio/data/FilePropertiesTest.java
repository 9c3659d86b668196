/*
 * Checks that FileProperties loads an XML file into its tree, taking the root tag as its name and
 * the attributes as children, and that added nodes are saved back so a fresh load sees them. A
 * missing file gives an unnamed root that is written as properties, and an invalid tag name is
 * saved as badTagName.
 */
package torvalio.data;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FilePropertiesTest {
    @TempDir
    File dir;

    /**
     * Runs the init steps by hand so path is set in its own slot and every other variable takes
     * its default before complete$.
     */
    static FileProperties open(File f) {
        FileProperties p = new FileProperties(true);
        p.addTriggers$();
        for (int i = 0; i < p.count$(); i++) {
            if (i == FileProperties.VOFF$path) {
                p.set$path(f.getPath());
            } else {
                p.applyDefaults$(i);
            }
        }
        p.complete$();
        return p;
    }

    @Test
    void loadsAndSavesTheFile() throws Exception {
        File f = new File(dir, "p.xml");
        Files.writeString(f.toPath(), "<root a=\"1\"><item id=\"7\"/></root>");
        FileProperties p = open(f);
        assertEquals("root", p.get$name());
        p.node("new").asString("").set$value("v");
        p.save();
        FileProperties q = open(f);
        assertEquals("root", q.get$name());
        assertEquals("1", q.loc$attributes().getAsSequence().get(0).gather());
        assertEquals("7", q.node("item").loc$attributes().getAsSequence().get(0).gather());
        assertEquals("v", q.node("new").asString("").get$value());
    }

    @Test
    void missingFileUnnamedRootAndBadName() throws Exception {
        File f = new File(dir, "none.xml");
        FileProperties p = open(f);
        assertEquals("", p.get$name());
        p.add("bad name");
        p.save();
        // The XML declaration and all whitespace are stripped, so only the element structure is
        // compared.
        assertEquals("<properties><badTagName/></properties>",
                Files.readString(f.toPath()).replaceAll("<\\?.*?\\?>|\\s", ""));
    }
}
