/*
 * Keeps shared tab styling in mutable companion fields: an indicator colour starting at 0, a tab
 * colour resource and a 14f text size.
 */
package app.tabs.item

import app.crash.util.CrashUtils
import net.ksandroidtyb.fgfctsspeed.cmx.R

class TabConfig {

    companion object {
        @JvmField val instance: TabConfig? = null

        @JvmField internal var indicatorColor = 0

        @JvmField var tabColor = R.color.xvg

        @JvmField var tabTextSize = 14.0f

        init {
            // decoded value is not used
            CrashUtils.xorDecodeString(byteArrayOf(), 49)
        }
    }
}
