/*
 * Callback pair for a method call's outcome: either a nullable success value, or an error code,
 * message and details.
 */
package sqlcall;

import androidx.annotation.Nullable;

public interface MethodResult {
    void success(@Nullable Object result);

    void error(String errorCode, String errorMessage, Object errorDetails);
}
