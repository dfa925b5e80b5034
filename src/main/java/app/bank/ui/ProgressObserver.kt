package app.bank.ui

/** Callback that stores the value in the progress holder */
internal fun ProgressObserver(progress: RewardProgress) = { it: Float ->
    progress.getProgressHolder().value = it
}
