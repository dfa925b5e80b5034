// Stand-in: the tree's obfuscated name for kotlinx.coroutines' main dispatcher holder; oO0OOOo0 is Dispatchers.Main.
package oooO0o.OOO0.oO0O000

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher

object oOO0OO_2 {
    @JvmField
    val oO0OOOo0: MainCoroutineDispatcher = Dispatchers.Main
}
