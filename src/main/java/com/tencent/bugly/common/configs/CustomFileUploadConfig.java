/*
 * Keeps the on/off switch for custom file upload in the "RMonitor_SP" preferences under
 * "crash_cus_file", and mirrors it in two static fields so later reads skip storage. The setter
 * commits the value synchronously and then fills the cache; the getter returns the cache once
 * filled, otherwise loads from preferences with false as default.
 */
package com.tencent.bugly.common.configs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 自定义文件上传配置
 */
public class CustomFileUploadConfig {

    /**
     * Becomes true once sCachedState holds a value from a write or a read, and is never reset, so
     * the getter reads preferences at most once.
     */
    public static boolean sCouldUseCacheState = false;
    public static boolean sCachedState;

    /**
     * 启用自定义文件上传
     *
     * @param state   是否启用
     * @param context 上下文
     */
    public static void enableCustomFileUpload(final boolean state, Context context) {
        if (context == null) {
            return;
        }
        SharedPreferences preferences = context.getSharedPreferences("RMonitor_SP", 0x0004);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("crash_cus_file", state);
        editor.commit();
        // The cache is filled only after commit, so a later get returns this value without
        // touching storage.
        sCachedState = state;
        sCouldUseCacheState = true;
    }

    /**
     * 获取收集自定义文件的开关
     *
     * @param context 上下文
     * @return 是否启用收集自定义文件开关
     */
    public static boolean getCustomFileUploadState(Context context) {
        if (sCouldUseCacheState) {
            return sCachedState;
        }

        // With no cache and no context, false is returned and nothing is cached, so a later call
        // with a context still reads storage.
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("RMonitor_SP", Context.MODE_MULTI_PROCESS);
            sCachedState = sharedPreferences.getBoolean("crash_cus_file", false);
            sCouldUseCacheState = true;
            return sCachedState;
        }

        return false;
    }

}
