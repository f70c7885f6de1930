/*
 * Method call backed by a plain argument map whose outcome is captured rather than sent. success
 * and error land in the inner ResultHolder, and the caller later reads that outcome. It can turn
 * the outcome into a result or error map, append that map to a list, or forward the error to a
 * Flutter MethodChannel.Result. The method name comes from the map's method entry.
 */
package sqlcall;

import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MapMethodCall
        extends MethodResultDelegate {
    final Map<String, Object> arguments;
    final boolean noResult;
    final ResultHolder outcome = new ResultHolder();

    public MapMethodCall(Map<String, Object> arguments, boolean noResult) {
        this.arguments = arguments;
        this.noResult = noResult;
    }

    /**
     * Overrides the base lookup of the noResult key, so the constructor flag decides and any
     * noResult entry in the map is ignored.
     */
    @Override
    public boolean isNoResult() {
        return noResult;
    }

    @Override
    public <T> T getArgument(String key) {
        // Unchecked cast: a value of the wrong type surfaces as a ClassCastException where the
        // caller assigns the result, not here.
        return (T) arguments.get(key);
    }

    @Override
    public String getMethod() {
        return (String) arguments.get("method");
    }

    @Override
    public boolean hasArgument(String key) {
        return arguments.containsKey(key);
    }

    @Override
    public MethodResult getResult() {
        return outcome;
    }

    /**
     * Built from the last error fields set; if error was never called, code, message and data are
     * all null.
     */
    public Map<String, Object> toErrorMap() {
        Map<String, Object> res = new HashMap<String, Object>();
        Map<String, Object> error = new HashMap<String, Object>();
        res.put("error", error);
        error.put("code", outcome.errorCode);
        error.put("message", outcome.errorMessage);
        error.put("data", outcome.errorDetails);
        return res;
    }

    public Map<String, Object> toResultMap() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("result", outcome.result);
        return map;
    }

    public void addErrorMapTo(List<Map<String, Object>> list) {
        // Calls created with noResult true add no entry to the list.
        if (!isNoResult()) {
            list.add(toErrorMap());
        }
    }

    public void addResultMapTo(List<Map<String, Object>> list) {
        if (!isNoResult()) {
            list.add(toResultMap());
        }
    }

    public void sendError(MethodChannel.Result result) {
        result.error(outcome.errorCode, outcome.errorMessage, outcome.errorDetails);
    }

    /**
     * Keeps the latest success value and error fields; neither method clears the other's fields,
     * so both can end up set.
     */
    public class ResultHolder
            implements MethodResult {
        Object result;
        String errorCode;
        String errorMessage;
        Object errorDetails;

        @Override
        public void success(Object result) {
            this.result = result;
        }

        @Override
        public void error(String errorCode, String errorMessage, Object errorDetails) {
            this.errorCode = errorCode;
            this.errorMessage = errorMessage;
            this.errorDetails = errorDetails;
        }
    }
}
