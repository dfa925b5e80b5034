/*
 * Renders a route rule as host:port. Kinds 0, 1 and 2 give identical output, and any other kind
 * throws NullPointerException.
 */
package app.props.console

import app.ads.config.RemoteConfig

class PairKeyFormatter(
    val kind: Int
) : (RemoteConfig.RouteRule) -> String {
    override fun invoke(pair: RemoteConfig.RouteRule): String {
        return when (kind) {
            0 -> "${pair.host}:${pair.port}"
            1 -> "${pair.host}:${pair.port}"
            2 -> "${pair.host}:${pair.port}"
            else -> throw NullPointerException()
        }
    }

    /**
     * Shared instances for kinds 0, 1 and 2, the only kinds invoke accepts.
     */
    companion object {
        @JvmField
        val FIRST: PairKeyFormatter = PairKeyFormatter(0)
        @JvmField
        val SECOND: PairKeyFormatter = PairKeyFormatter(1)
        @JvmField
        val THIRD: PairKeyFormatter = PairKeyFormatter(2)
    }
}
