package ad.popup.callback

import android.view.View
import app.debug.cache.EventBus
import com.tz.gg.zz.popup.ui.PopupScenesFragment

class PopupClickListener2(private val fragment: PopupScenesFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        // Decode the event name in place
        val name = byteArrayOf()
        for (i in name.size - 1 downTo 1) {
            name[i] = (name[i].toInt() xor name[i - 1].toInt()).toByte()
        }
        name[0] = (230 xor name[0].toInt()).toByte()

        EventBus.broadcast(String(name, Charsets.UTF_8), fragment.viewModel.eventLabel())

        fragment.viewModel.handleClick(fragment.requireActivity())
    }
}
