/*
 * Reacts to splash ad results for a LauncherFragment by switching on the ordinal of the result
 * status. Depending on the ordinal, it clears the splash image or emits a negative code through
 * the fragment's observer. For ordinals 6 and 7, it also removes the fragment through its parent
 * fragment manager.
 */
package app.startup.lifecycle.callback

import android.graphics.drawable.ColorDrawable
import app.logs.xlog.Logger2
import app.base.util.log.level.isLoggable
import app.base.ui.util.ext.removeFromParent
import app.crypto.decode.Base64Decoder
import app.ad.model.AdResult
import app.ad.model.slot.AdRequest
import app.data.resource.ResultCallback
import app.databinding.ImageBinding

class FragmentStateObserver<T>(val fragment: LauncherFragment) : ResultCallback<AdResult<AdRequest>> {
    override fun accept(value: AdResult<AdRequest>) {
        val result = value
        if (isLoggable(1)) {
            Logger2.debug(
                (Base64Decoder.decode(byteArrayOf(), 143) + result.status).toString()
            )
        }
        // The splash states are told apart by their position in the status enum
        when (result.status.ordinal) {
            // Ordinal 3 replaces the image with a plain white background (0xffffffff is opaque
            // white) and detaches the image view, without emitting any code.
            3 -> {
                (fragment.binding as ImageBinding)
                    .frameLayout
                    .setBackgroundDrawable(ColorDrawable(0xffffffff.toInt()))
                (fragment.binding as ImageBinding).imageView.removeFromParent()
            }

            4 -> {
                LauncherFragment.Companion.getObserver(fragment).emit(-1)
            }

            // Ordinals 6 and 7 emit -3 and -2 and then tear the fragment down, whereas ordinal 4
            // emits -1 and leaves the fragment attached.
            6 -> {
                LauncherFragment.Companion.getObserver(fragment).emit(-3)
                LauncherFragment.Companion.showDialog(fragment)
            }

            7 -> {
                if (isLoggable(3)) {
                    Logger2.warn(Base64Decoder.decode(byteArrayOf(), 251).toString())
                }
                LauncherFragment.Companion.getObserver(fragment).emit(-2)
                LauncherFragment.Companion.showDialog(fragment)
            }

            else -> {}
        }
    }
}
