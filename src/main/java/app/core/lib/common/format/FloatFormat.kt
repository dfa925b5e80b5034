package app.core.lib.common.format

import app.anim.FloatFormatter

/** This amount as text with [digits] decimals. */
fun Float.formatFloat(digits: Int): String = FloatFormatter.formatFloat(this, digits)
