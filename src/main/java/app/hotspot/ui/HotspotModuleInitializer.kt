/*
 * A BaseViewModel subclass whose companion, on class load, runs one StringDecoder.decode call and
 * discards its result.
 */
package app.hotspot.ui

import app.ui.base.mvvm.BaseViewModel
import guard.text.StringDecoder

class HotspotModuleInitializer : BaseViewModel() {
    companion object {
        init {
            StringDecoder.decode(byteArrayOf(), 116)
        }
    }
}
