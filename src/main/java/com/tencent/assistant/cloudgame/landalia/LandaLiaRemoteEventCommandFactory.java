/*
 * Turns a received connection message into a LandaLia command, chosen by its receive type. The
 * show-keyboard and version-ack types carry the message payload into their commands, while hide
 * needs none. Any other type yields null, so the caller must check the result before running it.
 */
package com.tencent.assistant.cloudgame.landalia;

import com.tencent.assistant.cloudgame.api.connection.CGConnectionReceiveDataType;
import com.tencent.assistant.cloudgame.api.connection.ConnectionBridge;
import command.RemoteCommand;
import logging.Logger2;
import com.tencent.assistant.cloudgame.metahub.connection.command.LandaLiaGetVersionCommand;
import com.tencent.assistant.cloudgame.metahub.connection.command.LandaLiaHideImeCommand;
import com.tencent.assistant.cloudgame.metahub.connection.command.LandaLiaShowImeCommand;
import media.InboundPacket;

/**
 * Static-only factory for LandaLia-specific receive types. It maps three types to commands and
 * returns null for all others, so the caller can try the common factory.
 */
public class LandaLiaRemoteEventCommandFactory {
    private static final String TAG = "PriveLinRemoteEventCommandFactory";

    private LandaLiaRemoteEventCommandFactory() {
    }

    public static RemoteCommand generateCommand(ConnectionBridge.ConnectionMessage<InboundPacket, CGConnectionReceiveDataType, String> data) {
        // data and its message must be non-null: name() and the switch would both throw on a null
        // type.
        Logger2.debug(TAG, "generateCommand " + data.getMessage().name());
        switch (data.getMessage()) {
            case LANDALIA_IME_SHOW:
                return new LandaLiaShowImeCommand(data.getMessageData());
            case LANDALIA_IME_HIDE:
                return new LandaLiaHideImeCommand();
            case LANDALIA_GET_VERSION_ACK:
                return new LandaLiaGetVersionCommand(data.getMessageData());
        }
        // Reached for every type not listed above, including other known types.
        return null;
    }
}
