/*
 * Registers AppWidgetCompatServiceImpl with the framework under an empty name when constructed. It
 * reports a string key, a one-element process list holding "ALL" and a "Singleton" scope for the
 * framework to read.
 */
package com.tencent.raft.transform;

import com.tencent.raft.raftframework.service.RAServiceEntry;

import appwidget.AppWidgetCompatServiceImpl;

public class assistant_appwidget_compat_api_IAppWidgetCompatServiceEntry extends RAServiceEntry {

    public assistant_appwidget_compat_api_IAppWidgetCompatServiceEntry() {
        register("", AppWidgetCompatServiceImpl.class);
    }

    @Override
    public String getKey() {
        return "assistant_appwidget_compat_api_IAppWidgetCompatService";
    }

    @Override
    public String[] getProcess() {
        return new String[]{"ALL"};
    }

    @Override
    public String getScope() {
        return "Singleton";
    }
}
