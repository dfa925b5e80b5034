package app.ad.show

open class AdListener : AdCallback {
    companion object
}
