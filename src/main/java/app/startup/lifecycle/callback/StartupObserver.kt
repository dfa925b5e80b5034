/*
 * Handles the slot list result for a LauncherFragment. It first marks the owner's timeout job as
 * stopped. On success it loads a banner ad into the fragment's frame layout. Otherwise it emits -3
 * and shows a dialog.
 */
package app.startup.lifecycle.callback

import androidx.lifecycle.Observer
import app.ad.listener.AdLoader
import app.crash.util.CrashUtils
import app.data.resource.Resource
import app.ad.model.slot.SlotList

class StartupObserver<T>(private val owner: LauncherFragment) : Observer<Resource<SlotList>> {

    override fun onChanged(resource: Resource<SlotList>) {
        // compareAndSet changes only false to true, so a job already marked stopped is left
        // unchanged, and a null timeoutJob is skipped.
        owner.timeoutJob?.let { it.stopped.compareAndSet(false, true) }
        if (resource.isSuccess()) {
            val adUnitId = CrashUtils.xorDecodeString(byteArrayOf(), 2)
            AdLoader.getInstance().loadBannerAd(adUnitId, owner.binding.frameLayout, owner.viewLifecycleOwner, FragmentStateObserver<Any>(owner))
        } else {
            LauncherFragment.getObserver(owner).emit(-3)
            LauncherFragment.showDialog(owner)
        }
    }
}
