/*
 * Defines the tab titled 走路 with type 1300, whose route-bound fragment holder is returned only
 * when AppBootstrap.DeviceInfo.canStart() allows it. trackTitle reports the event nav_running.
 */
package app.ui.tabs

import androidx.fragment.app.Fragment
import app.debug.cache.AppBootstrap
import app.debug.cache.DispatchEntry
import app.fragment2.FragmentObservable
import app.tabs.item.TabItem
import net.ksandroidtyb.fgfctsspeed.cmx.R
import io.reactivex.rxjava3.core.Observable

class RunningTab : TabItem() {

    override fun getType(): Int = 1300

    /**
     * Returns a drawable resource id rather than a numeric position.
     */
    override fun getPosition(): Int = R.drawable.tqn

    override fun getTitle(): String  = "走路"

    override fun createFragment(): Fragment?  = null

    override fun getFragmentHolder(): Observable<Fragment>? {
        // If canStart() is false the holder is null, so callers must handle the absent Observable.
        if (!AppBootstrap.DeviceInfo.canStart()){
            return null
        }
        return FragmentObservable("/walk/fm/home")
    }

    override fun trackTitle() {
        DispatchEntry.LogManager.report("nav_running")
    }
}
