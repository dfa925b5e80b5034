/*
 * Wraps the full-screen config through ConfigHelper.wrapResult and publishes it as a Resource to
 * Registry2's observers.
 */
package app.ad.helper

import app.ad.listener.Registry2
import app.core.manager.CoreManager
import app.crypto.decode.Base64Decoder
import app.data.resource.Resource

suspend fun reportConfigCoroutine() {
    val result = try {
        val config = CoreManager.instance().fullScreenConfig
        val wrapper = ConfigHelper.wrapResult(config)
        val id = wrapper
        Resource(0, Base64Decoder.decode(byteArrayOf(), 222), id)
    } catch (e: Exception) {
        e.printStackTrace()
        // On any Exception observers get a status-1 Resource carrying the message instead of the
        // wrapped value; nothing is rethrown.
        Resource(1, e.message)
    }
    val defaultName = Registry2.getInstance().observers
    defaultName.value = result
}
