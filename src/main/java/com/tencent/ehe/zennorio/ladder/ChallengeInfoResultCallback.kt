/*
 * Adapts a Flutter method-channel result to a nullable callback for getChallengeInfo: a Map
 * success value is passed through, and any other success value, an error or notImplemented
 * delivers null.
 */
package com.tencent.ehe.zennorio.ladder

import io.flutter.plugin.common.MethodChannel

class ChallengeInfoResultCallback(val callback: ((Map<*, *>?) -> Unit)?): MethodChannel.Result {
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
