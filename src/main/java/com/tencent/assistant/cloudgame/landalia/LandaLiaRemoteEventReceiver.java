package com.tencent.assistant.cloudgame.landalia;

import com.tencent.assistant.cloudgame.api.connection.CGConnectionReceiveDataType;
import com.tencent.assistant.cloudgame.api.connection.ConnectionBridge.ConnectionMessage;
import com.tencent.assistant.cloudgame.api.connection.ConnectionBridge.ConnectionReceiver;
import com.tencent.assistant.cloudgame.metahub.connection.command.MiniSDKPayCommand;

import command.RemoteCommand;
import command.RemoteCommandFactory;
import executor.ThreadPools;
import logging.Logger2;
import media.InboundPacket;

/**
 * Turns each incoming message into a command, trying the LandaLia factory before the general one.
 * The command runs on the thread pool, so the receiving thread does not wait for it.
 */
public class LandaLiaRemoteEventReceiver implements ConnectionReceiver.ConnectionMessageCallback<InboundPacket, CGConnectionReceiveDataType, String> {

    @Override
    public void onMessage(ConnectionMessage<InboundPacket, CGConnectionReceiveDataType, String> message) {
        Logger2.info("LandaLiaRemoteEventObservable", "onReceive " + message.getMessage().name());
        RemoteCommand command = LandaLiaRemoteEventCommandFactory.generateCommand(message);
        if (command == null) {
            command = RemoteCommandFactory.createCommand(message.getMessage(), message.getMessageData());
        }
        // Pay events always use the mini SDK pay command, whatever was built above.
        if (message.getMessage() == CGConnectionReceiveDataType.MINI_SDK_PAY_EVENT) {
            command = new MiniSDKPayCommand(message.getMessageData());
        }
        // Messages that neither factory recognises are dropped without a log entry.
        if (command == null) {
            return;
        }
        Logger2.info("LandaLiaRemoteEventObservable", "command " + command);
        // The lambda needs an effectively final variable, and command is reassigned above.
        final RemoteCommand finalCommand = command;
        ThreadPools.getInstance().getExecutor().execute(() -> finalCommand.execute());
        // Logged once the command is queued, not after it has run.
        Logger2.info("LandaLiaRemoteEventObservable", "onReceive finish");
    }
}
