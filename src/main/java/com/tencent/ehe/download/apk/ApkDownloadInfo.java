/*
 * Describes one APK or other typed download task as a Parcelable record built on the state, url,
 * progress and path fields it inherits from SimpleDownloadInfo. fromRequest turns an
 * ApkDownloadRequest into a task, and prepare fills in a creation time and a DownloadResponse.
 * Progress readers such as getDisplayProgressPercent and getDownloadedSize go through
 * getSmoothedProgress, which keeps state in lastSpeedProgress between calls. When state is
 * COMPLETE, prepareInstall checks the file at versionName, sets mode 755 on it and moves the state
 * to SUCC. Instances sort newest first by fileSize, and writeToParcel and the Parcel constructor
 * must keep the same field order.
 */
package com.tencent.ehe.download.apk;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.SystemClock;
import android.text.TextUtils;

import com.tencent.halley.downloader.DownloaderTaskPriority;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

/**
 * 应用下载信息描述.
 */
public class ApkDownloadInfo extends SimpleDownloadInfo implements Cloneable, Comparable {

    public long appId = 0;
    public long apkId = 0;

    public String packageName2 = "";
    public String signature = null;
    public String versionName2 = null;

    /**
     * Request URL as given, kept beside the encoded url key; toString reports it as mainUrl and
     * getTrackingParams as ehe_download_url.
     */
    public String url2 = null; //主要url
    public List<String> apkUrlList = null;
    public String md5 = null;
    public int versionCode;
    public boolean isReplaced = false;
    public boolean isSwapped = false;
    /**
     * 如果是替换的, 将具体的路径放到这里.
     */
    public String replacedFileName = "";

    public boolean needsCheck = true;

    /**
     * Each instance gets a fresh id from generateId at construction; fromRequest regenerates it
     * and the Parcel constructor overwrites it with the value that was sent.
     */
    public String downloadId = generateId();

    public int fileIndex = 0;

    /**
     * 是否自动安装
     */
    public boolean autoInstall = true;

    public boolean autoDelete = true;

    public String appName2 = "";

    public String iconUrl = "";

    public String source = "";

    public String via = "";
    public String taskId = "";

    public String extra = "";
    public String category = "";

    public byte actionFlag = 0;

    /**
     * 下载界面类型.
     */
    public UIType uiType = UIType.NORMAL;

    public String reportExtra = "";

    public byte priorityLevel = 0;

    public boolean isVisible = true;

    /**
     * 重试次数.
     */
    public int retryCount = 0;

    public int maxRetry = 0;

    public int speedLevel = 0;

    public boolean allowMobileData = true;

    public boolean isSilent = false;

    /**
     * Percent returned by getDisplayProgressPercent when supportsPause is true; it is not
     * parceled, so an unparceled copy has 80 again.
     */
    public int maxProgress = 80;

    public boolean isCancelled = false;

    /**
     * Set when the download is submitted; a download paused for the network keeps it and is resumed
     * with the paused ones.
     */
    public boolean autoResume = false;
    public String taskConfig = null;
    public boolean isPatch = false;
    public String patchUrl = null;
    public String patchMd5 = null;
    public int silentPercent = 0;
    public boolean reachedSilentPercent = false;
    /**
     * Raw percent seen by the previous getSmoothedProgress call; 0 means no earlier reading, which
     * disables smoothing for the next call.
     */
    double lastSpeedProgress = 0.0;

    private int reserved = 0;

    /**
     * Builds the id from a random UUID with its four hyphens removed, leaving 32 hex characters;
     * the time-based fallback only runs if that string were empty.
     */
    private static String generateId() {
        String id = UUID.randomUUID().toString();
        id = id.replace("-", "");
        if (TextUtils.isEmpty(id)) {
            id = SystemClock.elapsedRealtimeNanos() + "_" + System.currentTimeMillis();
        }
        return id;
    }

    /**
     * Returns null for a null request. The url key is the request's download file name (an
     * existing task's url, or the encoded request url), falling back to the package name when
     * empty, so it matches the key fromRequestWithListeners registers under. The request size goes
     * into endTime, which prepare and getTotalLength use as the expected length, and needsCheck is
     * turned off.
     */
    public static ApkDownloadInfo fromRequest(ApkDownloadRequest request, UIType uiType) {
        if (request == null) {
            return null;
        }
        ApkDownloadInfo info = new ApkDownloadInfo();
        info.uiType = uiType;
        info.downloadType = DownloadType.APK;
        info.url = request.getDownloadFileName();
        if (TextUtils.isEmpty(info.url)) {
            info.url = request.packageName;
        }
        info.packageName2 = request.packageName;
        info.fileMd5 = request.name;
        info.versionName2 = request.taskId;
        info.versionCode = 0;
        info.url2 = request.url;
        info.fileList.add(request.url);
        info.endTime = request.size;
        info.progress.priority = DownloaderTaskPriority.NORMAL;
        info.retryCount = 0;
        info.needsCheck = false;
        info.downloadId = generateId();
        return info;
    }

    /**
     * Registers each listener with AppStateUIProxy under the key fromRequest will use as url, then
     * builds the task with UIType.NORMAL. A null listeners array only skips registration, and a
     * null request yields null. getDownloadFileName runs once per listener and again in
     * fromRequest, and each run queries DownloadService.
     */
    public static ApkDownloadInfo fromRequestWithListeners(ApkDownloadRequest request, AppStateListener... listeners) {
        if (request != null && listeners != null) {
            for (AppStateListener listener : listeners) {
                AppStateUIProxy.getInstance().addStateListener(TextUtils.isEmpty(request.getDownloadFileName()) ? request.packageName : request.getDownloadFileName(), listener);
            }
        }
        return fromRequest(request, UIType.NORMAL);
    }

    /**
     * APK tasks get NORMAL priority for the six wise UI types and HIGH otherwise, plugins get
     * URGENT, and every other type gets NORMAL; for example (APK, NORMAL) gives HIGH.
     */
    public static DownloaderTaskPriority priorityOf(DownloadType type, UIType uiType) {
        switch (type) {
            case APK:
                return isWiseUiType(uiType) ? DownloaderTaskPriority.NORMAL : DownloaderTaskPriority.HIGH;
            case PLUGIN:
                return DownloaderTaskPriority.URGENT;
            default:
                return DownloaderTaskPriority.NORMAL;
        }
    }

    /**
     * Divides the remaining length from getTotalLength by progress.dSpeed, and returns
     * Integer.MAX_VALUE when the speed is zero. Example: totalLength 1000, length 400 and dSpeed
     * 200 give 600 / 200 = 3.0 in dSpeed's time unit.
     */
    public double getRemainingTime() {
        if (progress.dSpeed == 0) {
            return Integer.MAX_VALUE;
        }
        return getTotalLength() / progress.dSpeed;
    }

    /**
     * Builds a new map on each call with three keys; values are passed as stored, so url2 may be
     * null for a task not built from a request.
     */
    public HashMap<String, String> getTrackingParams() {
        HashMap<String, String> ehe = new HashMap<String, String>();
        ehe.put("ehe_download_package", packageName2);
        ehe.put("ehe_download_url", url2);
        ehe.put("ehe_download_id", downloadId);
        return ehe;
    }

    /**
     * @descrpition 获取apk文件名称
     */
    public String getFileName() {
        // For APK tasks a non-empty replacedFileName wins only when isReplaced is set; otherwise
        // the name is packageName2, an underscore, versionCode and .apk, e.g.
        // com.example.app_0.apk for a task built by fromRequest. Other types use the bare
        // packageName2.
        switch (downloadType) {
            case APK:
                if (isReplaced && !TextUtils.isEmpty(replacedFileName)) {
                    return replacedFileName;
                }
                return this.packageName2 + "_" + this.versionCode + ".apk";
            default:
                return packageName2;
        }
    }

    /**
     * Scales the smoothed percent by progress.totalLength, so 32.5 percent of 1000 gives 325.
     * Because getSmoothedProgress updates lastSpeedProgress, this call also moves the smoothing
     * state.
     */
    public long getDownloadedSize() {
        if (null == progress) {
            return 0L;
        }
        return (long) ((getSmoothedProgress() * progress.totalLength) / 100.0);
    }

    /**
     * supportsPause is false in this class, so the result is the smoothed percent truncated to int
     * but never below defaultUiPercent: 0.4 shows as 1 and 32.5 as 32.
     */
    public int getDisplayProgressPercent() {
        if (supportsPause()) {
            return maxProgress;
        } else {
            return (int) Math.max(getSmoothedProgress(), DownloadResponse.defaultUiPercent);
        }
    }

    /**
     * Exaggerates forward movement relative to the previous reading. The step since
     * lastSpeedProgress is scaled by 1.5 below 10 percent, by 1.25 below 80, and by about 0.52
     * from 80 on. Example: last 20, now 30 gives 20 + 10 × 1.25 = 32.5; last 80, now 90 gives
     * about 85.2. The first reading, or a reading with no forward step, returns the raw percent,
     * so a second call at the same raw value returns it unsmoothed.
     */
    public double getSmoothedProgress() {
        double progress = getProgressPercent();
        double smoothProgress = progress * 1.0f + reserved * 0.f;
        double weight;
        if (lastSpeedProgress > 0 && (smoothProgress - lastSpeedProgress) > 0) {
            if (smoothProgress < 10) {
                weight = 1.5;
            } else if (smoothProgress < 80) {
                weight = 1.25;
            } else {
                weight = 0.52f;
            }
            double speed = smoothProgress - lastSpeedProgress;
            smoothProgress = lastSpeedProgress + speed * weight;
        }
        // Stores the raw value, not the smoothed one, so smoothing never compounds across calls.
        lastSpeedProgress = progress;
        return smoothProgress;
    }

    /**
     * An unset fileSize becomes the current time in milliseconds, which compareTo orders by. A
     * missing DownloadResponse is created with totalLength taken from endTime. errorCode is
     * cleared on each call.
     */
    public void prepare() {
        if (this.fileSize == 0) {
            this.fileSize = System.currentTimeMillis();
        }
        if (null == progress) {
            progress = new DownloadResponse();
            progress.totalLength = this.endTime;
        }
        this.errorCode = 0;
    }

    /**
     * DownloadInfo状态安装校验及预处理
     */
    public synchronized boolean prepareInstall() throws  Exception {
        try{
            if (this.state == DownloadState.COMPLETE) {
                //校验本地文件是否存在
                if (this.isApkFileExists()) {
                    //修改文件权限
                    packageName = this.versionName;
                    String[] cmd = {"chmod", "755", packageName};
                    Process process = Runtime.getRuntime().exec(cmd);
                    try {
                        process.waitFor();
                    } finally {
                        process.getInputStream().close();
                        process.getErrorStream().close();
                        process.getOutputStream().close();
                        process.destroy();
                    }

                    this.state = DownloadState.SUCC;
                    this.downloadedSize = System.currentTimeMillis();
                    return true;
                }
            } else if(this.state == DownloadState.SUCC) {
                //已经处理完成，不需要重复处理
                return true;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 较新的任务排在前面
     */
    @Override
    public int compareTo(Object obj) {
        // Objects that are not ApkDownloadInfo sort after this one.
        if (!(obj instanceof ApkDownloadInfo)) {
            return 1;
        }

        // Arguments are reversed so a larger fileSize, such as a later time set by prepare, comes
        // first: this 100 against other 200 gives 1, placing this after.
        return Long.compare(((ApkDownloadInfo) obj).fileSize, fileSize);
    }

    /**
     * @description 文件是否已下载
     */
    public int getFileExistsFlag() {
        // Returns 1 only for a SUCC task whose packageName path, set by prepareInstall, names an
        // existing file; every other case gives 0.
        if (this.state == DownloadState.SUCC && !TextUtils.isEmpty(packageName)) {
            return new File(packageName).exists() ? 1 : 0;
        }

        return 0;
    }

    /**
     * @description 检测文件是否存在
     */
    public boolean isApkFileExists() {
        // versionName holds the local file path here, as written by setFilePath; an empty path
        // counts as missing.
        if (!TextUtils.isEmpty(this.versionName)) {
            File file = new File(this.versionName);
            return file.exists();
        }
        return false;
    }

    /**
     * Fixed at 2 for every instance; the maxRetry field is not read here.
     */
    public int getMaxRetry() {
        return 2;
    }

    @Override
    public ApkDownloadInfo clone() {
        ApkDownloadInfo downloadInfo = null;
        try {
            downloadInfo = (ApkDownloadInfo) super.clone();
        } catch (CloneNotSupportedException e) {
            System.out.println(e.toString());
        }
        if (progress != null) {
            downloadInfo.progress = progress.clone();
        }
        return downloadInfo;
    }

    @Override
    public String toString() {

        StringBuilder builder = new StringBuilder();
        builder.append("DownloadInfo{");
        builder.append("downloadState=" + this.state);
        builder.append(", appId=" + appId);
        builder.append(", apkId=" + apkId);
        builder.append(", downloadTicket=" + url);
        builder.append(", packageName='" + packageName2 + '\'');
        builder.append(", name='" + fileMd5 + '\'');
        builder.append(", versionCode=" + versionCode);
        builder.append(", versionName='" + versionName2 + '\'');
        builder.append(", apkUrlList=" + fileList);
        builder.append(", autoInstall=" + autoInstall);
        builder.append(", via='" + via + '\'');
        builder.append(", taskId='" + taskId + '\'');
        builder.append(", actionFlag=" + actionFlag);
        builder.append(", uiType=" + uiType);
        builder.append(", fileType=" + downloadType);
        builder.append(", mainUrl=" + url2);
        builder.append(", isReplaced=" + isReplaced);
        builder.append(", isSwapped=" + isSwapped);
        builder.append(", response=" + progress);
        builder.append(", retryDownloadCnt=" + retryCount);
        builder.append(", filePath=" + packageName);
        builder.append(", clientfilesize=" + lastUpdateTime);
        builder.append('}');
        return builder.toString();
    }

    /**
     * With a known total, returns the bytes still to fetch, totalLength minus length; otherwise
     * falls back to endTime, the size fromRequest copied from the request.
     */
    public long getTotalLength() {
        if (null != progress && progress.totalLength > 0) {
            return (progress.totalLength - progress.length);
        }
        return endTime;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(this.appId);
        dest.writeLong(this.apkId);
        dest.writeString(this.packageName2);
        dest.writeInt(this.versionCode);
        dest.writeString(this.versionName2);
        dest.writeString(this.signature);
        dest.writeString(this.url2);
        dest.writeStringList(this.apkUrlList);
        dest.writeString(this.md5);
        dest.writeByte(this.isReplaced ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isSwapped ? (byte) 1 : (byte) 0);
        dest.writeString(this.replacedFileName);
        dest.writeInt(this.fileIndex);
        dest.writeByte(this.autoInstall ? (byte) 1 : (byte) 0);
        dest.writeByte(this.autoDelete ? (byte) 1 : (byte) 0);
        dest.writeString(this.appName2);
        dest.writeString(this.iconUrl);
        dest.writeString(this.source);
        dest.writeString(this.via);
        dest.writeString(this.taskId);
        dest.writeString(this.extra);
        dest.writeString(this.category);
        dest.writeByte(this.actionFlag);
        dest.writeString(this.uiType.name());
        dest.writeString(this.reportExtra);
        dest.writeByte(this.priorityLevel);
        dest.writeInt(this.retryCount);
        dest.writeByte(this.allowMobileData ? (byte) 1 : (byte) 0);
        dest.writeLong(this.lastUpdateTime);
        dest.writeInt(this.speedLevel);
        dest.writeByte(this.needsCheck ? (byte) 1 : (byte) 0);
        dest.writeString(this.downloadId);
    }

    public ApkDownloadInfo() {
    }

    /**
     * Reads in exactly writeToParcel's order after super(in). Fields not sent, such as
     * maxProgress, isSilent or autoResume, keep their declared initial values, and an unknown
     * uiType name makes valueOf throw IllegalArgumentException.
     */
    protected ApkDownloadInfo(Parcel in) {
        super(in);
        this.appId = in.readLong();
        this.apkId = in.readLong();
        this.packageName2 = in.readString();
        this.versionCode = in.readInt();
        this.versionName2 = in.readString();
        this.signature = in.readString();
        this.url2 = in.readString();
        this.apkUrlList = in.createStringArrayList();
        this.md5 = in.readString();
        this.isReplaced = in.readByte() != 0;
        this.isSwapped = in.readByte() != 0;
        this.replacedFileName = in.readString();
        this.fileIndex = in.readInt();
        this.autoInstall = in.readByte() != 0;
        this.autoDelete = in.readByte() != 0;
        this.appName2 = in.readString();
        this.iconUrl = in.readString();
        this.source = in.readString();
        this.via = in.readString();
        this.taskId = in.readString();
        this.extra = in.readString();
        this.category = in.readString();
        this.actionFlag = in.readByte();
        this.uiType = UIType.valueOf(in.readString());
        this.reportExtra = in.readString();
        this.priorityLevel = in.readByte();
        this.retryCount = in.readInt();
        this.allowMobileData = in.readByte() == 1;
        this.lastUpdateTime = in.readLong();
        this.speedLevel = in.readInt();
        this.needsCheck = in.readByte() != 0;
        this.downloadId = in.readString();
    }

    public static final Parcelable.Creator<ApkDownloadInfo> CREATOR = new Parcelable.Creator<ApkDownloadInfo>() {
        @Override
        public ApkDownloadInfo createFromParcel(Parcel source) {
            return new ApkDownloadInfo(source);
        }

        @Override
        public ApkDownloadInfo[] newArray(int size) {
            return new ApkDownloadInfo[size];
        }
    };

    /**
     * True for the six wise UI types, which priorityOf gives NORMAL rather than HIGH; isWiseType
     * checks the same set on this instance.
     */
    public static boolean isWiseUiType(UIType uiType) {
        return uiType == UIType.WISE_APP_UPDATE || uiType == UIType.WISE_NEW_DOWNLOAD || uiType == UIType.WISE_SELF_UPDAET || uiType == UIType.WISE_BOOKING_DOWNLOAD || uiType == UIType.WISE_SUBSCRIPTION_DOWNLOAD || uiType == UIType.WISE_SILENT_DOWNLOAD;
    }

    public boolean isDownloadable() {
        // False once the task is SUCC, INSTALLING or INSTALLED.
        return state != DownloadState.SUCC && state != DownloadState.INSTALLING && state != DownloadState.INSTALLED;
    }

    public boolean isNoWifiBooking() {
        return uiType == SimpleDownloadInfo.UIType.WISE_NO_WIFI_BOOKING_DOWNLOAD || uiType == SimpleDownloadInfo.UIType.WISE_AUTO_NO_WIFI_BOOKING_DOWNLOAD;
    }

    public boolean isWiseType() {
        return uiType == UIType.WISE_APP_UPDATE || uiType == UIType.WISE_NEW_DOWNLOAD || uiType == UIType.WISE_SELF_UPDAET || uiType == UIType.WISE_BOOKING_DOWNLOAD || uiType == UIType.WISE_SUBSCRIPTION_DOWNLOAD || uiType == UIType.WISE_SILENT_DOWNLOAD;
    }

    public boolean isWisePreDownload() {
        return uiType == UIType.WISE_PRE_DOWNLOAD;
    }

    /**
     * Returns the shared directory from DownloadNetworkUtils whatever type is passed.
     */
    public String getDownloadDir(DownloadType downloadType) {
        return com.tencent.ehe.download.utils.DownloadNetworkUtils.getDownloadDir();
    }

    public void setFilePath(String filePath) {
        // versionName serves as this task's file path, read by isApkFileExists and prepareInstall.
        this.versionName = filePath;
    }

    /**
     * The download engine's task type; APK tasks are type 2.
     */
    public int getTaskType() {
        return 2;
    }

    public boolean isUpdate() {
        return uiType == UIType.WISE_APP_UPDATE;
    }

    public boolean supportsPause() {
        // False here, which sends getDisplayProgressPercent down its smoothed-percent branch.
        return false;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
