/*
 * Reports a close status to the fragment's listener, then ends the host screen through the shared
 * finishing helper.
 */
package app.ad.flow.closedialog

import android.view.View
import com.vellafen.api.biz.ad.entity.ad.AdStatus

class CloseClickListener(val fragment: AdCloseDialogFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.statusListener.accept(AdStatus.CLOSE)
        AdCloseDialogFragment.finishHostActivity(fragment)
    }

}
