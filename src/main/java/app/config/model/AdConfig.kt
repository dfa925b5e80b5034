package app.config.model

import o00O0oOo.O0O000O.oo000.OOO0.oo0O0o0O

data class AdConfig(
    @oo0O0o0O("aos")
    val aosValue: Int = 0,
    @oo0O0o0O("acs")
    val acsValue: Int = 0,
    @oo0O0o0O("data")
    val dataItems: List<AdConfigItem>? = null
) {
    companion object
}
