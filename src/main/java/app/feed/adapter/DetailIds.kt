/*
 * Holds a fixed array of three integer identifiers: one, two and three.
 */
package app.feed.adapter

object DetailIds {
    val VALUES = intArrayOf(1, 2, 3)
}
