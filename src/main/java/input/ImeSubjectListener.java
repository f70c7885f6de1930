package input;

/**
 * Told by a KeyboardSubject when the soft keyboard shows (with its height in pixels) or hides.
 */
public interface ImeSubjectListener {
    void onKeyboardShown(int keyboardHeight);

    void onKeyboardHidden();
}
