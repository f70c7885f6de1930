package com.privilin.hmcp.beans;

/**
 * 平台类型枚举
 */
public enum GamePlatformType {
    // ARM 平台
    ARM,

    // X86 平台
    X86
}
