package app.core.framework.base.common.component

import androidx.lifecycle.LifecycleOwner
import java.util.concurrent.atomic.AtomicReference

/** A lifecycle owner that keeps its own internal task queue (see getOrCreateInternalLifeQueue). */
interface AppInfoProvider : LifecycleOwner {
    val internalLifeQueue: AtomicReference<Any?>
}
