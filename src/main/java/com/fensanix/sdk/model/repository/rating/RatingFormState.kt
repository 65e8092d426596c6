/*
 * The stages of a rating form: initial, ready, a draft with a rate and an optional comment, then
 * sent.
 */
package com.fensanix.sdk.model.repository.rating

sealed class RatingFormState {
    object Initial : RatingFormState()

    object Ready : RatingFormState()

    data class Draft(
        val rate: String,
        val comment: String? = null
    ) : RatingFormState()

    data class Sent(val rate: String) : RatingFormState()
}
