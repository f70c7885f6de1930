/*
 * Stores a version string received from the remote side on the current engine's record. When that
 * string carries an "iaas" entry, its value is also saved as the server type. The command does
 * nothing when the string is empty or no engine is active.
 */
package com.tencent.assistant.cloudgame.metahub.connection.command;

import android.text.TextUtils;

import com.tencent.assistant.cloudgame.api.bean.CGRecord;
import com.tencent.assistant.cloudgame.api.engine.GameEngine;

import app.zennorio.linker.GameSession;
import command.RemoteCommand;
import logging.Logger2;
import com.tencent.assistant.cloudgame.common.utils.StringUtils;

import java.util.Map;

public class LandaLiaGetVersionCommand implements RemoteCommand {

    private static final String TAG = "LandaLiaGetVersionCommand";
    private static final String SERVER_TYPE = "iaas";
    private String version;

    public LandaLiaGetVersionCommand(String value) {
        Logger2.info(TAG, "version= " + value);
        this.version = value;
    }

    @Override
    public void execute() {
        if (TextUtils.isEmpty(version)) {
            return;
        }

        GameEngine engine = GameSession.getInstance().getEngine();
        if (engine == null) {
            return;
        }

        CGRecord cgRecord = engine.getRecord();
        cgRecord.setLandaLiaVersion(version);
        // The version is split using "&" and "=" as the separators. A null result ends the command
        // with only the raw version stored.
        Map<String, String> hashMap = StringUtils.getSplitValue(version, "&", "=");
        if (hashMap == null) {
            return;
        }
        // Without an "iaas" key the server type on the record is left as it was.
        if (hashMap.containsKey(SERVER_TYPE)) {
            cgRecord.setServerType(hashMap.get(SERVER_TYPE));
        }
    }
}
