/*
 * Runs as a deferred startup step that hooks the ad stack into the app: it registers a shared
 * activity lifecycle tracker and puts the concrete ad loader and a Glide-backed image loader into
 * their singleton holders.
 */
package com.vellafen.apiimpl.ad

import android.app.Application
import app.ad.splash.lifecycle.ActivityLifecycleTracker
import ad.loader.AdLoaderImpl
import app.ad.listener.AdLoader
import app.ads.image.ImageLoaderWrapper
import app.image.glide.GlideImageLoader
import app.startup3.DeferredInitializer
import app.storage2.AppContextHolder

class AdInitializer : DeferredInitializer() {
    override fun init() {
        val application = AppContextHolder.application
        application.registerActivityLifecycleCallbacks(ActivityLifecycleTracker.getInstance())
        AdLoader.getInstance().value = AdLoaderImpl()
        ImageLoaderWrapper.getInstance().value = GlideImageLoader()
    }

}
