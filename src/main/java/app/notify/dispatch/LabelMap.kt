package app.notify.dispatch

/** The ad placement that a flow route's label names. */
object LabelMap {

    /** The placement for [label]: flow routes name their placement by the label itself. */
    fun lookup(label: String): String = label
}
