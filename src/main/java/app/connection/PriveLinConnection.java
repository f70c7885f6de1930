/*
 * Bundles one sender and one receiver behind the connection bridge interface, so callers get both
 * directions of the cloud-game message channel from a single object that is built from an engine
 * and a play session.
 */
package app.connection;

import androidx.annotation.NonNull;

import com.tencent.assistant.cloudgame.api.connection.CGConnectionReceiveDataType;
import com.tencent.assistant.cloudgame.api.connection.ConnectionBridge;
import com.tencent.assistant.cloudgame.api.engine.GameEngine;
import com.tencent.gamematrix.gmcg.sdk.GmCgPlaySession;

/**
 * <p>
 * 连接对外提供的bridge
 */
public class PriveLinConnection implements ConnectionBridge {
    private PriveLinSender sender; // 发送器
    // 接收器
    private ConnectionReceiver<String, CGConnectionReceiveDataType, String> receiver = new PriveLinReceiver();

    public PriveLinConnection(@NonNull GameEngine engine, @NonNull GmCgPlaySession session) {
        // Building the sender registers its play-status observer on the engine, so each connection
        // created adds one more observer there, and the sender's readiness follows that engine's
        // pause and exit callbacks.
        sender = new PriveLinSender(engine, session);
    }

    @NonNull
    @Override
    public ConnectionSender getSender() {
        return sender;
    }

    @NonNull
    @Override
    public ConnectionReceiver<String, CGConnectionReceiveDataType, String> getReceiver() {
        return receiver;
    }
}
