/*
 * Contract for filling a holder from one item and its adapter position.
 */
package app.weather.base.core.ui.adapter

interface ItemBinder<T> {
    fun bind(item: T, position: Int)
}
