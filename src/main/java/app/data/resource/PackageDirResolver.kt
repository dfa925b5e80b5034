package app.data.resource

/** Turns one value into a result (a check of it, when the result is a Boolean). */
fun interface PackageDirResolver<in T, out R> {
    fun apply(file: T): R
}
