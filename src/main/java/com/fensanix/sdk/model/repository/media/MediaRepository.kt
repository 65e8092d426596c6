/*
 * Gives one LiveData per media URL through LiveDataCache. The first request for a URL posts
 * Loading and then fetches the media info on the io executor; later requests get the same LiveData
 * and make no new call.
 */
package com.fensanix.sdk.model.repository.media

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.fensanix.sdk.api.MediaApi
import com.fensanix.sdk.model.cache.LiveDataCache
import com.fensanix.sdk.network.response.ApiResponse
import com.fensanix.sdk.support.async.Schedulers

/** A file or image sent in the chat: loading its details, ready to show, or failed. */
data class MediaItemState(
    val url: String,
    val status: Status = Status.Loading,
    val name: String = "",
    val size: Long = 0,
    val loadUrl: String = ""
) {
    enum class Status { Loading, Ready, Error }
}

/** Asks the media API about each media URL once and keeps the answer. */
interface MediaRepository {
    fun getMedia(url: String): LiveData<MediaItemState>
}

internal class MediaRepositoryImpl(
    private val api: MediaApi,
    private val schedulers: Schedulers
) : MediaRepository {
    private val cache = LiveDataCache<String, MutableLiveData<MediaItemState>, MediaItemState> { MutableLiveData() }

    override fun getMedia(url: String): LiveData<MediaItemState> =
        cache.get(url) { live ->
            live.postValue(MediaItemState(url))
            schedulers.io.execute {
                // A result is cached whether it succeeded or failed. On success, an empty url from
                // the API falls back to the original one. On error, the name is the last path
                // segment, e.g. a/b/photo.jpg gives photo.jpg.
                val state = when (val answer = api.info(url)) {
                    is ApiResponse.Success -> MediaItemState(url, MediaItemState.Status.Ready, answer.data.name, answer.data.size, answer.data.url.ifEmpty { url })
                    is ApiResponse.Error -> MediaItemState(url, MediaItemState.Status.Error, url.substringAfterLast('/'))
                }
                live.postValue(state)
            }
        }
}
