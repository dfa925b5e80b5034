/*
 * Resolves an AppIconRequest to an app icon Drawable for Glide. buildLoadData chooses between two
 * fetchers based on archivePath. One fetcher reads package info from an APK file and points it at
 * that file before asking for the icon. The other looks up an installed app by package name. On
 * every path, each fetcher reports exactly once to the DataCallback, with either the drawable or
 * the caught exception.
 */
package com.dn.vi.app.base.image.loader

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.res.Resources
import android.graphics.drawable.Drawable

import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.signature.ObjectKey

import app.image.loader.request.AppIconRequest

internal class AppIconLoader(context: Context) : ModelLoader<AppIconRequest, Drawable> {

    private val appContext: Context = context.applicationContext

    /**
     * Always true, so Glide uses this loader for every AppIconRequest it is given.
     */
    override fun handles(model: AppIconRequest): Boolean {
        return true
    }

    override fun buildLoadData(
        model: AppIconRequest,
        width: Int,
        height: Int,
        options: Options,
    ): ModelLoader.LoadData<Drawable> {
        // Any non-empty archivePath selects the archive fetcher, whatever the package name is.
        // Otherwise the icon is looked up by packageName among installed apps.
        return if (model.archivePath.isNotEmpty()) {
            // ObjectKey(model) makes Glide's cache key depend on the request's equals and
            // hashCode.
            ModelLoader.LoadData(ObjectKey(model), ArchiveAppFetcher(appContext, model))
        } else {
            ModelLoader.LoadData(ObjectKey(model), InstalledAppFetcher(appContext, model))
        }
    }

    /**
     * Shared fetcher whose loadData works synchronously on the calling thread. Nothing is held
     * open, so cancel and cleanup have nothing to do.
     */
    internal abstract class BaseIconFetcher(val context: Context, val model: AppIconRequest) : DataFetcher<Drawable> {
        override fun getDataClass(): Class<Drawable> {
            return Drawable::class.java
        }

        override fun getDataSource(): DataSource {
            // LOCAL tells Glide the data came from the device and not from a remote source.
            return DataSource.LOCAL
        }

        override fun cleanup() {
        }

        override fun cancel() {

        }

        override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in Drawable>) {
            // Fails immediately instead of querying the package manager with a blank name.
            if (model.packageName.isEmpty()) {
                callback.onLoadFailed(Resources.NotFoundException("no app found with empty packageName"))
                return
            }

            val pm = context.packageManager
            // find the real app first
            val appInfo: ApplicationInfo
            try {
                // Throws NameNotFoundException when no installed app has this package name; the
                // exception is handed to the callback unchanged.
                appInfo = pm.getApplicationInfo(model.packageName, 0)
            } catch (e: Exception) {
                callback.onLoadFailed(e)
                return
            }

            val iconDrawable: Drawable
            // 开始加载图标
            try {
                iconDrawable = pm.getApplicationIcon(appInfo)
            } catch (e: Exception) {
                callback.onLoadFailed(e)
                return
            }

            // Each failure branch returns right after onLoadFailed, so onDataReady is reached only
            // when both lookups succeed.
            callback.onDataReady(iconDrawable)
        }
    }

    /**
     * Uses the inherited loadData unchanged, resolving the icon by package name.
     */
    private class InstalledAppFetcher(context: Context, model: AppIconRequest) : BaseIconFetcher(context, model)

    private class ArchiveAppFetcher(context: Context, model: AppIconRequest) : BaseIconFetcher(context, model) {

        /**
         * Replaces the inherited loadData entirely, so the empty-packageName check does not run
         * for archive requests.
         */
        @SuppressLint("NewApi")
        override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in Drawable>) {
            val pm = context.packageManager
            // find the real app first
            var packageInfo: PackageInfo?
            try {
                // getPackageArchiveInfo returns null when the file cannot be parsed as a package;
                // that case is handled below.
                packageInfo = pm.getPackageArchiveInfo(model.archivePath, 0)
            } catch (e: Exception) {
                callback.onLoadFailed(e)
                return
            }
            val appInfo = packageInfo?.applicationInfo
            // Reached both when the archive could not be parsed and when it parsed without
            // application info.
            if (appInfo == null) {
                callback.onLoadFailed(RuntimeException("Can not parser app info for: ${model.archivePath}"))
                return
            }
            // 指向安装包文件，以便从中加载图标
            appInfo.sourceDir = model.archivePath
            // Both paths are set so that resources, including the icon, are resolved from the
            // archive file rather than from an install location.
            appInfo.publicSourceDir = model.archivePath
            val iconDrawable: Drawable
            // 开始加载图标
            try {
                iconDrawable = pm.getApplicationIcon(appInfo)
            } catch (e: Exception) {
                callback.onLoadFailed(e)
                return
            }

            callback.onDataReady(iconDrawable)
        }
    }

    /**
     * Holds only the application context. build ignores multiFactory and returns a new stateless
     * loader each time, and teardown has nothing to release.
     */
    internal class Factory(private val appContext: Context) : ModelLoaderFactory<AppIconRequest, Drawable> {
        override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<AppIconRequest, Drawable> {
            return AppIconLoader(appContext)
        }

        override fun teardown() {}
    }
}
