package app.access;

public interface StatusCallback {
    /**
     * Delivers an outcome as an integer code plus a message.
     */
    void onResult(int code, String errMsg);
}
