/*
 * Stand-in for the Shadow plugin framework: an installed plugin part (its APK, optimized-dex and
 * native-library paths) as it crosses processes in a Parcel.
 */
package com.tencent.shadow.core.common;

import android.os.Parcel;
import android.os.Parcelable;

public class InstalledApk implements Parcelable {
    public final String apkFilePath;
    public final String oDexPath;
    public final String libraryPath;

    public InstalledApk(String apkFilePath, String oDexPath, String libraryPath) {
        this.apkFilePath = apkFilePath;
        this.oDexPath = oDexPath;
        this.libraryPath = libraryPath;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(apkFilePath);
        dest.writeString(oDexPath);
        dest.writeString(libraryPath);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
