package app.data.resource

/** Turns one value into another. */
fun interface Transformer<in T, out R> {
    fun apply(input: T): R
}
