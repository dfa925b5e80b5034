package com.vellafen.api.biz.ad.entity.ad

/** The states an ad goes through; callers dispatch on the ordinal, so the order is part of the contract. */
enum class AdStatus {
    NORMAL,
    LOAD_SUCCESS,
    SHOW_SUCCESS,
    LOAD_END,
    CLICK,
    REWARD,
    CLOSE,
    ERROR,
    LOAD_FAILED,
    SHOW_FAILED,
    CLICKED,
    LOAD_START,
    SKIP,
    LOADED,
    OPENED,
    CLOSED,
    FAIL;

    /** The status as the app side sees it: one enum serves both sides. */
    fun toApiStatus(): AdStatus? = this
}
