package logging;

/**
 * A log sink the host app hands to the cloud-game SDK.
 */
public interface Logger {
}
