/*
 * A Closeable contract for finding TableConfig entries by model name, table name or alias. It also
 * deletes, registers and unregisters them and exposes a DatabaseConfig.
 */
package unnamed;

import java.io.Closeable;
import java.sql.SQLException;

public interface DatabaseSource extends Closeable {

    /**
     * Unlike the two lookups below, this one declares no SQLException.
     */
    TableConfig getEntityOrNull(String modelName);

    TableConfig getEntityByName(String tableName) throws SQLException;

    TableConfig getEntityByAlias(String modelAlias) throws SQLException;

    boolean deleteEntity(TableConfig info) throws SQLException;

    DatabaseConfig getConfig();

    void register(TableConfig info);

    void unregister(TableConfig info);
}
