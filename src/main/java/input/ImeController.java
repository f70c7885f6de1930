package input;

/**
 * Shows and hides the IME input UI for the cloud game.
 */
public interface ImeController {
    void showKeyboard(String text);

    void hideKeyboard();

    void release();
}
