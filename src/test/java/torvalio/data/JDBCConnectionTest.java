package torvalio.data;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.sun.javafx.runtime.sequence.Sequence;
import java.sql.SQLException;
import org.junit.jupiter.api.Test;

class JDBCConnectionTest {
    private static JDBCConnection connection(String db) {
        JDBCConnection connection = new JDBCConnection(true);
        connection.addTriggers$();
        connection.set$driver("org.h2.Driver");
        connection.set$url("jdbc:h2:mem:" + db);
        connection.applyDefaults$();
        connection.complete$();
        return connection;
    }

    @Test
    void queryGivesRowsOfFieldsCappedByLimit() {
        JDBCConnection connection = connection("rows");
        assertEquals(0, connection.execute("CREATE TABLE t (id INT, name VARCHAR(9))", 0).size());
        connection.execute("INSERT INTO t VALUES (1, 'one'), (2, 'two'), (3, NULL)", 0);
        Sequence<? extends Fields> rows = connection.execute("SELECT id, name FROM t ORDER BY id", 0);
        assertEquals(3, rows.size());
        assertEquals("2", rows.get(1).get("ID"));
        assertEquals("two", rows.get(1).get("NAME"));
        assertEquals("", rows.get(2).get("NAME"));
        assertEquals(2, connection.execute("SELECT id FROM t", 2).size());
    }

    @Test
    void badSqlPropagatesTheSqlException() {
        assertThrows(SQLException.class, () -> connection("bad").execute("SELECT nothing FROM nowhere", 0));
    }
}
