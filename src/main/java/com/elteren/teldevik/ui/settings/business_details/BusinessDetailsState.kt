/*
 * Holds the immutable state of the business details screen: the editable business fields, the
 * country's tax and mobile formatting limits, the async save request and a pending event. The view
 * model replaces it through copy on every change and never mutates it. equals and hashCode are
 * written by hand because a data class would compare its Array fields by reference, so two states
 * with equal masks in different arrays would count as different.
 */
package com.elteren.teldevik.ui.settings.business_details

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.Uninitialized
import events.BusinessDetailsEvent

/**
 * The defaults (empty display name, Int.MAX_VALUE lengths, empty masks) stay in place until
 * country details are copied in, and they come back whenever those details are null.
 */
data class BusinessDetailsState(
    val businessName: String? = null,
    val taxNumber: String? = null,
    val taxNumberMaskIndices: Array<Int> = emptyArray(),
    val taxNumberDisplayName: String = "",
    val taxNumberMaxLength: Int = Int.MAX_VALUE,
    val electricalLicenceNumber: String? = null,
    val emailAddress: String? = null,
    val mobile: String? = null,
    val ordersRequirePONumber: Boolean = false,
    val mobileNumberMaskIndices: Array<Int> = emptyArray(),
    val mobileNumberMaxLength: Int = Int.MAX_VALUE,
    val saveBusinessDetailsRequest: Async<*> = Uninitialized,
    val event: BusinessDetailsEvent? = null
) : MvRxState {

    // Mask index arrays are compared and hashed by content.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // This rejects null and any other type before the unchecked cast below.
        if (javaClass != other?.javaClass) return false

        other as BusinessDetailsState

        if (businessName != other.businessName) return false
        if (taxNumber != other.taxNumber) return false
        if (electricalLicenceNumber != other.electricalLicenceNumber) return false
        if (emailAddress != other.emailAddress) return false
        if (mobile != other.mobile) return false
        if (ordersRequirePONumber != other.ordersRequirePONumber) return false
        if (taxNumberDisplayName != other.taxNumberDisplayName) return false
        if (taxNumberMaxLength != other.taxNumberMaxLength) return false
        // Content comparison makes arrayOf(3, 6) equal to a separate arrayOf(3, 6), where == on
        // arrays would return false.
        if (!taxNumberMaskIndices.contentEquals(other.taxNumberMaskIndices)) return false
        if (!mobileNumberMaskIndices.contentEquals(other.mobileNumberMaskIndices)) return false
        if (mobileNumberMaxLength != other.mobileNumberMaxLength) return false
        if (saveBusinessDetailsRequest != other.saveBusinessDetailsRequest) return false
        if (event != other.event) return false

        return true
    }

    override fun hashCode(): Int {
        // This uses the same fields and content hashing as equals, so equal states hash alike;
        // null fields add 0.
        var result = businessName?.hashCode() ?: 0
        result = 31 * result + (taxNumber?.hashCode() ?: 0)
        result = 31 * result + (electricalLicenceNumber?.hashCode() ?: 0)
        result = 31 * result + (emailAddress?.hashCode() ?: 0)
        result = 31 * result + (mobile?.hashCode() ?: 0)
        result = 31 * result + ordersRequirePONumber.hashCode()
        result = 31 * result + taxNumberDisplayName.hashCode()
        result = 31 * result + taxNumberMaskIndices.contentHashCode()
        // Int fields are added directly, and any overflow simply wraps, which is harmless for a
        // hash.
        result = 31 * result + taxNumberMaxLength
        result = 31 * result + mobileNumberMaskIndices.contentHashCode()
        result = 31 * result + mobileNumberMaxLength
        result = 31 * result + saveBusinessDetailsRequest.hashCode()
        result = 31 * result + (event?.hashCode() ?: 0)
        return result
    }
}
