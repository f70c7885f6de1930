package monitor;

/**
 * What a network strategy does when its quality prevails: a note (onNotify) and an action for the
 * user (execute).
 */
public interface NetworkCommand {

    void onNotify();

    void execute();
}
