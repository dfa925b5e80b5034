package obscure.lifecycle.registry

import app.screen.state.ScreenAware
import java.util.concurrent.CopyOnWriteArrayList

/** The pages that want to hear of the screen going on or off, highest priority first. */
class ObscureObserverRegistry {
    private val pages = CopyOnWriteArrayList<ScreenAware>()

    fun register(page: ScreenAware) {
        if (pages.addIfAbsent(page)) {
            val sorted = pages.sortedByDescending { it.getPriority() }
            pages.clear()
            pages.addAll(sorted)
        }
    }

    fun unregister(page: ScreenAware) {
        pages.remove(page)
    }

    /** Tells each page, highest priority first, that the screen went on or off. */
    fun dispatch(isOn: Boolean) {
        for (page in pages) page.setScreenVisible(isOn)
    }

    companion object {
        @JvmStatic
        val instance = ObscureObserverRegistry()
    }
}
