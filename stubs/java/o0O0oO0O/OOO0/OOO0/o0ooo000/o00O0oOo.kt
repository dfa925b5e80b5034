// Stand-in: the tree's obfuscated name for RxKotlin's Single.subscribeBy(onError, onSuccess); it hands on to subscribeBy.
package o0O0oO0O.OOO0.OOO0.o0ooo000

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy

fun <T : Any> Single<T>.o00O0oOo(onError: (Throwable) -> Unit, onSuccess: (T) -> Unit): Disposable =
    subscribeBy(onError = onError, onSuccess = onSuccess)
