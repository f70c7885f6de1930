package adapter;

/**
 * The host app's adapter that a session config carries.
 */
public interface Adapter {
}
