/*
 * Supplies the plugin application as the plugin Context, which is null if asked for before
 * CGPluginApplication.onCreate runs.
 */
package com.tencent.assistant.cloudgame.pluginapp;

import android.content.Context;

import com.tencent.assistant.cloudgame.privelin.baseinterface.ICGMatrixPluginService;

public class CGPluginService implements ICGMatrixPluginService {
    @Override
    public Context getPluginContext() {
        return CGPluginApplication.getApplication();
    }

}
