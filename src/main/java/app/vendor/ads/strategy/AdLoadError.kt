package app.vendor.ads.strategy

/** Why the mediation layer refused a load: its code and message, and the network's own. */
class AdLoadError(val code: String, val message: String, val sdkCode: String, val sdkMessage: String) {

    fun describe(): String = "code=$code, msg=$message, sdkCode=$sdkCode, sdkMsg=$sdkMessage"
}
