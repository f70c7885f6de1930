/*
 * Lists three fixed modes; no behaviour is attached to any constant.
 */
package com.tencent.trouter

enum class PlatformViewMode {
    engineSingleton,
    engineMultiSpawn,
    engineMultiNotSpawn
}
