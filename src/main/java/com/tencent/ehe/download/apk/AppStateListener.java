package com.tencent.ehe.download.apk;

import com.tencent.ehe.download.utils.AppState;

/**
 * 应用状态监听器.
 */
public interface AppStateListener {

    /**
     * @param state, 新的状态
     */
    void onStateChanged(String packageName, AppState state);
}
