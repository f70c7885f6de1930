package superres;

/**
 * Stand-in for the super-resolution renderer's listener: the renderer's events are not
 * rebuilt, so it has no callbacks.
 */
public interface SrListener {
}
