package zennorio.stub;

import trial.SessionHandler;

/**
 * Implements SessionHandler with no members of its own, so it adds no behavior.
 */
public class EmptySessionHandler implements SessionHandler {
}
