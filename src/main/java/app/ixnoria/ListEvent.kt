/*
 * Declares the chat event stream in both Flow and LiveData form, plus the settings the chat screen
 * reads and writes.
 */
package app.ixnoria

import androidx.lifecycle.LiveData
import kotlinx.coroutines.flow.Flow

/**
 * The stock-sharing events and chat settings the chat screen reads.
 */
interface ListEvent {
    fun events(): Flow<SharingEvent>

    fun liveEvents(): LiveData<SharingEvent>

    fun emit(event: SharingEvent)

    /** Milliseconds between two fetches of new chat messages. */
    fun pollingInterval(): Long

    suspend fun startSync(shouldShare: Boolean)

    fun selectOffer(offerId: String)
}
