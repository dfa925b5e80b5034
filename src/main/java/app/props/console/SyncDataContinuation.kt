/*
 * Copies DebugCache's flag state into the view model's flag each time it is invoked.
 */
package app.props.console

import app.debug.cache.DebugCache

class SyncDataContinuation(
    val viewModel: ConsoleViewState
) {
    suspend operator fun invoke() {
        viewModel
            .flag
            .update(DebugCache.isFlagSet())
    }
}
