/*
 * Static entry point that starts and stops the media SDK and hands out player and publisher
 * instances, passing nearly all work to LandaLiaFactory. initMediaSdk does its work once per
 * isInitialize cycle. It stores the context, may override logging from a system property, and then
 * pushes the log, codec, model, CPU, IP-mode, id and DNS settings before logging the version.
 * setLogLevel, setStatisticsInterval and the create methods need isInitialize to be true;
 * otherwise they return false or null. uninitMediaSdk clears the flag and releases the engine, so
 * initialization can run again afterwards.
 */
package com.landalia.sdk;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;

/*
* SDK 接口类
* 管理SDK
*/
public class LandaLiaSDK {
    private static final String TAG = "LandaLiaSDK";
    private static final String FORCE_LOGCAT = "debug.landalia.forcelogcat";
    /**
     * Set at the start of initMediaSdk and cleared by uninitMediaSdk. It blocks repeated
     * initialization and makes several setters refuse calls outside an init cycle.
     */
    private static boolean isInitialize = false;
    /**
     * Copy of config.hardwareDecoder from the last init, kept exactly as requested; the device
     * support checks done for the encoder are not applied to it.
     */
    public static boolean sCfgHardwareDecoder = false;
    /**
     * Device type from the last init config; stays DEVICE_EXTERNAL_RAW until an init supplies one.
     */
    public static MediaDefine.DeviceType sDeviceType = MediaDefine.DeviceType.DEVICE_EXTERNAL_RAW;

    /*
     * 初始化SDK
     * context [in] application 上下文
     * config [in] 初始化配置选项
     */
    public static void initMediaSdk(Context context, MediaDefine.MediaLogConfig config) {
        // A second call while initialized, or a null config, is ignored without a log, so a new
        // config has no effect until uninitMediaSdk has run.
        if (isInitialize || null == config) {
            return;
        }

        Log.d(TAG, "==========initLandaLiaSDK: start==========");

        // The flag is raised before the log setters below because setLogListener, setLogLevel and
        // setLogFileSize return false and apply nothing while it is false.
        isInitialize = true;
        //初始化sdk
        LandaLiaFactory.initContext(context);    //上下文
        //日志
        checkLogProperty(context, config);
        // checkLogProperty may have replaced config.listener, logPath, logSize and level, so these
        // calls must come after it to pick up the overrides.
        setLogListener(config.listener);
        setLogLevel(config.level);
        setMediaSdkLogPath(config.logPath);
        // A non-positive size is rejected by setLogFileSize, and the factory keeps its own
        // setting.
        setLogFileSize(config.logSize);
        //初始化媒体引擎
        LandaLiaFactory.initMedia(context);
        //设置编解码
        setHardwareDecoder(config);
        // Encoder setup can turn off the hardware request when the device lacks support, while the
        // decoder request above is passed on unchanged.
        setHardwareEncoder(config);
        sCfgHardwareDecoder = config.hardwareDecoder;
        sDeviceType = config.deviceType;
        LandaLiaFactory.setSrModelPath(config.srModelPath);
        LandaLiaFactory.setCpuName(config.cpuName);
        LandaLiaFactory.setHwDecodeAccelarate(config.hwDecodeAccelarate);
        //IP模式
        LandaLiaFactory.setStreamIpMode(config.streamIpMode);
        //信息反馈上报
        setIdInfos(config);
        // The three DNS lists go to the same factory call, told apart by type 0, 1 and 2; a null
        // or empty list is skipped rather than sent.
        setDnsResult(config.dnsResult, 0);
        setDnsResult(config.realTimeReportDns, 1);
        setDnsResult(config.summarizeReportDns, 2);

        String sdkVersion = LandaLiaFactory.getVersion();
        LandaLiaLog.info("LandaLiaSDK=====SDK verison:" + sdkVersion + "=====");
        Log.i(TAG, "==========initLandaLiaSDK: done SDK verison:" + sdkVersion + "==========");
    }

    /*
     * 反初始化SDK
     */
    public static void uninitMediaSdk() {
        if (!isInitialize) {
            return;
        }

        Log.d(TAG, "==========uninitLandaLiaSDK: start==========");

        // The flag drops before the engine is released, so create calls made from this point on
        // return null.
        isInitialize = false;
        LandaLiaFactory.releaseMedia();  //释放媒体引擎

        Log.d(TAG, "==========uninitLandaLiaSDK: done==========");
    }

    /**
     * When the system property equals "1", rewrites the caller's config in place. Logs are
     * mirrored to logcat and forwarded to the app listener, and they are written under the app's
     * external files directory in 5 * 1024 KB files at INFO level. This replaces the path, size
     * and level the app configured.
     */
    private static void checkLogProperty(Context context, MediaDefine.MediaLogConfig config) {
        //log输出测试开关
        String log_property = LandaLiaFactory.GetSystemProperty(FORCE_LOGCAT);
        Log.d(TAG, "LandaLiaPullStream property FORCE_LOGCAT:" + log_property);
        if (log_property.equals("1")) {
            final LandaLiaEventListener.ILogListener appLogListener = config.listener;
            // Levels 1 to 4 match the numbers setLogLevel sends to the factory (debug, info, warn,
            // error); any other level is printed as verbose. The app's own listener, captured
            // before the replacement, still receives every message.
            config.listener = new LandaLiaEventListener.ILogListener() {
                public void OnLogOutput(int level, String msg) {
                    switch (level) {
                        case 1:
                            Log.d("ILandaLiaSDK", msg);
                            break;
                        case 2:
                            Log.i("ILandaLiaSDK", msg);
                            break;
                        case 3:
                            Log.w("ILandaLiaSDK", msg);
                            break;
                        case 4:
                            Log.e("ILandaLiaSDK", msg);
                            break;
                       default:
                            Log.v("ILandaLiaSDK", msg);
                    }
                    if (null != appLogListener) {
                        appLogListener.OnLogOutput(level, msg);
                    }
                }
            };
            String filename = "";
            File file = context.getExternalFilesDir(filename);
            if (null != file) {
                filename = file.getAbsolutePath();
            }
            // Creates the directory only when one was returned but does not exist yet; a failed
            // mkdir is only logged, and the path is still used.
            if (null != file && !file.exists() && !file.mkdir()) {
                Log.d(TAG, "LandaLiaPullStream property FORCE_LOGCAT mkdir fail");
            }
            //日志输出
            config.logPath = filename;
            config.logSize = 5 * 1024;
            config.level = MediaDefine.LogLevel.LOG_LEVEL_INFO;
            Log.d(TAG, "LandaLiaPullStream property FORCE_LOGCAT filepath:" + filename);
        }
    }

    /*
     * 设置统计信息的输出间隔
     * interval [in] 输出间隔
     */
    public static boolean setStatisticsInterval(int interval) {
        // Accepts intervals 1 to 49 inclusive. For example, 0 or 50 returns false without reaching
        // the factory, as does any call made before init.
        if (!isInitialize || interval <= 0 || interval >= 50) {
            return false;
        }
        LandaLiaFactory.SetStatisticsInterval(interval);
        return true;
    }

    /*
     * 设置日志级别（可在初始化后动态设置）
     * level [in] 配置日志级别
     * return 设置成功或失败，true-成功，false-失败
     */
    public static boolean setLogLevel(MediaDefine.LogLevel level) {
        if (!isInitialize) {
            return false;
        }
        if(null == level) {
            return false;
        }
        // Enum values map to 1 (debug) through 5 (none); any other constant falls through and
        // sends 0.
        int lvl = 0;
        switch (level) {
            case LOG_LEVEL_DEBUG:
                lvl = 1;
                break;
            case LOG_LEVEL_INFO:
                lvl = 2;
                break;
            case LOG_LEVEL_WARN:
                lvl = 3;
                break;
            case LOG_LEVEL_ERROR:
                lvl = 4;
                break;
            case LOG_LEVEL_NULL:
                lvl = 5;
                break;
            default:
                break;
        }
        LandaLiaFactory.SetLogLevel(lvl);
        return true;
    }

    //设置日志路径
    private static boolean setMediaSdkLogPath(String path) {
        // The directory is handed to the factory before the permission check, so a false result
        // for a missing WRITE_EXTERNAL_STORAGE permission does not undo it; initMediaSdk ignores
        // the result.
        if(null == path) {
            Log.e(TAG, "setMediaSdkLogPath: path null");
            return false;
        }
        Context context = APP.getContext();
        PackageManager pkgMgr = context.getPackageManager();
        LandaLiaFactory.setLogDirectory(path);

        //检查写权限
        String permission = "android.permission.WRITE_EXTERNAL_STORAGE";
        String name = APP.getContext().getPackageName();
        int permStatus = pkgMgr.checkPermission(permission, name);
        if(permStatus != PackageManager.PERMISSION_GRANTED ) {
            Log.e(TAG, "setMediaSdkLogPath permission check error");
            return false;
        }
        return true;
    }

    /*
     * 日志文件大小设置
     * fileSize [in] 日志文件大小设置，单位：KB
     * return 设置成功或失败，true-成功，false-失败
     */
    private static boolean setLogFileSize(int fileSize) {
        if(fileSize <= 0 || !isInitialize) {
            return false;
        }

        LandaLiaFactory.SetLogFileSize(fileSize);
        return true;
    }


    /*
     * 是否打开硬编码
     * config [in] 编码配置
     */
    private static void setHardwareEncoder(MediaDefine.MediaLogConfig config) {
        LandaLiaLog.info("==setHardwareEncoder==");
        boolean hwEncode = config.hardwareEncoder;
        boolean useSurfaceMode = config.hardwareEncoderSurfaceMode;

        // Hardware encoding is turned off when MediaCodecUtils reports no hardware encoder, and
        // that also forces surface mode off.
        if (hwEncode) {
            //判断是否支持硬件编码
            if (!MediaCodecUtils.isSupportHardwareMediaCodec(true)) {
                hwEncode = false;
                useSurfaceMode = false;
                LandaLiaLog.error("device not support hardware encoder!!");
            }
        }

        LandaLiaFactory.setHardwareEncoder(hwEncode);

        //判断设备是否支持surfaceMode
        if (useSurfaceMode && (!MediaCodecUtils.isEncoderSupportSurfaceColorFmt() || !hwEncode)) {
            useSurfaceMode = false;
        }

        if (true == useSurfaceMode) {
            LandaLiaLog.info("encoder eglthread=" + Thread.currentThread().getId() + "name" + Thread.currentThread().getName());
        }

        LandaLiaFactory.setHardwareEncoderSurfaceMode(useSurfaceMode);
    }

    /*
     * 是否打开硬解码
     * config [in] 解码配置
     */
    private static void setHardwareDecoder(MediaDefine.MediaLogConfig config) {
        LandaLiaLog.info("==setHardwareDecoder==");
        boolean hwDecode = config.hardwareDecoder;
        boolean surfaceMode = config.hardwareDecoderSurfaceMode;

        LandaLiaFactory.setHardwareDecoder(hwDecode);
        LandaLiaFactory.setHardwareDecoderSurfaceMode(surfaceMode);
    }

    /**
     * A null guid or openid becomes an empty string, so the factory always receives two non-null
     * strings.
     */
    private static void setIdInfos(MediaDefine.MediaLogConfig config) {
        String guid = config.guid;
        String openid = config.openid;
        if (null == guid) {
            guid = "";
        }

        if (null == openid) {
            openid = "";
        }
        //信息反馈上报
        LandaLiaFactory.SetIdInfos(guid, openid);
    }

    private static void setDnsResult(ArrayList<String> dnsList, int type) {
        if (null == dnsList || 0 == dnsList.size()) {
            LandaLiaLog.info("setDnsResult cant get app dns, type =" + type);
            return;
        }

        // Joins the entries with commas and no trailing separator, e.g. [a, b, c] becomes "a,b,c".
        String dnsIps = "";
        for (int i = 0; i < dnsList.size(); i++) {
            dnsIps = dnsIps + dnsList.get(i);
            if (i != dnsList.size() - 1) {
                dnsIps = dnsIps + ",";
            }
        }
        //业务注入有效dns
        LandaLiaFactory.SetDnsResult(dnsIps, type);
    }

    /*
     * 设置日志回调接口
     * logListener [in] 配置日志回调接口
     * return 设置成功或失败，true-成功，false-失败
     */
    private static boolean setLogListener(LandaLiaEventListener.ILogListener logListener) {
        if (!isInitialize) {
            return false;
        }
        LandaLiaFactory.SetLogListener(logListener);
        return true;
    }

    private static String getMediaSdkLogPath() {
        return LandaLiaFactory.getLogDirectory();
    }

    /*
     * 获取版本号
     */
    public static String getVersion() {
        return LandaLiaFactory.getVersion();
    }

    /*
     * 创建拉流实例
     */
    public static ILandaLiaPlayStream createRtcPlayer() {
        if(!isInitialize) {
            return null;
        }

        return LandaLiaFactory.createRtcPlayer();
    }

    /*
     * 释放拉流实例
     * streamPlayer [in] 拉流实例
     */
    public static void destroyRtcPlayer(ILandaLiaPlayStream streamPlayer) {
        // Passes the instance to the factory without checking isInitialize, so it also runs after
        // uninitMediaSdk.
        LandaLiaFactory.destroyRtcPlayer(streamPlayer);
    }

    /*
     * 创建实时推流实例
     */
    public static ILandaLiaPublishStream createRtcPublisher() {
        // Defaults to capturing video.
        return createRtcPublisher(true);
    }

    /*
     * 创建实时推流实例
     * enableVideo [in] 是否采集视频
     */
    public static ILandaLiaPublishStream createRtcPublisher(boolean enableVideo) {
        if(!isInitialize) {
            return null;
        }

        return LandaLiaFactory.createRtcCapture(enableVideo);
    }

    /*
     * 释放实时推流实例
     * rtcPublisher [in] 实时推流实例
     */
    public static void destroyRtcPublisher(ILandaLiaPublishStream rtcPublisher) {
        LandaLiaFactory.destroyRtcCapture(rtcPublisher);
    }

    /*
     * 设置用户信息
     */
    public static void setUserInfo(MediaDefine.UsrInfo usrInfo) {
        LandaLiaFactory.SetUserInfo(usrInfo);
    }

    /*
     * 网络类型变更通知
     */
    public static void OnNetworkChanged() {
        LandaLiaFactory.OnNetworkChanged();
    }
}
