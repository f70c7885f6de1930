/*
 * Gathers the inputs for starting a queue: open id, game id, queue id, guid, entrance id and a
 * privilege card summary. Values are set one at a time through setters, and this class checks none
 * of them. Unset strings stay null and entranceId stays 0. cloneQueueInfo makes a copy with the
 * same values, and toString prints all six fields.
 */
package com.tencent.assistant.cloudgame.landalia.model.bean;

import com.tencent.assistant.zennorio.api.bean.PrivilegeCardInfo;

public class LandaLiaStartQueueParams {


    private String openId;
    private String gameId;
    private String queueId;
    private String guid;
    /**
     * Primitive, so it reads 0 when never set, while the String fields read null.
     */
    private int entranceId;

    private PrivilegeCardInfo.SimplePrivilegeCardInfo privilegeCardInfo;

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public String getQueueId() {
        return queueId;
    }

    public void setQueueId(String queueId) {
        this.queueId = queueId;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public int getEntranceId() {
        return entranceId;
    }

    public void setEntranceId(int entranceId) {
        this.entranceId = entranceId;
    }

    public PrivilegeCardInfo.SimplePrivilegeCardInfo getPrivilegeCardInfo() {
        return privilegeCardInfo;
    }

    public void setPrivilegeCardInfo(PrivilegeCardInfo.SimplePrivilegeCardInfo privilegeCardInfo) {
        this.privilegeCardInfo = privilegeCardInfo;
    }


    /**
     * Copies each value into a new object, so later setter calls on the copy leave oldInfo
     * unchanged. The privilege card object is shared by reference, not copied, so mutating it is
     * seen through both. Passing null for oldInfo throws NullPointerException.
     */
    public static LandaLiaStartQueueParams cloneQueueInfo(LandaLiaStartQueueParams oldInfo) {
        LandaLiaStartQueueParams landaLiaStartQueueParams = new LandaLiaStartQueueParams();
        landaLiaStartQueueParams.setQueueId(oldInfo.getQueueId());
        landaLiaStartQueueParams.setGuid(oldInfo.getGuid());
        landaLiaStartQueueParams.setGameId(oldInfo.getGameId());
        landaLiaStartQueueParams.setOpenId(oldInfo.getOpenId());
        // Reads the field directly rather than through the getter, which gives the same value
        // because the getter returns it unchanged.
        landaLiaStartQueueParams.setEntranceId(oldInfo.entranceId);
        landaLiaStartQueueParams.setPrivilegeCardInfo(oldInfo.getPrivilegeCardInfo());
        return landaLiaStartQueueParams;
    }

    @Override
    public String toString() {
        return "LandaLiaStartQueueParams{" +
                "openId='" + openId + '\'' +
                ", gameId='" + gameId + '\'' +
                ", queueId='" + queueId + '\'' +
                ", guid='" + guid + '\'' +
                ", entranceId=" + entranceId +
                ", privilegeCardInfo=" + privilegeCardInfo +
                '}';
    }
}
