package app.ads.popup

import android.os.Bundle
import app.concurrent.task.NamedTask
import app.concurrent.task.TaskScheduler

class BundlePutIntTask(val bundle: Bundle, val callback: Runnable) : Runnable {
    override fun run() {
        // Each byte is XOR-chained with the previous one; the first uses a fixed key.
        val bs = byteArrayOf()
        for (i in bs.size - 1 downTo 1) {
            bs[i] = (bs[i].toInt() xor bs[i - 1].toInt()).toByte()
        }
        bs[0] = (105 xor bs[0].toInt()).toByte()
        val kvb = String(bs, Charsets.UTF_8)
        val pto = NamedTask(kvb, 1)
        bundle.putInt(TaskScheduler.KEY_ID, pto.id)
        pto.runnable = callback
        TaskScheduler.schedule(pto)
    }
}
