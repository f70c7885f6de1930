package com.privilin.hmcp.widgets;
import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.FrameLayout;

import resources.ResourceKeys;
import com.privilin.hmcp.Constants;
import com.privilin.hmcp.HmcpManager;
import com.privilin.hmcp.IHmcpVideoView;
import com.privilin.hmcp.beans.GamePlatformType;
import com.privilin.hmcp.beans.IMEConfig;
import com.privilin.hmcp.beans.IMESwitchCallbackResult;
import com.privilin.hmcp.beans.RecordCmdResult;
import com.privilin.hmcp.beans.ReportTimer;
import com.privilin.hmcp.business.HmcpRequest;
import com.privilin.hmcp.business.HmcpRequestManager;
import com.privilin.hmcp.business.RecordHelper;
import com.privilin.hmcp.business.ResourceManager;
import com.privilin.hmcp.business.SendSceneState;
import com.privilin.hmcp.business.VideoViewDelayReportManager;
import com.privilin.hmcp.cloud.CloudFileManager;
import com.privilin.hmcp.cloud.video.DownloadTaskProxy;
import com.privilin.hmcp.countly.CountlyUtil;
import com.privilin.hmcp.device.input.listener.DeviceInputListener;
import com.privilin.hmcp.enums.CloudOperation;
import com.privilin.hmcp.enums.ScreenOrientation;
import com.privilin.hmcp.listeners.OnInitCallBackListener;
import com.privilin.hmcp.listeners.OnLivingListener;
import com.privilin.hmcp.listeners.OnStartStreamingListener;
import com.privilin.hmcp.listeners.StartRecordStreamListener;
import com.privilin.hmcp.listeners.StopRecordStreamListener;
import com.privilin.hmcp.utils.ErrorInfo;
import com.privilin.hmcp.utils.GameActionUtil;
import com.privilin.hmcp.utils.HmIMEManager;
import com.privilin.hmcp.utils.HmInputDeviceManager;
import com.privilin.hmcp.utils.JsonUtil;
import com.privilin.hmcp.utils.LogUtils;
import com.privilin.hmcp.utils.ScreenShotManager;
import org.zallenor.SeiDataReportEvent;
import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.haima.HmRtcGlobalConfig;
import org.webrtc.haima.audio.HmAudioManager;
import org.webrtc.haima.listeners.HmPermissionHandler;

public abstract class AbsIjkVideoView extends FrameLayout implements IHmcpVideoView,
        HmcpRequestManager.OnHmcpSaasRequestListener,
        SeiDataReportEvent, ScreenShotManager.IScreenShotCallback, HmPermissionHandler, DeviceInputListener, HmcpManager.OnUpdateDataReportStatusListener {

    /**
     * Runnable posted with a delay to answer an IME switch that got no ack in time. The cancel
     * flag is needed because a timer already queued on the view's handler still runs, and run()
     * must do nothing once it is cancelled.
     */
    private class SwitchIMEAckTimer implements Runnable {
        private String ime;
        private boolean cancel = false;

        public SwitchIMEAckTimer(String ime) {
            this.ime = ime;
        }

        @Override
        public void run() {
            if (cancel) return;
            // hashCode() here is this timer's own, the same id logged with CREATE in
            // startSwitchIMEAckTimer, so the CREATE and EXECUTE events can be paired.
            CountlyUtil.recordErrorEventRaw(JsonUtil.toJsonString(new ReportTimer("SwitchIMEAckTimer", hashCode() + "", mIMEConfig.getSwitchIMEAckTimeout() * 1000, false, ReportTimer.Action.EXECUTE)));
            switchIMETimeout(ime);
        }

        public void cancel() {
            cancel = true;
        }

        public boolean isCancel() {
            return cancel;
        }

        public String getIME() {
            return ime;
        }
    }

    /**
     * Timer type 1 in startTimer. Ticks are ignored; only the end of the countdown matters, and it
     * begins a reconnect.
     */
    protected class ReconnectAccess extends CountDownTimer {
        public ReconnectAccess(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            beginReconnect();
        }
    }

    /**
     * Timer type 5 in startTimer. startStreaming cancels it first thing, so it only fires when
     * streaming was not started in time.
     */
    class WaitOperationStreamingTimeOut extends CountDownTimer {
        public WaitOperationStreamingTimeOut(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            // State 5 is set by stopButNotReleaseCid after game over; a timeout then must not stop
            // play or send a second stop scene.
            if (mPlayerState == 5) {
                LogUtils.e("AbsIjkVideoView", "=OperationStream===game over no WaitOperationStreamingConfirm ====");
                return;
            }
            if (streamModel != null) {
                streamModel.stopPlay(false, true);
            }
            resetState();
            SendSceneState.waitStreamingTimeout(getContext(), mListener);
        }
    }

    /**
     * Timer type 4 in startTimer. On expiry it stops play and reports a stop with the seconds
     * played.
     */
    class WaitOperationStreamingConfirm extends CountDownTimer {
        public WaitOperationStreamingConfirm(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            if (mPlayerState == 5) {
                LogUtils.e("AbsIjkVideoView", "=OperationStream===game over no WaitOperationStreamingConfirm ====");
                return;
            }
            if (streamModel != null) {
                streamModel.stopPlay(false, true);
            }
            resetState();
            // Integer division truncates, e.g. 90500 ms since startPlayTime gives 90.
            sendSceneStopMessage((System.currentTimeMillis() - startPlayTime) / 1000, ResourceManager.getString(ResourceKeys.streaming_confirm_timeout));
        }
    }

    /**
     * Timer type 3 in startTimer. If control was not obtained when it ends, the session is
     * prepared again and cloud service is requested anew.
     */
    class WaitOperationFive extends CountDownTimer {
        public WaitOperationFive(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            if (mPlayerState == 5) {
                LogUtils.e("AbsIjkVideoView", "=OperationStream===game over no WaitOperationFive ====");
                return;
            }
            if (!isGetContron) {
                LogUtils.e("AbsIjkVideoView", "=OperationStream=WaitOperationFive time out, reapply 211");
                rePreparation();
                if (mRequestManager != null) {
                    mRequestManager.getReCloudServiceRequestV2();
                }
            }
        }
    }

    protected Context mAppContext;
    // 媒体播放参数
    protected int mAppId;
    protected String mToken;
    protected int mPriority;
    protected String mExtraId;

    public boolean mHasOperatePermission;
    protected ScreenOrientation mOrientation;
    public GamePlatformType mGamePlatformType;
    protected boolean isOperationWaitStreamingConfirmReceived;
    protected long mHPlayTime;
    // 软键盘类型
    protected IMEConfig mIMEConfig;

    public boolean isRecordOn;

    protected HmcpRequest mRequestManager;

    protected String mAppName;


    protected HmcpManager mHmcpManager;

    protected CloudFileManager mCloudFileManager;
    protected DownloadTaskProxy mDownloadTaskProxy;
    protected RecordCmdResult mRecordResult;

    private WaitOperationStreamingTimeOut mWaitOperationStreamingTimeOut;
    private WaitOperationStreamingConfirm mWaitOperationStreamingConfirm;
    private WaitOperationFive mWaitOperationFive;

    protected ReconnectAccess mReconnectAccess;
    protected TimeOutTask mTimeOutTask;
    protected RefreshStokenTask mRefreshStokenTask;


    protected volatile VideoViewDelayReportManager videoViewDelayReportManager;

    /**
     * Teardown. Everything after the streamModel check is skipped when there is no model, so those
     * steps only run for a live stream.
     */
    protected void stop() {
        LogUtils.i("AbsIjkVideoView", "timeframe====stop======");
        // 重置标志位
        mAppName = null;
        CountlyUtil.recordEvent("12053", "0 ; " + currentStatusInfo());

        recordStopGameError("", 1);
        if (mRequestManager != null) {
            mRequestManager.isAllowConnect2Access(false);
        }
        if (mFileDownloadUtil != null) {
            mFileDownloadUtil.stopSpeedTest();
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("status", "stop");
                jsonObject.put("stopByApp", "0");
                jsonObject.put("msg", "internal stop called");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            CountlyUtil.recordEvent("13704", jsonObject.toString());
        }
        if (mDownloadTaskProxy != null) {
            mDownloadTaskProxy.setUrl(null);
            mDownloadTaskProxy.setCid(null);
            mDownloadTaskProxy.cancelDownload(null, null);
        }
        unregisterReceiver();
        // 关闭播放器
        if (isModelNull()) {
            return;
        }

        streamModel.stop();
        stopRomRecord();
        this.stopTransfer();

        quitManager();
        // An IME switch still waiting for an ack is cancelled first, so its timeout cannot fire
        // later, and then answered with result 0, code 1003, so the caller is not left waiting.
        if (isSwitchIMETiming()) {
            cancelSwitchIMEAckTimer();
            IMESwitchCallbackResult result = new IMESwitchCallbackResult();
            result.result = 0;
            result.code = "1003";
            result.message = "stop cloud game";
            result.reportMessage = "stop cloud game";
            switchIMECallback(result);
        }
        if (mGetCloudImeTransaction != null) {
            mGetCloudImeTransaction.cancelGetCloudImeTypeTask("stop cloud game");
        }
        if (mHandler != null) {
            mHandler.removeCallbacks(null);
        }
        if (mCloudFileManager != null) {
            mCloudFileManager.cancel(CloudOperation.DOWNLOAD);
        }
    }

    public void stopAllVibrators() {
        if (!HmInputDeviceManager.isSystemAPISupportVibrator()) {
            LogUtils.d("AbsIjkVideoView_VIBRATOR", "stopAllVibrators failed:SystemAPISupportVibrator is unsupported");
            return;
        }
        HmInputDeviceManager.stopAllVibrators();
    }

    /**
     * The network check comes first; with no network the error callback gets code 100099011 and
     * nothing is started.
     */
    @Override
    public void startPlay() {
        recordLifeCycleEvent("startPlay");
        UiMessageSend(getCallbackData(8, ""));
        if (getCurrentNetType() < 0) {
            Object error = new ErrorInfo().put("errorCode", "100099011").put("errorMessage", ResourceManager.getString(ResourceKeys.network_unavailable));
            callbackHmcpError((ErrorInfo) error, 6);
            CountlyUtil.recordEvent("13506", "100099011" + "," + "startPlay");
            return;
        }
        if (mRequestManager == null) {
            initManager();
        }
        mHmcpManager = HmcpManager.getInstance();

        // When data reporting is disabled, play is never started.
        if (checkDataReportIsDisable()) {
            return;
        }

        mHmcpManager.init(this.getContext(), new OnInitCallBackListener() {
            @Override
            public void success() {
                // The name is read once and then cleared, so each successful init passes it to
                // play only one time.
                String appName = mAppName;
                mAppName = "";
                setChangeStreamStatus(false);
                play(mOrientation, mHPlayTime, mPriority, mAppId, appName,
                        mToken, mExtraId, -1.0f);
            }

            @Override
            public void fail(String msg) {
                LogUtils.i("AbsIjkVideoView", "HmcpManager.init fail " + msg);
            }
        });
    }

    /**
     * Interval stays -1 when there is no request manager and is passed on as is.
     */
    public void startReportClockDiffLatency() {
        if (videoViewDelayReportManager == null) {
            videoViewDelayReportManager = new VideoViewDelayReportManager(this);
        }
        int interval = -1;
        if (mRequestManager != null) {
            interval = mRequestManager.getReportFrameDelayInterval();
        }

        videoViewDelayReportManager.startCollectionReport(interval);
        startSendVideoDelay();
    }

    public void stopReportClockDiffLatency() {
        if (videoViewDelayReportManager != null) {
            videoViewDelayReportManager.stopCollectionReport();
            // Dropped so the next start builds a fresh manager.
            videoViewDelayReportManager = null;
        }
        stopSendVideoDelay();
    }

    /**
     * Starting needs the operation-68 confirm flag. The flag is cleared once the request is sent,
     * whatever its async result, so one confirm allows one start.
     */
    @Override
    public boolean startStreaming() {
        LogUtils.i("AbsIjkVideoView", "====startStreaming=====");
        // Cancelled before the checks, so the timeout timer is stopped even when this call returns
        // false.
        cancelTimer(mWaitOperationStreamingTimeOut);
        if (this.mRequestManager == null) {
            LogUtils.e("AbsIjkVideoView", "RequestManager is null, startStreaming failure");
            CountlyUtil.recordErrorEvent("RequestManager is null, startStreaming failure");
            return false;
        }
        if (!isOperationWaitStreamingConfirmReceived) {
            LogUtils.e("AbsIjkVideoView", "Operation 68 is not received, startStreaming failure");
            CountlyUtil.recordErrorEvent("Operation 68 is not received, startStreaming failure");
            return false;
        }
        mRequestManager.getStartStreamingRequest(new OnStartStreamingListener() {
            @Override
            public void onSuccess() {
                LogUtils.i("AbsIjkVideoView", "====startStreaming==getStartStreamingRequest=onSuccess==");
            }

            @Override
            public void onFail(String message) {
                LogUtils.e("AbsIjkVideoView", "====startStreaming==getStartStreamingRequest=onFail==");
                CountlyUtil.recordErrorEvent("====startStreaming==getStartStreamingRequest=onFail==");

            }
        });

        isOperationWaitStreamingConfirmReceived = false;
        return true;
    }


    /**
     * Types: 0 refresh stoken, 1 reconnect, 2 timeout task, 3 wait-five, 4 streaming confirm, 5
     * streaming timeout. The old timer of the same type is cancelled before it is replaced, so at
     * most one per type runs. Any other type does nothing.
     */
    public void startTimer(long millis, long interval, int timerType, String data) {
        switch (timerType) {
            case 0:
                cancelTimer(mRefreshStokenTask);
                mRefreshStokenTask = new RefreshStokenTask(millis, interval);
                break;
            case 1:
                cancelTimer(mReconnectAccess);
                mReconnectAccess = new ReconnectAccess(millis, interval);
                break;
            case 2:
                cancelTimer(mTimeOutTask);
                mTimeOutTask = new TimeOutTask(millis, interval, data);
                break;
            case 3:
                cancelTimer(mWaitOperationFive);
                mWaitOperationFive = new WaitOperationFive(millis, interval);
                break;
            case 4:
                cancelTimer(mWaitOperationStreamingConfirm);
                mWaitOperationStreamingConfirm = new WaitOperationStreamingConfirm(millis, interval);
                break;
            case 5:
                cancelTimer(mWaitOperationStreamingTimeOut);
                mWaitOperationStreamingTimeOut = new WaitOperationStreamingTimeOut(millis, interval);
                break;
        }
        switch (timerType) {
            case 0: {
                if (null == mRefreshStokenTask) {
                    return;
                }

                mRefreshStokenTask.start();
                break;
            }
            case 1: {
                if (mReconnectAccess == null) {
                    return;
                }
                mReconnectAccess.start();
                break;
            }
            case 2: {
                if (mTimeOutTask == null) {
                    return;
                }
                mTimeOutTask.start();
                break;
            }
            case 3: {
                if (mWaitOperationFive == null) {
                    return;
                }
                mWaitOperationFive.start();
                break;
            }
            case 4: {
                if (mWaitOperationStreamingConfirm == null) {
                    return;
                }
                mWaitOperationStreamingConfirm.start();
                break;
            }
            case 5: {
                if (mWaitOperationStreamingTimeOut == null) {
                    return;
                }
                mWaitOperationStreamingTimeOut.start();
                break;
            }

        }
    }

    /**
     * Only X86 with operate permission records through the local audio manager. Other platforms,
     * and X86 without permission, take the ROM path, which needs mRecordResult and its parm.
     */
    @Override
    public void startRecord() {
        if (mGamePlatformType == GamePlatformType.X86 && mHasOperatePermission) {
            // Both app record mode and RTC audio upload must be on, or nothing is started.
            if (!(Constants.CONFIG_RECORD_MODE == Constants.RECORD_MODE_APP && HmRtcGlobalConfig.rtc_upload_audio_on)) {
                String s = "config record mode and rtc_upload_audio not right or not permission config record mode is"
                        + Constants.CONFIG_RECORD_MODE + " rtc_upload_audio_on is " + HmRtcGlobalConfig.rtc_upload_audio_on + " mHasOperatePermission is " + mHasOperatePermission;
                LogUtils.e("AbsIjkVideoView", s);
                CountlyUtil.recordErrorEvent(s);
                return;
            }
            boolean recordAudioAllow = GameActionUtil.isRecordPermissionAllowed(mAppContext);
            // Without the record permission it is only requested, and only when a player listener
            // exists. isRecordOn stays false until recording really starts.
            if (!recordAudioAllow) {
                if (getHmcpPlayerListener() != null) {
                    requestPermission(Manifest.permission.RECORD_AUDIO);
                } else {
                    LogUtils.e("AbsIjkVideoView", "playerListener is empty");
                }
            } else {
                HmAudioManager.getInstance().startRecord();
                isRecordOn = true;
            }
        } else {
            if (null == this.mRecordResult) {
                return;
            }

            if (null == this.mRecordResult.getParm()) {
                return;
            }
            startRecord(this.mRecordResult);
        }
    }

    @Override
    public void startRecordStream(StartRecordStreamListener listener) {
        // With no listener there is nothing to report to; every later failure is reported through
        // the listener with false.
        if (listener == null) {
            LogUtils.e("AbsIjkVideoView", "StartRecordStreamListener is null");
            return;
        }

        if (this.mRequestManager == null) {
            listener.startRecord(false, ResourceManager.getString(ResourceKeys.request_manager_not_ready));
            return;
        }
        String roomId = this.mRequestManager.getCloudId();
        if (TextUtils.isEmpty(roomId)) {
            listener.startRecord(false, ResourceManager.getString(ResourceKeys.cloud_id_empty));
            return;
        }
        this.mRequestManager.requestStartRecordStream(roomId, (result, data) -> listener.startRecord(result, data));
    }

    /**
     * On X86 outside app record mode this returns without touching isRecordOn.
     */
    @Override
    public void stopRecord() {
        if (mGamePlatformType == GamePlatformType.X86) {
            if (Constants.CONFIG_RECORD_MODE != Constants.RECORD_MODE_APP) {
                return;
            }
            HmAudioManager.getInstance().stopRecord();
            isRecordOn = false;
        } else {
            stopRomRecord();
        }
    }

    protected void stopRomRecord() {
        sendWsMessageRecord("STOP_RECORD");
        RecordHelper.getsInstance().stop(
                false
        );
    }

    @Override
    public void stopRecordStream(StopRecordStreamListener listener) {
        if (listener == null) {
            LogUtils.e("AbsIjkVideoView", "StopRecordStreamListener is null");
            return;
        }

        if (this.mRequestManager == null) {
            listener.stopRecord(false, ResourceManager.getString(ResourceKeys.request_manager_not_ready), null);
            return;
        }
        String roomId = this.mRequestManager.getCloudId();
        if (TextUtils.isEmpty(roomId)) {
            listener.stopRecord(false, ResourceManager.getString(ResourceKeys.cloud_id_empty), null);
            return;
        }
        this.mRequestManager.stopRecordStream(roomId, (result, data, stop) -> listener.stopRecord(result,data,stop));
    }

    @Override
    public void stopAndDismiss(Activity activity, int archiveMinSeconds) {
        // Static field, so the value applies to every instance and is set before release().
        HmcpRequestManager.mArchiveMinSeconds = archiveMinSeconds;
        release();
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * The cloud id is cleared before release. A 401 goes to the UI, then state 5 marks game over
     * so the operation timers skip their timeout handling.
     */
    protected void stopButNotReleaseCid() throws JSONException {
        if (mRequestManager != null) {
            mRequestManager.clearCloudId();
        }
        object = new JSONObject();
        try {
            object.put("errorCode", 401);
            String errorMsg = chooseMsg("", getMetaInfoByKey("prompt_game_over"));
            object.put("errorMessage", errorMsg);
        } catch (JSONException e) {
            // Rethrown so the caller sees the failure; the UI message and release are then
            // skipped.
            throw (e);
        }
        UiMessageSend(401, object.toString());
        release(object.toString());
        mPlayerState = 5;
        sendSceneStopMessage(0, ResourceManager.getString(ResourceKeys.game_over));
    }

    @Override
    public void stopLiving(String livingId, OnLivingListener listener) {
        // Ignored while in the background; the listener is not stored or called.
        if (isBackground) {
            return;
        }
        this.mOnLivingListener = listener;
        requestPrepare();
        String cloudId = HmcpManager.getInstance().getCloudId();
        // The listener is stored before this check, so it is kept even when no request is sent.
        if (mRequestManager != null) {
            mRequestManager.requestStopLiving(cloudId, livingId, listener);
        }
    }

    protected void stopSensor() {
        if (mHmSensorManager != null) {
            mHmSensorManager.stopAllSensors();
        }
    }

    public void stopTransfer() {
        if (this.getTransferDelegateInternal() != null) {
            this.getTransferDelegateInternal().disconnectInternal();
        }
    }

    public void stopUploadX86() {
        LogUtils.e("AbsIjkVideoView", "internalUploadX86 stop");
        // The failure callback fires only for a job in progress; all jobs are cancelled either
        // way.
        if (mUploadX86JobExecutor != null) {
            if (mUploadX86JobExecutor.isRunning()) {
                callBackUploadX86Failure("upload fail because rtc is disconnect");
            }
            mUploadX86JobExecutor.cancelAllJobs();
        }
    }

    @Override
    public boolean switchBandWidthDetection(boolean bandwidthDetectionSwitch) {
        LogUtils.d("AbsIjkVideoView", "switchBandWidthDetection:" + bandwidthDetectionSwitch);
        // The switch is stored even without a stream model; the result is then false.
        this.mBandwidthDetectionSwitch = bandwidthDetectionSwitch;
        boolean result = false;
        if (streamModel != null) {
            result = streamModel.switchBandWidthDetection(bandwidthDetectionSwitch);
        }
        CountlyUtil.recordEvent("13344", "streamModel is null?=" + (streamModel == null)
                + ",switchBandWidthDetection:" + bandwidthDetectionSwitch + ",result:" + result);
        return result;
    }

    /**
     * Any earlier timer is cancelled first, so only one IME ack timer is pending. The timeout is
     * in seconds, e.g. 3 gives a 3000 ms delay.
     */
    protected void startSwitchIMEAckTimer(String ime) {
        cancelSwitchIMEAckTimer();
        LogUtils.d(HmIMEManager.TAG, "start switch IME timer");
        switchIMEAckTimer = new SwitchIMEAckTimer(ime);
        postDelayed(switchIMEAckTimer, mIMEConfig.getSwitchIMEAckTimeout() * 1000);
        CountlyUtil.recordErrorEventRaw(JsonUtil.toJsonString(new ReportTimer("SwitchIMEAckTimer", this.switchIMEAckTimer.hashCode() + "", mIMEConfig.getSwitchIMEAckTimeout() * 1000, false, ReportTimer.Action.CREATE)));
    }

    private SwitchIMEAckTimer switchIMEAckTimer;
}
