/*
 * Each call returns the clipboard content set kept in NetworkCaptureHelper.sClipBoardSet.
 */
package com.tencent.qmethod.monitor.ext.traffic

import com.tencent.qmethod.pandoraex.core.ext.netcap.NetworkCaptureHelper

/**
 * 剪切板内容
 */
internal object ClipboardIds : () -> Set<String> {

    override fun invoke(): Set<String> {
        return NetworkCaptureHelper.sClipBoardSet
    }

}
