/*
 * Mutable parameter bag for starting a queue request. It holds the string ids openId, gameId,
 * queueId, guid and phoneId, plus an entrance id, a privilege card summary and a play type. copyOf
 * builds a new instance field by field, so changing a string or the entrance id on the copy leaves
 * the source alone. The card info and play type objects, however, are shared by reference between
 * the two.
 */
package zennorio.landalia;

import androidx.annotation.NonNull;

import com.tencent.assistant.zennorio.api.bean.CGGamePlayType;
import com.tencent.assistant.zennorio.api.bean.PrivilegeCardInfo;

public class LandaLiaStartQueueParams {

    private String openId;

    private String gameId;

    private String queueId;

    private String guid;

    /**
     * An int, so an unset entrance id reads as 0.
     */
    private int entranceId;

    private PrivilegeCardInfo.SimplePrivilegeCardInfo privilegeCardInfo;

    private CGGamePlayType gamePlayType;

    private String phoneId;

    /**
     * Each of the eight fields is copied here; any field added to the class has to be added here
     * too, or the copy will hold that field's default.
     */
    @NonNull
    public static LandaLiaStartQueueParams copyOf(@NonNull LandaLiaStartQueueParams source) {
        LandaLiaStartQueueParams copy = new LandaLiaStartQueueParams();
        copy.setQueueId(source.getQueueId());
        copy.setGuid(source.getGuid());
        copy.setGameId(source.getGameId());
        copy.setOpenId(source.getOpenId());
        // Reads the field directly rather than through getEntranceId; the value is the same.
        copy.setEntranceId(source.entranceId);
        copy.setGamePlayType(source.getGamePlayType());
        // The copy and the source refer to the same card object.
        copy.setPrivilegeCardInfo(source.getPrivilegeCardInfo());
        copy.setPhoneId(source.getPhoneId());
        return copy;
    }

    public int getEntranceId() {
        return entranceId;
    }

    public String getGameId() {
        return gameId;
    }

    public CGGamePlayType getGamePlayType() {
        return gamePlayType;
    }

    public String getGuid() {
        return guid;
    }

    public String getOpenId() {
        return openId;
    }

    public String getPhoneId() {
        return phoneId;
    }

    public PrivilegeCardInfo.SimplePrivilegeCardInfo getPrivilegeCardInfo() {
        return privilegeCardInfo;
    }

    public String getQueueId() {
        return queueId;
    }

    public void setEntranceId(int entranceId) {
        this.entranceId = entranceId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public void setGamePlayType(CGGamePlayType gamePlayType) {
        this.gamePlayType = gamePlayType;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setPhoneId(String phoneId) {
        this.phoneId = phoneId;
    }

    public void setPrivilegeCardInfo(PrivilegeCardInfo.SimplePrivilegeCardInfo privilegeCardInfo) {
        this.privilegeCardInfo = privilegeCardInfo;
    }

    public void setQueueId(String queueId) {
        this.queueId = queueId;
    }

    /**
     * gamePlayType is left out of this text, and phoneId is printed without quotes, unlike the
     * other strings.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("LandaLiaStartQueueParams{");
        sb.append("openId='").append(openId).append('\'');
        sb.append(", gameId='").append(gameId).append('\'');
        sb.append(", queueId='").append(queueId).append('\'');
        sb.append(", guid='").append(guid).append('\'');
        sb.append(", entranceId=").append(entranceId);
        sb.append(", privilegeCardInfo=").append(privilegeCardInfo);
        sb.append(", phoneId=").append(phoneId);
        sb.append('}');
        return sb.toString();
    }
}
