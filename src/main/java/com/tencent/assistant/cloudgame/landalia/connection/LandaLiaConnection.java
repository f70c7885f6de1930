/*
 * Pairs one receiver and one sender as the connection the cloud game engine uses for the landalia
 * channel. The receiver starts with no observers, which are registered later. The sender takes the
 * engine, to follow RTC connect state, and the pull stream it writes to.
 */
package com.tencent.assistant.cloudgame.landalia.connection;

import com.landalia.sdk.pull.ILandaLiaPullStream;
import com.tencent.assistant.cloudgame.api.connection.CGConnectionReceiveDataType;
import com.tencent.assistant.cloudgame.api.connection.ICGConnection;
import com.tencent.assistant.cloudgame.api.engine.ICGEngine;
import com.tencent.assistant.cloudgame.landalia.model.bean.LandaLiaChannelMessage;

public class LandaLiaConnection implements ICGConnection {
    private LandaLiaConnectionReceiver receiver;
    private LandaLiaConnectionSender sender;
    
    public LandaLiaConnection(ICGEngine engine, ILandaLiaPullStream stream) {
        receiver = new LandaLiaConnectionReceiver();
        sender = new LandaLiaConnectionSender(engine, stream);
    }
    
    @Override
    public ICGConnectionReceiver<LandaLiaChannelMessage, CGConnectionReceiveDataType, String> getReceiver() {
        return receiver;
    }
    
    @Override
    public ICGConnectionSender getSender() {
        return sender;
    }
}
