/*
 * Shared argument decoding for SQL method calls. Subclasses supply getArgument and hasArgument,
 * and the methods here read the fixed keys sql, arguments, transactionId, inTransaction, noResult
 * and continueOnError through them. toSqlOperation bundles the sql text and the argument list into
 * a new SqlCommand.
 */
package sqlcall;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import sql.SqlCommand;

import java.util.List;

public abstract class BaseSqlMethodCall implements SqlMethodCall {
    @Override
    @NonNull
    public String toString() {
        return getMethod() + " " + getSql() + " " + getArguments();
    }

    /**
     * Returns null rather than false when the key is absent or holds a non-Boolean, so callers can
     * tell an unset flag from false.
     */
    private Boolean getBooleanArgument(String key) {
        Object value = getArgument(key);
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        return null;
    }

    private String getSql() {
        return getArgument("sql");
    }

    private List<Object> getArguments() {
        return getArgument("arguments");
    }

    @Override
    public boolean isTransactionIdMissing() {
        // True only when the key is present but maps to null; an absent key does not count as
        // missing.
        return hasArgument("transactionId") && getTransactionId() == null;
    }

    @Override
    public Boolean getInTransaction() {
        return getBooleanArgument("inTransaction");
    }

    @Override
    public SqlCommand toSqlOperation() {
        return new SqlCommand(getSql(), getArguments());
    }

    @Override
    public boolean isNoResult() {
        // Only a real Boolean TRUE counts; null, an absent key or a string such as "true" all give
        // false.
        return Boolean.TRUE.equals(getArgument("noResult"));
    }

    @Override
    @Nullable
    public Integer getTransactionId() {
        return getArgument("transactionId");
    }

    public boolean isContinueOnError() {
        return Boolean.TRUE.equals(getArgument("continueOnError"));
    }
}
