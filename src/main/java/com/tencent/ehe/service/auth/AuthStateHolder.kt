/*
 * Process-wide login flag that refreshByWx reads as the WeChat auth result.
 */
package com.tencent.ehe.service.auth

object AuthStateHolder {
    private var authState = false;

    fun setAuthState(value: Boolean) {
        authState = value
    }

    fun getAuthState(): Boolean = authState
}
