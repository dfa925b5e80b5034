package app.lock.screen.ui.page.news

import app.boot.tasks.LockConfig
import java.util.concurrent.atomic.AtomicReference

/** The lock style picked last. */
internal object StyleHolder {
    @JvmField
    val current = AtomicReference(LockConfig.Style())
}
