package trial;

/**
 * The data side of a trial battle's result view; the views hand one out and hold no members of it.
 */
public interface TrialModel {
}
