/*
 * Converts the challengeSettlement reply into a single callback invocation: the Map on a Map
 * success, otherwise null, including for error and notImplemented. A null callback makes every
 * outcome a no-op.
 */
package com.tencent.ehe.zennorio.ladder

import io.flutter.plugin.common.MethodChannel

class SettlementResultCallback(val callback: ((Map<*, *>?) -> Unit)?): MethodChannel.Result {
    override fun success(result: Any?) {
        if (result is Map<*, *>) {
            callback?.let { it(result) }
        } else {
            callback?.let { it(null) }
        }
    }

    override fun error(
        errorCode: String,
        errorMessage: String?,
        errorDetails: Any?,
    ) {
        callback?.let { it(null) }
    }

    override fun notImplemented() {
        callback?.let { it(null) }
    }

}
