/*
 * Holds a key string as a bindable variable of the JavaFX runtime and keeps the inherited path in
 * step with it. A change listener attached in addTriggers$ rebuilds the path from the user home
 * directory, the file separator and the new key. Variable slots are numbered after those of
 * FileProperties. The count, flag, default and location methods each map a slot number onto this
 * class's one variable or pass it to the superclass. The no-argument constructor runs initialize$,
 * which attaches triggers before defaults are applied.
 */
package torvalio.data;

import com.sun.javafx.runtime.FXObject;
import com.sun.javafx.runtime.annotation.Public;
import com.sun.javafx.runtime.annotation.SourceName;
import com.sun.javafx.runtime.location.Location;
import com.sun.javafx.runtime.location.ObjectVariable;
import com.sun.javafx.runtime.location.SBECL;

@Public
public  class HomeProperties extends FileProperties implements FXObject {

    public static int VCNT$ = -1;
    public static int VOFF$key = 0;

    /**
     * Bit 1 records that key was assigned through set$key, which keeps applyDefaults$ from
     * resetting it.
     */
    int VFLGS$0 = 0;

    @Public
    @SourceName("key")
   public  ObjectVariable<String> loc$key = ObjectVariable.makeWithDefault("");

    /**
     * Computed once: if FileProperties.VCNT$() returns 5, this becomes 6 and the key takes slot 5,
     * the last one.
     */
    public static int VCNT$() {
        if (HomeProperties.VCNT$ == -1) {
            HomeProperties.VCNT$ = FileProperties.VCNT$() + 1;
            HomeProperties.VOFF$key = HomeProperties.VCNT$ - 1;
        } 
        return HomeProperties.VCNT$;
    } 

    public int count$() {
        return VCNT$();
    } 

    @Public
    public String get$key() {
        return this.loc$key.get();
    } 

    @Public
    public String set$key(String value) {
        this.VFLGS$0 |= 1;
        return this.loc$key.set(value);
    } 

    @Public
    public ObjectVariable<String> loc$key() {
        return this.loc$key;
    } 

    public boolean isInitialized$(int varNum) {
        // With VCNT$ at 6, varNum 5 gives index 0 and bit 0, while lower numbers belong to the
        // superclass.
        int index$ = varNum - (HomeProperties.VCNT$ - 1);
        if (index$ < 0) {
            return super.isInitialized$(varNum);
        } 
        int bit$ = index$ & 31;
        // each variable of this class has one bit in VFLGS$0, set once it was assigned
        return (this.VFLGS$0 & 1 << bit$) != 0;
    } 

    public void applyDefaults$(int varNum) {
        // The key slot is VCNT$ - 1, so it shows up here as -1; every other number is left to
        // FileProperties.
        switch (varNum - HomeProperties.VCNT$) {
            case -1:
                if ((this.VFLGS$0 & 1) == 0) {
                    this.loc$key.setDefault();
                } 
                return;
            default:
                super.applyDefaults$(varNum);
                return;
        } 
    } 

    public Location loc$(int varNum) {
        switch (varNum - HomeProperties.VCNT$) {
            case -1:
                return loc$key();
            
            default: 
                break;
        } 
        return super.loc$(varNum);
    } 

    public void initialize$() {
        addTriggers$();
        applyDefaults$();
        complete$();
    }

    /**
     * Does not run initialize$, so no listener or default is in place until it is called.
     */
    public HomeProperties(boolean dummy) {
		super(dummy);
    } 

    public HomeProperties() {
        this(false);
        initialize$();
    } 

    // Recomputes the path as <user home><separator><key> whenever the key changes
    private static class KeyChangeListener<T> extends SBECL<T> {

                /**
                 * Only id 0, the one used by addTriggers$, is handled here; other ids fall to
                 * SBECL.
                 */
                public void onChange(T sbecv$$oldValue, T sbecv$$newValue) { switch (id) {
                    case 0: {
                    HomeProperties receiver = (HomeProperties) arg$0;
                    String newKey = (String) sbecv$$newValue;
                    String home = "";
                    String sep = "";
                    {
                        // Missing properties become "?"; for example home /home/u, separator / and
                        // key notes give the path /home/u/notes.
                        String value$ = System.getProperty("user.home", "?");
                        home = (value$ != null) ? value$ : "";
                    }
                    {
                        String value$ = System.getProperty("file.separator", "?");
                        sep = (value$ != null) ? value$ : "";
                    }
                    receiver.set$path((String.format("%s%s%s",home,sep,newKey)));
                    break;
                }
                default:
                    super.onChange(sbecv$$oldValue, sbecv$$newValue);
                    break;
                } } 

        public void compute() { } 

        private KeyChangeListener(final int id$,final Object arg$0,final Object arg$1,final Object[] consts) { super(id$, arg$0, arg$1, consts); }
    } 

    /**
     * Runs before applyDefaults$ in initialize$, so the listener is attached before the key's
     * default is set.
     */
    public void addTriggers$() {
        super.addTriggers$();
        loc$key().addChangeListener(
                            new HomeProperties.KeyChangeListener<String>( 0,this,null,null));
    } 
}
