/*
 * Base for holders of one nullable value, null until set.
 */
package app.core.value

abstract class Box<T> {
    @JvmField
    var value: T? = null
}
