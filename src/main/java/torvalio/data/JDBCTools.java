/*
 * Loads the named JDBC driver class by reflection, then opens a connection to the URL through
 * DriverManager.
 */
package torvalio.data;

import java.sql.Connection;
import java.sql.DriverManager;

/**
 * JDBC Tools
 * All methods are static.
 */
public class JDBCTools {

	public static Connection connect(String driver, String url) throws Exception {
		Connection cn;
		Class.forName(driver).newInstance();
		cn = DriverManager.getConnection(url);
		return cn;
	
	} 

}
