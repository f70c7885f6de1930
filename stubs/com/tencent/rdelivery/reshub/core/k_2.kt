// Stand-in for the ResHub resource SDK (obfuscated names as the app calls them).
// The SDK's core: O sets it up with the application, its parameters and the download/network/report
// implementations, the one-letter setters keep further settings, and b gives the hub of one app (id, key, environment).
package com.tencent.rdelivery.reshub.core

import android.app.Application
import com.tencent.rdelivery.dependency.AbsLog
import com.tencent.rdelivery.dependencyimpl.c_2
import com.tencent.rdelivery.reshub.api.a_2
import com.tencent.rdelivery.reshub.api.i_2
import com.tencent.rdelivery.reshub.api.m_2
import com.tencent.rdelivery.reshub.api.t_2
import com.tencent.rdelivery.reshub.net.ResHubDefaultDownloadImpl
import com.tencent.rdelivery.reshub.processor.TryPatchProcessor

class k_2 private constructor() {
    companion object N {
        private var app: Application? = null
        private var params: t_2? = null
        private val settings = HashMap<String, Any>()
        private val hubs = HashMap<String, i_2>()

        fun O(
            app: Application,
            params: t_2,
            download: ResHubDefaultDownloadImpl,
            network: c_2,
            reporter: com.tencent.rdelivery.reshub.report.k_2
        ) {
            // A hub keeps the application it was made for: another application gets its own hubs.
            if (this.app !== app) synchronized(hubs) { hubs.clear() }
            this.app = app
            this.params = params
            settings["download"] = download
            settings["network"] = network
            settings["reporter"] = reporter
        }

        fun Z(config: g_2) {
            settings["config"] = config
        }

        fun Q(processors: List<TryPatchProcessor>) {
            settings["processors"] = processors
        }

        fun c0(log: AbsLog) {
            settings["log"] = log
        }

        fun a0(value: Boolean) {
            settings["a0"] = value
        }

        fun b0(value: Boolean) {
            settings["b0"] = value
        }

        fun g0(filter: m_2) {
            settings["filter"] = filter
        }

        fun b(appId: String, appKey: String, env: String): i_2 = synchronized(hubs) {
            val app = checkNotNull(app) { "the resource hub is not set up" }
            hubs.getOrPut("$appId/$env") { i_2(app, a_2(appId, appKey, env)) }
        }
    }
}
