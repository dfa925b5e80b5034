/*
 * Turns a dialog fragment's result into an RxJava Observable. showDialog shows the fragment and
 * returns a ResultObservable, emit pushes values to its subscriber, and dispose completes and
 * releases it. Only one result stream is held at a time, and each showDialog call replaces the
 * previous one. Subclasses supply the fallback value used when a dialog with the same tag is
 * already shown.
 */
package com.dn.vi.app.scaffold

import java.util.concurrent.atomic.AtomicBoolean

import app.logs.xlog.Logger2
import app.base.util.log.level.isLoggable

import io.reactivex.rxjava3.android.MainThreadDisposable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable

import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleObserver

abstract class ReactiveFragmentResultObserver<R : Any> : Disposable, LifecycleObserver {

    var resultObservable: ResultObservable? = null

    fun showDialog(fragmentManager: FragmentManager, tag: String?, dialogFragment: AppCompatDialogFragment): Observable<R> {
        // Ends the previous dialog's subscription without onComplete, so its subscriber just stops
        // receiving values.
        resultObservable?.disposable?.dispose()
        val bio = ResultObservable()
        this.resultObservable = bio
        if (fragmentManager.findFragmentByTag(tag) != null) {
            if (isLoggable(1)) {
                Logger2.debug("dialog $tag already shown")
            }
            // The fresh ResultObservable has no subscriber yet, so emit and dispose find no
            // disposable here. The caller gets the default from Observable.just instead.
            emit(getDefaultValue())
            dispose()
            return Observable.just(getDefaultValue())
        } else {
            dialogFragment.show(fragmentManager, tag)
        }
        return bio
    }

    fun emit(result: R) {
        resultObservable?.disposable?.apply {
            if (!isDisposed) {
                observer.onNext(result)
            }
        }
    }

    abstract fun getDefaultValue(): R

    override fun dispose() {
        resultObservable?.disposable?.apply {
            // complete the observer at most once before disposing
            if (!isDisposed && disposed.compareAndSet(false, true)) {
                observer.onComplete()
            }
            dispose()
        }
        if (isLoggable(1)) {
            Logger2.debug("BIO destroy")
        }
    }

    /**
     * Reads true before anyone subscribes, including right after showDialog replaces the stream.
     */
    override fun isDisposed(): Boolean = resultObservable?.disposable?.isDisposed ?: true

    inner class ResultObservable : Observable<R>() {
        var disposable: ResultDisposable? = null

        /**
         * Each subscription overwrites disposable, so emit and dispose reach only the latest
         * observer.
         */
        override fun subscribeActual(observer: Observer<in R>) {
            ResultDisposable(observer).also {
                disposable = it
                observer.onSubscribe(it)
            }
        }

        inner class ResultDisposable(val observer: Observer<in R>) : MainThreadDisposable() {
            val disposed = AtomicBoolean()

            override fun onDispose() {
            }
        }
    }
}
