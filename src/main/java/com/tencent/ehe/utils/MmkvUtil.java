/*
 * Static facade over a single default MMKV instance kept under the app's storage path, plus
 * helpers that turn Parcelables into byte arrays and back for use with putBytes. Every accessor
 * goes through getMmkv, which creates the instance on first use. Most reads and writes catch
 * failures, log them and return a fallback: false, 0, an empty string or an empty array.
 */
package com.tencent.ehe.utils;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.tencent.mmkv.MMKV;
import com.tencent.mmkv.MMKVLogLevel;

import java.io.File;

import hs.ParcelUtil;

public class MmkvUtil {
    /**
     * This field is set only by initMmkv and stays null until the first accessor call or an
     * explicit initMmkv.
     */
    private static MMKV mmkv = null;

    /**
     * Callers need not call initMmkv at startup, because the first get or put triggers it.
     */
    private static void ensureInit() {
        if (mmkv == null) {
            AALogUtil.i("AABaseUtil", "mmkv is null, create one");
            initMmkv();
        }
    }

    private static MMKV getMmkv() {
        ensureInit();
        return mmkv;
    }

    public static int getIntOrZero(String key) {
        return getInt(key, 0);
    }

    public static boolean getBoolean(String key) {
        try {
            return getMmkv().getBoolean(key, false);
        } catch (Exception e) {
            AALogUtil.error("AABaseUtil", "get value from mmkv failed! " + "key = " + key + " , exception = " + e.getMessage());
            return false;
        }
    }

    public static boolean getBooleanWithDefault(String key, boolean defValue) {
        try {
            return getMmkv().getBoolean(key, defValue);
        } catch (Exception e) {
            AALogUtil.error("AABaseUtil", "get value from mmkv failed! " + "key = " + key + " , exception = " + e.getMessage());
            return false;
        }
    }

    /**
     * Unlike the other accessors, this one has no catch, so an initialization or storage failure
     * propagates to the caller.
     */
    public static boolean remove(String key) {
        return getMmkv().remove(key).commit();
    }

    public static long getLong(String key) {
        try {
            return getMmkv().getLong(key, 0L);
        } catch (Throwable th) {
            AALogUtil.error("AABaseUtil", "get value from mmkv failed! " + "key = " + key + " , exception = " + th.getMessage());
            return 0L;
        }
    }

    public static int getInt(String key, int defValue) {
        try {
            return getMmkv().getInt(key, defValue);
        } catch (Throwable th) {
            AALogUtil.error("AABaseUtil", "get value from mmkv failed! " + "key = " + key + " , exception = " + th.getMessage());
            return 0;
        }
    }

    public static String getString(String key) {
        try {
            // A missing key yields the empty string, not null, so callers cannot tell an absent
            // key from a stored empty value.
            return getMmkv().getString(key, "");
        } catch (Exception e) {
            AALogUtil.error("AABaseUtil", "get value from mmkv failed! " + "key = " + key + " , exception = " + e.getMessage());
            return "";
        }
    }

    public static byte[] getBytes(String key) {
        try {
            // A missing key and a failure both give a zero-length array, never null.
            return getMmkv().x(key, new byte[0]);
        } catch (Exception e) {
            AALogUtil.error("AABaseUtil", "get value from mmkv failed! "  + "key = " + key + " , exception = " + e.getMessage());
            return new byte[0];
        }
    }

    public static boolean putBoolean(String key, boolean value) {
        try {
            return getMmkv().putBoolean(key, value).commit();
        } catch (Exception e) {
            AALogUtil.error("AABaseUtil", "put value from mmkv failed! " + "key = " + key + " , value = " + value + " , exception = " + e.getMessage());
            return false;
        }
    }


    public static boolean putBytes(String key, @NonNull byte[] value) {
        try {
            return getMmkv().putBytes(key, value).commit();
        } catch (Exception e) {
            AALogUtil.error("AABaseUtil", "put value from mmkv failed! " + "key = " + key + " , value = " + value + " , exception = " + e.getMessage());
            return false;
        }
    }

    public static boolean putInt(String key, int value) {
        try {
            return getMmkv().putInt(key, value).commit();
        } catch (Throwable th) {
            AALogUtil.error("AABaseUtil", "put value from mmkv failed! " + "key = " + key + " , value = " + value + " , exception = " + th.getMessage());
            return false;
        }
    }

    public static boolean putLong(String key, long value) {
        try {
            return getMmkv().putLong(key, value).commit();
        } catch (Throwable th) {
            AALogUtil.error("AABaseUtil", "put value from mmkv failed! " + "key = " + key + " , value = " + value + " , exception = " + th.getMessage());
            return false;
        }
    }

    public static boolean putString(String key, String value) {
        try {
            return getMmkv().putString(key, value).commit();
        } catch (Exception e) {
            AALogUtil.error("AABaseUtil", "put value from mmkv failed! " + "key = " + key + " , value = " + value + " , exception = " + e.getMessage());
            return false;
        }
    }

    /**
     * MMKV.initialize must run before defaultMMKV. Calling this method again runs initialize again
     * with the same path and replaces the cached instance.
     */
    public static void initMmkv() {
        String mmkvPath = getMmkvPath();
        MMKV.initialize(mmkvPath, MMKVLogLevel.LevelInfo);
        mmkv = MMKV.defaultMMKV();
    }

    public static String getMmkvPath() {
        // The directory is the storage path followed by "mmkv" and a separator. The result of
        // ensureDirectoryPath is only logged, so initialization goes ahead even if creating the
        // directory failed.
        String path = PathUtils.getStoragePath() + "mmkv" + File.separator;
        String result = "mmkv path = " + path;
        result += " , file create result = " + PathUtils.ensureDirectoryPath(path);
        AALogUtil.i("AABaseUtil", result);
        return path;
    }

    private static final char[] HEX_DIGITS = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};


    /**
     * 将Parcelable转成byte[]
     *
     * @param parcel: 需要转换的parcelable
     * @return byte[]
     */

    public static byte[] parcelToBytes(Parcelable parcel) {

        // Writes with flags 0, then marshalls the raw bytes before the Parcel is recycled to the
        // pool, because the recycled Parcel may be reused afterwards.
        Parcel parcelData = Parcel.obtain();

        parcel.writeToParcel(parcelData, 0);

        byte[] bytes = parcelData.marshall();

        ParcelUtil.recycle(parcelData);

        return bytes;

    }

    /**
     * 将byte[]转换成Parcel
     *
     * @param data: 需要转换的byte[]
     * @return 需要的Parcel
     */
    public static Parcel bytesToParcel(byte[] data) {

        Parcel parcel = Parcel.obtain();

        parcel.unmarshall(data, 0, data.length);

        // unmarshall leaves the read position at the end of the data, so without rewinding to 0 a
        // reader would find nothing left to read.
        parcel.setDataPosition(0);   // This is extremely important!

        return parcel;

    }


    /**
     * 将byte[]转成Parcelable
     *
     * @param bytes:      转换的byte[]
     * @param creator：创建的Parcelable
     * @return target parcelable
     */
    public static <T extends Parcelable> T bytesToParcelable(byte[] bytes,
                                                             Parcelable.Creator<T> creator) {

        // The creator must match the type that parcelToBytes wrote, since writeToParcel stores
        // only field data and no class name.
        return creator.createFromParcel(bytesToParcel(bytes));

    }

}
