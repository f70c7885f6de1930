/*
 * Builds a new map of session identifiers from a GameEngine: the platform string plus four values
 * read from the engine's CGRecord, each under a uni_ key. buildParams returns exactly what create
 * returns.
 */
package reporting;

import com.tencent.assistant.cloudgame.api.bean.CGRecord;
import com.tencent.assistant.cloudgame.api.engine.GameEngine;

import java.util.HashMap;
import java.util.Map;

/**
 * The parameters every session report carries: provider, game, entrance, device and session.
 */
public final class ParamMapFactory {

    private ParamMapFactory() {
    }

    public static Map<String, Object> create(GameEngine engine) {
        Map<String, Object> params = new HashMap<>();
        // A null engine yields an empty, mutable map, so callers can still add their own keys to
        // it.
        if (engine == null) {
            return params;
        }
        CGRecord record = engine.getRecord();
        params.put("uni_zennorio_vender", engine.getPlatform().getPlatFormString());
        params.put("uni_demo_id", record.getEntranceIdStr());
        params.put("uni_zennorio_gameid", record.getGameId());
        params.put("uni_zennorio_deviceid", record.getCgDeviceId());
        params.put("uni_session_id", record.getSessionId());
        return params;
    }

    public static Map<String, Object> buildParams(GameEngine engine) {
        return create(engine);
    }
}
