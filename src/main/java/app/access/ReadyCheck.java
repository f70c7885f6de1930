/*
 * Declares a single readiness query that implementers answer with a boolean.
 */
package app.access;

public interface ReadyCheck {
    boolean isReady();
}
