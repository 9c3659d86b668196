/*
 * Runs JDBCConnection against in-memory H2 databases. The tests check that a query returns one
 * Fields record per row, that the limit caps the row count, and that aliases name joined columns.
 * They also check that a failing statement raises its SQLException and still closes the statement.
 */
package torvalio.data;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sun.javafx.runtime.sequence.Sequence;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;

class JDBCConnectionTest {
    /**
     * Builds a connection through the staged start-up that the other tests here also use:
     * construct with true, add triggers, set driver and url before applyDefaults$, then complete$.
     */
    private static JDBCConnection connection(String db) {
        JDBCConnection connection = new JDBCConnection(true);
        connection.addTriggers$();
        connection.set$driver("org.h2.Driver");
        // Each test passes its own name, so each gets a separate in-memory H2 database and no
        // tables are shared.
        connection.set$url("jdbc:h2:mem:" + db);
        connection.applyDefaults$();
        connection.complete$();
        return connection;
    }

    @Test
    void queryGivesRowsOfFieldsCappedByLimit() {
        JDBCConnection connection = connection("rows");
        // A statement that returns no result set gives an empty sequence.
        assertEquals(0, connection.execute("CREATE TABLE t (id INT, name VARCHAR(9))", 0).size());
        connection.execute("INSERT INTO t VALUES (1, 'one'), (2, 'two'), (3, NULL)", 0);
        Sequence<? extends Fields> rows = connection.execute("SELECT id, name FROM t ORDER BY id", 0);
        assertEquals(3, rows.size());
        // Values come back as strings, keyed by column names in upper case, because H2 folds
        // unquoted identifiers to upper case.
        assertEquals("2", rows.get(1).get("ID"));
        assertEquals("two", rows.get(1).get("NAME"));
        // An SQL NULL is read as the empty string.
        assertEquals("", rows.get(2).get("NAME"));
        // A limit of 2 cuts the three rows to two, while 0 leaves them uncapped.
        assertEquals(2, connection.execute("SELECT id FROM t", 2).size());
        // A join repeats the column name ID; the alias names the record's field.
        Fields joined = connection.execute("SELECT t.id, u.id AS next FROM t JOIN t u ON u.id = t.id + 1", 0).get(0);
        assertEquals("1", joined.get("ID"));
        assertEquals("2", joined.get("NEXT"));
    }

    @Test
    void badSqlPropagatesTheSqlExceptionAndClosesTheStatement() throws Exception {
        JDBCConnection connection = connection("bad");
        connection.execute("SELECT 1", 0);
        // The connection in use is wrapped in a dynamic proxy that passes every call through and
        // records each Statement it creates, so the test can check afterwards that execute closed
        // it.
        Connection real = connection.get$cn();
        List<Statement> made = new ArrayList<>();
        connection.set$cn((Connection) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {Connection.class},
                (proxy, method, args) -> {
                    Object result = method.invoke(real, args);
                    if (result instanceof Statement) {
                        made.add((Statement) result);
                    }
                    return result;
                }));
        // The first statement recorded belongs to the failing query, so the test reads index 0.
        assertThrows(SQLException.class, () -> connection.execute("SELECT nothing FROM nowhere", 0));
        assertTrue(made.get(0).isClosed());
    }
}
