/*
 * Process-wide key-value store over one private SharedPreferences file, reached through a lazily
 * created singleton. Reads run on the caller's thread and fall back to the given default while no
 * preferences are loaded. Every write and the full clear are queued onto one single-thread
 * executor, so they happen later but in the order they were submitted. A data-report switch is
 * kept in the same file, and turning it off wipes the whole file before recording the switch as
 * off.
 */
package com.privilin.hmcp.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.privilin.hmcp.countly.CountlyUtil;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DataUtils {
    private static final String TAG = "DataUtils";
    /**
     * Volatile so the double-checked locking in getSharedInstance publishes the instance, and the
     * preferences assigned before it, to other threads.
     */
    private static volatile DataUtils mInstance;
    private static final String PREFERENCE_NAME = "saas_sdk_preferences";
    public static final String CID_CACHE_EXPIRE_TIME = "cid_cache_expire_time";
    public static final String CID_CACHE_INTERVAL = "cid_cache_interval";
    public static final String SPEED_PLAY_TIME = "speed_play_time";
    public static final String ADVERT_NAME = "advert_name";
    public static final String SPEED_URL = "speed_url";
    public static final String COUNTLY_DEVICE_ID = "countly_device_id";
    public static final String CONFIG_INFO_KEY = "config_info_key";
    public static final String CLIENT_KEY = "client_key";
    private static final String IS_DATA_REPORT_ENABLED_KEY = "hmcp_is_data_report_enabled";
    /**
     * String values longer than 320 characters are reported, truncated to their first 120
     * characters.
     */
    private static final int VALUE_MAX_LEN_TO_REPORT = 320;
    private static final int REPORT_LEN = 120;
    /**
     * One worker thread runs the queued tasks one at a time in submission order, which clearCache
     * relies on.
     */
    ExecutorService executorService = Executors.newSingleThreadExecutor();
    /**
     * Static and null until getSharedInstance first runs; while null, reads return their default
     * and writes are dropped.
     */
    private static SharedPreferences sharedPreferences;

    /**
     * 清空整个Sp文件
     */
    private void clearSp(){
        if (checkSpIsNull()){
            return;
        }
        // Queued like the writes, so any put submitted earlier is wiped and any submitted later
        // survives.
        executorService.submit(new Runnable() {
            @Override
            public void run() {
                LogUtils.d(TAG,"Thread name:"+Thread.currentThread().getName());
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.clear();
                editor.commit();
            }
        });
    }

    public static DataUtils getSharedInstance(Context context){
        if (null == mInstance) {
         synchronized (DataUtils.class){
            if (null == mInstance) {
                // Preferences are opened before the instance is assigned, so a caller that sees a
                // non-null instance also finds them loaded.
                sharedPreferences = context.getApplicationContext().getSharedPreferences(PREFERENCE_NAME,
                        Context.MODE_PRIVATE);
                mInstance = new DataUtils();
            }
         }
        }
        return mInstance;
    }
    /**
     * 用于获取需要通过md5 key获取的缓存值
     * @param key md5(key)
     * @param defaultValue defaultValue
     * @return 缓存值
     */
    public String getCidPreferences(String key, String defaultValue) {
        if (checkSpIsNull()) return defaultValue;
        // Only one cached entry exists: HMCP_CID holds the key, either as its MD5 or as given, and
        // HMCP_CID_VALUE holds the value; if HMCP_CID is absent, the default stands in for it in
        // the comparison.
        String mapString = sharedPreferences.getString("HMCP_CID", defaultValue);
        LogUtils.d(TAG,"getCidPreferences(),key="+key+", mapString="+mapString+",md5(key) = "+CryptoUtils.md5(key));
        // Example: for key abc, a hit needs HMCP_CID equal to the MD5 of abc or to abc itself;
        // anything else returns the default without reading the value.
        if (!CryptoUtils.md5(key).equals(mapString)&&!key.equals(mapString)){
            return defaultValue;//cache miss,return
        }
        String cidValue = sharedPreferences.getString("HMCP_CID_VALUE",defaultValue);
        LogUtils.d(TAG,"返回的缓存CID Value="+cidValue);
        return cidValue;//cache hit,return value
    }

    public boolean getPreferences(String key,boolean defaultValue){
        if (checkSpIsNull()) return defaultValue;
        return sharedPreferences.getBoolean(key, defaultValue);
    }
    public void putPreferences(final String key,final String value){
        if (checkSpIsNull()){
            return;
        }
        LogUtils.d(TAG,"Thread name1:"+Thread.currentThread().getName());
        // The write lands later on the executor thread, so a read made right after this call may
        // still return the old value.
        executorService.submit(new Runnable() {
            @Override
            public void run() {
                // A 400-character value triggers Countly event 12200 carrying the key and its
                // first 120 characters, and is still stored in full; empty or null values are
                // never reported.
                if (!TextUtils.isEmpty(value) && value.length() > VALUE_MAX_LEN_TO_REPORT) {
                    CountlyUtil.recordEvent("12200",
                            "sp key:" + key + ",value:" + value.substring(0, REPORT_LEN));
                }
                LogUtils.d(TAG, "Thread name:" + Thread.currentThread().getName());
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString(key, value);
                editor.commit();
            }
        });
    }

    public boolean updateDataReportEnable(boolean update){
        LogUtils.d(TAG,"Thread name1:"+Thread.currentThread().getName());
        // True only stores the switch; false wipes every stored key, then stores false, and the
        // argument is returned unchanged.
        if (update) {
            putPreferences(IS_DATA_REPORT_ENABLED_KEY, true);
        }else {
            clearCache();
        }
        return update;
    }

    public int getPreferences(String key,int defaultValue){
        if (checkSpIsNull()) return defaultValue;
        return sharedPreferences.getInt(key, defaultValue);
    }
    public void putPreferences(final String key, final int value){
        if (checkSpIsNull()){
            return;
        }
        LogUtils.d(TAG,"Thread name1:"+Thread.currentThread().getName());
        executorService.submit(new Runnable() {
            @Override
            public void run() {
                LogUtils.d(TAG,"Thread name:"+Thread.currentThread().getName());
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putInt(key, value);
                editor.commit();
            }
        });
    }

    public String getPreferences(String key, String defaultValue) {
        if (checkSpIsNull())return defaultValue;
        return sharedPreferences.getString(key, defaultValue);
    }

    public long getPreferences(String key, long defaultValue){
        if (checkSpIsNull())return defaultValue;
        return sharedPreferences.getLong(key, defaultValue);
    }
    public void putPreferences(final String key,final long value){
        if (checkSpIsNull()){
            return;
        }
        LogUtils.d(TAG,"Thread name1:"+Thread.currentThread().getName());
        executorService.submit(new Runnable() {
            @Override
            public void run() {
                LogUtils.d(TAG,"Thread name:"+Thread.currentThread().getName());
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putLong(key, value);
                editor.commit();
            }
        });
    }
    private void clearCache() {
        clearSp();
        // Submitted after the clear, so on the single worker thread the false flag is written
        // after the wipe and survives it.
        putPreferences(IS_DATA_REPORT_ENABLED_KEY, false);
    }

    public void putPreferences(final String key,final boolean value){
        if (checkSpIsNull()){
            return;
        }
        LogUtils.d(TAG,"Thread name1:"+Thread.currentThread().getName());
        executorService.submit(new Runnable() {
            @Override
            public void run() {
                LogUtils.d(TAG,"Thread name:"+Thread.currentThread().getName());
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putBoolean(key, value);
                editor.commit();
            }
        });
    }

    private boolean checkSpIsNull(){
        return null==sharedPreferences;
    }



    public boolean readDataReportIsEnabled() {
        // A fresh file, or a read that runs after the wipe but before the false flag is written,
        // reports enabled.
        return getPreferences(IS_DATA_REPORT_ENABLED_KEY, true);//从SP中读取数据上报的开关时，默认为true
    }
}
