/*
 * Supplies critical-data storage for a provider: if the context passes ContextChecker, it returns
 * StorageRegistry's main storage after registering every registry entry with itself. onCreate
 * publishes this object as the shared instance, then initializes WxaApiInitializer with the
 * provider's context.
 */
package com.tencent.luggage.storage

import android.annotation.SuppressLint
import com.tencent.luggage.wxa.provider.BaseCriticalDataProvider
import com.tencent.luggage.wxa.storage.CriticalDataStorage
import com.tencent.luggage.wxaapi.internal.ContextChecker
import com.tencent.luggage.wxaapi.internal.WxaApiInitializer

class StandaloneCriticalDataProvider : BaseCriticalDataProvider() {
    companion object {
        /**
         * Assigned only in onCreate, so getInstance returns null until a provider has been
         * created.
         */
        private var sInstance: StandaloneCriticalDataProvider? = null

        @JvmStatic
        fun getInstance(): StandaloneCriticalDataProvider? = sInstance
    }

    @SuppressLint("LongLogTag")
    override fun createStorage(): CriticalDataStorage? {
        // The !! throws if context is null; an unsupported context yields no storage and registers
        // nothing.
        if (!ContextChecker.isSupported(context!!)) {
            return null
        } else {
            val tmpInjector: CriticalDataStorage = StorageRegistry.getStorage()
            // Hand every known storage over to this provider
            StorageRegistry.traverseAllStorages().asSequence().forEach {
                registerStorage(it.key, it.value)
            }
            return tmpInjector
        }
    }

    @SuppressLint("LongLogTag")
    override fun onCreate(): Boolean {
        val ret = super.onCreate()
        // Assigned whatever super.onCreate returned, so the instance is published even when that
        // result is false.
        sInstance = this
        WxaApiInitializer.initialize(context)
        return ret
    }
}
