package app.weather.base.core.ui.adapter

import o0OoOO00.oo000OoO.oO0OOOo0.o00O0oOo_2

class AdapterUpdateCallback(val adapter: ItemListAdapter) : o00O0oOo_2.OOO0<Any> {
    /**
     * Gets the old and new list after each update; both are ignored.
     */
    override fun OOO0(previousList: List<Any>, currentList: List<Any>) {
        // 列表变更后无需额外处理
    }
}
