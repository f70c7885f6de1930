package pip;

/**
 * Picture-in-picture settings of a session.
 */
public interface PipConfig {
}
