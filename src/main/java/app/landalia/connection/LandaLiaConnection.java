/*
 * Pairs one outbound sender with one inbound receiver behind the ConnectionBridge interface. The
 * sender gets the engine and pull stream so it can watch play status and write frames, while the
 * receiver needs no inputs.
 */
package app.landalia.connection;

import androidx.annotation.NonNull;

import com.landalia.sdk.pull.ILandaLiaPullStream;
import com.tencent.assistant.cloudgame.api.connection.CGConnectionReceiveDataType;
import com.tencent.assistant.cloudgame.api.connection.ConnectionBridge;
import com.tencent.assistant.cloudgame.api.engine.GameEngine;

import media.InboundPacket;

public class LandaLiaConnection implements ConnectionBridge {

    private LandaLiaSender sender;
    private LandaLiaReceiver receiver = new LandaLiaReceiver();

    /**
     * The same two instances are returned on every getter call, so callbacks registered on the
     * receiver and frames queued in the sender last as long as this connection.
     */
    public LandaLiaConnection(@NonNull GameEngine engine, ILandaLiaPullStream pullStream) {
        sender = new LandaLiaSender(engine, pullStream);
    }

    @Override
    @NonNull
    public ConnectionSender getSender() {
        return sender;
    }

    @Override
    @NonNull
    public ConnectionReceiver<InboundPacket, CGConnectionReceiveDataType, String> getReceiver() {
        return receiver;
    }
}
