/*
 * Starts local text input for the cloud game, seeding it with the text the remote input box held.
 * Receipt is reported as an IME feature event when the command is constructed. The execute method
 * then looks up the current engine and its IME listener. It logs an error and stops if either is
 * missing.
 */
package com.tencent.assistant.cloudgame.metahub.connection.command;

import android.text.TextUtils;

import com.tencent.assistant.cloudgame.api.engine.AbstractGameEngine;
import com.tencent.assistant.zennorio.common.trace.CGReportFeature;

import app.zennorio.linker.GameSession;
import command.RemoteCommand;
import feature.FeatureReporter;
import input.ImeInputListener;
import logging.Logger2;

public class LandaLiaShowImeCommand implements RemoteCommand {

    private final static String TAG = "LandaLiaShowImeCommand";

    private String cloudInputBoxText;

    public LandaLiaShowImeCommand(String cloudInputBoxText) {
        this.cloudInputBoxText = cloudInputBoxText;
        // This is reported in the constructor, so the event is counted even if execute later finds
        // no engine or listener.
        FeatureReporter.report(CGReportFeature.IME, TAG, "imeReceiveOpen");
    }

    @Override
    public void execute() {
        Logger2.info(TAG, "execute start");
        AbstractGameEngine extendGameEngine = GameSession.getInstance().getCurrentEngine();
        if (extendGameEngine == null) {
            Logger2.error(TAG, "engine is null");
            return;
        }
        ImeInputListener imeInputCallback = extendGameEngine.getVideoInfo();
        if (imeInputCallback == null) {
            Logger2.error(TAG, "imeInputCallback is null");
            return;
        }
        // A null or empty box text becomes "", so the listener never receives null.
        String defaultStr = "";
        if (!TextUtils.isEmpty(cloudInputBoxText)) {
            defaultStr = cloudInputBoxText;
        }
        imeInputCallback.onImeStartInput(defaultStr);
        Logger2.info(TAG, "execute finish");

    }
}
