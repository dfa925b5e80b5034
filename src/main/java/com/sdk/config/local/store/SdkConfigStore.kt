package com.sdk.config.local.store

import com.sdk.ads.client.core.AdInstance

/** The local store of the ad SDK's configuration: what the SDK has cached. */
class SdkConfigStore private constructor() {

    fun getConfig(): Any? = AdInstance.get().cachedConfig()

    companion object {
        private val instance = SdkConfigStore()

        @JvmStatic
        fun getInstance(): SdkConfigStore = instance
    }
}
