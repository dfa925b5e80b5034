// Stand-in: the tree's obfuscated name for kotlinx.coroutines' Dispatchers; each member hands on to the real dispatcher.
package oooO0o.OOO0

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

object oooO0O0 {
    /** The IO dispatcher (used for loading work under withContext). */
    @JvmField
    val oo0O0o0O: CoroutineDispatcher = Dispatchers.IO

    /** The main-thread dispatcher (used to show UI). */
    @JvmField
    val OOO0: CoroutineDispatcher = Dispatchers.Main
}
