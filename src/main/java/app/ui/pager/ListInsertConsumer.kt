/*
 * Rx consumer that logs a decoded message, then inserts the received TabItem at the fixed index
 * into a copy of the host's page list and publishes that copy as Result2.Loading.
 */
package app.ui.pager

import app.crash.util.CrashUtils

import app.boot.tasks.LogRegistry as DefaultLogHolder
import app.image.loader.result.Result2
import io.reactivex.rxjava3.functions.Consumer

class ListInsertConsumer(private val host: PageSyncer, private val index: Int) : Consumer<Any> {

    override fun accept(entry: Any) {
        entry as TabItem
        // each byte is XOR-chained to the one before it
        val bytes = CrashUtils.xorDecodeString(byteArrayOf(), 15)
        DefaultLogHolder.getDefaultLog().error(bytes)
        // Throws if pages holds no value; a null list inside is treated as empty.
        val data = host.pages.value!!.value.orEmpty()
        // An index at or past the size skips the insert, e.g. size 3 with index 3 republishes the
        // list unchanged.
        host.pages.value = Result2.Loading(data.toMutableList().also { if (index < it.size) it.add(index, entry) })
    }
}
