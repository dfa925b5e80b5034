package com.mc.cpyr.lib_common.utils

/**
 * The play mode the app's screens are shown in.
 */
enum class Model {
    TIKTOK, KUAISHOU, LOTTERY, SCRATCH, CUSTOM
}
