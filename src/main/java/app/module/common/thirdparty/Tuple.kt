package app.module.common.thirdparty

/** The three values a third-party page is opened with (app id, code, promote id; see VideoFetcher). */
open class Tuple(val first: String?, val second: String?, val third: String?)
