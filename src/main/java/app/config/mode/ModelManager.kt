package app.config.mode

import com.mc.cpyr.lib_common.utils.Model

/**
 * Holds the app's current play mode.
 */
object ModelManager {
    var current: Model = Model.CUSTOM
        private set

    @JvmStatic
    fun setModel(model: Model) {
        current = model
    }
}
