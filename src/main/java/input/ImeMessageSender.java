package input;

import com.tencent.assistant.zennorio.api.connection.send.msg.ime.ImeRemoteMsg;

/**
 * Sends an IME message to the cloud device.
 */
public interface ImeMessageSender {
    void send(ImeRemoteMsg msg);
}
