package com.tencent.assistant.cloudgame.landalia.keyboard;

import com.tencent.assistant.cloudgame.api.connection.CGConnectionSendDataType;
import com.tencent.assistant.cloudgame.api.connection.ICGConnection;
import com.tencent.assistant.zennorio.api.connection.send.msg.ime.ImeRemoteMsg;
import com.tencent.assistant.cloudgame.api.engine.ICGEngine;
import input.ImeMessageSender;
import logging.Logger2;

/**
 * Sends IME messages over the IME channel of the engine's current connection.
 */
public class LandaLiaImeSender implements ImeMessageSender {
    private static final String TAG = "LandaLiaImeSender";

    private ICGEngine engine;

    public LandaLiaImeSender(ICGEngine engine) {
        this.engine = engine;
    }

    @Override
    public void send(ImeRemoteMsg msg) {
        if (msg == null) {
            return;
        }
        if (engine == null) {
            return;
        }
        ICGConnection cgConnection = engine.getCGConnection();
        if (cgConnection == null) {
            return;
        }
        ICGConnection.ICGConnectionSender sender = cgConnection.getSender();
        if (sender == null) {
            return;
        }
        Logger2.d(TAG, "send= " + msg.generateMsg());
        sender.send(CGConnectionSendDataType.IME, msg.generateMsg());
    }
}
