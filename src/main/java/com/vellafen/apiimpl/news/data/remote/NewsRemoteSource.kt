/*
 * Declares suspending calls to load paged news, hot news and recommended news lists, and to read
 * and save the channel list of each source.
 */
package com.vellafen.apiimpl.news.data.remote

import app.data.resource.Resource
import app.model.parcel.NameValuePair
import app.model.parcel.ParcelPayload

interface NewsRemoteSource {

    suspend fun loadNewsPage(source: String, p: Int): Resource<List<ParcelPayload>>
    /**
     * The return type allows null here, unlike the page loads, which always return a Resource.
     */
    suspend fun loadChannels(source: String): List<ParcelPayload>?
    suspend fun saveChannels(source: String, channels: List<ParcelPayload>?): Boolean

    suspend fun loadHotNews(p: Int): Resource<List<ParcelPayload>>

    suspend fun loadRecommendNews(p: Int): Resource<List<NameValuePair>>
}
