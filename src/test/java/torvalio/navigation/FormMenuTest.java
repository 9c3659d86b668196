package torvalio.navigation;

import static org.junit.jupiter.api.Assertions.*;

import com.sun.javafx.runtime.TypeInfo;
import com.sun.javafx.runtime.sequence.ObjectArraySequence;

import javax.swing.JMenuBar;

import org.junit.jupiter.api.Test;

class FormMenuTest {
    static FormSubMenu sub(String text) {
        FormSubMenu s = new FormSubMenu(true);
        s.addTriggers$();
        s.set$text(text);
        ObjectArraySequence<MenuPad> pads = new ObjectArraySequence<>(TypeInfo.<MenuPad>getTypeInfo());
        pads.add(MenuTest.link("Open", new int[1]));
        s.loc$content().setAsSequence(pads);
        s.applyDefaults$();
        s.complete$();
        return s;
    }

    @Test
    void subMenuTitledTextHoldsContent() {
        FormSubMenu s = sub("File");
        JMenuBar b = new JMenuBar();
        s.add(b);
        s.add(null);
        assertEquals("File", b.getMenu(0).getText());
        assertEquals(1, b.getMenu(0).getItemCount());
        s.set$text("Edit");
        assertEquals("Edit", b.getMenu(0).getText());
        s.loc$content().insert(new MenuPad());
        assertEquals(2, b.getMenu(0).getMenuComponentCount());
    }
}
