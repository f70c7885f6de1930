/*
 * Converts a method call's SQL command into a map with sql and arguments keys.
 */
package sqlcall;

import sql.SqlCommand;

import java.util.HashMap;
import java.util.Map;

public class SqlCallMapper {

    public static Map<String, Object> toMap(SqlMethodCall call) {
        SqlCommand operation = call.toSqlOperation();
        Map<String, Object> arguments = null;
        // Returns null, not an empty map, when the call produces no SqlCommand.
        if (operation != null) {
            arguments = new HashMap<>();
            arguments.put("sql", operation.getSql());
            arguments.put("arguments", operation.getArguments());
        }
        return arguments;
    }
}
