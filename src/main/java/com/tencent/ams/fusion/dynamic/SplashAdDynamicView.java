/*
 * A FrameLayout that renders one splash ad from a script template on an engine supplied by
 * FusionDynamicManager, and relays the template's actions to a SplashAdListener and
 * SplashReporter. showSplashAd requests an engine. When it arrives, onEngineReady attaches the
 * ad's loaders, registers the two method handlers and asks the engine, on the main thread, to
 * build the view inside this layout. Script calls then reach adActionHandler (skip, click) and
 * renderHandler (render finished), while onEvent turns script failures into listener errors.
 * destroy and onEngineReady share this view's lock, so an engine delivered after destruction is
 * torn down instead of used.
 */
package com.tencent.ams.fusion.dynamic;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import app.splash.report.SplashConfig;
import app.splash.report.SplashReporter;

import com.tencent.ams.dsdk.core.DKEngine;
import com.tencent.ams.dsdk.core.mosaic.DKMosaicEngine;
import com.tencent.ams.dsdk.event.DKMethodHandler;
import com.tencent.ams.dsdk.view.video.VideoLoader;
import com.tencent.ams.fusion.service.splash.model.SplashOrder;
import com.tencent.ams.mosaic.c_2;
import com.tencent.ams.mosaic.d_2;
import com.tencent.ams.mosaic.e_2;
import com.tencent.ams.mosaic.f_2;

import util.AdJsonParams;
import util.AdLogger;
import jsengine.MosaicJsEngineHolder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class SplashAdDynamicView extends FrameLayout implements f_2 {

    public interface SplashAdListener {

        void onJSHandlerError();

        void onRenderFinish();

        void onAdSkipped(boolean isUserSkip);

        void onAdJump(int jumpType, float clickX, float clickY);

        void onError(int code);
    }

    /**
     * Supplied by the host; order is required, since without it showSplashAd does nothing and
     * createView fails with -4.
     */
    public static class SplashAdInfo {
        public SplashOrder order;// ad data
        public c_2.b_2 imageLoader;
        public VideoLoader videoLoader;
        public String tag;
    }

    private final SplashAdListener listener;
    private final SplashAdInfo adInfo;

    private DKMosaicEngine mosaicEngine;
    private e_2 mosaicView;
    /**
     * Set by the first onRenderFinish call. Before that, script failures in onEvent count as a
     * failed render (-2); after it, they count as a handler error and are reported with -5.
     */
    private boolean renderFinished;
    /**
     * Set by destroy. Guarded by this view's lock, together with engine setup in onEngineReady.
     */
    private boolean destroyed;

    public SplashAdDynamicView(@NonNull Context context, SplashAdInfo adInfo, SplashAdListener listener) {
        super(context);
        this.listener = listener;
        this.adInfo = adInfo;
    }

    @Override
    public void onEvent(d_2 event) {
        // Only the four failure names below are acted on; every other event is ignored.
        if (event == null || listener == null) {
            return;
        }
        switch (event.a()) {
            case "onJsEngineInitFailed":
            case "onJsEvaluateFailed":
            case "onCallJsFunctionFailed":
            case "onInjectPropFailed": {
                if (renderFinished) {
                    listener.onJSHandlerError();
                    SplashReporter.reportJsError(adInfo.order, -5);
                } else {
                    listener.onError(-2);
                }
                break;
            }
            default: {
                break;
            }
        }
    }

    /**
     * Without an ad this returns with no listener call; otherwise the outcome arrives later
     * through the listener.
     */
    public void showSplashAd(int timeout) {
        if ((adInfo == null) || (adInfo.order == null)) {
            AdLogger.warn("SplashAdDynamicView", "showSplashAd fail: no ad");
            return;
        }
        requestEngine(timeout);
    }

    /**
     * The flag is set under the lock, so onEngineReady either sees it and destroys the new engine
     * itself, or has already stored it in mosaicEngine for the posted teardown below. Teardown
     * runs on the main looper, like view creation.
     */
    public void destroy() {
        synchronized (this) {
            destroyed = true;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Null when no engine was accepted; the handlers are unregistered after onDestroy.
                if (mosaicEngine != null) {
                    mosaicEngine.onDestroy();
                    mosaicEngine.unregisterMethodHandler(adActionHandler);
                    mosaicEngine.unregisterMethodHandler(renderHandler);
                }
                // mosaicView is only set once a view was created, so this step is skipped if
                // creation never got that far.
                if (mosaicView != null) {
                    mosaicView.c(SplashAdDynamicView.this);
                }
            }
        });
    }

    /**
     * onEngineReady may be called synchronously from prepareEngine or later from the
     * engine-creation listener, so work touching the listener or views is posted to the main
     * looper.
     */
    private void requestEngine(int timeout) {
        FusionDynamicManager.getInstance().prepareEngine(getContext(),
                new FusionDynamicManager.EngineInitCallback() {
                    @Override
                    public void onEngineReady(DKMosaicEngine engine) {
                        if (engine == null) {
                            AdLogger.error("SplashAdDynamicView", "onInitSuccess but engine is null");
                            return;
                        }
                        synchronized (SplashAdDynamicView.this) {
                            if (destroyed) {
                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        engine.onDestroy();
                                    }
                                });
                                return;
                            }
                            // Loaders and handlers are set before createViewWithListener, so they
                            // are in place before view creation starts.
                            if (adInfo != null) {
                                engine.setImageLoader(adInfo.imageLoader);
                                engine.setVideoLoader(adInfo.videoLoader);
                            }
                            engine.registerMethodHandler(adActionHandler);
                            engine.registerMethodHandler(renderHandler);
                            createViewWithListener(engine);
                            // Assigned last and inside the lock, so destroy's posted teardown
                            // finds it whenever setup was not skipped.
                            mosaicEngine = engine;
                        }
                    }

                    @Override
                    public void onEngineGetFailed(int code) {
                        AdLogger.warn("SplashAdDynamicView", "createDynamicView fail: onEngineGetFailed（" + code + ")");
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                if (listener != null) {
                                    listener.onError(code);
                                }
                            }
                        });
                    }
                }, timeout);
    }

    private void createViewWithListener(DKMosaicEngine engine) {
        createView(engine, new DKEngine.OnViewCreateListener() {

            // Set in onViewCreateStart and used as the base for the elapsed times in the failure
            // and initialized reports.
            long startTimeMillis;

            // Walks from the engine to its JS engine holder and then to the event center; a null
            // at either step yields null.
            private e_2 resolveMosaicView(DKMosaicEngine engine) {
                if (engine == null) return null;
                MosaicJsEngineHolder jsEngine = engine.getJsEngine();
                if (jsEngine == null) return null;
                return jsEngine.getEventCenter();
            }

            @Override
            public void onViewCreateStart() {
                startTimeMillis = SystemClock.elapsedRealtime();
                SplashReporter.reportViewCreateStart(adInfo != null ? adInfo.order : null);
            }

            @Override
            public void onViewCreate(View view, int code) {
                AdLogger.info("SplashAdDynamicView", "[MOSAIC] onViewCreate view: " + view + ", code:" + code);
                // When a view was created, mosaicView is resolved and given this view through a();
                // destroy later calls c() on the same object.
                if (view != null) {
                    mosaicView = resolveMosaicView(engine);
                    if (mosaicView != null) {
                        mosaicView.a(SplashAdDynamicView.this);
                    }
                } else {
                    // A null view counts as failed creation: it is reported with the elapsed time,
                    // and the listener gets -3 on the main thread.
                    SplashReporter.reportViewCreateFailed(adInfo != null ? adInfo.order : null, code, SystemClock.elapsedRealtime() - startTimeMillis);
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onError(-3);
                            }
                        }
                    });
                }
            }

            @Override
            public boolean onInterceptViewCreate(View view, int code, Runnable runnable) {
                return false;
            }

            @Override
            public void onViewLoadComplete() {
                AdLogger.info("SplashAdDynamicView", "[MOSAIC] onViewLoadComplete");
            }

            @Override
            public void onViewInitializeError(int errorCode) {
                AdLogger.warn("SplashAdDynamicView", "[MOSAIC] onViewInitializeError: " + errorCode);
                // Also called directly from createView with -4 when the order is missing.
                SplashReporter.reportViewCreateFailed(adInfo != null ? adInfo.order : null, errorCode, SystemClock.elapsedRealtime() - startTimeMillis);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onError(errorCode);
                        }
                    }
                });
            }

            @Override
            public void onViewInitialized() {
                AdLogger.info("SplashAdDynamicView", "[MOSAIC] onViewInitialized");
                SplashReporter.reportViewInitialized(adInfo != null ? adInfo.order : null, SystemClock.elapsedRealtime() - startTimeMillis);
            }
        });
    }

    /**
     * An empty template id falls back to the session id, and empty ad info falls back to the app
     * id. The engine call is posted to the main looper because it builds views in this container.
     */
    private void createView(@NonNull DKMosaicEngine engine, DKEngine.OnViewCreateListener onViewCreateListener) {
        SplashOrder splashOrder = adInfo != null ? adInfo.order : null;
        if (splashOrder == null) {
            onViewCreateListener.onViewInitializeError(-4);
            return;
        }
        DKEngine.CreateViewInfo viewInfo = new DKEngine.CreateViewInfo();
        viewInfo.context = getContext();
        viewInfo.container = SplashAdDynamicView.this;
        Map<String, String> params = new HashMap<>();
        params.put("PKAN", "GDTTangramSplash-mosaic");
        params.put("PKAT", "3");
        params.put("PKTID", TextUtils.isEmpty(splashOrder.getTemplateId()) ?
                SplashConfig.getSessionId() : splashOrder.getTemplateId());
        params.put("PKDV", splashOrder.getModuleVersion());
        params.put("PKAI", TextUtils.isEmpty(splashOrder.getAdInfo()) ? SplashConfig.getAppId() : splashOrder.getAdInfo());
        params.put("PKJFP", SplashConfig.getPackageName());
        params.put("PKTAP", SplashConfig.getChannel());
        viewInfo.params = params;
        viewInfo.onViewCreateListener = onViewCreateListener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                engine.createView(viewInfo);
                AdLogger.info("SplashAdDynamicView", "[MOSAIC] mosaicEngine.createView");
            }
        });
    }

    /**
     * Module "SplashAd" handles skipAd and clickAd. invoke returns true only for skipAd; every
     * other path, handled or not, returns false.
     */
    private final DKMethodHandler adActionHandler = new DKMethodHandler() {

        @Override
        public String getModuleId() {
            return "SplashAd";
        }

        @Override
        public boolean invoke(DKEngine dkEngine, String targetFunc, JSONObject jsonObject, Callback callback) throws Exception {
            if (TextUtils.isEmpty(targetFunc)) {
                return false;
            }
            AdLogger.info("SplashAdDynamicView", "js invoke: " + targetFunc);
            boolean handled = true;
            switch (targetFunc) {
                // skipAd returns before the shared tail, so its callback never gets onResult; a
                // null payload skips both the listener and the report.
                case "skipAd":
                    if (jsonObject != null) {
                        boolean isUserSkip = AdJsonParams.getBoolean(jsonObject, "isUserSkip");
                        if (listener != null) {
                            listener.onAdSkipped(isUserSkip);
                        }
                        SplashReporter.reportSkip(adInfo != null ? adInfo.order : null, isUserSkip);
                    }
                    return true;
                // reportDp3 is recognised but not acted on: neither a failure nor a result is
                // sent.
                case "reportDp3":
                    handled = false;
                    break;
                case "clickAd":
                    if (jsonObject != null) {
                        // A missing gestureType defaults to 1; downX and downY are read with
                        // getInt, default to 0, and are widened to float.
                        int jumpType = AdJsonParams.getInt(jsonObject, "gestureType", 1);
                        float clickX = AdJsonParams.getInt(jsonObject, "downX", 0);
                        float clickY = AdJsonParams.getInt(jsonObject, "downY", 0);
                        if (listener != null) {
                            listener.onAdJump(jumpType, clickX, clickY);
                        }
                        SplashReporter.reportClick(adInfo != null ? adInfo.order : null, jumpType);
                    }  else {
                        if (null != callback) {
                            callback.onFailure(-1, "invalid params");
                        }
                        handled = false;
                    }
                    break;
                default:
                    handled = false;
                    if (null != callback) {
                        callback.onFailure(-2, "unknown method: " + targetFunc);
                    }
            }
            // Only a clickAd call with a payload reaches this point as handled; the failing paths
            // have already called onFailure.
            if (handled && null != callback) {
                callback.onResult(null);
            }
            return false;
        }
    };

    /**
     * Module "AdCommon" accepts only onRenderFinish; any other name fails with -2.
     */
    private final DKMethodHandler renderHandler = new DKMethodHandler() {

        @Override
        public String getModuleId() {
            return "AdCommon";
        }

        @Override
        public boolean invoke(DKEngine dkEngine, String targetFunc, JSONObject jsonObject, Callback callback) throws Exception {
            if (TextUtils.isEmpty(targetFunc)) {
                return false;
            }
            AdLogger.info("SplashAdDynamicView", "js invoke: " + targetFunc);
            boolean handled = true;
            switch (targetFunc) {
                case "onRenderFinish":
                    // only the first render-finish event is reported
                    if (!renderFinished) {
                        // Set even when the payload is null, so a later valid onRenderFinish is
                        // neither forwarded nor reported; repeated calls skip the block but still
                        // count as handled and get onResult(null).
                        renderFinished = true;
                        if (jsonObject != null) {
                            // cost defaults to 0 when absent and goes only to the report.
                            int cost = AdJsonParams.getInt(jsonObject, "cost", 0);
                            if (listener != null) {
                                listener.onRenderFinish();
                            }
                            SplashReporter.reportRenderFinish(adInfo != null ? adInfo.order : null, cost);
                        } else {
                            if (null != callback) {
                                callback.onFailure(-1, "invalid params");
                            }
                            handled = false;
                        }
                    }
                    break;
                default:
                    handled = false;
                    if (null != callback) {
                        callback.onFailure(-2, "unknown method: " + targetFunc);
                    }
            }
            if (handled && null != callback) {
                callback.onResult(null);
            }
            // As in adActionHandler, false is returned whether or not the call was handled.
            return false;
        }
    };
}
