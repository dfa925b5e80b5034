package app.splash3

import ad.popup.callback.SessionViewModel
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.base.component.BaseBindingFragment
import app.binding.layout.SplashBinding
import app.crash.util.CrashUtils
import app.crypto.decode.Base64Decoder
import app.debug.cache.EventBus
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Shows a splash screen with an animation and the cached tab's texts, then reports completion
 * through onFinished after the configured delay.
 */
class SplashFragment: BaseBindingFragment<SplashBinding>() {

    var onFinished: ((Fragment, Boolean) -> Unit)? = null

    /**
     * Scoped to the activity, so fragments of the same activity share this SessionViewModel.
     */
    val viewModel by lazy { ViewModelProvider(requireActivity())[SessionViewModel::class.java] }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = SplashBinding.inflate(inflater, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
        // Sends an event with the splash config params when the view is torn down.
        EventBus.broadcast(decodeChained(byteArrayOf(), 233), viewModel.splashConfig.params())
    }

    override fun onFirstVisible() {
        super.onFirstVisible()
        EventBus.broadcast(decodeChained(byteArrayOf(), 198), viewModel.splashConfig.params())
        // Runs in the view's lifecycle scope, so it is cancelled and onFinished never fires if the
        // view is destroyed before the delay ends.
        viewLifecycleOwner.lifecycleScope.launch {
            // Seconds become milliseconds, e.g. 3 gives 3000.
            delay(viewModel.splashConfig.delaySeconds * 1000L)
            onFinished?.invoke(this@SplashFragment, true)
            // Cleared after the call so the callback runs at most once.
            onFinished = null
        }
        binding.lottieView.apply {
            setImageAssetsFolder(CrashUtils.xorDecodeString(byteArrayOf(), 132))
            setAnimation(Base64Decoder.decodeBase64Keyed(byteArrayOf(), 198           ))
            playAnimation()
        }
        // The !! throws if currentPage() returns null.
        val task = viewModel.currentPage()!!.getCachedTab()
        binding.titleView.text = task.refer
        binding.descriptionView.text = task.cookie
    }

    // Undoes the chained XOR on an embedded string: each byte was XORed with its
    // predecessor, and the first byte with the key.
    private fun decodeChained(bytes: ByteArray, key: Int): String {
        // Runs from the end so each predecessor is still encoded when used; e.g. encoded [5, 6]
        // with key 1 becomes [4, 3].
        for (i in bytes.size - 1 downTo 1) {
            bytes[i] = (bytes[i].toInt() xor bytes[i - 1].toInt()).toByte()
        }
        bytes[0] = (bytes[0].toInt() xor key).toByte()
        return String(bytes, Charsets.UTF_8)
    }

    companion object
}
