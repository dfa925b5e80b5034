/*
 * Mirrors each BatteryState update onto the fragment's DetailBinding as a percentage label and a
 * matching animation frame.
 */
package app.news.ui.popup

import android.view.View
import app.ad.splash.lifecycle.BatteryTracker.BatteryState
import app.binding.layout.DetailBinding
import kotlin.math.max
import androidx.lifecycle.Observer

class ProgressObserver<T>(val fragment: NewsFragment) :
    Observer<BatteryState?> {
    override fun onChanged(param: BatteryState?) {
        // A null update throws here.
        val progress = param!!.status
        // A status of zero or below leaves both views unchanged.
        if (progress > 0) {
            (fragment.binding as DetailBinding).titleText.let {
                it.text = "$progress%"
                it.visibility = View.VISIBLE
            }
            (fragment.binding as DetailBinding).animationView.let {
                // Scales 0 to 100 onto frames 1 to 58 with integer division: 50 gives 29, and 1
                // gives 0, which max raises to 1.
                it.frame = max(progress * 58 / 100, 1)
                it.visibility = View.VISIBLE
            }
        }
    }
}
