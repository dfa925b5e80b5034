package app.startup.lifecycle.callback

import androidx.lifecycle.Observer
import app.ad.listener.AdLoader
import app.crash.util.CrashUtils
import app.data.resource.Resource

class StartupObserver<T>(private val owner: LauncherFragment) : Observer<Resource<List<String?>?>> {

    override fun onChanged(resource: Resource<List<String?>?>) {
        owner.timeoutJob?.let { it.stopped.compareAndSet(false, true) }
        if (resource.isSuccess()) {
            val adUnitId = CrashUtils.ghostBytes(byteArrayOf(), 2)
            AdLoader.getInstance().loadBannerAd(adUnitId, owner.binding!!.frameLayout, owner.viewLifecycleOwner, FragmentStateObserver(owner))
        } else {
            LauncherFragment.getObserver(owner).setStatus(-3)
            LauncherFragment.showDialog(owner)
        }
    }
}
