/*
 * Forwards a click to the toolbar's listener as onRightClick; nothing happens when the toolbar has
 * no listener.
 */
package app.core.lib.common.widgets.header

import android.view.View
import com.mc.cpyr.lib_common.widgets.header.CommonHeaderToolbar

internal class ToolbarLeftClickListener(private val toolbar: CommonHeaderToolbar) : View.OnClickListener {
    override fun onClick(v: View?) {
        toolbar.toolbarListener?.onRightClick()
    }
}
