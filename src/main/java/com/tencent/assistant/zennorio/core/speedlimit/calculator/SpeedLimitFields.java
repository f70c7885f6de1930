/*
 * Writes two flags, each "1" or "0", from the current session's speed-limit proxy into a heartbeat
 * map.
 */
package com.tencent.assistant.zennorio.core.speedlimit.calculator;

import com.tencent.assistant.cloudgame.api.playdownload.ICGDownloaderSpeedLimitProxy;

import java.util.Map;

import app.zennorio.linker.GameSession;
import app.zennorio.linker.ZennoRioConfig;

/**
 * Adds the download speed limit's state to a heartbeat report.
 */
public final class SpeedLimitFields {

    private SpeedLimitFields() {
    }

    public static void addFields(Map<String, Object> map) {
        ZennoRioConfig config = GameSession.getInstance().getConfig();
        ICGDownloaderSpeedLimitProxy proxy = config != null ? config.getSpeedLimitProxy() : null;
        // With no config or no proxy the map is left untouched, so neither key appears at all.
        if (proxy == null) {
            return;
        }
        map.put("uni_speed_limit_supported", proxy.isSpeedLimitSupported() ? "1" : "0");
        map.put("uni_speed_limit_enabled", proxy.isSpeedLimitEnabled() ? "1" : "0");
    }
}
