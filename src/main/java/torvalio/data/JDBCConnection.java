/*
 * Wraps a JDBC connection described by a driver class name and a URL, and turns the rows of a
 * query into a sequence of Fields records. The url, driver and cn values live in plain fields
 * until their loc$ accessor is first called; from then on the getter and setter read and write the
 * ObjectVariable instead. execute opens the connection on first use and keeps it in cn for later
 * calls. Unchecked rethrowing lets any driver or SQL failure leave execute without a throws
 * clause.
 */
package torvalio.data;

import com.sun.javafx.runtime.FXBase;
import com.sun.javafx.runtime.FXObject;
import com.sun.javafx.runtime.TypeInfo;
import com.sun.javafx.runtime.annotation.Public;
import com.sun.javafx.runtime.annotation.SourceName;
import com.sun.javafx.runtime.location.Location;
import com.sun.javafx.runtime.location.ObjectVariable;
import com.sun.javafx.runtime.location.SequenceVariable;
import com.sun.javafx.runtime.sequence.Sequence;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Statement;

@Public
public class JDBCConnection extends FXBase implements FXObject {

	@Public
    @SourceName("url")
    public ObjectVariable<String> loc$url;
	
    public static int VCNT$ = -1;
    public static int VOFF$url = 0;
    public static int VOFF$driver = 1;
    public static int VOFF$cn = 2;

    /**
     * Computed once: if FXBase.VCNT$() returns n, the count becomes n + 3 and url, driver and cn
     * take slots n, n + 1 and n + 2.
     */
    public static int VCNT$() {
        if (JDBCConnection.VCNT$ == -1) {
        	JDBCConnection.VCNT$ = FXBase.VCNT$() + 3;
        	JDBCConnection.VOFF$url = JDBCConnection.VCNT$ - 3;
        	JDBCConnection.VOFF$driver = JDBCConnection.VCNT$ - 2;
        	JDBCConnection.VOFF$cn = JDBCConnection.VCNT$ - 1;
        } 
        return JDBCConnection.VCNT$;
    } 

    public int count$() {
        return VCNT$();
    } 

    /**
     * Bits 1, 2 and 4 record assignment of url, driver and cn through their setters.
     */
    int VFLGS$0 = 0;

    @Public
    @SourceName("url")
    public String $url = "";

    
    @Public
    public String get$url() {
        
        if (loc$url != null) { 
            return loc$url.get();
        } 
        
        return $url;
    } 

    @Public
    public String set$url(String value) {
        VFLGS$0 |= 1;
        
        if (loc$url != null) { 
            return loc$url.set(value);
        } 
        // Reached only while no location exists; once loc$url() has wrapped the value, $url is no
        // longer updated.
        $url = value;
        return value;
    } 

    @Public
    public ObjectVariable<String> loc$url() {
        // Created on first request and seeded with the current plain value, so a value set before
        // binding is kept.
        if (loc$url == null) { 
            loc$url = ObjectVariable.makeWithDefault($url);
        } 
        
        return loc$url;
    } 

    @Public
    @SourceName("driver")
    public String $driver = "";

    
    @Public
    public String get$driver() {
        
        if (loc$driver != null) { 
            return loc$driver.get();
        } 
        
        return $driver;
    } 

    @Public
    public String set$driver(String value) {
        VFLGS$0 |= 2;
        
        if (loc$driver != null) { 
            return loc$driver.set(value);
        } 
        $driver = value;
        return value;
    } 

    @Public
    @SourceName("driver")
    public ObjectVariable<String> loc$driver;

    @Public
    public ObjectVariable<String> loc$driver() {
        if (loc$driver == null) { 
            loc$driver = ObjectVariable.makeWithDefault($driver);
        } 
        
        return loc$driver;
    } 

    @Public
    @SourceName("cn")
    public Connection $cn = null;

    
    @Public
    public Connection get$cn() {
        
        if (loc$cn != null) { 
            return loc$cn.get();
        } 
        
        return $cn;
    } 

    @Public
    public Connection set$cn(Connection value) {
        VFLGS$0 |= 4;
        
        if (loc$cn != null) { 
            return loc$cn.set(value);
        } 
        $cn = value;
        return value;
    } 

    @Public
    @SourceName("cn")
    public ObjectVariable<Connection> loc$cn;

    @Public
    public ObjectVariable<Connection> loc$cn() {
        if (loc$cn == null) { 
            loc$cn = ObjectVariable.make($cn);
        } 
        
        return loc$cn;
    } 

    @SuppressWarnings("unchecked")
    @Public
    public  Sequence<? extends Fields> execute(final String sql,final int limit) {
        try {
	        ResultSet resultset = null;
	        Statement statement = null;
	        
	        // Starts empty on each call; only the connection persists between calls.
	        SequenceVariable<Fields> data = SequenceVariable.make(TypeInfo.getTypeInfo());
	        
	        // connect lazily on first use
	        if (get$cn() == null) { 
	        	// If cn is still null afterwards, the empty sequence set below is returned.
	        	set$cn(JDBCTools.connect(get$driver(), get$url()));
	        } 
	        
	        data.setAsSequence(TypeInfo.getTypeInfo().emptySequence);
	        
	        if (get$cn() == null) { 
	            return data.getAsSequence(); 
	        } else {
	        	statement =  get$cn() != null ? get$cn().createStatement() : null;
	        	try {

		        
		        // Under JDBC, a limit of 0 means no row cap.
		        if (statement != null) statement.setMaxRows(limit);
		
		        if (statement != null) statement.execute(sql);
		        // getResultSet is null when the SQL produced an update count, so statements such
		        // as UPDATE return an empty sequence.
		        resultset =  statement != null ? statement.getResultSet() : null;
		        if (resultset != null) {
		            
		          ResultSetMetaData meta = null;

		            meta =  resultset != null ? resultset.getMetaData() : null;
		            while (resultset != null && resultset.next()) { 
			        	Fields record = null;
			        	record = new Fields();
			              
			
			                  // Column indexes are 1-based; a query selecting id and name yields
			                  // one Fields per row, each with two label-to-text entries.
			                  int columnCount = meta != null ? meta.getColumnCount() : 0;
			                  for (int columnIndex = 1; columnIndex <= columnCount; columnIndex++) {
			
				                      String columnLabel = meta != null ? meta.getColumnLabel(columnIndex) : null;
				
					                  // getString returns null for SQL NULL, so the record may
					                  // hold null values. Read by index, as names repeat in a join.
					                  String value = resultset != null ? resultset.getString(columnIndex) : null;
					
					                  
					                  if (record != null) record.set(columnLabel, value);
								
			                	} 
			              
			              
			              // Rows are appended in the order the cursor returns them.
			              data.insert(record); 
			            }  
			            
			            if (resultset != null) resultset.close();
			        }
			            
			        } finally {
			           // Closed also when the SQL or a row fails, so no cursor stays open.
			           if (statement != null) statement.close();
			        }
			         }
		         
		        return data.getAsSequence(); 
	        
        
        } catch (Throwable ex) { throw rethrow(ex); } 
    }
    
    public boolean isInitialized$(int varNum) {
        // With n + 3 slots, varNum n + 2 gives index 2 and mask 4, the cn flag.
        int index$ = varNum - (JDBCConnection.VCNT$ - 3);
        if (index$ < 0) {
            return super.isInitialized$(varNum);
        } 
        int bit$ = index$ & 31;
        // each variable of this class has one bit in VFLGS$0, set once it was assigned
        return (this.VFLGS$0 & 1 << bit$) != 0;
    } 

    public void applyDefaults$(int varNum) {
    	JDBCConnection receiver =JDBCConnection.this;
        // Slots count back from VCNT$: -3 is url, -2 is driver, -1 is cn.
        switch (varNum - JDBCConnection.VCNT$) {
            case -3:
                	if ((VFLGS$0 & 1) == 0) { 
                		
                		// Without a location the plain field already holds its initial empty
                		// string.
                		if (loc$url != null) { 
                			loc$url.setDefault();		                
		                } 
		                
                	}
                return;
            case -2:
                	if ((VFLGS$0 & 2) == 0) { 
                		
                		if (loc$driver != null) { 
                			loc$driver.setDefault();		                
		                } 
		                
                	}
                return;
            case -1:
                	if ((VFLGS$0 & 4) == 0) { 
		                
		                	// Going through the setter also sets flag bit 4.
		                	receiver.set$cn(null);
		                	
		                } 
                return;
            default:            
            	break;
        } 
        super.applyDefaults$(varNum);
    } 

    public Location loc$(int varNum) {
        switch (varNum - JDBCConnection.VCNT$) {
            case -3:
                return (loc$url());
            case -2:
                return (loc$driver());
            case -1:
                return (loc$cn());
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

    public JDBCConnection(boolean dummy) {
		super(dummy);
    } 

    /**
     * Runs initialize$ right away, which the boolean constructor does not.
     */
    public JDBCConnection() {
        this(false);
        initialize$();
    } 

   // rethrows any throwable without declaring it
   private static <T extends Throwable> RuntimeException rethrow(Throwable ex) throws T{
	     // T is inferred as RuntimeException at the call site, and the erased cast lets a checked
	     // exception pass unchanged; the method always throws, so its return value is never
	     // produced.
	     throw (T) ex;
	 }
}
