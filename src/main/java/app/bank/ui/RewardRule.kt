/*
 * Maps a progress value to a reward count, ranges and range index.
 */
package app.bank.ui

interface RewardRule {
    fun countFor(value: Float): Int
    fun getRanges(): List<IntRange>
    fun indexFor(value: Float): Int
}
