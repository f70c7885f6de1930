package com.tencent.assistant.cloudgame.privelin.baseinterface.model.battle;

/**
 * The server's answer to the midgame share link request: ret 0 is success.
 */
public class GetMidGameShareLinkRsp {

    private int ret;

    public int getRet() {
        return ret;
    }

    @Override
    public String toString() {
        return "GetMidGameShareLinkRsp{ret=" + ret + '}';
    }
}
