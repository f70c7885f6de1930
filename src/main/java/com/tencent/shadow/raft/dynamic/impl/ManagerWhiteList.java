/*
 * Holds a fixed array of five package names; declared in an interface, the field is implicitly
 * public, static and final.
 */
package com.tencent.shadow.raft.dynamic.impl;

public interface ManagerWhiteList {
    String[] sWhiteList = {
        "com.tencent.rdelivery.galderel.model",
        "com.tencent.assistant.zennorio.plugin.baseinterface",
        "com.tencent.assistant.zennorio.plugin.constant",
        "com.tencent.rdelivery.galderel.api",
        "com.tencent.rdelivery.galderel.core",
    };
}
