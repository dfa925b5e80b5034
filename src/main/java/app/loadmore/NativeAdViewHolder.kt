package app.loadmore

/** The default native-ad renderer under its callers' name: the banner holder (title, body, image, the ad's view, close). */
typealias NativeAdViewHolder = app.ad.status.view.PhotoBannerHolder
