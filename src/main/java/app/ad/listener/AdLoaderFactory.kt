/*
 * Supplies a new SessionLogger on each invocation, used as the lazy initializer.
 */
package app.ad.listener

class AdLoaderFactory : () -> SessionLogger {
    override fun invoke(): SessionLogger {
        return SessionLogger()
    }
    companion object {
        val FACTORY: AdLoaderFactory = AdLoaderFactory()
    }
}
