package com.tencent.assistant.cloudgame.privelin.baseinterface.model.battle;

/**
 * The server's answer to the booked single game status request: ret 0 is success.
 */
public class QueryBookSingleGameStatusRsp {

    private int ret;

    public int getRet() {
        return ret;
    }

    @Override
    public String toString() {
        return "QueryBookSingleGameStatusRsp{ret=" + ret + '}';
    }
}
