/*
 * Describes one grid column: a key, a title, the owning grid, a width (default 100), an order
 * (default 0) and an action. A listener on title calls the grid's renameColumn with the column's
 * key and the new title, but only when a grid is set. Every variable except title is kept in a
 * plain field until its loc$ accessor is first called. After that a variable object seeded from
 * the field takes over, and the getters and setters read and write through it. Variables are
 * addressed by number after FXBase's own, with a flag bit per variable marking it as set.
 */
package torvalio.control;

import com.sun.javafx.functions.Function0;
import com.sun.javafx.runtime.FXBase;
import com.sun.javafx.runtime.FXObject;
import com.sun.javafx.runtime.annotation.Public;
import com.sun.javafx.runtime.annotation.SourceName;
import com.sun.javafx.runtime.location.FloatVariable;
import com.sun.javafx.runtime.location.IntVariable;
import com.sun.javafx.runtime.location.Location;
import com.sun.javafx.runtime.location.ObjectVariable;
import com.sun.javafx.runtime.location.SBECL;

@Public
public class GridColumn extends FXBase implements FXObject {
    /**
     * -1 means not yet computed; VCNT$() then rewrites the count and the six offsets relative to
     * FXBase's count.
     */
    public static int VCNT$ = -1;
    public static int VOFF$key = 0;
    public static int VOFF$title = 1;
    public static int VOFF$grid = 2;
    public static int VOFF$width = 3;
    public static int VOFF$order = 4;
    public static int VOFF$action = 5;
    /**
     * Flag bits: 1 key, 2 title, 4 grid, 8 width, 0x10 order, 0x20 action. Each setter turns its
     * bit on.
     */
    int VFLGS$0 = 0;
    @Public
    @SourceName("key")
    public String $key = "";
    /**
     * Null until loc$key() is first called. From then on get$key and set$key use this variable,
     * and the $key field is no longer touched.
     */
    @Public
    @SourceName("key")
    public ObjectVariable<String> loc$key;
    /**
     * Created up front, unlike the other variables, so addTriggers$ can attach the title listener
     * to it. Defaults to the empty string.
     */
    @Public
    @SourceName("title")
    public ObjectVariable<String> loc$title = ObjectVariable.makeWithDefault("");
    @Public
    @SourceName("grid")
    public StandardGrid $grid = null;
    @Public
    @SourceName("grid")
    public ObjectVariable<StandardGrid> loc$grid;
    @Public
    @SourceName("width")
    public float $width = 0.0F;
    @Public
    @SourceName("width")
    public FloatVariable loc$width;
    @Public
    @SourceName("order")
    public int $order = 0;
    @Public
    @SourceName("order")
    public IntVariable loc$order;
    @Public
    @SourceName("action")
    public Function0<Void> $action = null;
    @Public
    @SourceName("action")
    public ObjectVariable<Function0<Void>> loc$action;

    public static int VCNT$() {
        if (VCNT$ == -1) {
            VCNT$ = FXBase.VCNT$() + 6;
            VOFF$key = VCNT$ - 6;
            VOFF$title = VCNT$ - 5;
            VOFF$grid = VCNT$ - 4;
            VOFF$width = VCNT$ - 3;
            VOFF$order = VCNT$ - 2;
            VOFF$action = VCNT$ - 1;
        }
        return VCNT$;
    }

    public int count$() {
        return VCNT$();
    }

    /**
     * Reads the variable if it has been created, otherwise the plain field.
     */
    @Public
    public String get$key() {
        if (loc$key != null) {
            return loc$key.get();
        }
        return $key;
    }

    /**
     * Marks key as set before writing, even when the value is unchanged. Once the variable exists,
     * the write goes to it, not to the field.
     */
    @Public
    public String set$key(String value) {
        VFLGS$0 |= 1;
        if (loc$key != null) {
            return loc$key.set(value);
        }
        $key = value;
        return value;
    }

    /**
     * Created on first request, seeded with whatever $key holds at that moment. Later reads and
     * writes then go through this variable.
     */
    @Public
    public ObjectVariable<String> loc$key() {
        if (loc$key == null) {
            loc$key = ObjectVariable.makeWithDefault($key);
        }
        return loc$key;
    }

    @Public
    public String get$title() {
        return loc$title.get();
    }

    @Public
    public String set$title(String value) {
        VFLGS$0 |= 2;
        return loc$title.set(value);
    }

    @Public
    public ObjectVariable<String> loc$title() {
        return loc$title;
    }

    @Public
    public StandardGrid get$grid() {
        if (loc$grid != null) {
            return loc$grid.get();
        }
        return $grid;
    }

    @Public
    public StandardGrid set$grid(StandardGrid value) {
        VFLGS$0 |= 4;
        if (loc$grid != null) {
            return loc$grid.set(value);
        }
        $grid = value;
        return value;
    }

    @Public
    public ObjectVariable<StandardGrid> loc$grid() {
        if (loc$grid == null) {
            loc$grid = ObjectVariable.make($grid);
        }
        return loc$grid;
    }

    @Public
    public float get$width() {
        if (loc$width != null) {
            return loc$width.getAsFloat();
        }
        return $width;
    }

    /**
     * Setting the width marks bit 8, which stops applyDefaults$ from replacing the value with 100.
     */
    @Public
    public float set$width(float value) {
        VFLGS$0 |= 8;
        if (loc$width != null) {
            return loc$width.setAsFloat(value);
        }
        $width = value;
        return value;
    }

    @Public
    public FloatVariable loc$width() {
        if (loc$width == null) {
            loc$width = FloatVariable.make($width);
        }
        return loc$width;
    }

    @Public
    public int get$order() {
        if (loc$order != null) {
            return loc$order.getAsInt();
        }
        return $order;
    }

    @Public
    public int set$order(int value) {
        VFLGS$0 |= 0x10;
        if (loc$order != null) {
            return loc$order.setAsInt(value);
        }
        $order = value;
        return value;
    }

    @Public
    public IntVariable loc$order() {
        if (loc$order == null) {
            loc$order = IntVariable.make($order);
        }
        return loc$order;
    }

    @Public
    public Function0<Void> get$action() {
        if (loc$action != null) {
            return loc$action.get();
        }
        return $action;
    }

    @Public
    public Function0<Void> set$action(Function0<Void> value) {
        VFLGS$0 |= 0x20;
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
     * Turns the absolute number into a local index and tests that index's bit. For example, width
     * is local index 3, so it is tested with bit 8. Negative indices belong to FXBase.
     */
    @Override
    public boolean isInitialized$(int varNum$) {
        int varLocalNum$ = varNum$ - (VCNT$ - 6);
        if (varLocalNum$ < 0) {
            return super.isInitialized$(varNum$);
        }
        int varBit$ = varLocalNum$ & 0x1f;
        int varWord$ = VFLGS$0;
        return (varWord$ & 1 << varBit$) != 0;
    }

    /**
     * Fills in unset variables. key and action are reset only when their variable already exists.
     * grid, width and order are assigned through their setters, which also set their flag bits, so
     * a later call leaves them alone.
     */
    @Override
    public void applyDefaults$(int varNum$) {
        GridColumn receiver$ = this;
        switch (varNum$ - VCNT$) {
            case -6:
                if ((VFLGS$0 & 1) == 0 && loc$key != null) {
                    loc$key.setDefault();
                }
                return;
            case -5:
                if ((VFLGS$0 & 2) == 0) {
                    loc$title.setDefault();
                }
                return;
            case -4:
                if ((VFLGS$0 & 4) == 0) {
                    receiver$.set$grid(null);
                }
                return;
            case -3:
                if ((VFLGS$0 & 8) == 0) {
                    // Default width is 100.
                    receiver$.set$width(100.0F);
                }
                return;
            case -2:
                if ((VFLGS$0 & 0x10) == 0) {
                    receiver$.set$order(0);
                }
                return;
            case -1:
                if ((VFLGS$0 & 0x20) == 0 && loc$action != null) {
                    loc$action.setDefault();
                }
                return;
            default:
                super.applyDefaults$(varNum$);
                return;
        }
    }

    /**
     * Asking for a location creates that variable's object if needed, which moves its getter and
     * setter over to the variable from then on.
     */
    @Override
    public Location loc$(int varNum$) {
        switch (varNum$ - VCNT$) {
            case -6:
                return loc$key();
            case -5:
                return loc$title();
            case -4:
                return loc$grid();
            case -3:
                return loc$width();
            case -2:
                return loc$order();
            case -1:
                return loc$action();
            default:
                return super.loc$(varNum$);
        }
    }

    /**
     * Registers the title listener, fills defaults, then completes, in that order.
     */
    public void initialize$() {
        addTriggers$();
        applyDefaults$();
        complete$();
    }

    /**
     * The no-arg constructor runs full initialization; the boolean one leaves it to the caller.
     */
    public GridColumn() {
        this(false);
        initialize$();
    }

    /**
     * Calls the parent first, then listens for title changes. loc$title() is never null because
     * the variable is made at field initialization. id 0 selects the rename case, and arg$0
     * carries this column.
     */
    @Override
    public void addTriggers$() {
        super.addTriggers$();
        loc$title().addChangeListener(new _SBECL<>(0, this, null, null));
    }

    public GridColumn(boolean dummy) {
        super(dummy);
    }

    // Renames the column in the owning grid whenever the title changes.
    private static class _SBECL<T> extends SBECL<T> {
        /**
         * Nothing is computed; only onChange does work.
         */
        public void compute() {}

        @Override
        public void onChange(T $oldValue, T $newValue) {
            // The id given at construction picks the behaviour. Only id 0 is handled here, and any
            // other id goes to the base class.
            switch (id) {
                case 0:
                    {
                        GridColumn receiver$ = (GridColumn) arg$0;
                        String newTitle = (String) $newValue;
                        // Without a grid the change is ignored. Otherwise the grid is told the
                        // column's current key and new title, for example renameColumn("name",
                        // "Full name") when the title changes to "Full name".
                        if (receiver$.get$grid() != null) {
                            receiver$.get$grid().renameColumn(receiver$.get$key(), newTitle);
                        }
                        break;
                    }
                default:
                    super.onChange($oldValue, $newValue);
                    break;
            }
        }

        private _SBECL(int id, Object arg$0, Object arg$1, Object[] moreArgs) {
            super(id, arg$0, arg$1, moreArgs);
        }
    }
}
