/*
 * Bundles one receiver and one sender for a cloud game session behind ICGConnection, so callers
 * reach both from one object; both are built once in the constructor and the getters return those
 * same instances.
 */
package com.tencent.assistant.cloudgame.privelin.connection;

import com.tencent.assistant.cloudgame.api.connection.CGConnectionReceiveDataType;
import com.tencent.assistant.cloudgame.api.connection.ICGConnection;
import com.tencent.assistant.cloudgame.api.engine.ICGEngine;
import com.tencent.gamematrix.gmcg.sdk.GmCgPlaySession;

public class PriveLinCGConnection implements ICGConnection {
    private ICGConnectionReceiver<String, CGConnectionReceiveDataType, String> receiver;
    private PriveLinConnectionSender sender;

    public PriveLinCGConnection(ICGEngine engine, GmCgPlaySession session) {
        this.receiver = new PriveLinConnectionReceiver();
        // Building the sender also registers it with the engine for RTC status, so its connection
        // flag starts tracking from here.
        this.sender = new PriveLinConnectionSender(engine, session);
    }

    @Override
    public ICGConnectionReceiver<String, CGConnectionReceiveDataType, String> getReceiver() {
        return this.receiver;
    }

    @Override
    public ICGConnectionSender getSender() {
        return this.sender;
    }
}
