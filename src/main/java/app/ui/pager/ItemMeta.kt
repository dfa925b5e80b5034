/*
 * Holds an item's name and the context holder it belongs to.
 */
package app.ui.pager

import app.base.component.ContextHolder

class ItemMeta(
    val name: String,
    val baseComponent: ContextHolder
)
