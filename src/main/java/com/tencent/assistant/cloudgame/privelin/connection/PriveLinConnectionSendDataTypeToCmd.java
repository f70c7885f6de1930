/*
 * Maps a send data type to a data channel command; every type, and null, yields the same fixed
 * command.
 */
package com.tencent.assistant.cloudgame.privelin.connection;

import com.tencent.assistant.cloudgame.api.connection.CGConnectionSendDataType;

public class PriveLinConnectionSendDataTypeToCmd {
    private static final String DEFAULT_CMD = "CMD_ANDROID_EVENT";

    private PriveLinConnectionSendDataTypeToCmd() {
    }

    public static String sendDataTypeToCmd(CGConnectionSendDataType sendDataType) {
        return DEFAULT_CMD;
    }
}
