/*
 * Static helpers for the download service: they find and create the APK download folder, check the
 * free space in it, test for a mobile network and fold detailed download states into the coarser
 * AppState values.
 */
package com.tencent.ehe.download.utils;

import android.os.StatFs;

import com.tencent.ehe.base.AABaseApplication;
import com.tencent.ehe.download.apk.SimpleDownloadInfo;
import com.tencent.ehe.network.APN;

import java.io.File;

import netstate.NetInfo;

/**
 * Network, storage and state helpers of the download service.
 */
public class DownloadNetworkUtils {

    /**
     * The folder the APKs are downloaded to.
     */
    public static String getDownloadDir() {
        // The folder is created on each call, so hasEnoughSpace always hands StatFs a path that
        // exists; the result of mkdirs is not checked.
        File dir = new File(AABaseApplication.getGlobalContext().getFilesDir(), "apk");
        dir.mkdirs();
        return dir.getPath();
    }

    public static boolean hasEnoughSpace(long fileSize) {
        // Equal counts as enough: 100 bytes free for a 100-byte file returns true.
        return new StatFs(getDownloadDir()).getAvailableBytes() >= fileSize;
    }

    public static boolean isMobileNetwork() {
        // Cached network info is refreshed before the APN is read.
        NetInfo.refresh(true);
        return NetInfo.getApn() == APN.MOBILE;
    }

    public static AppState toAppState(SimpleDownloadInfo.DownloadState state) {
        if (state == null) {
            return AppState.ILLEGAL;
        }
        switch (state) {
            case INIT:
                return AppState.INIT;
            case DOWNLOADING:
            // COMPLETE is still reported as downloading, not as downloaded.
            case COMPLETE:
                return AppState.DOWNLOADING;
            case PAUSED:
            case USER_PAUSED:
            case WAITTING_FOR_WIFI:
                return AppState.PAUSED;
            case QUEUING:
                return AppState.QUEUING;
            case SUCC:
            case INSTALLING:
            case INSTALLED:
                return AppState.DOWNLOADED_SUCC;
            case FAIL:
                return AppState.FAIL;
            default:
                // Null and any state not listed above both become ILLEGAL.
                return AppState.ILLEGAL;
        }
    }
}
