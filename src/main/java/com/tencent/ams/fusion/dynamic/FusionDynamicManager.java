/*
 * Hands out one pre-warmed Mosaic engine per request and reports the result through
 * EngineInitCallback. prepareEngine first runs preWarmMosaicEngine, which can end in one of three
 * ways. It may fail fast because the switch is off or the arguments are bad. It may find that an
 * engine is already held. Otherwise it starts asynchronous creation. prepareEngine goes on to
 * fetchMosaicEngine only when an engine is already held. When creation finishes, the listener puts
 * the engine into the shared engineHolder and runs the fetch with whatever is left of the caller's
 * time budget.
 */
package com.tencent.ams.fusion.dynamic;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import app.splash.report.SplashConfig;
import app.splash.report.SplashReporter;

import com.tencent.ams.dsdk.core.mosaic.DKMosaicEngine;
import com.tencent.ams.dsdk.core.mosaic.OnCreateMosaicEngineListener;
import com.tencent.ams.mosaic.c_2;

import resource.AdResourceManager;
import util.AdLogger;
import util.BlockingEngineHolder;
import config.AdSwitchConfig;

import java.util.HashMap;
import java.util.Map;

public class FusionDynamicManager {

    /**
     * Single shared instance, so an engine warmed for one caller is found by the next
     * prepareEngine call through the same engineHolder.
     */
    private static final FusionDynamicManager INSTANCE = new FusionDynamicManager();
    private long startTimeMillis;
    /**
     * Codes the manager passes to onEngineGetFailed for its own failures; an engine initialisation
     * error passes the engine's errCode through unchanged instead.
     */
    int timeoutErrorCode = 100;
    int engineFailedErrorCode = 101;
    int invalidArgsErrorCode = 102;
    int configClosedErrorCode = 103;

    /**
     * Shared by pre-warm and fetch: onEngineInitialized puts the created engine here,
     * fetchMosaicEngine polls it, and peek lets a later pre-warm skip creating a second engine.
     */
    private final BlockingEngineHolder<DKMosaicEngine> engineHolder = new BlockingEngineHolder<>();

    private FusionDynamicManager() {
    }

    public interface EngineInitCallback {
        void onEngineReady(DKMosaicEngine engine);

        void onEngineGetFailed(int errorCode);
    }

    /**
     * In the first case preWarm has already reported a failure and returned false, so nothing more
     * happens here. In the second it found a held engine and returned true, so that engine is
     * fetched now with the full timeout. In the third it started creation and returned false, and
     * the fetch happens later inside the creation listener.
     */
    public void prepareEngine(Context context, EngineInitCallback callback, int timeout) {
        if (!preWarmMosaicEngine(context, callback, timeout))
            return;
        fetchMosaicEngine(callback, timeout);
    }

    /**
     * With a null callback this only logs; otherwise it reports onEngineReady with the polled
     * engine, or engineFailedErrorCode when the poll yields nothing.
     */
    private void fetchMosaicEngine(EngineInitCallback callback, int timeout) {
        AdLogger.info("FusionDynamicManager", "getMosaicEngine");
        if (callback == null) {
            AdLogger.error("FusionDynamicManager", "getMosaicEngine error initCallback == null");
            return;
        }

        DKMosaicEngine dkMosaicEngine;
        try {
            dkMosaicEngine = engineHolder.poll(timeout);
        } catch (InterruptedException e) {
            // An interrupted wait is treated the same as no engine arriving in time.
            dkMosaicEngine = null;
        }

        if (dkMosaicEngine != null) {
            callback.onEngineReady(dkMosaicEngine);
        } else {
            callback.onEngineGetFailed(engineFailedErrorCode);
        }
    }

    /**
     * Returns true only when an engine is already held, telling prepareEngine to fetch it right
     * away; every other path returns false after either reporting a failure or leaving the fetch
     * to the creation listener.
     */
    public boolean preWarmMosaicEngine(Context context, EngineInitCallback callback, int timeoutMs) {
        if (!AdSwitchConfig.getInstance().isMosaicEnabled()) {
            AdLogger.warn("FusionDynamicManager", "preWarmMosaicEngine failed: config closed");
            if (callback != null) {
                callback.onEngineGetFailed(configClosedErrorCode);
            }
            return false;
        }

        // A waiting engine means no second one is created; the callback is not called here because
        // prepareEngine fetches next.
        if (engineHolder.peek() != null) {
            AdLogger.debug("FusionDynamicManager", "preWarmMosaicEngine cancel: exist a warmed engine");
            return true;
        }

        // Recorded before the argument check, so getStartTime reflects this attempt even when it
        // then fails with invalidArgsErrorCode.
        startTimeMillis = System.currentTimeMillis();
        // Copied into a local so this listener measures its own creation time even if a later
        // pre-warm overwrites startTimeMillis.
        final long createStartMillis = startTimeMillis;
        AdLogger.info("FusionDynamicManager", "preWarmMosaicEngine start");
        if (context == null || callback == null) {
            if (null != callback) {
                callback.onEngineGetFailed(invalidArgsErrorCode);
            }
            return false;
        }

        AdResourceManager.getInstance().setTraceKey(SplashConfig.getTraceKey());

        DKMosaicEngine engine = new DKMosaicEngine();
        final Map<String, String> params = new HashMap<>();

        c_2.g().r(SplashConfig.isReportEnabled());
        c_2.g().t(SplashConfig.isReady());

        // Falls back to a fixed name when the configured user id is empty; PKIDM below is put with
        // a null value, not left out, when debug is off.
        params.put("PKAN", TextUtils.isEmpty(SplashConfig.getUserId())? "GDTTangramSplash-mosaic" : SplashConfig.getUserId());
        params.put("PKAT", String.valueOf(3));
        params.put("PKIDM", SplashConfig.isDebugEnabled() ? "1" : null);
        // The listener times each stage with SystemClock.elapsedRealtime for the reports, while
        // the caller's timeout is measured on the wall clock from createStartMillis.
        engine.createEngine(context, params, new OnCreateMosaicEngineListener() {

            long engineCreateStartMs;
            long soLoadStartTimeMs;

            @Override
            public void onWillCreateEngine() {
                AdLogger.info("FusionDynamicManager", "preWarmMosaicEngine - onWillCreateEngine");
                engineCreateStartMs = SystemClock.elapsedRealtime();
                SplashReporter.reportEngineCreateStart();
            }

            @Override
            public void onEngineInitialized() {
                AdLogger.info("FusionDynamicManager", "preWarmMosaicEngine - onEngineInitialized" +
                            " cost: " + (SystemClock.elapsedRealtime() - engineCreateStartMs) + "ms");
                // 1、预加载引擎初始化完成
                engineHolder.put(engine);
                SplashReporter.reportEngineInitialized(SystemClock.elapsedRealtime() - engineCreateStartMs);
                // 去取一次 Engine
                long timeCost = System.currentTimeMillis() - createStartMillis;
                // The fetch gets what is left of the budget: with timeoutMs 3000 and creation
                // taking 1200 ms, the poll gets 1800 ms. At 3200 ms the caller gets
                // timeoutErrorCode and the engine just put is not fetched here.
                if (timeCost < timeoutMs) {
                    fetchMosaicEngine(callback, (int) (timeoutMs - timeCost));
                } else {
                    callback.onEngineGetFailed(timeoutErrorCode);
                    AdLogger.error("FusionDynamicManager", "createMosaicEngine - timeout cost: " + timeCost + " ms");
                }
            }

            @Override
            public void onEngineInitializeError(int errCode) {
                AdLogger.warn("FusionDynamicManager", "preWarmMosaicEngine - onEngineInitializeError: " + errCode);
                // 创建引擎失败统计
                SplashReporter.reportEngineInitError(errCode, SystemClock.elapsedRealtime() - engineCreateStartMs);
                // Passes the engine's own code through, so the callback can receive values outside
                // the manager's 100 to 103.
                callback.onEngineGetFailed(errCode);
            }

            @Override
            public void onSoLoadStart() {
                AdLogger.info("FusionDynamicManager", "preWarmMosaicEngine - onSoLoadStart");
                soLoadStartTimeMs = SystemClock.elapsedRealtime();
                SplashReporter.reportSoLoadStart();
            }

            @Override
            public void onSoLoadSuccess(int type){
                AdLogger.info("FusionDynamicManager", "preWarmMosaicEngine - onSoLoadSuccess :" + type);
                SplashReporter.reportSoLoadResult(true, type, SystemClock.elapsedRealtime() - soLoadStartTimeMs);
            }

            @Override
            public void onSoLoadFailed(int type){
                AdLogger.info("FusionDynamicManager", "preWarmMosaicEngine - onSoLoadFailed :" + type);
                SplashReporter.reportSoLoadResult(false, type, SystemClock.elapsedRealtime() - soLoadStartTimeMs);
            }

        });
        return false;
    }

    /**
     * Wall-clock start of the latest pre-warm that got past the switch and held-engine checks; 0
     * until one has.
     */
    public long getStartTime() {
        return startTimeMillis;
    }

    public static FusionDynamicManager getInstance() {
        return INSTANCE;
    }
}
