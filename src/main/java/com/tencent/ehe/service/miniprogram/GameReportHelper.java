/*
 * Sends game enter, close and resume events to the report manager, each carrying the game id and a
 * name looked up in a static map that registerGameName fills. reportGameStart records the start
 * time that reportGameEnd uses to compute play time, so a start should come before its end. Start
 * also sets the page tracker's pause time, and end and resume set its resume time.
 */
package com.tencent.ehe.service.miniprogram;

import android.os.SystemClock;

import app.datareport.ReportManager;
import app.tracking.PageTracker;

import java.util.HashMap;

public class GameReportHelper {

    private static final HashMap<String, String> gameNames = new HashMap<>();
    private static long startTime = 0;

    private static HashMap<String, String> buildParams(String gameId){
        String name = gameNames.get(gameId);
        HashMap<String, String> params = new HashMap<>();
        params.put("minigame_id", gameId);
        params.put("game_name", name);
        return params;
    }

    public static void reportGameEnd(String gameId) {
        long endTime = SystemClock.elapsedRealtime();
        // Whole seconds since the last reportGameStart, truncated: starts 125400 ms apart give
        // 125. With no start yet, startTime is 0, so the value is the time since boot.
        long gameTime = (endTime - startTime) / 1000;

        PageTracker.INSTANCE.setResumeTime(SystemClock.uptimeMillis());

        HashMap<String, String> params = buildParams(gameId);
        params.put("game_time", String.valueOf(gameTime));
        ReportManager.INSTANCE.reportCloseGame(params);
    }

    public static void reportGameResume(String gameId) {
        PageTracker.INSTANCE.setResumeTime(SystemClock.uptimeMillis());
        HashMap<String, String> params = buildParams(gameId);
        ReportManager.INSTANCE.reportLoadGameFail(params);
    }

    public static void reportGameStart(String gameId) {
        startTime = SystemClock.elapsedRealtime();
        PageTracker.INSTANCE.setPauseTime(SystemClock.uptimeMillis());
        HashMap<String, String> params = buildParams(gameId);
        ReportManager.INSTANCE.reportEnterGame(params);
    }

    public static void registerGameName(String gameId, String gameName) {
        if (gameId == null) return;
        gameNames.put(gameId, gameName);
    }
}
