/*
 * Holds a mutable counter that createDrawable raises by one for each drawable it builds.
 */
package app.ui.toast.drawable

class StateHolder internal constructor(var count: Int)
