/*
 * Contract for a view that inflates itself and reports its window sizing.
 */
package ui.layout

import android.view.LayoutInflater
import android.view.View

interface LayoutProvider {
    fun inflate(inflater: LayoutInflater): View
    val width: Int
    val height: Int
    val gravity: Int
    val padding: Int
}
