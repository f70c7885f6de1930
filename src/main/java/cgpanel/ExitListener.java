package cgpanel;

/** The settings panel's time-limit entry: its click leaves the game for the quest page. */
public interface ExitListener {
    void onNameClick();
}
