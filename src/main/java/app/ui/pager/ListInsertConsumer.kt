package app.ui.pager

import app.crash.util.CrashUtils

import app.boot.tasks.LogRegistry as DefaultLogHolder
import app.image.loader.result.Result2
import o0O0oO0O.OOO0.OOO0.oo000.o00O0oOo_2

class ListInsertConsumer(private val host: PageSyncer, private val index: Int) : o00O0oOo_2<Any> {

    override fun accept(entry: Any) {
        entry as TabItem
        // each byte is XOR-chained to the one before it
        val bytes = CrashUtils.xorDecodeString(byteArrayOf(), 15)
        DefaultLogHolder.getDefaultLog().error(bytes)
        val data = host.pages.value!!.value.orEmpty()
        host.pages.value = Result2.Loading(data.toMutableList().also { if (index < it.size) it.add(index, entry) })
    }
}
