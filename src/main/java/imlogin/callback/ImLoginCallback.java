package imlogin.callback;

/**
 * Result of setting up or signing in to the IM service.
 */
public interface ImLoginCallback {
    void onSuccess();

    void onError(int errCode, String errMsg);
}
