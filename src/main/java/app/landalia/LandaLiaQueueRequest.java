/*
 * Holds the body of the queue request, with each field's JSON key given by its @SerializedName. A
 * Builder takes the three required values (game id, entrance id and user id). Optional setters
 * fill the guid, open id, queue id and privilege card, which stay null when not set.
 */
package app.landalia;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.tencent.assistant.zennorio.api.bean.PrivilegeCardInfo;

public class LandaLiaQueueRequest {

    @SerializedName("open_id")
    private String openId;

    @SerializedName("guid")
    private String guid;

    @SerializedName("user_id")
    private String userId;

    @SerializedName("game_id")
    private String gameId;

    @SerializedName("entrance_id")
    private int entranceId;

    @SerializedName("landalia_queue_id")
    private String landaliaQueueId;

    @SerializedName("privilege_card")
    private PrivilegeCardInfo.SimplePrivilegeCardInfo privilegeCard;

    /**
     * 支持锁卡
     */
    @SerializedName("support_lock_device")
    private boolean supportLockDevice = true;

    public static class Builder {

        private LandaLiaQueueRequest request = new LandaLiaQueueRequest();

        public Builder(@NonNull String gameId, int entranceId, @NonNull String userId) {
            request.gameId = gameId;
            request.entranceId = entranceId;
            request.userId = userId;
        }

        public Builder setGuid(String guid) {
            request.guid = guid;
            return this;
        }

        public Builder setOpenId(String openId) {
            request.openId = openId;
            return this;
        }

        public Builder setLandaliaQueueId(String landaliaQueueId) {
            request.landaliaQueueId = landaliaQueueId;
            return this;
        }

        public Builder setPrivilegeCard(
                PrivilegeCardInfo.SimplePrivilegeCardInfo privilegeCard) {
            request.privilegeCard = privilegeCard;
            return this;
        }

        /**
         * Returns the same instance on each call rather than a copy, so setters used after build
         * change the object already returned.
         */
        public LandaLiaQueueRequest build() {
            return request;
        }
    }
}
