/*
 * Forwards IME messages from the keyboard code to the cloud game connection as IME-typed data. The
 * engine's connection and its sender are looked up again on every send, so a connection set up or
 * replaced after construction is still used.
 */
package com.tencent.assistant.cloudgame.landalia.keyboard;

import com.tencent.assistant.cloudgame.api.connection.CGConnectionSendDataType;
import com.tencent.assistant.cloudgame.api.connection.ConnectionBridge;
import com.tencent.assistant.zennorio.api.connection.send.msg.ime.ImeRemoteMsg;
import com.tencent.assistant.cloudgame.api.engine.GameEngine;
import input.ImeMessageSender;
import logging.Logger2;

/**
 * Sends IME messages over the IME channel of the engine's current connection.
 */
public class LandaLiaImeSender implements ImeMessageSender {
    private static final String TAG = "LandaLiaImeSender";

    private GameEngine engine;

    public LandaLiaImeSender(GameEngine engine) {
        this.engine = engine;
    }

    @Override
    public void send(ImeRemoteMsg msg) {
        // A null message, engine, connection or sender drops the message silently, with no error
        // or retry.
        if (msg == null) {
            return;
        }
        if (engine == null) {
            return;
        }
        ConnectionBridge cgConnection = engine.getConnection();
        if (cgConnection == null) {
            return;
        }
        ConnectionBridge.ConnectionSender sender = cgConnection.getSender();
        if (sender == null) {
            return;
        }
        Logger2.debug(TAG, "send= " + msg.generateMsg());
        // The IME send type goes with the generated message text.
        sender.sendMessage(CGConnectionSendDataType.IME, msg.generateMsg());
    }
}
