/*
 * Maps a progress value to a random reward count and to an index into six integer ranges, with
 * bands split at 40, 50, 60, 70 and 80, so one value picks a count and a range together.
 */
package app.bank.ui

class DefaultRewardRule : RewardRule {
    override fun countFor(value: Float): Int {
        // The first matching branch wins, so a boundary such as 50 gets 3 to 7, and negative
        // values or values above 90 get 1.
        return when {
            value in 0F..40F -> IntRange(7, 15).random()
            value >= 40F && value <= 50F -> IntRange(3, 7).random()
            value >= 50F && value <= 60F -> IntRange(2, 5).random()
            value >= 60F && value <= 70F -> IntRange(2, 3).random()
            value >= 70F && value <= 80F -> 2
            value >= 80F && value <= 90F -> IntRange(1, 2).random()
            else -> 1
        }
    }

    override fun getRanges(): List<IntRange> {
        return arrayListOf(
            IntRange(400, 600),
            IntRange(300, 400),
            IntRange(200, 300),
            IntRange(100, 200),
            IntRange(30, 50),
            IntRange(10, 25)
        )
    }

    /**
     * Negative values also fall through to index 5.
     */
    override fun indexFor(value: Float): Int {
        return when {
            value in 0F..40F -> 0
            value >= 40F && value <= 50F -> 1
            value >= 50F && value <= 60F -> 2
            value >= 60F && value <= 70F -> 3
            value >= 70F && value <= 80F -> 4
            value >= 80F -> 5
            else -> 5
        }
    }
}
