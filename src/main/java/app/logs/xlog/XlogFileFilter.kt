/*
 * Accepts only files whose names end in .xlog, matched case-sensitively.
 */
package app.logs.xlog

import java.io.File
import java.io.FileFilter

object XlogFileFilter : FileFilter {
    override fun accept(pathname: File): Boolean {
        return pathname.name.endsWith(".xlog")
    }
}
