package callback;

/**
 * The room result screen's three buttons: play again, exit, share.
 */
public interface DefinitionSettingView {

    void onAgainClick();

    void onExitClick();

    void onShareClick();
}
