package listener;

/**
 * Told when the player taps the floating icon.
 */
public interface IconClickListener {
    void onIconClick();
}
