package app.seekbar.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.debug.cache.EventBus
import app.base.component.ScreenMetrics
import app.ui.binding.dialog.IntBindingDialogFragment
import app.feature.common.click.setOnDebouncedClick
import app.ui.binding.PlayerControlsBinding
import app.feature.settings.ui.store.MmkvStore
import app.crypto.decode.Base64Decoder
import app.crash.util.CrashUtils
import app.loadmore.textscale.TextScaleConfig

/**
 * Bottom dialog with a three-step text scale seek bar and a confirm button.
 */
class GuideTourFragment : IntBindingDialogFragment() {

    lateinit var controls: PlayerControlsBinding

    override val gravity get() = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
    override fun releaseResources(): Int = ScreenMetrics.screenWidth

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): PlayerControlsBinding {
        this.controls = PlayerControlsBinding.inflate(inflater, container, false)
        return this.controls
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.logEvent(Base64Decoder.decodeBase64Keyed(byteArrayOf(), 180))


        controls.volumeSeekBar.setOnSeekBarChangeListener(SeekBarProgressListener(this))

        // Three stops: levels 0, 1 and 2.
        controls.volumeSeekBar.setMax(2)
        controls.volumeSeekBar.setProgress(TextScaleConfig.getInstance().scaleLevel)

        controls.playButton.setOnDebouncedClick(ProgressConfirmAction(this))

        MmkvStore.instance.mmkv.encode(CrashUtils.xorDecodeString(byteArrayOf(), 94), System.currentTimeMillis())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.logEvent(Base64Decoder.decodeBase64Keyed(byteArrayOf(), 29))
    }

    companion object {
        init {
            // Decoded once when the class loads; the result is not kept.
            Base64Decoder.decodeBase64Keyed(byteArrayOf(), 73)
        }

        /**
         * Applies the text scale that belongs to the selected seek bar [level].
         */
        /** The seek bar panel of [fragment], as its listeners read it. */
        @JvmStatic
        fun getBinding(fragment: GuideTourFragment): PlayerControlsBinding = fragment.controls

        @JvmStatic
        fun applyScaleFrom(fragment: GuideTourFragment, level: Int) {
            val target = TextScaleConfig.getInstance().scaleForLevel(level)
            TextScaleConfig.getInstance().scale.value = target
        }
    }
}
