package app.ad.core.load.task.base

import ad.load.task.AdTask
import app.ad.model.slot.SlotEntry

/** A load that is first served from the ad pool: the slot whose pooled ads it takes. */
interface PoolAdTask : AdTask {
    val poolKey: SlotEntry
}
