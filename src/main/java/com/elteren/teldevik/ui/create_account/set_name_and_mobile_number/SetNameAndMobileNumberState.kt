/*
 * Immutable screen state for the name and mobile number sign-up step, copied on each change by its
 * view model. It also holds the mobile-number limits and a one-off view event. Equality and
 * hashing are written by hand so that two states with equal mask arrays count as equal.
 */
package com.elteren.teldevik.ui.create_account.set_name_and_mobile_number

import com.airbnb.mvrx.MvRxState
import events.ViewState

/**
 * The defaults apply until country details load: an empty mask, no length limit and no event.
 */
data class SetNameAndMobileNumberState(
    val name:String? = null,
    val mobileNumber:String? = null,
    val mobileNumberMaxLength: Int = Int.MAX_VALUE,
    val mobileNumberMaskIndices : Array<Int> = arrayOf(),
    val event: ViewState? = null,
): MvRxState {

    // Arrays are compared by content rather than by reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as SetNameAndMobileNumberState

        if (name != other.name) return false
        if (mobileNumber != other.mobileNumber) return false
        if (mobileNumberMaxLength != other.mobileNumberMaxLength) return false
        if (!mobileNumberMaskIndices.contentEquals(other.mobileNumberMaskIndices)) return false
        if (event != other.event) return false

        return true
    }

    override fun hashCode(): Int {
        var result = name?.hashCode() ?: 0
        result = 31 * result + (mobileNumber?.hashCode() ?: 0)
        result = 31 * result + mobileNumberMaxLength
        // contentHashCode matches the contentEquals check above, so states that are equal also
        // hash equally.
        result = 31 * result + mobileNumberMaskIndices.contentHashCode()
        result = 31 * result + (event?.hashCode() ?: 0)
        return result
    }
}
