/*
 * Hosts the splash screen as an image-binding fragment. Once its activity is created, it logs an
 * event, arms a 5-second timeout and subscribes a StartupObserver to the registry's handlers.
 * Results leave as integer codes through a lazily created BtnInterfaceObserver, which
 * FragmentStateObserver reaches through the companion helpers. The timeout emits -3 unless its job
 * is cancelled first, and showDialog removes the fragment from its parent manager.
 */
package app.startup.lifecycle.callback

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import app.base.component.BaseBindingFragment
import app.base.cache.TimeoutCont
import app.base.infra.core.component.task.TimeoutTask
import app.logs.xlog.Logger2
import app.base.util.log.level.isLoggable
import app.debug.cache.EventBus
import app.ad.listener.Registry2
import app.databinding.ImageBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.dn.vi.app.scaffold.BtnInterfaceObserver
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import lib.strings.XorDecoder
import runtime.dispatch.DispatcherHolder

@Route(path = "/splash/fragment")
class LauncherFragment : BaseBindingFragment<ImageBinding>() {
    companion object {
        @JvmStatic
        fun getObserver(fragment: LauncherFragment): BtnInterfaceObserver = fragment.observer

        @JvmStatic
        fun showDialog(fragment: LauncherFragment) {
            // parentFragmentManager throws when the fragment is not attached to a manager, so the
            // exception becomes null and the removal is skipped.
            val fragmentManager: FragmentManager? = try {
                fragment.parentFragmentManager
            } catch (e: Exception) {
                null
            }
            if (fragmentManager != null) {
                val transaction = fragmentManager.beginTransaction()
                transaction.remove(fragment)
                // Allowing state loss lets the removal go through even after the host has saved
                // its state, where a plain commit would throw.
                transaction.commitAllowingStateLoss()
            }
        }
    }

    private val observer by lazy { BtnInterfaceObserver(this) }
    /**
     * Holds the Drone passed to the timeout task, so the pending timeout stays reachable after
     * onActivityCreated returns.
     */
    var timeoutJob: TimeoutCont.Drone? = null

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): ImageBinding =
        ImageBinding.inflate(inflater, parent, false)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        EventBus.logEvent(XorDecoder.decode(byteArrayOf(), 39))
        val timeout = TimeoutCont(lifecycleScope)
        val onTimeout = Runnable {
            if (isLoggable(1)) {
                Logger2.debug(XorDecoder.decode(byteArrayOf(), 51).toString())
            }
            observer.emit(-3)
        }
        val holder = TimeoutCont.Drone()
        // Fires onTimeout after 5000 ms unless the holder's job is cancelled first
        timeout.scope.launch(DispatcherHolder.dispatcher) {
            TimeoutTask(timeout, 5000L, holder, onTimeout, null).invoke(this)
        }
        timeoutJob = holder
        Registry2.holder.get().handlers.observe(
            viewLifecycleOwner,
            StartupObserver<Any>(this)
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
