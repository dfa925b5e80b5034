package com.vellafen.apiimpl.news.entity

/** Response body of the news server: its payload under "data". */
class HttpResponse<T> {
    var data: T? = null
}
