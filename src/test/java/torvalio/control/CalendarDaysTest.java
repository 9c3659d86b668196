/*
 * Exercises CalendarDays under a fixed default locale and the UTC zone. It covers the month grid
 * of day numbers per cell, picking a day through a cell's click handler, moving by month and year,
 * and a week start taken from the locale. calendar() changes the defaults for the whole JVM, so
 * restore() puts them back after each test.
 */
package torvalio.control;

import static org.junit.jupiter.api.Assertions.*;

import com.sun.javafx.functions.Function1;
import com.sun.javafx.runtime.location.ObjectVariable;
import com.sun.javafx.runtime.sequence.Sequence;

import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import javafx.scene.Group;
import javafx.scene.Node;
import javafx.scene.input.MouseEvent;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class CalendarDaysTest {
    static final float FEB_10_2024_NOON = 1707566400000f;
    final Locale locale = Locale.getDefault();
    final TimeZone zone = TimeZone.getDefault();

    @AfterEach
    void restore() {
        Locale.setDefault(locale);
        TimeZone.setDefault(zone);
    }

    /** A calendar that keeps the node its create() builds. */
    static class Shown extends CalendarDays {
        /**
         * Set by create(), so the test can walk the built scene down to the day cells.
         */
        Group root;

        Shown() {
            super(true);
            addTriggers$();
            set$width(210);
            set$height(140);
            applyDefaults$();
            complete$();
        }

        public Node create() {
            return root = (Group) super.create();
        }

        /**
         * Returns the day number held for a grid cell; 0 marks a cell outside the month, as the
         * check on cell 33 shows.
         */
        int day(int cell) {
            return (Integer) loc$torvalio$control$CalendarDays$days().getAsSequence().get(cell);
        }
    }

    static Shown calendar(String locale) {
        Locale.setDefault(Locale.forLanguageTag(locale));
        // UTC keeps the day derived from the timestamp the same on every machine.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        Shown c = new Shown();
        c.set$datetime(FEB_10_2024_NOON);
        return c;
    }

    @Test
    void monthGridMovesAndAClickPicksTheDay() {
        Shown c = calendar("en-US");
        assertEquals("February", c.get$month());
        assertEquals(2024, c.get$year());
        // With a Sunday week start, February 2024 begins in cell 4, so its 29 days fill cells 4 to
        // 32 and cell 33 is empty.
        assertEquals(1, c.day(4));
        assertEquals(29, c.day(32));
        assertEquals(0, c.day(33));

        int[] actions = {0};
        c.set$action(() -> { actions[0]++; return null; });
        // day 15 sits at row 2, column 4; the cells are held column by column, six to a column
        Sequence<?> cells = ((Group) c.root.loc$content().getAsSequence().get(0)).loc$content().getAsSequence();
        Group cell = (Group) cells.get(4 * 6 + 2);
        ((Function1<Void, MouseEvent>) ((ObjectVariable<?>) cell.loc$(Group.VOFF$onMouseClicked)).get()).invoke(null);
        Calendar picked = Calendar.getInstance();
        picked.setTimeInMillis((long) c.get$datetime());
        assertEquals(15, picked.get(Calendar.DAY_OF_MONTH));
        assertEquals(1, actions[0]);

        c.nextMonth();
        assertEquals("March", c.get$month());
        // March 2024 begins on a Friday, which is cell 5 with a Sunday start.
        assertEquals(1, c.day(5));
        c.prevYear();
        assertEquals(2023, c.get$year());
        c.nextYear();
        c.prevMonth();
        assertEquals("February", c.get$month());
        assertEquals(2024, c.get$year());
    }

    @Test
    void weekStartingOnSaturdayPutsTheFirstInItsColumn() {
        Shown c = calendar("en-US-u-fw-sat");
        // 1 February 2024 is a Thursday: sixth column after Saturday
        assertEquals(1, c.day(5));
        // The 28 days after the first run from cell 5 to cell 33.
        assertEquals(29, c.day(33));
    }
}
