package app.ads.config

import o00O0oOo.O0O000O.oo000.OOO0.oo0O0o0O

class AdCodeIds {
    @oo0O0o0O("minAdCodeId")
    private var minAdCodeId: String = ""

    @oo0O0o0O("excitingAdCodeId")
    private var excitingAdCodeId: String = ""

    @oo0O0o0O("bannerCodeId")
    private var bannerCodeId: String = ""

    @oo0O0o0O("sdkAppid")
    private var sdkAppid: String = ""

    @oo0O0o0O("preAdCodeId")
    private var preAdCodeId: String = ""

    @oo0O0o0O("interstitialCodeId")
    private var interstitialCodeId: String = ""
}
