package com.vellafen.apiimpl.news.entity

/** Response body of the news server whose "data" wraps a [HttpResponse]. */
class HttpResponseWarp<T> {
    var data: HttpResponse<T>? = null
}
