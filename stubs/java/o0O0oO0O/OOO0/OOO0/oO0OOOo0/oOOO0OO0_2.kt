// Stand-in for an obfuscated name of RxJava's Observer (no registry serves it).
package o0O0oO0O.OOO0.OOO0.oO0OOOo0

typealias oOOO0OO0_2<T> = io.reactivex.rxjava3.core.Observer<T>
