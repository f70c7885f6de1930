package gi;

import com.tencent.ehe.protocol.BaseResponse;

/**
 * Result handling of one request: a subclass checks the response and builds its data into an ApiResultBuilder;
 * onEnd hands the outcome to the callback stored for the request.
 */
public abstract class ApiResult<T, REQUEST, RESPONSE> {

    protected RequestCallback<T> callback;

    public static class ApiResultBuilder<T> {
        public int code;
        public String msg;
        public T data;
    }

    protected abstract boolean checkResponse(RESPONSE response, ApiResultBuilder<T> builder);

    protected abstract void handleResponse(RESPONSE response, ApiResultBuilder<T> builder);

    /**
     * Copies the server's code and message into the builder; true when the code is 0.
     */
    protected boolean checkBaseResponse(BaseResponse baseResponse, ApiResultBuilder<T> builder) {
        if (baseResponse == null) {
            return false;
        }
        builder.code = baseResponse.ret_code;
        builder.msg = baseResponse.err_msg;
        return builder.code == 0;
    }

    protected void onEnd(int code, String msg, ApiResultBuilder<T> builder) {
        if (callback != null) {
            callback.onResult(code, msg, builder.data);
        }
    }
}
