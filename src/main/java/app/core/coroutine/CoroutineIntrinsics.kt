package app.core.coroutine

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import kotlinx.coroutines.rx3.await

/** Bridges between the Rx sources of the key-value store and the code that uses them. */
object CoroutineIntrinsics {
    /** Waits for the single's value without blocking the thread. */
    suspend fun <T : Any> await(source: Single<T>): T = source.await()

    /** Runs the single; [onComplete] runs once it has its value. */
    fun subscribeBy(source: Single<*>, onComplete: () -> Unit): Disposable =
        source.subscribeBy(onSuccess = { onComplete() })
}
