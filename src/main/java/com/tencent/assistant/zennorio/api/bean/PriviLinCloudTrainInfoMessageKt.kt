/*
 * Adds an emptiness-based validity check to PriviLinCloudTrainInfoMessage, visible from Java
 * through the class name set by JvmName.
 */
@file:JvmName("PriviLinCloudTrainInfoMessageKt")

package com.tencent.assistant.zennorio.api.bean

/**
 * Returns true at the first empty field among six; cToken is not checked.
 */
fun PriviLinCloudTrainInfoMessage.isInvalid(): Boolean {
    if (accessChannelId.isEmpty()) {
        return true
    }
    if (userId.isEmpty()) {
        return true
    }
    if (userToken.isEmpty()) {
        return true
    }
    if (gameId.isEmpty()) {
        return true
    }
    if (accessKeyId.isEmpty()) {
        return true
    }
    if (gameChannelId.isEmpty()) {
        return true
    }
    return false
}
