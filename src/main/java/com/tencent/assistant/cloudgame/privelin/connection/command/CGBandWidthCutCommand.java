/*
 * Turns a JSON payload into a bandwidth-cut state change on the cloud game engine's record.
 * execute is the entry point: it returns early when the payload is empty or has no "event_code",
 * reads the code case-insensitively, and calls updateCutInfo with true for BEGIN or false for END;
 * any other code only gets logged. updateCutInfo hands the update to a callback that runs once the
 * engine is obtained asynchronously. Malformed JSON is caught and logged, so execute never throws
 * JSONException.
 */
package com.tencent.assistant.cloudgame.privelin.connection.command;

import android.text.TextUtils;

import com.tencent.assistant.cloudgame.api.CGManager;
import com.tencent.assistant.cloudgame.api.connection.command.IConnectionCommand;
import com.tencent.assistant.cloudgame.api.datasource.ICGDataSourceObserver;
import com.tencent.assistant.cloudgame.api.engine.ICGEngine;
import logging.Logger2;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;

public class CGBandWidthCutCommand implements IConnectionCommand {
    private static final String TAG = CGBandWidthCutCommand.class.getSimpleName();
    private static final String START_CUT = "BEGIN";
    private static final String END_CUT = "END";
    private String sourceData;

    public CGBandWidthCutCommand(String sourceData) {
        this.sourceData = sourceData;
    }

    @Override
    public void execute() {
        Logger2.d(TAG, "execute");
        if (TextUtils.isEmpty(sourceData)) {
            return;
        }
        try {
            JSONObject dataJson = new JSONObject(sourceData);
            String eventCode = dataJson.optString("event_code");
            if (TextUtils.isEmpty(eventCode)) {
                return;
            }
            Logger2.d(TAG, "eventCode= " + eventCode);
            // Locale.ROOT keeps the case fold independent of the device locale; under a Turkish
            // locale "begin" would otherwise upper-case to "BEGİN" and fail to match BEGIN.
            eventCode = eventCode.toUpperCase(Locale.ROOT);
            if (START_CUT.equals(eventCode)) {
                updateCutInfo(true);
            } else if (END_CUT.equals(eventCode)) {
                updateCutInfo(false);
            }
            Logger2.d(TAG, "execute finish");
        } catch (JSONException exception) {
            Logger2.e(TAG, "CGBandWidthCutCommand fail " + exception.getMessage());
        }
    }

    /**
     * isCut is captured by the callback, so the state change is applied only when onCGEngineReady
     * fires, possibly after execute has already returned.
     */
    private void updateCutInfo(final boolean isCut) {
        CGManager.getInstance().getCGEngineAsync(new ICGDataSourceObserver() {
            @Override
            public void onCGEngineReady(ICGEngine cgEngine) {
                cgEngine.getCCGameRecord().getBandWidthCutInfo().cutStateChanged(isCut);
            }
        });
    }
}
