/*
 * Shows a console list of three read-only rows: a count from DeviceInfo, the RemoteConfig fallback
 * host text, and a time formatted from OffsetStore. Each row's loadText first needs a current
 * session and a boot config; if either is missing it returns decoded text and skips bindItem.
 * createBinding inflates the layout, keeps the binding for getRecyclerView, and starts the
 * checkbox from a stored boolean. Because binding7 is lateinit, createBinding must run before
 * getRecyclerView.
 */
package app.props.console

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.repo.kv.lite.SpKvStore
import app.crypto.decode.Base64Decoder
import app.ui.binding3.MenuBinding
import app.debug.cache.DeviceInfo
import app.update.scheduler.UpdateKeys
import app.config.online.ConfigPayload
import app.config.online.SessionManager
import app.ads.config.RemoteConfig
import app.timesync.OffsetStore
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import app.crash.util.CrashUtils
import net.ksandroidtyb.fgfctsspeed.cmx.R

class ConsoleFragment2 : ConsoleListFragment() {

    /**
     * Set only in createBinding; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding7: MenuBinding

    /**
     * F is the type that subclasses expect the session's bootConfig to have; bindItem receives it
     * already cast.
     */
    abstract class ConsoleItem<F>(title: CharSequence) :
        ConsoleListFragment.StatefulConsoleItem(title) {

        override suspend fun loadText(): CharSequence {
            val c = SessionManager.currentSession()
                ?: return Base64Decoder.decodeBase64Keyed(
                    byteArrayOf(),
                    121
                )

            // F is erased at runtime, so this cast cannot check the type; only a null bootConfig
            // takes the fallback.
            @Suppress("UNCHECKED_CAST")
            val r = c.bootConfig as? F
                ?: return Base64Decoder.decodeBase64Keyed(byteArrayOf(), 71)

            return bindItem(c, r)
        }

        abstract suspend fun bindItem(c: ConfigPayload, r: F): CharSequence
    }

    /**
     * Fixes F to RemoteConfig for the concrete rows below.
     */
    abstract class ConsoleItemBase(title: CharSequence) :
        ConsoleItem<RemoteConfig>(title)

    class CountItem :
        ConsoleItemBase(
            Base64Decoder.decodeBase64Keyed(
                byteArrayOf(), 211
            )
        ) {

        override suspend fun bindItem(c: ConfigPayload, r: RemoteConfig): CharSequence {
            // Uses neither argument; they only gate whether this runs, through loadText.
            return DeviceInfo.count().toString()
        }
    }

    class TimeItem :
        ConsoleItemBase(
            Base64Decoder.decodeBase64Keyed(
                byteArrayOf(), 67
            )
        ) {

        override suspend fun bindItem(c: ConfigPayload, r: RemoteConfig): CharSequence {
            // The offset is used directly as epoch milliseconds and formatted with the default
            // locale.
            val offset = OffsetStore.getOffset()
            return SimpleDateFormat(
                CrashUtils.decodeString(byteArrayOf(), 182)
            ).format(Date(offset))
        }
    }

    class ValueItem : ConsoleItemBase(
        CrashUtils.decodeString(byteArrayOf(), 245)
    ) {
        override suspend fun bindItem(c: ConfigPayload, r: RemoteConfig): CharSequence {
            return r.fallbackHostText.toString()
        }
    }

    override suspend fun buildConsoleItems(): ArrayList<ConsoleListFragment.ConsoleItem> {
        // The capacity of 2 is only an initial size; the list grows to hold all three items, added
        // in the order count, value, time.
        val items = ArrayList<ConsoleListFragment.ConsoleItem>(2)
        addItem(items, CountItem())
        addItem(items, ValueItem())
        addItem(items, TimeItem())
        return items
    }


    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewDataBinding {
        val binding = DataBindingUtil.inflate<MenuBinding>(
            inflater,
            R.layout.r_9,
            container,
            false
        )
        binding7 = binding

        // A missing key counts as unchecked.
        binding.checkBox.isChecked = SpKvStore.getBoolean(UpdateKeys.lastKey, false)

        // Changes are passed to ToggleListener; nothing here writes the value back.
        binding.checkBox.setOnCheckedChangeListener(
            ToggleListener
        )
        return binding
    }

    override fun getRecyclerView(): RecyclerView = binding7.recyclerView

    override fun onDestroyView() {
        // binding7 still refers to the old binding until createBinding runs again.
        super.onDestroyView()
    }

    companion object
}
