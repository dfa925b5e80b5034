package app.util.view.ext

import android.widget.TextView
import common.util.view.ext.CoroutineIntrinsics

/** Sets the text colour, as the shared view helpers do. */
fun TextView.applyTextColor(color: Int) = CoroutineIntrinsics.applyTextColor(this, color)
