/*
 * Forwards every TaskListener call to one shared CompositeListener. It catches any Exception the
 * delegate throws and prints its stack through Logger2, so the caller never sees the exception.
 */
package app.boot.tasks

import app.logs.xlog.Logger2

object SafeCallbacks : TaskListener {
    /**
     * This is exposed as a static field, so Java code reaches this same instance.
     */
    @JvmField
    val delegate = CompositeListener()


    override fun execute() {
        try {
            delegate.execute()
        } catch (ex: Exception) {
            Logger2.printErrorStack(ex, "")
        }
    }

    override fun onFailure(e: Throwable) {
        try {
            // Errors such as OutOfMemoryError are not Exceptions, so they are not caught here and
            // still propagate.
            delegate.onFailure(e)
        } catch (ex: Exception) {
            Logger2.printErrorStack(ex, "")
        }
    }

    override fun pause() {
        try {
            delegate.pause()
        } catch (ex: Exception) {
            Logger2.printErrorStack(ex, "")
        }
    }

    override fun resume() {
        try {
            delegate.resume()
        } catch (ex: Exception) {
            Logger2.printErrorStack(ex, "")
        }
    }

    override fun setActive(isSubscribing: Boolean) {
        try {
            delegate.setActive(isSubscribing)
        } catch (ex: Exception) {
            Logger2.printErrorStack(ex, "")
        }
    }
}
