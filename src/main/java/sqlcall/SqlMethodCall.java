/*
 * Contract for a SQL-carrying method call: typed argument lookup, transaction and noResult flags,
 * conversion to a SqlCommand, and the result callbacks inherited from MethodResult.
 */
package sqlcall;

import androidx.annotation.Nullable;

import sql.SqlCommand;

public interface SqlMethodCall extends MethodResult {
    <T> T getArgument(String key);

    boolean isTransactionIdMissing();

    boolean hasArgument(String key);

    Boolean getInTransaction();

    SqlCommand toSqlOperation();

    boolean isNoResult();

    String getMethod();

    @Nullable
    Integer getTransactionId();
}
