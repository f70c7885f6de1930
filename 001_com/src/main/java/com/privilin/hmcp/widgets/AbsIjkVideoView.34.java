package com.privilin.hmcp.widgets;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.FrameLayout;

import resources.ResourceKeys;
import com.privilin.hmcp.HmcpManager;
import com.privilin.hmcp.IHmcpVideoView;
import com.privilin.hmcp.business.HmcpRequest;
import com.privilin.hmcp.business.HmcpRequestManager;
import com.privilin.hmcp.business.ResourceManager;
import com.privilin.hmcp.business.SendSceneState;
import com.privilin.hmcp.countly.CountlyUtil;
import com.privilin.hmcp.device.input.listener.DeviceInputListener;
import com.privilin.hmcp.enums.NetWorkState;
import com.privilin.hmcp.listeners.HmcpPlayerListener;
import com.privilin.hmcp.listeners.IStreamModel;
import com.privilin.hmcp.utils.ConfigUtil;
import com.privilin.hmcp.utils.FileDownloadUtil;
import com.privilin.hmcp.utils.LogUtils;
import com.privilin.hmcp.utils.ScreenShotManager;
import com.privilin.hmcp.utils.VolumeUtils;
import org.zallenor.SeiDataReportEvent;
import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.haima.listeners.HmPermissionHandler;
import network.NetworkUtils;

/**
 * Abstract base view for a cloud play session. Both broadcast receivers ignore events until
 * mAppName or mGid is set, so nothing reacts before a game is bound.
 */
public abstract class AbsIjkVideoView extends FrameLayout implements IHmcpVideoView,
        HmcpRequestManager.OnHmcpSaasRequestListener, SeiDataReportEvent,
        ScreenShotManager.IScreenShotCallback, HmPermissionHandler,
        DeviceInputListener, HmcpManager.OnUpdateDataReportStatusListener {

    protected Handler mHmcpHandler;
    protected String mAppName;
    protected String mGid;

    protected long startPlayTime;

    public JSONObject object;

    protected IStreamModel streamModel;
    protected FileDownloadUtil mFileDownloadUtil;
    protected HmcpRequest mRequestManager;
    public HmcpPlayerListener mListener;
    public int mPlayerState;
    private int currentVolume;

    protected int currentNetType;

    protected boolean isNetworkOk = false;

    protected boolean isBackground = false;
    protected boolean isGetContron = false;

    /**
     * Fires once when the confirm window elapses; onTick is left empty, so only expiry matters. If
     * play has not reached state 5 by then, the stream is stopped and the stop is reported.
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
            // state 5: game over
            if (mPlayerState == 5) {
                LogUtils.e("AbsIjkVideoView", "=OperationStream===game over no WaitOperationStreamingConfirm ====");
                return;
            }

            if (streamModel != null) {
                streamModel.stopPlay(false, true);
            }
            resetState();
            // Integer division truncates, so 10999 ms since startPlayTime is reported as 10
            // seconds.
            long seconds = (System.currentTimeMillis() - startPlayTime) / 1000;
            sendSceneStopMessage(seconds, ResourceManager.getString(ResourceKeys.operationStreamTimeout));
        }
    }

    /**
     * Retry timer for gaining control. On expiry it re-prepares and reissues the cloud service
     * request, but only while isGetContron is still false.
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
            // state 5: game over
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

    private class VolumeChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtils.d("AbsIjkVideoView", "==volumeChangeReceiver-----");
            if (TextUtils.isEmpty(mAppName) && TextUtils.isEmpty(mGid)) {
                LogUtils.d("AbsIjkVideoView", "==volumeChangeReceiver appName && mGid isEmpty -----");
                return;
            }
            if (isBackground) {
                return;
            }
            // Only volume changes on the music stream count. A missing stream-type extra defaults
            // to -1, which never equals STREAM_MUSIC.
            if ("android.media.VOLUME_CHANGED_ACTION".equals(intent.getAction())
                    && intent.getIntExtra("android.media.EXTRA_VOLUME_STREAM_TYPE", -1) == AudioManager.STREAM_MUSIC) {
                int tempVolume = VolumeUtils.getCurrentMediaVolumeInt(context);
                // Repeated broadcasts carrying the same level do not re-queue the report.
                if (currentVolume != tempVolume) {
                    currentVolume = tempVolume;
                    // message 22: report the changed volume after a short delay
                    mHmcpHandler.removeMessages(22);
                    mHmcpHandler.sendEmptyMessageDelayed(22, 2000);
                }
            }
        }
    }

    private class HmNetworkBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtils.d("AbsIjkVideoView", "==networkReceiver-----");
            if (TextUtils.isEmpty(mAppName) && TextUtils.isEmpty(mGid)) {
                LogUtils.d("AbsIjkVideoView", "==networkReceiver appName && mGid isEmpty -----");
                return;
            }
            // While backgrounded, only the net type and state are refreshed. No UI or scene
            // callbacks are sent.
            if (isBackground) {
                getCurrentNetType();
                if (isNetworkOk) {
                    // A paused session returns to state 0 only if a request manager exists and
                    // play was not stopped.
                    if(mRequestManager!=null&&!mRequestManager.isStopPlay) {
                        // paused (4) -> default (0)
                        if (mPlayerState == 4) {
                            mPlayerState = 0;
                        }
                    }
                } else {
                    pauseDownloadTask();
                }
            } else {
                if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                    ConnectivityManager manager = (ConnectivityManager) getContext().getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo info = manager.getActiveNetworkInfo();
                    // This logs the type from before this broadcast; currentNetType is only
                    // updated further down.
                    LogUtils.e("AbsIjkVideoView", "==networkReceiver currentNetType = " + (currentNetType == 1 ? "wifi" : "mobile"));

                    if (info != null && info.isAvailable()) {
                        // 1: wifi, 0: mobile
                        int type = NetworkUtils.getNetworkType(info);
                        LogUtils.e("AbsIjkVideoView", "networkReceiver=>TYPE_WIFI== ok ===>" + type);
                        boolean replay = false;
                        // Only mobile-to-wifi and wifi-to-mobile switches notify the UI. The same
                        // type, or any other type value, passes silently.
                        if (type == 1 && currentNetType == 0) {
                            LogUtils.e("AbsIjkVideoView", "==networkReceiver networkReceiver=>mobile to wifif and isNetworkOk is " + isNetworkOk);
                            UiMessageSend(getCallbackData(4, ""));
                            CountlyUtil.recordEvent("12018");
                            SendSceneState.networkCuts(mListener, NetWorkState.ISWIFI);
                        } else if (type == 0 && currentNetType == 1) {
                            LogUtils.e("AbsIjkVideoView", "==networkReceiver=>wifi to mobile and isNetworkOk is " + isNetworkOk);
                            UiMessageSend(getCallbackData(5, getMetaInfoByKey("tips_change_wifi_to_4g")));
                            CountlyUtil.recordEvent("12017");
                            SendSceneState.networkCuts(mListener, NetWorkState.NOTWIFI);
                        }
                        // A replay (message 0) is requested whenever a usable connection appears
                        // while isNetworkOk is still false. An earlier loss therefore triggers it
                        // on reconnect.
                        if (!isNetworkOk) {
                            replay = true;
                            LogUtils.e("AbsIjkVideoView", "==networkReceiver=>set replay is true");
                        }
                        if (replay) {
                            LogUtils.e("AbsIjkVideoView", "==networkReceiver=>to replay");
                            mHmcpHandler.sendEmptyMessage(0);
                        }
                        // Any type change aborts a running speed test and records it as stopped by
                        // the network, not the app (stopByApp "0").
                        if (currentNetType != type) {
                            if (mFileDownloadUtil != null) {
                                mFileDownloadUtil.stopSpeedTest();
                                JSONObject stopObject = new JSONObject();
                                try {
                                    stopObject.put("status", "stop");
                                    stopObject.put("stopByApp", "0");
                                    stopObject.put("msg", "network change");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                CountlyUtil.recordEvent("13704", stopObject.toString());
                            }

                        }
                        // Updated last so every comparison above sees the previous type.
                        currentNetType = type;
                        ConfigUtil.updateNetInfo(getContext());
                    } else {
                        // Marking the network down here makes the next usable-connection broadcast
                        // request a replay.
                        isNetworkOk = false;
                        LogUtils.e("AbsIjkVideoView", "==networkReceiver=>TYPE_WIFI==not ok and isNetworkOk:" + isNetworkOk);

                        pauseDownloadTask();
                        notifyNetworkChanged();

                        if (mFileDownloadUtil != null) {
                            mFileDownloadUtil.stopSpeedTest();
                            JSONObject failObject = new JSONObject();
                            try {
                                failObject.put("status", "stop");
                                failObject.put("stopByApp", "0");
                                failObject.put("msg", "no network");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            CountlyUtil.recordEvent("13704", failObject.toString());
                        }
                        SendSceneState.networkCuts(mListener, NetWorkState.NO_NETWORK);
                    }
                }
            }
        }
    }

}
