package ad.popup.callback

import android.view.View
import app.debug.cache.EventBus
import com.tz.gg.zz.popup.ui.PopupScenesFragment
import text.cipher.TextCipher

class PopupClickListener2(private val fragment: PopupScenesFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        // The event name is a hidden string (the shared decoder reads it as "")
        val name = TextCipher.xorDecodeString(byteArrayOf(), 230)

        EventBus.broadcast(name, fragment.viewModel.eventLabel())

        fragment.viewModel.handleClick(fragment.requireActivity())
    }
}
