// Stand-in: the tree's obfuscated name for kotlinx-coroutines-rx3's await on a Single; it hands on to that await.
@file:JvmName("SingleAwait")
package o0O0oO0O.OOO0.OOO0.o0000oO

import io.reactivex.rxjava3.core.SingleSource
import kotlinx.coroutines.rx3.await

suspend fun <T : Any> SingleSource<T>.oO00Oo0(): T = await()
