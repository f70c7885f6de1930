/*
 * Maps a received connection message to a command by its data type. Only BANDWIDTH_CUT is handled
 * here, by wrapping the formatted payload in a CGBandWidthCutCommand. Every other type yields
 * null, which lets the caller fall back to another factory.
 */
package com.tencent.assistant.cloudgame.privelin.connection.command;

import com.tencent.assistant.cloudgame.api.connection.CGConnectionReceiveDataType;
import com.tencent.assistant.cloudgame.api.connection.ICGConnection;
import com.tencent.assistant.cloudgame.api.connection.command.IConnectionCommand;
import logging.Logger2;

public class PriveLinRemoteEventCommandFactory {
    private static final String TAG = "PriveLinRemoteEventCommandFactory";

    private PriveLinRemoteEventCommandFactory() {
    }

    /**
     * connectReceiveData and its data type must be non-null, because both are dereferenced for
     * logging before the switch.
     */
    public static IConnectionCommand generateCommand(final ICGConnection.CGConnectReceiveData<String, CGConnectionReceiveDataType, String> connectReceiveData) {
        final CGConnectionReceiveDataType dataType = connectReceiveData.getDataType();
        Logger2.i(TAG, "generateCommand " + dataType.name());
        switch (dataType) {
            case BANDWIDTH_CUT:  // 网络
                return new CGBandWidthCutCommand(connectReceiveData.getFormatData());
            default:
                return null;
        }
    }
}
