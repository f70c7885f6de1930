package com.tencent.tddiag.upload

import kotlin.reflect.KMutableProperty0

internal class SaveSpProperty {
    /**
     * Held once in a static field so every save call reuses one reference.
     */
    companion object {
        // Mutable reference to the shared preferences property "sp"
        @JvmField
        val INSTANCE: KMutableProperty0<*> = ::sp
    }
}
