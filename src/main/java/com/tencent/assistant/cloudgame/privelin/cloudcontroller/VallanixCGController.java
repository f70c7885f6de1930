/*
 * Adapts the host page lifecycle and player commands onto a cloud-game play session and its
 * engine. The lifecycle callbacks and the play commands share two flags. One is
 * enableRemoteMediaStream, set through enableRemoteMediaStreamWithScene. The other is
 * allowEnableRemoteMediaStream, read from config. When streaming has been switched off and that
 * mode is allowed, pausing only turns off the remote media stream and keeps the connection, and
 * the session's stopPlay is skipped; otherwise the session is paused and stopped in the normal
 * way. A main-thread timer limits how long the stream may stay off before the normal pause and
 * stop are forced. Definition changes go first to a server-driven bitrate adjuster, then fall back
 * to a sorted list of quality tiers.
 */
package com.tencent.assistant.cloudgame.privelin.cloudcontroller;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.tencent.assistant.cloudgame.api.CGGlobalConfig;
import com.tencent.assistant.cloudgame.api.CGManager;
import com.tencent.assistant.cloudgame.api.GmCgPlayPerfInfoWrapper;
import com.tencent.assistant.cloudgame.api.bean.CGRecord;
import com.tencent.assistant.zennorio.api.bean.Definition;
import com.tencent.assistant.zennorio.api.bean.ExperienceFreeze;
import com.tencent.assistant.cloudgame.api.connection.CGConnectionSendDataType;
import com.tencent.assistant.cloudgame.api.connection.ICGConnection;
import com.tencent.assistant.cloudgame.api.connection.send.msg.ShowYSDKCGDebugViewMsg;
import com.tencent.assistant.cloudgame.api.controller.ICGController;
import com.tencent.assistant.cloudgame.api.log.CGFeatureTrace;
import com.tencent.assistant.cloudgame.api.utils.CGCommonUtil;
import logging.Logger2;
import com.tencent.assistant.cloudgame.common.toggle.ICGConfigToggle;
import com.tencent.assistant.zennorio.common.trace.CGReportFeature;
import com.tencent.assistant.cloudgame.common.utils.CollectionUtils;
import com.tencent.assistant.cloudgame.core.report.CloudGameTechReporter;
import com.tencent.assistant.cloudgame.privelin.VallanixGameEngine;
import com.tencent.assistant.cloudgame.privelin.bitrate.CgServerBitrateAdjuster;
import com.tencent.assistant.cloudgame.privelin.sr.CGSRManager;
import com.tencent.gamematrix.gmcg.api.model.GmCgGameStreamQualityCfg;
import com.tencent.gamematrix.gmcg.sdk.GmCgPlaySession;

import java.util.Collections;
import java.util.List;

public class VallanixCGController implements ICGController {

    private static final String TAG = "VallanixZennoRioController";
    /**
     * Shared by every controller instance; it is only passed to the experience report in onPause.
     */
    private static final GmCgPlayPerfInfoWrapper PERF_INFO_WRAPPER = new GmCgPlayPerfInfoWrapper();

    private VallanixGameEngine engine;
    private GmCgPlaySession gmCgPlaySession;
    /**
     * Set by exitPlay, which already releases the engine, so onDestroy does not release it a
     * second time.
     */
    private boolean isExitPlay;
    // SDK推流状态，默认true
    private boolean enableRemoteMediaStream = true;
    // 不推流场景
    private int enableRemoteMediaStreamScene = 0;
    // 停止推流后的最长等待时间
    private long maxWaitTimeMills = 5 * 60 * 1000L;
    /**
     * When false, enableRemoteMediaStreamWithScene does nothing and every lifecycle path takes the
     * normal pause and stop route.
     */
    private boolean allowEnableRemoteMediaStream = true;

    /**
     * Kept sorted by ascending pId, so switchDefinition can pick a tier by index.
     */
    private List<GmCgGameStreamQualityCfg> gameStreamQualityCfgList;
    private final CgServerBitrateAdjuster cgServerBitrateAdjuster;

    /**
     * The only message this handler acts on; it is queued by enableRemoteMediaStreamWithScene and
     * removed by onResume, onDestroy and re-enabling.
     */
    private static final int WAIT_MSG_ACTION = 0x5E3A0;

    /**
     * Bound to the main looper, so the timeout handling below always runs on the main thread.
     */
    private final Handler waitTimerHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Streaming stayed off longer than maxWaitTimeMills. The flags are reset first, so
            // that after the stream is re-enabled handleOnPause takes its onPagePause branch and
            // handleOnStop calls stopPlay.
            if (msg.what == WAIT_MSG_ACTION) {
                Logger2.i(TAG,
                        "handleMessage: 退出超时，触发手动调用onPause onStop逻辑");
                enableRemoteMediaStream = true;
                enableRemoteMediaStreamScene = 0;
                enableRemoteMediaStream(true);
                handleOnPause();
                handleOnStop();
            }
        }
    };

    public VallanixCGController(VallanixGameEngine engine, GmCgPlaySession gmCgPlaySession) {
        this.engine = engine;
        this.gmCgPlaySession = gmCgPlaySession;

        // The toggle may be absent; then the field defaults stay in effect.
        ICGConfigToggle configToggle =
                CGManager.getInstance().getCgConfigToggle();

        if (configToggle != null) {
            maxWaitTimeMills = configToggle.getLong(
                    "key_login_or_pay_max_wait_time", 5 * 60 * 1000L);
            // 是否允许退后台时只停止推流
            allowEnableRemoteMediaStream = configToggle.getBoolean(
                    "key_allow_enable_remote_media_stream", true);
        }

        // Built from the engine; switchDefinition consults it before the local tier mapping.
        cgServerBitrateAdjuster = new CgServerBitrateAdjuster(engine);
    }

    /**
     * 设置码率列表
     */
    public void setGameStreamQualityCfgList(List<GmCgGameStreamQualityCfg> gameStreamQualityCfgList) {
        // The same list object is stored and then sorted in place, so the caller's list is
        // reordered as well.
        this.gameStreamQualityCfgList = gameStreamQualityCfgList;
        if (gameStreamQualityCfgList != null) {
            // 排序
            Collections.sort(gameStreamQualityCfgList, (cfg1, cfg) -> cfg1.pId - cfg.pId);
            if (cgServerBitrateAdjuster != null) {
                // 初始清晰度
                Definition definition = cgServerBitrateAdjuster.getCurrentDefinition();
                switchDefinition(definition);
            } else {
                // 默认档位
                engine.setPlayStreamQuality(0);
            }
        }
    }

    /**
     * 请求cg云的码率档位数据
     */
    public void requestBitrateGearsFromCgServer(String gameType,
                                                String gameId,
                                                boolean isFullResponse,
                                                String cgDeviceIp) {
        if (cgServerBitrateAdjuster != null) {
            cgServerBitrateAdjuster.requestBitrateGearsFromCgServer(gameType,
                    gameId,
                    isFullResponse,
                    cgDeviceIp);
        }
    }

    @Override
    public void onStart() {
        Logger2.d(TAG, "onStart");

        // Session errors are logged and swallowed so they do not propagate out of the page
        // lifecycle callback.
        try {
            if (gmCgPlaySession != null) {
                gmCgPlaySession.onPageStart();
            }
        } catch (Exception e) {
            Logger2.e(TAG, e.getLocalizedMessage());
        }
    }

    @Override
    public void onResume() {
        Logger2.d(TAG, "onResume");
        try {
            // Normal resume: either streaming was never turned off, or the stop-streaming-only
            // mode is not allowed.
            if (enableRemoteMediaStream || !allowEnableRemoteMediaStream) {
                if (gmCgPlaySession != null) {
                    gmCgPlaySession.startPlay();
                }
            } else {
                // Streaming had been turned off while the mode was allowed. It is turned back on
                // and every pending timeout is cancelled; only for scene 1 is play restarted and
                // the scene cleared.
                enableRemoteMediaStream = true;
                enableRemoteMediaStream(true);
                if (waitTimerHandler.hasMessages(WAIT_MSG_ACTION)) {
                    waitTimerHandler.removeMessages(WAIT_MSG_ACTION);
                }
                if (gmCgPlaySession != null && enableRemoteMediaStreamScene == 1) {
                    enableRemoteMediaStreamScene = 0;
                    gmCgPlaySession.restartPlay(true);
                }
            }
        } catch (Exception e) {
            Logger2.e(TAG, e.getLocalizedMessage());
        }
    }

    @Override
    public void onPause() {
        Logger2.d(TAG, "onPause");
        try {
            // Runs before the report checks, so pausing still happens when the engine or its
            // record is missing.
            handleOnPause();

            if (engine == null) {
                return;
            }

            CGRecord record = engine.getCCGameRecord();

            if (record == null) {
                return;
            }

            ExperienceFreeze freeze = record.getExperienceFreeze();

            // The experience report is sent only when the record asks for freeze info and
            // isMidgame is false.
            if (freeze != null && freeze.isReportFreezeInfo() && !record.isMidgame()) {
                CloudGameTechReporter.reportExperiencePerf(engine, PERF_INFO_WRAPPER);
            }
        } catch (Exception e) {
            Logger2.e(TAG, e.getLocalizedMessage());
        }
    }

    private void handleOnPause() {
        // 停止推流但保持连接，否则走页面暂停
        if (!enableRemoteMediaStream && allowEnableRemoteMediaStream) {
            Logger2.i(TAG,
                    "handleOnPause: 退后台停止推流，但不断开连接");
            // The session stays connected; only the remote media stream is switched off.
            enableRemoteMediaStream(false);
        } else {
            Logger2.i(TAG, "handleOnPause: onPagePause");
            if (gmCgPlaySession != null) {
                gmCgPlaySession.onPagePause();
            }
        }
    }

    @Override
    public void onStop() {
        Logger2.d(TAG, "onStop");
        handleOnStop();
    }

    private void handleOnStop() {
        try {
            // If only streaming was stopped (disabled and allowed), the session is not stopped,
            // which keeps the connection open for onResume.
            if (!allowEnableRemoteMediaStream || enableRemoteMediaStream) {
                Logger2.i(TAG, "onStop: stopPlay");
                if (gmCgPlaySession != null) {
                    gmCgPlaySession.stopPlay();
                }
            }
        } catch (Exception e) {
            Logger2.e(TAG, e.getLocalizedMessage());
        }
    }

    @Override
    public void onDestroy() {
        Logger2.d(TAG, "onDestroy");
        // Cancels any pending timeout so it cannot run handleOnPause or handleOnStop after the
        // page is destroyed.
        waitTimerHandler.removeMessages(WAIT_MSG_ACTION);
        try {
            if (gmCgPlaySession != null) {
                Logger2.d(TAG, "onPageDestroy");
                gmCgPlaySession.onPageDestroy();
                // Cleared so later calls hit their null checks; the task posted by reConnect
                // checks it again for the same reason.
                gmCgPlaySession = null;
            }
        } catch (Exception e) {
            Logger2.e(TAG, e.getLocalizedMessage());
        }

        // When exitPlay ran, the engine was already released there.
        if (!isExitPlay && engine != null) {
            engine.release();
        }
    }

    @Override
    public void exitPlay() {
        // Set before the session calls, so onDestroy skips engine.release even if stopPlay throws
        // here.
        isExitPlay = true;

        try {
            if (gmCgPlaySession != null) {
                Logger2.d(TAG, "exitPlay");
                gmCgPlaySession.stopPlay();
            }

            if (engine != null) {
                engine.release();
            }
        } catch (Exception e) {
            Logger2.e(TAG, "exitPlay", e);
        }
    }

    @Override
    public void startPlay() {
        if (gmCgPlaySession == null) {
            Logger2.e(TAG, "startPlay gmCgPlaySession is null");
            return;
        }

        gmCgPlaySession.startPlay();
    }

    @Override
    public void stopPlay() {
        Logger2.i(TAG, "stopPlay");
        if (gmCgPlaySession == null) {
            Logger2.e(TAG, "stopPlay gmCgPlaySession is null");
            return;
        }

        // Same rule as handleOnPause: in the stop-streaming-only mode, only the media stream is
        // turned off and the session keeps running.
        if (!enableRemoteMediaStream && allowEnableRemoteMediaStream) {
            Logger2.i(TAG, "stopPlay: 退后台停止推流，但不断开连接");
            enableRemoteMediaStream(false);
        } else {
            gmCgPlaySession.stopPlay();
        }
    }

    @Override
    public void reConnect() {
        if (gmCgPlaySession != null && engine != null && engine.getPlayView() != null) {
            // Posted to the play view, so restartPlay runs later on the UI thread. The session is
            // checked again because onDestroy may clear it in between.
            engine.getPlayView().post(() -> {
                if (gmCgPlaySession != null) {
                    gmCgPlaySession.restartPlay();
                }
            });
        }
    }

    @Override
    public void pausePlay() {
        Logger2.i(TAG, "pausePlay");

        try {
            // Same branch as stopPlay: the session's pausePlay is skipped when only the stream
            // should be stopped.
            if (!enableRemoteMediaStream && allowEnableRemoteMediaStream) {
                Logger2.i(TAG, "pausePlay: 退后台停止推流，但不断开连接");
                enableRemoteMediaStream(false);
            } else {
                if (gmCgPlaySession != null) {
                    gmCgPlaySession.pausePlay();
                }
            }
        } catch (Exception e) {
            Logger2.e(TAG, "pausePlay", e);
        }
    }

    /**
     * Changes only the session's stream state; the enableRemoteMediaStream field is updated
     * separately by the callers that need it.
     */
    private void enableRemoteMediaStream(boolean enable) {
        if (gmCgPlaySession != null) {
            gmCgPlaySession.enableRemoteMediaStream(enable);
        }
    }

    @Override
    public void resumePlay() {
        Logger2.i(TAG, "resumePlay");

        try {
            if (gmCgPlaySession != null) {
                gmCgPlaySession.resumePlay();
            }
        } catch (Exception e) {
            Logger2.e(TAG, "resumePlay", e);
        }
    }

    @Override
    public void switchDefinition(Definition definition) {
        if (gmCgPlaySession == null) {
            return;
        }

        // 云控
        if (cgServerBitrateAdjuster != null && cgServerBitrateAdjuster.updateDefinition(definition)) {
            Logger2.d("CgDefinition", "updateDefinition by cg server config = " + definition.name());
            return;
        }

        // 清晰度对应的档位下标
        int gear = 0;
        switch (definition) {
            case FHD:
                gear = 3;
                break;
            case HD:
                gear = 2;
                break;
            case SD:
                gear = 1;
                break;
            default:
                break;
        }

        if (gameStreamQualityCfgList != null && !gameStreamQualityCfgList.isEmpty()) {
            int pos = gear;
            // 如果没有对应的清晰度档位，将pos置为最大
            if (CollectionUtils.isIndexOutOfBounds(pos, gameStreamQualityCfgList)) {
                pos = gameStreamQualityCfgList.size() - 1;
            }
            GmCgGameStreamQualityCfg cfg = gameStreamQualityCfgList.get(pos);
            engine.setPlayStreamQuality(cfg.pId);
            Logger2.d(TAG, "switchDefinition = " + definition.name() + " , pId = " + cfg.pId + " , pName = " + cfg.pName);
        } else {
            // With no tiers known, quality 0 is requested.
            engine.setPlayStreamQuality(0);
        }
    }

    @Override
    public void enableSr(boolean enable, boolean openSRLog) {
        CGSRManager.getInstance().enableSr(enable, openSRLog);
    }

    @Override
    public void setRemoteAudioVolume(double volume) {
        if (gmCgPlaySession == null) {
            Logger2.e(TAG, "setRemoteAudioVolume gmCgPlaySession is null");
            return;
        }

        gmCgPlaySession.setRemoteAudioVolume(volume);
    }

    @Override
    public void openCGDebugView() {
        // Uses the global guid; the overload below does the work.
        openCGDebugView(CGGlobalConfig.getGuid());
    }

    @Override
    public void openCGDebugView(String guid) {
        if (engine == null) {
            Logger2.e(TAG, "openCGDebugView engine is null");
            return;
        }

        CGRecord ccGameRecord = engine.getCCGameRecord();

        if (ccGameRecord == null) {
            Logger2.e(TAG, "openCGDebugView ccGameRecord is null");
            return;
        }

        // The debug view is only sent for games whose type, turned into a string, passes
        // isLianYunGame.
        boolean isLianYunGame = CGCommonUtil.isLianYunGame(String.valueOf(ccGameRecord.getGameType()));

        if (!isLianYunGame) {
            Logger2.e(TAG, "openCGDebugView not support open debug view");
            return;
        }

        Logger2.d(TAG, "openCGDebugView");
        // The message carries the record's device id and the given guid. It is sent as APP_CUSTOM
        // over the engine's connection, and is dropped if the connection or its sender is missing.
        String msg = new ShowYSDKCGDebugViewMsg
                .Builder()
                .appendDeviceId(ccGameRecord.getCgDeviceId())
                .appendGuid(guid)
                .create()
                .generateMsgData();

        ICGConnection connection = engine.getCGConnection();
        if (connection == null) {
            Logger2.e(TAG, "connection is null");
            return;
        }

        ICGConnection.ICGConnectionSender sender = connection.getSender();
        if (sender == null) {
            Logger2.e(TAG, "sender is null");
            return;
        }

        sender.send(CGConnectionSendDataType.APP_CUSTOM, msg);
    }

    @Override
    public void resetOrientation() {
        engine.resetOrientation();
    }

    @Override
    public void restartPlayWithResolutionChange() {
        if (gmCgPlaySession != null) {
            gmCgPlaySession.restartPlayWithResolutionChange();
        }
    }

    @Override
    public void switchVoice(boolean on) {
        if (gmCgPlaySession != null) {
            gmCgPlaySession.switchOnVoice(on);
            if (on) {
                // The audio feature trace is ended only when voice is switched on, not when it is
                // switched off.
                CGFeatureTrace.fEnd(CGReportFeature.AUDIO, TAG);
            }
        }
    }

    @Override
    public void enableRemoteMediaStreamWithScene(boolean enable, int scene) {
        // While the mode is not allowed, the flags and the timer stay untouched, so callers cannot
        // enter the stop-streaming-only path.
        if (!allowEnableRemoteMediaStream) {
            return;
        }

        // The scene is kept for onResume, where scene 1 leads to restartPlay(true).
        enableRemoteMediaStreamScene = scene;
        enableRemoteMediaStream = enable;
        if (!enableRemoteMediaStream) {
            // Each call that disables streaming queues another timeout. onResume, or a call that
            // enables streaming, removes all pending ones at once.
            waitTimerHandler.sendEmptyMessageDelayed(WAIT_MSG_ACTION, maxWaitTimeMills);
        } else {
            waitTimerHandler.removeMessages(WAIT_MSG_ACTION);
        }
    }
}
