package input;

/**
 * Told when the IME input box hides and when the keyboard's share of the screen height is known.
 */
public interface ImeEventCallback {
    void onImeInputEvtHide();

    void onImeInputEvtSizeRatioGot(float ratio);
}
