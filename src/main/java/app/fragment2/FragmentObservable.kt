package app.fragment2

import androidx.fragment.app.Fragment
import app.crash.util.CrashUtils
import com.alibaba.android.arouter.launcher.ARouter
import o0O0oO0O.OOO0.OOO0.OOO0.o0000oO
import o0O0oO0O.OOO0.OOO0.oO0OOOo0.o0OoOO00_2
import o0O0oO0O.OOO0.OOO0.oO0OOOo0.oOOO0OO0_2

/**
 * Emits the fragment the router builds for [fragmentTag], or an error when the router yields none.
 */
class FragmentObservable(private val fragmentTag: String) : o0OoOO00_2<Fragment>() {
    override fun oo0O0oOO(observer: oOOO0OO0_2<in Fragment>) {
        val emitter = Emitter(observer)
        observer.onSubscribe(emitter)
        emitter.run()
    }

    inner class Emitter(val observer: oOOO0OO0_2<in Fragment>) : o0000oO(), Runnable {
        override fun run() {
            val fragment = ARouter.getInstance()
                .build(fragmentTag)
                .navigation() as? Fragment
            if (fragment == null) {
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
        override fun OOO0() {
        }
    }
}
