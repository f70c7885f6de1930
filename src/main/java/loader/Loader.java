package loader;

/**
 * A loader the host app hands to the session config.
 */
public interface Loader {
}
