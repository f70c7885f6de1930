/*
 * Maps a send type to the single leading byte the sender puts before publish-channel content. Only
 * RESTART_GAME, DUMP_LOG and GET_VERSION have codes; null and every other type yield -1.
 */
package app.landalia.connection;

import com.tencent.assistant.cloudgame.api.connection.CGConnectionSendDataType;

public class SendTypeCodes {
    public static byte toWireCode(CGConnectionSendDataType sendType) {
        if (sendType == null) {
            return -1;
        }
        switch (sendType) {
            case RESTART_GAME:
                return 102;
            case DUMP_LOG:
                return 104;
            case GET_VERSION:
                return 107;
            default:
                return -1;
        }
    }
}
