/*
 * Shows one month as a clickable grid of seven columns and six rows of day numbers, under a row of
 * short weekday names. Everything is driven by one datetime value, held as milliseconds in a float
 * variable. create builds the nodes once: it sizes the 42-slot days sequence, fills it with
 * fillNumbers, collects the weekday names, and binds each cell's visibility and text to its slot,
 * so a later refill redraws the grid without rebuilding it. A datetime change listener, installed
 * by addTriggers$, refills the slots unless the lock flag is set, and then recomputes the month
 * name and year. The navigation methods and the cell click handler move the date only through
 * set$datetime, so that listener is the one place where the grid and labels follow the date.
 */
package torvalio.control;

import com.sun.javafx.functions.Function0;
import com.sun.javafx.functions.Function1;
import com.sun.javafx.runtime.FXBase;
import com.sun.javafx.runtime.FXObject;
import com.sun.javafx.runtime.TypeInfo;
import com.sun.javafx.runtime.Util;
import com.sun.javafx.runtime.annotation.Protected;
import com.sun.javafx.runtime.annotation.Public;
import com.sun.javafx.runtime.annotation.PublicReadable;
import com.sun.javafx.runtime.annotation.ScriptPrivate;
import com.sun.javafx.runtime.annotation.SourceName;
import com.sun.javafx.runtime.location.BooleanVariable;
import com.sun.javafx.runtime.location.DependencySource;
import com.sun.javafx.runtime.location.FloatConstant;
import com.sun.javafx.runtime.location.FloatLocation;
import com.sun.javafx.runtime.location.FloatVariable;
import com.sun.javafx.runtime.location.IntConstant;
import com.sun.javafx.runtime.location.IntLocation;
import com.sun.javafx.runtime.location.IntVariable;
import com.sun.javafx.runtime.location.Location;
import com.sun.javafx.runtime.location.Locations;
import com.sun.javafx.runtime.location.ObjectConstant;
import com.sun.javafx.runtime.location.ObjectLocation;
import com.sun.javafx.runtime.location.ObjectVariable;
import com.sun.javafx.runtime.location.SBECL;
import com.sun.javafx.runtime.location.SequenceVariable;
import com.sun.javafx.runtime.sequence.BoundSequences;
import com.sun.javafx.runtime.sequence.IntArraySequence;
import com.sun.javafx.runtime.sequence.ObjectArraySequence;
import com.sun.javafx.runtime.sequence.Sequence;

import torvalio.field.ArtLabel;
import torvalio.interop.UINode;

import java.text.DateFormatSymbols;
import java.util.Calendar;

import javafx.scene.CustomNode;
import javafx.scene.Group;
import javafx.scene.Node;
import javafx.scene.input.MouseEvent;
import javafx.scene.paint.Color;
import javafx.scene.shape.Rectangle;

/**
 * Month grid of day numbers (6 rows of 7 days) for the month of {@code datetime},
 * with a header row of short weekday names.
 */
@Public
public class CalendarDays extends CustomNode implements FXObject {
    /**
     * Total variable count, including inherited ones. -1 means it has not been computed yet. The
     * first call to VCNT$() replaces it and every VOFF$ offset below, so the offsets 0 to 12
     * written here only hold until then.
     */
    public static int VCNT$ = -1;
    public static int VOFF$x = 0;
    public static int VOFF$y = 1;
    public static int VOFF$width = 2;
    public static int VOFF$height = 3;
    public static int VOFF$background = 4;
    public static int VOFF$foreground = 5;
    public static int VOFF$datetime = 6;
    public static int VOFF$action = 7;
    public static int VOFF$month = 8;
    public static int VOFF$year = 9;
    public static int VOFF$torvalio$control$CalendarDays$days = 10;
    public static int VOFF$torvalio$control$CalendarDays$names = 11;
    public static int VOFF$torvalio$control$CalendarDays$lock = 12;
    /**
     * One bit per local variable in declaration order, from 0x1 for x up to 0x1000 for lock, set
     * by each setter. applyDefaults$ skips any variable whose bit is set, and isInitialized$ reads
     * the same bits. days and names have no setter, so bits 0x400 and 0x800 are never set.
     */
    int VFLGS$0 = 0;
    @Public
    @SourceName("x")
    public FloatVariable loc$x = FloatVariable.make();
    @Public
    @SourceName("y")
    public FloatVariable loc$y = FloatVariable.make();
    /**
     * The plain field holds the value until loc$width() is first requested. From then on the
     * FloatVariable is the only store, and the getter and setter use it instead; height,
     * foreground, action, month and year follow the same pattern.
     */
    @Public
    @SourceName("width")
    public float $width = 0.0F;
    @Public
    @SourceName("width")
    public FloatVariable loc$width;
    @Public
    @SourceName("height")
    public float $height = 0.0F;
    @Public
    @SourceName("height")
    public FloatVariable loc$height;
    @Public
    @SourceName("background")
    public ObjectVariable<Color> loc$background = ObjectVariable.make();
    @Public
    @SourceName("foreground")
    public Color $foreground = null;
    @Public
    @SourceName("foreground")
    public ObjectVariable<Color> loc$foreground;
    /**
     * Milliseconds since the epoch, stored as a float. Every reader casts it to long before
     * handing it to Calendar. Every write in this class goes through set$datetime, so the change
     * listener sees it.
     */
    @Public
    @SourceName("datetime")
    public FloatVariable loc$datetime = FloatVariable.make();
    /**
     * Called with no arguments after a day cell is clicked. applyDefaults$ installs a no-op
     * function when no value was assigned.
     */
    @Public
    @SourceName("action")
    public Function0<Void> $action = null;
    @Public
    @SourceName("action")
    public ObjectVariable<Function0<Void>> loc$action;
    /**
     * Full month name of datetime, written only by the datetime listener. It stays empty until
     * that listener first runs.
     */
    @PublicReadable
    @ScriptPrivate
    @SourceName("month")
    public String $month = "";
    @PublicReadable
    @ScriptPrivate
    @SourceName("month")
    public ObjectVariable<String> loc$month;
    /**
     * Calendar year of datetime, written only by the datetime listener alongside month.
     */
    @PublicReadable
    @ScriptPrivate
    @SourceName("year")
    public int $year = 0;
    @PublicReadable
    @ScriptPrivate
    @SourceName("year")
    public IntVariable loc$year;
    /**
     * 42 slots, one per grid cell in row-major order, so the index is row * 7 + column. A slot
     * holds the day of the month, or 0 for a cell outside the month. The visibility and text of
     * each cell's nodes are bound to their slot.
     */
    @ScriptPrivate
    @SourceName("days")
    public SequenceVariable<Integer> loc$torvalio$control$CalendarDays$days = SequenceVariable.make(TypeInfo.Integer);
    /**
     * Seven short weekday names, starting at the locale's first day of the week. Filled once in
     * create and read once by the header labels.
     */
    @ScriptPrivate
    @SourceName("names")
    public SequenceVariable<String> loc$torvalio$control$CalendarDays$names = SequenceVariable.make(TypeInfo.String);
    /**
     * While true, the datetime listener skips fillNumbers. It is raised only around the date
     * change made by a cell click. It is a plain boolean, so nothing listens to it.
     */
    @ScriptPrivate
    @SourceName("lock")
    public boolean $torvalio$control$CalendarDays$lock = false;
    /**
     * Per-class lookup tables, built on first use by the GETMAP$ methods. Each turns a variable
     * number of that class into the case number used by the switches in create.
     */
    static short[] MAP$javafx$scene$Group;
    static short[] MAP$javafx$scene$shape$Rectangle;
    static short[] MAP$torvalio$field$ArtLabel;
    static short[] MAP$torvalio$interop$UINode;

    @Public
    public void nextYear() {
        // Moves datetime one year forward in the default time zone. Calendar.add keeps the day
        // valid, so 29 February becomes 28 February. The write fires the listener, which refills
        // the grid and updates month and year.
        Calendar now = Calendar.getInstance();
        now.setTimeInMillis((long) get$datetime());
        now.add(Calendar.YEAR, 1);
        set$datetime(now.getTimeInMillis());
    }

    @Public
    public void prevYear() {
        // Same as nextYear but one year back, with the same clamping of 29 February.
        Calendar now = Calendar.getInstance();
        now.setTimeInMillis((long) get$datetime());
        now.add(Calendar.YEAR, -1);
        set$datetime(now.getTimeInMillis());
    }

    @Public
    public void nextMonth() {
        // Calendar.add clamps the day of the month to the length of the new month. Example: 31
        // January plus one month gives 28 or 29 February, not a date in March.
        Calendar now = Calendar.getInstance();
        now.setTimeInMillis((long) get$datetime());
        now.add(Calendar.MONTH, 1);
        set$datetime(now.getTimeInMillis());
    }

    @Public
    public void prevMonth() {
        // One month back, with the same clamping. Example: 31 March gives the last day of
        // February.
        Calendar now = Calendar.getInstance();
        now.setTimeInMillis((long) get$datetime());
        now.add(Calendar.MONTH, -1);
        set$datetime(now.getTimeInMillis());
    }

    /**
     * Writes the day numbers of the current month into the 42 grid cells (0 for empty cells)
     * and returns the cell indexes.
     */
    @ScriptPrivate
    public Sequence<? extends Integer> fillNumbers() {
        // Every slot is cleared first, so cells before day 1 and after the last day keep 0 and are
        // hidden through their bound visibility. set by index needs the sequence to already hold
        // 42 elements, which create ensures before the first call.
        for (int i = 0; i <= 41; i++) {
            SequenceVariable.set(loc$torvalio$control$CalendarDays$days(), i, 0);
        }
        Calendar now = Calendar.getInstance();
        now.setTimeInMillis((long) get$datetime());
        // With the date moved to day 1 of the same month, DAY_OF_WEEK gives the weekday the month
        // starts on, from 1 for Sunday to 7 for Saturday.
        now.set(Calendar.DATE, 1);
        int firstDay = now.get(Calendar.DAY_OF_WEEK);
        // Keeps the starting month so the fill loop can stop writing once the day-by-day walk
        // crosses into the next month.
        int month = now.get(Calendar.MONTH);
        // Subtracting the locale's first weekday turns the weekday into a column offset between -6
        // and 6. The check below wraps it into 0 to 6.
        firstDay -= now.getFirstDayOfWeek();
        // A negative offset wraps round the week. Example: a Monday-first locale (2) and a month
        // starting on Sunday (1) give 1 - 2 = -1 + 7 = 6, so day 1 goes into the last column, cell 6.
        if (firstDay < 0) {
            firstDay += 7;
        }
        // n counts the cells 0 to 41 in row-major order, and is the slot index written.
        int n = 0;
        IntArraySequence rows = new IntArraySequence();
        // Six rows of seven always suffice: the largest offset, 6, plus 31 days ends at cell 36.
        // Example: a 30-day month with offset 3 writes 1 to 30 into cells 3 to 32. From cell 33
        // on, the Calendar is in the next month, so nothing more is written.
        for (int i = 0; i <= 5; i++) {
            IntArraySequence row = new IntArraySequence();
            for (int k = 0; k <= 6; k++) {
                if (n >= firstDay) {
                    // now advances one day only inside this branch, so it stays on day 1 until the
                    // offset cell is reached, and it stops being written once the month changes.
                    if (month == now.get(Calendar.MONTH)) {
                        SequenceVariable days = loc$torvalio$control$CalendarDays$days();
                        SequenceVariable.set(days, n, now.get(Calendar.DAY_OF_MONTH));
                        now.add(Calendar.DATE, 1);
                    }
                }
                // Each cell index is recorded whether or not the cell got a day number.
                row.add(n++);
            }
            rows.add(row);
        }
        return rows;
    }

    @Protected
    public Node create() {
        // Gives days its 42 elements before fillNumbers writes to them by index. The inserted
        // values 0 to 41 are immediately overwritten with day numbers or 0.
        for (int i = 0; i <= 41; i++) {
            SequenceVariable.insert(loc$torvalio$control$CalendarDays$days(), i);
        }
        fillNumbers();
        // now starts at the current moment, not at datetime. It is only used to step through
        // weekdays for the header names.
        Calendar now = Calendar.getInstance();
        // getShortWeekdays is indexed by the Calendar.DAY_OF_WEEK constants 1 to 7, so the lookups
        // below never use index 0.
        String[] dayNames = new DateFormatSymbols().getShortWeekdays();
        // move to the first day of the week so the names start in locale order
        while (true) {
            if (now.get(Calendar.DAY_OF_WEEK) == now.getFirstDayOfWeek()) {
                break;
            }
            now.add(Calendar.DATE, 1);
        }
        // Takes seven consecutive names from the first weekday onward. Example: a Monday-first
        // locale gives Monday through Sunday, in short form.
        for (int i = 0; i <= 6; i++) {
            SequenceVariable names = loc$torvalio$control$CalendarDays$names();
            names.insert(dayNames[now.get(Calendar.DAY_OF_WEEK)]);
            now.add(Calendar.DATE, 1);
        }
        // Every node built here goes through the same steps in order. It is created with the true
        // flag, so it is not initialised yet. Then it gets its triggers, then each of its variable
        // numbers is either assigned in the switch or given its default, and only then is
        // complete$ called.
        Group root = new Group(true);
        root.addTriggers$();
        int rootCount = root.count$();
        // Case numbers follow the order of the offsets listed in GETMAP$javafx$scene$Group: 1
        // translateX, 2 translateY, 3 onMouseEntered, 4 onMouseExited, 5 onMouseClicked and 6
        // content. Any other variable falls to default; for the root group, 3 to 5 do too.
        short[] rootMap = GETMAP$javafx$scene$Group();
        for (int rootVar = 0; rootVar < rootCount; rootVar++) {
            switch (rootMap[rootVar]) {
                case 1:
                    {
                        // Bound rather than copied, so later changes to x and y move the whole
                        // control.
                        root.loc$translateX().bind(false, loc$x());
                        break;
                    }
                case 2:
                    {
                        root.loc$translateY().bind(false, loc$y());
                        break;
                    }
                case 6:
                    {
                        // Root content gets two children in order: the grid of cells first, then
                        // the header, which is drawn above it.
                        SequenceVariable rootContent = root.loc$content();
                        ObjectArraySequence<Node> rootNodes = new ObjectArraySequence(2, TypeInfo.getTypeInfo());
                        Group cellGroup = new Group(true);
                        cellGroup.addTriggers$();
                        int cellGroupCount = cellGroup.count$();
                        // This group is handled by offset instead of the map. Only its content is
                        // assigned, and every other variable takes its default.
                        int cellGroupContentOffset = Group.VOFF$content;
                        for (int cellGroupVar = 0; cellGroupVar < cellGroupCount; cellGroupVar++) {
                            if (cellGroupVar == cellGroupContentOffset) {
                                SequenceVariable cellGroupContent = cellGroup.loc$content();
                                ObjectArraySequence<Group> columns = new ObjectArraySequence(TypeInfo.getTypeInfo());
                                // The outer loop runs over columns and the inner loop over rows,
                                // so the content is ordered column by column. The slot a cell
                                // reads is still yy * 7 + xx.
                                for (int xIndex = 0; xIndex <= 6; xIndex++) {
                                    // xx and yy are fresh copies on each pass, so the handlers and
                                    // bindings of each cell keep their own column and row.
                                    int xx = xIndex;
                                    ObjectArraySequence<Group> columnCells = new ObjectArraySequence(TypeInfo.getTypeInfo());
                                    for (int yIndex = 0; yIndex <= 5; yIndex++) {
                                        int yy = yIndex;
                                        // Each cell owns its hover flag. Only its enter and exit
                                        // handlers and the fill binding of its rectangle share it.
                                        BooleanVariable isHover = BooleanVariable.make();
                                        isHover.setAsBoolean(false);
                                        Group cell = new Group(true);
                                        cell.addTriggers$();
                                        int cellCount = cell.count$();
                                        short[] cellMap = GETMAP$javafx$scene$Group();
                                        for (int cellVar = 0; cellVar < cellCount; cellVar++) {
                                            switch (cellMap[cellVar]) {
                                                case 1:
                                                    {
                                                        // The position is computed once from width at build
                                                        // time, not bound. Example: width 280 puts column 3
                                                        // at 3 * 280 / 7 = 120.
                                                        cell.set$translateX(xx * get$width() / 7.0F);
                                                        break;
                                                    }
                                                case 2:
                                                    {
                                                        // The 20-pixel offset leaves room for the header
                                                        // row. Rows are height / 7 apart. Example: height
                                                        // 210 puts row 2 at 2 * 30 + 20 = 80.
                                                        cell.set$translateY(yy * get$height() / 7.0F + 20.0F);
                                                        break;
                                                    }
                                                case 3:
                                                    {
                                                        cell.set$onMouseEntered(new Function1<Void, MouseEvent>() {
                                                            @com.sun.javafx.runtime.annotation.Package
                                                            public void lambda(MouseEvent e) {
                                                                // Sets only this cell's flag, which switches its
                                                                // rectangle fill to the background color.
                                                                isHover.setAsBoolean(true);
                                                            }

                                                            public Void invoke(MouseEvent event) {
                                                                lambda(event);
                                                                return null;
                                                            }
                                                        });
                                                        break;
                                                    }
                                                case 4:
                                                    {
                                                        cell.set$onMouseExited(new Function1<Void, MouseEvent>() {
                                                            @com.sun.javafx.runtime.annotation.Package
                                                            public void lambda(MouseEvent e) {
                                                                // Clearing the flag returns the rectangle fill to
                                                                // the near-transparent color.
                                                                isHover.setAsBoolean(false);
                                                            }

                                                            public Void invoke(MouseEvent event) {
                                                                lambda(event);
                                                                return null;
                                                            }
                                                        });
                                                        break;
                                                    }
                                                case 5:
                                                    {
                                                        cell.set$onMouseClicked(new Function1<Void, MouseEvent>() {
                                                            @com.sun.javafx.runtime.annotation.Package
                                                            public void lambda(MouseEvent e) {
                                                                // Starts from the current datetime and replaces only
                                                                // the day of the month with this cell's slot value,
                                                                // so the month and year stay as shown.
                                                                Calendar now = Calendar.getInstance();
                                                                now.setTimeInMillis((long) CalendarDays.this.get$datetime());
                                                                now.set(Calendar.DAY_OF_MONTH,
                                                                        CalendarDays.this.loc$torvalio$control$CalendarDays$days()
                                                                        .getAsSequence().getAsInt(yy * 7 + xx));
                                                                // the lock keeps the datetime trigger from refilling the grid
                                                                CalendarDays.this.set$torvalio$control$CalendarDays$lock(true);
                                                                CalendarDays.this.set$datetime(now.getTimeInMillis());
                                                                // Cleared right after the write, so navigation
                                                                // methods and outside changes refill the grid again.
                                                                // The listener still updated month and year during
                                                                // the locked write.
                                                                CalendarDays.this.set$torvalio$control$CalendarDays$lock(false);
                                                                // action runs after datetime already holds the
                                                                // chosen day, so it can read the new date.
                                                                if (CalendarDays.this.get$action() != null) {
                                                                    CalendarDays.this.get$action().invoke();
                                                                }
                                                            }

                                                            public Void invoke(MouseEvent event) {
                                                                lambda(event);
                                                                return null;
                                                            }
                                                        });
                                                        break;
                                                    }
                                                case 6:
                                                    {
                                                        SequenceVariable cellContent = cell.loc$content();
                                                        ObjectArraySequence<Node> cellNodes = new ObjectArraySequence(2,
                                                                TypeInfo.getTypeInfo());
                                                        // Rectangle cases follow its GETMAP$ list: 1 width,
                                                        // 2 height, 3 fill, 4 visible. The size leaves a
                                                        // 2-pixel gap across and 1 pixel down between cells.
                                                        // Example: width 280 and height 210 give 38 by 29.
                                                        Rectangle rect = new Rectangle(true);
                                                        rect.addTriggers$();
                                                        int rectCount = rect.count$();
                                                        short[] rectMap = GETMAP$javafx$scene$shape$Rectangle();
                                                        for (int rectVar = 0; rectVar < rectCount; rectVar++) {
                                                            switch (rectMap[rectVar]) {
                                                                case 1:
                                                                    {
                                                                        rect.set$width(get$width() / 7.0F
                                                                                - 2.0F);
                                                                        break;
                                                                    }
                                                                case 2:
                                                                    {
                                                                        rect.set$height(get$height() / 7.0F
                                                                                - 1.0F);
                                                                        break;
                                                                    }
                                                                case 3:
                                                                    {
                                                                        // fill follows isHover. It is the background color
                                                                        // while the pointer is inside the cell. Otherwise it
                                                                        // is the color parsed from the hex string with
                                                                        // opacity 0.001 (_SBECL id 2), which is nearly
                                                                        // transparent. Binding to loc$background also tracks
                                                                        // later background changes.
                                                                        rect.loc$fill()
                                                                                .bind(false,
                                                                                Locations.makeBoundIf(TypeInfo.getTypeInfo(),
                                                                                false, isHover,
                                                                                Locations.upcast(TypeInfo.getTypeInfo(),
                                                                                loc$background()),
                                                                                ObjectVariable.make(null, true,
                                                                                new _SBECL(2,
                                                                                ObjectConstant.make("#000000"),
                                                                                FloatConstant.make(0.001F), null, 3),
                                                                                new DependencySource[0])));
                                                                        break;
                                                                    }
                                                                case 4:
                                                                    {
                                                                        // visible is true only while days[yy * 7 + xx] > 0.
                                                                        // Ids 5 and 4 compute the index, id 7 reads that
                                                                        // element as an int, and id 3 compares it with 0.
                                                                        // Example: yy = 2, xx = 3 watches slot 17, so a
                                                                        // refill that writes 0 there hides the rectangle.
                                                                        rect.loc$visible()
                                                                                .bind(false,
                                                                                new _SBECL<>(3,
                                                                                IntVariable.make(false,
                                                                                new _SBECL(7,
                                                                                BoundSequences.element(false,
                                                                                loc$torvalio$control$CalendarDays$days(),
                                                                                IntVariable.make(false,
                                                                                new _SBECL(4,
                                                                                IntVariable.make(false,
                                                                                new _SBECL(5, IntVariable.make(yy),
                                                                                IntConstant.make(7), null, 3),
                                                                                new DependencySource[0]),
                                                                                IntVariable.make(xx), null, 3),
                                                                                new DependencySource[0])), null, null,
                                                                                1), new DependencySource[0]),
                                                                                IntConstant.make(0), null, 3),
                                                                                new DependencySource[0]);
                                                                        break;
                                                                    }
                                                                default:
                                                                    rect.applyDefaults$(rectVar);
                                                                    break;
                                                            }
                                                        }
                                                        rect.complete$();
                                                        cellNodes.add(rect);
                                                        // UINode cases follow its GETMAP$ list: 1
                                                        // translateX, 2 translateY, 3 content. The label
                                                        // sits 3 pixels right and 2 down from the cell
                                                        // corner.
                                                        UINode dayHolder = new UINode(true);
                                                        dayHolder.addTriggers$();
                                                        int holderCount = dayHolder.count$();
                                                        short[] holderMap = GETMAP$torvalio$interop$UINode();
                                                        for (int holderVar = 0; holderVar < holderCount; holderVar++) {
                                                            switch (holderMap[holderVar]) {
                                                                case 1:
                                                                    {
                                                                        dayHolder.set$translateX(3.0F);
                                                                        break;
                                                                    }
                                                                case 2:
                                                                    {
                                                                        dayHolder.set$translateY(2.0F);
                                                                        break;
                                                                    }
                                                                case 3:
                                                                    {
                                                                        ArtLabel dayLabel = new ArtLabel(true);
                                                                        dayLabel.addTriggers$();
                                                                        int labelCount = dayLabel.count$();
                                                                        short[] labelMap = GETMAP$torvalio$field$ArtLabel();
                                                                        for (int labelVar = 0; labelVar
                                                                                < labelCount; labelVar++) {
                                                                            switch (labelMap[labelVar]) {
                                                                                case 1:
                                                                                    {
                                                                                        // Day numbers are plain size 10, against the bold
                                                                                        // size-11 weekday names.
                                                                                        dayLabel.set$bold(false);
                                                                                        break;
                                                                                    }
                                                                                case 2:
                                                                                    {
                                                                                        dayLabel.set$size(10.0F);
                                                                                        break;
                                                                                    }
                                                                                case 3:
                                                                                    {
                                                                                        // text shows the slot value formatted as a string
                                                                                        // when the slot is positive, and the empty string
                                                                                        // otherwise. Ids 11, 10, 13 and 9 build the
                                                                                        // condition, and ids 17, 16, 19 and 15 build the
                                                                                        // text, both from the same index yy * 7 + xx.
                                                                                        // Example: slot 17 holding 14 shows "14".
                                                                                        dayLabel.loc$text()
                                                                                                .bind(false,
                                                                                                Locations.makeBoundIf(TypeInfo.String,
                                                                                                false,
                                                                                                BooleanVariable.make(false,
                                                                                                new _SBECL(9,
                                                                                                IntVariable.make(false,
                                                                                                new _SBECL(13,
                                                                                                BoundSequences.element(false,
                                                                                                loc$torvalio$control$CalendarDays$days(),
                                                                                                IntVariable.make(false,
                                                                                                new _SBECL(10,
                                                                                                IntVariable.make(false,
                                                                                                new _SBECL(11, IntVariable.make(yy),
                                                                                                IntConstant.make(7), null, 3),
                                                                                                new DependencySource[0]),
                                                                                                IntVariable.make(xx), null, 3),
                                                                                                new DependencySource[0])), null, null,
                                                                                                1), new DependencySource[0]),
                                                                                                IntConstant.make(0), null, 3),
                                                                                                new DependencySource[0]),
                                                                                                ObjectVariable.make("", true,
                                                                                                new _SBECL(15,
                                                                                                IntVariable.make(true,
                                                                                                new _SBECL(19,
                                                                                                BoundSequences.element(true,
                                                                                                loc$torvalio$control$CalendarDays$days(),
                                                                                                IntVariable.make(true,
                                                                                                new _SBECL(16,
                                                                                                IntVariable.make(true,
                                                                                                new _SBECL(17, IntVariable.make(yy),
                                                                                                IntConstant.make(7), null, 3),
                                                                                                new DependencySource[0]),
                                                                                                IntVariable.make(xx), null, 3),
                                                                                                new DependencySource[0])), null, null,
                                                                                                1), new DependencySource[0]), null,
                                                                                                null, 1), new DependencySource[0]),
                                                                                                ObjectConstant.make("")));
                                                                                        break;
                                                                                    }
                                                                                case 4:
                                                                                    {
                                                                                        // The day color is read once from foreground when
                                                                                        // the label is built, not bound.
                                                                                        dayLabel.set$color(get$foreground());
                                                                                        break;
                                                                                    }
                                                                                default:
                                                                                    dayLabel.applyDefaults$(labelVar);
                                                                                    break;
                                                                            }
                                                                        }
                                                                        dayLabel.complete$();
                                                                        // The label becomes the holder's single content,
                                                                        // placed after the rectangle so it draws above it.
                                                                        dayHolder.set$content(dayLabel);
                                                                        break;
                                                                    }
                                                                default:
                                                                    dayHolder.applyDefaults$(holderVar);
                                                                    break;
                                                            }
                                                        }
                                                        dayHolder.complete$();
                                                        cellNodes.add(dayHolder);
                                                        // Order of the cell content: rectangle first, then
                                                        // the label holder on top.
                                                        cellContent.setAsSequence(cellNodes);
                                                        break;
                                                    }
                                                default:
                                                    cell.applyDefaults$(cellVar);
                                                    break;
                                            }
                                        }
                                        cell.complete$();
                                        columnCells.add(cell);
                                    }
                                    columns.add(columnCells);
                                }
                                cellGroupContent.setAsSequence(columns);
                            } else {
                                cellGroup.applyDefaults$(cellGroupVar);
                            }
                        }
                        cellGroup.complete$();
                        rootNodes.add(cellGroup);
                        // The header sets no vertical offset, so the names sit at the root's top
                        // edge, inside the 20 pixels kept free above the first row.
                        Group header = new Group(true);
                        header.addTriggers$();
                        int headerCount = header.count$();
                        int headerContentOffset = Group.VOFF$content;
                        for (int headerVar = 0; headerVar < headerCount; headerVar++) {
                            if (headerVar == headerContentOffset) {
                                SequenceVariable headerContent = header.loc$content();
                                ObjectArraySequence<UINode> headerNodes = new ObjectArraySequence(TypeInfo.getTypeInfo());
                                for (int i = 0; i <= 6; i++) {
                                    UINode nameHolder = new UINode(true);
                                    nameHolder.addTriggers$();
                                    int nameHolderCount = nameHolder.count$();
                                    short[] nameHolderMap = GETMAP$torvalio$interop$UINode();
                                    for (int nameHolderVar = 0; nameHolderVar < nameHolderCount; nameHolderVar++) {
                                        switch (nameHolderMap[nameHolderVar]) {
                                            case 1:
                                                {
                                                    // The label of column i starts 3 pixels into its
                                                    // column, matching the day label offset. Example:
                                                    // width 280 places i = 1 at 280 / 7 + 3 = 43.
                                                    nameHolder.set$translateX(i * get$width() / 7.0F + 3.0F);
                                                    break;
                                                }
                                            case 3:
                                                {
                                                    ArtLabel nameLabel = new ArtLabel(true);
                                                    nameLabel.addTriggers$();
                                                    int nameLabelCount = nameLabel.count$();
                                                    short[] nameLabelMap = GETMAP$torvalio$field$ArtLabel();
                                                    for (int nameLabelVar = 0; nameLabelVar < nameLabelCount; nameLabelVar++) {
                                                        switch (nameLabelMap[nameLabelVar]) {
                                                            case 1:
                                                                {
                                                                    nameLabel.set$bold(true);
                                                                    break;
                                                                }
                                                            case 2:
                                                                {
                                                                    nameLabel.set$size(11.0F);
                                                                    break;
                                                                }
                                                            case 3:
                                                                {
                                                                    // Reads names, which create filled before building
                                                                    // the root. The text is copied once, not bound.
                                                                    nameLabel.set$text(loc$torvalio$control$CalendarDays$names()
                                                                            .getAsSequence().get(i));
                                                                    break;
                                                                }
                                                            case 4:
                                                                {
                                                                    // Header names use the background color, read at
                                                                    // build time; it is the same color a hovered cell
                                                                    // shows.
                                                                    nameLabel.set$color(get$background());
                                                                    break;
                                                                }
                                                            default:
                                                                nameLabel.applyDefaults$(nameLabelVar);
                                                                break;
                                                        }
                                                    }
                                                    nameLabel.complete$();
                                                    nameHolder.set$content(nameLabel);
                                                    break;
                                                }
                                            default:
                                                nameHolder.applyDefaults$(nameHolderVar);
                                                break;
                                        }
                                    }
                                    // Holders are added in i order, so the header content lists
                                    // names from the first weekday of the locale onward.
                                    nameHolder.complete$();
                                    headerNodes.add(nameHolder);
                                }
                                headerContent.setAsSequence(headerNodes);
                            } else {
                                header.applyDefaults$(headerVar);
                            }
                        }
                        header.complete$();
                        rootNodes.add(header);
                        rootContent.setAsSequence(rootNodes);
                        break;
                    }
                default:
                    root.applyDefaults$(rootVar);
                    break;
            }
        }
        root.complete$();
        return root;
    }

    /**
     * Computes the total once, as the parent count plus 13, and places the 13 local variables last
     * in declaration order, x first and lock last. isInitialized$, applyDefaults$ and loc$(int)
     * all rely on this layout.
     */
    public static int VCNT$() {
        if (VCNT$ == -1) {
            VCNT$ = CustomNode.VCNT$() + 13;
            VOFF$x = VCNT$ - 13;
            VOFF$y = VCNT$ - 12;
            VOFF$width = VCNT$ - 11;
            VOFF$height = VCNT$ - 10;
            VOFF$background = VCNT$ - 9;
            VOFF$foreground = VCNT$ - 8;
            VOFF$datetime = VCNT$ - 7;
            VOFF$action = VCNT$ - 6;
            VOFF$month = VCNT$ - 5;
            VOFF$year = VCNT$ - 4;
            VOFF$torvalio$control$CalendarDays$days = VCNT$ - 3;
            VOFF$torvalio$control$CalendarDays$names = VCNT$ - 2;
            VOFF$torvalio$control$CalendarDays$lock = VCNT$ - 1;
        }
        return VCNT$;
    }

    /**
     * The init loops in create use this count as the upper bound of variable numbers.
     */
    public int count$() {
        return VCNT$();
    }

    @Public
    public float get$x() {
        return loc$x.getAsFloat();
    }

    /**
     * Every setter marks its flag bit before storing, even when the value does not change, so
     * applyDefaults$ will not reset the variable.
     */
    @Public
    public float set$x(float value) {
        VFLGS$0 |= 1;
        return loc$x.setAsFloat(value);
    }

    @Public
    public FloatVariable loc$x() {
        return loc$x;
    }

    @Public
    public float get$y() {
        return loc$y.getAsFloat();
    }

    @Public
    public float set$y(float value) {
        VFLGS$0 |= 2;
        return loc$y.setAsFloat(value);
    }

    @Public
    public FloatVariable loc$y() {
        return loc$y;
    }

    /**
     * Reads the FloatVariable once loc$width() has created it, and the plain field before that.
     */
    @Public
    public float get$width() {
        if (loc$width != null) {
            return loc$width.getAsFloat();
        }
        return $width;
    }

    @Public
    public float set$width(float value) {
        VFLGS$0 |= 4;
        if (loc$width != null) {
            return loc$width.setAsFloat(value);
        }
        $width = value;
        return value;
    }

    /**
     * Creates the variable from the current field value on first request. After that, $width is no
     * longer read or written.
     */
    @Public
    public FloatVariable loc$width() {
        if (loc$width == null) {
            loc$width = FloatVariable.make($width);
        }
        return loc$width;
    }

    @Public
    public float get$height() {
        if (loc$height != null) {
            return loc$height.getAsFloat();
        }
        return $height;
    }

    @Public
    public float set$height(float value) {
        VFLGS$0 |= 8;
        if (loc$height != null) {
            return loc$height.setAsFloat(value);
        }
        $height = value;
        return value;
    }

    @Public
    public FloatVariable loc$height() {
        if (loc$height == null) {
            loc$height = FloatVariable.make($height);
        }
        return loc$height;
    }

    @Public
    public Color get$background() {
        return loc$background.get();
    }

    @Public
    public Color set$background(Color value) {
        VFLGS$0 |= 0x10;
        return loc$background.set(value);
    }

    @Public
    public ObjectVariable<Color> loc$background() {
        return loc$background;
    }

    /**
     * Returns null until applyDefaults$ or a caller sets a color.
     */
    @Public
    public Color get$foreground() {
        if (loc$foreground != null) {
            return loc$foreground.get();
        }
        return $foreground;
    }

    @Public
    public Color set$foreground(Color value) {
        VFLGS$0 |= 0x20;
        if (loc$foreground != null) {
            return loc$foreground.set(value);
        }
        $foreground = value;
        return value;
    }

    @Public
    public ObjectVariable<Color> loc$foreground() {
        if (loc$foreground == null) {
            loc$foreground = ObjectVariable.make($foreground);
        }
        return loc$foreground;
    }

    /**
     * A float getter, so callers get the millisecond value as a float and cast it to long
     * themselves.
     */
    @Public
    public float get$datetime() {
        return loc$datetime.getAsFloat();
    }

    @Public
    public float set$datetime(float value) {
        VFLGS$0 |= 0x40;
        return loc$datetime.setAsFloat(value);
    }

    @Public
    public FloatVariable loc$datetime() {
        return loc$datetime;
    }

    /**
     * Returns the no-op installed by applyDefaults$ unless a caller set another function or null.
     */
    @Public
    public Function0<Void> get$action() {
        if (loc$action != null) {
            return loc$action.get();
        }
        return $action;
    }

    @Public
    public Function0<Void> set$action(Function0<Void> value) {
        VFLGS$0 |= 0x80;
        if (loc$action != null) {
            return loc$action.set(value);
        }
        $action = value;
        return value;
    }

    @Public
    public ObjectVariable<Function0<Void>> loc$action() {
        if (loc$action == null) {
            loc$action = ObjectVariable.make($action);
        }
        return loc$action;
    }

    /**
     * Empty until the datetime listener first runs.
     */
    @PublicReadable
    @ScriptPrivate
    public String get$month() {
        if (loc$month != null) {
            return loc$month.get();
        }
        return $month;
    }

    @PublicReadable
    @ScriptPrivate
    public String set$month(String value) {
        VFLGS$0 |= 0x100;
        if (loc$month != null) {
            return loc$month.set(value);
        }
        $month = value;
        return value;
    }

    @PublicReadable
    @ScriptPrivate
    public ObjectVariable<String> loc$month() {
        if (loc$month == null) {
            loc$month = ObjectVariable.makeWithDefault($month);
        }
        return loc$month;
    }

    /**
     * 0 until the datetime listener first runs.
     */
    @PublicReadable
    @ScriptPrivate
    public int get$year() {
        if (loc$year != null) {
            return loc$year.getAsInt();
        }
        return $year;
    }

    @PublicReadable
    @ScriptPrivate
    public int set$year(int value) {
        VFLGS$0 |= 0x200;
        if (loc$year != null) {
            return loc$year.setAsInt(value);
        }
        $year = value;
        return value;
    }

    @PublicReadable
    @ScriptPrivate
    public IntVariable loc$year() {
        if (loc$year == null) {
            loc$year = IntVariable.make($year);
        }
        return loc$year;
    }

    @ScriptPrivate
    public SequenceVariable<Integer> loc$torvalio$control$CalendarDays$days() {
        return loc$torvalio$control$CalendarDays$days;
    }

    @ScriptPrivate
    public SequenceVariable<String> loc$torvalio$control$CalendarDays$names() {
        return loc$torvalio$control$CalendarDays$names;
    }

    /**
     * Read by the datetime listener on every change.
     */
    @ScriptPrivate
    public boolean get$torvalio$control$CalendarDays$lock() {
        return $torvalio$control$CalendarDays$lock;
    }

    @ScriptPrivate
    public boolean set$torvalio$control$CalendarDays$lock(boolean value) {
        VFLGS$0 |= 0x1000;
        $torvalio$control$CalendarDays$lock = value;
        return value;
    }

    /**
     * Each call returns a new BooleanVariable holding the current value. It does not follow later
     * setter calls.
     */
    @ScriptPrivate
    public BooleanVariable loc$torvalio$control$CalendarDays$lock() {
        return BooleanVariable.make($torvalio$control$CalendarDays$lock);
    }

    /**
     * Numbers below this class's range are passed to the parent. For local ones, the offset from
     * the first local number selects the bit. Example: datetime is number VCNT$ - 7, which is
     * local 6 and bit 0x40, the bit set$datetime sets. Masking with 0x1f keeps the shift within
     * the single 32-bit flag word.
     */
    @Override
    public boolean isInitialized$(int varNum$) {
        int varLocalNum$ = varNum$ - (VCNT$ - 13);
        if (varLocalNum$ < 0) {
            return super.isInitialized$(varNum$);
        }
        int varBit$ = varLocalNum$ & 0x1f;
        int varWord$ = VFLGS$0;
        return (varWord$ & 1 << varBit$) != 0;
    }

    /**
     * Cases are local positions counted back from VCNT$: -13 is x and -1 is lock. Each default
     * applies only while the variable's flag bit is clear, so values set before this call survive.
     */
    @Override
    public void applyDefaults$(int varNum$) {
        CalendarDays receiver$ = this;
        switch (varNum$ - VCNT$) {
            case -13:
                if ((VFLGS$0 & 1) == 0) {
                    loc$x.setDefault();
                }
                return;
            case -12:
                if ((VFLGS$0 & 2) == 0) {
                    loc$y.setDefault();
                }
                return;
            case -11:
                // width and height reset only a location that already exists. Otherwise the plain
                // field keeps its initial 0.
                if ((VFLGS$0 & 4) == 0 && loc$width != null) {
                    loc$width.setDefault();
                }
                return;
            case -10:
                if ((VFLGS$0 & 8) == 0 && loc$height != null) {
                    loc$height.setDefault();
                }
                return;
            case -9:
                if ((VFLGS$0 & 0x10) == 0) {
                    // The default background is black and the default foreground is white, both
                    // parsed with Color.web.
                    receiver$.set$background(Color.web("#000000"));
                }
                return;
            case -8:
                if ((VFLGS$0 & 0x20) == 0) {
                    receiver$.set$foreground(Color.web("#ffffff"));
                }
                return;
            case -7:
                if ((VFLGS$0 & 0x40) == 0) {
                    loc$datetime.setDefault();
                }
                return;
            case -6:
                if ((VFLGS$0 & 0x80) == 0) {
                    // The default action does nothing, so a click with no action supplied still
                    // calls a non-null function.
                    receiver$.set$action(new Function0<Void>() {
                        @com.sun.javafx.runtime.annotation.Package
                        public void lambda() {}

                        public Void invoke() {
                            lambda();
                            return null;
                        }
                    });
                }
                return;
            case -5:
                if ((VFLGS$0 & 0x100) == 0 && loc$month != null) {
                    loc$month.setDefault();
                }
                return;
            case -4:
                if ((VFLGS$0 & 0x200) == 0 && loc$year != null) {
                    loc$year.setDefault();
                }
                return;
            // days and names have no default here. create sizes days and fills names.
            case -3:
                return;
            case -2:
                return;
            case -1:
                if ((VFLGS$0 & 0x1000) == 0) {
                    receiver$.set$torvalio$control$CalendarDays$lock(false);
                }
                return;
            default:
                super.applyDefaults$(varNum$);
                return;
        }
    }

    /**
     * Maps a variable number to its location by the same local order. Asking for width, height,
     * foreground, action, month or year creates their location on first request.
     */
    @Override
    public Location loc$(int varNum$) {
        switch (varNum$ - VCNT$) {
            case -13:
                return loc$x();
            case -12:
                return loc$y();
            case -11:
                return loc$width();
            case -10:
                return loc$height();
            case -9:
                return loc$background();
            case -8:
                return loc$foreground();
            case -7:
                return loc$datetime();
            case -6:
                return loc$action();
            case -5:
                return loc$month();
            case -4:
                return loc$year();
            case -3:
                return loc$torvalio$control$CalendarDays$days();
            case -2:
                return loc$torvalio$control$CalendarDays$names();
            case -1:
                return loc$torvalio$control$CalendarDays$lock();
            default:
                return super.loc$(varNum$);
        }
    }

    /**
     * Builds the table once and caches it in the static field. The order of the offsets in the
     * array sets the case numbers 1 to 6 used for Group nodes in create.
     */
    public static short[] GETMAP$javafx$scene$Group() {
        return MAP$javafx$scene$Group == null
                ? (MAP$javafx$scene$Group = FXBase.makeInitMap$(Group.VCNT$(),
                new int[]{Group.VOFF$translateX, Group.VOFF$translateY, Group.VOFF$onMouseEntered,
                Group.VOFF$onMouseExited, Group.VOFF$onMouseClicked, Group.VOFF$content})) : MAP$javafx$scene$Group;
    }

    /**
     * Case numbers 1 to 4 for Rectangle, in the listed order.
     */
    public static short[] GETMAP$javafx$scene$shape$Rectangle() {
        return MAP$javafx$scene$shape$Rectangle == null
                ? (MAP$javafx$scene$shape$Rectangle = FXBase.makeInitMap$(Rectangle.VCNT$(),
                new int[]{Rectangle.VOFF$width, Rectangle.VOFF$height, Rectangle.VOFF$fill, Rectangle.VOFF$visible}))
                : MAP$javafx$scene$shape$Rectangle;
    }

    /**
     * Case numbers 1 to 4 for ArtLabel, in the listed order.
     */
    public static short[] GETMAP$torvalio$field$ArtLabel() {
        return MAP$torvalio$field$ArtLabel == null
                ? (MAP$torvalio$field$ArtLabel = FXBase.makeInitMap$(ArtLabel.VCNT$(),
                new int[]{ArtLabel.VOFF$bold, ArtLabel.VOFF$size, ArtLabel.VOFF$text, ArtLabel.VOFF$color}))
                : MAP$torvalio$field$ArtLabel;
    }

    /**
     * Case numbers 1 to 3 for UINode, in the listed order.
     */
    public static short[] GETMAP$torvalio$interop$UINode() {
        return MAP$torvalio$interop$UINode == null
                ? (MAP$torvalio$interop$UINode = FXBase.makeInitMap$(UINode.VCNT$(),
                new int[]{UINode.VOFF$translateX, UINode.VOFF$translateY, UINode.VOFF$content}))
                : MAP$torvalio$interop$UINode;
    }

    /**
     * Triggers come first, so the datetime listener exists before defaults are applied. Then
     * defaults, then complete$.
     */
    public void initialize$() {
        addTriggers$();
        applyDefaults$();
        complete$();
    }

    /**
     * The no-argument constructor initialises straight away. CalendarDays(boolean) only runs the
     * parent constructor, leaving addTriggers$, variable setup and complete$ to its caller.
     */
    public CalendarDays() {
        this(false);
        initialize$();
    }

    @Override
    public void addTriggers$() {
        super.addTriggers$();
        // Listener id 0 with arg$0 set to this object. Its onChange handles every datetime change.
        loc$datetime().addChangeListener(new _SBECL<>(0, this, null, null));
    }

    public CalendarDays(boolean dummy) {
        super(dummy);
    }

    /**
     * One class serves both as a computation node for bound expressions and as the datetime
     * listener. id selects the behaviour, and arg$0 and arg$1 are the inputs.
     */
    private static class _SBECL<T> extends SBECL<T> {
        public void compute() {
            switch (id) {
                case 2:
                    // Id 2 parses the color string with the given opacity.
                    pushValue(Color.web((String) ((ObjectLocation) arg$0).get(), ((FloatLocation) arg$1).getAsFloat()));
                    break;
                case 3:
                    // Ids 3 and 9 compare two ints, giving the > 0 tests for visibility and text.
                    pushValue(((IntLocation) arg$0).getAsInt() > ((IntLocation) arg$1).getAsInt());
                    break;
                case 4:
                    // Ids 4, 10 and 16 add, and ids 5, 11 and 17 multiply. Together they compute
                    // yy * 7 + xx.
                    pushValue(((IntLocation) arg$0).getAsInt() + ((IntLocation) arg$1).getAsInt());
                    break;
                case 5:
                    pushValue(((IntLocation) arg$0).getAsInt() * ((IntLocation) arg$1).getAsInt());
                    break;
                case 7:
                    // Ids 7, 13 and 19 turn the fetched sequence element into an int.
                    pushValue(Util.objectToInt(((ObjectLocation) arg$0).get()));
                    break;
                case 9:
                    pushValue(((IntLocation) arg$0).getAsInt() > ((IntLocation) arg$1).getAsInt());
                    break;
                case 10:
                    pushValue(((IntLocation) arg$0).getAsInt() + ((IntLocation) arg$1).getAsInt());
                    break;
                case 11:
                    pushValue(((IntLocation) arg$0).getAsInt() * ((IntLocation) arg$1).getAsInt());
                    break;
                case 13:
                    pushValue(Util.objectToInt(((ObjectLocation) arg$0).get()));
                    break;
                case 15:
                    // Id 15 formats the day number as text. Example: 14 becomes "14".
                    pushValue(String.format("%s", Integer.valueOf(((IntLocation) arg$0).getAsInt())));
                    break;
                case 16:
                    pushValue(((IntLocation) arg$0).getAsInt() + ((IntLocation) arg$1).getAsInt());
                    break;
                case 17:
                    pushValue(((IntLocation) arg$0).getAsInt() * ((IntLocation) arg$1).getAsInt());
                    break;
                case 19:
                    pushValue(Util.objectToInt(((ObjectLocation) arg$0).get()));
                    break;
                // Ids that are not listed, including 0, compute nothing.
                default:
                    break;
            }
        }

        /**
         * The last argument is the dependents value passed on to SBECL. The nodes in create use 3
         * or 1.
         */
        private _SBECL(int id, Object arg$0, Object arg$1, Object[] moreArgs, int dependents) {
            super(id, arg$0, arg$1, moreArgs, dependents);
        }

        /**
         * Id 0 is the datetime listener. Any other id goes to the parent handling.
         */
        @Override
        public void onChange(float $oldValue, float $newValue) {
            switch (id) {
                case 0:
                    {
                        // trigger on datetime: refill the grid unless locked, update month and year
                        CalendarDays receiver$ = (CalendarDays) arg$0;
                        // The lock skips only the refill. Month and year below are recomputed on
                        // every change, including a click.
                        if (!receiver$.get$torvalio$control$CalendarDays$lock()) {
                            receiver$.fillNumbers();
                        }
                        Calendar now = Calendar.getInstance();
                        now.setTimeInMillis((long) receiver$.get$datetime());
                        // getMonths is indexed by Calendar.MONTH, 0 for January, so the lookup
                        // needs no adjustment.
                        String[] monthNames = new DateFormatSymbols().getMonths();
                        receiver$.set$month(monthNames[now.get(Calendar.MONTH)]);
                        receiver$.set$year(now.get(Calendar.YEAR));
                        break;
                    }
                default:
                    super.onChange($oldValue, $newValue);
                    break;
            }
        }

        /**
         * Form without a dependents value, used for the datetime listener in addTriggers$.
         */
        private _SBECL(int id, Object arg$0, Object arg$1, Object[] moreArgs) {
            super(id, arg$0, arg$1, moreArgs);
        }
    }
}
