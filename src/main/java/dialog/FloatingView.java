package dialog;

/**
 * A view the host floats over the game.
 */
public interface FloatingView {
}
