package game;

/**
 * What the host knows about the game being played: the network it runs on and whether it is
 * configured for cloud play.
 */
public interface GameInfo {

    String getNetworkType();

    boolean isConfigured();
}
