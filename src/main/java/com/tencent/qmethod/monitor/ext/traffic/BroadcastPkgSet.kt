package com.tencent.qmethod.monitor.ext.traffic

import com.tencent.qmethod.pandoraex.core.ext.netcap.NetworkCaptureHelper

// 广播接受包名
internal val BroadcastPkgSet: () -> LinkedHashSet<String> = { NetworkCaptureHelper.sBroadcastPkgSet }
