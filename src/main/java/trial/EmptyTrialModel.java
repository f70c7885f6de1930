package trial;

/**
 * The model of a trial UI that keeps no state of its own.
 */
public class EmptyTrialModel implements TrialModel {
}
