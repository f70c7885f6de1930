package settlement;

/**
 * What the player chose on a settlement screen: leave the game, one of the result's buttons (its
 * key and text), or a recommended challenge.
 */
public interface SettlementActions {

    void onExitGame();

    void onClick(String key, String text);

    void onChallenge(String itemId);
}
