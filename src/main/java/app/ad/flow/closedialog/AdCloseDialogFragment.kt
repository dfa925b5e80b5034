/*
 * Shows an ad inside a fragment and closes the host activity once the ad reaches certain states or
 * the close button is tapped. create puts the source name in both the argument bundle and the
 * field, and stores the status listener. onViewCreated reads the name back from the arguments,
 * then asks AdLoader to fill the binding's ad container, tied to the view lifecycle. Every status
 * the loader reports goes to statusListener before the ordinal check decides whether to finish the
 * host. finishHostActivity is shared with the close-button listener, so both paths end the screen
 * the same way.
 */
package app.ad.flow.closedialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.ad.databinding.XytBinding
import app.ad.listener.AdLoader
import app.ad.model.AdResult
import app.ad.model.slot.AdRequest
import app.ad.status.view.PhotoTileHolder
import app.ads.view.group.ViewHostFactory
import app.base.component.BaseActivity
import app.base.component.BaseBindingFragment
import com.vellafen.api.biz.ad.entity.ad.AdStatus

/**
 * 关闭广告Dialog
 *
 */
class AdCloseDialogFragment : BaseBindingFragment<ViewDataBinding>() {
    /**
     * Empty until create or the arguments set it; onViewCreated takes the arguments value, which
     * the framework restores after fragment recreation while the field is reset.
     */
    var sourceName: String = ""
    /**
     * Defaults to the no-op consumer, so forwarding never needs a null check; after recreation it
     * is back at this default, since only arguments are restored.
     */
    var statusListener : app.data.resource.ResultCallback<AdStatus> = EmptyStatusConsumer

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ViewDataBinding {
        val binding = XytBinding.inflate(inflater, container, false)
        // The listener holds the fragment itself, so it reads statusListener at click time rather
        // than the value at inflation.
        binding.closeButton.setOnClickListener (CloseClickListener(this))
        return binding
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewBinding = binding as XytBinding
        arguments?.getString(KEY_SOURCE_NAME)?.let { sourceName = it }
        AdLoader.instance.createAd(
            sourceName,
            ViewHostFactory.createHost(viewBinding.adContainer),
            viewLifecycleOwner,
            PhotoTileHolder(),
            callback = object : app.data.resource.ResultCallback<AdResult<AdRequest>> {
                override fun accept(adResult: AdResult<AdRequest>) {
                    // Forwarded before the switch, so the listener sees the status even when the
                    // host is finished right after.
                    statusListener.accept(adResult.status)
                    // states with ordinal 4, 6 and 7 leave the host screen
                    when (adResult.status.ordinal) {
                        4 -> {
                            finishHostActivity(this@AdCloseDialogFragment)
                        }
                        6, 7 -> finishHostActivity(this@AdCloseDialogFragment)
                    }
                }
            }
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    object EmptyStatusConsumer : app.data.resource.ResultCallback<AdStatus> {
        override fun accept(status: AdStatus) {
        }
    }

    companion object {
        private const val KEY_SOURCE_NAME = "source_name"

        fun create(oxt : String, statusConsumer : app.data.resource.ResultCallback<AdStatus>): AdCloseDialogFragment {
            val args = Bundle()
            args.putString(KEY_SOURCE_NAME, oxt)
            val fragment = AdCloseDialogFragment()
            fragment.arguments = args
            fragment.sourceName = oxt
            fragment.statusListener = statusConsumer
            return fragment
        }

        /**
         * Prefers BaseActivity.closeActivity; plain finish is used only for other hosts, and
         * nothing happens when the fragment has no activity.
         */
        fun finishHostActivity(fragment: AdCloseDialogFragment) {
            val activity = (fragment.activity as? BaseActivity)
            activity?.closeActivity()
            if(activity == null) {
                fragment.activity?.finish()
            }
        }
    }
}
