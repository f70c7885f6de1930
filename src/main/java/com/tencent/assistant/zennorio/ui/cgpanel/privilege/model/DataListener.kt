/*
 * A two-outcome callback: onSuccess delivers a value of type T, and onError carries nothing.
 */
package com.tencent.assistant.zennorio.ui.cgpanel.privilege.model

interface DataListener<T> {
    fun onSuccess(data: T)
    fun onError()
}
