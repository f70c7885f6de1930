package com.privilin.hmcp.widgets;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.alibaba.fastjson.a_2;
import com.google.protobuf.InvalidProtocolBufferException;
import com.privilin.hmcp.HmcpManager;
import com.privilin.hmcp.IHmcpVideoView;
import com.privilin.hmcp.beans.ColorMode;
import com.privilin.hmcp.beans.FPoint;
import com.privilin.hmcp.beans.FileUploadBean;
import com.privilin.hmcp.beans.GamePlatformType;
import com.privilin.hmcp.beans.X86TouchConfig;
import com.privilin.hmcp.business.GetCloudImeTransaction;
import com.privilin.hmcp.business.HmcpRequestManager;
import com.privilin.hmcp.business.IWebSocket;
import com.privilin.hmcp.business.display.HmScreenMonitorConfig;
import com.privilin.hmcp.business.sensor.HmSensorManager;
import com.privilin.hmcp.business.sensor.IHmSensorStatusListener;
import com.privilin.hmcp.cloud.CloudFileManager;
import com.privilin.hmcp.cloud.job.CloudFileJob;
import com.privilin.hmcp.cloud.job.DownloadHelper;
import com.privilin.hmcp.cloud.job.JobExecutor;
import com.privilin.hmcp.cloud.video.DownloadTaskProxy;
import com.privilin.hmcp.countly.CountlyUtil;
import com.privilin.hmcp.device.input.listener.DeviceInputListener;
import com.privilin.hmcp.enums.CloudOperation;
import com.privilin.hmcp.model.LocalKeyboardModel;
import com.privilin.hmcp.proto.GSSDK;
import com.privilin.hmcp.utils.HmIMEManager;
import com.privilin.hmcp.utils.HmInputDeviceManager;
import com.privilin.hmcp.utils.LogUtils;
import com.privilin.hmcp.utils.PermissionUtil;
import com.privilin.hmcp.utils.ScreenShotManager;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import org.zallenor.SeiDataReportEvent;
import org.json.JSONObject;
import org.webrtc.haima.listeners.HmPermissionHandler;

/**
 * Base video view that routes SDK messages such as vibration, cloud file upload and download, and
 * sensor and keyboard setup; the per-view state is allocated in init.
 */
public abstract class AbsIjkVideoView
        extends FrameLayout
        implements IHmcpVideoView,
        HmcpRequestManager.OnHmcpSaasRequestListener,
        SeiDataReportEvent,
        ScreenShotManager.IScreenShotCallback,
        HmPermissionHandler,
        DeviceInputListener,
        HmcpManager.OnUpdateDataReportStatusListener {
    protected Context mContext;
    protected Context mAppContext;
    protected Handler mHandler;
    protected PowerManager.WakeLock mWakeLock;
    private boolean hasWakeLockPermission;
    protected HmcpManager mHmcpManager;
    private HmSensorManager mHmSensorManager;
    protected JobExecutor mUploadX86JobExecutor;
    protected JobExecutor mDownloadX86JobExecutor;
    public GamePlatformType mGamePlatformType;
    protected CloudFileJob mUploadJob;
    protected CloudFileJob mDownloadJob;
    protected FileUploadBean mFileUploadBean;
    protected CloudFileManager mCloudFileManager;
    protected ScreenShotManager mScreenShotManager;
    protected ScreenShotManager.ScreenShotConfig mScreenShotConfig;
    protected ColorMode mColorMode;
    protected DownloadTaskProxy mDownloadTaskProxy;
    protected GetCloudImeTransaction mGetCloudImeTransaction;
    protected LocalKeyboardModel localKeyboardModel;
    protected IWebSocket mWebSocketManager;
    protected HashSet<Integer> mDownPointers;
    protected HashMap<Integer, FPoint> mHistoryPoints;
    protected HashMap<Integer, FPoint> mLastPoints;
    public TouchUtil mTouchUtil;
    public ImageView mCursorImageView;
    public String mPackageName;
    public JSONObject object;
    protected HmScreenMonitorConfig mScreenMonitorConfig;

    /**
     * init always replaces this with a default config.
     */
    private X86TouchConfig x86TouchConfig;

    /**
     * Vibrator 震动数据处理
     */
    private void handleVibrator(byte[] msg) throws InvalidProtocolBufferException {
        // When the device cannot vibrate, the message is dropped before it is parsed.
        if (!HmInputDeviceManager.isSystemAPISupportVibrator()) {
            LogUtils.d("AbsIjkVideoView_VIBRATOR", "handleVibrator failed:SystemAPISupportVibrator is unsupported");
            return;
        }

        LogUtils.d("AbsIjkVideoView_VIBRATOR", "handleVibrator " + Arrays.toString(msg));
        GSSDK.XInputMSG ximsg = GSSDK.XInputMSG.parseFrom(msg);
        if (ximsg == null) {
            LogUtils.e("AbsIjkVideoView_VIBRATOR", "XInputMSG is empty.");
            CountlyUtil.recordErrorEvent("XInputMSG is empty.");
            return;
        }
        LogUtils.d("AbsIjkVideoView_VIBRATOR", "XInputMSG is " + ximsg);
        // 1: vibration message
        if (ximsg.getMsgType() == 1) {
            int controllerId = ximsg.getUserIndex();
            int vendorId = ximsg.getVendor();
            // Vendor ids other than 0 and 1 leave vendor null, and it is passed on as null.
            HmInputDeviceManager.Vendor vendor = null;
            if (vendorId == 1) {
                vendor = HmInputDeviceManager.Vendor.PS;
            } else if (vendorId == 0) {
                vendor = HmInputDeviceManager.Vendor.XBOX;
            }
            int leftMotorSpeed = ximsg.getLeftMotorSpeed();
            int rightMotorSpeed = ximsg.getRightMotorSpeed();
            // Both motors at zero means stop rather than start with zero amplitude.
            if (leftMotorSpeed == 0 && rightMotorSpeed == 0) {
                HmInputDeviceManager.stopVibrator(controllerId, vendor);
            } else {
                // The duration is scaled by 1000 and truncated, so 0.25 becomes 250 and 0.0004
                // becomes 0.
                int time = (int) (ximsg.getDuration() * 1000.0F);
                int amplitude;
                // If one motor is zero the other motor's speed is used; if both run, the right
                // motor's speed is used.
                if (leftMotorSpeed == 0) {
                    amplitude = transAmplitude(rightMotorSpeed);
                } else if (rightMotorSpeed == 0) {
                    amplitude = transAmplitude(leftMotorSpeed);
                } else {
                    amplitude = transAmplitude(rightMotorSpeed);
                }
                HmInputDeviceManager.startVibrator(controllerId, vendor, amplitude, time);
            }
        }
    }


    private void handleX86ImageDownloadResponse(byte[] msg) throws InvalidProtocolBufferException {
        GSSDK.FileDownload_R fileDownloadR = GSSDK.FileDownload_R.parseFrom(msg);

        if (fileDownloadR == null) {
            LogUtils.e("AbsIjkVideoView", "internalDownloadX86=error: fileDownloadR is empty.");
            CountlyUtil.recordErrorEvent("internalDownloadX86=error: fileDownloadR is empty.");
            handleDownloadError("internalDownloadX86=error: fileDownloadR is empty.");
            return;
        }
        LogUtils.e("AbsIjkVideoView", "internalDownloadX86=url=" + fileDownloadR.getUrl());

        // Codes are matched against enum ordinals, so this relies on the enum order matching the
        // wire values; a code not listed here triggers no callback.
        if (fileDownloadR.getCode() == GSSDK.FileDownload_R.ErrorCode.SUCCESS.ordinal()) {
            //下载文件成功
            LogUtils.e("AbsIjkVideoView", "internalDownloadX86=: fileDownloadR is SUCCESS.");

            httpDownload(fileDownloadR);

        } else if (fileDownloadR.getCode() == GSSDK.FileDownload_R.ErrorCode.NOT_FOUND.ordinal()) {
            handleDownloadError(GSSDK.FileDownload_R.ErrorCode.NOT_FOUND.name());
        } else if (fileDownloadR.getCode() == GSSDK.FileDownload_R.ErrorCode.TIMEOUT.ordinal()) {
            handleDownloadError(GSSDK.FileDownload_R.ErrorCode.TIMEOUT.name());
        } else if (fileDownloadR.getCode() == GSSDK.FileDownload_R.ErrorCode.PARSE_MSG_ERROR.ordinal()) {
            handleDownloadError(GSSDK.FileDownload_R.ErrorCode.PARSE_MSG_ERROR.name());
        } else if (fileDownloadR.getCode() == GSSDK.FileDownload_R.ErrorCode.DOWNLOAD_PATH_NOT_EXIST.ordinal()) {
            handleDownloadError(GSSDK.FileDownload_R.ErrorCode.DOWNLOAD_PATH_NOT_EXIST.name());
        } else if (fileDownloadR.getCode() == GSSDK.FileDownload_R.ErrorCode.GS_ERROR.ordinal()) {
            handleDownloadError(GSSDK.FileDownload_R.ErrorCode.GS_ERROR.name());
        }
    }

    private void handleX86ImageUploadResponse(byte[] msg) throws InvalidProtocolBufferException {

        GSSDK.FileUpload_R fileUploadR = GSSDK.FileUpload_R.parseFrom(msg);
        if (fileUploadR == null) {
            LogUtils.e("AbsIjkVideoView", "error: fileUploadR is empty.");
            CountlyUtil.recordErrorEvent("error: fileUploadR is empty.");
            return;
        }
        if (fileUploadR.getCode() == GSSDK.FileUpload_R.ErrorCode.SUCCESS.ordinal()) {
            LogUtils.d("AbsIjkVideoView", "internalUploadX86->fileUploadData success= index=" + fileUploadR.getAckIndex() + " mFileUploadBean.totalBlocks=" + mFileUploadBean.totalBlocks);
            // Completion is signalled only by the ack for the final block, index totalBlocks - 1;
            // with 5 blocks, acks 0 to 3 are just logged and ack 4 finishes the job.
            if (fileUploadR.getAckIndex() == mFileUploadBean.totalBlocks - 1L) {
                LogUtils.e("AbsIjkVideoView", "internalUploadX86=: fileUploadR is SUCCESS.");
                // With no current job there is no file to report, so failure is reported and the
                // upload queue is not advanced.
                if (mUploadJob == null) {
                    callbackError(CloudOperation.UPLOAD, "upload failure, mUploadJob is null");
                    return;
                }
                LogUtils.e("AbsIjkVideoView", "fileUploadR is SUCCESS and msg is ==" + fileUploadR.getMsg());
                if (mUploadJob.getmCloudFile() != null) {
                    mUploadJob.getmCloudFile().setCloudPath(fileUploadR.getMsg());
                }

                //上传文件成功
                callbackSuccess(CloudOperation.UPLOAD, mUploadJob.getmCloudFile());

                // The next queued upload starts only after the final block is acknowledged, so
                // uploads run one at a time.
                if (mUploadX86JobExecutor != null) {
                    mUploadX86JobExecutor.startNextJob();
                }
            }
        } else if (fileUploadR.getCode() == GSSDK.FileUpload_R.ErrorCode.CHECK_BLOCK_HASH_FAIL.ordinal()) {
            // block hash mismatch is ignored
        } else if (fileUploadR.getCode() == GSSDK.FileUpload_R.ErrorCode.CHECK_FILE_HASH_FAIL.ordinal()) {
            callBackUploadX86Failure("internalUploadX86=: fileUploadR is CHECK_HASH_FAIL.");
        } else if (fileUploadR.getCode() == GSSDK.FileUpload_R.ErrorCode.PARSE_MSG_ERROR.ordinal()) {
            callBackUploadX86Failure("internalUploadX86=: fileUploadR is PARSE_MSG_ERROR.");
        } else if (fileUploadR.getCode() == GSSDK.FileUpload_R.ErrorCode.UPLOAD_PATH_NOT_EXIST.ordinal()) {
            callBackUploadX86Failure("internalUploadX86=: fileUploadR is UPLOAD_PATH_NOT_EXIST.");
        } else if (fileUploadR.getCode() == GSSDK.FileUpload_R.ErrorCode.DIRECTORY_PATH_INVALID.ordinal()) {
            callBackUploadX86Failure("internalUploadX86=: fileUploadR is DIRECTORY_PATH_INVALID.");
        } else if (fileUploadR.getCode() == GSSDK.FileUpload_R.ErrorCode.SAVE_FILE_ERROR.ordinal()) {
            callBackUploadX86Failure("internalUploadX86=: fileUploadR is SAVE_FILE_ERROR.");
        }

    }

    private void httpDownload(GSSDK.FileDownload_R fileDownloadR) {
        // Returns after logging and reporting if the response, the current job, its file or the
        // URL is missing.
        if (fileDownloadR == null || mDownloadJob == null ||
                mDownloadJob.getmCloudFile() == null ||
                TextUtils.isEmpty(fileDownloadR.getUrl())) {

            String errorMag = "internalDownloadX86=: fileDownloadR is = " + fileDownloadR + " mDownloadJob is = " + mDownloadJob + " fileDownloadR.getUrl() is = " + (fileDownloadR != null ? fileDownloadR.getUrl() : null);
            LogUtils.e("AbsIjkVideoView", errorMag);
            CountlyUtil.recordErrorEvent(errorMag);
            return;
        }
        //下载文件

        DownloadHelper.getInstance().init(mAppContext);
        File filesDir = mAppContext.getFilesDir();

        mDownloadJob.getmCloudFile().setUrl(fileDownloadR.getUrl());
        // The file is stored under the app files directory by its cloud name, so a file "a.sav"
        // becomes filesDir/a.sav.
        mDownloadJob.getmCloudFile().setPath(filesDir + "/" + mDownloadJob.getmCloudFile().getName());
        mDownloadJob.getmCloudFile().setSize(fileDownloadR.getSize());

        // Both outcomes advance the queue, so a failed download does not stall later downloads.
        DownloadHelper.getInstance().download(mDownloadJob.getmCloudFile(), mDownloadJob.getmListener(), new DownloadHelper.onDownloadListener() {
            @Override
            public void onError() {
                if (mDownloadX86JobExecutor != null) {
                    mDownloadX86JobExecutor.startNextJob();
                }
            }

            @Override
            public void onSuccess() {
                if (mDownloadX86JobExecutor != null) {
                    mDownloadX86JobExecutor.startNextJob();
                }
            }
        });
    }

    @SuppressLint("InvalidWakeLockTag")
    private void init(Context context) {
        mContext = context;
        // The application context is used for long-lived work such as files, downloads and the
        // wake lock, so it does not hold on to the view's context.
        mAppContext = mContext.getApplicationContext();
        mHmcpManager = HmcpManager.getInstance();

        mCloudFileManager = CloudFileManager.getInstance();
        mCloudFileManager.setContext(context);

        mUploadX86JobExecutor = new JobExecutor();
        mDownloadX86JobExecutor = new JobExecutor();
        mScreenShotConfig = new ScreenShotManager.ScreenShotConfig();
        mScreenShotManager = ScreenShotManager.getInstance();
        localKeyboardModel = new LocalKeyboardModel();
        mGetCloudImeTransaction = new GetCloudImeTransaction(context);
        mDownloadTaskProxy = new DownloadTaskProxy(context);
        mColorMode = new ColorMode(0);
        mScreenMonitorConfig = new HmScreenMonitorConfig();
        HmcpManager.getInstance().addOnUpdateDataReportStatusListener(this);

        //首次布局后记录view尺寸
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first, so only the first layout's size is recorded.
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int measuredWidth = getMeasuredWidth();
                int measuredHeight = getMeasuredHeight();
                int width = getWidth();
                int height = getHeight();
                String msg = "HmcpVideoView size: measuredWidth=" + measuredWidth + ", measuredHeight=" + measuredHeight
                        + ", width=" + width + ", height=" + height;
                CountlyUtil.recordEvent("13420", msg);
                LogUtils.d("AbsIjkVideoView", msg);
            }
        });

        mHandler = new Handler();
        PowerManager powerManager = (PowerManager) mAppContext.getSystemService(Context.POWER_SERVICE);
        // The wake lock is only created here; hasWakeLockPermission records whether WAKE_LOCK is
        // granted.
        mWakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK,
                "My Lock");
        hasWakeLockPermission = PermissionUtil.checkSelfPermission(getContext(), Manifest.permission.WAKE_LOCK);

        mHistoryPoints = new HashMap<>();
        mLastPoints = new HashMap<>();
        mDownPointers = new HashSet<>();
        mTouchUtil = new TouchUtil();
        mTouchUtil.setView(this);

        //添加浮动的cursor
        if (mCursorImageView == null) {
            mCursorImageView = new ImageView(getContext());
            addView(mCursorImageView);
            ViewGroup.LayoutParams layoutParams = mCursorImageView.getLayoutParams();
            // The cast holds because addView on a FrameLayout has already given the child
            // FrameLayout params; reading them before addView would return null.
            FrameLayout.LayoutParams flp = (FrameLayout.LayoutParams) layoutParams;
            // Layout params are in pixels, so the cursor is 40x40 px at any density.
            flp.height = 40;
            flp.width = 40;
            mCursorImageView.setLayoutParams(flp);
            mCursorImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        }
        // touch config default
        x86TouchConfig = new X86TouchConfig();
    }


    private void initKeyboardListener() {

        // X86 sessions get no local keyboard listener.
        if (mGamePlatformType != GamePlatformType.X86) {
            localKeyboardModel.setHmKeyBoardListener(mGamePlatformType, hmKeyBoardListener);
        }

    }

    private final HmIMEManager.HmKeyBoardListener hmKeyBoardListener;

    /**
     * mPackageName keeps its previous value if the notification is null, if extInfo has no pkgName
     * or if parsing fails.
     */
    private void initPackageName(GSSDK.GSNotification notification) {
        if (notification != null) {

            String extInfo = notification.getExtInfo();
            try {
                com.alibaba.fastjson.JSONObject jsObject = a_2.parseObject(extInfo);
                if (jsObject != null) {
                    if (jsObject.containsKey("pkgName")) {
                        mPackageName = jsObject.getString("pkgName");
                        LogUtils.e("AbsIjkVideoView", "initPackageName: " + mPackageName);
                    }
                }

            } catch (com.alibaba.fastjson.JSONException e) {

                LogUtils.e("AbsIjkVideoView", "parse pkgName error" + extInfo);
                CountlyUtil.recordErrorEvent("parse pkgName error" + extInfo);
            }
        } else {

            LogUtils.e("AbsIjkVideoView", "gsNotification is null");
            CountlyUtil.recordErrorEvent("gsNotification is null");
        }
    }

    /**
     * The sensor manager is built once and bound to the web socket held at that moment; later
     * calls only request the sensor list again.
     */
    private void initSensor() {
        if (mHmSensorManager == null) {
            mHmSensorManager = HmSensorManager.newInstance(getContext(), mWebSocketManager);
            mHmSensorManager.setSensorStatusListener(new IHmSensorStatusListener() {
                @Override
                public void onSensorFailure(String msg) {
                    // Sensor failures reach the UI as callback code 301.
                    UiMessageSend(getCallbackData(301, msg));
                }
            });
        }
        mHmSensorManager.sendToGetSensorList();
    }


    /**
     * Clears queued download jobs and also cancels the HTTP transfer in progress.
     */
    private void internalCancelDownloadX86() {

        if (mDownloadX86JobExecutor != null) {
            mDownloadX86JobExecutor.cancelAllJobs();
        }

        DownloadHelper.getInstance().cancel();
    }

    /**
     * Only queued upload jobs are cleared; no transfer is cancelled here.
     */
    private void internalCancelUploadX86() {
        if (mUploadX86JobExecutor != null) {
            mUploadX86JobExecutor.cancelAllJobs();
        }
    }
}
