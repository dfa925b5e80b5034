// Stand-in: the tree's obfuscated name for kotlinx.coroutines' GlobalScope; o0ooo000 is that scope.
package oooO0o.OOO0

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope

object oO0O00O0 {
    @OptIn(DelicateCoroutinesApi::class)
    @JvmField
    val o0ooo000: CoroutineScope = GlobalScope
}
