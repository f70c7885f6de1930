/*
 * Serves as the single shared entry point that an app calls to initialise the SDK, query cloud
 * services and run network diagnostics. Initialisation reads the access key and channel ID from
 * the config Bundle or the manifest meta-data. It refuses to continue unless data reporting is
 * enabled, then hands the work to an HmcpRequest and reports back once a device ID arrives. Most
 * later calls lazily create or reuse that HmcpRequest, reset its HTTP status, and wrap the
 * caller's listener so a null listener is tolerated. Metadata pushed in through the
 * request-listener callback is cached here and read back through getters that check a fixed token.
 * Analytics events go out through CountlyUtil along every path, including failures.
 */
package com.privilin.hmcp;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.LocaleList;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import resources.ResourceKeys;

import com.alibaba.fastjson.JSON;
import com.privilin.hmcp.beans.CheckCloudServiceResult;
import com.privilin.hmcp.beans.GameArchitectureType;
import com.privilin.hmcp.beans.GamePlatformType;
import com.privilin.hmcp.beans.IntroImageInfo;
import com.privilin.hmcp.beans.NetTestData;
import com.privilin.hmcp.beans.PlayStreamPayloadData;
import com.privilin.hmcp.beans.RecommendInfo;
import com.privilin.hmcp.beans.ReportInitFailed;
import com.privilin.hmcp.beans.ReportTranceRoute;
import com.privilin.hmcp.beans.ResolutionInfo;
import com.privilin.hmcp.beans.TipsInfo;
import com.privilin.hmcp.beans.UserInfo;
import com.privilin.hmcp.beans.UserInfo2;
import com.privilin.hmcp.business.HmcpRequest;
import com.privilin.hmcp.business.HmcpRequestManager;
import com.privilin.hmcp.business.ResourceManager;
import com.privilin.hmcp.countly.CountlyUtil;
import com.privilin.hmcp.enums.StreamType;
import com.privilin.hmcp.language.AbsLanguageManager;
import com.privilin.hmcp.listeners.OnGameIsAliveListener;
import com.privilin.hmcp.listeners.OnGetPublicIPV4Listener;
import com.privilin.hmcp.listeners.OnGetResolutionsCallBackListener;
import com.privilin.hmcp.listeners.OnIdcQueryCallBackListener;
import com.privilin.hmcp.listeners.OnInitCallBackListener;
import com.privilin.hmcp.listeners.OnNetPingListener;
import com.privilin.hmcp.listeners.OnSaveGameCallBackListener;
import com.privilin.hmcp.listeners.OnSpeedTestCallBackListener;
import com.privilin.hmcp.listeners.OnTraceRouteListener;
import com.privilin.hmcp.utils.ConfigUtil;
import com.privilin.hmcp.utils.CryptoUtils;
import com.privilin.hmcp.utils.DataUtils;
import com.privilin.hmcp.utils.FileDownloadUtil;
import com.privilin.hmcp.utils.FileUtil;
import com.privilin.hmcp.utils.HmNetWorkManager;
import com.privilin.hmcp.utils.JsonUtil;
import com.privilin.hmcp.utils.LogUtils;
import com.privilin.hmcp.utils.NetworkUtil;
import com.privilin.hmcp.utils.StringUtils;
import com.privilin.hmcp.widgets.HmcpVideoView;
import com.netcheck.LDNetDiagnoService.LDNetDiagnoListener;
import com.netcheck.LDNetDiagnoService.LDNetDiagnoService;
import com.netcheck.LDNetDiagnoService.NetPingTask;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.InputStream;
import java.net.URLEncoder;
import java.security.cert.Certificate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

import render.SurfaceTypeHelper;

/**
 * Implements the request manager's listener, but only onReceiveMetaInfos does any work; the other
 * callbacks are empty. The public static flags and URLs below are process-wide, so every caller of
 * getInstance sees the same values.
 */
public class HmcpManager implements HmcpRequestManager.OnHmcpSaasRequestListener {
    /**
     * Accepted render types for setVideoViewType; setVideoViewType ignores any value outside the
     * range 1..2.
     */
    public static final int RENDER_SURFACE_VIEW = 1;
    public static final int RENDER_TEXTURE_VIEW = 2;
    /**
     * Return codes of updateDataReportStatus and getDataReportStatus; UNKNOWN is returned only
     * when the context is null.
     */
    public static final int DATA_REPORT_UNKNOWN = -1;
    public static final int DATA_REPORT_DISABLE = 0;
    public static final int DATA_REPORT_ENABLE = 1;
    /**
     * Service endpoints and certificate, filled by setServiceUrl only while INIT_SUCCESS is false
     * and read back through the getters near the end of the class.
     */
    private static String HMCP_SAAS_AUTH_URL = "";
    private static String ACCESS_URL = "";
    private static String COUNTLY_KEY = "";
    private static String COUNTLY_URL = "";
    private static Certificate CERTIFICATE;
    /**
     * Keys used to read the init config Bundle, the manifest meta-data and the service-URL Bundle.
     */
    public static String CHANNEL_ID = "HMCP_CHANNEL_ID";
    public static String ACCESS_KEY_ID = "HMCP_ACCESS_KEY_ID";
    public static String GAME_BID = "GAME_BID";
    public static String BUNDLE_HMCP_SAAS_AUTH_URL = "HMCP_SAAS_AUTH_URL";
    public static String BUNDLE_CERTIFICATE = "BUNDLE_CERTIFICATE";
    public static String BUNDLE_ACCESS_URL = "ACCESS_URL";
    public static String BUNDLE_COUNTLY_KEY = "COUNTLY_KEY";
    public static String BUNDLE_COUNTLY_URL = "COUNTLY_URL";
    private static HmcpManager mHmcpManager = null;
    /**
     * SDK初始化结果
     */
    public static boolean INIT_SUCCESS = false;
    /**
     * Set to true just before a speed-test request is sent and back to false in that request's
     * onComplete callback.
     */
    public static boolean IsSpeedTesting = false;
    public static int count = 0;
    /**
     * Stores the flag passed to the four-argument init; nothing else in this class reads it.
     */
    public boolean isJson;
    private String Tag = "HmcpManager";
    private Context mAppContext;
    private HmcpRequest mHmcpRequestManager;
    private RecommendInfo mRecommendInfo;
    private NetPingTask ping;
    private LDNetDiagnoService netDiagnoService;
    private Map<String, List<ResolutionInfo>> mResolutionMap;
    private List<ResolutionInfo> mResolutionList;
    private FileDownloadUtil mAdvertFileDownload;
    private HashMap<String, String> mTips;
    private List<TipsInfo> mTipsInfos;
    private List<IntroImageInfo> mIntroImageInfos;
    private HmcpVideoView mVideoView;
    public List<String> surfaceTypeList;
    private String streamType;
    private boolean isInitializing = false;
    /**
     * Defaults to TEXTURE_VIEW until setVideoViewType or setSurfaceViewList changes it.
     */
    private AtomicInteger renderType = new AtomicInteger(RENDER_TEXTURE_VIEW);//解决多线程读写，多线程读写不加锁，保证系列化操作是安全的
    /**
     * Stays false until getDataReportStatus loads it from preferences or updateDataReportStatus
     * sets it. Every archive call checks this value, so those calls fail before either method has
     * run.
     */
    private volatile boolean isDataReportEnabled = false;//数据上报开关 多线程读写加上volatile 保证读取最新内存数据，避免读取缓存数据
    /**
     * Makes getDataReportStatus read preferences only on its first call with a non-null context;
     * after that the in-memory flag is used.
     */
    private volatile boolean isReadDataReportFromSp = false;//是否从SP中读取数据上报内容
    /**
     * Listeners told by updateDataReportStatus about changes. It is a plain ArrayList, so adding
     * the same listener twice means it is notified twice.
     */
    private final ArrayList<OnUpdateDataReportStatusListener> mOnUpdateDataReportStatusListenerList = new ArrayList<>();
    /**
     * Holds init's callback until the device-ID request finishes. It is nulled after firing so
     * that success or fail is delivered at most once.
     */
    private OnInitCallBackListener mCallbackListener;
    private GameArchitectureType mGameArchitectureType = GameArchitectureType.ARM;//默认ARM 运行
    /**
     * Anonymous instance with an empty body; init(Bundle, ...) uses it to apply the configured or
     * system language.
     */
    private final AbsLanguageManager mLanguageManager = new AbsLanguageManager() {
    };

    private HmcpManager() {
    }

    /**
     * Lazily creates the shared instance on first call; every later call returns that same object.
     */
    public static HmcpManager getInstance() {
        if (mHmcpManager == null) {
            mHmcpManager = new HmcpManager();
        }
        return mHmcpManager;
    }

    /**
     * Drops only the cached request manager; the singleton itself and its cached metadata remain.
     */
    public static void release() {
        if (mHmcpManager != null) {
            mHmcpManager.mHmcpRequestManager = null;
        }
    }

    public static boolean isSpeedTesting() {
        return IsSpeedTesting;
    }

    /**
     * Logs the event and forwards it unchanged to CountlyUtil.recordEvent.
     */
    private void addEvent(String eventId, String data) {
        LogUtils.d(Tag, "addEvent eventId:" + eventId + ",data:" + data);
        CountlyUtil.recordEvent(eventId, data);
    }

    /**
     * An empty or null ID is ignored, so an existing CountlyUtil.mTransid is never cleared here.
     */
    private void setTransId(String transId) {
        LogUtils.d(Tag, "setClientTransId transId:" + transId);
        if (!TextUtils.isEmpty(transId)) {
            CountlyUtil.mTransid = transId;
        }
    }

    /**
     * Validates the context, connectivity, access key and channel ID in that order. The first
     * failure invokes callback.fail, records event 12066 and returns false. It returns true only
     * when all four checks pass.
     */
    private boolean checkInitParams(Context context, OnInitCallBackListener callback) {
        String mAccessKeyID = "";
        String mChannelId = "";
        String eventData;
        if (context == null) {

            LogUtils.e(Tag, "context cannot be null!");
            if (callback != null) {
                callback.fail("context cannot be null!");
            }

            eventData = JsonUtil.toJsonString(new ReportInitFailed("100104003", "context is null", DATA_REPORT_DISABLE, "", 0, CountlyUtil.mAccessKey, CountlyUtil.mChannelId));
            CountlyUtil.recordEvent("12066", eventData);
            return false;
        }

        // Needs the context, so this check runs only after the null check above.
        if (!NetworkUtil.isNetworkConnected(context)) {

            LogUtils.e(Tag, "Network unavailable!");
            if (callback != null) {
                callback.fail("Network unavailable");
            }

            eventData = JsonUtil.toJsonString(new ReportInitFailed("100104003", "Network unavailable", DATA_REPORT_DISABLE, "", 0, CountlyUtil.mAccessKey, CountlyUtil.mChannelId));
            CountlyUtil.recordEvent("12066", eventData);
            return false;
        }

        // Keys already loaded from the init Bundle take priority; both must be non-empty,
        // otherwise both are re-read from manifest meta-data.
        if (!TextUtils.isEmpty(CountlyUtil.mAccessKey) && !TextUtils.isEmpty(CountlyUtil.mChannelId)) {
            mAccessKeyID = CountlyUtil.mAccessKey;
            mChannelId = CountlyUtil.mChannelId;
        } else {
            String pkgName = context.getPackageName();
            PackageManager pm = context.getPackageManager();
            ApplicationInfo appInfo;
            try {
                // If the app declares no meta-data, the Bundle lookup throws. The exception is
                // caught, both IDs stay empty, and the access-key check below fails.
                appInfo = pm.getApplicationInfo(pkgName, PackageManager.GET_META_DATA);
                Bundle bundle = appInfo.metaData;
                mAccessKeyID = bundle.getString(ACCESS_KEY_ID);
                mChannelId = bundle.getString(CHANNEL_ID);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // A missing access key is reported with an empty key field, but the channel ID is still
        // included.
        if (mAccessKeyID == null || mAccessKeyID.isEmpty()) {

            eventData = JsonUtil.toJsonString(new ReportInitFailed("100104003", "Must specify Access Key ID", DATA_REPORT_DISABLE, "", 0, "", mChannelId));
            CountlyUtil.recordEvent("12066", eventData);
            isInitializing = false;
            INIT_SUCCESS = false;
            if (callback != null) {
                callback.fail("mAccessKeyId cannot be null!");
            }
            LogUtils.e(Tag, "mAccessKeyId cannot be null!");
            return false;
        }

        // Reached only with a valid access key. This failure report leaves both ID fields empty.
        if (mChannelId == null || mChannelId.isEmpty()) {

            eventData = JsonUtil.toJsonString(new ReportInitFailed("100104003", "Must specify Channel Key ID", DATA_REPORT_DISABLE, "", 0, "", ""));
            CountlyUtil.recordEvent("12066", eventData);
            isInitializing = false;
            INIT_SUCCESS = false;
            if (callback != null) {
                callback.fail("mChannelId cannot be null!");
            }
            LogUtils.e(Tag, "mChannelId cannot be null!");
            return false;
        }

        return true;
    }

    @Override
    public void onResponse(int requestCode, String response) {
    }

    @Override
    public void onGetCloudServiceSuccess(String hmReqId, boolean isOK, String headerTranceId, int recommendType) {
    }

    @Override
    public void setGamePlatformType(GamePlatformType type) {
    }

    @Override
    public void waitStreamUrl(String msgContent) {
    }

    @Override
    public void playPreparation(int errorCode, PlayStreamPayloadData playStreamPayloadData) {
    }

    /**
     * Caches the tips, tips list, resolution map and intro images for the token-checked getters. A
     * call with any other token is ignored, so the cached values stay as they were.
     */
    @Override
    public void onReceiveMetaInfos(int token, HashMap<String, String> tips, List<TipsInfo> tipsInfoList, Map<String, List<ResolutionInfo>> resolutionMap, List<IntroImageInfo> introImageInfoList) {
        if (token != -16711936) {
            return;
        }

        this.mTips = tips;
        this.mTipsInfos = tipsInfoList;
        this.mResolutionMap = resolutionMap;
        this.mIntroImageInfos = introImageInfoList;

    }

    @Override
    public void onReceiveDistance(long distance) {
    }

    @Override
    public void handleMessage(String msg) {
    }

    @Override
    public void showRetryPrompt(String msg, String errorCode, String instanceId) {
    }

    /**
     * Creates the request manager only when none exists and init has already stored an application
     * context. Otherwise the field stays null, and callers that check it do nothing.
     */
    private void initRequestManager() {
        if (mHmcpRequestManager == null) {
            if (mAppContext != null) {
                LogUtils.e(Tag, "==initRequestManager======== ");
                mHmcpRequestManager = new HmcpRequest(mAppContext);
            }
        }
    }

    /**
     * Starts a ping only if no earlier ping task is still running. While one runs, the call is
     * silently dropped and this listener is never invoked.
     */
    public void doNetPing(final String strUrl, int count, int timeout, final OnNetPingListener listener) {
        if (ping == null || !ping.isRunning()) {
            ping = new NetPingTask(new NetPingTask.PingCallback() {
                @Override
                public void OnNetPingFinished(String result) {
                    if (listener != null) {
                        listener.netFinished(result);
                    }
                    // Every finished ping result is recorded as event 14021, even when no listener
                    // was given.
                    CountlyUtil.recordEvent("14021", result);
                }
            }, count, timeout, strUrl);

            // NetPingTask is started with execute(), the method an AsyncTask uses, so the callback
            // runs once the ping completes.
            ping.execute();
        }
    }

    /**
     * Cancels with interruption and drops the task, so the next doNetPing always starts a new one.
     */
    public void stopNetPing() {
        if (ping != null) {
            ping.cancel(true);
            ping = null;
        }
    }

    /**
     * Runs a trace route to the host part of strUrl and reports the hop list to the listener. It
     * also records the log as event 10051. A call made while a previous trace is still running
     * returns without doing anything.
     */
    public void doTraceRoute(Context context, String strUrl, final int traceTime, final OnTraceRouteListener listener) {
        if (netDiagnoService != null && netDiagnoService.isRunning()) {
            return;
        }

        String str_url = strUrl;
        if (strUrl.contains("//")) {
            str_url = strUrl.substring(strUrl.indexOf("//") + 2);
        }
        if (str_url.contains(":")) {
            str_url = str_url.substring(0, str_url.lastIndexOf(":"));
        } else if (str_url.contains("/")) {
            str_url = str_url.substring(0, str_url.indexOf("/"));
        }

        final String instanceUrl = str_url;
        // The constructor arguments after the context are fixed labels, except instanceUrl, the
        // extracted host that the trace targets.
        netDiagnoService = new LDNetDiagnoService(context, "hmsdk", "1.0", "privilin", "deviceID(option)", instanceUrl, "carriname", "ISOCountyCode", "MobilCountryCode", "MobileNetCode",
                new LDNetDiagnoListener() {

                    @Override
                    public void OnNetDiagnoUpdated(String log) {
                    }

                    // The listener gets the raw hop list. The report prefixes the cleaned log with
                    // the host and URL-encodes the host for the separate field.
                    @Override
                    public void OnNetDiagnoFinished(String log, List traceRouteList) {
                        if (listener != null) {
                            listener.netFinished(traceRouteList);
                        }
                        String traceRouteInfo = StringUtils.replaceSpecialStr(log);
                        traceRouteInfo = instanceUrl + ":" + traceRouteInfo;
                        String data = JsonUtil.toJsonString(new ReportTranceRoute(URLEncoder.encode(instanceUrl), traceRouteInfo));
                        CountlyUtil.recordEvent("10051", data);
                    }
                }
        );
        //開啟JNIC探測方式
        netDiagnoService.setIfUseJNICTrace(true);
        // Trace times and the JNI trace mode must be set before execute() starts the diagnosis.
        netDiagnoService.setTraceTimes(traceTime);
        netDiagnoService.execute();
    }

    /**
     * Stops the running diagnosis and drops it, so doTraceRoute can start a new one immediately.
     */
    public void stopTraceRoute() {
        if (netDiagnoService != null) {
            netDiagnoService.stopNetDialogsis();
            netDiagnoService = null;
        }
    }

    /**
     * 停止优化测速
     */
    public void stopSpeedTesting() {
        //上报stop操作
        JSONObject data = new JSONObject();
        // The stop event is recorded even when no request manager exists and there is no test to
        // stop.
        try {
            //status=stop,stopByApp=1,表示App调stopSpeedTesting接口停止测速
            data.put("status", "stop");
            data.put("stopByApp", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        CountlyUtil.recordEvent("13704", data.toString());
        if (mHmcpRequestManager != null) {
            mHmcpRequestManager.stopSpeedTesting();
        }
    }

    /**
     * 释放当前实例
     */
    public void releaseRequestManager() {
        // Releases HmcpRequest's static state first, then clears this instance's net-test data and
        // drops the reference. The next request method rebuilds it through initRequestManager.
        HmcpRequest.release();
        if (mHmcpRequestManager != null) {
            mHmcpRequestManager.clearNetText();
            mHmcpRequestManager = null;
        }
    }

    /**
     * 添加数据上报监听
     *
     * @param listener
     */
    public void addOnUpdateDataReportStatusListener(OnUpdateDataReportStatusListener listener) {
        // Null listeners are skipped. The log line prints the list size after the call.
        if (listener != null) {
            mOnUpdateDataReportStatusListenerList.add(listener);
        }
        LogUtils.d(Tag, "addOnUpdateDataReportStatusListener " + mOnUpdateDataReportStatusListenerList.size());
    }

    /**
     * 移除数据上报监听
     *
     * @param listener
     */
    public void removeOnUpdateDataReportStatusListener(OnUpdateDataReportStatusListener listener) {
        // ArrayList.remove drops only the first matching entry, so a listener added twice must be
        // removed twice.
        if (listener != null) {
            mOnUpdateDataReportStatusListenerList.remove(listener);
        }
        LogUtils.d(Tag, "removeOnUpdateDataReportStatusListener " + mOnUpdateDataReportStatusListenerList.size());
    }

    /**
     * 更新数据上报状态
     *
     * @return 数据上报状态
     */
    public int updateDataReportStatus(final Context context, boolean isEnable) {
        // Persists the choice, mirrors it in memory, reconfigures CountlyUtil storage and
        // reporting, then notifies listeners. It returns ENABLE or DISABLE to match isEnable, or
        // UNKNOWN for a null context without changing anything.
        if (context == null) {
            LogUtils.e(Tag, "updateDataReportIsEnable context == null ,return false");
            return DATA_REPORT_UNKNOWN;
        }
        LogUtils.d(Tag, "updateDataReportIsEnable isEnable = " + isEnable);
        // Writes to preferences before the in-memory flag changes, so a first later
        // getDataReportStatus reads the same value.
        DataUtils.getSharedInstance(context).updateDataReportEnable(isEnable);
        isDataReportEnabled = isEnable;
        //重新设置数据上报存储路径
        CountlyUtil.setDiskPolicy(context);
        //根据返回更新countly数据上报
        CountlyUtil.updateDataReportEnable(isEnable);
        //关闭开关后 SDK需要重新初始化
        if (!isEnable) {
            // Disabling clears INIT_SUCCESS, so getResolutionInfos fails until init succeeds
            // again, and init itself fails until reporting is turned back on.
            INIT_SUCCESS = false;
        }
        //通知数据上报状态改变
        for (OnUpdateDataReportStatusListener listener : mOnUpdateDataReportStatusListenerList) {
            // The boolean each listener returns is ignored.
            listener.updateDataReportEnable(isEnable);
        }
        return isEnable ? DATA_REPORT_ENABLE : DATA_REPORT_DISABLE;
    }

    /**
     * Returns the cached flag as ENABLE or DISABLE. Only the first call with a non-null context
     * loads it from preferences.
     */
    public int getDataReportStatus(Context context) {
        if (context == null) {
            LogUtils.e(Tag, "isDataReportEnabled context == null ,return false");
            return DATA_REPORT_UNKNOWN;
        }

        if (!isReadDataReportFromSp) {
            isDataReportEnabled = DataUtils.getSharedInstance(context.getApplicationContext()).readDataReportIsEnabled();
            isReadDataReportFromSp = true;
        }
        LogUtils.d(Tag, "isDataReportEnabled isDataReportEnabled = " + isDataReportEnabled);
        return isDataReportEnabled ? DATA_REPORT_ENABLE : DATA_REPORT_DISABLE;
    }

    /**
     * Failure text given to archive listeners when data reporting is off.
     */
    private String getDataReportDisableMsg() {
        return ResourceManager.getString(ResourceKeys.DATA_REPORT_DISABLED);
    }

    /**
     * Delegates with an empty game bid.
     */
    @Deprecated
    public void gameArchived(String orderId, UserInfo userInfo, OnSaveGameCallBackListener listener) {
        this.gameArchived(orderId, userInfo, "", listener);
    }

    /**
     * Same flow as the five-argument version, but without a default archive key. The data-report
     * flag is checked first, and a null listener only causes a log line.
     */
    @Deprecated
    public void gameArchived(String orderId, UserInfo userInfo, String gameBid, OnSaveGameCallBackListener listener) {
        // Runs before the consent check, so the manager can exist even when the request is
        // refused.
        initRequestManager();
        if (!isDataReportEnabled) {
            if (listener != null) {
                String errorStr = getDataReportDisableMsg();
                listener.fail(errorStr);
            } else {
                LogUtils.e(Tag, "gameArchived DataReport is disable and listener is null");
            }
            return;
        }
        // If no request manager could be created, the call ends here and the listener never hears
        // back.
        if (mHmcpRequestManager != null) {
            mHmcpRequestManager.resetHttpStatus();
            mHmcpRequestManager.gameArchived(orderId, userInfo, gameBid, new OnSaveGameCallBackListener() {
                @Override
                public void success(boolean isOk) {
                    if (listener != null) {
                        listener.success(isOk);
                    }
                }

                @Override
                public void fail(String msg) {
                    if (listener != null) {
                        listener.fail(msg);
                    }
                }
            });
        }
    }

    /**
     * Asks the request manager to archive the game session and passes its result to the listener.
     * It is refused when data reporting is off, and it does nothing if there is no application
     * context yet.
     */
    public void gameArchived(String orderId, UserInfo userInfo, String gameBid, String defaultArchiveKey, OnSaveGameCallBackListener listener) {
        initRequestManager();
        if (!isDataReportEnabled) {
            if (listener != null) {
                String errorStr = getDataReportDisableMsg();
                listener.fail(errorStr);
            } else {
                LogUtils.e(Tag, "gameArchived DataReport is disable and listener is null");
            }
            return;
        }
        if (mHmcpRequestManager != null) {
            mHmcpRequestManager.resetHttpStatus();
            mHmcpRequestManager.gameArchived(orderId, userInfo, gameBid, defaultArchiveKey, new OnSaveGameCallBackListener() {
                @Override
                public void success(boolean isOk) {
                    if (listener != null) {
                        listener.success(isOk);
                    }
                }

                @Override
                public void fail(String msg) {
                    if (listener != null) {
                        listener.fail(msg);
                    }
                }
            });
        }
    }

    /**
     * Delegates with an empty game bid.
     */
    @Deprecated
    public void getGameArchiveStatus(String orderId, UserInfo userInfo, OnSaveGameCallBackListener listener) {
        this.getGameArchiveStatus(orderId, userInfo, "", listener);
    }

    /**
     * Same consent and manager checks as gameArchived, but queries the archive status instead of
     * saving.
     */
    @Deprecated
    public void getGameArchiveStatus(String orderId, UserInfo userInfo, String gameBid, OnSaveGameCallBackListener listener) {
        initRequestManager();
        if (!isDataReportEnabled) {
            if (listener != null) {
                String errorStr = getDataReportDisableMsg();
                listener.fail(errorStr);
            } else {
                LogUtils.e(Tag, "gameArchived DataReport is disable and listener is null");
            }
            return;
        }
        if (mHmcpRequestManager != null) {
            mHmcpRequestManager.resetHttpStatus();
            mHmcpRequestManager.getGameArchiveStatus(orderId, userInfo, gameBid, new OnSaveGameCallBackListener() {
                @Override
                public void success(boolean isOk) {
                    if (listener != null) {
                        listener.success(isOk);
                    }
                }

                @Override
                public void fail(String msg) {
                    if (listener != null) {
                        listener.fail(msg);
                    }
                }
            });
        }
    }

    /**
     * Status query that also passes a default archive key; the guards are identical to the other
     * archive calls.
     */
    public void getGameArchiveStatus(String orderId, UserInfo userInfo, String gameBid, String defaultArchiveKey, OnSaveGameCallBackListener listener) {
        initRequestManager();
        if (!isDataReportEnabled) {
            if (listener != null) {
                String errorStr = getDataReportDisableMsg();
                listener.fail(errorStr);
            } else {
                LogUtils.e(Tag, "gameArchived DataReport is disable and listener is null");
            }
            return;
        }
        if (mHmcpRequestManager != null) {
            mHmcpRequestManager.resetHttpStatus();
            mHmcpRequestManager.getGameArchiveStatus(orderId, userInfo, gameBid, defaultArchiveKey, new OnSaveGameCallBackListener() {
                @Override
                public void success(boolean isOk) {
                    if (listener != null) {
                        listener.success(isOk);
                    }
                }

                @Override
                public void fail(String msg) {
                    if (listener != null) {
                        listener.fail(msg);
                    }
                }
            });
        }
    }

    /**
     * Combines the request manager's net-test records with the view's records into one JSON array.
     * It returns null when neither side has data or no manager exists.
     */
    @Deprecated
    public String getNetText(HmcpVideoView view) {
        // Lazily creates the manager if init has already stored the application context.
        initRequestManager();
        if (mHmcpRequestManager != null) {
            ArrayList<NetTestData> temp = mHmcpRequestManager.getNetText();
            ArrayList<NetTestData> iTemp = null;

            if (view != null) {
                iTemp = view.getNetText();
            }
            // Returns null when neither source has records.
            if (temp == null && iTemp == null) {
                return null;
            }

            // Whichever list is missing becomes empty, so addAll and clear below always get
            // non-null lists.
            if (temp == null) {
                temp = new ArrayList<>();
            } else if (iTemp == null) {
                iTemp = new ArrayList<>();
            }

            // The view's records go after the request manager's records, and the view's list is
            // then cleared.
            temp.addAll(iTemp);
            iTemp.clear();

            // Serialised with fastjson before the clear below, so the returned string keeps every
            // record.
            String result = JSON.toJSONString(temp);
            for (NetTestData netTestData : temp) {
                LogUtils.i("Manager", netTestData.toString());
            }

            // Empties the list the request manager returned, so the same records are not reported
            // again by the next call.
            temp.clear();
            return result;
        }

        return null;
    }

    /**
     * 判断当前流格式是否是RTC
     *
     * @return 返回true表示当前流格式是RTC false表示RTMP
     */
    public boolean isRtcStream() {
        // A null streamType yields false, because the literal is the receiver of equals.
        return "WEBRTC".equals(streamType);
    }

	/**
	 * Defaults isJson to false.
	 */
	public void init(Bundle config, Context context, OnInitCallBackListener callback) {
		this.init(config, context, callback, false);
	}

	/**
	 * Copies IDs and the language from the config Bundle into shared state, then runs the normal
	 * init. A null Bundle skips that step, and checkInitParams then falls back to the manifest.
	 */
	public void init(Bundle config, Context context, OnInitCallBackListener callback, boolean isJson) {
		this.isJson = isJson;
		// The IDs are stored as the Bundle holds them; an absent key becomes an empty string,
		// which checkInitParams replaces with manifest values.
		if (config != null) {
			CountlyUtil.mChannelId = config.getString(CHANNEL_ID, "");
			CountlyUtil.mAccessKey = config.getString(ACCESS_KEY_ID, "");
			CountlyUtil.mRegisterAccessKey = CountlyUtil.mAccessKey;
			//设置语言
			String tempLang = config.getString("language_config", "");
			int languageLevel = 0;
			// With no configured language and automatic mode on, level 10 marks the value as taken
			// from the system locale. An explicit config value keeps level 0.
			if (TextUtils.isEmpty(tempLang) && AbsLanguageManager.IS_AUTO_BY_SYSTEM) {
				languageLevel = 10;
				tempLang = getSystemLocalStr(languageLevel);
			}
			mLanguageManager.updateLanguage(tempLang, "SDK init", languageLevel);
		}
		// Language and keys must be set before this call, because checkInitParams reads
		// CountlyUtil's keys.
		init(context, callback);
    }

    /**
     * Starts initialisation, which finishes asynchronously. The callback gets fail at once on a
     * precondition problem, or success or fail after the device-ID request. A null callback aborts
     * right after the start event is recorded.
     */
    public void init(Context context, OnInitCallBackListener callback) {
        //尽早开始探测网络状态
        HmNetWorkManager.init(context);

        // Records the init-start event before any checks, so aborted attempts are also counted.
        CountlyUtil.recordEvent("12058");

        if (callback == null) {
            LogUtils.e(Tag, "callBack is null");
            return;
        }
        //尽早的初始化数据上报内容
        ResourceManager.getInstance().init(context, "");
        // The resource strings must be loaded before the consent check, because its failure
        // message comes from ResourceManager.
        int dateReportStatus = getDataReportStatus(context);
        //数据上报未开启时阻止初始化
        if (dateReportStatus != DATA_REPORT_ENABLE) {
            callback.fail(ResourceManager.getString(ResourceKeys.INIT_DATA_REPORT_DISABLED));
            return;
        }
        // Kept in a field so the device-ID callback below can reach it and clear it after use.
        this.mCallbackListener = callback;
        if (context == null) {
            LogUtils.e(Tag, "context is null");
            if (mCallbackListener != null) {
                mCallbackListener.fail("context is null");
            }
            return;
        }
        // Parameter checks use the application context so the package name and network lookups do
        // not depend on an Activity.
        Context applicationContext = context.getApplicationContext();
        // On failure, checkInitParams has already called fail, so the stored callback is dropped
        // to prevent a second notification.
        if (!checkInitParams(applicationContext, mCallbackListener)) {
            mCallbackListener = null;
            return;
        }
        // From here on, initRequestManager can build a request manager even without a later init
        // call.
        mAppContext = context.getApplicationContext();
        //重新设置数据上报配置
        CountlyUtil.setDiskPolicy(context);
        //获取进程名
        CountlyUtil.processName = getProcessName();
        // Set before the device-ID request; both of its callbacks set it back to false.
        isInitializing = true;
        // Any value left under the old config key is reported once, cut to 120 characters, and
        // then erased. For example, a 300-character value sends its first 120 characters plus
        // ",len:300", and the next init finds the key empty.
        String preConfigInfo = DataUtils.getSharedInstance(applicationContext).getPreferences("config_info_key", "");
        if (!TextUtils.isEmpty(preConfigInfo)) {
            int position1 = preConfigInfo.length() > 120 ? 120 : preConfigInfo.length();
            CountlyUtil.recordErrorEvent("old configInfo :" + preConfigInfo.substring(0, position1) + " ,len:" + preConfigInfo.length());
            DataUtils.getSharedInstance(applicationContext).putPreferences("config_info_key", "");
        }
        // The storage path is resolved only once per process and always ends with a separator.
        if (TextUtils.isEmpty(FileUtil.S_DEFAULT_STORAGE_PATH)) {
            String storagePath = FileUtil.getStoragePath(context);
            if (!TextUtils.isEmpty(storagePath)) {
                FileUtil.S_DEFAULT_STORAGE_PATH = storagePath + File.separator;
            }
        }
        //停止下载广告
        stopAdvertDownload();
        // The private "libs" directory is resolved only when Constants.DATA_PATH is still empty.
        if (TextUtils.isEmpty(Constants.DATA_PATH)) {
            Constants.DATA_PATH = context.getDir("libs", Context.MODE_PRIVATE).getPath();
            LogUtils.e(Tag, Constants.DATA_PATH);
        }
        //自己创建一个transId
        final String randomUUID = UUID.randomUUID().toString() + System.currentTimeMillis();
        // A random UUID plus the current milliseconds, hashed with MD5, gives a session ID. It is
        // only generated when none was set before.
        if (TextUtils.isEmpty(CountlyUtil.mTransid)) {
            CountlyUtil.mTransid = CryptoUtils.md5(randomUUID);
        }
        //初始化 HmcpRequest
        mHmcpRequestManager = HmcpRequest.getInstance(context);
        //加载配置信息
        mHmcpRequestManager.initConfigInfo();

        // Init completes only when this device-ID request reports back. success sets INIT_SUCCESS
        // and fail clears it, and each notifies the stored callback once.
        mHmcpRequestManager.getDeviceId(new OnInitCallBackListener() {
            @Override
            public void success() {
                isInitializing = false;
                INIT_SUCCESS = true;
                if (mCallbackListener != null) {
                    LogUtils.d(Tag, "onInitCallBack success");
                    mCallbackListener.success();
                    mCallbackListener = null;
                } else {
                    LogUtils.e(Tag, "onInitCallBack is null");
                }
            }

            @Override
            public void fail(String msg) {
                isInitializing = false;
                INIT_SUCCESS = false;
                if (mCallbackListener != null) {
                    LogUtils.d(Tag, "onInitCallBack fail" + msg);
                    mCallbackListener.fail(msg);
                    mCallbackListener = null;
                } else {
                    LogUtils.d(Tag, "onInitCallBack is null");
                }
            }
        });
        // The launch counter is increased as soon as the request is sent, whether or not the
        // device-ID lookup later succeeds.
        int launchTimes = DataUtils.getSharedInstance(applicationContext).getPreferences("launchTimes", 0);
        DataUtils.getSharedInstance(applicationContext).putPreferences("launchTimes", launchTimes + 1);
    }

    /**
     * Stores the service URLs and certificate only while the SDK is not initialised, and returns
     * true when they were stored. A non-empty auth URL that differs from the current one first
     * clears INIT_SUCCESS. For example, when already initialised with the same URL, nothing is
     * stored and false is returned.
     */
    public boolean setServiceUrl(Bundle serviceUrl) {
        String url = serviceUrl.getString(BUNDLE_HMCP_SAAS_AUTH_URL, "");
        // An empty URL never forces re-initialisation, even if it differs from the stored URL.
        if (!TextUtils.isEmpty(url) && !url.equals(HMCP_SAAS_AUTH_URL)) {
            INIT_SUCCESS = false;
        }

        // All four values are replaced together from the Bundle, and missing keys become empty
        // strings.
        if (!INIT_SUCCESS) {
            HMCP_SAAS_AUTH_URL = url;
            ACCESS_URL = serviceUrl.getString(BUNDLE_ACCESS_URL, "");
            COUNTLY_URL = serviceUrl.getString(BUNDLE_COUNTLY_URL, "");
            COUNTLY_KEY = serviceUrl.getString(BUNDLE_COUNTLY_KEY, "");
            // Only a Certificate instance is kept. Any other value leaves the previous certificate
            // in place.
            Object o = serviceUrl.getSerializable(BUNDLE_CERTIFICATE);
            if (o instanceof Certificate) {
                CERTIFICATE = (Certificate) o;
                LogUtils.d(Tag, "initSSLSocketFactory HmcpManager Certificate success");
            }
        }

        // Returns true exactly when the values above were written, so the caller knows to call
        // init afterwards.
        return !INIT_SUCCESS;
    }

	/**
	 * Fetches resolution options for the given stream type from the request manager. A null
	 * listener makes it return at once. If init has not succeeded or no manager exists, the
	 * listener gets the localised "init incomplete" message.
	 */
	public void getResolutionInfos(final String str1, final String clientId, final String bid, final StreamType streamType, final OnGetResolutionsCallBackListener listener) {
		if (listener == null) {
			LogUtils.e(Tag, "getResolutionInfos listener can't be null,return ");
			return;
		}
		initRequestManager();
		if (!INIT_SUCCESS || mHmcpRequestManager == null) {
			String defError = ResourceManager.getString(ResourceKeys.INIT_INCOMPLETE);
			// If the resource string is missing, a fixed English message is used so the listener
			// never gets an empty reason.
			if (TextUtils.isEmpty(defError)) {
				defError = "Initialization incomplete";
			}
			LogUtils.e(Tag, "getResolutionInfos: " + defError);
			listener.fail(defError);
			return;
		}
		// HTTP status is reset before each request, a step shared by every request method here.
		mHmcpRequestManager.resetHttpStatus();
		mHmcpRequestManager.getResolutionInfos(str1, clientId, bid, streamType, new OnGetResolutionsCallBackListener() {
			@Override
			public void success(List<ResolutionInfo> list) {
				listener.success(list);
			}

			@Override
			public void fail(String message) {
				listener.fail(message);
			}
		});
    }

    /**
     * Delegates with an empty bid and, through the next overload, StreamType.RTMP.
     */
    public void getResolutionInfos(final String str1, final String clientId, final OnGetResolutionsCallBackListener listener) {
        this.getResolutionInfos(str1, clientId, "", listener);
    }

    /**
     * Delegates with StreamType.RTMP.
     */
    public void getResolutionInfos(final String str1, final String clientId, final String bid, final OnGetResolutionsCallBackListener listener) {
        this.getResolutionInfos(str1, clientId, bid, StreamType.RTMP, listener);
    }


    /**
     * Looks up the cached resolution list for the current streamType and returns null when no
     * metadata has arrived yet. An unset stream type or a missing list is recorded as an error
     * event, but the lookup is still attempted.
     */
    public List<ResolutionInfo> getResolutionDatas() {
        if (TextUtils.isEmpty(streamType)) {
            CountlyUtil.recordErrorEvent("getResolutionDatas-->streamType is null");
        }

        if (mResolutionMap == null) {
            return null;
        }
        // The map keys must match the string passed to setStreamType; a null streamType looks up
        // the null key.
        List<ResolutionInfo> resolutionInfos = mResolutionMap.get(streamType);
        if (resolutionInfos == null) {
            CountlyUtil.recordErrorEvent("getResolutionDatas-->" + streamType + " Resolution Info List is null");
        }
        return resolutionInfos;
    }

    /**
     * Stores the list only when the fixed token matches; any other token leaves the field as it
     * was.
     */
    public void setResolutionDatas(int token, List<ResolutionInfo> list) {
        if (token != -16711936)
            return;

        this.mResolutionList = list;
    }

    /**
     * The three getters below return the cached metadata only for the fixed token and null for any
     * other value.
     */
    public HashMap<String, String> getTips(int token) {
        if (token == -16711936) {
            return mTips;
        }
        return null;
    }

    public List<TipsInfo> getTipsInfos(int token) {
        if (token == -16711936) {
            return mTipsInfos;
        }
        return null;
    }

    public List<IntroImageInfo> getIntroImageInfos(int token) {
        if (token == -16711936) {
            return mIntroImageInfos;
        }
        return null;
    }

    /**
     * Stores the recommendation and, if it has an icon URL, starts a background download that
     * attaches the bitmap later. A null info or empty URL only stores the value.
     */
    public void setRecommandInfo(RecommendInfo recommandInfo) {
        this.mRecommendInfo = recommandInfo;
        if (mRecommendInfo == null || TextUtils.isEmpty(mRecommendInfo.iconUrl)) {
            LogUtils.d("setRecommandInfo ", "mRecommendInfo is null");
            return;
        }
        // Each call starts a new task, and the icon is attached to the info object this call
        // passed in.
        new DownloadImageTask(mRecommendInfo).execute(mRecommendInfo.iconUrl);
    }

    /**
     * Delegates with an empty bid.
     */
    public void setReleaseCid(String str1, final String cid, final String accountToken, final String gameID,
                              final UserInfo2 userInfo, final OnSaveGameCallBackListener listener) {
        this.setReleaseCid(str1, cid, accountToken, gameID, userInfo, "", listener);
    }

    /**
     * Passes the release request through the request manager and forwards its result. It has no
     * consent or init check, and it does nothing if no manager can be created.
     */
    public void setReleaseCid(String str1, final String cid, final String accountToken, final String gameID,
                              final UserInfo2 userInfo, String bid, final OnSaveGameCallBackListener listener) {
        initRequestManager();
        if (mHmcpRequestManager != null) {
            mHmcpRequestManager.resetHttpStatus();
            mHmcpRequestManager.setReleaseCid(str1, cid, accountToken, gameID, userInfo, bid, new OnSaveGameCallBackListener() {
                @Override
                public void success(boolean isOk) {
                    if (listener != null) {
                        listener.success(isOk);
                    }
                }

                @Override
                public void fail(String msg) {
                    if (listener != null) {
                        listener.fail(msg);
                    }
                }
            });
        }
    }

    /**
     * Runs a speed test through the request manager. clientId carries the public IPv4 address when
     * the public overloads found one, otherwise an empty string. If no manager exists, the
     * listener is never called and IsSpeedTesting stays unchanged.
     */
    private void testSpeed(final int duration, final String ispName, final String provinceName, final String cityName, final String clientId, final String bid, final OnSpeedTestCallBackListener listener) {
        initRequestManager();
        if (mHmcpRequestManager != null) {
            mHmcpRequestManager.resetHttpStatus();
            // Marked before the request is sent, so isSpeedTesting() is already true while it is
            // pending.
            IsSpeedTesting = true;
            mHmcpRequestManager.getSpecialInfo(duration, ispName, provinceName, cityName, clientId, bid, new OnSpeedTestCallBackListener() {
                @Override
                public void onComplete(boolean isOk, int rttTime, int uplinkRate) {
                    //测速完成
                    IsSpeedTesting = false;

                    if (listener != null) {
                        listener.onComplete(isOk, rttTime, uplinkRate);
                    }
                }
            });
        }

    }

    /**
     * Delegates with an empty bid.
     */
    private void idcQuery(final String ispName, final String provinceName, final String cityName, final String clientId, final OnIdcQueryCallBackListener listener) {
        this.idcQuery(ispName, provinceName, cityName, clientId, "", listener);
    }

    /**
     * Sends the IDC query with the given clientId and forwards success or failure to the listener,
     * if there is one.
     */
    private void idcQuery(final String ispName, final String provinceName, final String cityName, final String clientId, final String bid, final OnIdcQueryCallBackListener listener) {
        initRequestManager();
        if (mHmcpRequestManager != null) {
            mHmcpRequestManager.resetHttpStatus();
            mHmcpRequestManager.getSpecialInfo(ispName, provinceName, cityName, clientId, bid, new OnIdcQueryCallBackListener() {
                @Override
                public void success(String publicIp, String idcName) {
                    if (listener != null) {
                        listener.success(publicIp, idcName);
                    }
                }

                @Override
                public void fail(String msg) {
                    if (listener != null) {
                        listener.fail(msg);
                    }
                }
            });
        }
    }

    /**
     * Delegates with an empty bid.
     */
    public void idcQuery(final boolean isNecessaryIpv4, final String ispName, final String provinceName, final String cityName, final OnIdcQueryCallBackListener listener) {
        this.idcQuery(isNecessaryIpv4, ispName, provinceName, cityName, "", listener);
    }

    /**
     * When the IPv6-compatible config is on and IPv4 is required, it first fetches the public IPv4
     * address and sends it as clientId. If that fetch fails, it still queries, with an empty
     * clientId.
     */
    public void idcQuery(final boolean isNecessaryIpv4, final String ispName, final String provinceName, final String cityName, String bid, final OnIdcQueryCallBackListener listener) {
        //需要ipv4 已支持ipv6 并且获取senderIp 为空
        if (!TextUtils.isEmpty("") || !Constants.CONFIG_IS_COMPATIBLE_IPV6 || !isNecessaryIpv4) {
            // When IPv6 compatibility is off or IPv4 is not required, the query goes out directly
            // with an empty clientId.
            this.idcQuery(ispName, provinceName, cityName, "", bid, listener);
            return;
        }

        // This path does not call initRequestManager, so a missing manager returns silently and
        // the listener never hears back.
        if (mHmcpRequestManager == null) {
            return;
        }
        mHmcpRequestManager.resetHttpStatus();
        mHmcpRequestManager.getPublicIPV4(new OnGetPublicIPV4Listener() {
            @Override
            public void success(String publicIpv4) {
                // Each outcome of the IPv4 lookup leads to the private query, so the listener
                // receives a result in both cases.
                idcQuery(ispName, provinceName, cityName, publicIpv4, bid, listener);
            }

            @Override
            public void fail(String msg) {
                idcQuery(ispName, provinceName, cityName, "", bid, listener);
            }
        });

    }

    /**
     * Skips the IPv4 lookup and sends an empty clientId and bid.
     */
    public void testSpeed(final int duration, final String ispName, final String provinceName, final String cityName, final OnSpeedTestCallBackListener listener) {
        this.testSpeed(duration, ispName, provinceName, cityName, "", "", listener);
    }

    /**
     * Delegates with an empty bid.
     */
    public void testSpeed(final boolean isNecessaryIpv4, final int duration, final String ispName, final String provinceName, final String cityName, final OnSpeedTestCallBackListener listener) {
        this.testSpeed(isNecessaryIpv4, duration, ispName, provinceName, cityName, "", listener);
    }

    /**
     * Same IPv4 decision as idcQuery: when required and IPv6 compatibility is on, the public IPv4
     * address becomes clientId, and an empty string is used if the lookup fails.
     */
    public void testSpeed(final boolean isNecessaryIpv4, final int duration, final String ispName, final String provinceName, final String cityName, final String bid, final OnSpeedTestCallBackListener listener) {
        //需要ipv4 已支持ipv6 并且获取senderIp 为空
        if (!TextUtils.isEmpty("") || !Constants.CONFIG_IS_COMPATIBLE_IPV6 || !isNecessaryIpv4) {
            // Direct path with an empty clientId.
            this.testSpeed(duration, ispName, provinceName, cityName, "", bid, listener);
            return;
        }

        // Like idcQuery, this branch relies on a manager that already exists; if there is none,
        // nothing runs and IsSpeedTesting stays false.
        if (mHmcpRequestManager == null) {
            return;
        }
        mHmcpRequestManager.resetHttpStatus();
        mHmcpRequestManager.getPublicIPV4(new OnGetPublicIPV4Listener() {
            @Override
            public void success(String publicIpv4) {
                testSpeed(duration, ispName, provinceName, cityName, publicIpv4, bid, listener);
            }

            @Override
            public void fail(String msg) {
                testSpeed(duration, ispName, provinceName, cityName, "", bid, listener);
            }
        });

    }

    /**
     * Delegates with an empty bid.
     */
    public void checkPlayingGame(UserInfo userInfo, final OnGameIsAliveListener listener) {
        this.checkPlayingGame(userInfo, "", listener);
    }

    /**
     * Asks the server which games this user is still playing and forwards the channel list or the
     * error. It does nothing when no manager can be created.
     */
    public void checkPlayingGame(UserInfo userInfo, String bid, final OnGameIsAliveListener listener) {
        initRequestManager();
        if (mHmcpRequestManager != null) {
            mHmcpRequestManager.resetHttpStatus();
            mHmcpRequestManager.checkPlayingGameRequest(userInfo, bid, new OnGameIsAliveListener() {
                @Override
                public void success(List<CheckCloudServiceResult.ChannelInfo> playingGameList) {
                    if (listener != null) {
                        listener.success(playingGameList);
                    }
                }

                @Override
                public void fail(String msg) {
                    if (listener != null) {
                        listener.fail(msg);
                    }
                }
            });
        }
    }

    /**
     * 停止广告下载
     */
    public void stopAdvertDownload() {
        // Clearing the flag tells the running downloader to stop. The reference is dropped so a
        // new downloader can be registered.
        if (mAdvertFileDownload != null) {
            mAdvertFileDownload.isAllowDownloadFlag = false;
            mAdvertFileDownload = null;
        }
    }

    /**
     * Registers the downloader that stopAdvertDownload and init stop.
     */
    public void setAdvertFileDownload(FileDownloadUtil advertFileDownload) {
        this.mAdvertFileDownload = advertFileDownload;
    }

    /**
     * Certificate stored by setServiceUrl; clearCertificate resets it to null.
     */
    public Certificate getCertificate() {
        return CERTIFICATE;
    }

    public void clearCertificate() {
        CERTIFICATE = null;
    }

    /**
     * The four getters below return values stored by setServiceUrl, or empty strings if it has
     * never stored any.
     */
    public String getAccessUrl() {
        return ACCESS_URL;
    }

    public String getHmcpSaasAuthUrl() {
        return HMCP_SAAS_AUTH_URL;
    }

    public String getCountlyKey() {
        return COUNTLY_KEY;
    }

    public String getCountlyUrl() {
        return COUNTLY_URL;
    }

    /**
     * The last value given to setRecommandInfo. Its bitmap may still be unset while the icon
     * download runs.
     */
    public RecommendInfo getRecommendInfo() {
        return mRecommendInfo;
    }

    public String getStreamType() {
        return streamType;
    }

    /**
     * Sets the key that getResolutionDatas uses and that isRtcStream compares with "WEBRTC".
     */
    public void setStreamType(String streamType) {
        this.streamType = streamType;
    }

    /**
     * Selects SurfaceView only when the list contains the helper's surface type. A null list, or a
     * list without it, selects TextureView.
     */
    @Deprecated
    public void setSurfaceViewList(List list) {
        LogUtils.d(Tag, "setSurfaceViewList is  Deprecated ,remove this method by next version,please use setVideoViewType(int type)");
        if (list != null && list.contains(SurfaceTypeHelper.getSurfaceViewType())) {
            setVideoViewType(RENDER_SURFACE_VIEW);
        } else {
            setVideoViewType(RENDER_TEXTURE_VIEW);
        }
    }

    /**
     * @param type 参见 RENDER_SURFACE_VIEW 、RENDER_TEXTURE_VIEW
     */
    public void setVideoViewType(int type) {
        LogUtils.d(Tag, "setVideoViewType renderType = " + type);
        // Out-of-range values are ignored silently; for example, 3 leaves the previous type in
        // place.
        if (type >= RENDER_SURFACE_VIEW && type <= RENDER_TEXTURE_VIEW) {
            renderType.set(type);
        }
    }

	/**
	 * The context argument is not used; the result is the same as from the no-argument version.
	 */
	@Deprecated
    public int getVideoViewType(Context context) {
		return renderType.get();
	}

    public int getVideoViewType() {
        return renderType.get();
    }

    /**
     * 设置架构
     *
     * @param type 参见 GameArchitectureType
     */
    public void setGameArchitectureType(GameArchitectureType type) {
        // Overwrites the ARM default with no null check.
        mGameArchitectureType = type;
    }

    /**
     * 获取架构
     *
     * @return 参见 GameArchitectureType
     */
    public GameArchitectureType getGameArchitectureType() {
        return mGameArchitectureType;
    }


    /**
     * 获取SDKVersion
     *
     * @return String
     */
    public String getSDKVersion() {
        return "master-6.18-5b48766c";
    }

    /**
     * Returns an empty string instead of null when no cloud ID is known.
     */
    public String getCloudId() {
        return TextUtils.isEmpty(CountlyUtil.mCloudID) ? "" : CountlyUtil.mCloudID;
    }

    /**
     * Uses the first entry of the system LocaleList. getLocalStr falls back to Locale.getDefault()
     * if that entry is null. The from argument only appears in the log.
     */
    public String getSystemLocalStr(int from) {
        final int sdkInt = Build.VERSION.SDK_INT;
        // LocaleList is an Android API level 24 class, so this call needs that level at runtime.
        String result = getLocalStr(from, LocaleList.getDefault().get(0));
        LogUtils.d(Tag, "languageConfigLevel = " + from + " getSystemLocal SDK_INT = " + sdkInt + " , result = " + result);
        return result;
    }

    /**
     * Returns Locale.toString(), for example "zh_CN" for Chinese in China.
     */
    private String getLocalStr(int from, Locale locale) {
        String result;
        if (locale == null) {
            result = Locale.getDefault().toString();
            LogUtils.d(Tag, "languageConfigLevel = " + from + " getLocalStr SDK_INT = " + Build.VERSION.SDK_INT + " locale == null,return Locale.getDefault() , result = " + result);
            return result;
        }
        result = locale.toString();
        LogUtils.d(Tag, "languageConfigLevel = " + from + " getLocalStr SDK_INT = " + Build.VERSION.SDK_INT + " , result = " + result);
        return result;
    }

    /**
     * Reads the process name from /proc/<pid>/cmdline. It returns null if the file cannot be read
     * or is empty.
     */
    private String getProcessName() {
        BufferedReader reader = null;
        try {
            // cmdline separates arguments with NUL characters and has no line breaks, so readLine
            // returns the whole content.
            File file = new File("/proc/" + android.os.Process.myPid() + "/" + "cmdline");
            reader = new BufferedReader(new FileReader(file));
            // trim removes every leading and trailing character at or below U+0020, which also
            // strips the NUL padding after the name.
            return reader.readLine().trim();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                    reader = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * SDK 专用 获取游戏流地址的请求参数
     *
     * @param extraInfo Bundle
     * @return String
     */
    public String getApplyInstanceParams(Bundle extraInfo) {
        // Returns the request manager's apply-instance parameters as a JSON string. It returns an
        // empty string when no manager exists because init has not stored an application context.
        initRequestManager();
        if (mHmcpRequestManager == null) {
            LogUtils.e(Tag, "mHmcpRequestManager is null");
            return "";
        }
        HashMap<String, Object> applyInstanceParams = mHmcpRequestManager.getApplyInstanceParams(extraInfo);
        return JsonUtil.toJsonString(applyInstanceParams);
    }

    /**
     * Annotated with API level 28 (Android P); the calculation is done by ConfigUtil.
     */
    @RequiresApi(api = Build.VERSION_CODES.P)
    public float[] getCutOutsHeightPercent(Activity activity) {
        return ConfigUtil.getCutOutsHeightPercent(activity);
    }

    /**
     * Called once per registered listener each time updateDataReportStatus runs.
     */
    public interface OnUpdateDataReportStatusListener {
        boolean updateDataReportEnable(boolean isEnable);
    }

    /**
     * Downloads one icon in the background and attaches it to the given info on the main thread.
     */
    private class DownloadImageTask extends AsyncTask<String, Void, Bitmap> {
        RecommendInfo info;

        public DownloadImageTask(RecommendInfo info) {
            this.info = info;
        }

        /**
         * Opens only the first URL; try-with-resources closes the stream. Any failure is logged
         * and gives a null bitmap.
         */
        protected Bitmap doInBackground(String... urls) {
            String urldisplay = urls[0];
            LogUtils.d("DownloadImageTask", urldisplay);
            Bitmap mIcon11 = null;
            try (InputStream in = new java.net.URL(urldisplay).openStream()) {
                mIcon11 = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                LogUtils.e("download icon Error: ", e.getMessage());
                e.printStackTrace();
            }
            return mIcon11;
        }

        /**
         * Runs on the main thread after the download. It always calls setBitmap, even with null,
         * so a failed download leaves the bitmap null.
         */
        protected void onPostExecute(Bitmap result) {
            info.setBitmap(result);
        }
    }
}
