package app.base.result

import androidx.lifecycle.LifecycleOwner

/**
 * The result state that belongs to one screen.
 */
class ResultViewModel(val owner: LifecycleOwner)
