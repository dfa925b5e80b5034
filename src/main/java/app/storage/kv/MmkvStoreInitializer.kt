/*
 * Supplies the factory that MmkvStore's lazy holder runs once to build its instance.
 */
package app.storage.kv

internal object MmkvStoreInitializer : () -> MmkvStore {
    override fun invoke(): MmkvStore = MmkvStore()
}
