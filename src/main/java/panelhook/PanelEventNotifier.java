package panelhook;

import com.tencent.assistant.cloudgame.api.engine.GameEngine;

import logging.Logger2;

/** Tells of the settings panel's events (shown, exit clicked) for the running game, in the log. */
public class PanelEventNotifier {
    private static final String TAG = "PanelEventNotifier";

    public static void onPanelShown(GameEngine engine, String panelName) {
        notify("shown", engine, panelName);
    }

    public static void onExitClick(GameEngine engine, String panelName) {
        notify("exit", engine, panelName);
    }

    private static void notify(String event, GameEngine engine, String panelName) {
        String pkg = engine == null || engine.getRecord() == null ? "" : engine.getRecord().getPackageName();
        Logger2.i(TAG, panelName + " " + event + " " + pkg);
    }
}
