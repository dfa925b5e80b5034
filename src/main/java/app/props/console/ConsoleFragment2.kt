package app.props.console

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.base.kit.common.data.local.pref.Pref
import app.crypto.decode.Base64Decoder
import app.proxy.core.module.databinding.ConsoleBinding
import app.debug.cache.DeviceInfo
import app.proxy.core.module.prefs.PrefKeys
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

    lateinit var binding7: ConsoleBinding

    abstract class ConsoleItem<F>(title: CharSequence) :
        ConsoleListFragment.StatefulConsoleItem(title) {

        override suspend fun loadValue(): CharSequence {
            val c = SessionManager.Holder.currentSession()
                ?: return Base64Decoder.decodeBase64Keyed(
                    byteArrayOf(),
                    121
                )

            @Suppress("UNCHECKED_CAST")
            val r = c.bootConfig as? F
                ?: return Base64Decoder.decodeBase64Keyed(byteArrayOf(), 71)

            return bindItem(c, r)
        }

        abstract suspend fun bindItem(c: ConfigPayload, r: F): CharSequence
    }

    abstract class ConsoleItemBase(title: CharSequence) :
        ConsoleItem<RemoteConfig>(title)

    class CountItem :
        ConsoleItemBase(
            Base64Decoder.decodeBase64Keyed(
                byteArrayOf(), 211
            )
        ) {

        override suspend fun bindItem(c: ConfigPayload, r: RemoteConfig): CharSequence {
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
            val offset = OffsetStore.currentTime()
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

    override suspend fun loadItems(): ArrayList<ConsoleListFragment.Entry> {
        val items = ArrayList<ConsoleListFragment.Entry>(2)
        addItem(items, CountItem())
        addItem(items, ValueItem())
        addItem(items, TimeItem())
        return items
    }


    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewDataBinding {
        val binding = DataBindingUtil.inflate<ConsoleBinding>(
            inflater,
            R.layout.r_9,
            container,
            false
        )
        binding7 = binding

        binding.checkBox.isChecked = Pref.getBoolean(PrefKeys.lastKey, false)

        binding.checkBox.setOnCheckedChangeListener(
            DebugSwitchListener.INSTANCE
        )
        return binding
    }

    override fun getRecyclerView(): RecyclerView = binding7.recyclerView

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object
}
