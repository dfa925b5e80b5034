/*
 * Renders a route rule as host:port followed by decoded text and its label. A non-empty rules list
 * is then joined with a decoded separator, passed through StringIdentityLambda, and closed with
 * ')'.
 */
package app.props.console

import app.ads.config.RemoteConfig
import app.crypto.decode.Base64Decoder
import app.crypto.outline.StringBuilderOutlines
import itsprops.hclash.xorDecodeString

object ItemSummaryLambda : (RemoteConfig.RouteRule) -> String {
    override fun invoke(item: RemoteConfig.RouteRule): String {
        val rules = item.rules
        // A null list and an empty list take the same short form, which ends in ']'.
        return if (rules == null || rules.isEmpty()) {
            "${item.host}:${item.port}${xorDecodeString(byteArrayOf(), 34)}${item.label}]"
        } else {
            val sb = StringBuilder()
            sb.append(item.host).append(':').append(item.port)
            sb.append(xorDecodeString(byteArrayOf(), 248))
            sb.append(item.label)
            sb.append(Base64Decoder.decodeBase64Keyed(byteArrayOf(), 7))
            StringBuilderOutlines.appendAndBuild(sb, rules.joinToString(Base64Decoder.decodeBase64Keyed(byteArrayOf(), 116), transform = StringIdentityLambda), ')')
        }
    }
}
