package app.core.base.common.model

import app.logging2.LogHelper
import app.ui.page.PageTag

/** The log helpers by the kind of page that writes. */
object LogType {
    @JvmField
    val PAGE: LogHelper = PageTag
}
