/*
 * Holds one download's file identity, sizes, timing, state and progress, and moves between
 * processes through Android's Parcel. The no-argument constructor fills non-null defaults for most
 * fields. writeToParcel and the Parcel constructor read and write the same fields in the same
 * order, so a change to one needs the same change to the other. getProgressPercent derives a
 * display percentage from progress and stores it back into progress.uiPercent.
 */
package com.tencent.ehe.download.apk;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class SimpleDownloadInfo implements Parcelable {
    public enum DownloadType{
        APK,
        PLUGIN,
        VIDEO,
        MUSIC,
        WALLPAPER,
        EBOOX,
        RINGTONE,
        FILE,
        OTHER,
        CK_ZIP,
        APK_PATCH,
        RESOURCE
    }

    public enum UIType{
        NORMAL,
        WISE_APP_UPDATE,
        WISE_NEW_DOWNLOAD,
        WISE_SELF_UPDAET,
        PLUGIN_PREDOWNLOAD,		// 插件预下载
        WISE_BOOKING_DOWNLOAD,         // 预约下载
        WISE_SUBSCRIPTION_DOWNLOAD,    // 订阅下载
        WISE_NO_WIFI_BOOKING_DOWNLOAD, // 无WIFI预约下载
        WISE_AUTO_NO_WIFI_BOOKING_DOWNLOAD,
        SKIN,
        RESOURCE,
        VIDEO_WALLPAPER,
        WISE_SILENT_DOWNLOAD,
        WISE_PRE_DOWNLOAD,
        RUBBISH_CLEAN_RULE_DOWNLOAD,
        TGPA_PRE_DOWNLOAD,
        TGPA_USER_TRIGGERED_DOWNLOAD,// 用户触发的下载
        TMGA_SDK_SO_FILE,
        BOOKING_AUTO_DOWNLOAD
        ,
    }

    public enum DownloadState{
        INIT,
        DOWNLOADING,
        PAUSED,
        FAIL,
        SUCC,
        ILLEGAL,
        QUEUING,
        COMPLETE,
        INSTALLING,
        DELETED,
        INSTALLED,
        WAITTING_FOR_WIFI,
        USER_PAUSED,
    }

    public DownloadType downloadType;

    public String url;

    public String savePath;
    public String fileMd5;
    public String appName;
    public String packageName;
    public String versionName;
    public long fileSize;
    public long downloadedSize;
    public List<String> fileList;
    public int errorCode;

    public long startTime;
    public long endTime;
    public long lastUpdateTime;
    public String extraInfo;
    public DownloadState state;
    public DownloadResponse progress;

    /**
     * url, savePath and fileMd5 are left null.
     */
    public SimpleDownloadInfo() {
        downloadType = DownloadType.APK;
        appName = "";
        packageName = "";
        versionName = "";
        fileSize = 0;
        downloadedSize = 0;
        fileList = new ArrayList<>();
        errorCode = 0;
        startTime = 0;
        endTime = 0;
        lastUpdateTime = 0;
        extraInfo = "";
        this.state = DownloadState.INIT;
        progress = new DownloadResponse();
    }

    /**
     * 1. 首先获取到已下载的文件大小和整个文件的大小
     * 2. 如果文件大于0.5m且已下载大小小于0.5m，按0.5m计算，否则按实际已下载大小来计算
     *
     * @return 获取文件的下载进度
     */
    public double getProgressPercent() {
        // A total length of zero or less returns 0, which avoids dividing by zero.
        if (progress != null && progress.totalLength > 0) {
            // Example: with totalLength 10485760 and length 102400, the value is 524288 / 10485760
            // * 100 = 5.0, so the bar shows 5% from the start. With length 2097152 the actual
            // ratio gives 20.0.
            if (progress.length < 1024 * 512 && progress.totalLength > 1024 * 512) {
                progress.uiPercent = 1.0 * 1024 * 512 / progress.totalLength * 100;
            } else {
                double percent = (double) progress.length / progress.totalLength;
                progress.uiPercent = percent * 100;
            }
            return progress.uiPercent;

        } else {
            return 0;
        }
    }


    /**
     * lastUpdateTime is not written, so a copy read back from a Parcel has 0 there.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null type is written as an empty string and read back as null at the matching line of
        // the Parcel constructor.
        dest.writeString(downloadType == null ? "" : downloadType.name());
        dest.writeString(url);
        dest.writeString(savePath);
        dest.writeString(fileMd5);
        dest.writeString(appName);
        dest.writeString(packageName);
        dest.writeString(versionName);
        dest.writeLong(fileSize);
        dest.writeLong(downloadedSize);
        dest.writeStringList(fileList);
        dest.writeInt(errorCode);
        dest.writeLong(startTime);
        dest.writeLong(endTime);
        dest.writeString(extraInfo);
        // state must be non-null at this point, or name() throws.
        dest.writeString(state.name());
        dest.writeParcelable(progress, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    protected SimpleDownloadInfo(Parcel in) {
        String typeName = in.readString();
        downloadType = TextUtils.isEmpty(typeName)? null: DownloadType.valueOf(typeName);
        url = in.readString();
        savePath = in.readString();
        fileMd5 = in.readString();
        appName = in.readString();
        packageName = in.readString();
        versionName = in.readString();
        fileSize = in.readLong();
        downloadedSize = in.readLong();
        fileList = in.createStringArrayList();
        errorCode = in.readInt();
        startTime = in.readLong();
        endTime = in.readLong();
        extraInfo = in.readString();
        // An unknown state name makes valueOf throw IllegalArgumentException.
        state = DownloadState.valueOf(in.readString());
        // The class loader of DownloadResponse is needed for Parcel to rebuild the nested progress
        // object.
        progress = in.readParcelable(DownloadResponse.class.getClassLoader());
    }

    /**
     * Android finds the unmarshalling factory through this public static field named CREATOR.
     */
    public static final Creator<SimpleDownloadInfo> CREATOR = new Creator<SimpleDownloadInfo>() {
        @Override
        public SimpleDownloadInfo createFromParcel(Parcel in) {
            return new SimpleDownloadInfo(in);
        }

        @Override
        public SimpleDownloadInfo[] newArray(int size) {
            return new SimpleDownloadInfo[size];
        }
    };

    public String getPackageName() {
        return packageName;
    }
}
