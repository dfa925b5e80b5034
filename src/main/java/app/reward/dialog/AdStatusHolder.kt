package app.reward.dialog

/** What the reward dialog does on its reward video's statuses, queued until the dialog is resumed. */
object AdStatusHolder {
    /** The reward came: the dialog's gold card shows it. */
    fun onRewardSuccess(dialog: RewardDialog) {
        RewardGoldUpdater(dialog).run()
    }

    /** The video ended: the dialog closes with no result. */
    fun onShowEnd(dialog: RewardDialog) {
        DismissRunnable(dialog).run()
    }
}
