/*
 * Shows a popup screen holding two ads and a close button. The caller sets title and subtitle
 * before the view exists, and onViewCreated passes each one to AdManager.createAd with its own
 * container from DialogAdBinding. The first ad reports through FragmentStatusConsumer, which
 * forwards each status to titleConsumer and can finish the host activity.
 */
package app.ad.popup.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.ad.listener.AdManager
import app.ad.splash.loader.setOnDebouncedClick
import app.ad.status.view.PhotoTileHolder
import app.ads.view.group.ViewHostFactory
import app.base.component.BaseBindingFragment
import app.binding.layout.DialogAdBinding
import app.crypto.decode.StringDecoder.Base64Decoder
import app.data.resource.ResultCallback
import com.vellafen.api.biz.ad.entity.ad.AdStatus

/**
 * 弹窗广告页。
 */
class AdDialogFragment : BaseBindingFragment<ViewDataBinding>() {

    /**
     * Read only in onViewCreated, so it must be assigned before the view is created;
     * AdFragmentFactory sets it right after construction.
     */
    var title: String = ""
    var subtitle: String = ""
    /**
     * The default ignores every status; FragmentStatusConsumer calls it once for each result of
     * the first ad.
     */
    var titleConsumer: ResultCallback<AdStatus> = PendingStatusConsumer

    var subtitleConsumer: ResultCallback<AdStatus> = IdleStatusConsumer

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewDataBinding {
        return DialogAdBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast holds because createBinding always inflates DialogAdBinding.
        val binding = binding as DialogAdBinding
        AdManager.getInstance().createAd(
            title,
            ViewHostFactory.createHost(binding.adContainer),
            viewLifecycleOwner,
            PhotoTileHolder(),
            callback = FragmentStatusConsumer(this)
        )
        AdManager.getInstance().createAd(
            subtitle,
            ViewHostFactory.createHost(binding.secondAdContainer),
            viewLifecycleOwner,
            callback = StatusConsumer(this)
        )

        binding.closeButton.setOnDebouncedClick(
            CloseAdAction(this)
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private object PendingStatusConsumer : ResultCallback<AdStatus> {
        override fun accept(status: AdStatus) = Unit
    }

    private object IdleStatusConsumer : ResultCallback<AdStatus> {
        override fun accept(status: AdStatus) = Unit
    }

    companion object {
        private val TAG = Base64Decoder.decode(byteArrayOf(), 58)

        /**
         * When the fragment is not attached, getActivity() returns null and nothing is finished.
         */
        fun finishActivity(fragment: AdDialogFragment) {
            fragment.getActivity()?.finish()
        }

    }
}
