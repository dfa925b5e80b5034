package app.config.model2

/** One stage of the lottery's spin rewards: spins done ([start]) of the [step] a stage needs, its reward count ([end]), and whether it can be claimed. */
data class Span(
    var start: Int = 0,
    var end: Int = 0,
    var step: Int = 0,
    var enabled: Boolean = false
)
