/*
 * Receives one upload's start, progress percentage, success, or failure code.
 */
package com.tencent.tddiag.protocol

interface UploadListener {
    fun onStart()

    fun onProgress(progress: Int)

    fun onSuccess()

    fun onFailure(error: Int)
}
