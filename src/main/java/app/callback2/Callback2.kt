/*
 * Functional interface with a single onDone callback, usable as a lambda.
 */
package app.callback2

fun interface Callback2 {
    fun onDone()
}
