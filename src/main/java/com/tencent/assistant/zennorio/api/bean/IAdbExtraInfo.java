package com.tencent.assistant.zennorio.api.bean;

/**
 * @brief :adb信息
 */
public interface IAdbExtraInfo {

    /**
     * 获取日志key
     */
    String getKey();

    /**
     * 获取详细日志
     */
    String getData();
}
