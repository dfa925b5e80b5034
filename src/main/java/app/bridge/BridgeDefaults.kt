/*
 * Declares an empty interface whose companion holds a shared no-op implementation.
 */
package app.bridge

interface BridgeDefaults {

    companion object Defaults {
        val noOp: BridgeDefaults = NoOpBridge()

        class NoOpBridge : BridgeDefaults {

        }
    }
}
