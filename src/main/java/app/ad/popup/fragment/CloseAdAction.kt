/*
 * Click handler that reports a CLOSE status through the fragment's title consumer, then finishes
 * the hosting activity.
 */
package app.ad.popup.fragment

import android.view.View
import com.vellafen.api.biz.ad.entity.ad.AdStatus

class CloseAdAction(val presenter: AdDialogFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        presenter.titleConsumer.accept(AdStatus.CLOSE)
        AdDialogFragment.finishActivity(presenter)
    }
}
