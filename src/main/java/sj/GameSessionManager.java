package sj;

/**
 * The game session of this process. The app releases it when it goes to the background; no
 * resource is held for a session in this process, so there is nothing to free.
 */
public class GameSessionManager {
    private static final GameSessionManager INSTANCE = new GameSessionManager();

    public static GameSessionManager getInstance() {
        return INSTANCE;
    }

    public void release() {
    }
}
