package gi;

/**
 * Receives the outcome of a request: the server's code (0 for success), its message and the data built from the
 * response.
 */
public interface RequestCallback<T> {
    void onResult(int code, String msg, T data);
}
