package callback;

/**
 * The two buttons of a two-button dialog.
 */
public interface DialogListener {

    void onLeft();

    void onRight();
}
