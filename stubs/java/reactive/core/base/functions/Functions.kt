// Stand-in: the tree's obfuscated names for RxJava's functional interfaces (no registry serves the names); each is the real interface.
package reactive.core.base.functions

/** RxJava's Function: maps a value to another. */
typealias ValueMapper<T, R> = io.reactivex.rxjava3.functions.Function<T, R>

/** RxJava's Function, as the result mappers name it. */
typealias ResultMapper<T, R> = io.reactivex.rxjava3.functions.Function<T, R>

/** RxJava's Consumer: receives a value. */
typealias ResultConsumer<T> = io.reactivex.rxjava3.functions.Consumer<T>
