/*
 * Maps sky condition codes to drawable resource IDs through three fixed tables. Each DAY/NIGHT
 * pair of codes maps to one icon per table, so the code's suffix does not choose the artwork. The
 * caller picks day or night art by choosing getDayIcon or getNightIcon. getIcon returns the same
 * ID as getDayIcon for every code. Matching is exact and case-sensitive.
 */
package app.weather

import net.ksandroidtyb.fgfctsspeed.cmx.R

object SkyConIcons {
    /**
     * Codes not listed get the clear-sky day icon, so an unknown code or lowercase "fog" draws the
     * same as CLEAR_DAY.
     */
    @JvmStatic
    fun getDayIcon(skyConCode: String): Int = when (skyConCode) {
        "PARTLY_CLOUDY_DAY", "PARTLY_CLOUDY_NIGHT" -> R.drawable.sfx
        "CLEAR_DAY", "CLEAR_NIGHT" -> R.drawable.myo
        "CLOUDY" -> R.drawable.k0e
        "LIGHT_HAZE" -> R.drawable.ck2
        "MODERATE_HAZE" -> R.drawable.nhy
        "HEAVY_HAZE" -> R.drawable.fdq
        "LIGHT_RAIN" -> R.drawable.dpa
        "MODERATE_RAIN" -> R.drawable.a4z
        "HEAVY_RAIN" -> R.drawable.y9c
        "STORM_RAIN" -> R.drawable.rzb
        "FOG" -> R.drawable.vk2
        "LIGHT_SNOW" -> R.drawable.uk8
        "MODERATE_SNOW" -> R.drawable.y_z
        "HEAVY_SNOW" -> R.drawable.htr
        "STORM_SNOW" -> R.drawable.ew7
        "DUST" -> R.drawable.swa
        "SAND" -> R.drawable.a5c
        "WIND" -> R.drawable.ynk
        else -> R.drawable.myo
    }

    /**
     * Covers the same codes as getDayIcon. CLEAR_DAY and CLEAR_NIGHT both map to the clear night
     * icon, which is also the fallback for codes not listed.
     */
    @JvmStatic
    fun getNightIcon(skyConCode: String): Int = when (skyConCode) {
        "PARTLY_CLOUDY_DAY", "PARTLY_CLOUDY_NIGHT" -> R.drawable.k2x
        "CLEAR_DAY", "CLEAR_NIGHT" -> R.drawable.cuz
        "CLOUDY" -> R.drawable.hz0
        "LIGHT_HAZE" -> R.drawable.qbz
        "MODERATE_HAZE" -> R.drawable.u2_
        "HEAVY_HAZE" -> R.drawable.fky
        "LIGHT_RAIN" -> R.drawable.kzf
        "MODERATE_RAIN" -> R.drawable.bt5
        "HEAVY_RAIN" -> R.drawable.ug9
        "STORM_RAIN" -> R.drawable.fd1
        "FOG" -> R.drawable.v27
        "LIGHT_SNOW" -> R.drawable.hlz
        "MODERATE_SNOW" -> R.drawable.cfm
        "HEAVY_SNOW" -> R.drawable.gtm
        "STORM_SNOW" -> R.drawable.khq
        "DUST" -> R.drawable.b2t
        "SAND" -> R.drawable.nrr
        "WIND" -> R.drawable.a0x
        else -> R.drawable.cuz
    }

    /**
     * Gives the same mapping and fallback as getDayIcon, case for case, with no night variant.
     */
    @JvmStatic
    fun getIcon(skyConCode: String): Int = when (skyConCode) {
        "PARTLY_CLOUDY_DAY", "PARTLY_CLOUDY_NIGHT" -> R.drawable.sfx
        "CLEAR_DAY", "CLEAR_NIGHT" -> R.drawable.myo
        "CLOUDY" -> R.drawable.k0e
        "LIGHT_HAZE" -> R.drawable.ck2
        "MODERATE_HAZE" -> R.drawable.nhy
        "HEAVY_HAZE" -> R.drawable.fdq
        "LIGHT_RAIN" -> R.drawable.dpa
        "MODERATE_RAIN" -> R.drawable.a4z
        "HEAVY_RAIN" -> R.drawable.y9c
        "STORM_RAIN" -> R.drawable.rzb
        "FOG" -> R.drawable.vk2
        "LIGHT_SNOW" -> R.drawable.uk8
        "MODERATE_SNOW" -> R.drawable.y_z
        "HEAVY_SNOW" -> R.drawable.htr
        "STORM_SNOW" -> R.drawable.ew7
        "DUST" -> R.drawable.swa
        "SAND" -> R.drawable.a5c
        "WIND" -> R.drawable.ynk
        else -> R.drawable.myo
    }
}
