package com.tencent.raft.transform;

import com.tencent.raft.raftframework.service.RAServiceEntry;

import widget.WidgetManagerServiceImpl;

/**
 * Binds com.tencent.ehe.widget.api.WidgetManagerService to WidgetManagerServiceImpl as a
 * singleton.
 */
public class ehe_widget_api_WidgetManagerServiceEntry extends RAServiceEntry {

    public ehe_widget_api_WidgetManagerServiceEntry() {
        register("", WidgetManagerServiceImpl.class);
    }

    @Override
    public String getKey() {
        return "ehe_widget_api_WidgetManagerService";
    }

    @Override
    public String[] getProcess() {
        // Unlike every other entry, this returns one empty name instead of "ALL".
        return new String[]{""};
    }

    @Override
    public String getScope() {
        return "Singleton";
    }
}
