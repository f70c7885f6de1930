// Stand-in for the MMKV key-value store SDK: its log levels.
package com.tencent.mmkv;

public enum MMKVLogLevel {
    LevelInfo
}
