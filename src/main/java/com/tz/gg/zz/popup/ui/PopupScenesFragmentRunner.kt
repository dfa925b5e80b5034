/*
 * Invoking this object suspends while the wrapped runner's run completes.
 */
package com.tz.gg.zz.popup.ui

import app.base.cache.ContinuationRunner

class PopupScenesFragmentRunner(val receiver: ContinuationRunner) {
    suspend operator fun invoke() {
        receiver.run()
    }
}
