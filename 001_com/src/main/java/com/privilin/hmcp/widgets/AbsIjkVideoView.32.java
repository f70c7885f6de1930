package com.privilin.hmcp.widgets;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import com.privilin.hmcp.HmcpManager;
import com.privilin.hmcp.IHmcpVideoView;
import com.privilin.hmcp.beans.CloudPlayInfo;
import com.privilin.hmcp.beans.GameArchitectureType;
import com.privilin.hmcp.beans.GamePlatformType;
import com.privilin.hmcp.beans.HMCameraConfig;
import com.privilin.hmcp.beans.InputDeviceInfo;
import com.privilin.hmcp.beans.IntroImageInfo;
import com.privilin.hmcp.beans.PlayStreamPayloadData;
import com.privilin.hmcp.beans.ResolutionInfo;
import com.privilin.hmcp.beans.TipsInfo;
import com.privilin.hmcp.beans.VideoDelayInfo;
import com.privilin.hmcp.business.HmcpRequest;
import com.privilin.hmcp.business.HmcpRequestManager;
import com.privilin.hmcp.business.IMessage;
import com.privilin.hmcp.business.IWebSocket;
import com.privilin.hmcp.business.IWsMessage;
import com.privilin.hmcp.cloud.CloudFileManager;
import com.privilin.hmcp.cloud.job.CloudFileJob;
import com.privilin.hmcp.cloud.video.DownloadTaskProxy;
import com.privilin.hmcp.countly.CountlyUtil;
import com.privilin.hmcp.device.input.listener.DeviceInputListener;
import com.privilin.hmcp.enums.CloudOperation;
import com.privilin.hmcp.enums.CloudPlayerKeyboardStatus;
import com.privilin.hmcp.enums.ScreenOrientation;
import com.privilin.hmcp.enums.TouchMode;
import com.privilin.hmcp.listeners.HmcpPlayerListener;
import com.privilin.hmcp.listeners.HmcpUIListener;
import com.privilin.hmcp.listeners.IRenderViewBase;
import com.privilin.hmcp.listeners.IStreamModel;
import com.privilin.hmcp.listeners.IVideoDelayCallback;
import com.privilin.hmcp.listeners.OnRequestAliveListener;
import com.privilin.hmcp.listeners.WorkingFileCallback;
import com.privilin.hmcp.model.LocalKeyboardModel;
import com.privilin.hmcp.utils.FrameDataProxy;
import com.privilin.hmcp.utils.HmInputDeviceManager;
import com.privilin.hmcp.utils.JsonUtil;
import com.privilin.hmcp.utils.LogUtils;
import com.privilin.hmcp.utils.ScreenShotManager;
import com.privilin.hmcp.utils.VolumeUtils;
import com.privilin.hmcp.virtual.HmVirtualDeviceManager;
import java.util.HashMap;
import java.util.List;
import org.zallenor.SeiDataReportEvent;
import org.webrtc.haima.listeners.HmPermissionHandler;

import tv.privilin.ijk.media.player.IMediaPlayer;

/**
 * Abstract base for the cloud-play video view. It holds the shared session state and dispatches
 * handler messages. Subclasses supply initManagerSpecial and the cloud device and keyboard status
 * callbacks.
 */
public abstract class AbsIjkVideoView extends FrameLayout implements IHmcpVideoView, HmcpRequestManager.OnHmcpSaasRequestListener, SeiDataReportEvent, ScreenShotManager.IScreenShotCallback, HmPermissionHandler, DeviceInputListener, HmcpManager.OnUpdateDataReportStatusListener {
    protected String mAppName;
    protected Context mAppContext;
    protected String mCloudId;
    public ImageView mCursorImageView;
    protected ScreenOrientation mOrientation;
    public TouchMode mTouchMode;
    public ResolutionInfo mCurResolution;

    protected String screenUrl;
    protected DownloadTaskProxy mDownloadTaskProxy;
    protected CloudFileManager mCloudFileManager;
    protected ScreenShotManager.ScreenShotConfig mScreenShotConfig;
    protected ScreenShotManager mScreenShotManager;//截图Manager
    protected boolean isNetworkOk;
    public int mPlayerState;

    public ResolutionInfo mSetResolution;
    protected int mShowWidth, mShowHeight;
    protected String mAutoSwitchDetectInterval, mAutoSwitchDuration, mAutoSwitchFrozentime,
            mAutoSwitchPlayTimeDelay, mDelayCalculateInterval, mDelayThresholdPercent;
    protected boolean mBandwidthDetectionSwitch;
    protected int mBandWidthPeak, mBandWidthPeriod, mDecodeTimePeriod, mFPSPeriod, mSeiDataSwitch;
    protected long mPlayerFPS, mPlayerBitRate;
    protected FrameDataProxy mFrameDataProxy;
    protected HmcpRequest mRequestManager;
    protected Handler mHmcpHandler;
    protected long mIntervalMillis;
    protected boolean closeStream;
    protected IMessage mMessageManager;
    protected IWsMessage mWsMessageManager;
    protected boolean isBackground;
    protected SurfaceTexture surfaceTexture;
    protected IVideoDelayCallback mVideoDelayCallback;
    protected IMediaPlayer mMediaPlayer;
    public int mCurrentState;
    protected IStreamModel streamModel;
    protected OnRequestAliveListener mRequestKeepAliveListener;
    protected float currentSound;
    protected boolean isAudioMute;
    public int currentApkType;
    protected HMCameraConfig mCameraConfig;
    protected int currentNetType;
    protected boolean isReconnectStream;
    protected boolean isGetCloudServiceSuccess;
    protected int mTargetState;
    protected int curConnectState;
    protected int curCloudServiceState;
    protected int mRefreshStokenCount;//刷新token
    protected int mClockDiffUse;

    public int decodeType;
    public int screenWidth, screenHeight;
    protected Bitmap mLastCapture;
    public HashMap<String, String> mMetaInfos;
    protected IMediaPlayer mAudioPlayer;
    public ResolutionInfo resolutionInfo;
    public IRenderViewBase mRenderView;
    public List<ResolutionInfo> mResolutionList = null;
    public List<TipsInfo> mTipsInfo;
    public IntroImageInfo mIntroImageInfo;
    public GamePlatformType mGamePlatformType;
    public int mBitRate;//码率
    public boolean mHasOperatePermission = false;
    protected String currenteResolutionID;
    public boolean mLodingShow;
    protected LocalKeyboardModel localKeyboardModel;
    /**
     * Static, so every instance shares one CloudPlayInfo and it can be null. The handler checks it
     * before writing.
     */
    public static CloudPlayInfo cloudPlayInfo;
    public HmcpPlayerListener mListener;
    protected HmcpUIListener uiListener;

    public boolean hasOperatePermission() {
        return this.mHasOperatePermission;
    }

    protected String getBid() {
        return CountlyUtil.mAccessKey;
    }

    protected String getCid() {
        return HmcpManager.getInstance().getCloudId();
    }

    protected String getDownloadUrl() {
        return screenUrl;
    }

    protected String getUploadUrl() {
        return screenUrl;
    }

    protected String getExtParam() {
        return JsonUtil.toJsonString(null);
    }

    @Override
    public Context getViewContext() {
        return this.getContext();
    }

    @Override
    public ViewGroup getViewGroup() {
        return this;
    }


    @Override
    public Bitmap getShortcut() {
        // streamModel must be assigned before this and the other delegating methods are called, or
        // they throw NullPointerException.
        return streamModel.getShortcut();
    }

    protected void handleSpecialBundle(final Bundle bundle) {
    }

    @Override
    public List<ResolutionInfo> getResolutionList() {
        return mResolutionList;
    }

    @Override
    public ResolutionInfo getResolutionInfo() {
        return resolutionInfo;
    }

    @Override
    public ResolutionInfo getSetResolution() {
        return mSetResolution;
    }

    @Override
    public ScreenOrientation getOrientation() {
        return mOrientation;
    }

    @Override
    public IRenderViewBase getRenderView() {
        return mRenderView;
    }


    @Override
    public ResolutionInfo getCurResolution() {
        return mCurResolution;
    }


    public String getAppName() {
        return mAppName;
    }

    @Override
    public ScreenOrientation getScreenOrientation() {
        return mOrientation;
    }


    @Override
    public int getScreenWidth() {
        return screenWidth;
    }

    @Override
    public int getScreenHeight() {
        return screenHeight;
    }

    @Override
    public HmcpPlayerListener getHmcpPlayerListener() {
        return mListener;
    }

    @Override
    public VideoDelayInfo getClockDiffVideoLatencyInfo() {
        return streamModel.getClockDiffVideoLatencyInfo();
    }

    @Override
    public HashMap<String, String> getMetaInfos() {
        return mMetaInfos;
    }

    @Override
    public CloudPlayInfo getCloudPlayInfo() {
        return cloudPlayInfo;
    }

    public IStreamModel getStreamModel() {
        return streamModel;
    }

    public int getBitRate() {
        return mBitRate;
    }

    /**
     * True only for a volume strictly above zero. 0 and negative values count as silent.
     */
    public boolean isOnSound() {
        return currentSound > 0;
    }

    @Override
    public boolean isNetworkOk() {
        return isNetworkOk;
    }

    @Override
    public boolean isLoadingShow() {
        return mLodingShow;
    }

    @Override
    public ResolutionInfo getResolution(final List<ResolutionInfo> resolutionList,
                                        final String resolutionID, final String resolutionName) {
        return streamModel.getResolution(resolutionList, resolutionID, resolutionName);
    }

    public SurfaceTexture getSurfaceTexture() {
        return surfaceTexture;
    }

    public int getCurrentApkType() {
        return currentApkType;
    }

    @Override
    public GameArchitectureType getGameArchitectureType() {
        // Any value other than ARM, null included, reports X86.
        if (mGamePlatformType == GamePlatformType.ARM) {
            return GameArchitectureType.ARM;
        }
        return GameArchitectureType.X86;
    }

    public int getValidSpeed(Bundle bundle) {
        if (bundle == null) {
            return 0;
        }
        int speedValue = (int) (bundle.getInt("internetSpeed"));
        // getInt returns 0 for a missing key. An int can never exceed Integer.MAX_VALUE, so this
        // only trims values above 2147400000. For example, 2147483647 becomes 2147400000 and -5
        // becomes 0.
        int maxValue = 2147400000;
        if (speedValue > maxValue) {
            speedValue = maxValue;
        }
        if (speedValue < 0) {
            speedValue = 0;
        }
        return speedValue;
    }

    @Override
    public boolean getVirtualKeyVibrate() {
        return HmVirtualDeviceManager.ableVibrator;
    }


    @Override
    public float getVirtualDeviceAlpha() {
        return HmVirtualDeviceManager.transparency;
    }

    public float getCurrentSound() {
        return currentSound;
    }

    public HmcpUIListener getUiListener() {
        return uiListener;
    }

    public String getCurrenteResolutionID() {
        return currenteResolutionID;
    }

    public int getmCurrentState() {
        return mCurrentState;
    }

    @Override
    public TouchMode getTouchMode() {
        return mTouchMode;
    }

    @Override
    public IntroImageInfo getIntroImageInfo() {
        return mIntroImageInfo;
    }

    @Override
    public List<TipsInfo> getTipsInfo() {
        return mTipsInfo;
    }

    protected boolean isInPlaybackState() {
        // Playback needs both the video and audio players present and a state other than -1, 0 or
        // 1. A null mAudioPlayer alone makes this false.
        return (mMediaPlayer != null && mAudioPlayer != null &&
                mCurrentState != -1 &&
                mCurrentState != 0 && mCurrentState != 1);
    }

    protected IWebSocket getWebSocket() {
        return mWebSocketManager;
    }

    protected IWebSocket mWebSocketManager;

    public boolean isAudioMute() {
        return isAudioMute;
    }

    public ImageView getCursorImageView() {
        return mCursorImageView;
    }
    private void setRequestAliveListener(OnRequestAliveListener callback) {
        mRequestKeepAliveListener = callback;
    }

    private void internalCancelUpload() {
        // mCloudFileManager must be non-null. Upload and download are cancelled separately by
        // their CloudOperation.
        mCloudFileManager.cancel(CloudOperation.UPLOAD);
    }

    private void internalCancelDownload() {
        mCloudFileManager.cancel(CloudOperation.DOWNLOAD);
    }

    @Override
    public void exitQueue() {
        CountlyUtil.recordEvent("10039");
    }

    protected void initX86() {
        // Queued through post so device setup runs on the UI thread after the current work. The
        // virtual device is added first, then gamepads are enumerated and listened for, then
        // keyboard events.
        post(new Runnable() {
            @Override
            public void run() {
                addVirtualDevice();
                /**************add 手柄设备检测*/
                initGamePadDevices();
                registGamePadListener();
                /**************add 键盘事件监听*/
                initKeyboardListener();
            }
        });
    }

    protected abstract void initManagerSpecial();

    protected String chooseMsg(String msg1, String msg2) {
        // Null or empty msg1 yields msg2, which may itself be null or empty.
        if (TextUtils.isEmpty(msg1)) {
            return msg2;
        } else {
            return msg1;
        }
    }

    protected boolean interceptKey(int keyCode) {
        // Only BACK, HOME and MENU are intercepted. All other key codes return false.
        return keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME ||
                keyCode == KeyEvent.KEYCODE_MENU;
    }

    public boolean isBandwidthDetectionSwitch() {
        return mBandwidthDetectionSwitch;
    }

    // 限制在 [0, 0.9999] 区间内
    private float formatValue(float value) {
        // NaN passes through unchanged because both comparisons are false for it. Exactly 1.0 and
        // anything larger become 0.9999, so the result never reaches 1.
        if (value < 0.0f) {
            value = 0.0f;
        } else if (value >= 1.0f) {
            value = 0.9999f;
        }
        return value;
    }

    private boolean hasExtraListener(CloudFileJob job) {
        // False for a null job as well as for a job without a listener.
        return job != null && job.getmListener() != null;
    }

    private void initGamePadDevices() {
        // Both this and registGamePadListener route into handleDeviceConnected and
        // handleDeviceDisConnected, so changes to device handling belong in those two methods.
        HmInputDeviceManager.initGamePadDevices(new HmInputDeviceManager.OnDeviceConnectStatusListener() {
            @Override
            public void deviceDisconnected(InputDeviceInfo inputDeviceInfo, int index) {
                LogUtils.e("AbsIjkVideoView", "initGamePadDevices deviceDisconnected inputDeviceInfo:" + inputDeviceInfo + ",index:" + index);
                handleDeviceDisConnected(inputDeviceInfo, index);
            }

            @Override
            public void deviceConnected(InputDevice inputDevice, int index) {
                handleDeviceConnected(inputDevice, index);
            }
        });
    }

    private void registGamePadListener() {
        HmInputDeviceManager.registGamePadListener(mAppContext, new HmInputDeviceManager.OnDeviceConnectStatusListener() {
            @Override
            public void deviceDisconnected(InputDeviceInfo inputDeviceInfo, int index) {
                LogUtils.e("AbsIjkVideoView", "registGamePadListener  deviceDisconnected inputDeviceInfo:" + inputDeviceInfo + ",index:" + index);
                handleDeviceDisConnected(inputDeviceInfo, index);
            }

            @Override
            public void deviceConnected(InputDevice inputDevice, int index) {
                handleDeviceConnected(inputDevice, index);
            }
        });
    }

    private void stopPlay() {
        streamModel.stopPlay(true, true);
    }

    // 将振幅缩放到 1~255 的范围
    private int transAmplitude(int amplitude) {
        // Worked numbers: 65535 gives about 255, 1000 gives 3 (3.89 truncated), and 0 or any
        // negative amplitude is lifted to 1. The cast truncates toward zero before clamping.
        return Math.max(1, Math.min(255, (int) (amplitude * 0.0038910506f)));
    }

    protected abstract void callbackCloudDeviceStatus(String status);

    protected abstract void callbackCloudPlayerKeyboardStatusChanged(CloudPlayerKeyboardStatus keyboardStatus);

    protected abstract void callbackLocalKeyboardShow();

    protected String currentStatusInfo() {
        return "mCloudId = " + mCloudId + "; isBackground = " + isBackground + "; isNetworkOk = " + isNetworkOk
                + "; currentNetType = " + currentNetType + "; closeStream = " + closeStream + "; mPlayerState = "
                + mPlayerState + "; curConnectState = " + curConnectState + "; curCloudServiceState = "
                + curCloudServiceState + "; mRefreshStokenCount = " + mRefreshStokenCount + "; mAppName = " + mAppName
                + "; mWebSocketManager = " + mWebSocketManager + "; mRequestManager = " + mRequestManager
                + "; mMessageManager = " + mMessageManager + "; mWsMessageManager = " + mWsMessageManager + "; ";
    }

    public boolean getCloseStream() {
        return closeStream;
    }

    public int getDecodeType() {
        return decodeType;
    }

    public Bitmap getLastCapture() {
        return mLastCapture;
    }

    @Override
    public void getWorkingFile(CloudOperation operation, WorkingFileCallback callback) {
        // mDownloadTaskProxy must be set before working files are queried.
        mDownloadTaskProxy.getWorkingFiles(operation, callback);
    }

    public String getmAutoSwitchDetectInterval() {
        return mAutoSwitchDetectInterval;
    }

    public String getmAutoSwitchDuration() {
        return mAutoSwitchDuration;
    }

    public String getmAutoSwitchFrozentime() {
        return mAutoSwitchFrozentime;
    }

    public String getmAutoSwitchPlayTimeDelay() {
        return mAutoSwitchPlayTimeDelay;
    }

    public int getmBandWidthPeak() {
        return mBandWidthPeak;
    }

    public int getmBandWidthPeriod() {
        return mBandWidthPeriod;
    }

    public HMCameraConfig getmCameraConfig() {
        return mCameraConfig;
    }

    public int getmClockDiffUse() {
        return mClockDiffUse;
    }

    public CloudFileManager getmCloudFileManager() {
        return mCloudFileManager;
    }

    public int getmDecodeTimePeriod() {
        return mDecodeTimePeriod;
    }

    public String getmDelayCalculateInterval() {
        return mDelayCalculateInterval;
    }

    public String getmDelayThresholdPercent() {
        return mDelayThresholdPercent;
    }

    public int getmFPSPeriod() {
        return mFPSPeriod;
    }

    public FrameDataProxy getmFrameDataProxy() {
        return mFrameDataProxy;
    }

    public long getmPlayerBitRate() {
        return mPlayerBitRate;
    }

    public long getmPlayerFPS() {
        return mPlayerFPS;
    }

    public ScreenShotManager.ScreenShotConfig getmScreenShotConfig() {
        return mScreenShotConfig;
    }

    public ScreenShotManager getmScreenShotManager() {
        return mScreenShotManager;
    }

    public int getmSeiDataSwitch() {
        return mSeiDataSwitch;
    }

    public int getmShowHeight() {
        return mShowHeight;
    }

    public int getmShowWidth() {
        return mShowWidth;
    }

    public int getmTargetState() {
        return mTargetState;
    }

    protected void initHandler() {
        // Bound to the main looper, so every case runs on the UI thread. The view calls in case 7
        // and the release in case 222 depend on that.
        mHmcpHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message message) {
                switch (message.what) {
                    case 0:
                        if (mPlayerState <= 3 || !isNetworkOk) {
                            rePlay();
                        }
                        isNetworkOk = true;
                        break;
                    case 1:
                        doPlayerRelease();
                        break;
                    case 4:
                        reconnection();
                        break;
                    case 5:
                        // 周期性回调视频延迟信息
                        if (mVideoDelayCallback != null) {
                            VideoDelayInfo delayInfo = getClockDiffVideoLatencyInfo();
                            if (delayInfo != null) {
                                mVideoDelayCallback.onVideoDelayCallback(delayInfo);
                            }
                            // Reschedules itself only while mVideoDelayCallback is set. Clearing
                            // the callback ends the loop at the next tick. A null delayInfo skips
                            // that report but keeps the loop going.
                            mHmcpHandler.sendEmptyMessageDelayed(5, mIntervalMillis);
                        }
                        break;
                    case 7:
                        // The view is made visible and focusable before requestFocus, because
                        // focus cannot land on an invisible or non-focusable view. The keyboard
                        // model then takes focus back if its input is showing, so it keeps typing
                        // focus.
                        AbsIjkVideoView.this.setVisibility(View.VISIBLE);
                        AbsIjkVideoView.this.setFocusable(true);
                        AbsIjkVideoView.this.setFocusableInTouchMode(true);
                        AbsIjkVideoView.this.requestFocus();
                        LogUtils.i("AbsIjkVideoView", "\u7b2c\u4e00\u5e27\u5230\u8fbe:\u5224\u65ad\u952e\u76d8\u72b6\u6001");
                        // localKeyboardModel must be non-null by the time message 7 arrives.
                        if (localKeyboardModel.isShowInput()) {
                            localKeyboardModel.requestFocus();
                        }
                        correctRenderRotation();
                        break;
                    case 8:
                        // message.obj must be a Float. Any other type throws ClassCastException
                        // and null throws NullPointerException.
                        setScreenBrightness(((Float) message.obj).floatValue());
                        break;
                    case 10:
                        hideScreenShot();
                        break;
                    case 11:
                        if (!isAudioMute) {
                            turnOnSound();
                        }
                        turnOnVideo();
                        CountlyUtil.recordEvent("13063", "op5 reconnect, turn on video");
                        if (cloudPlayInfo != null) {
                            cloudPlayInfo.isTurnOnVideoSuccess = true;
                        } else {
                            LogUtils.d("AbsIjkVideoView", "cloudPlayInfo == null,can't set cloudPlayInfo.isTurnOnVideoSuccess = true");
                        }
                        // There is no break here, so a reconnect also records the volume event of
                        // case 22. Sound is turned on before video and only when not muted.
                        // isReconnectStream is cleared only after both are turned on.
                        isReconnectStream = false;
                        // 继续上报当前音量
                    case 22:
                        CountlyUtil.recordEvent("13425", "volume change:" + VolumeUtils.getCurrentMediaVolume(mAppContext));
                        break;
                    case 222:
                        // message.obj must be non-null because toString() is called on it.
                        // mPlayerState becomes 4 only after release returns, and nothing happens
                        // unless the cloud service was obtained.
                        if (isGetCloudServiceSuccess) {
                            release(message.obj.toString());
                            mPlayerState = 4;
                        }
                        break;
                    default:
                        break;
                }
            }
        };
    }

    public void internalPlayPreparation(int type, PlayStreamPayloadData data) {
    }
}
