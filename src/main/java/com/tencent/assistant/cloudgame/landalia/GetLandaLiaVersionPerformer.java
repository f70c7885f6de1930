/*
 * Asks the game connection for the LandaLia version by sending GET_VERSION and checking again
 * every 2000 ms on the main thread. Polling continues until the engine record holds a version, the
 * retry cap is passed, no connection or sender is available, or stop is called. stop halts the
 * loop and zeroes the counter, while reset only clears the release flag so that a later
 * requestVersion can poll again.
 */
package com.tencent.assistant.cloudgame.landalia;

import android.text.TextUtils;

import com.tencent.assistant.cloudgame.api.connection.CGConnectionSendDataType;
import com.tencent.assistant.cloudgame.api.connection.ConnectionBridge;
import com.tencent.assistant.cloudgame.api.engine.GameEngine;
import logging.Logger2;
import com.tencent.assistant.cloudgame.common.utils.MainThreadRunner;

import java.util.concurrent.atomic.AtomicBoolean;

public class GetLandaLiaVersionPerformer {

    private static final String TAG = "GetLandaLiaVersionPerformer";

    private AtomicBoolean isRelease = new AtomicBoolean();

    private static final int MAX_GET_LANDALIA_COUNTS = 5;

    private static final long DELAY_GET_LANDALIA_MILLS = 2000;

    private int retryGetLandaLiaVersionCounts;


    public void requestVersion(GameEngine newSspGameEngine) {
        if (isRelease.get()) {
            return;
        }

        // The count is checked before it is raised, so counts 0 through 5 pass and at most six
        // GET_VERSION messages go out per run.
        if (retryGetLandaLiaVersionCounts > MAX_GET_LANDALIA_COUNTS) {
            return;
        }
        if (!TextUtils.isEmpty(newSspGameEngine.getRecord().getLandaLiaVersion())) {
            return;
        }

        ConnectionBridge iCGConnection = newSspGameEngine.getConnection();
        if (iCGConnection == null) {
            return;
        }
        ConnectionBridge.ConnectionSender iCGConnectionSender = iCGConnection.getSender();
        if (iCGConnectionSender == null) {
            return;
        }

        Logger2.i(TAG, "start getLandaLiaVersion");
        retryGetLandaLiaVersionCounts++;
        iCGConnectionSender.sendMessage(CGConnectionSendDataType.GET_VERSION, null);

        // The repeat is scheduled only after a send, so any early return above ends the polling
        // chain.
        MainThreadRunner.postDelayed(() -> requestVersion(newSspGameEngine), DELAY_GET_LANDALIA_MILLS);

    }


    public void reset() {
        isRelease.set(false);
    }

    public void stop() {
        retryGetLandaLiaVersionCounts = 0;
        isRelease.set(true);
    }

}
