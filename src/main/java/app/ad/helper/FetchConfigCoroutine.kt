/*
 * Loads the ad config via ConfigHelper, publishes it as a Resource to Registry2's handlers, then
 * returns ConfigHelper.startInit()'s result.
 */
package app.ad.helper

import app.ad.listener.Registry2
import app.core.manager.CoreManager
import app.crypto.decode.Base64Decoder
import app.data.resource.Resource

suspend fun fetchConfigCoroutine(): Any? {
    val result = try {
        val config2 = CoreManager.instance().adConfig
        val slotList = ConfigHelper.loadConfig(config2)

        Resource(0, Base64Decoder.decode(byteArrayOf(), 222), slotList)
    } catch (e: Exception) {
        e.printStackTrace()
        // On any Exception handlers get a status-1 Resource with its message, and startInit still
        // runs.
        Resource(1, e.message)
    }
    val config = Registry2.getInstance().handlers
    config.value = result
    return ConfigHelper.startInit()
}
