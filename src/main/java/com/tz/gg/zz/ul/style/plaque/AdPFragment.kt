/*
 * Reads up to four step ad ids from the PopupSceneArgs in the fragment's arguments, keeps the
 * non-empty ones in order, and loads them one at a time into a FrameLayout that is the fragment's
 * view. Each load waits for a closing or failing status. It then clears the frame, reports how
 * many ids remain, and starts the next load. With no ids at all, it reports 0 at once.
 */
package com.tz.gg.zz.ul.style.plaque

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import app.ad.listener.AdLoader
import app.ad.model.AdResult
import app.ad.model.slot.AdRequest
import app.ads.view.group.ViewGroupHost
import app.data.resource.ResultCallback
import app.popup.scene.PopupSceneArgs
import com.vellafen.api.biz.ad.entity.ad.AdStatus
import support.text.StringDecoder

/**
 * The plaque page of a flow: shows the flow's step ads one after another and tells [countCallback] how many
 * are left each time one ends.
 */
class AdPFragment : Fragment() {

    var countCallback: ResultCallback<Any?>? = null

    private val steps = ArrayList<String>()
    private lateinit var container: FrameLayout

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View {
        container = FrameLayout(inflater.context)
        return container
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        @Suppress("DEPRECATION")
        val args = arguments?.getParcelable<PopupSceneArgs>(StringDecoder.decode(byteArrayOf(), 99))
        // Clearing first means a recreated view starts from the arguments again rather than
        // appending to an older list.
        steps.clear()
        listOfNotNull(args?.stepAd1, args?.stepAd2, args?.stepAd3, args?.stepAd4)
            .filterTo(steps) { it.isNotEmpty() }
        showNext()
    }

    private fun showNext() {
        if (steps.isEmpty()) {
            countCallback?.accept(0)
            return
        }
        // removeAt(0) both takes the next id in order and shortens the list, so steps.size in the
        // callback is the number still to show. Loading is tied to viewLifecycleOwner.
        AdLoader.getInstance().loadAd(
            steps.removeAt(0),
            ViewGroupHost(container),
            viewLifecycleOwner,
            callback = ResultCallback<AdResult<AdRequest>> { result ->
                when (result.status) {
                    // With three steps: the first one ending reports 2 and shows the second, and
                    // the last one ending reports 0 and stops. Load success, click, reward and the
                    // other remaining statuses change nothing.
                    AdStatus.CLOSE, AdStatus.CLOSED, AdStatus.ERROR, AdStatus.LOAD_FAILED,
                    AdStatus.SHOW_FAILED, AdStatus.FAIL -> {
                        container.removeAllViews()
                        countCallback?.accept(steps.size)
                        if (steps.isNotEmpty()) showNext()
                    }
                    else -> Unit
                }
            }
        )
    }
}
