package result;

/**
 * Where the failed-battle view hands its buttons: a button's action with the battle record, a new
 * game from a jump URL, and the exposure of a shown element.
 */
public interface ResultActionHandler {

    void onButtonAction(String buttonKey, long battleRecordId);

    void startNewGame(String jumpUrl);

    void reportElement(int action, String title, String slotId, String matchId);
}
