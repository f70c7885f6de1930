package com.privilin.hmcp.widgets;
import android.content.Context;
import android.text.TextUtils;
import android.widget.FrameLayout;
import com.privilin.hmcp.Constants;
import com.privilin.hmcp.HmcpManager;
import com.privilin.hmcp.IHmcpVideoView;
import com.privilin.hmcp.beans.CloudFile;
import com.privilin.hmcp.beans.FileUploadBean;
import com.privilin.hmcp.beans.IMEConfig;
import com.privilin.hmcp.beans.IMEListMessage;
import com.privilin.hmcp.beans.IMESwitchCallbackResult;
import com.privilin.hmcp.beans.IMESwitchMessage;
import com.privilin.hmcp.business.HmcpRequestManager;
import com.privilin.hmcp.business.IWebSocket;
import com.privilin.hmcp.business.WebSocketManager;
import com.privilin.hmcp.business.display.HmScreenMonitor;
import com.privilin.hmcp.cloud.CloudFileManager;
import com.privilin.hmcp.cloud.IUpDownloadListener;
import com.privilin.hmcp.cloud.job.CloudFileJob;
import com.privilin.hmcp.cloud.job.JobExecutor;
import com.privilin.hmcp.countly.CountlyUtil;
import com.privilin.hmcp.device.input.listener.DeviceInputListener;
import com.privilin.hmcp.enums.CloudOperation;
import com.privilin.hmcp.enums.ScreenOrientation;
import com.privilin.hmcp.listeners.CloudOperationListener;
import com.privilin.hmcp.listeners.OnRequestAliveListener;
import com.privilin.hmcp.model.LocalKeyboardModel;
import com.privilin.hmcp.utils.HmIMEManager;
import com.privilin.hmcp.utils.LogUtils;
import com.privilin.hmcp.utils.ProtoBufUtil;
import com.privilin.hmcp.utils.ScreenShotManager;
import com.privilin.hmcp.utils.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import org.zallenor.SeiDataReportEvent;
import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.haima.HmDataChannelDeviceSwitch;
import org.webrtc.haima.listeners.HmPermissionHandler;

/**
 * Base video view that runs cloud file upload and download, keep-alive results, IME switch
 * messages and orientation reports. Each cloud-file path first checks its listener and input, then
 * reports problems through callbacks instead of throwing.
 */
public abstract class AbsIjkVideoView extends FrameLayout implements IHmcpVideoView, HmcpRequestManager.OnHmcpSaasRequestListener, SeiDataReportEvent,
        ScreenShotManager.IScreenShotCallback, HmPermissionHandler, DeviceInputListener, HmcpManager.OnUpdateDataReportStatusListener {

    // cloud-file for upload and download
    protected CloudFileManager mCloudFileManager;
    private long webSocketUrlTimeStamp;
    protected IWebSocket mWebSocketManager;
    protected CloudOperationListener mCloudOperationListener;
    protected LocalKeyboardModel localKeyboardModel;
    protected JobExecutor mDownloadX86JobExecutor;
    protected JobExecutor mUploadX86JobExecutor;
    protected CloudFileJob mDownloadJob;
    protected CloudFileJob mUploadJob;
    protected Context mContext;
    protected Context mAttachContext;
    protected Context mAppContext;

    // ime config
    protected IMEConfig mIMEConfig;

    protected FileUploadBean mFileUploadBean;

    protected HmScreenMonitor mHmScreenMonitor;

    // 保活onRequestAlive保活timer
    protected Runnable mRequestAliveTimer;
    protected Runnable mStopAliveTimer;

    private void applyScreenOrientationForKeyboard() {
        // The attached context is preferred, and the application context is used when the view has
        // none.
        Context context = mAttachContext == null ? mAppContext: mAttachContext;
        int os_rotation = Utils.getSysOrientationRotation(context);
        ScreenOrientation orientation = getConvertOrientation(os_rotation);
        if (orientation != null) {
            boolean isLandscape = (orientation == ScreenOrientation.PORTRAIT);
            String message = "after orientation changed, the activity orientation is: "
                    + (isLandscape ? "LANDSCAPE" : "PORTRAIT");
            CountlyUtil.recordEvent("13424", message);
            LogUtils.d("AbsIjkVideoView", message);
        } else {
            // A null orientation means the OS rotation value could not be mapped, so only an error
            // event is recorded.
            CountlyUtil.recordErrorEvent("get OS orientation error, OS rotation = " + os_rotation);
        }
    }

    /**
     * The timeout event is recorded even when no callback is set.
     */
    private static void onKeepAliveTimeout(OnRequestAliveListener callback) {
        if (callback != null) {
            callback.onRequestAliveResult(false, "time out because no saasMsg");
        }
        String message = "time out because no saasMsg";
        CountlyUtil.recordEvent("13319", message);
    }

    /**
     * Only failures are forwarded. A successful result is ignored here and leaves the timer in
     * place.
     */
    private void onKeepAliveResult(OnRequestAliveListener callback, boolean result, String message) {
        if (!result) {
            if (callback != null) {
                callback.onRequestAliveResult(false, message);
                if (mRequestAliveTimer != null) {
                    removeCallbacks(mRequestAliveTimer);
                }
            }
        }
    }


    /**
     * Same pattern as onKeepAliveTimeout, but for stopping keep-alive, with its own event id.
     */
    private static void onStopKeepAliveTimeout(OnRequestAliveListener callback) {
        if (callback != null) {
            callback.onStopAliveResult(false, "time out because no saasMsg");
        }
        String message = "stopRequestAlive time out because no saasMsg";
        CountlyUtil.recordEvent("13326", message);
    }

    private void onStopKeepAliveResult(OnRequestAliveListener callback, boolean result, String message) {
        if (!result) {
            if (callback != null) {
                callback.onStopAliveResult(false, message);
                if (mStopAliveTimer != null) {
                    removeCallbacks(mStopAliveTimer);
                }
            }
        }
    }


    private void internalUpload(CloudFile file) {

        if (mCloudOperationListener == null) {
            CountlyUtil.recordEvent("12603", "callback interface is null");
            LogUtils.d("AbsIjkVideoView", "CloudOperationListener is null, do not execute upload task");
            return;
        }

        // Upload needs both a name and a local path. Download below needs only a name, and its
        // path is optional.
        if(file == null || TextUtils.isEmpty(file.getName()) || TextUtils.isEmpty(file.getPath())){
            callbackStop(CloudOperation.UPLOAD, getMessage("files is null or size = 0"));
            LogUtils.d("AbsIjkVideoView", "cloud-file: " + "files is null or size = 0");
            return;
        }

        if(mCloudFileManager.isRunning(CloudOperation.UPLOAD)) {
            String message = "Task already running";
            // A running upload whose upload socket has dropped is reported as a disconnect, not as
            // a duplicate task.
            if(!mWebSocketManager.isConnect(WebSocketManager.WebSocketType.TYPE_UPLOAD)) {
                message = "upload web-socket is disconnect";
            }
            callbackStop(CloudOperation.UPLOAD, getMessage(message));
            LogUtils.d("AbsIjkVideoView", "cloud-file: " + message);
            return;
        }

        // -1 means the web-socket URL time stamp was never marked, so there is no URL to connect
        // to.
        if(webSocketUrlTimeStamp == -1) {
            LogUtils.d("AbsIjkVideoView", "cloud-file: never mark web-socket url time stamp");
            callbackStop(CloudOperation.UPLOAD, getMessage("web-socket url is null"));
            return;
        }

        // An expired token does not fail the task. The stoken is refreshed, the file is parked
        // with hangUp, and the hang-up timer is started, with no listener callback here.
        if(!mCloudFileManager.checkTokenValid(webSocketUrlTimeStamp)) {
            LogUtils.d("AbsIjkVideoView", "cloud-file: web-socket token valid time is expire");
            refreshStoken(0, "upload file web-socket stoken expire", false);
            CountlyUtil.recordEvent("12607", "upload task is hang up");
            mCloudFileManager.hangUp(CloudOperation.UPLOAD, file);
            startHangUpTimer(CloudOperation.UPLOAD);
            return;
        }

        List<CloudFile> files = new ArrayList<>();
        files.add(file);
        mCloudFileManager.upload(files, new IUpDownloadListener() {
            @Override
            public void onComplete(CloudOperation operateType) {
                callbackFinish(operateType);
            }

            @Override
            public void onStop(CloudOperation operateType, String message, List<CloudFile> stopFiles) {
                callbackStop(operateType, getMessage(message));
            }

            @Override
            public void onError(CloudOperation operateType, String message) {
                callbackError(operateType, message);
            }

            @Override
            public void onSuccess(CloudOperation operateType, CloudFile file) {
                callbackSuccess(operateType, file);
            }

            @Override
            public void onFail(CloudFile file, String message) {
                if(file != null) {
                    // Path and name are joined with no separator. For download the path already
                    // ends with one, so "/sdcard/dl/" + "a.txt" with "timeout" gives
                    // "/sdcard/dl/a.txt[timeout]".
                    message = file.getPath() + file.getName() + "[" + message + "]";
                }
                message = getMessage(message);
                callbackError(CloudOperation.UPLOAD, message);
                LogUtils.d("AbsIjkVideoView", "cloud-file: " + message);
            }

            @Override
            public String getUploadUrl() {
                return AbsIjkVideoView.this.getUploadUrl();
            }

            @Override
            public String getDownloadUrl() {
                return null;
            }

            @Override
            public String getBid() {
                return AbsIjkVideoView.this.getBid();
            }

            @Override
            public String getCid() {
                return AbsIjkVideoView.this.getCid();
            }

            @Override
            public IWebSocket getWebSocket() {
                return AbsIjkVideoView.this.getWebSocket();
            }

            @Override
            public void onHangUp(boolean isRefreshStoken) {
                // When isRefreshStoken is false, nothing is hung up, cancelled or reported here.
                if(!isRefreshStoken) {
                    return;
                }
                // Here `file` is the file passed to internalUpload, since onHangUp has no file
                // parameter. The file is parked before the running upload is cancelled and the
                // stoken refresh starts.
                mCloudFileManager.hangUp(CloudOperation.UPLOAD, file);
                mCloudFileManager.cancel(CloudOperation.UPLOAD);
                refreshStoken(0, "web-socket connect fail and retry", false);
                CountlyUtil.recordEvent("12607", "upload task is hang up");
                startHangUpTimer(CloudOperation.UPLOAD);
            }
        });
    }

    private void internalUploadX86(CloudFile file, CloudOperationListener listener){

        if(listener == null){
            CountlyUtil.recordEvent("12603", "callback interface is null");
            LogUtils.d("AbsIjkVideoView", "CloudOperationListener is null, do not execute upload task");
            return;
        }

        if(file == null || TextUtils.isEmpty(file.getName()) || TextUtils.isEmpty(file.getPath())){
            CountlyUtil.recordEvent("12603", "files is null or size = 0");
            listener.onStop(CloudOperation.UPLOAD, getMessage("files is null or size = 0"));
            LogUtils.d("AbsIjkVideoView", "files is null or size = 0");
            return;
        }

        // The file is read and the bean filled only when the executor runs the job.
        // mFileUploadBean and mUploadJob are replaced by each job that runs.
        Runnable jobRunnable = () -> {
            mFileUploadBean = new FileUploadBean();
            mFileUploadBean.name = file.getName();
            mFileUploadBean.path = file.getPath();
            mFileUploadBean.cloudPath = file.getCloudPath();
            mUploadJob = new CloudFileJob(file, listener);

            // 读取文件字节信息
            File uploadFile = new File(mFileUploadBean.getPathName());
            if (!uploadFile.exists()) {
                callBackUploadX86Failure("internalUploadX86->file not exists");
                return;
            }
            mFileUploadBean.size = uploadFile.length();
            // 按200KB分块
            mFileUploadBean.totalBlocks =  (mFileUploadBean.size + 204800L - 1L) / 204800L;
            // 大于配置阈值则上报错误
            if (uploadFile.length() > Constants.CONFIG_UPLOAD_FILE_SIZE_X86) {
                callBackUploadX86Failure("internalUploadX86->file is larger than config size");
                return;
            }
            sendFileInSlices(0);
        };
        // With no executor, the job is dropped and the listener is never called. If the executor
        // is already running, the job stays queued and is not started here.
        if (mUploadX86JobExecutor != null) {
            mUploadX86JobExecutor.addJob(jobRunnable);
            if(!mUploadX86JobExecutor.isRunning()) {
                mUploadX86JobExecutor.startNextJob();
            }
        }
    }

    private void internalDownload(CloudFile file) {

        if(mCloudOperationListener == null) {
            CountlyUtil.recordEvent("12613", "callback interface is null");
            LogUtils.d("AbsIjkVideoView", "CloudOperationListener is null, do not execute download task");
            return;
        }

        if(file == null || TextUtils.isEmpty(file.getName())) {
            callbackStop(CloudOperation.DOWNLOAD, getMessage("files is null or size = 0"));
            LogUtils.d("AbsIjkVideoView", "cloud-file: " + "files is null or size = 0");
            return;
        }

        if(!TextUtils.isEmpty(file.getPath())) {
            try {
                // 路径要以/结尾,结尾没有/路径会被当成文件
                if(!file.getPath().endsWith(File.separator)){
                    file.setPath(file.getPath() + File.separator);
                }
                File path = new File(file.getPath());
                if(!path.exists()) {
                    //如果返回false,则没有权限
                    if(!path.mkdirs()) {
                        String message = "make file path failed, please check download file path or permission!";
                        callbackError(CloudOperation.DOWNLOAD, getMessage(message));
                        LogUtils.e("AbsIjkVideoView", "cloud-file: " + message);
                        return;
                    }else {
                        LogUtils.i("AbsIjkVideoView", "cloud-file: " + "make file path success:" + file.getPath());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                String message = "file path make faile:" + e.getMessage();
                callbackError(CloudOperation.DOWNLOAD, getMessage(message));
                LogUtils.e("AbsIjkVideoView", "cloud-file: " + message);
                return;
            }
        }

        if(mCloudFileManager.isRunning(CloudOperation.DOWNLOAD)) {
            String message = "Task already running";
            callbackStop(CloudOperation.DOWNLOAD, getMessage(message));
            LogUtils.d("AbsIjkVideoView", "cloud-file: " + message);
            return;
        }

        if(webSocketUrlTimeStamp == -1) {
            LogUtils.d("AbsIjkVideoView", "cloud-file: never mark web-socket url time stamp");
            callbackStop(CloudOperation.DOWNLOAD, getMessage("web-socket url is null"));
            return;
        }

        if(!mCloudFileManager.checkTokenValid(webSocketUrlTimeStamp)) {
            LogUtils.d("AbsIjkVideoView", "cloud-file: web-socket token valid time is expire");
            refreshStoken(0, "download file web-socket stoken expire", false);
            CountlyUtil.recordEvent("12617", "download task is hang up");
            mCloudFileManager.hangUp(CloudOperation.DOWNLOAD, file);
            startHangUpTimer(CloudOperation.DOWNLOAD);
            return;
        }

        List<CloudFile> files = new ArrayList<>();
        files.add(file);
        // The context is set on the manager on every call, just before the download starts.
        mCloudFileManager.setContext(mContext);
        mCloudFileManager.download(files, new IUpDownloadListener() {
            @Override
            public void onComplete(CloudOperation operateType) {
                callbackFinish(operateType);
            }

            @Override
            public void onStop(CloudOperation operateType, String message, List<CloudFile> stopFiles) {
                callbackStop(operateType, getMessage(message));
            }

            @Override
            public void onError(CloudOperation operateType, String message) {
                callbackError(operateType, message);
            }

            @Override
            public void onSuccess(CloudOperation operateType, CloudFile file) {
                callbackSuccess(operateType, file);
            }

            @Override
            public void onFail(CloudFile file, String message) {
                if(file != null) {
                    message = file.getPath() + file.getName() + "[" + message + "]";
                }
                message = getMessage(message);
                LogUtils.d("AbsIjkVideoView", "cloud-file: " + message);
                callbackError(CloudOperation.DOWNLOAD, message);
            }

            @Override
            public String getUploadUrl() {
                return null;
            }

            @Override
            public String getDownloadUrl() {
                return AbsIjkVideoView.this.getDownloadUrl();
            }

            @Override
            public String getBid() {
                return AbsIjkVideoView.this.getBid();
            }

            @Override
            public String getCid() {
                return AbsIjkVideoView.this.getCid();
            }

            @Override
            public IWebSocket getWebSocket() {
                return AbsIjkVideoView.this.getWebSocket();
            }

            @Override
            public void onHangUp(boolean isRefreshStoken) {
                LogUtils.i("cloud-file: ", "download task hang up :" + isRefreshStoken);
                if(!isRefreshStoken) {
                    return;
                }
                // As in the upload path, `file` is the file passed to internalDownload.
                mCloudFileManager.hangUp(CloudOperation.DOWNLOAD, file);
                mCloudFileManager.cancel(CloudOperation.DOWNLOAD);
                refreshStoken(0, "web-socket connect fail and retry", false);

                CountlyUtil.recordEvent("12607", "download task is hang up");
                startHangUpTimer(CloudOperation.DOWNLOAD);
            }
        });
    }

    private void internalDownloadX86(CloudFile file, CloudOperationListener listener) {
        if (file == null || listener == null) {
            LogUtils.d("AbsIjkVideoView", "parameter is invalid, file is null or cloudOperationListener is null");
            CountlyUtil.recordErrorEvent("parameter is invalid, file is null or cloudOperationListener is null");
            return;
        }
        Runnable jobRunnable = new Runnable() {
            @Override
            public void run() {
                mDownloadJob = new CloudFileJob(file,listener);
                // Stream id 0 is always sent with the download request.
                int streamId = 0;

                //发送下载请求（协议）
                byte[] data = ProtoBufUtil.getFileDownloadData(file.getName(), file.getCloudPath(),streamId);
                // Only the send result is checked here. A send failure is reported through
                // callbackError and not through the listener given for this job.
                boolean sendResult = sendEvent(data);
                LogUtils.d("AbsIjkVideoView", "internalDownloadX86->sendResult="+sendResult);
                if(!sendResult) {
                    callbackError(CloudOperation.DOWNLOAD, "download file failure,internalDownload error please retry");
                }

            }
        };
        if (mDownloadX86JobExecutor != null) {
            mDownloadX86JobExecutor.addJob(jobRunnable);
            if (!mDownloadX86JobExecutor.isRunning()) {
                mDownloadX86JobExecutor.startNextJob();
            }
        }
    }

    /**
     * 解析IME列表或切换IME结果消息
     *
     * @param message
     */
    private void parseSwitchIMEMessage(String message) {
        LogUtils.d(HmIMEManager.TAG, "parse switch IME message: " + message);
        // cancel switch ime ack timer
        cancelSwitchIMEAckTimer();
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(message);
        } catch (JSONException e) {
            // Any unparseable payload, including a failed IME list, is reported as a failed switch
            // with code 1003.
            IMESwitchCallbackResult switchCallbackResult = new IMESwitchCallbackResult();
            switchCallbackResult.result = 0;
            switchCallbackResult.code = "1003";
            switchCallbackResult.message = "parse error";
            switchCallbackResult.reportMessage = new StringBuffer().append("ack parse error; ").append("payload: ").append(message).toString();
            switchIMECallback(switchCallbackResult);
            return;
        }

        // A missing event gives null, which falls through to the switch-result branch.
        String event = jsonObject.optString("event", null);
        if (TextUtils.equals(event, "ime_list")) {
            // 获取实例IME列表
            IMEListMessage imeListMessage = localKeyboardModel.toIMEListBean(jsonObject);
            // If the list cannot be parsed, the IME list is set to null instead of keeping the
            // previous one.
            mIMEConfig.setIMEList(imeListMessage != null ? imeListMessage.getList(mIMEConfig.getInstanceDefaultIMEConfig()) : null);
            JSONObject jsonObject2 = new JSONObject();
            try {
                jsonObject2.put("support", mIMEConfig.isSupportSwitchIME() ? 1 : 0);
            } catch (JSONException e) {
            }
            LogUtils.d(HmIMEManager.TAG, "support: " + mIMEConfig.isSupportSwitchIME() + "; " + message);
            CountlyUtil.recordEvent("12705", jsonObject2.toString());
            checkClientImeType();
        } else {
            IMESwitchCallbackResult switchCallbackResult = new IMESwitchCallbackResult();
            IMESwitchMessage imeSwitchMessage = localKeyboardModel.toIMESwitchBean(jsonObject);
            // 切换IME结果
            if (imeSwitchMessage == null) {
                switchCallbackResult.result = 0;
                // The reported IME name follows the current type: 1 reports the instance IME name,
                // any other value reports the local IME name.
                switchCallbackResult.ime = (mIMEConfig.getCurrentIMEType() == 1)? mIMEConfig.getInstanceIMEName() : mIMEConfig.getLocalIMEName();
                switchCallbackResult.code = "1003";
                switchCallbackResult.message = "parse error";
                switchCallbackResult.reportMessage = new StringBuffer().append("switch ime result parse error; ").append("payload: ").append(message).toString();
                switchIMECallback(switchCallbackResult);
            } else {
                if (TextUtils.isEmpty(imeSwitchMessage.getEvent())) {
                    switchCallbackResult.result = 0;
                    switchCallbackResult.ime = (mIMEConfig.getCurrentIMEType() == 1)? mIMEConfig.getInstanceIMEName() : mIMEConfig.getLocalIMEName();
                    switchCallbackResult.code = "1003";
                    switchCallbackResult.message = "parse error";
                    switchCallbackResult.reportMessage = new StringBuffer().append("event is null; ").append("payload: ").append(message).toString();
                    switchIMECallback(switchCallbackResult);
                } else {
                    // The type is 1 only when the event equals this component name, and 0 for any
                    // other non-empty event.
                    int currentIMEType = "com.heshle.holderime/.HMHolderKeyboard".equals(imeSwitchMessage.getEvent()) ? 1 : 0;
                    // Only code "1" counts as success. Any other code and its message are passed
                    // through unchanged.
                    if ("1".equals(imeSwitchMessage.getCode())) {
                        switchCallbackResult.result = 1;
                        if (HmcpManager.getInstance().isRtcStream() && HmDataChannelDeviceSwitch.getInstance().isDataChannelEnable() && currentIMEType == 0) {
                            LogUtils.d(HmIMEManager.TAG, "DC\u901a\u9053\u5207\u6362\u5b9e\u4f8b\u952e\u76d8\u540e\u5173\u95ed\u672c\u5730\u952e\u76d8");
                            // DC通道切换实例键盘后关闭本地键盘
                            HmIMEManager.getInstance().hideInput();
                        }
                    } else {
                        switchCallbackResult.result = 0;
                        switchCallbackResult.code = imeSwitchMessage.getCode();
                        switchCallbackResult.message = imeSwitchMessage.message;
                    }
                    switchIMECallback(switchCallbackResult);
                    // The type is stored whether or not the switch succeeded. It is stored after
                    // the callback, so the callback still sees the previous type.
                    mIMEConfig.setCurrentIMEType(currentIMEType);
                }
            }
        }
    }

    /**
     * 自适应控制消息处理
     * 在控制消息需要处理的地方调用该方法
     */
    private void processScreenOrientation(String message) {
        // Control messages are dropped while the monitor is absent or disabled.
        if (mHmScreenMonitor != null && mHmScreenMonitor.isEnable()) {
            mHmScreenMonitor.parseMessage(message);
        }
    }
}
