/*
 * Enumerates four load states: not loaded, loading, failed and succeeded.
 */
package com.tencent.ehe.dynamic

enum class ResState {
    UNLOAD,
    LOADING,
    FAILED,
    SUCCESS
}
