package listener;

/**
 * A listener of the floating icon's window.
 */
public interface FloatingListener {
}
