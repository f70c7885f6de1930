/*
 * Holds one snapshot of a device queue: wait id, position, queue size, wait seconds, queue type, a
 * cycle flag, a platform name and a promoted rank. It is a plain mutable bean, filled either by
 * the three-value constructor or by the empty one plus setters. copy() makes an independent
 * duplicate through a JSON round-trip, and getPlatform() turns the stored platform string into a
 * platform constant when it is read. vallanixGameId can be set but is only read back through
 * toString().
 */
package app.queue;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.assistant.cloudgame.api.ICGPlatform;
import com.tencent.assistant.cloudgame.common.utils.JsonParser2;

import logging.Logger2;

/**
 * 排队信息
 */
public class QueueInfo{
    private String waitId;
    private String vallanixGameId;
    /**
     * Stays 0 unless set, including after the position/size/wait constructor.
     */
    private int queueType = 0;

    private int position;
    private int queueSize;
    private int waitSec;
    private boolean needCycle;
    /**
     * Kept as the raw string that was set. It is turned into a platform only when getPlatform() is
     * called, so any value is accepted here.
     */
    private String platformName;
    /**
     * Neither constructor sets this, so it reads 0 until setPromotedQueueRank() is called.
     */
    private int promotedQueueRank;


    /**
     * Sets only the three counts. For example, new QueueInfo(3, 10, 60) gives position 3,
     * queueSize 10 and waitSec 60, with needCycle false, promotedQueueRank 0 and every string
     * null.
     */
    public QueueInfo(int position, int queueSize, int waitSec) {
        this.position = position;
        this.queueSize = queueSize;
        this.waitSec = waitSec;
    }

    /**
     * 深拷贝
     */
    @Nullable
    public QueueInfo copy() {
        // A JSON round-trip gives an independent copy. Any serialization failure is logged and
        // yields null, so callers must check the result.
        try {
            final String json = JsonParser2.toJson(this);
            return JsonParser2.fromJson(json, QueueInfo.class);
        } catch (Exception e) {
            Logger2.warn("CGQueueInfo", "deepClone exception " + e.getMessage());
            return null;
        }
    }

    @NonNull
    public ICGPlatform getPlatform() {
        // A null or empty name, or any name other than the LANDALIA string, falls back to VALLANIX.
        // This never returns null.
        if (TextUtils.isEmpty(platformName)) {
            return ICGPlatform.VALLANIX;
        }
        // The match uses equals, so it is exact and case-sensitive. A name that differs only in
        // letter case from the LANDALIA string still resolves to VALLANIX.
        if (ICGPlatform.LANDALIA.getPlatFormString().equals(platformName)) {
            return ICGPlatform.LANDALIA;
        }
        return ICGPlatform.VALLANIX;
    }

    /**
     * Leaves every field at its default: position, size, wait and type 0, needCycle false, and the
     * strings null.
     */
    public QueueInfo() {
    }

    public int getPosition() {
        return position;
    }

    public int getQueueSize() {
        return queueSize;
    }

    public int getQueueType() {
        return queueType;
    }

    public String getWaitId() {
        return waitId;
    }

    public int getWaitSec() {
        return waitSec;
    }

    public boolean isNeedCycle() {
        return needCycle;
    }

    public void setNeedCycle(boolean needCycle) {
        this.needCycle = needCycle;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getPromotedQueueRank() {
        return promotedQueueRank;
    }

    public String getPlatformName() {
        return platformName;
    }

    public void setPromotedQueueRank(int promotedQueueRank) {
        this.promotedQueueRank = promotedQueueRank;
    }

    public void setPlatformName(String platform){
        this.platformName = platform;
    }

    public void setQueueSize(int queueSize) {
        this.queueSize = queueSize;
    }

    public void setQueueType(int queueType) {
        this.queueType = queueType;
    }

    public void setWaitId(String waitId) {
        this.waitId = waitId;
    }

    public void setWaitSec(int waitSec) {
        this.waitSec = waitSec;
    }

    public void setVallanixGameId(String vallanixGameId) {
        this.vallanixGameId = vallanixGameId;
    }

    /**
     * Prints every field except platformName. Use getPlatformName() or getPlatform() when the
     * platform is needed in logs.
     */
    @Override
    public String toString() {
        return "CGQueueInfo{" +
                "waitId='" + waitId +
                "', position=" + position +
                ", queueSize=" + queueSize +
                ", waitSec=" + waitSec +
                ", needCycle=" + needCycle +
                ", queueType=" + queueType +
                ", vallanixGameId='" + vallanixGameId +
                ", promotedQueueRank=" + promotedQueueRank +
                '\'' +
               '}';
    }
}
