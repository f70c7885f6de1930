package dialog;

/**
 * Shows a short message to the user.
 */
public interface ToastHandler {

    void showToast(String message);
}
