/*
 * Callbacks for progress, completion and failure; failure receives ApkStateInfo instead.
 */
package com.tencent.ehe.apk

interface ApkEventListener {
    fun onProgress(info: ApkInfo)
    fun onComplete(info: ApkInfo)
    fun onError(state: ApkStateInfo)
}
