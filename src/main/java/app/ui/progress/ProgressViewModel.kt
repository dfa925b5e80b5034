/*
 * Singleton exposing a stored level as a LiveData scale factor: init loads MmkvStore's readCount
 * and clamps it into progressLiveData, and progress maps that level through scaleFor.
 */
package app.ui.progress

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import app.storage.mmkv.MmkvStore
import androidx.lifecycle.MutableLiveData
import app.crash.util.o00O0O0o

class ProgressViewModel private constructor() {

    private val progressLiveData: MutableLiveData<Int> = MutableLiveData()
    /**
     * scaleFor runs only while progress has an active observer; a stored count of 7 becomes level
     * 2 and is seen as 1.2.
     */
    val progressLazy: Lazy<LiveData<Float>> = lazy {
        Transformations.map(progressLiveData) { level -> scaleFor(level) }
    }

    val progress: LiveData<Float>
        get() {
        return progressLazy.value
    }


    companion object {
        private val instanceLazy: Lazy<ProgressViewModel> = lazy { ProgressViewModel() }

        init {
            o00O0O0o.oOoo0oO0(byteArrayOf(), 26)
        }

        fun getInstance(): ProgressViewModel = instanceLazy.value
    }


    // Level 1 maps to 1.0, level 3 to 1.3, everything else to 1.2.
    private fun scaleFor(level: Int): Float {
        return when (level) {
            1 -> 1.0f
            3 -> 1.3f
            else -> 1.2f
        }
    }

    /**
     * Assigning LiveData.value requires the main thread, so the first getInstance call must happen
     * there.
     */
    init {
        val store = MmkvStore.storeLazy.value
        val count = store.readCount
        // Only levels 1 to 3 are valid; anything else falls back to 2.
        progressLiveData.value = if (count != 1 && count != 2 && count != 3) 2 else count
    }


}
