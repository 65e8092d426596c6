/*
 * Follows the media repository's state for the URL held in a message. Each time a recycled item is
 * bound, it switches to the new message's live state.
 */
package com.fensanix.sdk.ui.chat.items.message.media

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.fensanix.sdk.model.repository.agent.AgentRepository
import com.fensanix.sdk.model.repository.media.MediaItemState
import com.fensanix.sdk.model.repository.media.MediaRepository
import com.fensanix.sdk.ui.chat.items.HistoryMessageEntry
import com.fensanix.sdk.ui.chat.items.message.MessageItemViewModel

/** A message whose data is a media URL: [state] follows what the media repository knows of it. */
open class MediaItemViewModel<T : HistoryMessageEntry>(
    agentRepository: AgentRepository,
    private val mediaRepository: MediaRepository
) : MessageItemViewModel(agentRepository) {
    val state = MediatorLiveData<MediaItemState>()
    private var source: LiveData<MediaItemState>? = null

    override fun bind(entry: HistoryMessageEntry) {
        super.bind(entry)
        // Drops the previous message's source; without this, a rebound holder would keep receiving
        // that media's updates.
        source?.let { state.removeSource(it) }
        val media = mediaRepository.getMedia(entry.message.data)
        source = media
        // Copies the current value at once, because a MediatorLiveData only listens to its sources
        // while observed and the holders read state.value directly.
        state.value = media.value
        state.addSource(media) { state.value = it }
    }
}
