package app.core.analyse.gdt

import app.debug.cache.EventBus
import com.qq.gdt.action.GDTAction
import org.json.JSONObject

/** Hands each logged app event, with its parameters, to the GDT action tracker. */
class GdtAnalyser : EventBus.Listener {
    override fun onEvent(event: String, params: Map<String, *>) {
        GDTAction.logAction(event, JSONObject(params))
    }
}
