package com.privilin.hmcp.widgets;
import android.Manifest;
import android.app.Activity;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import androidx.core.view.MotionEventCompat;

import res.StringResIds;

import com.alibaba.fastjson.JSON;
import com.privilin.hmcp.Constants;
import com.privilin.hmcp.HmcpManager;
import com.privilin.hmcp.IHmcpVideoView;
import com.privilin.hmcp.beans.BaseWsMessage;
import com.privilin.hmcp.beans.ClipBoardWsMessage;
import com.privilin.hmcp.beans.CloudFile;
import com.privilin.hmcp.beans.FPoint;
import com.privilin.hmcp.beans.GPSAuthWsMessage;
import com.privilin.hmcp.beans.GamePlatformType;
import com.privilin.hmcp.beans.IntentWsMessage;
import com.privilin.hmcp.beans.ResponseWsMessage;
import com.privilin.hmcp.beans.WsUploadDownloadBean;
import com.privilin.hmcp.business.GetCloudImeTransaction;
import com.privilin.hmcp.business.HmInputTransDevice;
import com.privilin.hmcp.business.HmcpRequest;
import com.privilin.hmcp.business.HmcpRequestManager;
import com.privilin.hmcp.business.IWebSocket;
import com.privilin.hmcp.business.IWsMessage;
import com.privilin.hmcp.business.RecordHelper;
import com.privilin.hmcp.business.ResourceManager;
import com.privilin.hmcp.business.WebSocketManager;
import com.privilin.hmcp.cloud.CloudFileManager;
import com.privilin.hmcp.cloud.video.DownloadTaskProxy;
import com.privilin.hmcp.countly.CountlyUtil;
import com.privilin.hmcp.device.input.listener.DeviceInputListener;
import com.privilin.hmcp.enums.ScreenOrientation;
import com.privilin.hmcp.enums.Source;
import com.privilin.hmcp.listeners.CancelCallback;
import com.privilin.hmcp.listeners.CloudOperationListener;
import com.privilin.hmcp.listeners.HmcpPlayerListener;
import com.privilin.hmcp.listeners.IRenderViewBase;
import com.privilin.hmcp.listeners.IStreamModel;
import com.privilin.hmcp.listeners.OnCloudImageListListener;
import com.privilin.hmcp.rtc.widgets.RtcModel;
import com.privilin.hmcp.rtc.widgets.beans.BaseRtcPlayer;
import com.privilin.hmcp.utils.ErrorInfo;
import com.privilin.hmcp.utils.LogUtils;
import com.privilin.hmcp.utils.ScreenShotManager;
import com.privilin.hmcp.utils.StringUtils;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;
import org.zallenor.SeiDataReportEvent;
import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.haima.HmRtcAdapter;
import org.webrtc.haima.listeners.HmPermissionHandler;

/**
 * Abstract FrameLayout base for the cloud-play view. It routes instance WebSocket messages, cloud
 * file transfer, token refresh and input sending to the shared managers and to mListener.
 */
public abstract class AbsIjkVideoView extends FrameLayout implements IHmcpVideoView, HmcpRequestManager.OnHmcpSaasRequestListener, SeiDataReportEvent,
        ScreenShotManager.IScreenShotCallback, HmPermissionHandler, DeviceInputListener, HmcpManager.OnUpdateDataReportStatusListener {

    public HmcpPlayerListener mListener;
    
    protected HmcpRequest mRequestManager;
    public IRenderViewBase mRenderView;
    protected OnCloudImageListListener mCloudImageListListener;
    protected CloudOperationListener mCloudOperationListener;
    protected CloudFileManager mCloudFileManager;
    protected DownloadTaskProxy mDownloadTaskProxy;
    protected ScreenOrientation mOrientation;
    protected ConcurrentHashMap<String, String> downEventMap;
    protected int mRefreshStokenCount;

    private StringBuilder eventBuilder;

    public HashMap<String, String> mMetaInfos;
    public int mPlayerState;
    public JSONObject object;
    public boolean isGameStart;
    public GamePlatformType mGamePlatformType;
    protected boolean isRequestImageListTimeout;

    protected IWebSocket mWebSocketManager;
    protected IStreamModel streamModel;
    protected IWsMessage mWsMessageManager;
    protected GetCloudImeTransaction mGetCloudImeTransaction;
    protected int curConnectState;
    protected boolean isBackground;
    protected String mResfreshStokenReasons;
    protected long mBaseConnectInputTime;
    private Activity mScreenActivity;

    /**
     * Reads only the "type" field of the message to pick a handler; each handler gets the raw
     * string again. If the text cannot be parsed, or parses to null, nothing happens. Any type not
     * matched below falls through to the audio-record handling at the end.
     */
    protected void wsServerMessageDispatcher(String onMessage) {
        LogUtils.i("AbsIjkVideoView", "====onInputMessageWsServer====" + "=" + onMessage);
        WsUploadDownloadBean uploadDownloadBean = null;
        try {
            // 保证不异常
            uploadDownloadBean = JSON.parseObject(onMessage, WsUploadDownloadBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (uploadDownloadBean == null) {
            return;
        }
        if (TextUtils.equals(uploadDownloadBean.type, "share_link")) {
            LogUtils.i("AbsIjkVideoView", "cloud-file: " + onMessage);
            String uploadImg = parseShare(onMessage);
            if (!TextUtils.isEmpty(uploadImg)) {
                if (mListener != null) {
                    CountlyUtil.recordEvent("12621");
                    mListener.onCloudDeviceStatus(onMessage);
                }
            } else {
                CountlyUtil.recordErrorEvent("onShare is empty data");
            }
        } else if (TextUtils.equals(uploadDownloadBean.type, "open_camera")) {
            LogUtils.i("AbsIjkVideoView", "cloud-file: " + onMessage);
            if (mListener != null) {
                CountlyUtil.recordEvent("12622");
                mListener.onCloudDeviceStatus(onMessage);
            }
        } else if (TextUtils.equals(uploadDownloadBean.type, "open_gallery")) {
            LogUtils.i("AbsIjkVideoView", "cloud-file: " + onMessage);
            if (mListener != null) {
                CountlyUtil.recordEvent("12623");
                mListener.onCloudDeviceStatus(onMessage);
            }
        } else if (TextUtils.equals(uploadDownloadBean.type, "screen_cap")) {
            LogUtils.i("AbsIjkVideoView", "cloud-file: " + onMessage);
            if (mListener != null) {
                CountlyUtil.recordEvent("12624");
                mListener.onCloudDeviceStatus(onMessage);
            }
        } else if (TextUtils.equals(uploadDownloadBean.type, "image_list")) {
            LogUtils.i("AbsIjkVideoView", "cloud-file: " + onMessage);
            // The image-list timer is cancelled before any listener check, so a late reply always
            // stops it, even when no listener is set.
            cancelRequestImageListTimer();
            if (mListener != null) {
                CountlyUtil.recordEvent("12626", onMessage);
                if (mCloudImageListListener != null) {
                    // Once the request has timed out, a late list is not delivered; it is only
                    // recorded.
                    if (!isRequestImageListTimeout) {
                        mCloudImageListListener.onSuccess(onMessage);
                    } else {
                        LogUtils.e("AbsIjkVideoView", "cloud-file: request image list time out:" + onMessage);
                        CountlyUtil.recordEvent("12626", "request image list time out");
                    }
                }
            }
        } else if (TextUtils.equals(uploadDownloadBean.type, "download_file")) {
            LogUtils.e("AbsIjkVideoView", "download-file: parse vide payload");
            String msg = null;
            String event = "";
            String filePathName = "";
            String filePathData = "";
            try {
                // Only the inner "event" values "download_file" and "create_file" are handled; any
                // other event returns without an ack or callback.
                JSONObject json = new JSONObject(onMessage);
                event = json.optString("event", "");

                // 下载文件信息
                if ("download_file".equals(event)) {
                    filePathData = json.optString("data", "");

                    JSONObject wsFileJsonObject = null;
                    try {
                        wsFileJsonObject = new JSONObject(filePathData);
                        String filePathTemp = wsFileJsonObject.optString("name", "");
                        String filePathPath = wsFileJsonObject.optString("path", "");
                        // Builds the full path, e.g. path "/sdcard/Movies" and name "a.mp4" give
                        // "/sdcard/Movies/a.mp4". If "data" is not JSON, the exception is
                        // swallowed: filePathName stays "" and the raw data is still forwarded.
                        filePathName = filePathPath + "/" + filePathTemp;
                    } catch (JSONException e) {}
                }
                // 新建文件
                else if ("create_file".equals(event)) {
                    filePathData = json.optString("data", "");

                    JSONObject wsFileJsonObject = null;
                    try {
                        // 回执时也需要回传 name, path
                        wsFileJsonObject = new JSONObject(filePathData);
                        String filePathTemp = wsFileJsonObject.optString("name", "");
                        String filePathPath = wsFileJsonObject.optString("path", "");

                        JSONObject objectACK = new JSONObject();
                        objectACK.put("name", filePathTemp);
                        objectACK.put("path", filePathPath);
                        // For create_file the forwarded data is cut down to just name and path. If
                        // parsing fails, the raw data string is kept.
                        filePathData = objectACK.toString();
                    } catch (JSONException e) {
                    }
                }
                else {
                    return;
                }

                // Empty "data" leaves msg null, so below neither an ack nor a listener callback is
                // sent.
                if (!TextUtils.isEmpty(filePathData)) {
                    JSONObject objectJson = new JSONObject();
                    objectJson.put("type", "download_file");
                    objectJson.put("event", event);
                    objectJson.put("data", filePathData);
                    msg = objectJson.toString();
                    LogUtils.e("AbsIjkVideoView", "download-file: parse vide payload success: " + objectJson);
                } else {
                    LogUtils.e("AbsIjkVideoView", "download-file: parse vide payload fail, cause data is null");
                }
            } catch (JSONException e) {
                LogUtils.e("AbsIjkVideoView", "download-file: parse vide payload error: " + Log.getStackTraceString(e));
            }

            if (!TextUtils.isEmpty(msg)) {

                // 下载文件成功，回执
                if ("download_file".equals(event)) {
                    if (mWebSocketManager != null) {
                        JSONObject object = new JSONObject();
                        try {
                            if (mRequestManager != null) {
                                object.put("cid", mRequestManager.getCloudId());
                                object.put("bid", mRequestManager.getAccessKeyId());
                            }
                            object.put("code", 1000);
                            object.put("type", "download_file");
                            object.put("event", "ack");
                            object.put("fileName", filePathName);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        mWebSocketManager.sendTextMessage(WebSocketManager.WebSocketType.TYPE_INSTANCE_WS_SERVER, object.toString());
                    }
                }
                String message = "";
                if ("download_file".equals(event)) {
                    message = "save file" + "=" + msg;
                    LogUtils.d("AbsIjkVideoView", "download-file: a video file saved from rom; file=" + msg);
                } else {
                    message = "create file" + "=" + msg;
                    LogUtils.d("AbsIjkVideoView", "download-file: a video file create from rom; file=" + msg);
                }
                CountlyUtil.recordEvent("12627", message);
                if (mListener != null) {
                    mListener.onCloudDeviceStatus(msg);
                }
            }
        } else if (TextUtils.equals(uploadDownloadBean.type, "intent") || TextUtils.equals(uploadDownloadBean.type, "clipboard")
                || TextUtils.equals(uploadDownloadBean.type, "gps") || TextUtils.equals(uploadDownloadBean.type, "update_view")) {

            LogUtils.i("AbsIjkVideoView", "====onInputMessageWsServer====" + "=" + onMessage);
            CountlyUtil.recordEvent("12904", getMessage("===receive WsMessage===" + onMessage));
            // These four types need the cloud id and access key for responses. Without
            // mRequestManager they are dropped before parsing.
            if (mRequestManager == null) {
                return;
            }
            BaseWsMessage wsMessage = parseData(onMessage);
            if (wsMessage != null && mListener != null) {
                // A ResponseWsMessage answers a message this side sent. For intent and update_view
                // the pending entry is removed; for clipboard only its countdown timer is
                // cancelled.
                if (wsMessage instanceof ResponseWsMessage && mWsMessageManager != null) {
                    if ("intent".equals(wsMessage.type) || "update_view".equals(wsMessage.type)) {
                        mWsMessageManager.removeSendWsMessage(true, wsMessage.mid);
                    } else if ("clipboard".equals(wsMessage.type)) {
                        mWsMessageManager.cancelCountDownTimer(true, wsMessage.mid);
                    }
                } else {
                    if (wsMessage instanceof IntentWsMessage) {
                        // An incoming intent is answered to the instance before the listener sees
                        // it.
                        mWsMessageManager.notifyResponse(mRequestManager.getCloudId(), mRequestManager.getAccessKeyId(), wsMessage.mid);
                        IntentWsMessage intentWsMessage = (IntentWsMessage) wsMessage;
                        mListener.onInterceptIntent(intentWsMessage.data);
                    } else {
                        if (wsMessage instanceof ClipBoardWsMessage) {
                            ClipBoardWsMessage clipBoardMessage = (ClipBoardWsMessage) wsMessage;
                            if (clipBoardMessage.dataIsValid()) {
                                notifyClipBoard(clipBoardMessage.data);
                            } else {
                                CountlyUtil.recordErrorEvent("clipboard message is not valid");
                                LogUtils.d("AbsIjkVideoView", "clipboard message is not valid");
                            }
                        } else {
                            if (wsMessage instanceof GPSAuthWsMessage) {
                                GPSAuthWsMessage msg = (GPSAuthWsMessage) wsMessage;
                                notifyGPSAuth(msg.data);
                            }
                        }
                    }
                }
            }
        } else if (TextUtils.equals(uploadDownloadBean.type, "android_share")
                || TextUtils.equals(uploadDownloadBean.type, "weixin_share")
                || TextUtils.equals(uploadDownloadBean.type, "qq_share")
                || TextUtils.equals(uploadDownloadBean.type, "weibo_share")) {
            processShareMessage(onMessage);
        } else if (TextUtils.equals(uploadDownloadBean.type, "screen")) {
            setScreenBrightness(onMessage);
        } else if (TextUtils.equals(uploadDownloadBean.type, "switch_ime")) {
            parseSwitchIMEMessage(onMessage);
        } else if (TextUtils.equals(uploadDownloadBean.type, "cloud_ime")) {
            if (mGetCloudImeTransaction != null) {
                mGetCloudImeTransaction.parseGetCloudImeTypeMessage(onMessage);
            }
        } else if ("sensor".equals(uploadDownloadBean.type)) {
            processSensorSingle(onMessage);
        } else if ("getSensorList".equals(uploadDownloadBean.type)) {
            processSensorList(onMessage);
        } else if (TextUtils.equals(uploadDownloadBean.type, "storage")) {
            processStorageStatus(onMessage);
        } else if (TextUtils.equals(uploadDownloadBean.type, "type_screen_orientation")) {
            processScreenOrientation(onMessage);
        } else {
            // Fallback for every unmatched type. When the stream is RTC (type 1) and its adapter
            // has the upload-audio channel on, RTC owns the audio. Then only the record permission
            // is checked and reported, and parseRecordMessage is skipped.
            boolean handleRtcAudio = false;
            // 1: RTC stream
            if (streamModel != null && streamModel.getStreamType() == 1) {
                // Stream type 1 is taken to mean streamModel is an RtcModel; the cast relies on
                // that.
                BaseRtcPlayer rtcPlayer = ((RtcModel) streamModel).getRtcPlayer();
                HmRtcAdapter hmRtcAdapter = null;
                if (rtcPlayer != null) {
                    hmRtcAdapter = rtcPlayer.getmHmRtcAdapter();
                }
                handleRtcAudio = hmRtcAdapter != null && hmRtcAdapter.isRtcUploadAudioChannelConfigOn();
                LogUtils.d("AbsIjkVideoView", "rtc handle audio available: " + handleRtcAudio);
            }
            if (handleRtcAudio) {
                if (!RecordHelper.getsInstance().isPermissionAllowed(getContext())) {
                    LogUtils.d("AbsIjkVideoView", "need permission: Manifest.permission.RECORD_AUDIO");
                    if (mListener != null) {
                        mListener.onPermissionNotGranted(Manifest.permission.RECORD_AUDIO);
                    }
                }
                LogUtils.d("AbsIjkVideoView", "rtc handle audio");
            } else {
                LogUtils.d("AbsIjkVideoView", "sdk handle audio");
                parseRecordMessage(onMessage);
            }
        }
    }

    /**
     * 根据平台类型，选择 X86 下载或内部下载
     */
    @Override
    public void download(CloudFile cloudFile, CloudOperationListener listener) {
        // Without operate permission the call returns silently, with no listener callback. On X86
        // a null listener falls back to mCloudOperationListener. On other platforms the listener
        // argument is not used, and the retry counter is reset so each new download starts from
        // zero retries.
        if (!hasOperatePermission()) {
            LogUtils.d("AbsIjkVideoView", "not has control permission");
            CountlyUtil.recordErrorEvent("not has control permission");
            return;
        }
        CountlyUtil.recordEvent("12611");
        if (mGamePlatformType == GamePlatformType.X86) {
            if (listener == null) {
                listener = mCloudOperationListener;
            }
            internalDownloadX86(cloudFile, listener);
        } else {
            mCloudFileManager.resetDownloadRetry();
            internalDownload(cloudFile);
        }

    }

    /**
     *
     * @param delayMills       延迟时间
     * @param reason           原因
     * @param stopGameFlag     是否先停止游戏
     * @param forceStopRefresh 传给 stopPlay
     */
    public void refreshStoken(final int delayMills, final String reason, final boolean stopGameFlag, final boolean forceStopRefresh) {
        // Order matters. Background or an already stopped request skips everything. The stream
        // refresh and the optional stopPlay happen before the game-over check, so they run even
        // when no new refresh is scheduled.
        LogUtils.i("AbsIjkVideoView", "===start refresh stoken====" + reason);
        if (isBackground) {
            return;
        }
        if (mRequestManager != null && ((HmcpRequestManager) mRequestManager).isStopPlay) {
            return;
        }
        streamModel.rfreshStoken();
        if (isGameStart && stopGameFlag) {
            streamModel.stopPlay(forceStopRefresh, true);
        }

        // When either state is 5, no timer is started and the attempt count is not increased.
        if (mPlayerState == 5 || curConnectState == 5) {
            LogUtils.e("AbsIjkVideoView", "===game over no refresh ====");
            return;
        }
        // Once the attempt limit is reached, the session is released with error 23 instead of
        // retrying. The code becomes "100099010-<cloudId>" when a cloud id exists, and rootCause
        // carries every earlier reason.
        if (mRefreshStokenCount >= Constants.REFRESH_STOKEN_MAX_TIMES) {
            String code = "100099010";
            if (mRequestManager != null && !TextUtils.isEmpty(mRequestManager.getCloudId())) {
                code += "-" + mRequestManager.getCloudId();
            }
            ErrorInfo obj  = new ErrorInfo()
                    .put("errorCode", code)
                    .put("rootCause", mResfreshStokenReasons)
                    .put("errorMessage", ResourceManager.getString(StringResIds.REFRESH_STOKEN_FAILED));
            object = callbackHmcpError(obj, 23);
            release(object.toString());
            mPlayerState = 4;
            return;
        }
        // Reasons are appended in order, e.g. two calls with "timeout" add
        // "(0:timeout)(1:timeout)". The count rises only when a retry is actually scheduled.
        mResfreshStokenReasons = mResfreshStokenReasons + "(" + mRefreshStokenCount + ":" + reason + ")";
        mRefreshStokenCount++;
        setSupportLiving(-1);
        startTimer(delayMills, delayMills, 0, reason);
    }

    /**
     * 发送消息：鼠标消息
     *
     * @param point   需要触发的Point
     */
    public void sendMotionEvent(int state, int keyCode, FPoint point) {
        if (point == null) {
            return;
        }
        // Clamps the caller's point in place into [0,1], e.g. x 1.3 becomes 1.0 and y -0.2 becomes
        // 0.0. The passed FPoint is changed.
        if (point.x > 1f) {
            point.x = 1f;
        }
        if (point.x < 0f) {
            point.x = 0f;
        }
        if (point.y > 1f) {
            point.y = 1f;
        }
        if (point.y < 0f) {
            point.y = 0f;
        }
        String contents;
        // Protocol version 2 or the delay-time switch uses the builder format, which reuses the
        // shared eventBuilder.
        if (Constants.CONFIG_INPUT_PROTOCOL_VERSION == 2 || Constants.CONFIG_COMPUTE_DELAY_TIME_SWITCH) {
            contents = buildEventContent(state, keyCode, point, eventBuilder);
        } else {
            // Locale.US keeps the decimal separator a dot on every device locale, e.g. state 0 at
            // (0.5, 0.25) gives "mouse:0:0.5000,0.2500".
            contents = String.format(Locale.US, "mouse:%d:%.4f,%.4f", state, point.x, point.y);
        }
        HmInputTransDevice.getInstance().sendInputDataToInstance(mWebSocketManager, contents);
    }

    /**
     * 自定义MotionEvent的方法，兼容多点触控
     *
     * @param index touches时对应的索引值
     * @return FPoint 经过SaaS格式转换后的点
     */
    protected FPoint calculatePoint(MotionEvent event, int index) {
        float x = MotionEventCompat.getX(event, index);
        float y = MotionEventCompat.getY(event, index);
        float sendx;
        float sendy;
        // The render view maps view pixels to stream coordinates; which mapping is used depends on
        // the current orientation.
        if (mOrientation == ScreenOrientation.PORTRAIT) {
            sendx = mRenderView.getPortaitX(x, y);
            sendy = mRenderView.getPortaitY(x, y);
        } else {
            sendx = mRenderView.getLandscapeX(x, y);
            sendy = mRenderView.getLandscapeY(x, y);
        }
        LogUtils.d("AbsIjkVideoView", x + ", " + y + ", " + sendx + ", sendTextMessage==send success" + sendy);
        FPoint point = new FPoint();
        point.x = formatValue(sendx);
        point.y = formatValue(sendy);
        // Timestamp is the milliseconds since mBaseConnectInputTime, taken from elapsedRealtime.
        // It is monotonic, so wall-clock changes do not affect it.
        point.ts = (SystemClock.elapsedRealtime() - mBaseConnectInputTime);
        return point;
    }

    /**
     * 从metadata树中获取String类型的键值
     *
     * @param key           键值
     * @param limitDuration 替换到提示中的值
     * @return String类型的键值
     */
    protected String getMetaInfoByKey(String key, String limitDuration) {
        LogUtils.i("AbsIjkVideoView", "==getMetaInfoByKey====key===" + key + "===value===" + limitDuration);
        String originalTip = "";
        if (mMetaInfos != null) {
            if (!TextUtils.isEmpty(key)) {
                originalTip = mMetaInfos.get(key);
                // A missing "bw_check_large_file_url" value is never reported as an error; any
                // other missing key is.
                if (TextUtils.isEmpty(originalTip) && !"bw_check_large_file_url".equals(key)) {
                    CountlyUtil.recordErrorEvent("getMetaInfoByKey::key = " + key + "value is null");
                }
            }
        } else {
            LogUtils.e("AbsIjkVideoView", "==getMetaInfoByKey====mMetaInfos == null");
            // Without meta infos only the network-unavailable prompt has a fallback text; every
            // other key resolves to "" before replacement.
            if ("prompt_network_unavailable".equals(key)) {
                originalTip = ResourceManager.getString(StringResIds.NETWORK_UNAVAILABLE);
            } else if (key.equals("revolveTime")) {
                originalTip = "";
            }
            if (!"bw_check_large_file_url".equals(key)) {
                CountlyUtil.recordErrorEvent("getMetaInfoByKey::key = " + key + "value is null");
            }
        }
        // limitDuration is substituted into the tip text.
        String tip = StringUtils.replaceString(originalTip, limitDuration);
        LogUtils.i("AbsIjkVideoView", "==getMetaInfoByKey====tip==value=" + tip);
        return tip;
    }

    /**
     * 直接发送键盘消息，主要用于模拟原触摸屏点击(type为1表示，点击；为0表示释放)
     *
     * @param type     点击或释放
     * @param keyCode  需要触发的按键keyCode
     */
    protected void sendKeyboardEvent(String type, String keyCode) {
        // Wire format is "gamePad:<keyCode>:<type>", e.g. key "19" pressed gives "gamePad:19:1".
        String sendtext = "gamePad:" + keyCode + ":" + type;

        LogUtils.d("AbsIjkVideoView", "sendKeyboardEvent---sendtoString==null:" + sendtext);
        HmInputTransDevice.getInstance().sendInputDataToInstance(mWebSocketManager, sendtext);

        // A press stores its matching release ("gamePad:19:0") in downEventMap, keyed by keyCode,
        // so held keys can be released later. A repeat press overwrites the entry. Any type other
        // than "1" clears it.
        if ("1".equals(type)) {
            sendtext = "gamePad:" + keyCode + ":0";
            downEventMap.put(keyCode, sendtext);
        } else {
            downEventMap.remove(keyCode);
        }
    }

    /**
     * 发送停止录音的消息通知到rom
     */
    protected void stopRomRecord(Source source) {
        CountlyUtil.recordEvent("13210", source.name());
        LogUtils.d("AbsIjkVideoView", "Audio-Record: stopRomRecord");
        // The stop command goes to the instance first. If the socket is not connected it is
        // dropped, but the local recorder is still stopped.
        sendWsMessageRecord("STOP_RECORD");
        RecordHelper.getsInstance().stop(false);
    }

    /**
     * 外部接口上传。根据平台类型，选择 X86 上传或内部上传
     */
    @Override
    public synchronized void upload(CloudFile cloudFile, CloudOperationListener listener) {
        if (!hasOperatePermission()) {
            LogUtils.d("AbsIjkVideoView", "not has control permission");
            CountlyUtil.recordErrorEvent("not has control permission");
            return;
        }
        CountlyUtil.recordEvent("12601");
        if (mGamePlatformType == GamePlatformType.X86) {
            if (listener == null) {
                listener = mCloudOperationListener;
            }
            internalUploadX86(cloudFile, listener);
        } else {
            mCloudFileManager.resetUploadRetry();
            internalUpload(cloudFile);
        }

    }

    /**
     * 发送ws消息 开始/关闭RTC录音
     *
     * @param cmd 关闭/开始
     */
    protected void sendWsMessageRecord(String cmd) {
        WebSocketManager.WebSocketType type = WebSocketManager.WebSocketType.TYPE_INSTANCE_WS_SERVER;
        // Commands are sent only while the instance socket is connected; otherwise they are
        // discarded, with just the log line.
        if (mWebSocketManager != null && mWebSocketManager.isConnect(type)) {
            mWebSocketManager.sendTextMessage(type, cmd);
        }
        LogUtils.i("AbsIjkVideoView", "Audio-Record: " + "====sendWsMessageRecord====" + "=" + cmd);
    }

    @Override
    public void cancelDownload(CloudFile file, CancelCallback callback) {
        // Unlike download and upload, cancelling has no operate-permission check.
        mDownloadTaskProxy.cancelDownload(file, callback);
    }

    /**
     * 手动修改屏幕亮度
     */
    protected void setScreenBrightness(float screenBrightness) {
        // The activity is looked up once and then cached. Per WindowManager.LayoutParams, 0..1
        // sets the brightness and a negative value returns to the system setting. Failures are
        // only logged.
        try {
            if (mScreenActivity == null) {
                mScreenActivity = getCurActOrNull();
            }
            if (mScreenActivity != null) {
                Window window = mScreenActivity.getWindow();
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.screenBrightness = screenBrightness;
                window.setAttributes(lp);
            }
        } catch (Exception e) {
            LogUtils.i("AbsIjkVideoView", "setScreenBrightness error：" + e.getLocalizedMessage());
        }
    }

    public void UiMessageSend(int code, String mCode) {
        // Wraps the code pair into callback JSON and sends it through the string overload.
        String json = getCallbackData(code, mCode);
        UiMessageSend(json);
    }

}
