/*
 * Writes each callback result to LogHelper under PageTag as the end of a message.
 */
package app.ad.launch

import app.data.resource.ResultCallback
import app.logging2.LogHelper
import app.ui.page.PageTag
import codec.strings.xorDecodeString

object AdFlagLogger : ResultCallback<Any?> {

    override fun accept(result: Any?) {
        // A non-null result that is not a Boolean makes the cast throw ClassCastException; null is
        // logged as null.
        LogHelper.log(
            PageTag,
            xorDecodeString(byteArrayOf(), 249),
            xorDecodeString(byteArrayOf(), 6) + (result as Boolean?)
        )
    }
}
