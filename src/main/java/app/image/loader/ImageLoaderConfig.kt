package app.image.loader

import com.bumptech.glide.request.transition.DrawableCrossFadeFactory

/**
 * Объект для хранения статических конфигураций загрузки изображений.
 */
object ImageLoaderConfig {

    @JvmField
    val crossFade: DrawableCrossFadeFactory = DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build()
}
