package app.adapter.delegate

import kotlin.reflect.KClass

/** Picks, for one item, the class of the delegate that shows it. */
fun interface KotlinClassLinker<T> {
    fun index(position: Int, item: T): KClass<out ItemDelegate<T, *>>
}
