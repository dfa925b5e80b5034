/*
 * Turns ad status callbacks into effects for a suspended caller: one status ordinal hides the ad
 * container on the host's binding, and two others resume the waiting continuation with true.
 */
package ad.popup.callback

import android.view.View
import app.data.resource.ResultCallback
import app.binding.layout.DialogAdBinding as AdLayoutBinding
import com.vellafen.api.biz.ad.entity.ad.AdStatus
import kotlin.coroutines.Continuation

class AdStatusConsumer<T>(
    val resumeCallback: ResumeBooleanCallback,
    val cont: Continuation<Boolean>,
) : ResultCallback<Any?> {
    override fun accept(resultCode: Any?) {
        (resultCode as AdStatus?)?.let {
            // Matching is by ordinal, so reordering the enum changes behavior; a null status or
            // any other ordinal leaves the continuation suspended.
            when (it.ordinal) {
                4 -> {
                    (resumeCallback.host.binding as AdLayoutBinding).run {
                        adContainer.visibility = View.GONE
                    }
                }

                6, 7 -> {
                    cont.resumeWith(Result.success(true))
                }
            }
        }
    }
}
