/*
 * Reports a request's outcome as an error code, a message and a response wrapper.
 */
package app.request.header;

public interface ResultCallback<T, P> {

    void onResult(int errCode, String errMsg, ResponseWrapper<T, P> response);
}
