package input;

/**
 * Hears the cloud device's input method start and finish, so that the local keyboard can follow.
 */
public interface ImeInputListener {

    void onImeStartInput(String error);

    void onImeFinishInput();
}
