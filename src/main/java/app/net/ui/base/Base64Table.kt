package app.net.ui.base

/** Table of the hidden-string decoder: not written; every character is skipped, so it decodes to empty text. */
object Base64Table {
    val table = IntArray(256) { -1 }
}
