/*
 * Registers WidgetManagerImpl under an empty name when constructed, and exposes a key built from
 * the class name without its Entry suffix.
 */
package com.tencent.raft.transform;

import com.tencent.raft.raftframework.service.RAServiceEntry;

import widget.WidgetManagerImpl;

/**
 * Binds com.tencent.ehe.widget.api.WidgetManagerService to WidgetManagerImpl as a
 * singleton.
 */
public class ehe_widget_api_WidgetManagerServiceEntry extends RAServiceEntry {

    public ehe_widget_api_WidgetManagerServiceEntry() {
        register("", WidgetManagerImpl.class);
    }

    @Override
    public String getKey() {
        return "ehe_widget_api_WidgetManagerService";
    }

    @Override
    public String[] getProcess() {
        // Unlike the other entries, the list holds one empty string instead of "ALL".
        return new String[]{""};
    }

    @Override
    public String getScope() {
        return "Singleton";
    }
}
