package com.tencent.assistant.cloudgame.landalia;

import android.text.TextUtils;

import com.tencent.assistant.cloudgame.api.connection.CGConnectionSendDataType;
import com.tencent.assistant.cloudgame.api.connection.ICGConnection;
import com.tencent.assistant.cloudgame.api.engine.ICGEngine;
import logging.Logger2;
import com.tencent.assistant.cloudgame.common.utils.HandlerUtils;

import java.util.concurrent.atomic.AtomicBoolean;

public class GetLandaLiaVersionPerformer {

    private static final String TAG = "GetLandaLiaVersionPerformer";

    private AtomicBoolean isRelease = new AtomicBoolean();

    private static final int MAX_GET_LANDALIA_COUNTS = 5;

    private static final long DELAY_GET_LANDALIA_MILLS = 2000;

    private int retryGetLandaLiaVersionCounts;


    /**
     * Sends GET_VERSION and re-posts itself every 2000 ms until released, until the record has a
     * version, or until the connection or sender is missing. The check uses > and the count
     * increments before sending, so up to 6 requests go out (counts 0 to 5).
     */
    public void sendGetLandaLiaVersionAsync(ICGEngine newSspGameEngine) {
        if (isRelease.get()) {
            return;
        }

        if (retryGetLandaLiaVersionCounts > MAX_GET_LANDALIA_COUNTS) {
            return;
        }
        if (!TextUtils.isEmpty(newSspGameEngine.getCCGameRecord().getLandaLiaVersion())) {
            return;
        }

        ICGConnection iCGConnection = newSspGameEngine.getCGConnection();
        if (iCGConnection == null) {
            return;
        }
        ICGConnection.ICGConnectionSender iCGConnectionSender = iCGConnection.getSender();
        if (iCGConnectionSender == null) {
            return;
        }

        Logger2.i(TAG, "start getLandaLiaVersion");
        retryGetLandaLiaVersionCounts++;
        iCGConnectionSender.send(CGConnectionSendDataType.GET_VERSION, null);

        HandlerUtils.postDelay(() -> sendGetLandaLiaVersionAsync(newSspGameEngine), DELAY_GET_LANDALIA_MILLS);

    }


    /**
     * Clears only the release flag; release already zeroed the retry count.
     */
    public void reset() {
        isRelease.set(false);
    }

    public void release() {
        retryGetLandaLiaVersionCounts = 0;
        isRelease.set(true);
    }

}
