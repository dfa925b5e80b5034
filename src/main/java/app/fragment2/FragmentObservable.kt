/*
 * Wraps a router lookup in an RxJava Observable. Subscribing hands the observer a disposable
 * emitter first, then runs the lookup synchronously on the subscribing thread, giving one fragment
 * followed by completion, or a single error.
 */
package app.fragment2

import androidx.fragment.app.Fragment
import app.crash.util.CrashUtils
import com.alibaba.android.arouter.launcher.ARouter
import io.reactivex.rxjava3.android.MainThreadDisposable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer

/**
 * Emits the fragment the router builds for [fragmentTag], or an error when the router yields none.
 */
class FragmentObservable(private val fragmentTag: String) : Observable<Fragment>() {
    override fun subscribeActual(observer: Observer<in Fragment>) {
        val emitter = Emitter(observer)
        observer.onSubscribe(emitter)
        // The lookup runs only after onSubscribe, so the observer can dispose before any event
        // arrives.
        emitter.run()
    }

    inner class Emitter(val observer: Observer<in Fragment>) : MainThreadDisposable(), Runnable {
        override fun run() {
            // A navigation result that is not a Fragment is treated the same as no result.
            val fragment = ARouter.getInstance()
                .build(fragmentTag)
                .navigation() as? Fragment
            if (fragment == null) {
                // Terminal events are dropped once the subscriber has disposed.
                if (!isDisposed) {
                    observer.onError(NullPointerException(CrashUtils.xorDecodeString(byteArrayOf(), 158) + fragmentTag + ')'))
                }
            } else {
                if (!isDisposed) {
                    observer.onNext(fragment)
                    observer.onComplete()
                }
            }
        }

        // Nothing to release on dispose.
        override fun onDispose() {
        }
    }
}
