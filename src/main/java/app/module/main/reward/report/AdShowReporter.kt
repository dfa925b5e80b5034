package app.module.main.reward.report

import app.lottie.flyanim.EffectState

/** Reports a shown reward-dialog ad under the current play mode and source. */
object AdShowReporter {
    fun report() {
        EffectState.reportState()
    }
}
