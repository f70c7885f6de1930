/*
 * Crash scenes, each carrying a fixed string in its value field.
 */
package com.tencent.ehe.performance.crash

enum class EHECrashScene(val value: String) {
    DEFAULT("ehe"),

    CLOUD_GAME("zennoRio"),

    MINI_GAME("miniGame"),

    // 中端游
    MID_GAME("midGame")
}
