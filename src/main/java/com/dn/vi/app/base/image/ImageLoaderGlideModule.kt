/*
 * Registers Glide model loaders that turn NullRequest into an InputStream and AppIconRequest into
 * a Drawable. On API 23 and below it also puts an OkHttp-based loader for GlideUrl ahead of
 * Glide's default network loader. That OkHttp client is built from the platform's default trust
 * manager.
 */
package com.dn.vi.app.base.image

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build

import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.module.AppGlideModule
import com.dn.vi.app.base.image.loader.AppIconLoader

import java.io.InputStream
import java.security.KeyStore
import java.security.SecureRandom

import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

import app.image.loader.request.AppIconRequest
import app.image.loader.request.NullRequest
import app.image.loader.request.NullRequestLoader

import okhttp3.OkHttpClient

class ImageLoaderGlideModule : AppGlideModule() {

    @SuppressLint("ObsoleteSdkInt")
    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        val app = context.applicationContext
        // Appended loaders are tried after any loaders already registered for the same model and
        // data types.
        registry.append(NullRequest::class.java, InputStream::class.java, NullRequestLoader.Factory())
        // The application context is passed so the icon loader never keeps a reference to a
        // shorter-lived context.
        registry.append(AppIconRequest::class.java, Drawable::class.java, AppIconLoader.Factory(app))
        //在低版本(API 23 及以下)兼容支持HTTPS的图片加载
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            val tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            tmf.init(null as KeyStore?)
            // first() throws NoSuchElementException if the default factory yields no
            // X509TrustManager, which aborts component registration.
            val tm = tmf.trustManagers.filterIsInstance<X509TrustManager>().first()
            val sslcontext = SSLContext.getInstance("SSL")
            sslcontext.init(null, arrayOf<TrustManager>(tm), SecureRandom())
            val sslSocketFactory: SSLSocketFactory = sslcontext.socketFactory
            // Prepending places this loader before Glide's default GlideUrl loader, so image URLs
            // on these versions go through this OkHttp client.
            registry.prepend(
                GlideUrl::class.java,
                InputStream::class.java,
                OkHttpUrlLoader.Factory(OkHttpClient.Builder().sslSocketFactory(
                    sslSocketFactory, tm)
                    .build()))
        }
    }

    /**
     * Left empty, so Glide's builder defaults apply.
     */
    override fun applyOptions(context: Context, builder: GlideBuilder) {

    }

}
