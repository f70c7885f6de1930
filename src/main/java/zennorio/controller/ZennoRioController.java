/*
 * Connects page lifecycle callbacks to a cloud-game play session and its engine, and turns
 * definition choices into stream-quality ids. Pause and stop either switch remote media off while
 * keeping the connection, or forward to the session's page pause and stopPlay; which one depends
 * on the foreground flag and the allowRemoteMediaStream pref. Resume undoes this, and a
 * main-looper handler can force the pause/stop path later. A definition change goes first to the
 * server bitrate adjuster; if that declines, the definition picks an index into the pId-sorted
 * quality list. onCreate stops play, releases the engine and sets exited, so onDestroy then only
 * destroys the page.
 */
package zennorio.controller;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.tencent.assistant.cloudgame.api.bean.CGRecord;
import com.tencent.assistant.zennorio.api.bean.Definition;
import com.tencent.assistant.zennorio.api.bean.ExperienceFreeze;
import com.tencent.assistant.cloudgame.api.engine.AbstractGameEngine;
import com.tencent.assistant.zennorio.common.trace.CGReportFeature;
import com.tencent.assistant.cloudgame.common.utils.ListUtils;
import com.tencent.gamematrix.gmcg.api.model.GmCgGameStreamQualityCfg;
import com.tencent.gamematrix.gmcg.sdk.GmCgPlaySession;

import vallanix.engine.VallanixGameEngine;

import java.util.Collections;
import java.util.List;

import app.zennorio.linker.GameSession;
import app.zennorio.linker.PerfReportInfo;
import app.prefs.PrefsReader;
import zennorio.report.GameTechReporter;
import feature.FeatureReporter;
import logging.Logger2;
import com.tencent.assistant.cloudgame.privelin.bitrate.CgServerBitrateAdjuster;

import lifecycle.LifecycleListener;

public class ZennoRioController implements LifecycleListener {

    /**
     * Static, so one PerfReportInfo is shared by every controller instance and passed to each
     * heartbeat report.
     */
    private static final PerfReportInfo helper = new PerfReportInfo();

    /**
     * Set by onCreate after it stops play and releases the engine; onDestroy checks it so the
     * engine is not released a second time.
     */
    private boolean exited;
    private VallanixGameEngine controller;
    /**
     * Built once in the constructor from the engine; it is asked first on every definition change,
     * and it also takes the bitrate-gear request and the rule setup.
     */
    private final CgServerBitrateAdjuster strategyManager;
    /**
     * Null until setQualityConfigs runs, then kept sorted ascending by pId, so a list position
     * follows pId order.
     */
    private List<GmCgGameStreamQualityCfg> qualityConfigs;
    // 是否在前台
    private boolean foreground = true;
    // 退后台后，再回前台恢复时是否重新推流
    private int restartFlag = 0;
    /**
     * Defaults to 5 * 60 * 1000 = 300000 and is replaced by the key_login_or_pay_max_wait_time
     * pref when prefs exist.
     */
    private long maxWaitTime = 5 * 60 * 1000L;
    // 退到后台后是否停止推流
    private boolean allowRemoteMediaStream = true;

    /**
     * Set to null by onDestroy, after which each session call below is skipped by its null check.
     */
    private GmCgPlaySession playSession;

    public ZennoRioController(VallanixGameEngine controller, GmCgPlaySession session) {
        this.controller = controller;
        playSession = session;
        // With no prefs, maxWaitTime and allowRemoteMediaStream keep their field defaults.
        PrefsReader prefs = GameSession.getInstance().getPerfCollector();
        if (prefs != null) {
            maxWaitTime = prefs.getLong("key_login_or_pay_max_wait_time", 5 * 60 * 1000L);
            allowRemoteMediaStream = prefs.getBoolean("key_allow_enable_remote_media_stream",
                    true);
        }
        strategyManager = new CgServerBitrateAdjuster(controller);
    }

    /**
     * 退后台时挂起推拉流
     */
    private void enableRemoteMedia(boolean isEnable) {
        if (playSession != null) {
            playSession.enableRemoteMediaStream(isEnable);
        }
    }

    private void handlePause() {
        // Only a backgrounded controller with media toggling allowed keeps the connection and just
        // turns media off; every other case forwards the page pause to the session.
        if (!foreground && allowRemoteMediaStream) {
            Logger2.info("VallanixZennoRioController", "handleOnPause: 退后台停止推流，但不断开连接");
            enableRemoteMedia(false);
        } else {
            Logger2.info("VallanixZennoRioController", "handleOnPause: onPagePause");
            if (playSession != null) {
                playSession.onPagePause();
            }
        }
    }

    private void handleStop() {
        try {
            // Same condition as the media-off branch of handlePause: the stream stays connected
            // there, so stopPlay is skipped.
            if (allowRemoteMediaStream && !foreground) {
                return;
            }
            Logger2.info("VallanixZennoRioController", "onStop: stopPlay");
            if (playSession != null) {
                playSession.stopPlay();
            }
        } catch (Exception e) {
            Logger2.error("VallanixZennoRioController", e.getLocalizedMessage());
        }
    }

    @Override
    public void onCreate() {
        // Set before the calls, so onDestroy will not release the engine again even if stopPlay or
        // release throws.
        exited = true;
        try {
            if (playSession != null) {
                Logger2.debug("VallanixZennoRioController", "exitPlay");
                playSession.stopPlay();
            }
            if (controller != null) {
                controller.release();
            }
        } catch (Exception e) {
            Logger2.exception("VallanixZennoRioController", "exitPlay", e);
        }
    }

    @Override
    public void onDefinitionChanged(Definition definition) {
        if (playSession == null) {
            return;
        }

        // A true result means the server-side adjuster applied the definition itself, so the local
        // quality list is not consulted.
        if (strategyManager != null && strategyManager.updateDefinition(definition)) {
            Logger2.debug("CgDefinition",
                    "updateDefinition by cg server config = " + definition.name());
            return;
        }

        // Maps the definition to a list index: SD 1, HD 2, FHD 3, and anything else 0, which picks
        // the lowest pId.
        int pid;
        switch (definition) {
            case SD:
                pid = 1;
                break;
            case HD:
                pid = 2;
                break;
            case FHD:
                pid = 3;
                break;
            default:
                pid = 0;
                break;
        }

        List<GmCgGameStreamQualityCfg> qualityCfgs = qualityConfigs;
        // With no quality list yet, quality id 0 is used.
        if (qualityCfgs == null || qualityCfgs.isEmpty()) {
            controller.setPlayStreamQuality(0);
            return;
        }

        int index = pid;
        // Falls back to the last, highest-pId entry; e.g. FHD gives index 3, and with two configs,
        // if the check flags 3, index 1 is used.
        if (ListUtils.isOutOfRange(index, qualityCfgs)) {
            index = qualityCfgs.size() - 1;
        }
        GmCgGameStreamQualityCfg qualityCfg = qualityCfgs.get(index);
        controller.setPlayStreamQuality(qualityCfg.pId);
        Logger2.debug("VallanixZennoRioController",
                "switchDefinition = " + definition.name() + " , pId = " + qualityCfg.pId
                        + " , pName = " + qualityCfg.pName);
    }

    @Override
    public void onFocusChanged(boolean isOn) {
        if (playSession != null) {
            playSession.switchOnVoice(isOn);
            // The audio feature is reported only when voice is switched on.
            if (isOn) {
                FeatureReporter.report(CGReportFeature.AUDIO, "VallanixZennoRioController");
            }
        }
    }

    /**
     * Asks the cloud-game server for the bitrate gears of this game.
     */
    public void applyStrategy(String gameId, String pkgName, boolean enableH265, String resolution) {
        if (strategyManager != null) {
            strategyManager.requestBitrateGearsFromCgServer(gameId, pkgName, enableH265, resolution);
        }
    }

    public void initDefinitionRule(String rule, String defaultRule, boolean nativeManualDef, String defaultId) {
        if (strategyManager != null) {
            strategyManager.initRule(rule, defaultRule, nativeManualDef, defaultId);
        }
    }

    /**
     * The list is stored and then sorted in place, so the caller's list is reordered; the current
     * definition is then applied against it again. A null list is stored, but nothing is applied.
     */
    public void setQualityConfigs(List<GmCgGameStreamQualityCfg> configs) {
        qualityConfigs = configs;
        if (qualityConfigs != null) {
            Collections.sort(configs, ZennoRioController::compareQualityCfg);
            if (strategyManager != null) {
                onDefinitionChanged(strategyManager.getCurrentDefinition());
            } else {
                controller.setPlayStreamQuality(0);
            }
        }
    }

    @Override
    public void onDestroy() {
        Logger2.debug("VallanixZennoRioController", "onDestroy");
        try {
            // The page is destroyed and the session reference dropped even when the engine release
            // below is skipped.
            if (playSession != null) {
                Logger2.debug("VallanixZennoRioController", "onPageDestroy");
                playSession.onPageDestroy();
                playSession = null;
            }
        } catch (Exception e) {
            Logger2.error("VallanixZennoRioController", e.getLocalizedMessage());
        }
        if (exited) {
            return;
        }
        if (controller != null) {
            controller.release();
        }
    }

    @Override
    public void onPause() {
        Logger2.debug("VallanixZennoRioController", "onPause");
        try {
            handlePause();
            AbstractGameEngine controller = this.controller;
            if (controller == null) {
                return;
            }
            // The heartbeat is sent only for a record whose freeze info asks for reporting and
            // that is not midgame; any missing piece ends pause handling without reporting.
            CGRecord record = controller.getRecord();
            if (record == null) {
                return;
            }
            ExperienceFreeze experienceFreeze = record.getExperienceFreeze();
            if (experienceFreeze == null || !experienceFreeze.isReportFreezeInfo()
                    || record.isMidgame()) {
                return;
            }
            GameTechReporter.reportGamingHeartBeat(this.controller, helper);
        } catch (Exception e) {
            Logger2.error("VallanixZennoRioController", e.getLocalizedMessage());
        }
    }

    @Override
    public void onResume() {
        Logger2.debug("VallanixZennoRioController", "onResume");
        try {
            // If already in the foreground, or media toggling is disabled, the session is simply
            // started again.
            if (foreground || !allowRemoteMediaStream) {
                if (playSession != null) {
                    playSession.startPlay();
                }
                return;
            }

            // Returning from the background turns media back on and cancels any pending timeout
            // message, so the message cannot later force the pause/stop path.
            foreground = true;
            enableRemoteMedia(true);
            if (timeoutHandler.hasMessages(385952)) {
                timeoutHandler.removeMessages(385952);
            }
            // The flag is cleared before restartPlay, so each return restarts at most once.
            if (playSession != null && restartFlag == 1) {
                restartFlag = 0;
                playSession.restartPlay(true);
            }
        } catch (Exception e) {
            Logger2.error("VallanixZennoRioController", e.getLocalizedMessage());
        }
    }

    @Override
    public void onStart() {
        Logger2.debug("VallanixZennoRioController", "onStart");
        try {
            if (playSession != null) {
                playSession.onPageStart();
            }
        } catch (Exception e) {
            Logger2.error("VallanixZennoRioController", e.getLocalizedMessage());
        }
    }

    @Override
    public void onStop() {
        Logger2.debug("VallanixZennoRioController", "onStop");
        handleStop();
    }

    /**
     * 退后台超时后，按onPause/onStop逻辑处理
     */
    private final Handler timeoutHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 385952) {
                Logger2.info("VallanixZennoRioController",
                        "handleMessage: 退出超时，触发手动调用onPause onStop逻辑");
                foreground = true;
                restartFlag = 0;
                enableRemoteMedia(true);
                handlePause();
                handleStop();
            }
        }
    };

    /**
     * Orders configs ascending by pId: pIds 3 and 1 give 2, which places 3 after 1.
     */
    private static int compareQualityCfg(GmCgGameStreamQualityCfg obj1, GmCgGameStreamQualityCfg obj2) {
        return obj1.pId - obj2.pId;
    }
}
