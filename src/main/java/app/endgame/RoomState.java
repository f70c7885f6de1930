/*
 * Snapshot of a room's settlements, players, status and player counts. The fields are
 * package-private, so RoomStatusPoller fills them in place and listeners read them through the
 * getters.
 */
package app.endgame;

import com.tencent.assistant.cloudgame.endgame.model.RoomPlayerInfo;
import com.tencent.assistant.cloudgame.endgame.model.Settlement;

import java.util.List;

/**
 *  房间状态
 */
public class RoomState {

    List<Settlement> settlements;//结算信息
    List<RoomPlayerInfo> players;//玩家信息
    String status;
    int totalCount;
    int minCount;

    public int getMinCount() {
        return minCount;
    }

    public List<RoomPlayerInfo> getPlayers() {
        return players;
    }

    public String getStatus() {
        return status;
    }

    public List<Settlement> getSettlements() {
        return settlements;
    }

    public int getTotalCount() {
        return totalCount;
    }
}
