/*
 * Implements both result callbacks by forwarding them to whatever MethodResult the subclass
 * returns from getResult.
 */
package sqlcall;

public abstract class MethodResultDelegate extends BaseSqlMethodCall {

    @Override
    public void success(Object result) {
        getResult().success(result);
    }

    @Override
    public void error(String errorCode, String errorMessage, Object errorDetails) {
        getResult().error(errorCode, errorMessage, errorDetails);
    }

    protected abstract MethodResult getResult();
}
