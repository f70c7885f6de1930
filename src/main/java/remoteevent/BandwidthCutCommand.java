/*
 * A remote command that reads event_code from a JSON payload and switches the engine's
 * bandwidth-cut state: BEGIN turns it on and END turns it off, in any letter case. Other codes are
 * ignored. The change is made in an EngineReadyCallback registered on GameSession, so it runs when
 * the session delivers an engine.
 */
package remoteevent;

import android.text.TextUtils;

import com.tencent.assistant.cloudgame.api.engine.GameEngine;

import app.zennorio.linker.GameSession;

import logging.Logger2;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;

import command.RemoteCommand;

import ta.EngineReadyCallback;

public class BandwidthCutCommand implements RemoteCommand {
    private static final String TAG = "a";
    private String eventJson;

    public BandwidthCutCommand(String eventJson) {
        this.eventJson = eventJson;
    }

    @Override
    public void execute() {
        Logger2.debug(TAG, "execute");
        // An empty or null payload does nothing.
        if (TextUtils.isEmpty(eventJson)) {
            return;
        }

        try {
            JSONObject jsonObject = new JSONObject(eventJson);
            String eventCode = jsonObject.optString("event_code");
            if (TextUtils.isEmpty(eventCode)) {
                return;
            }
            Logger2.debug(TAG, "eventCode= " + eventCode);
            // Locale.ROOT keeps case mapping independent of the device locale; for example,
            // "begin" becomes "BEGIN".
            eventCode = eventCode.toUpperCase(Locale.ROOT);

            if ("BEGIN".equals(eventCode)) {
                applyBandwidthCut(true);
            } else if ("END".equals(eventCode)) {
                applyBandwidthCut(false);
            }

            Logger2.debug(TAG, "execute finish");
        } catch (JSONException e) {
            // Malformed JSON is logged and leaves the state unchanged.
            Logger2.error(TAG, "CGBandWidthCutCommand fail " + e.getMessage());
        }
    }

    /**
     * Each call registers a new callback, so every BEGIN or END event adds its own listener.
     */
    private void applyBandwidthCut(boolean enabled) {
        GameSession.getInstance().addListener(new EngineReadyCallback() {
            @Override
            public void onEngineReady(GameEngine engine) {
                engine.getRecord().getBandWidthCutInfo().cutStateChanged(enabled);
            }
        });
    }
}
