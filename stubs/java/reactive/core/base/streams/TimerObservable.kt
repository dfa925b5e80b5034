// Stand-in: the tree's other obfuscated name for its RxJava Observable base (o0OoOO00_2), no registry serves it.
package reactive.core.base.streams

typealias TimerObservable<T> = o0O0oO0O.OOO0.OOO0.oO0OOOo0.o0OoOO00_2<T>
