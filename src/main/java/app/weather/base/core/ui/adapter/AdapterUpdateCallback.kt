/*
 * A list-change listener for ItemListAdapter whose change hook does nothing; it only holds the
 * adapter.
 */
package app.weather.base.core.ui.adapter

import androidx.recyclerview.widget.AsyncListDiffer

class AdapterUpdateCallback(val adapter: ItemListAdapter) : AsyncListDiffer.ListListener<Any> {
    override fun onCurrentListChanged(previousList: List<Any>, currentList: List<Any>) {
        // 列表变更后无需额外处理
    }
}
