/*
 * Each call reads the network capture helper's clipboard set and returns it.
 */
package com.tencent.qmethod.monitor.ext.traffic

import com.tencent.qmethod.pandoraex.core.ext.netcap.NetworkCaptureHelper

internal val ClipBoardSet: () -> HashSet<String> = {
    NetworkCaptureHelper.sClipBoardSet
}
