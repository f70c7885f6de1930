/*
 * Wraps the getHelpChallengeInfo reply for a nullable callback, which receives the reply Map on
 * success and null for a non-Map value, an error or notImplemented, so callers cannot tell these
 * cases apart.
 */
package com.tencent.ehe.zennorio.ladder

import io.flutter.plugin.common.MethodChannel

class HelpChallengeResultCallback(val callback: ((Map<*, *>?) -> Unit)?): MethodChannel.Result {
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
