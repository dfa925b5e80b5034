package com.vellafen.apiimpl.news.entity

/** One news tab (channel) of msgApi getTab. */
class NewsCate {
    var name: String = ""
    var c: String = ""
    var available: Boolean = false
}
