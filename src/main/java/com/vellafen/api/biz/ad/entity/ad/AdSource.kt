package com.vellafen.api.biz.ad.entity.ad

/** The ad network an ad came from. */
enum class AdSource {
    UNKNOWN, KUAISHOU, MI, VIVO, GDT, M_JUHE, OPPO, MTG, ADMOB, SIGMOB, IRONS, TOPON, BAIDU, HEAD_LINE
}
