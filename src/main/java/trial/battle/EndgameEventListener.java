package trial.battle;

/**
 * Takes the events of an endgame battle from its floating views; the views only hold it.
 */
public interface EndgameEventListener {
}
