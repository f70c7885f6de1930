package allocation;

/**
 * What an allocation is for: the provider's game id.
 */
public class AllocatorRequest {

    private final String gameId;

    public AllocatorRequest(String gameId) {
        this.gameId = gameId;
    }

    public String getGameId() {
        return gameId;
    }
}
