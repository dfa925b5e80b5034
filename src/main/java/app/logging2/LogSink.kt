/*
 * Declares one method that receives a priority, tag, message and optional throwable.
 */
package app.logging2

interface LogSink {
    fun log(priority: Int, tag: String, message: String, throwable: Throwable?)
}
