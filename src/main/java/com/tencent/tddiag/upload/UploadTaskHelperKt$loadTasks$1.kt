package com.tencent.tddiag.upload

import kotlin.reflect.KMutableProperty0

internal class LoadTasksSpProperty {
    /**
     * Held once in a static field so every load call reuses one reference.
     */
    companion object {
        // Mutable reference to the shared preferences property "sp"
        @JvmField
        val INSTANCE: KMutableProperty0<*> = ::sp
    }
}
