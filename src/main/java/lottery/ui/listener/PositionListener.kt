package lottery.ui.listener

/**
 * A single callback that receives a selected list position as an Int.
 */
interface PositionListener {

    fun onPositionSelected(position: Int)
}
