/*
 * Holds an item's name, its context holder and a destination string.
 */
package app.ui.pager

import app.base.component.ContextHolder

class ItemInfo(
    val name: String,
    val baseComponent: ContextHolder,
    val destination: String
)
