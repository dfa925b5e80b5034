/*
 * A LinearLayout that always stacks its child views in one vertical column, set when it is
 * constructed.
 */
package com.dn.wc.base.ui.widget

import android.content.Context
import android.widget.LinearLayout

class LinearFragmentHolder(context: Context) : LinearLayout(context) {

    init {
        orientation = LinearLayout.VERTICAL
    }
}
