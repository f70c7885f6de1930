package app.placeholders;

import com.tencent.ehe.zennorio.ZennoRioEngine;

import java.util.HashMap;
import java.util.Map;

import app.datareport.ReportManager;

/** Reports of the play panel, with the running game's name, type and entrance id. */
public class ZennoRioReporter {
    public static final ZennoRioReporter instance = new ZennoRioReporter();

    public HashMap<String, String> buildParams() {
        ZennoRioEngine engine = ZennoRioEngine.INSTANCE;
        HashMap<String, String> params = new HashMap<>();
        params.put("game_name", engine.getGameName());
        params.put("game_type", String.valueOf(engine.getGameType()));
        params.put("entrance_id", String.valueOf(engine.getEntranceId()));
        return params;
    }

    public void reportEvent(boolean isExposure, String modId, Map<String, String> params) {
        ReportManager.INSTANCE.reportModelEvent(isExposure, modId, params);
    }
}
