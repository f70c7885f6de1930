package zennorio.stub;

import trial.SessionHandler;
import trial.TrialPresenter;

/**
 * Implements SessionHandler (and the trial UIs' presenter, which is the same thing) with no members
 * of its own, so it adds no behavior.
 */
public class EmptySessionHandler implements SessionHandler, TrialPresenter {
}
