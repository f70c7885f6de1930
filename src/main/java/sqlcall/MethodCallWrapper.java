/*
 * Adapts a live Flutter MethodCall and its MethodChannel.Result to the SqlMethodCall interface.
 * Arguments and the method name are read straight from the call. success and error go through
 * ResultWrapper to the channel result immediately, unlike the map-backed call, which stores the
 * outcome for later.
 */
package sqlcall;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public class MethodCallWrapper extends MethodResultDelegate{
    final MethodCall methodCall;
    public final ResultWrapper resultWrapper;

    public MethodCallWrapper(MethodCall methodCall, MethodChannel.Result result) {
        this.methodCall = methodCall;
        this.resultWrapper = new ResultWrapper(result);
    }

    @Override
    public <T> T getArgument(String key) {
        return methodCall.argument(key);
    }

    @Override
    public boolean hasArgument(String key) {
        return methodCall.hasArgument(key);
    }

    @Override
    public String getMethod() {
        return methodCall.method;
    }

    @Override
    public MethodResult getResult() {
        return resultWrapper;
    }

    /**
     * Each success or error call is passed on to the wrapped channel result as made.
     */
    class ResultWrapper implements MethodResult {
        final MethodChannel.Result result;

        ResultWrapper(MethodChannel.Result result) {
            this.result = result;
        }

        @Override
        public void error(String errorCode, String errorMessage, Object errorDetails) {
            result.error(errorCode, errorMessage, errorDetails);
        }

        @Override
        public void success(Object result) {
            this.result.success(result);
        }
    }
}
