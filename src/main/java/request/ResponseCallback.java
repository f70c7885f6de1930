package request;

/**
 * Result of a server request: its return code, a message, and the data (null when there is none).
 */
public interface ResponseCallback<T> {
    void onResult(int code, String message, T data);
}
