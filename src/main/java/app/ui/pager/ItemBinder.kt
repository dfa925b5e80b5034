/*
 * Abstract base whose subclasses bind their content onto a given Android View.
 */
package app.ui.pager

import android.view.View

abstract class ItemBinder {
    abstract fun bind(view: View)
}
