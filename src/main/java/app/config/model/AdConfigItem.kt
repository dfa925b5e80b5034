package app.config.model

import o00O0oOo.O0O000O.oo000.OOO0.oo0O0o0O

data class AdConfigItem(
    @oo0O0o0O("t")
    val type: Int = -1,
    @oo0O0o0O("n")
    val name: String? = null,
    @oo0O0o0O("a")
    val attribute: Int = 0,
    @oo0O0o0O("v")
    val version: Int = 0
)
