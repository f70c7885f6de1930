package dialog;

/**
 * Hears the buttons of a host dialog; each button is optional.
 */
public interface CGDialogListener {

    default void onConfirm() {
    }

    default void onCancel() {
    }
}
