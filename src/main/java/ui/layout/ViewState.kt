/*
 * Mutable view snapshot; alpha starts fully opaque at 255, and enabled starts true.
 */
package ui.layout

import android.view.View

class ViewState {
    @JvmField var contentView: View? = null
    @JvmField var visible: Boolean = false
    @JvmField var width: Int = 0
    @JvmField var height: Int = 0
    @JvmField var alpha: Int = 255
    @JvmField var enabled: Boolean = true
}
