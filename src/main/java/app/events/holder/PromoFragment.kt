/*
 * Fragment showing a toolbar-and-shimmer layout with a child page from PageFragment embedded in
 * it. The back icon finishes the activity, and a boolean argument controls whether the title is
 * shown. Tapping the shimmer text works only when the application object provides an intent
 * handler. In that case it builds an intent with a decoded URI, passes it to the handler and
 * finishes the activity. Each user action, and the first time the fragment becomes visible, logs
 * an event through EventBus first.
 */
package app.events.holder

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.component.AppHolder
import app.base.component.BaseBindingFragment
import app.binding.layout.ToolbarShimmerBinding
import app.crash.util.CrashUtils
import app.crypto.decode.Base64Decoder
import app.debug.cache.EventBus
import app.ui.page.PageFragment
import app.web.intent.IntentHandlerProvider
import net.ksandroidtyb.fgfctsspeed.cmx.R

class PromoFragment : BaseBindingFragment<ToolbarShimmerBinding>() {
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ToolbarShimmerBinding = ToolbarShimmerBinding.inflate(inflater, container, false)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // createFragment can return null; in that case no child fragment is added.
        PageFragment.instance.createFragment(0, CrashUtils.decode(byteArrayOf(), 181))?.let {
            childFragmentManager.beginTransaction().add(com.qq.e.R.id.container, it, Base64Decoder.decode(byteArrayOf(), 220)).commit()
        }
        binding.backIcon.setOnClickListener {
            EventBus.logEvent(chainXorDecode(byteArrayOf(), 143))
            requireActivity().finish()
        }
        // The title is shown only when the arguments bundle exists and holds true under the
        // decoded key. A missing bundle or a missing key hides it.
        binding.titleText.visibility = if (arguments?.getBoolean(Base64Decoder.decode(byteArrayOf(), 195), false) == true) View.VISIBLE else View.GONE
        binding.shimmerText.setOnClickListener {
            // If the application object does not implement IntentHandlerProvider, the tap does
            // nothing, and no event is logged.
            val open = AppHolder.baseAppComponent.baseApp as? IntentHandlerProvider
            if (open != null) {
                EventBus.logEvent(chainXorDecode(byteArrayOf(), 62))
                val intent = Intent()
                intent.data = Uri.parse(Base64Decoder.decode(byteArrayOf(), 56))
                open.getIntentHandler().resolve(requireContext(), intent)
                requireActivity().finish()
            }
        }
    }

    override fun onFirstVisible() {
        super.onFirstVisible()
        EventBus.logEvent(chainXorDecode(byteArrayOf(), 1))
    }

    /**
     * label is decoded once, when the class is first initialized.
     */
    companion object {
        @JvmField
        val label: String = chainXorDecode(byteArrayOf(), 117)

        init {
            Base64Decoder.decode(byteArrayOf(), 216)
        }

        // Undoes the chained XOR applied to an embedded string.
        private fun chainXorDecode(bytes: ByteArray, key: Int): String {
            // Undoes the chain from the end, so each byte is XORed with its predecessor before
            // that predecessor changes.
            for (i in bytes.size - 1 downTo 1) {
                bytes[i] = (bytes[i].toInt() xor bytes[i - 1].toInt()).toByte()
            }
            bytes[0] = (key xor bytes[0].toInt()).toByte()
            return String(bytes, Charsets.UTF_8)
        }
    }
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
