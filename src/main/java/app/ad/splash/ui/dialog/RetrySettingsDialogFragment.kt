package app.ad.splash.ui.dialog

import net.ksandroidtyb.fgfctsspeed.cmx.R

/** Asked after the permission dialog was declined: the same answers, another message. */
class RetrySettingsDialogFragment : SettingsDialogFragment() {
    override val messageRes: Int
        get() = R.string.ads_permission_retry_message
}
