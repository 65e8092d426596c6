/*
 * Drives the rating form through RatingFormState. showForm opens the form unless a rating was
 * already sent, setDraft keeps the typed values, send marks the form Sent and transmits the
 * rating, and close resets it. The rate type is persisted in SharedStorage and survives clear,
 * which resets only the form.
 */
package com.fensanix.sdk.model.repository.rating

import com.fensanix.sdk.model.pojo.socket.SocketMessage
import com.fensanix.sdk.model.repository.StateRepository
import com.fensanix.sdk.model.storage.SharedStorage
import com.fensanix.sdk.socket.transmitter.Transmitter
import com.fensanix.sdk.support.async.Schedulers
import com.fensanix.sdk.support.vm.StateLiveData
import com.squareup.moshi.Moshi

/** The rating form: its look from the config answer ("stars" or "icons") and where it stands. */
data class RatingState(
    val rateType: String = "",
    val formState: RatingFormState = RatingFormState.Initial
)

interface RatingRepository {
    val state: RatingState
    val observableState: StateLiveData<RatingState>
    fun setRateType(rateType: String)
    /** The agent asked for a rating (atom/chat.rate). */
    fun showForm()
    fun setDraft(rate: String, comment: String?)
    /** Sends the rating as "atom/chat.rate" with the Rating JSON. */
    fun send(rate: String, comment: String)
    fun close()
    fun clear()
}

/**
 * Starts from the rate type saved earlier, so the form's look is known before a new setRateType.
 */
internal class RatingRepositoryImpl(
    schedulers: Schedulers,
    private val storage: SharedStorage,
    private val transmitter: Transmitter,
    moshi: Moshi
) : StateRepository<RatingState>(schedulers, "Rating", RatingState(storage.rateType)), RatingRepository {

    private val adapter = moshi.adapter(Rating::class.java)

    override val state: RatingState get() = _state
    override val observableState: StateLiveData<RatingState> get() = _stateLive

    override fun setRateType(rateType: String) = updateStateInDispatchingThread {
        transform { it.copy(rateType = rateType) }
        doAfter { storage.rateType = rateType }
    }

    override fun showForm() = updateStateInDispatchingThread {
        // Once Sent, further requests to show the form are ignored until close or clear moves it
        // back to Initial.
        doBefore { it.formState !is RatingFormState.Sent }
        transform { it.copy(formState = RatingFormState.Ready) }
    }

    override fun setDraft(rate: String, comment: String?) = updateStateInDispatchingThread {
        // No veto: a draft replaces any form state, Sent included.
        transform { it.copy(formState = RatingFormState.Draft(rate, comment)) }
    }

    override fun send(rate: String, comment: String) = updateStateInDispatchingThread {
        // Only the rate is kept in the state; the comment goes out only in the sent message.
        transform { it.copy(formState = RatingFormState.Sent(rate)) }
        doAfter {
            // Transmitted only after the Sent state is set.
            transmitter.sendMessage(SocketMessage(type = TYPE_RATE, data = adapter.toJson(Rating(rate, comment))))
        }
    }

    override fun close() = updateStateInDispatchingThread { transform { it.copy(formState = RatingFormState.Initial) } }

    /**
     * Keeps rateType, so the form has the same look after a reset.
     */
    override fun clear() = updateStateInDispatchingThread { transform { RatingState(it.rateType) } }

    companion object {
        const val TYPE_RATE = "atom/chat.rate"
    }
}
