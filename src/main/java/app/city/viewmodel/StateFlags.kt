package app.city.viewmodel

import app.common.state.SharedState

object StateFlags {
    /**
     * A single flag shared process-wide, since StateFlags is an object.
     */
    val loading = SharedState<Boolean>()
}
