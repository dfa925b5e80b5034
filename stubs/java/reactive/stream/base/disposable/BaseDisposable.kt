// Stand-in: the tree's obfuscated name for RxAndroid's MainThreadDisposable (no registry serves the name); it is the real class.
package reactive.stream.base.disposable

/** RxAndroid's MainThreadDisposable: onDispose runs once, on the main thread. */
typealias BaseDisposable = io.reactivex.rxjava3.android.MainThreadDisposable
