/*
 * Receives a clicked TabItem with its view. As a fun interface, it can be written as a lambda.
 */
package app.feed.adapter

import android.view.View

import app.ui.pager.TabItem

fun interface ItemClickListener {
    fun onItemClick(item: TabItem, view: View)
}
