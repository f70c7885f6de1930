package app.core;

/**
 * The cloud-game service that ServiceConfig registers for the session; it has no calls of its own.
 */
public interface ZennoRioService {
}
