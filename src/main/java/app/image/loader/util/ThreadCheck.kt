/*
 * True on any thread except the main one, by Glide's main-thread check.
 */
package app.image.loader.util

import com.bumptech.glide.util.Util

object ThreadCheck {
    @JvmStatic
    fun isBackgroundThread(): Boolean = !Util.isOnMainThread()
}
