/*
 * Wraps one UserHangUpInfo, whose getter falls back to a shared default when none is set. The
 * nested class stores its flags as ints, where 1 means yes, and exposes them as booleans. It can
 * overwrite itself from another instance through copy.
 */
package com.tencent.assistant.zennorio.api.bean;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CGPlayerInfo {

    private UserHangUpInfo userHangUpInfo;

    public void setUserHangUpInfo(UserHangUpInfo userHangUpInfo) {
        this.userHangUpInfo = userHangUpInfo;
    }

    @NonNull
    public UserHangUpInfo getBotDeviceInfo() {
        // Never returns null. When nothing is set, it returns the single static default, so
        // calling setters on that result changes the value every caller sees.
        return userHangUpInfo == null ? UserHangUpInfo.DEFAULT_USER_HANG_UP_INFO : userHangUpInfo;
    }

    /**
     * Prints null when no info was set, unlike the getter, which substitutes the default.
     */
    @Override
    public String toString() {
        return "CGPlayerInfo{" +
                "userHangUpInfo=" + userHangUpInfo +
                '}';
    }

    public static class UserHangUpInfo {

        /**
         * Every field is zero here, so this default reads as not privileged, not hanging up, with
         * no durations and a beginTime of 0.
         */
        public static final UserHangUpInfo DEFAULT_USER_HANG_UP_INFO = new UserHangUpInfo();

        private int isPrivilege; //1有特权, 0没有
        private int isHangingUp; //1是挂起中，0没有挂起
        private int hangUpDur; //挂起时长, 单位秒
        private int remainHangUpDur; //剩余挂起时长，单位秒
        private long beginTime; //开始挂起的时间戳


        /**
         * Overwrites all five fields of this instance from src and returns this, so calls can be
         * chained. A null src copies the fields of the shared default instead.
         */
        public UserHangUpInfo copy(@Nullable UserHangUpInfo src) {
            if (src == null) {
                src = DEFAULT_USER_HANG_UP_INFO;
            }

            this.isPrivilege = src.isPrivilege;
            this.isHangingUp = src.isHangingUp;
            this.hangUpDur = src.hangUpDur;
            this.remainHangUpDur = src.remainHangUpDur;
            this.beginTime = src.beginTime;
            return this;
        }

        public long getBeginTime() {
            return beginTime;
        }

        public int getHangUpDurSeconds() {
            return hangUpDur;
        }

        public int getIsPrivilege() {
            return isPrivilege;
        }

        public int getRemainHangUpDurSeconds() {
            return remainHangUpDur;
        }

        /**
         * Only the exact value 1 counts, so a stored 2 reads as false. The same rule holds for
         * isPrivilege.
         */
        public boolean isHangingUp() {
            return isHangingUp == 1;
        }

        public boolean isPrivilege() {
            return isPrivilege == 1;
        }

        public void setBeginTime(long beginTime) {
            this.beginTime = beginTime;
        }

        public void setHangUpDurSeconds(int hangUpDur) {
            this.hangUpDur = hangUpDur;
        }

        /**
         * Takes the raw int, so callers pass 1 or 0 to match what isHangingUp tests.
         */
        public void setHangingUp(int hangingUp) {
            isHangingUp = hangingUp;
        }

        public void setIsPrivilege(int isPrivilege) {
            this.isPrivilege = isPrivilege;
        }

        public void setRemainHangUpDurSeconds(int remainHangUpDur) {
            this.remainHangUpDur = remainHangUpDur;
        }

        @Override
        public String toString() {
            return "UserHangUpInfo{" +
                    "isPrivilege=" + isPrivilege +
                    ", isHangingUp=" + isHangingUp +
                    ", hangUpDur=" + hangUpDur +
                    ", remainHangUpDur=" + remainHangUpDur +
                    ", beginTime='" + beginTime + '\'' +
                    '}';
        }
    }
}
