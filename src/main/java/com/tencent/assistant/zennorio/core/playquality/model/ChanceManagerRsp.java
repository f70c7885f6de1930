/*
 * Wraps a ChanceManager payload as a serializable response body, with helpers for a null check, a
 * result code and a qualification flag, plus a toString that prints the payload.
 */
package com.tencent.assistant.zennorio.core.playquality.model;

import java.io.Serializable;

import qualification.ChanceManager;

/**
 * 领取通道http response
 */

public class ChanceManagerRsp implements Serializable {

    /**
     * 用户领取通道初始化信息
     */
    private ChanceManager chanceManager;

    public ChanceManagerRsp() {
    }

    public ChanceManager getChanceManager() {
        return null;
    }

    public void setChanceManager(ChanceManager chanceManager) {
    }

    /**
     * Goes through the getter instead of reading the field, so the answer follows whatever
     * getChanceManager returns.
     */
    public boolean isChanceManagerNotNull() {
        return getChanceManager() != null;
    }

    public int getChanceManagerRet() {
        throw null;
    }

    public boolean isQualified() {
        throw null;
    }

    @Override
    public String toString() {
        return "ChanceManagerRsp{" +
                "chanceManager=" + getChanceManager() +
                '}';
    }
}
