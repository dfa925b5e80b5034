package com.vellafen.apiimpl.ad.entity

/** The implementation side's name for the one ad status enum. */
typealias AdStatus = com.vellafen.api.biz.ad.entity.ad.AdStatus
