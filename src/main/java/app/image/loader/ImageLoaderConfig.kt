package app.image.loader

import o00O0oOo.oooO0o0O.OOO0.oo0OOoOO.oO0Oo0Oo.OOO0

/**
 * Объект для хранения статических конфигураций загрузки изображений.
 */
object ImageLoaderConfig {

    @JvmField
    val crossFade = OOO0(300, true)
}
