/*
 * Holds two lazily created stores for the given context, a file-backed FileDiskKv and a
 * ConfigStore, each built on first access and then reused.
 */
package com.tz.gg.zz.nfs

import android.content.Context
import app.ui.pager.ConfigStore
import app.ui.pager.MdBlock

class DefaultDiskKvFactory(private val context: Context) : MdBlock() {
    val diskKv by lazy { FileDiskKv(context) }
    val kvFactory by lazy { ConfigStore() }
}
