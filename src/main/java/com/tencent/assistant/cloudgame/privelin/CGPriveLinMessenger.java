/*
 * Sends device messages to the cloud engine over its data channel. Each method turns the message
 * into an event request, gets the current engine from the global manager, and sends the command
 * and data with sequence 0. Any null along the way drops the message without an error. The second
 * method uses the engine's send-after-WebRTC-connected call instead and passes true as its extra
 * flag.
 */
package com.tencent.assistant.cloudgame.privelin;

import com.tencent.assistant.cloudgame.api.CGManager;
import com.tencent.assistant.cloudgame.api.engine.ICGEngine;
import com.tencent.assistant.cloudgame.privelin.connection.msg.BaseDeviceRemoteMsg;
import com.tencent.gamematrix.gmcg.api.GmCgDcEventRequest;

/** 标准dc消息发送者*/
public class CGPriveLinMessenger {
    /** 发送消息的时候一般没有顺序 */
    private final static int DEFAULT_SEQ = 0;

    /**
     * Private constructor, since only the static methods are meant to be used.
     */
    private CGPriveLinMessenger(){}

    public static void sendRemoteEvent(BaseDeviceRemoteMsg deviceRemoteMsg){
        if (deviceRemoteMsg == null){
            return;
        }
        GmCgDcEventRequest eventRequest = deviceRemoteMsg.createEventRequest();
        if (eventRequest == null){
            return;
        }
        ICGEngine engine = CGManager.getInstance().getCGEngine();
        if (engine == null){
            return;
        }
        engine.sendDcEventRequest(eventRequest.provideDcEventCmd(),DEFAULT_SEQ,eventRequest.generateDcEventDataToSend());
    }

    public static void sendRemoteEventAfterWebRTCConnected(BaseDeviceRemoteMsg deviceRemoteMsg){
        if (deviceRemoteMsg == null) {
            return;
        }
        GmCgDcEventRequest eventRequest = deviceRemoteMsg.createEventRequest();
        if (eventRequest == null) {
            return;
        }
        ICGEngine engine = CGManager.getInstance().getCGEngine();
        if (engine == null) {
            return;
        }
        engine.sendDcEventRequestAfterWebRTCConnected(eventRequest.provideDcEventCmd(), DEFAULT_SEQ, eventRequest.generateDcEventDataToSend(),true);
    }

}
