/*
 * Maps an incoming connection message to a command by its data type. Only BANDWIDTH_CUT yields
 * one, built from the message data; every other type returns null so the caller can try another
 * factory.
 */
package remoteevent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.assistant.cloudgame.api.connection.CGConnectionReceiveDataType;
import com.tencent.assistant.cloudgame.api.connection.ConnectionBridge;

import logging.Logger2;

import command.RemoteCommand;

public class RemoteEventCommandFactory {

    @Nullable
    public static RemoteCommand createCommand(@NonNull ConnectionBridge.ConnectionMessage<String, CGConnectionReceiveDataType, String> msg) {
        CGConnectionReceiveDataType type = msg.getMessage();
        Logger2.info("PriveLinRemoteEventCommandFactory", "generateCommand " + type.name());

        switch (type) {
            case BANDWIDTH_CUT:
                return new BandwidthCutCommand(msg.getMessageData());
            default:
                break;
        }

        return null;
    }
}
