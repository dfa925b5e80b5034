package com.vellafen.apiimpl.ad

import android.app.Application
import ad.loader.ActivityTracker
import ad.loader.AdLoaderImpl
import app.ad.listener.AdLoader
import app.startup3.DeferredInitializer
import app.storage2.AppContextHolder

class AdInitializer : DeferredInitializer() {
    override fun init() {
        val application = AppContextHolder.application
        application.registerActivityLifecycleCallbacks(ActivityTracker.instance)
        AdLoader.getInstance().value = AdLoaderImpl()
    }

}
