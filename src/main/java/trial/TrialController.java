package trial;

/**
 * The controller side of a trial battle's result view; the views hand one out and hold no members of it.
 */
public interface TrialController {
    /** Closes the result view's trial, as the engine does when the image to share is missing. */
    void close();
}
