/*
 * Persists each checked change as a boolean under UpdateKeys.lastKey through SpKvStore, replacing
 * the previous value.
 */
package app.props.console

import android.widget.CompoundButton
import app.repo.kv.lite.SpKvStore
import app.update.scheduler.UpdateKeys

/** Stores the toggle's checked state */
object ToggleListener : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(btn: CompoundButton, checked: Boolean) {
        SpKvStore.putBoolean(UpdateKeys.lastKey, checked)
    }
}
