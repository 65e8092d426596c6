/*
 * Keeps the rate and comment the user picks, saves them as a draft in the rating repository, and
 * sends or closes the form through that repository.
 */
package com.fensanix.sdk.ui.chat.items.rate

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.fensanix.sdk.model.repository.rating.RatingFormState
import com.fensanix.sdk.model.repository.rating.RatingRepository
import com.fensanix.sdk.model.repository.rating.RatingState
import com.fensanix.sdk.model.storage.SharedStorage

/** The rating form: the chosen rate and comment, sent together or dismissed. */
class RateItemViewModel(
    private val storage: SharedStorage,
    private val ratingRepository: RatingRepository
) {
    val ratingState: LiveData<RatingState> = ratingRepository.observableState
    val rate = MutableLiveData("")
    val comment = MutableLiveData("")

    fun setRate(value: String) {
        rate.value = value
        // The comment enters the draft only together with a rate change; typing a comment alone
        // updates comment but not the draft.
        ratingRepository.setDraft(value, comment.value)
    }

    /** Sends the rating; nothing goes out before a rate is chosen or once it was sent. */
    fun sendRate() {
        val value = rate.value.orEmpty()
        // Example: a rate of "" returns at once; a rate of "4" with the form already Sent also
        // returns; otherwise "4" goes out with the comment, where null becomes empty.
        if (value.isEmpty() || ratingRepository.state.formState is RatingFormState.Sent) return
        ratingRepository.send(value, comment.value.orEmpty())
    }

    fun close() = ratingRepository.close()
}
