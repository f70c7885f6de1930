/*
 * Receives data-channel messages from the cloud device and only writes each one's text to the
 * debug log; nothing is parsed or forwarded.
 */
package receiver;

import com.tencent.assistant.cloudgame.api.connection.CGConnectionReceiveDataType;
import com.tencent.assistant.cloudgame.api.connection.ConnectionBridge;

import logging.Logger2;

/**
 * Logs each message the cloud device sends on the data channel.
 */
public class ReportContext implements ConnectionBridge.ConnectionReceiver.ConnectionMessageCallback<String, CGConnectionReceiveDataType, String> {

    @Override
    public void onMessage(ConnectionBridge.ConnectionMessage<String, CGConnectionReceiveDataType, String> message) {
        Logger2.debug("ReportContext", "dc message " + message.getMessage());
    }
}
