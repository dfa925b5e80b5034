/*
 * Sets a badge either as a visible flag or as a count.
 */
package app.tabs.badge

interface BadgeView {
	fun setBadge(visible: Boolean)
	fun setBadge(count: Int)
}
