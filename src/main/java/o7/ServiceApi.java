package o7;

/**
 * Marks an interface as a service of the app that callers look up by its type.
 */
public interface ServiceApi {
}
