package app.ui.lottie

/** Where a Lottie animation comes from: an asset path, or a url when the asset is not given. */
data class LottieSpec(val asset: String, val url: String)
