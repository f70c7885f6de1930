package com.privilin.hmcp.beans;

/**
 * 游戏架构类型枚举
 */
public enum GameArchitectureType {
    // ARM 游戏
    ARM,

    // X86 游戏
    X86
}
