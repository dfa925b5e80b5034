// Stand-in: the tree's obfuscated names for RxJava's Observable and Observer (no registry serves the names); each is the real type.
package reactive.stream.base.core

/** RxJava's Observable: subclasses emit from subscribeActual. */
typealias TimerObservable<T> = io.reactivex.rxjava3.core.Observable<T>

/** RxJava's Observer: receives onSubscribe, onNext, onError and onComplete. */
typealias SeekBarController<T> = io.reactivex.rxjava3.core.Observer<T>
