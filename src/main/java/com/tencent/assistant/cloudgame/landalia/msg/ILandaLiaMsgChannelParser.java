package com.tencent.assistant.cloudgame.landalia.msg;

/**
 * 后台推送消息的解析
 */
public interface ILandaLiaMsgChannelParser {

    /**
     * 解析通道推送的消息
     *
     * @param msg 消息内容
     * @return 解析后的消息
     */
    String parse(byte[] msg);

}
