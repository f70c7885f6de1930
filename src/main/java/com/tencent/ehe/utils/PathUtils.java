/*
 * Chooses a storage directory depending on whether external storage is mounted, zips files, and
 * creates directories from path strings. The mount state lives in two volatile flags.
 * isSdcardExist fills them lazily through refreshSdcardState and keeps that answer until
 * refreshSdcardState is called again. getStoragePath builds on that check. ensureDirectoryPath
 * goes through toFile, which turns blank paths into null so that ensureDirectory reports false.
 */
package com.tencent.ehe.utils;

import android.os.Environment;
import android.util.Log;

import app.core.AppBootstrap;
import com.tencent.ehe.base.AABaseApplication;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class PathUtils {

    /**
     * False until the first refresh completes; while it is false, isSdcardExist triggers a
     * refresh.
     */
    private static volatile boolean sdcardStateChecked;

    private static volatile boolean sdcardMounted;

    public static void refreshSdcardState() {
        try {
            sdcardStateChecked = false;
            Log.d("AAPathUtil", "checkSDCardState = " + sdcardMounted);
            // Only the exact MEDIA_MOUNTED state counts, so a read-only mount is treated as not
            // mounted.
            sdcardMounted = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
            sdcardStateChecked = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String getStoragePath() {
        if (isSdcardExist()) {
            try {
                // The app-specific external files directory comes back with a trailing separator;
                // the fallback paths below come back without one.
                return AppBootstrap.getAppContext().getExternalFilesDir("").getAbsolutePath() + File.separator;
            } catch (Exception e) {
                e.printStackTrace();
                return Environment.getExternalStorageDirectory().getPath();
            }
        } else {
            try {
                // Without external storage, the app's internal cache directory is used instead.
                return AABaseApplication.getGlobalContext().getCacheDir().getAbsolutePath() + File.separator;
            } catch (Exception e) {
                e.printStackTrace();
                return Environment.getDataDirectory().getPath();
            }
        }
    }


    public static boolean isSdcardExist() {
        if (!sdcardStateChecked) {
            refreshSdcardState();
        }
        Log.d("AAPathUtil", "isSdcardExist = " + sdcardMounted);
        return sdcardMounted;
    }

    private static boolean isBlank(String str) {
        if (str == null) return true;
        int length = str.length();
        for (int i = 0; i < length; i++) {
            if (!Character.isWhitespace(str.charAt(i))) {
                return false;
            }

        }
        return true;
    }

    public static void zipFiles(File zipFile, List<File> files) {
        if (zipFile == null || CollectionUtils.isEmpty(files)) {
            return;
        }
        byte[] buf = new byte[4096];
        try (ZipOutputStream zipOutputStream = new ZipOutputStream(
                new FileOutputStream(zipFile))) {
            for (File file : files) {
                if (ParseUtils.isNull(file)) {
                    continue;
                }
                long fileLength = file.length();
                // File.length gives 0 for missing files too, so absent files and empty files are
                // both skipped.
                if (fileLength <= 0) {
                    continue;
                }

                // Entries use only the file name, so two files with the same name in different
                // folders give a duplicate entry. ZipOutputStream rejects that with an exception,
                // which ends the whole archive through the outer catch.
                ZipEntry zipEntry = new ZipEntry(file.getName());
                zipEntry.setTime(file.lastModified());
                zipEntry.setSize(fileLength);
                zipOutputStream.putNextEntry(zipEntry);
                try (BufferedInputStream bufferedInputStream = new BufferedInputStream(
                        new FileInputStream(file))) {
                    int num;
                    while ((num = bufferedInputStream.read(buf)) != -1) {
                        zipOutputStream.write(buf, 0, num);
                    }
                }
                zipOutputStream.closeEntry();
            }
            zipOutputStream.flush();
            zipOutputStream.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean ensureDirectory(File dir) {
        // True if the path already is a directory or mkdirs creates it; false for null or for an
        // existing non-directory.
        return dir != null && (dir.exists() ? dir.isDirectory() : dir.mkdirs());
    }

    public static boolean ensureDirectoryPath(String path) {
        return ensureDirectory(toFile(path));
    }

    public static File toFile(String path) {
        // Null, empty and whitespace-only paths give null.
        return isBlank(path) ? null : new File(path);
    }
}
