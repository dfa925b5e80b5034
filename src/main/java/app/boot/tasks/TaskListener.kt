/*
 * Declares the callbacks for running a task, reporting a failure, pausing, resuming and toggling
 * subscription.
 */
package app.boot.tasks

interface TaskListener {

    fun execute()

    fun onFailure(throwable: Throwable)

     fun pause()

     fun resume()

     fun setActive(isSubscribing: Boolean)
}
