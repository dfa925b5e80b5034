/*
 * Defines the tab titled 修图 with type 802, whose fragment comes from a route-bound
 * FragmentObservable. That observable is offered only when AppBootstrap.DeviceInfo.canStart()
 * allows it, and trackTitle reports a click event.
 */
package app.ui.tabs

import androidx.fragment.app.Fragment
import app.debug.cache.AppBootstrap
import app.debug.cache.DispatchEntry
import app.fragment2.FragmentObservable
import app.tabs.item.TabItem
import net.ksandroidtyb.fgfctsspeed.cmx.R
import io.reactivex.rxjava3.core.Observable

class CameraTab : TabItem() {

    override fun getType(): Int = 802

    /**
     * Returns a drawable resource id rather than a numeric position.
     */
    override fun getPosition(): Int = R.drawable.ezk

    override fun getTitle(): String = "修图"

    override fun createFragment(): Fragment? = null

    override fun getFragmentHolder(): Observable<Fragment>? {
        // When canStart() is false this returns null rather than an Observable, so callers must
        // handle a missing holder.
        if (!AppBootstrap.DeviceInfo.canStart()) {
            return null
        }
        return FragmentObservable("/dazibao/fragment/cutout")
    }

    override fun trackTitle() {
        DispatchEntry.LogManager.report("Z_tab_CAMERA_click")
    }
}
