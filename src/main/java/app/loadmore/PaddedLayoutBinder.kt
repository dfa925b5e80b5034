package app.loadmore

/**
 * The padded ad renderer the feed's spacing and the ad view factory's cutout ads name: the reward layout's
 * renderer, which puts the ad in its container and pads its content by the given rect (none keeps the layout's).
 */
typealias PaddedLayoutBinder = app.ui.loadmore.RewardFragment
